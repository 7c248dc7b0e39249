/*
 * Fills the three view fields of a BangdanFragment from a root view and later sets them back to
 * null. The binding keeps the fragment until unbind runs, and unbind works only once.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class BangdanFragment_ViewBinding implements Unbinder {
  private BangdanFragment target;

  @UiThread
  public BangdanFragment_ViewBinding(BangdanFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view found there is of another type.
    target.top_title_tab_layout = Utils.findRequiredViewAsType(source, R.id.top_title_tab_layout, "field 'top_title_tab_layout'", CommonTabLayout.class);
    target.platform_tab_layout = Utils.findRequiredViewAsType(source, R.id.platform_tab_layout, "field 'platform_tab_layout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangdanFragment target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later unbind call hits the check above.
    this.target = null;

    target.top_title_tab_layout = null;
    target.platform_tab_layout = null;
    target.viewpager = null;
  }
}
