package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.1.x (not served): the classic footer, a spinner beside a
 * status line (上拉加载更多 / 释放立即加载 / 正在加载... / 没有更多数据了).
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;
    private final TextView title;
    private boolean noMoreData;

    /**
     * Only this code constructor exists, so unlike the library's ClassicsFooter this stub can't be
     * declared in XML; it is built by SmartRefreshLayout or a footer creator.
     */
    public ClassicsFooter(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * dp));

        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams((int) (20 * dp), (int) (20 * dp));
        progressParams.rightMargin = (int) (10 * dp);
        addView(progress, progressParams);

        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xff666666);
        title.setText("上拉加载更多");
        addView(title);
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.width = px;
        params.height = px;
        progress.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        if (!noMoreData) {
            progress.setVisibility(View.GONE);
            title.setText(percent >= 1f ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout) {
        progress.setVisibility(View.VISIBLE);
        title.setText("正在加载...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progress.setVisibility(View.GONE);
        if (noMoreData) {
            return 0;
        }
        title.setText(success ? "加载完成" : "加载失败");
        return 300;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progress.setVisibility(View.GONE);
        title.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
}
