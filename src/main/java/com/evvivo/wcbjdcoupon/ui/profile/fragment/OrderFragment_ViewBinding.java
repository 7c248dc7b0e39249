/*
 * Binds OrderFragment's SlidingTabLayout and ViewPager from the fragment's root view and nulls
 * both in unbind(); neither view gets a click handler.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

/**
 * Also serves OrderOtherFragment, which has no binding of its own: ButterKnife falls back to the
 * superclass binding.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * There is only a root-view constructor, so pass the fragment's inflated view; both lookups
   * throw if that view lacks the ids.
   */
  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.business_tab_layout = Utils.findRequiredViewAsType(source, R.id.business_tab_layout, "field 'business_tab_layout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business_tab_layout = null;
    target.viewpager = null;
  }
}
