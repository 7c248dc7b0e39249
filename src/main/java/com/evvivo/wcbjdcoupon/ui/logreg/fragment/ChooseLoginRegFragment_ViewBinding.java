/*
 * Connects the fragment's four clickable views to its onViewClicked handler and detaches them
 * again on unbind. The constructor looks up each required view, stores it in a field and gives it
 * a debouncing listener that forwards the clicked view. unbind undoes this exactly once.
 */
package com.evvivo.wcbjdcoupon.ui.logreg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class ChooseLoginRegFragment_ViewBinding implements Unbinder {
  private ChooseLoginRegFragment target;

  /**
   * Kept so unbind can remove the listener; the three fields below serve the same purpose.
   */
  private View viewRegButton;

  private View viewPhoneLogin;

  private View viewWxLogin;

  private View viewTitleDelete;

  @UiThread
  public ChooseLoginRegFragment_ViewBinding(final ChooseLoginRegFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names onViewClicked if the id is missing from the
    // layout, rather than returning a null view.
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_reg_bt, "method 'onViewClicked'");
    viewRegButton = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // start two activities or two WeChat requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_phonelogin_ll, "method 'onViewClicked'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_wxlogin_ll, "method 'onViewClicked'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_title_del_rl, "method 'onViewClicked'");
    viewTitleDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first call nulled target. Removing the listeners means the
    // views no longer hold references to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRegButton.setOnClickListener(null);
    viewRegButton = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewTitleDelete.setOnClickListener(null);
    viewTitleDelete = null;
  }
}
