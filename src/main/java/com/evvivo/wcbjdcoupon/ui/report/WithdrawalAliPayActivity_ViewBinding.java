/*
 * Connects the activity's annotated view fields and click handler to the inflated layout, and
 * clears them again. The constructor looks up each required view in the source view, which
 * defaults to the window's decor view, casts it and stores it into the matching field. For the
 * four clickable views it installs a debouncing listener that forwards to onViewClicked, and keeps
 * those views so unbind can detach the listeners. unbind nulls every field and listener and may
 * run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class WithdrawalAliPayActivity_ViewBinding implements Unbinder {
  private WithdrawalAliPayActivity target;

  private View commonTitleLlBackView;

  private View profileAlipayBtModifView;

  private View activityWithdrawalBtSubmitView;

  private View profileWithdrawalRecordTvView;

  @UiThread
  public WithdrawalAliPayActivity_ViewBinding(WithdrawalAliPayActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalAliPayActivity_ViewBinding(final WithdrawalAliPayActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails with the quoted description, which names the field it
    // was meant for.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Clickable views are fetched first and cast separately because the same view also gets a
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, so the activity's
    // switch sees the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.profileAlipayEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_alipay_account, "field 'profileAlipayEtAlipayAccount'", EditText.class);
    // The edit button is bound the same way, so its clicks reach the same switch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.profile_alipay_bt_modif, "field 'profileAlipayBtModif' and method 'onViewClicked'");
    target.profileAlipayBtModif = Utils.castView(view, R.id.profile_alipay_bt_modif, "field 'profileAlipayBtModif'", TextView.class);
    profileAlipayBtModifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profileAlipayEtName = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_name, "field 'profileAlipayEtName'", EditText.class);
    target.profileAlipayEtMoney = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_money, "field 'profileAlipayEtMoney'", EditText.class);
    target.profileAlipayBtCanCarry = Utils.findRequiredViewAsType(source, R.id.profile_alipay_bt_can_carry, "field 'profileAlipayBtCanCarry'", TextView.class);
    // The submit button's field is typed Button while the other clickable views are cast to their
    // layout types.
    view = Utils.findRequiredView(source, R.id.activity_withdrawal_bt_submit, "field 'profileAlipayBtSubmit' and method 'onViewClicked'");
    target.profileAlipayBtSubmit = Utils.castView(view, R.id.activity_withdrawal_bt_submit, "field 'profileAlipayBtSubmit'", Button.class);
    activityWithdrawalBtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record link is the last clickable view; its click opens the record page through the
    // activity's switch.
    view = Utils.findRequiredView(source, R.id.profile_withdrawal_record_tv, "field 'profileWithdrawalRecordTv' and method 'onViewClicked'");
    target.profileWithdrawalRecordTv = Utils.castView(view, R.id.profile_withdrawal_record_tv, "field 'profileWithdrawalRecordTv'", TextView.class);
    profileWithdrawalRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minimum and tip text views are plain lookups with no listener attached.
    target.profileAlipayMindrawalMoney = Utils.findRequiredViewAsType(source, R.id.profile_alipay_mindrawalMoney, "field 'profileAlipayMindrawalMoney'", TextView.class);
    target.profileAlipayTip = Utils.findRequiredViewAsType(source, R.id.profile_alipay_tip, "field 'profileAlipayTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is cleared before the views, so a
    // second call hits the check and throws instead of running twice.
    WithdrawalAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileAlipayEtAlipayAccount = null;
    target.profileAlipayBtModif = null;
    target.profileAlipayEtName = null;
    target.profileAlipayEtMoney = null;
    target.profileAlipayBtCanCarry = null;
    target.profileAlipayBtSubmit = null;
    target.profileWithdrawalRecordTv = null;
    target.profileAlipayMindrawalMoney = null;
    target.profileAlipayTip = null;

    // Each listener is detached before its view reference is dropped, so the views no longer call
    // back into the activity after unbind.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    profileAlipayBtModifView.setOnClickListener(null);
    profileAlipayBtModifView = null;
    activityWithdrawalBtSubmitView.setOnClickListener(null);
    activityWithdrawalBtSubmitView = null;
    profileWithdrawalRecordTvView.setOnClickListener(null);
    profileWithdrawalRecordTvView = null;
  }
}
