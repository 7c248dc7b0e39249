/*
 * Wires AlipayActivity to its layout. Each annotated view is found by id, cast to its field type
 * and stored on the activity. Back, send-code and submit clicks are routed to onBack, onSendCode
 * and onSubmit through debouncing listeners. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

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

public class AlipayActivity_ViewBinding implements Unbinder {
  private AlipayActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners later.
   */
  private View commonTitleLlBackView;

  private View sendCodeView;

  private View submitView;

  @UiThread
  public AlipayActivity_ViewBinding(AlipayActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayActivity_ViewBinding(final AlipayActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when the id is missing or the view
    // has another type.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.profileAlipayEtName = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_name, "field 'profileAlipayEtName'", EditText.class);
    target.profileAlipayEtAlipayuser = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_alipayuser, "field 'profileAlipayEtAlipayuser'", EditText.class);
    target.profileAlipayEtMobile = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_mobile, "field 'profileAlipayEtMobile'", TextView.class);
    target.profileAlipayEtVerifCode = Utils.findRequiredViewAsType(source, R.id.profile_alipay_et_verif_code, "field 'profileAlipayEtVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profile_alipay_bt_send_verif_code, "field 'profileAlipayBtSendVerifCode' and method 'onSendCode'");
    target.profileAlipayBtSendVerifCode = Utils.castView(view, R.id.profile_alipay_bt_send_verif_code, "field 'profileAlipayBtSendVerifCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_alipay_bt_submit_new, "field 'profileAlipayBtSubmit' and method 'onSubmit'");
    target.profileAlipayBtSubmit = Utils.castView(view, R.id.profile_alipay_bt_submit_new, "field 'profileAlipayBtSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileAlipayEtName = null;
    target.profileAlipayEtAlipayuser = null;
    target.profileAlipayEtMobile = null;
    target.profileAlipayEtVerifCode = null;
    target.profileAlipayBtSendVerifCode = null;
    target.profileAlipayBtSubmit = null;

    // Listeners are detached so the views no longer hold the activity through the handler classes.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
