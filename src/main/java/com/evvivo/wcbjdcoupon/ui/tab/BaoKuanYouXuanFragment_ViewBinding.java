/*
 * Binds BaoKuanYouXuanFragment's tab strip and ViewPager from its root view and nulls them in
 * unbind(). It uses the same ids as OrderFragment_ViewBinding, and each binding resolves them
 * within its own fragment's root.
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

public class BaoKuanYouXuanFragment_ViewBinding implements Unbinder {
  private BaoKuanYouXuanFragment target;

  @UiThread
  public BaoKuanYouXuanFragment_ViewBinding(BaoKuanYouXuanFragment target, View source) {
    this.target = target;

    target.business_tab_layout = Utils.findRequiredViewAsType(source, R.id.business_tab_layout, "field 'business_tab_layout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoKuanYouXuanFragment target = this.target;
    // Throws IllegalStateException if the binding was already cleared, because the first call
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business_tab_layout = null;
    target.viewpager = null;
  }
}
