/*
 * Connects UpgradePicActivity to its layout: the two-argument constructor looks up seven views
 * under source by resource id, stores each in the matching activity field, and attaches debounced
 * click listeners that forward to onBack and onSubmit, while unbind reverses all of it. A missing
 * id or a view of the wrong type makes the lookup throw during binding, and unbind may run only
 * once per instance.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.gridview.ScrollableGridView;

public class UpgradePicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null as its already-released marker.
   */
  private UpgradePicActivity target;

  /**
   * The two clickable views are kept here as well so unbind can still remove their listeners after
   * the activity's own fields have been nulled.
   */
  private View commonTitleLlBackView;

  private View atyUpgradePicSubmitView;

  @UiThread
  public UpgradePicActivity_ViewBinding(UpgradePicActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradePicActivity_ViewBinding(final UpgradePicActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes it; the debouncing base drops a repeat tap that arrives before its
    // posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyUpgradePicTip = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_pic_tip, "field 'atyUpgradePicTip'", TextView.class);
    target.atyUpgradePicNum = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_pic_num, "field 'atyUpgradePicNum'", TextView.class);
    target.atyUpgradePicGridview = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_pic_gridview, "field 'atyUpgradePicGridview'", ScrollableGridView.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_pic_submit, "field 'atyUpgradePicSubmit' and method 'onSubmit'");
    target.atyUpgradePicSubmit = Utils.castView(view, R.id.aty_upgrade_pic_submit, "field 'atyUpgradePicSubmit'", Button.class);
    atyUpgradePicSubmitView = view;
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
    UpgradePicActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.atyUpgradePicTip = null;
    target.atyUpgradePicNum = null;
    target.atyUpgradePicGridview = null;
    target.atyUpgradePicSubmit = null;

    // Detaching the listeners breaks the view-to-activity reference the anonymous classes created.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyUpgradePicSubmitView.setOnClickListener(null);
    atyUpgradePicSubmitView = null;
  }
}
