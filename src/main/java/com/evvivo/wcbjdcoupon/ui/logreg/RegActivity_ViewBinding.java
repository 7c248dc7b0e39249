/*
 * Connects the views of a registration layout to fields of RegActivity and sends clicks on nine of
 * those views to the activity's single onViewClicked method, which tells them apart by view id.
 * The two-argument constructor looks up every view inside a source view and casts it to the widget
 * type the field expects. For each clickable view it keeps a private reference so that unbind can
 * later detach the listener. unbind reverses all of this and may run once per instance, with the
 * target field serving as the record of whether it already ran.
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

public class RegActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private RegActivity target;

  /**
   * Each of these holds a view that was given a click listener. They are kept apart from the
   * activity's fields because unbind clears those fields first and still needs the views to remove
   * their listeners. The back container has no activity field at all, so its reference here is the
   * only one.
   */
  private View atyRegPhoneIvClearView;
  private View atyRegGetcodeTvView;
  private View atyRegSmscodeIvClearView;
  private View atyRegPwdIvClearView;
  private View atyRegPwdIvEyeView;
  private View atyRegBtView;
  private View tvAgreementView;
  private View tvLogin1View;
  private View commonTitleLlBackView;

  /**
   * Uses the activity's decor view as the search root, so every id must already exist in the
   * window's content, meaning this has to run after setContentView.
   */
  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing, and the text argument names the field or method
   * in that error. castView fails with a similar message when the view is not of the requested
   * widget type.
   */
  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it holds the raw View just long enough to cast it into the
    // activity field, remember it below and attach the listener.
    View view;
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyRegPhoneEt = Utils.findRequiredViewAsType(source, R.id.aty_reg_phone_et, "field 'atyRegPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_reg_phone_iv_clear, "field 'atyRegPhoneIvClear' and method 'onViewClicked'");
    target.atyRegPhoneIvClear = Utils.castView(view, R.id.aty_reg_phone_iv_clear, "field 'atyRegPhoneIvClear'", ImageView.class);
    atyRegPhoneIvClearView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap reaches onViewClicked once. Every listener here forwards
    // the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atyRegSmscodeEt = Utils.findRequiredViewAsType(source, R.id.aty_reg_smscode_et, "field 'atyRegSmscodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_reg_getcode_tv, "field 'atyRegGetcodeTv' and method 'onViewClicked'");
    target.atyRegGetcodeTv = Utils.castView(view, R.id.aty_reg_getcode_tv, "field 'atyRegGetcodeTv'", TextView.class);
    atyRegGetcodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_smscode_iv_clear, "field 'atyRegSmscodeIvClear' and method 'onViewClicked'");
    target.atyRegSmscodeIvClear = Utils.castView(view, R.id.aty_reg_smscode_iv_clear, "field 'atyRegSmscodeIvClear'", ImageView.class);
    atyRegSmscodeIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atyRegPwdEt = Utils.findRequiredViewAsType(source, R.id.aty_reg_pwd_et, "field 'atyRegPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_reg_pwd_iv_clear, "field 'atyRegPwdIvClear' and method 'onViewClicked'");
    target.atyRegPwdIvClear = Utils.castView(view, R.id.aty_reg_pwd_iv_clear, "field 'atyRegPwdIvClear'", ImageView.class);
    atyRegPwdIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_pwd_iv_eye, "field 'atyRegPwdIvEye' and method 'onViewClicked'");
    target.atyRegPwdIvEye = Utils.castView(view, R.id.aty_reg_pwd_iv_eye, "field 'atyRegPwdIvEye'", ImageView.class);
    atyRegPwdIvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_bt, "field 'atyRegBt' and method 'onViewClicked'");
    target.atyRegBt = Utils.castView(view, R.id.aty_reg_bt, "field 'atyRegBt'", Button.class);
    atyRegBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_ll_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.aty_reg_ll_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tvLogin1' and method 'onViewClicked'");
    target.tvLogin1 = Utils.castView(view, R.id.tv_login1, "field 'tvLogin1'", TextView.class);
    tvLogin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back container is looked up only to receive clicks; no activity field is assigned, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "method 'onViewClicked'");
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the instance as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the views after the
    // layout is gone.
    target.commonTitleTvCenter = null;
    target.atyRegPhoneEt = null;
    target.atyRegPhoneIvClear = null;
    target.atyRegSmscodeEt = null;
    target.atyRegGetcodeTv = null;
    target.atyRegSmscodeIvClear = null;
    target.atyRegPwdEt = null;
    target.atyRegPwdIvClear = null;
    target.atyRegPwdIvEye = null;
    target.atyRegBt = null;
    target.tvAgreement = null;
    target.tvLogin1 = null;

    // Listeners are removed through the views kept in this object, because the activity fields
    // above are already null; each reference is dropped after its listener is detached.
    atyRegPhoneIvClearView.setOnClickListener(null);
    atyRegPhoneIvClearView = null;
    atyRegGetcodeTvView.setOnClickListener(null);
    atyRegGetcodeTvView = null;
    atyRegSmscodeIvClearView.setOnClickListener(null);
    atyRegSmscodeIvClearView = null;
    atyRegPwdIvClearView.setOnClickListener(null);
    atyRegPwdIvClearView = null;
    atyRegPwdIvEyeView.setOnClickListener(null);
    atyRegPwdIvEyeView = null;
    atyRegBtView.setOnClickListener(null);
    atyRegBtView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvLogin1View.setOnClickListener(null);
    tvLogin1View = null;
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
