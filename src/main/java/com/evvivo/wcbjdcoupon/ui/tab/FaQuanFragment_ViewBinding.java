/*
 * Binds FaQuanFragment's SlidingTabLayout and ViewPager from its root view; each lookup throws if
 * its id is missing. unbind() nulls both fields once.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FaQuanFragment_ViewBinding implements Unbinder {
  private FaQuanFragment target;

  @UiThread
  public FaQuanFragment_ViewBinding(FaQuanFragment target, View source) {
    this.target = target;

    target.faquanTabLayout = Utils.findRequiredViewAsType(source, R.id.faquan_tab_layout, "field 'faquanTabLayout'", SlidingTabLayout.class);
    target.faquanViewPager = Utils.findRequiredViewAsType(source, R.id.faquan_view_pager, "field 'faquanViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaQuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the fields null, which is one of the states FaQuanFragment.onMessageStickyEvent
    // checks for before switching tabs.
    target.faquanTabLayout = null;
    target.faquanViewPager = null;
  }
}
