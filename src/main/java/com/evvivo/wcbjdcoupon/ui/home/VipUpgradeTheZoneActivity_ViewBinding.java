/*
 * Connects VipUpgradeTheZoneActivity's annotated fields to views in its layout and routes the back
 * button's clicks to onBack. The constructor looks up each required view by id and casts it to the
 * field's type. The back view is kept in its own field so that unbind can remove its listener.
 * unbind clears all the view fields and the listener, and calling it a second time throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class VipUpgradeTheZoneActivity_ViewBinding implements Unbinder {
  private VipUpgradeTheZoneActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public VipUpgradeTheZoneActivity_ViewBinding(VipUpgradeTheZoneActivity target) {
    // This constructor searches for views from the window's decor view, so every view in the
    // activity's tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipUpgradeTheZoneActivity_ViewBinding(final VipUpgradeTheZoneActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The back view is looked up once and used for both the field and the click listener. The
    // message names both so that a failed lookup can be traced.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener ignores quick repeated taps, so onBack does not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.activityVipUpgradeGridview = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_gridview, "field 'activityVipUpgradeGridview'", GridView.class);
    target.fgHomeObservablescrollview = Utils.findRequiredViewAsType(source, R.id.fg_home_observablescrollview, "field 'fgHomeObservablescrollview'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUpgradeTheZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.activityVipUpgradeGridview = null;
    target.fgHomeObservablescrollview = null;
    target.refreshLayout = null;

    // The listener is removed so that the view no longer calls back into an activity that has been
    // unbound.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
