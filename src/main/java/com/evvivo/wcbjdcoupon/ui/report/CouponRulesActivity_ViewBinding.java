/*
 * Connects CouponRulesActivity to its layout. The constructor looks up each annotated view by id
 * in the source view, assigns it to the activity's field and attaches the back-area click handler.
 * unbind reverses this by nulling those fields and removing the listener. It may be called only
 * once; a second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.webview.SafeWebView;

public class CouponRulesActivity_ViewBinding implements Unbinder {
  private CouponRulesActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back area.
   */
  private View backView;

  public CouponRulesActivity_ViewBinding(final CouponRulesActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // If no view has a required id, the lookup throws, and the quoted text naming the field and
    // method goes into that error message.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops taps that come too soon after an earlier one, so a quick
    // double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.reportCouponRulesWebview = Utils.findRequiredViewAsType(source, R.id.report_coupon_rules_webview, "field 'reportCouponRulesWebview'", SafeWebView.class);
  }

  @Override
  public void unbind() {
    CouponRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.reportCouponRulesWebview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
