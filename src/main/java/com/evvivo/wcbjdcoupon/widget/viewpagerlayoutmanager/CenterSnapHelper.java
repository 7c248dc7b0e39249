/*
 * A snap helper that centres items. findSnapView picks the attached child whose centre is nearest
 * the centre of the padded area, and calculateDistanceToFinalSnap returns the scroll that moves
 * that child there. On a fling, findTargetSnapPosition moves at most one item from the nearest
 * one, in the velocity's direction. It wraps the result when a CarouselLayoutManager is in
 * infinite mode and clamps it otherwise. SnapHelper turns that position into a smooth scroll,
 * which needs the layout manager to be a ScrollVectorProvider.
 */
package com.evvivo.wcbjdcoupon.widget.viewpagerlayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 滑动停下时把离 RecyclerView 中心最近的条目滚到正中；快速甩动时按方向只翻一条。
 * 配合 {@link CarouselLayoutManager} 使用（LayoutManager 需实现 ScrollVectorProvider）。
 */
public class CenterSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // An axis the layout manager does not scroll stays 0. A positive x means the child is
        // right of centre, so content must scroll forward.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = childCenterX(layoutManager, targetView) - parentCenterX(layoutManager);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = childCenterY(layoutManager, targetView) - parentCenterY(layoutManager);
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View closest = null;
        // Returns null when there are no children. On a tie, the earlier child in child order
        // wins.
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(distanceToCenter(layoutManager, child));
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int count = layoutManager.getItemCount();
        View snapView = findSnapView(layoutManager);
        if (count == 0 || snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(snapView);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        // Negative when the nearest item's centre is left of or above the centre, positive when
        // right or below.
        int distance = distanceToCenter(layoutManager, snapView);
        int target = position;
        // For example, a forward fling with the nearest item at -40, already past centre, targets
        // the next item. At +40 it has not passed centre, so the fling settles on that same item.
        if (velocity > 0 && distance <= 0) {
            // 往后甩，最近的条目已过中心：翻到下一条
            target = position + 1;
        } else if (velocity < 0 && distance >= 0) {
            // A backward fling mirrors this: an item at or right of centre gives the previous one.
            target = position - 1;
        }
        if (layoutManager instanceof CarouselLayoutManager && ((CarouselLayoutManager) layoutManager).isInfinite()) {
            // Wraps so a fling past either end continues round. For example, with count 5, a
            // target of 5 gives 0 and -1 gives 4.
            target = (target % count + count) % count;
        } else {
            // Other layout managers, and finite mode, stop at the first and last item.
            target = Math.max(0, Math.min(target, count - 1));
        }
        return target;
    }

    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View child) {
        if (layoutManager.canScrollHorizontally()) {
            // Decorated bounds come from layout, not from any scale set on the view, so a scaled
            // item's centre is measured unscaled.
            return childCenterX(layoutManager, child) - parentCenterX(layoutManager);
        }
        return childCenterY(layoutManager, child) - parentCenterY(layoutManager);
    }

    private static int childCenterX(RecyclerView.LayoutManager layoutManager, View child) {
        // Integer division, so an odd width rounds the centre down.
        return (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2;
    }

    private static int childCenterY(RecyclerView.LayoutManager layoutManager, View child) {
        return (layoutManager.getDecoratedTop(child) + layoutManager.getDecoratedBottom(child)) / 2;
    }

    private static int parentCenterX(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getPaddingLeft()
                + (layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight()) / 2;
    }

    private static int parentCenterY(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getPaddingTop()
                + (layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom()) / 2;
    }
}
