/*
 * Connects UpdateNicknameActivity's annotated fields to views found in the layout and routes
 * clicks on the back bar, delete area and submit button to onBack, onDel and onSubmit. The
 * two-argument constructor does every lookup, and the one-argument form searches the window's
 * decor view. unbind undoes this wiring and may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class UpdateNicknameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private UpdateNicknameActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View commonTitleLlBackView;
  private View reportUpdateNicknameLlDelView;
  private View reportUpdateNicknameBtSubmitView;

  @UiThread
  public UpdateNicknameActivity_ViewBinding(UpdateNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNicknameActivity_ViewBinding(final UpdateNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Found as a plain View first because the same instance both fills the field and receives the
    // click listener; the description string names both for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Debounced listener, so a rapid second tap is dropped instead of calling onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.reportUpdateNicknameEt = Utils.findRequiredViewAsType(source, R.id.report_update_nickname_et, "field 'reportUpdateNicknameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_update_nickname_ll_del, "field 'reportUpdateNicknameLlDel' and method 'onDel'");
    target.reportUpdateNicknameLlDel = Utils.castView(view, R.id.report_update_nickname_ll_del, "field 'reportUpdateNicknameLlDel'", LinearLayout.class);
    reportUpdateNicknameLlDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_update_nickname_bt_submit, "field 'reportUpdateNicknameBtSubmit' and method 'onSubmit'");
    target.reportUpdateNicknameBtSubmit = Utils.castView(view, R.id.report_update_nickname_bt_submit, "field 'reportUpdateNicknameBtSubmit'", Button.class);
    reportUpdateNicknameBtSubmitView = view;
    // The same debounced pattern, so a double tap on submit does not call onSubmit twice in quick
    // succession.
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
    UpdateNicknameActivity target = this.target;
    // A second call to unbind throws here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.reportUpdateNicknameEt = null;
    target.reportUpdateNicknameLlDel = null;
    target.reportUpdateNicknameBtSubmit = null;

    // Listeners are removed so the views no longer keep the activity reachable through the
    // anonymous listener classes.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    reportUpdateNicknameLlDelView.setOnClickListener(null);
    reportUpdateNicknameLlDelView = null;
    reportUpdateNicknameBtSubmitView.setOnClickListener(null);
    reportUpdateNicknameBtSubmitView = null;
  }
}
