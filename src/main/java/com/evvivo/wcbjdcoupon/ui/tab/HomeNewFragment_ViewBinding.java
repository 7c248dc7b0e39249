/*
 * Binds a HomeNewFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each view by resource id in the source view, casts it to the
 * field's type and assigns it to the target. The search row also gets a click listener that calls
 * goSearch. unbind is meant to run once, after the constructor: it nulls every field the
 * constructor set, detaches the listener and drops its own references, and a second call throws
 * IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; null after unbind, which marks the bindings as
   * cleared.
   */
  private HomeNewFragment target;

  /**
   * The only view given a listener here, kept so unbind can detach that listener.
   */
  private View searchView;

  /**
   * Every id below must exist in source with a compatible type, or the Utils lookup throws. The
   * quoted description string names the field in that error.
   */
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // Looked up and cast in two steps because this one view serves both as a field and as a click
    // target. The description names both, so a missing id points at the field and at goSearch.
    view = Utils.findRequiredView(source, R.id.common_title_ll_search, "field 'commonTitleLlSearch' and method 'goSearch'");
    target.commonTitleLlSearch = Utils.castView(view, R.id.common_title_ll_search, "field 'commonTitleLlSearch'", RelativeLayout.class);
    searchView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls goSearch once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    // The lookups from here on attach no listeners; each is still required, so any missing id
    // aborts the whole binding.
    target.fgHomeNewGridviewCategory = Utils.findRequiredViewAsType(source, R.id.fg_home_new_gridview_category, "field 'fgHomeNewGridviewCategory'", GridView.class);
    target.fgHomeNewItemTwoAIv = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_a_iv, "field 'fgHomeNewItemTwoAIv'", ImageView.class);
    target.fgHomeNewItemTwoARl = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_a_rl, "field 'fgHomeNewItemTwoARl'", RelativeLayout.class);
    target.fgHomeNewItemTwoBIv = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_b_iv, "field 'fgHomeNewItemTwoBIv'", ImageView.class);
    target.fgHomeNewItemTwoBRl = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_b_rl, "field 'fgHomeNewItemTwoBRl'", RelativeLayout.class);
    target.fgHomeNewItemTwoCIv = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_c_iv, "field 'fgHomeNewItemTwoCIv'", ImageView.class);
    target.fgHomeNewItemTwoCRl = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_c_rl, "field 'fgHomeNewItemTwoCRl'", RelativeLayout.class);
    target.fgHomeNewGridviewRecommendedGoods = Utils.findRequiredViewAsType(source, R.id.fg_home_new_gridview_recommended_goods, "field 'fgHomeNewGridviewRecommendedGoods'", GridView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", LoopViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", CircleIndicator.class);
    target.fgHomeNewItemTwoDIv = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_d_iv, "field 'fgHomeNewItemTwoDIv'", ImageView.class);
    target.fgHomeNewItemTwoDRl = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_d_rl, "field 'fgHomeNewItemTwoDRl'", RelativeLayout.class);
    target.fgHomeNewItemTwoEIv = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_e_iv, "field 'fgHomeNewItemTwoEIv'", ImageView.class);
    target.fgHomeNewItemTwoERl = Utils.findRequiredViewAsType(source, R.id.fg_home_new_item_two_e_rl, "field 'fgHomeNewItemTwoERl'", RelativeLayout.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.fgHomeObservablescrollview = Utils.findRequiredViewAsType(source, R.id.fg_home_observablescrollview, "field 'fgHomeObservablescrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // fails at the null check instead of clearing twice.
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the fragment object itself may live on.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleLlSearch = null;
    target.fgHomeNewGridviewCategory = null;
    target.fgHomeNewItemTwoAIv = null;
    target.fgHomeNewItemTwoARl = null;
    target.fgHomeNewItemTwoBIv = null;
    target.fgHomeNewItemTwoBRl = null;
    target.fgHomeNewItemTwoCIv = null;
    target.fgHomeNewItemTwoCRl = null;
    target.fgHomeNewGridviewRecommendedGoods = null;
    target.header = null;
    target.refreshLayout = null;
    target.blurView = null;
    target.bannerViewpager = null;
    target.bannerIndicator = null;
    target.fgHomeNewItemTwoDIv = null;
    target.fgHomeNewItemTwoDRl = null;
    target.fgHomeNewItemTwoEIv = null;
    target.fgHomeNewItemTwoERl = null;
    target.atyCategoryListFab = null;
    target.fgHomeObservablescrollview = null;

    // The listener is removed before the reference is dropped, because the listener captures
    // target and would otherwise keep the fragment reachable from the view.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
