/*
 * Binds the views of a CookieWebviewActivity to its fields and sends clicks on five of them to the
 * activity's handler methods, using Butter Knife helpers. The constructor finds each view by id
 * under the source view, casts it, and stores it in the target's field. For clickable views it
 * also keeps a private reference so unbind can remove the listener later. unbind clears
 * everything, and calling it a second time throws.
 */
package com.evvivo.wcbjdcoupon.ui.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CookieWebviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings are
   * already cleared, which the guard in unbind checks.
   */
  private CookieWebviewActivity target;

  /**
   * This and the four fields below are kept separately because unbind nulls the target's fields
   * before it removes the listeners, so it cannot reach the views through the target.
   */
  private View commonTitleIvBackView;

  private View commonTitleIvCloseView;

  private View commonTitleIvReloadView;

  private View commonTitleIvShareMoneyView;

  private View baseWebGoJdView;

  @UiThread
  public CookieWebviewActivity_ViewBinding(CookieWebviewActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CookieWebviewActivity_ViewBinding(final CookieWebviewActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message if the id is missing. It names both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.common_title_iv_back, "field 'commonTitleIvBack' and method 'goBack'");
    target.commonTitleIvBack = Utils.castView(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    commonTitleIvBackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no reference is kept
    // because nothing needs detaching.
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_close, "field 'commonTitleIvClose' and method 'onClose'");
    target.commonTitleIvClose = Utils.castView(view, R.id.common_title_iv_close, "field 'commonTitleIvClose'", ImageView.class);
    commonTitleIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    target.commonTitleLlClose = Utils.findRequiredViewAsType(source, R.id.common_title_ll_close, "field 'commonTitleLlClose'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_reload, "field 'commonTitleIvReload' and method 'goReLoad'");
    target.commonTitleIvReload = Utils.castView(view, R.id.common_title_iv_reload, "field 'commonTitleIvReload'", ImageView.class);
    commonTitleIvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReLoad(p0);
      }
    });
    target.commonTitleLlReload = Utils.findRequiredViewAsType(source, R.id.common_title_ll_reload, "field 'commonTitleLlReload'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_share_money, "field 'commonTitleIvShareMoney' and method 'goShare'");
    target.commonTitleIvShareMoney = Utils.castView(view, R.id.common_title_iv_share_money, "field 'commonTitleIvShareMoney'", ImageView.class);
    commonTitleIvShareMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_web_gojd, "field 'baseWebGoJd' and method 'goJd'");
    target.baseWebGoJd = Utils.castView(view, R.id.base_web_gojd, "field 'baseWebGoJd'", FrameLayout.class);
    baseWebGoJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goJd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CookieWebviewActivity target = this.target;
    // Stops a second unbind from running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields means the activity no longer holds the view tree once the
    // binding ends.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleIvClose = null;
    target.commonTitleLlClose = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvReload = null;
    target.commonTitleLlReload = null;
    target.container = null;
    target.commonTitleIvShareMoney = null;
    target.baseWebGoJd = null;

    // Removing each listener drops the anonymous listener, which captures the activity through its
    // final target parameter.
    commonTitleIvBackView.setOnClickListener(null);
    commonTitleIvBackView = null;
    commonTitleIvCloseView.setOnClickListener(null);
    commonTitleIvCloseView = null;
    commonTitleIvReloadView.setOnClickListener(null);
    commonTitleIvReloadView = null;
    commonTitleIvShareMoneyView.setOnClickListener(null);
    commonTitleIvShareMoneyView = null;
    baseWebGoJdView.setOnClickListener(null);
    baseWebGoJdView = null;
  }
}
