/*
 * Lays out a RecyclerView as a horizontal carousel driven by one number, offset: item i's centre
 * sits i * itemSpace - offset from the centre of the padded area. Layout, scrolling and
 * scrollToPosition all change offset and then call fill. fill rebuilds the visible children,
 * scales each by its distance from the centre, and adds the nearest one last so it draws on top.
 * In infinite mode offset wraps modulo count * itemSpace and distances use the nearest copy, so
 * the last item sits just left of the first. computeScrollVectorForPosition gives smooth scrolls
 * and CenterSnapHelper the direction to a target.
 */
package com.evvivo.wcbjdcoupon.widget.viewpagerlayoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 横向轮播的 LayoutManager：条目排成一行，相邻条目中心相距 itemSpace 像素，都在竖直方向居中；
 * 正中间的条目原大小并画在最上层，离中心越远缩得越小，距中心一个 itemSpace 及以上时缩到 minScale。
 * 开启循环（setInfinite(true)）后首尾相接，可以一直滑。配合 {@link CenterSnapHelper} 停在某一条的正中。
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final float DEFAULT_MIN_SCALE = 0.8f;

    /**
     * At least 1, so scaleOf's division and fixOffset's modulo never see zero.
     */
    private final int itemSpace;
    /**
     * Scale at a distance of itemSpace or more. Values outside 0..1 are not checked.
     */
    private float minScale = DEFAULT_MIN_SCALE;
    private boolean infinite;
    /** 已滚动的距离（像素）：第 i 个条目的中心在 RecyclerView 中心往右 i * itemSpace - offset 处 */
    private int offset;
    /**
     * Set by scrollToPosition, turned into offset on the next onLayoutChildren, then cleared.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    /**
     * @param itemSpace 相邻两个条目中心之间的距离（像素）
     */
    public CarouselLayoutManager(Context context, int itemSpace) {
        this.itemSpace = Math.max(1, itemSpace);
    }

    /**
     * 是否首尾相接循环滑动
     */
    public void setInfinite(boolean infinite) {
        if (this.infinite == infinite) {
            return;
        }
        this.infinite = infinite;
        // Relayout so offset is wrapped or clamped under the new mode.
        requestLayout();
    }

    boolean isInfinite() {
        return infinite;
    }

    /**
     * 离中心一个条目距离及更远的条目的缩放比例（0~1）
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views return to the recycler and offset resets. fixOffset is never
        // reached with a zero total.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // Positions past the end clamp to the last item. For example, pending 12 with 5 items
            // and itemSpace 300 gives min(12, 4) * 300 = 1200. A negative position gives a
            // negative offset, which fixOffset then wraps or clamps.
            offset = Math.min(pendingPosition, state.getItemCount() - 1) * itemSpace;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Re-applies the range rules after data or mode changes, such as an offset left from a
        // longer list.
        offset = fixOffset(offset, state.getItemCount());
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (getChildCount() == 0 || count == 0 || dx == 0) {
            return 0;
        }
        int consumed = dx;
        if (!infinite) {
            // Finite mode stops at the first and last item centres. For example, offset 1100, dx
            // 300, 5 items and itemSpace 300 clamp to 1200, so 100 is consumed and RecyclerView
            // treats the rest as unconsumed.
            int target = Math.max(0, Math.min(offset + dx, (count - 1) * itemSpace));
            consumed = target - offset;
        }
        // In infinite mode all of dx is consumed and offset wraps. For example, with total 1500,
        // offset 1400 plus 300 becomes 200.
        offset = fixOffset(offset + consumed, count);
        fill(recycler, count);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Applied in the next layout pass, not immediately.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The override ignores snapPreference and returns the shift that puts the view centre on
        // the box centre. For example, box 0..1000 and view 600..900 give 500 - 750 = -250.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // 滚到条目中心和 RecyclerView 中心重合
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Null when nothing is laid out or the target is out of range.
        if (getChildCount() == 0 || targetPosition < 0 || targetPosition >= getItemCount()) {
            return null;
        }
        float distance = distanceOf(targetPosition, getItemCount());
        // Only the sign is returned: positive when the target lies right of centre, 0 when it is
        // already centred.
        return new PointF(Math.signum(distance), 0f);
    }

    /**
     * 第 position 个条目中心相对 RecyclerView 中心的横向距离；循环时取离中心最近的那一份
     */
    private float distanceOf(int position, int count) {
        // In finite mode this plain difference is the answer.
        float distance = position * itemSpace - offset;
        if (infinite) {
            float total = count * (float) itemSpace;
            // Wraps into 0..total, then takes the copy within half a turn. For example, with 5
            // items, itemSpace 300 and offset 0, item 4 gives 1200, above 750, so it becomes -300,
            // just left of centre.
            distance = ((distance % total) + total) % total;
            if (distance > total / 2) {
                distance -= total;
            }
        }
        return distance;
    }

    private int fixOffset(int value, int count) {
        if (infinite) {
            int total = count * itemSpace;
            // The double modulo maps negatives into 0..total-1. For example, -300 with total 1500
            // becomes 1200.
            return ((value % total) + total) % total;
        }
        // Finite mode keeps offset between the first and last item centres.
        return Math.max(0, Math.min(value, (count - 1) * itemSpace));
    }

    private float scaleOf(float distance) {
        // Falls linearly from 1 at the centre to minScale at one itemSpace. For example, minScale
        // 0.8 with distance 150 and itemSpace 300 gives 0.9.
        float ratio = Math.min(1f, Math.abs(distance) / itemSpace);
        return 1f - (1f - minScale) * ratio;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        // Every current view goes to scrap first. getViewForPosition below can take views back
        // from there, and whatever stays in scrap is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        // Centre of the area inside padding. All distances are measured from here.
        float centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // 先放远的，后放近的，正中间的条目最后加入，画在最上层
        List<Integer> positions = new ArrayList<>();
        final float[] distances = new float[count];
        for (int i = 0; i < count; i++) {
            distances[i] = distanceOf(i, count);
            // Coarse filter: only items whose centre lies within one RecyclerView width of the
            // centre are considered.
            if (Math.abs(distances[i]) <= width) {
                positions.add(i);
            }
        }
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // Sorts by descending absolute distance, so the nearest item is added last and
                // drawn on top.
                return Float.compare(Math.abs(distances[b]), Math.abs(distances[a]));
            }
        });

        for (int position : positions) {
            float distance = distances[position];
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidth = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Laid out at full size. The scale below works about the view's pivot, which defaults
            // to its centre, so the centre stays at centerX + distance.
            int left = Math.round(centerX + distance - childWidth / 2f);
            int top = Math.round(centerY - childHeight / 2f);
            float scale = scaleOf(distance);
            float visibleHalf = childWidth * scale / 2f;
            // Uses the scaled half width, so an item whose full-size box reaches the screen but
            // whose scaled image does not is dropped.
            if (centerX + distance + visibleHalf < 0 || centerX + distance - visibleHalf > width) {
                // 缩放后整个在屏幕外，不用显示
                removeAndRecycleView(child, recycler);
                continue;
            }
            layoutDecoratedWithMargins(child, left, top, left + childWidth, top + childHeight);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        // 这次没用上的旧条目回收掉
        List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.getScrapList());
        // Iterates a copy, because recycleView takes holders out of the recycler's scrap list.
        for (RecyclerView.ViewHolder holder : scrapList) {
            recycler.recycleView(holder.itemView);
        }
    }
}
