/*
 * Binds the views of SearchNewActivity's layout into the activity's fields with ButterKnife's
 * Utils lookups, each of which throws if its id is missing or the view has the wrong type. The
 * back container also gets a click listener that forwards to target.onBack. unbind() later nulls
 * every bound field and detaches that listener, so a binding is constructed once and unbound at
 * most once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class SearchNewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so it knows which activity to clear; once it is null the binding counts as
   * spent.
   */
  private SearchNewActivity target;

  private View commonTitleLlBackView;

  public SearchNewActivity_ViewBinding(final SearchNewActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The back container is looked up once and serves both as the typed field and as the click
    // source; the raw view is also kept in commonTitleLlBackView so unbind() can remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener drops repeated clicks delivered in quick succession, so a fast
    // double tap reaches onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atySearchNewTablayout = Utils.findRequiredViewAsType(source, R.id.aty_search_new_tablayout, "field 'atySearchNewTablayout'", SlidingTabLayout.class);
    target.atySearchNewVp = Utils.findRequiredViewAsType(source, R.id.aty_search_new_vp, "field 'atySearchNewVp'", ViewPager.class);
    target.atySearchNewLlTablayout = Utils.findRequiredViewAsType(source, R.id.aty_search_new_ll_tablayout, "field 'atySearchNewLlTablayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchNewActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atySearchNewTablayout = null;
    target.atySearchNewVp = null;
    target.atySearchNewLlTablayout = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
