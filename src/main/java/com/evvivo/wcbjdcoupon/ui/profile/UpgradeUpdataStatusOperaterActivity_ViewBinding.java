/*
 * Connects the activity's views and click handlers by resource ID, and later undoes that. The
 * constructor looks up each view under a source root, fails when one is absent or has the wrong
 * type, and stores it in the activity's field. For five clickable views it also keeps its own
 * reference and attaches a debouncing listener that forwards to the activity's handler. unbind
 * nulls the activity's fields, removes those five listeners and drops its references; it may run
 * only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class UpgradeUpdataStatusOperaterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UpgradeUpdataStatusOperaterActivity target;

  /**
   * This field and the four view fields after it are kept only so unbind can remove the click
   * listeners attached to those views.
   */
  private View downloadConcractView;

  private View tip1View;

  private View tip2View;

  private View submitView;

  private View backView;

  @UiThread
  public UpgradeUpdataStatusOperaterActivity_ViewBinding(
      UpgradeUpdataStatusOperaterActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeUpdataStatusOperaterActivity_ViewBinding(
      final UpgradeUpdataStatusOperaterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the ID is not found or the
    // view has another type.
    target.fgProfileHeadIv = Utils.findRequiredViewAsType(source, R.id.fgProfile_Head_iv, "field 'fgProfileHeadIv'", RelativeLayout.class);
    // Clickable views are first found as plain View, so the same reference can receive a listener
    // and also be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_the_operater_download_concract, "field 'atyUpgradeTheOperaterDownloadConcract' and method 'downLoad'");
    target.atyUpgradeTheOperaterDownloadConcract = Utils.castView(view, R.id.aty_upgrade_the_operater_download_concract, "field 'atyUpgradeTheOperaterDownloadConcract'", TextView.class);
    downloadConcractView = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap calls
    // downLoad only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downLoad(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_the_operater_tip1, "field 'atyUpgradeTheOperaterTip1' and method 'tip1'");
    target.atyUpgradeTheOperaterTip1 = Utils.castView(view, R.id.aty_upgrade_the_operater_tip1, "field 'atyUpgradeTheOperaterTip1'", TextView.class);
    tip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tip1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_upgrade_the_operater_tip2, "field 'atyUpgradeTheOperaterTip2' and method 'tip2'");
    target.atyUpgradeTheOperaterTip2 = Utils.castView(view, R.id.aty_upgrade_the_operater_tip2, "field 'atyUpgradeTheOperaterTip2'", TextView.class);
    tip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tip2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paty_upgrade_the_operater_submit, "field 'patyUpgradeTheOperaterSubmit' and method 'onSubmit'");
    target.patyUpgradeTheOperaterSubmit = Utils.castView(view, R.id.paty_upgrade_the_operater_submit, "field 'patyUpgradeTheOperaterSubmit'", Button.class);
    submitView = view;
    // A fast double tap on submit likewise opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyUpgradeTheOperaterTip3 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_the_operater_tip3, "field 'atyUpgradeTheOperaterTip3'", TextView.class);
    target.activityUpgradeTheOperaterSucces = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_the_operater_succes, "field 'activityUpgradeTheOperaterSucces'", LinearLayout.class);
    target.activityUpgradeTheOperaterSubmit = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_the_operater_submit, "field 'activityUpgradeTheOperaterSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeUpdataStatusOperaterActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released once the binding is undone.
    target.fgProfileHeadIv = null;
    target.atyUpgradeTheOperaterDownloadConcract = null;
    target.checkBox = null;
    target.atyUpgradeTheOperaterTip1 = null;
    target.atyUpgradeTheOperaterTip2 = null;
    target.patyUpgradeTheOperaterSubmit = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyUpgradeTheOperaterTip3 = null;
    target.activityUpgradeTheOperaterSucces = null;
    target.activityUpgradeTheOperaterSubmit = null;

    // Removing each listener stops the views from holding the anonymous listeners, which in turn
    // reference the activity.
    downloadConcractView.setOnClickListener(null);
    downloadConcractView = null;
    tip1View.setOnClickListener(null);
    tip1View = null;
    tip2View.setOnClickListener(null);
    tip2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
