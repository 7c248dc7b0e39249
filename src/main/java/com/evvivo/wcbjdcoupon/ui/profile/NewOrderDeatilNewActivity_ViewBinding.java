/*
 * Connects NewOrderDeatilNewActivity's annotated fields to views in its layout, and sends clicks
 * on the back icon to OnBack. Each lookup fails with an exception naming the field or method when
 * the layout lacks the required id. unbind reverses this: it clears the fields, detaches the click
 * listener, and can run only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class NewOrderDeatilNewActivity_ViewBinding implements Unbinder {
  private NewOrderDeatilNewActivity target;

  /**
   * Keeps the back icon view so unbind can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view7f0904bc;

  @UiThread
  public NewOrderDeatilNewActivity_ViewBinding(NewOrderDeatilNewActivity target) {
    // With only the activity given, views are searched for under its window's decor view, which
    // covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderDeatilNewActivity_ViewBinding(final NewOrderDeatilNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.orderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'orderTabLayout'", SlidingTabLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBack'");
    view7f0904bc = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so OnBack is not run twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderDeatilNewActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTabLayout = null;
    target.commonTitleTvCenter = null;
    target.viewpager = null;

    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
  }
}
