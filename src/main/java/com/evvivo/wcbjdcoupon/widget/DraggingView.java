/*
 * Floating ImageView moved through translationX/Y. A touch counts as a click unless the finger
 * moves past the touch slop. Past the slop it drags the view, kept inside the parent, and on
 * release animates it to the nearer left or right edge, storing that offset in dockTranslationX.
 * attachToView adds a scroll listener: while the list scrolls, the view slides half off its nearer
 * edge at half alpha, and when the list goes idle it returns to the docked offset.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页浮标：可以拖动，松手后吸附到左右较近的一边；点击回调 setOnViewClickListener；
 * attachToView 绑定列表后，列表滚动时浮标半隐到边上并变淡，停止滚动后复原
 */
public class DraggingView extends ImageView {

    private final int touchSlop;
    private float downRawX, downRawY, downTranslationX, downTranslationY;
    private boolean dragging;
    private boolean hidden;
    /** 吸附后的水平位移，半隐和复原都以它为准 */
    private float dockTranslationX;
    private OnClickListener onViewClickListener;
    private RecyclerView attachedView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                showFull();
            } else {
                hideHalf();
            }
        }
    };

    public DraggingView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DraggingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnViewClickListener(OnClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * 跟随列表滚动状态半隐/复原；重复绑定同一个列表只生效一次
     */
    public void attachToView(RecyclerView recyclerView) {
        // The same list returns early, so the listener is never added twice. A different list
        // takes the listener from the old one first, and null only detaches.
        if (attachedView == recyclerView) {
            return;
        }
        if (attachedView != null) {
            attachedView.removeOnScrollListener(scrollListener);
        }
        attachedView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private void hideHalf() {
        // hidden stops repeated non-idle states, such as dragging then settling, from adding more
        // shifts. The getParent check guards the cast below.
        if (hidden || dragging || !(getParent() instanceof View)) {
            return;
        }
        hidden = true;
        View parent = (View) getParent();
        // The side is chosen from the centre at the docked offset. E.g. a 100 px wide view docked
        // left has its centre at 50 in a 1080 px parent, so it moves 50 px further left, half
        // off-screen.
        float center = getLeft() + dockTranslationX + getWidth() / 2f;
        // 往较近的一边藏一半
        float shift = center < parent.getWidth() / 2f ? -getWidth() / 2f : getWidth() / 2f;
        animate().translationX(dockTranslationX + shift).alpha(0.5f).setDuration(200).start();
    }

    private void showFull() {
        if (!hidden) {
            return;
        }
        hidden = false;
        animate().translationX(dockTranslationX).alpha(1f).setDuration(200).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any hide or show animation and restores full alpha. The
                // start translation is read from the current value, so the drag continues from
                // where the view is.
                animate().cancel();
                hidden = false;
                setAlpha(1f);
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Distance is measured in raw screen coordinates from the down point, so moving
                // the view does not skew it. Past the slop, the parent is told not to intercept,
                // so a scrolling list can't take over the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveTo(downTranslationX + dx, downTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Without a drag, UP is delivered as a click only to the listener from
                // setOnViewClickListener. CANCEL never clicks but still docks an ongoing drag.
                if (dragging) {
                    dockToSide();
                } else if (onViewClickListener != null) {
                    onViewClickListener.onClick(this);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dockToSide();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 拖动时限制在父布局内 */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        // Parent edges become translation limits, e.g. left 900 and right 1000 in a 1080 px parent
        // allow translationX from -900 to 80.
        float minX = -getLeft();
        float maxX = parent.getWidth() - getRight();
        float minY = -getTop();
        float maxY = parent.getHeight() - getBottom();
        setTranslationX(Math.max(minX, Math.min(maxX, translationX)));
        setTranslationY(Math.max(minY, Math.min(maxY, translationY)));
    }

    /** 松手后吸附到左边或右边 */
    private void dockToSide() {
        View parent = (View) getParent();
        float center = getLeft() + getTranslationX() + getWidth() / 2f;
        // Offsets are relative to the laid-out position: -getLeft() reaches the parent's left edge
        // and parent width minus getRight() reaches the right edge.
        dockTranslationX = center < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        animate().translationX(dockTranslationX).setDuration(200).start();
    }
}
