/*
 * Binds the six CommunityFragment view fields to views of an inflated layout and clears them
 * again. ButterKnife.bind(fragment, view) locates this class by its name and calls the
 * constructor, and the fragment calls unbind on the returned object when its view is destroyed. No
 * listeners are attached, so unbinding only nulls fields.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.NoScrollViewPager;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks any of these ids or holds a view of another
    // class there, so the inflated layout must define all six.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.community_vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Target is nulled before the fields, so a repeat call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.vpHomePager = null;
    target.slidingTabLayout = null;
  }
}
