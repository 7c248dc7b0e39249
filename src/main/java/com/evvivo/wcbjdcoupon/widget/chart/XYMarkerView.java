/*
 * Chart marker that shows the highlighted entry's x label and y value in a TextView from the
 * custom_marker_view layout. refreshContent fills the text for each highlight. getOffset shifts
 * the marker so that it sits centered above the point.
 */
package com.evvivo.wcbjdcoupon.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * 折线图上点中某个点时弹出的标记：显示该点的 x 轴标签（xLabels 里第 x 个）和 y 值，
 * 画在点的正上方居中。
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * x labels indexed by the rounded x value of an entry. This may be null.
     */
    private final List<String> xLabels;

    public XYMarkerView(Context context, List<String> xLabels) {
        super(context, R.layout.custom_marker_view);
        this.xLabels = xLabels;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Rounding maps an x of 2.9999 to label index 3.
        int index = Math.round(e.getX());
        // A null list or an out-of-range index gives an empty label, so only the value follows the
        // separator.
        String label = (xLabels != null && index >= 0 && index < xLabels.size()) ? xLabels.get(index) : "";
        // The y value is shown with two decimals and no thousands separators.
        tvContent.setText(label + "：" + Utils.formatNumber(e.getY(), 2, false));
        // Called after setText so that the base marker works with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by half the width to the left and the full height up puts the marker's bottom
        // center on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
