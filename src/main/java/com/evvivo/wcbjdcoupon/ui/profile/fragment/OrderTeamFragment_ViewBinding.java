/*
 * Connects the two pager views in OrderTeamFragment's layout to its fields by view id. The
 * constructor fails if either view is missing or has the wrong type. unbind nulls both fields and
 * drops the target, so each binding can be unbound only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.PagerSlidingTabStrip;

public class OrderTeamFragment_ViewBinding implements Unbinder {
  private OrderTeamFragment target;

  @UiThread
  public OrderTeamFragment_ViewBinding(OrderTeamFragment target, View source) {
    this.target = target;

    target.atySecondsKillTabs1 = Utils.findRequiredViewAsType(source, R.id.aty_seconds_kill_tabs1, "field 'atySecondsKillTabs1'", PagerSlidingTabStrip.class);
    target.atySecondsKillViewPager = Utils.findRequiredViewAsType(source, R.id.aty_seconds_kill_viewPager, "field 'atySecondsKillViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTeamFragment target = this.target;
    // The target is cleared just below, so a repeated unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atySecondsKillTabs1 = null;
    target.atySecondsKillViewPager = null;
  }
}
