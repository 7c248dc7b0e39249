/*
 * Assigns OrderMyFragment's tab strip and pager fields from the bound root view by id, throwing an
 * exception that names the field if either view is missing or has another type. unbind sets both
 * fields and the target reference to null, so calling it a second time throws
 * IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.PagerSlidingTabStripTwo;

public class OrderMyFragment_ViewBinding implements Unbinder {
  private OrderMyFragment target;

  @UiThread
  public OrderMyFragment_ViewBinding(OrderMyFragment target, View source) {
    this.target = target;

    target.atySecondsKillTabs1 = Utils.findRequiredViewAsType(source, R.id.aty_seconds_kill_tabs1, "field 'atySecondsKillTabs1'", PagerSlidingTabStripTwo.class);
    target.atySecondsKillViewPager = Utils.findRequiredViewAsType(source, R.id.aty_seconds_kill_viewPager, "field 'atySecondsKillViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referring to the fragment.
    this.target = null;

    target.atySecondsKillTabs1 = null;
    target.atySecondsKillViewPager = null;
  }
}
