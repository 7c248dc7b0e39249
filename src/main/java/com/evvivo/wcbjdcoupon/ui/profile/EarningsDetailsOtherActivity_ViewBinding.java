package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.listview.NestedListViewTwo;

public class EarningsDetailsOtherActivity_ViewBinding implements Unbinder {
  private EarningsDetailsOtherActivity target;

  private View commonTitleLlBackView;

  private View earningsLlSearchIvView;

  private View earningsLlStartTimeView;

  private View earningsLlEndTimeView;

  @UiThread
  public EarningsDetailsOtherActivity_ViewBinding(EarningsDetailsOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsDetailsOtherActivity_ViewBinding(final EarningsDetailsOtherActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onClickedView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.earningsRadioButton1 = Utils.findRequiredViewAsType(source, R.id.earnings_radio_button_1, "field 'earningsRadioButton1'", RadioButton.class);
    target.earningsRadioButton2 = Utils.findRequiredViewAsType(source, R.id.earnings_radio_button_2, "field 'earningsRadioButton2'", RadioButton.class);
    target.earningsRadioButton3 = Utils.findRequiredViewAsType(source, R.id.earnings_radio_button_3, "field 'earningsRadioButton3'", RadioButton.class);
    target.earningsRadioGroupButton = Utils.findRequiredViewAsType(source, R.id.earnings_radio_group_button, "field 'earningsRadioGroupButton'", RadioGroup.class);
    target.atyEarningsOtherDetailsTv1 = Utils.findRequiredViewAsType(source, R.id.aty_earnings_other_details_tv1, "field 'atyEarningsOtherDetailsTv1'", TextView.class);
    target.atyEarningsOtherDetailsTv2 = Utils.findRequiredViewAsType(source, R.id.aty_earnings_other_details_tv2, "field 'atyEarningsOtherDetailsTv2'", TextView.class);
    target.atyGoodsDetailsListLv = Utils.findRequiredViewAsType(source, R.id.aty_goods_details_list_lv, "field 'atyGoodsDetailsListLv'", NestedListViewTwo.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.aty_earnings_other_chart, "field 'chart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.earnings_ll_search_iv, "field 'earningsLlSearchIv' and method 'onClickedView'");
    target.earningsLlSearchIv = Utils.castView(view, R.id.earnings_ll_search_iv, "field 'earningsLlSearchIv'", ImageView.class);
    earningsLlSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnings_ll_start_time, "field 'earningsLlStartTime' and method 'onClickedView'");
    target.earningsLlStartTime = Utils.castView(view, R.id.earnings_ll_start_time, "field 'earningsLlStartTime'", TextView.class);
    earningsLlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnings_ll_end_time, "field 'earningsLlEndTime' and method 'onClickedView'");
    target.earningsLlEndTime = Utils.castView(view, R.id.earnings_ll_end_time, "field 'earningsLlEndTime'", TextView.class);
    earningsLlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.earningsLlTime = Utils.findRequiredViewAsType(source, R.id.earnings_ll_time, "field 'earningsLlTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsDetailsOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.earningsRadioButton1 = null;
    target.earningsRadioButton2 = null;
    target.earningsRadioButton3 = null;
    target.earningsRadioGroupButton = null;
    target.atyEarningsOtherDetailsTv1 = null;
    target.atyEarningsOtherDetailsTv2 = null;
    target.atyGoodsDetailsListLv = null;
    target.chart = null;
    target.earningsLlSearchIv = null;
    target.earningsLlStartTime = null;
    target.earningsLlEndTime = null;
    target.earningsLlTime = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    earningsLlSearchIvView.setOnClickListener(null);
    earningsLlSearchIvView = null;
    earningsLlStartTimeView.setOnClickListener(null);
    earningsLlStartTimeView = null;
    earningsLlEndTimeView.setOnClickListener(null);
    earningsLlEndTimeView = null;
  }
}
