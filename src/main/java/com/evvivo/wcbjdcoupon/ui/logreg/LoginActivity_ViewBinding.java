/*
 * Connects the login screen's layout to LoginActivity using ButterKnife's binding helpers. The
 * constructor looks up each view by id and writes it into the activity's fields. Clickable views
 * get a debouncing listener that forwards every tap to the single target.onViewClicked method,
 * which tells taps apart by view id. unbind() reverses this: it clears the activity's fields,
 * removes every listener and drops the target, so it may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set once by the constructor. unbind() sets it back to null and uses
   * that null to detect a second call.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept here, including those with no matching activity field, so unbind()
   * can detach its listener.
   */
  private View atyLoginPwdIvClearView;

  private View atyRegLlAgreementView;

  private View atyLoginPhoneIvClearView;

  private View atyRegPwdIvEyeView;

  private View atyLoginBtView;

  private View atyLoginForpwdTvView;

  private View atyLoginSmscodeTvView;

  private View loginBackRlView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.atyLoginPhoneEt = Utils.findRequiredViewAsType(source, R.id.aty_login_phone_et, "field 'atyLoginPhoneEt'", EditText.class);
    // The view is looked up once and then cast, because the same instance is needed both as the
    // typed field and as the listener host stored below.
    view = Utils.findRequiredView(source, R.id.aty_login_phone_iv_clear, "field 'atyLoginPhoneIvClear' and method 'onViewClicked'");
    target.atyLoginPhoneIvClear = Utils.castView(view, R.id.aty_login_phone_iv_clear, "field 'atyLoginPhoneIvClear'", ImageView.class);
    atyLoginPhoneIvClearView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and all eight views
    // share the same handler on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginPwdEt = Utils.findRequiredViewAsType(source, R.id.aty_login_pwd_et, "field 'atyLoginPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_login_pwd_iv_clear, "field 'atyLoginPwdIvClear' and method 'onViewClicked'");
    target.atyLoginPwdIvClear = Utils.castView(view, R.id.aty_login_pwd_iv_clear, "field 'atyLoginPwdIvClear'", ImageView.class);
    atyLoginPwdIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_pwd_iv_eye, "field 'atyRegPwdIvEye' and method 'onViewClicked'");
    target.atyRegPwdIvEye = Utils.castView(view, R.id.aty_reg_pwd_iv_eye, "field 'atyRegPwdIvEye'", ImageView.class);
    atyRegPwdIvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_login_smscode_tv, "field 'aty_login_smscode_tv' and method 'onViewClicked'");
    target.aty_login_smscode_tv = Utils.castView(view, R.id.aty_login_smscode_tv, "field 'aty_login_smscode_tv'", TextView.class);
    atyLoginSmscodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_ll_agreement, "field 'aty_reg_ll_agreement' and method 'onViewClicked'");
    target.aty_reg_ll_agreement = Utils.castView(view, R.id.aty_reg_ll_agreement, "field 'aty_reg_ll_agreement'", TextView.class);
    atyRegLlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_login_bt, "field 'atyLoginBt' and method 'onViewClicked'");
    target.atyLoginBt = Utils.castView(view, R.id.aty_login_bt, "field 'atyLoginBt'", Button.class);
    atyLoginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password view gets only a click listener. The activity has no field for it, so
    // only the saved View keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.aty_login_forpwd_tv, "method 'onViewClicked'");
    atyLoginForpwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_rl, "method 'onViewClicked'");
    loginBackRlView = view;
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
    LoginActivity target = this.target;
    // A second unbind() fails fast here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyLoginPhoneEt = null;
    target.atyLoginPhoneIvClear = null;
    target.atyLoginPwdEt = null;
    target.atyLoginPwdIvClear = null;
    target.atyRegPwdIvEye = null;
    target.aty_login_smscode_tv = null;
    target.aty_reg_ll_agreement = null;
    target.atyLoginBt = null;

    // Removing each listener releases the anonymous listener's captured reference to the activity,
    // so the views no longer keep it reachable.
    atyLoginPwdIvClearView.setOnClickListener(null);
    atyLoginPwdIvClearView = null;
    atyRegLlAgreementView.setOnClickListener(null);
    atyRegLlAgreementView = null;
    atyLoginPhoneIvClearView.setOnClickListener(null);
    atyLoginPhoneIvClearView = null;
    atyRegPwdIvEyeView.setOnClickListener(null);
    atyRegPwdIvEyeView = null;
    atyLoginBtView.setOnClickListener(null);
    atyLoginBtView = null;
    atyLoginForpwdTvView.setOnClickListener(null);
    atyLoginForpwdTvView = null;
    atyLoginSmscodeTvView.setOnClickListener(null);
    atyLoginSmscodeTvView = null;
    loginBackRlView.setOnClickListener(null);
    loginBackRlView = null;
  }
}
