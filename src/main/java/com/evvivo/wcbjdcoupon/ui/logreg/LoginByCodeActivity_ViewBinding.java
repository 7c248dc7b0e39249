/*
 * Binds the code-login screen's layout to LoginByCodeActivity and sends its clicks to
 * target.onViewClicked. The constructor fills twelve activity fields and puts a debouncing
 * listener on seven views, keeping each of those views in a private field. unbind() then nulls the
 * activity fields and removes those listeners. It throws if the bindings were already cleared, so
 * each binder is single-use.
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

public class LoginByCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value here marks the bindings as cleared.
   */
  private LoginByCodeActivity target;

  private View atyLoginPwdloginTvView;

  private View atyLoginPhoneIvClearView;

  private View atyForgetpwdSmscodeIvClearView;

  private View atyForgetpwdGetcodeTvView;

  private View atyLoginBtView;

  private View atyRegLlAgreementView;

  private View loginBackRlView;

  @UiThread
  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
    // Searches from the window decor view, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
    this.target = target;

    View view;
    // The title delete icon is only bound as a field, with no click listener, so taps on it are
    // not sent to onViewClicked.
    target.atyLoginTitleDelIv = Utils.findRequiredViewAsType(source, R.id.aty_login_title_del_iv, "field 'atyLoginTitleDelIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aty_login_pwdlogin_tv, "field 'atyLoginPwdloginTv' and method 'onViewClicked'");
    target.atyLoginPwdloginTv = Utils.castView(view, R.id.aty_login_pwdlogin_tv, "field 'atyLoginPwdloginTv'", TextView.class);
    atyLoginPwdloginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookup then cast: a missing id or a view that is not an ImageView throws, and the
    // quoted description names the field and method involved.
    view = Utils.findRequiredView(source, R.id.aty_login_phone_iv_clear, "field 'atyLoginPhoneIvClear' and method 'onViewClicked'");
    target.atyLoginPhoneIvClear = Utils.castView(view, R.id.aty_login_phone_iv_clear, "field 'atyLoginPhoneIvClear'", ImageView.class);
    atyLoginPhoneIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginPhoneEt = Utils.findRequiredViewAsType(source, R.id.aty_login_phone_et, "field 'atyLoginPhoneEt'", EditText.class);
    target.atyForgetpwdSmscodeEt = Utils.findRequiredViewAsType(source, R.id.aty_forgetpwd_smscode_et, "field 'atyForgetpwdSmscodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_smscode_iv_clear, "field 'atyForgetpwdSmscodeIvClear' and method 'onViewClicked'");
    target.atyForgetpwdSmscodeIvClear = Utils.castView(view, R.id.aty_forgetpwd_smscode_iv_clear, "field 'atyForgetpwdSmscodeIvClear'", ImageView.class);
    atyForgetpwdSmscodeIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_getcode_tv, "field 'atyForgetpwdGetcodeTv' and method 'onViewClicked'");
    target.atyForgetpwdGetcodeTv = Utils.castView(view, R.id.aty_forgetpwd_getcode_tv, "field 'atyForgetpwdGetcodeTv'", TextView.class);
    atyForgetpwdGetcodeTvView = view;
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
    // The view with the agreement id is exposed to the activity as tvAgreement and must be a
    // TextView.
    view = Utils.findRequiredView(source, R.id.aty_reg_ll_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.aty_reg_ll_agreement, "field 'tvAgreement'", TextView.class);
    atyRegLlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_rl, "field 'loginBackRl' and method 'onViewClicked'");
    // The back container is stored as a plain View with no cast, so any view type at that id is
    // accepted.
    target.loginBackRl = view;
    loginBackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two images are bound as fields only. Nothing here attaches a listener to them.
    target.atyRegIv1 = Utils.findRequiredViewAsType(source, R.id.aty_reg_iv1, "field 'atyRegIv1'", ImageView.class);
    target.atyRegIv2 = Utils.findRequiredViewAsType(source, R.id.aty_reg_iv2, "field 'atyRegIv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByCodeActivity target = this.target;
    // Calling unbind() twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyLoginTitleDelIv = null;
    target.atyLoginPwdloginTv = null;
    target.atyLoginPhoneIvClear = null;
    target.atyLoginPhoneEt = null;
    target.atyForgetpwdSmscodeEt = null;
    target.atyForgetpwdSmscodeIvClear = null;
    target.atyForgetpwdGetcodeTv = null;
    target.atyLoginBt = null;
    target.tvAgreement = null;
    target.loginBackRl = null;
    target.atyRegIv1 = null;
    target.atyRegIv2 = null;

    // Detaching the listeners drops their captured activity reference, and the saved View fields
    // are then nulled.
    atyLoginPwdloginTvView.setOnClickListener(null);
    atyLoginPwdloginTvView = null;
    atyLoginPhoneIvClearView.setOnClickListener(null);
    atyLoginPhoneIvClearView = null;
    atyForgetpwdSmscodeIvClearView.setOnClickListener(null);
    atyForgetpwdSmscodeIvClearView = null;
    atyForgetpwdGetcodeTvView.setOnClickListener(null);
    atyForgetpwdGetcodeTvView = null;
    atyLoginBtView.setOnClickListener(null);
    atyLoginBtView = null;
    atyRegLlAgreementView.setOnClickListener(null);
    atyRegLlAgreementView = null;
    loginBackRlView.setOnClickListener(null);
    loginBackRlView = null;
  }
}
