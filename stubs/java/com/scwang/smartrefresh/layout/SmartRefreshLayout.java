/*
 * Lays out one content view with a header above and a footer below, and moves all three by the
 * same translation as touches pull past the content's ends. Unlike the library layout, it has only
 * the XML constructor and no setRefreshHeader or setRefreshFooter.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.1.x (not served): a pull-to-refresh / load-more layout.
 * It wraps one content view; pulling the content down at its top shows the header and, past the
 * header's height, starts a refresh; pulling up at the bottom (or, with auto load-more, scrolling
 * to the end) shows the footer and starts load-more. finishRefresh / finishLoadMore slide them
 * away again. A RefreshHeader / RefreshFooter child in XML (e.g. MaterialHeader) replaces the
 * default one made by the static creators.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;
    private static final int FINISHING = 5;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;
    private static DefaultRefreshInitializer initializer;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * False until set, whereas the library turns auto load-more on by default.
     */
    private boolean autoLoadMore;
    private boolean overScrollDrag;
    private boolean overScrollBounce;
    private boolean loadMoreWhenContentNotFull;
    private boolean scrollContentWhenRefreshed;
    private boolean noMoreData;

    private int state = IDLE;
    /** How far the content is moved: positive shows the header, negative the footer. */
    private float spinner;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private boolean scrolledTowardEnd;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (initializer != null) {
            initializer.initialize(context, this);
        }
        header = headerCreator != null
                ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null
                ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer init) {
        initializer = init;
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer declared in XML takes the place of the default one.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != header.getView()) {
                removeView(header.getView());
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && child != footer.getView()) {
                removeView(footer.getView());
                footer = (RefreshFooter) child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width,
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (View edge : new View[]{header.getView(), footer.getView()}) {
            int h = edge.getLayoutParams().height;
            edge.measure(innerWidth, h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int x = left + lp.leftMargin;
            int y = top + lp.topMargin;
            content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
        }
        View h = header.getView();
        h.layout(left, top - h.getMeasuredHeight(), left + h.getMeasuredWidth(), top);
        View f = footer.getView();
        int bottom = b - t - getPaddingBottom();
        f.layout(left, bottom, left + f.getMeasuredWidth(), bottom + f.getMeasuredHeight());
        moveSpinner(spinner);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop) {
            // The finger went up: the content is being scrolled toward its end.
            scrolledTowardEnd = true;
            checkAutoLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev.getY());
        }
        return isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!isDragging()) {
                    startDrag(ev.getY());
                } else if (state == PULL_DOWN) {
                    // The offset is half the finger's travel with no upper bound, while the
                    // library damps the pull harder toward a maximum that is a multiple of the
                    // header height.
                    moveSpinner(Math.max(0, (ev.getY() - dragStartY) / 2));
                    header.onMoving(spinner / edgeHeight(header.getView()));
                } else {
                    moveSpinner(Math.min(0, (ev.getY() - dragStartY) / 2));
                    footer.onMoving(-spinner / edgeHeight(footer.getView()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean isDragging() {
        return state == PULL_DOWN || state == PULL_UP;
    }

    private boolean startDrag(float y) {
        float dy = y - downY;
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) {
            return isDragging();
        }
        if (dy > 0 && !scrolling().canScrollVertically(-1) && (canRefresh() || overScrollDrag)) {
            state = PULL_DOWN;
        } else if (dy < 0 && !scrolling().canScrollVertically(1) && (canLoadMore() || overScrollDrag)) {
            state = PULL_UP;
        } else {
            return false;
        }
        dragStartY = y;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release() {
        if (state == PULL_DOWN) {
            if (canRefresh() && spinner >= edgeHeight(header.getView())) {
                startRefresh();
            } else {
                collapse();
            }
        } else if (state == PULL_UP) {
            if (canLoadMore() && (autoLoadMore || -spinner >= edgeHeight(footer.getView()))) {
                startLoadMore();
            } else {
                collapse();
            }
        }
    }

    /**
     * The view that scrolls: the content, or, where the content only wraps views (a list and a
     * grid of which one shows), its first shown child, as the real layout looks for it.
     */
    private View scrolling() {
        Class<?> type = content.getClass();
        if (type == FrameLayout.class || type == RelativeLayout.class || type == LinearLayout.class) {
            for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++) {
                if (((ViewGroup) content).getChildAt(i).getVisibility() == VISIBLE) {
                    return ((ViewGroup) content).getChildAt(i);
                }
            }
        }
        return content;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !noMoreData && content != null
                && (loadMoreWhenContentNotFull || scrolling().canScrollVertically(-1));
    }

    private void checkAutoLoadMore() {
        if (autoLoadMore && scrolledTowardEnd && state == IDLE && canLoadMore()
                && !scrolling().canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ---- states and animation ----

    private void startRefresh() {
        state = REFRESHING;
        // A new first page: load-more may be offered again.
        setNoMoreData(false);
        animateSpinner(edgeHeight(header.getView()), null);
        header.onStartAnimator(this);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        scrolledTowardEnd = false;
        animateSpinner(-edgeHeight(footer.getView()), null);
        footer.onStartAnimator(this);
        loadMoreListener.onLoadMore(this);
    }

    private void finish(final boolean refresh, int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == (refresh ? REFRESHING : LOADING)) {
                    state = FINISHING;
                    int stay = refresh ? header.onFinish(SmartRefreshLayout.this, success)
                            : footer.onFinish(SmartRefreshLayout.this, success);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            collapse();
                        }
                    }, Math.max(0, stay));
                }
            }
        }, Math.max(0, delayed));
    }

    private void collapse() {
        state = FINISHING;
        animateSpinner(0, new Runnable() {
            @Override
            public void run() {
                state = IDLE;
            }
        });
    }

    private void animateSpinner(float to, final Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, to);
        // Each slide lasts 250 ms with the default interpolator, whereas the library's rebound
        // duration defaults to 300 ms.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void moveSpinner(float value) {
        spinner = value;
        header.getView().setTranslationY(value);
        footer.getView().setTranslationY(value);
        if (content != null) {
            content.setTranslationY(value);
        }
    }

    /** Height of the header or footer, measured on the spot if no layout pass has run yet. */
    private int edgeHeight(View edge) {
        if (edge.getMeasuredHeight() == 0) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            edge.measure(unspecified, unspecified);
        }
        return Math.max(1, edge.getMeasuredHeight());
    }

    // ---- public API ----

    /** Shows the header and calls the refresh listener on the next frame. */
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Shows the header and calls the refresh listener after {@code delayed} ms. */
    public boolean autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE && canRefresh()) {
                    startRefresh();
                }
            }
        }, Math.max(0, delayed));
        // Always true here, even when the posted check later finds the layout busy or refresh
        // disabled; the library returns false when the refresh can't start.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        finish(true, 0, true);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(true, delayed, true);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        finish(true, 0, success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        finish(false, 0, true);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(false, delayed, true);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        finish(false, 0, success);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** With true, load-more is no longer offered and the footer says so; a refresh clears it. */
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        footer.setNoMoreData(noMore);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        scrollContentWhenRefreshed = enabled;
        return this;
    }
}
