/*
 * Connects WithdrawalRecordActivity's annotated fields to the views in its layout and wires the
 * back click. The constructor looks up each view by id and assigns it to the matching activity
 * field. It also keeps the back container so unbind can later detach its click listener. unbind
 * clears every field and the listener, and may run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class WithdrawalRecordActivity_ViewBinding implements Unbinder {
  private WithdrawalRecordActivity target;

  private View viewBack;

  public WithdrawalRecordActivity_ViewBinding(final WithdrawalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // If the id is missing from the layout, findRequiredView fails with an error naming the field
    // and onBack. The view is then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    viewBack = view;
    // Clicks pass through DebouncingOnClickListener before reaching onBack, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.reportWithdrawalRecordLv = Utils.findRequiredViewAsType(source, R.id.report_withdrawal_record_lv, "field 'reportWithdrawalRecordLv'", ListView.class);
    target.atyWithdrawalNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_no_result_tip, "field 'atyWithdrawalNoResultTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.reportWithdrawalRecordLv = null;
    target.atyWithdrawalNoResultTip = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
