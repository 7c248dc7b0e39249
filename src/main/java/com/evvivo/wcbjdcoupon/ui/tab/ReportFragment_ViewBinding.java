/*
 * Connects a ReportFragment to the views of an inflated layout. The constructor finds each view by
 * resource id under the given root, checks it against the field's type, and assigns it to the
 * fragment. It also wires five clickable views to fragment methods through debouncing listeners,
 * and keeps those five views in its own fields so unbind can remove the listeners later. unbind
 * works once: it nulls every view field on the fragment, detaches the listeners and drops the
 * fragment reference, and any later call throws IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CenterTextView;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. unbind uses null as its marker that bindings were
   * already cleared.
   */
  private ReportFragment target;

  /**
   * Kept only so unbind can reach this view and remove its click listener, because unbind nulls
   * the fragment's own field for it first. The next four fields serve the same purpose for their
   * views.
   */
  private View commonTitleTvRightView;

  private View fgReportBtWithdrawalView;

  private View fgReportLlOpenCloseView;

  private View reportHomeOrderDetailRlView;

  private View reportHomeWithdrawalRecordRlView;

  /**
   * Lookups run in source order. If any id is missing under source, or the view has the wrong
   * type, a Utils call throws with the quoted field text in its message. Fields assigned before
   * the failure stay set on target.
   */
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // Clickable views are first fetched untyped so the error names both the field and its handler
    // method. castView then checks the type separately, and the same View object goes into
    // commonTitleTvRightView.
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'goRules'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    commonTitleTvRightView = view;
    // The anonymous listener captures target. It therefore keeps the fragment reachable from the
    // view until unbind clears it. The debouncing base class ignores rapid repeat clicks, so a
    // quick double tap calls goRules once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRules();
      }
    });
    target.fgReportIvHead = Utils.findRequiredViewAsType(source, R.id.fg_report_iv_head, "field 'fgReportIvHead'", ImageView.class);
    // Bound as ImageView. The layout element with this id must be an ImageView, or the cast throws
    // whatever the field is called.
    target.fgReportTvVip = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_vip, "field 'fgReportTvVip'", ImageView.class);
    target.fgReportTvMobilie = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_mobilie, "field 'fgReportTvMobilie'", TextView.class);
    target.fgReportTvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_withdrawal_amount, "field 'fgReportTvWithdrawalAmount'", TextView.class);
    // Same pattern as the title view: a click on this Button calls withdrawalBt on the fragment,
    // and the view is kept in fgReportBtWithdrawalView for unbind.
    view = Utils.findRequiredView(source, R.id.fg_report_bt_withdrawal, "field 'fgReportBtWithdrawal' and method 'withdrawalBt'");
    target.fgReportBtWithdrawal = Utils.castView(view, R.id.fg_report_bt_withdrawal, "field 'fgReportBtWithdrawal'", Button.class);
    fgReportBtWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawalBt();
      }
    });
    // From here, most figures come in pairs: a TextView for the value and a LinearLayout container
    // under a separate id. Both must exist in the layout.
    target.fgReportTvAccumulatedSettlementAmount = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_accumulated_settlement_amount, "field 'fgReportTvAccumulatedSettlementAmount'", TextView.class);
    target.fgReportTvLastMonthSettlementIncome = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_last_month_settlement_income, "field 'fgReportTvLastMonthSettlementIncome'", TextView.class);
    target.fgReportLlLastMonthSettlementIncome = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_last_month_settlement_income, "field 'fgReportLlLastMonthSettlementIncome'", LinearLayout.class);
    target.fgReportTvEstimatedEarningsForThisMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_estimated_earnings_for_this_month, "field 'fgReportTvEstimatedEarningsForThisMonth'", TextView.class);
    target.fgReportLlEstimatedEarningsForThisMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_estimated_earnings_for_this_month, "field 'fgReportLlEstimatedEarningsForThisMonth'", LinearLayout.class);
    target.fgReportTvPersonalIncomeOfThePreviousMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_personal_income_of_the_previous_month, "field 'fgReportTvPersonalIncomeOfThePreviousMonth'", TextView.class);
    // The tip views use the CenterTextView widget type, so the layout must declare that class or a
    // subclass at these ids.
    target.fgReportTvPersonalIncomeOfThePreviousMonthTip1 = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_personal_income_of_the_previous_month_tip1, "field 'fgReportTvPersonalIncomeOfThePreviousMonthTip1'", CenterTextView.class);
    target.fgReportLlPersonalIncomeOfThePreviousMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_personal_income_of_the_previous_month, "field 'fgReportLlPersonalIncomeOfThePreviousMonth'", LinearLayout.class);
    target.fgReportTvFanRevenueOfThePreviousMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_fan_revenue_of_the_previous_month, "field 'fgReportTvFanRevenueOfThePreviousMonth'", TextView.class);
    target.fgReportTvFanRevenueOfThePreviousMonthTip3 = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_fan_revenue_of_the_previous_month_tip3, "field 'fgReportTvFanRevenueOfThePreviousMonthTip3'", CenterTextView.class);
    target.fgReportLlFanRevenueOfThePreviousMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_fan_revenue_of_the_previous_month, "field 'fgReportLlFanRevenueOfThePreviousMonth'", LinearLayout.class);
    target.fgReportTvPersonalIncomeForTheMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_personal_income_for_the_month, "field 'fgReportTvPersonalIncomeForTheMonth'", TextView.class);
    target.fgReportTvPersonalIncomeForTheMonthTip2 = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_personal_income_for_the_month_tip2, "field 'fgReportTvPersonalIncomeForTheMonthTip2'", CenterTextView.class);
    target.fgReportLlPersonalIncomeForTheMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_personal_income_for_the_month, "field 'fgReportLlPersonalIncomeForTheMonth'", LinearLayout.class);
    target.fgReportTvFanRevenueForTheMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_fan_revenue_for_the_month, "field 'fgReportTvFanRevenueForTheMonth'", TextView.class);
    target.fgReportTvFanRevenueForTheMonthTip4 = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_fan_revenue_for_the_month_tip4, "field 'fgReportTvFanRevenueForTheMonthTip4'", CenterTextView.class);
    target.fgReportLlFanRevenueForTheMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_fan_revenue_for_the_month, "field 'fgReportLlFanRevenueForTheMonth'", LinearLayout.class);
    target.fgReportTvLastMonthSettlementTeamReward = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_last_month_settlement_team_reward, "field 'fgReportTvLastMonthSettlementTeamReward'", TextView.class);
    target.fgReportLlLastMonthSettlementTeamReward = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_last_month_settlement_team_reward, "field 'fgReportLlLastMonthSettlementTeamReward'", LinearLayout.class);
    target.fgReportTvEstimatedTeamRewardsThisMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_estimated_team_rewards_this_month, "field 'fgReportTvEstimatedTeamRewardsThisMonth'", TextView.class);
    target.fgReportLlEstimatedTeamRewardsThisMonth = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_estimated_team_rewards_this_month, "field 'fgReportLlEstimatedTeamRewardsThisMonth'", LinearLayout.class);
    // fgReportRootLlOpenClose and fgReportLlOpenClose are distinct ids. Only the second receives
    // the rootOpenClose click handler.
    target.fgReportRootLlOpenClose = Utils.findRequiredViewAsType(source, R.id.fg_report_root_ll_open_close, "field 'fgReportRootLlOpenClose'", LinearLayout.class);
    target.fgReportTvOpenClose = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_open_close, "field 'fgReportTvOpenClose'", TextView.class);
    target.fgReportIvOpenClose = Utils.findRequiredViewAsType(source, R.id.fg_report_iv_open_close, "field 'fgReportIvOpenClose'", ImageView.class);
    // A click on this LinearLayout calls rootOpenClose on the fragment. The view is kept in
    // fgReportLlOpenCloseView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.fg_report_ll_open_close, "field 'fgReportLlOpenClose' and method 'rootOpenClose'");
    target.fgReportLlOpenClose = Utils.castView(view, R.id.fg_report_ll_open_close, "field 'fgReportLlOpenClose'", LinearLayout.class);
    fgReportLlOpenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootOpenClose();
      }
    });
    target.fgReportTvTip = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_tip, "field 'fgReportTvTip'", TextView.class);
    // A click on this RelativeLayout calls orderdetail on the fragment.
    view = Utils.findRequiredView(source, R.id.report_home_order_detail_rl, "field 'reportHomeOrderDetailRl' and method 'orderdetail'");
    target.reportHomeOrderDetailRl = Utils.castView(view, R.id.report_home_order_detail_rl, "field 'reportHomeOrderDetailRl'", RelativeLayout.class);
    reportHomeOrderDetailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderdetail();
      }
    });
    // A click on this RelativeLayout calls withdrawalRecord on the fragment. It is the fifth and
    // last view that gets a listener.
    view = Utils.findRequiredView(source, R.id.report_home_withdrawal_record_rl, "field 'reportHomeWithdrawalRecordRl' and method 'withdrawalRecord'");
    target.reportHomeWithdrawalRecordRl = Utils.castView(view, R.id.report_home_withdrawal_record_rl, "field 'reportHomeWithdrawalRecordRl'", RelativeLayout.class);
    reportHomeWithdrawalRecordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawalRecord();
      }
    });
    target.fgReportLlTeamAbout = Utils.findRequiredViewAsType(source, R.id.fg_report_ll_team_about, "field 'fgReportLlTeamAbout'", LinearLayout.class);
    // Last lookup. Once the constructor returns without throwing, every view field on target is
    // non-null.
    target.fgReportTvNickname = Utils.findRequiredViewAsType(source, R.id.fg_report_tv_nickname, "field 'fgReportTvNickname'", TextView.class);
  }

  /**
   * Runs in three steps: it checks and clears target, nulls the fragment's view fields, then
   * detaches listeners. A second call stops at the check before touching any views.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled right away while the remaining steps still
    // reach the fragment.
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work makes a repeated call fail at the check above,
    // rather than dereferencing view fields that are already null.
    this.target = null;

    // Nulling each field stops the fragment from holding the old view tree. The fragment's code
    // must not use these fields after unbind.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.fgReportIvHead = null;
    target.fgReportTvVip = null;
    target.fgReportTvMobilie = null;
    target.fgReportTvWithdrawalAmount = null;
    target.fgReportBtWithdrawal = null;
    target.fgReportTvAccumulatedSettlementAmount = null;
    target.fgReportTvLastMonthSettlementIncome = null;
    target.fgReportLlLastMonthSettlementIncome = null;
    target.fgReportTvEstimatedEarningsForThisMonth = null;
    target.fgReportLlEstimatedEarningsForThisMonth = null;
    target.fgReportTvPersonalIncomeOfThePreviousMonth = null;
    target.fgReportTvPersonalIncomeOfThePreviousMonthTip1 = null;
    target.fgReportLlPersonalIncomeOfThePreviousMonth = null;
    target.fgReportTvFanRevenueOfThePreviousMonth = null;
    target.fgReportTvFanRevenueOfThePreviousMonthTip3 = null;
    target.fgReportLlFanRevenueOfThePreviousMonth = null;
    target.fgReportTvPersonalIncomeForTheMonth = null;
    target.fgReportTvPersonalIncomeForTheMonthTip2 = null;
    target.fgReportLlPersonalIncomeForTheMonth = null;
    target.fgReportTvFanRevenueForTheMonth = null;
    target.fgReportTvFanRevenueForTheMonthTip4 = null;
    target.fgReportLlFanRevenueForTheMonth = null;
    target.fgReportTvLastMonthSettlementTeamReward = null;
    target.fgReportLlLastMonthSettlementTeamReward = null;
    target.fgReportTvEstimatedTeamRewardsThisMonth = null;
    target.fgReportLlEstimatedTeamRewardsThisMonth = null;
    target.fgReportRootLlOpenClose = null;
    target.fgReportTvOpenClose = null;
    target.fgReportIvOpenClose = null;
    target.fgReportLlOpenClose = null;
    target.fgReportTvTip = null;
    target.reportHomeOrderDetailRl = null;
    target.reportHomeWithdrawalRecordRl = null;
    target.fgReportLlTeamAbout = null;
    target.fgReportTvNickname = null;

    // Removing the listeners breaks the view-to-fragment reference held by each captured target.
    // Without this, a view kept alive elsewhere would still call fragment methods on click.
    commonTitleTvRightView.setOnClickListener(null);
    // The stored view is dropped once its listener is gone, so this object retains no views after
    // unbind.
    commonTitleTvRightView = null;
    fgReportBtWithdrawalView.setOnClickListener(null);
    fgReportBtWithdrawalView = null;
    fgReportLlOpenCloseView.setOnClickListener(null);
    fgReportLlOpenCloseView = null;
    reportHomeOrderDetailRlView.setOnClickListener(null);
    reportHomeOrderDetailRlView = null;
    // These five listener views mirror the five setOnClickListener calls in the constructor.
    // Adding a new clickable binding needs a matching pair here.
    reportHomeWithdrawalRecordRlView.setOnClickListener(null);
    reportHomeWithdrawalRecordRlView = null;
  }
}
