/*
 * Connects WithdrawalActivity's layout to its six @BindView fields. The three clickable views
 * (back, Alipay row, WeChat row) all go to onViewClicked, which switches on the view id. unbind()
 * nulls the fields and detaches the listeners, and it can run only once.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * These three views are kept only so unbind() can detach the listeners set on them.
   */
  private View commonTitleLlBackView;

  private View withdrawalAlipayRlView;

  private View withdrawalWechatRlView;

  /**
   * The decor view is the root, so lookups cover the whole window; binding has to come after
   * setContentView, as WithdrawalActivity.onCreate does.
   */
  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // All three clickable views share one handler, so a new clickable id needs a matching case in
    // onViewClicked's switch.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Debounced: a tap that arrives before the main thread has run the re-enable step posted by
    // the previous tap is ignored. So a fast double tap on a row starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_alipay_rl, "field 'withdrawalAlipayRl' and method 'onViewClicked'");
    target.withdrawalAlipayRl = Utils.castView(view, R.id.withdrawal_alipay_rl, "field 'withdrawalAlipayRl'", RelativeLayout.class);
    withdrawalAlipayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawalAlipayTipTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_alipay_tip_tv, "field 'withdrawalAlipayTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_wechat_rl, "field 'withdrawalWechatRl' and method 'onViewClicked'");
    target.withdrawalWechatRl = Utils.castView(view, R.id.withdrawal_wechat_rl, "field 'withdrawalWechatRl'", RelativeLayout.class);
    withdrawalWechatRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawalWechatTipTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_wechat_tip_tv, "field 'withdrawalWechatTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Throws on a second call, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.withdrawalAlipayRl = null;
    target.withdrawalAlipayTipTv = null;
    target.withdrawalWechatRl = null;
    target.withdrawalWechatTipTv = null;

    // Each listener holds target, so removing it cuts the view's link back to the activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    withdrawalAlipayRlView.setOnClickListener(null);
    withdrawalAlipayRlView = null;
    withdrawalWechatRlView.setOnClickListener(null);
    withdrawalWechatRlView = null;
  }
}
