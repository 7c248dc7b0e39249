package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for SmartRefreshLayout 1.1.x (not served): the classic header, a spinner beside a
 * status line (下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成) and the last update time.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;
    private final TextView time;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    /**
     * Starts as the construction time and is kept only in this object, whereas the library reads
     * and stores the last update time in SharedPreferences.
     */
    private Date lastUpdate = new Date();

    /**
     * Only this code constructor exists, so unlike the library's ClassicsHeader this stub can't be
     * declared in XML.
     */
    public ClassicsHeader(Context context) {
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

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xff666666);
        time = new TextView(context);
        time.setTextSize(12);
        time.setTextColor(0xff999999);
        texts.addView(title);
        texts.addView(time);
        addView(texts);

        title.setText("下拉刷新");
        showTime();
    }

    /** The last update line is written with this format, e.g. "更新于 %s" style formats. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showTime();
        return this;
    }

    private void showTime() {
        time.setText(timeFormat.format(lastUpdate));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        progress.setVisibility(View.GONE);
        title.setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout) {
        progress.setVisibility(View.VISIBLE);
        title.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progress.setVisibility(View.GONE);
        title.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            lastUpdate = new Date();
            showTime();
        }
        return 500;
    }
}
