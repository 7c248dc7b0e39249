/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, casts it to its field's type and assigns it on the
 * activity. For the back, send-code and submit views it also installs click listeners that call
 * onBack, onSendCode and onSubmit. unbind reverses this by nulling the fields and detaching the
 * listeners through references it keeps for that purpose.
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

public class UpdateMobileActivity_ViewBinding implements Unbinder {
  private UpdateMobileActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field has been nulled; the two
   * fields below serve the same purpose.
   */
  private View commonTitleLlBackView;

  private View profileMobileBtSendVerifCodeView;

  private View profileMobileBtSubmitView;

  @UiThread
  public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView,
    // as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMobileActivity_ViewBinding(final UpdateMobileActivity target, View source) {
    this.target = target;

    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.profileMobileEtOldPhone = Utils.findRequiredViewAsType(source, R.id.profile_mobile_et_old_phone, "field 'profileMobileEtOldPhone'", EditText.class);
    target.profileMobileEtCode = Utils.findRequiredViewAsType(source, R.id.profile_mobile_et_code, "field 'profileMobileEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profile_mobile_bt_send_verif_code, "field 'profileMobileBtSendVerifCode' and method 'onSendCode'");
    target.profileMobileBtSendVerifCode = Utils.castView(view, R.id.profile_mobile_bt_send_verif_code, "field 'profileMobileBtSendVerifCode'", TextView.class);
    profileMobileBtSendVerifCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_mobile_bt_submit, "field 'profileMobileBtSubmit' and method 'onSubmit'");
    target.profileMobileBtSubmit = Utils.castView(view, R.id.profile_mobile_bt_submit, "field 'profileMobileBtSubmit'", Button.class);
    profileMobileBtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    target.profileMobileTvOldPhoneTip = Utils.findRequiredViewAsType(source, R.id.profile_mobile_tv_old_phone_tip, "field 'profileMobileTvOldPhoneTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMobileActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileMobileEtOldPhone = null;
    target.profileMobileEtCode = null;
    target.profileMobileBtSendVerifCode = null;
    target.profileMobileBtSubmit = null;
    target.profileMobileTvOldPhoneTip = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    profileMobileBtSendVerifCodeView.setOnClickListener(null);
    profileMobileBtSendVerifCodeView = null;
    profileMobileBtSubmitView.setOnClickListener(null);
    profileMobileBtSubmitView = null;
  }
}
