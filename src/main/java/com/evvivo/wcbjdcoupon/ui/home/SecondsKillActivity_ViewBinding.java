/*
 * Binds SecondsKillActivity's title-bar, tab-strip and ViewPager fields to views looked up by ID
 * under a root view. The back container is also wired so that a click calls OnBack. Each lookup
 * uses a required find, so a missing ID stops binding with an exception. unbind clears every field
 * it assigned and detaches the click listener. It may run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.PagerSlidingTabStrip;

public class SecondsKillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is nulled on the first unbind, which is how
   * a second unbind is detected.
   */
  private SecondsKillActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target's field for the
   * same view has been set to null.
   */
  private View commonTitleLlBackView;

  @UiThread
  public SecondsKillActivity_ViewBinding(SecondsKillActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondsKillActivity_ViewBinding(final SecondsKillActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // One lookup serves both the field and the click wiring; the description string names both so
    // a missing view is reported for each use.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of clicks triggers OnBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atySecondsKillTabs = Utils.findRequiredViewAsType(source, R.id.aty_seconds_kill_tabs1, "field 'atySecondsKillTabs'", PagerSlidingTabStrip.class);
    target.atySecondsKillViewPager = Utils.findRequiredViewAsType(source, R.id.aty_seconds_kill_viewPager, "field 'atySecondsKillViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondsKillActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atySecondsKillTabs = null;
    target.atySecondsKillViewPager = null;

    // Dropping the listener releases the anonymous class, which captures target.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
