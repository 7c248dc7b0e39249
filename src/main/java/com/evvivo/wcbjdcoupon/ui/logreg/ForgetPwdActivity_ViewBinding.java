/*
 * Binds the forgotten-password screen's views to the fields of a ForgetPwdActivity and routes
 * clicks on seven of them to its onViewClicked method. The constructor looks up each view by
 * resource id inside a source view, casts it to the expected widget type and stores it on the
 * target. For each clickable view it also keeps its own reference and installs a debouncing
 * listener. unbind undoes this by nulling every target field and detaching and dropping every
 * stored listener view, and it can succeed only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is what makes a
   * second unbind throw.
   */
  private ForgetPwdActivity target;

  /**
   * There is one field per clickable view, kept only so unbind can remove the listener set on it.
   * The four views without click handlers (the centre title and three edit texts) need no such
   * field.
   */
  private View view7f09033f;

  private View view7f09018c;

  private View view7f09018a;

  private View view7f090191;

  private View view7f09018e;

  private View view7f09018f;

  private View view7f090189;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description string, so a layout
    // lacking any of these ids stops binding at that view.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view7f09033f = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views with no click
    // handler, so no separate reference is kept.
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyForgetpwdPhoneEt = Utils.findRequiredViewAsType(source, R.id.aty_forgetpwd_phone_et, "field 'atyForgetpwdPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_phone_iv_clear, "field 'atyForgetpwdPhoneIvClear' and method 'onViewClicked'");
    target.atyForgetpwdPhoneIvClear = Utils.castView(view, R.id.aty_forgetpwd_phone_iv_clear, "field 'atyForgetpwdPhoneIvClear'", ImageView.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyForgetpwdSmscodeEt = Utils.findRequiredViewAsType(source, R.id.aty_forgetpwd_smscode_et, "field 'atyForgetpwdSmscodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_getcode_tv, "field 'atyForgetpwdGetcodeTv' and method 'onViewClicked'");
    target.atyForgetpwdGetcodeTv = Utils.castView(view, R.id.aty_forgetpwd_getcode_tv, "field 'atyForgetpwdGetcodeTv'", TextView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_smscode_iv_clear, "field 'atyForgetpwdSmscodeIvClear' and method 'onViewClicked'");
    target.atyForgetpwdSmscodeIvClear = Utils.castView(view, R.id.aty_forgetpwd_smscode_iv_clear, "field 'atyForgetpwdSmscodeIvClear'", ImageView.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyForgetpwdPwdEt = Utils.findRequiredViewAsType(source, R.id.aty_forgetpwd_pwd_et, "field 'atyForgetpwdPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_pwd_iv_clear, "field 'atyForgetpwdPwdIvClear' and method 'onViewClicked'");
    target.atyForgetpwdPwdIvClear = Utils.castView(view, R.id.aty_forgetpwd_pwd_iv_clear, "field 'atyForgetpwdPwdIvClear'", ImageView.class);
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_pwd_iv_eye, "field 'atyForgetpwdPwdIvEye' and method 'onViewClicked'");
    target.atyForgetpwdPwdIvEye = Utils.castView(view, R.id.aty_forgetpwd_pwd_iv_eye, "field 'atyForgetpwdPwdIvEye'", ImageView.class);
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_forgetpwd_bt, "field 'atyForgetpwdBt' and method 'onViewClicked'");
    target.atyForgetpwdBt = Utils.castView(view, R.id.aty_forgetpwd_bt, "field 'atyForgetpwdBt'", Button.class);
    view7f090189 = view;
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
    // Reads and clears target first, so a second call sees null and throws instead of nulling
    // fields twice.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.atyForgetpwdPhoneEt = null;
    target.atyForgetpwdPhoneIvClear = null;
    target.atyForgetpwdSmscodeEt = null;
    target.atyForgetpwdGetcodeTv = null;
    target.atyForgetpwdSmscodeIvClear = null;
    target.atyForgetpwdPwdEt = null;
    target.atyForgetpwdPwdIvClear = null;
    target.atyForgetpwdPwdIvEye = null;
    target.atyForgetpwdBt = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable through them.
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
  }
}
