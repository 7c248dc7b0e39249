/*
 * Binds the views of a RegInviteCodeActivity to its fields and sends their clicks to its
 * onViewClicked method, then undoes both on request. The constructor looks up each view by id
 * under a root view. Views that have a target field are cast to their widget type and stored on
 * the activity. Nine clickable views get a debouncing listener that forwards the clicked view.
 * Those nine are also kept in this object so that unbind can detach their listeners, and unbind
 * may run only once.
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

public class RegInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private RegInviteCodeActivity target;

  /**
   * Each view field like this one holds a view that got a click listener, kept only so unbind can
   * remove that listener; views bound without a listener are not stored here.
   */
  private View view7f0901f8;

  private View view7f0901f6;

  private View view7f090a13;

  private View view7f0909fd;

  private View view7f0909f5;

  private View view7f0909ff;

  private View view7f0909f6;

  private View view7f09033f;

  private View view7f0901f9;

  @UiThread
  public RegInviteCodeActivity_ViewBinding(RegInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegInviteCodeActivity_ViewBinding(final RegInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method that needed it, so the error points at the missing binding.
    view = Utils.findRequiredView(source, R.id.aty_reg_invite_code_iv_clear, "field 'atyRegInviteCodeIvClear' and method 'onViewClicked'");
    target.atyRegInviteCodeIvClear = Utils.castView(view, R.id.aty_reg_invite_code_iv_clear, "field 'atyRegInviteCodeIvClear'", ImageView.class);
    view7f0901f8 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onViewClicked with the clicked view, so the activity
        // has to branch on v's id to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.atyRegInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_et, "field 'atyRegInviteCodeEt'", EditText.class);
    target.atyRegInviteCodeUserHead = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_user_head, "field 'atyRegInviteCodeUserHead'", ImageView.class);
    target.atyRegInviteCodeUserNickname = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_user_nickname, "field 'atyRegInviteCodeUserNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_reg_invite_code_check_bt, "field 'atyRegInviteCodeCheckBt' and method 'onViewClicked'");
    target.atyRegInviteCodeCheckBt = Utils.castView(view, R.id.aty_reg_invite_code_check_bt, "field 'atyRegInviteCodeCheckBt'", Button.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // Bound as a plain View without a cast, so any widget type under this id is accepted.
    target.atyRegInviteCodeRl = Utils.findRequiredView(source, R.id.aty_reg_invite_code_rl, "field 'atyRegInviteCodeRl'");
    view = Utils.findRequiredView(source, R.id.tv_tiaokuan, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_tiaokuan, "field 'tvAgreement'", TextView.class);
    view7f090a13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_code, "field 'tvNoCode' and method 'onViewClicked'");
    target.tvNoCode = Utils.castView(view, R.id.tv_no_code, "field 'tvNoCode'", TextView.class);
    view7f0909fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tvLogin1' and method 'onViewClicked'");
    target.tvLogin1 = Utils.castView(view, R.id.tv_login1, "field 'tvLogin1'", TextView.class);
    view7f0909f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_code, "field 'tvOtherCode' and method 'onViewClicked'");
    target.tvOtherCode = Utils.castView(view, R.id.tv_other_code, "field 'tvOtherCode'", TextView.class);
    view7f0909ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login2, "field 'tvLogin2' and method 'onViewClicked'");
    target.tvLogin2 = Utils.castView(view, R.id.tv_login2, "field 'tvLogin2'", TextView.class);
    view7f0909f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no field on the target and only gets a listener, so this object holds the only
    // reference to it; the qrcode view below is handled the same way.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "method 'onViewClicked'");
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_reg_invite_code_iv_qrcode, "method 'onViewClicked'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegInviteCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so even if a later step throws, any further call
    // still hits the guard above.
    this.target = null;

    // Drops the activity's references to the bound views, so reading these fields after unbind
    // yields null.
    target.atyRegInviteCodeIvClear = null;
    target.atyRegInviteCodeEt = null;
    target.atyRegInviteCodeUserHead = null;
    target.atyRegInviteCodeUserNickname = null;
    target.atyRegInviteCodeCheckBt = null;
    target.commonTitleTvCenter = null;
    target.atyRegInviteCodeRl = null;
    target.tvAgreement = null;
    target.tvNoCode = null;
    target.tvLogin1 = null;
    target.tvOtherCode = null;
    target.tvLogin2 = null;

    // Removing each listener cuts the link from the view back to the activity, because every
    // anonymous listener captures target.
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f090a13.setOnClickListener(null);
    view7f090a13 = null;
    view7f0909fd.setOnClickListener(null);
    view7f0909fd = null;
    view7f0909f5.setOnClickListener(null);
    view7f0909f5 = null;
    view7f0909ff.setOnClickListener(null);
    view7f0909ff = null;
    view7f0909f6.setOnClickListener(null);
    view7f0909f6 = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    // The last stored view is released the same way as the others, so after unbind this object
    // holds no views and no target.
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
  }
}
