/*
 * Finds the activity's views by id under a root view, casts them and stores them in its fields. It
 * routes clicks on the back area, the submit button and the record text to onViewClicked. unbind
 * later clears those fields and listeners.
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

public class WithdrawalWeChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private WithdrawalWeChatActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View commonTitleLlBackView;

  private View profileAlipayBtSubmitView;

  private View profileWithdrawalRecordView;

  @UiThread
  public WithdrawalWeChatActivity_ViewBinding(WithdrawalWeChatActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalWeChatActivity_ViewBinding(final WithdrawalWeChatActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description names both the field and the method, so the error raised when the view is
    // missing points at both.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.profileAlipayEtMoney = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_money, "field 'profileAlipayEtMoney'", EditText.class);
    target.profileAlipayBtCanCarry = Utils.findRequiredViewAsType(source, R.id.profile_alipay_bt_can_carry, "field 'profileAlipayBtCanCarry'", TextView.class);
    target.profileAlipayMindrawalMoney = Utils.findRequiredViewAsType(source, R.id.profile_alipay_mindrawalMoney, "field 'profileAlipayMindrawalMoney'", TextView.class);
    target.profileAlipayTip = Utils.findRequiredViewAsType(source, R.id.profile_alipay_tip, "field 'profileAlipayTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_withdrawal_bt_submit, "field 'profileAlipayBtSubmit' and method 'onViewClicked'");
    // castView checks that the found view is a Button before it is assigned.
    target.profileAlipayBtSubmit = Utils.castView(view, R.id.activity_withdrawal_bt_submit, "field 'profileAlipayBtSubmit'", Button.class);
    profileAlipayBtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_withdrawal_record_tv, "field 'profileWithdrawalRecordTv' and method 'onViewClicked'");
    target.profileWithdrawalRecordTv = Utils.castView(view, R.id.profile_withdrawal_record_tv, "field 'profileWithdrawalRecordTv'", TextView.class);
    profileWithdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalWeChatActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileAlipayEtMoney = null;
    target.profileAlipayBtCanCarry = null;
    target.profileAlipayMindrawalMoney = null;
    target.profileAlipayTip = null;
    target.profileAlipayBtSubmit = null;
    target.profileWithdrawalRecordTv = null;

    // Removing each listener stops the view from keeping a reference to the activity through the
    // click callback.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    profileAlipayBtSubmitView.setOnClickListener(null);
    profileAlipayBtSubmitView = null;
    profileWithdrawalRecordView.setOnClickListener(null);
    profileWithdrawalRecordView = null;
  }
}
