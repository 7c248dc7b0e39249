/*
 * Binds SearchActivity's views and click handlers from a root view. Each id is looked up as
 * required, cast and stored in the activity's fields. Three clickable views get debounced
 * listeners that call onSearchDel, onBack and onSearch. The clicked views are kept here so unbind
 * can detach their listeners. unbind nulls the activity fields and listeners, and a second call
 * throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewAtySearchIvDel;

  private View viewAtySearchLlBack;

  private View viewAtySearchLlSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.atySearchEt = Utils.findRequiredViewAsType(source, R.id.aty_search_et, "field 'atySearchEt'", AutoCompleteTextView.class);
    // The delete view is both a field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.aty_search_iv_del, "field 'atySearchIvDel' and method 'onSearchDel'");
    target.atySearchIvDel = Utils.castView(view, R.id.aty_search_iv_del, "field 'atySearchIvDel'", RelativeLayout.class);
    viewAtySearchIvDel = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onSearchDel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchDel(v);
      }
    });
    target.business_tab_layout = Utils.findRequiredViewAsType(source, R.id.business_tab_layout, "field 'business_tab_layout'", SlidingTabLayout.class);
    target.vp_search_view = Utils.findRequiredViewAsType(source, R.id.vp_search_view, "field 'vp_search_view'", ViewPager.class);
    // The back and search views are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.aty_search_ll_back, "method 'onBack'");
    viewAtySearchLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_search_ll_search, "method 'onSearch'");
    viewAtySearchLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atySearchEt = null;
    target.atySearchIvDel = null;
    target.business_tab_layout = null;
    target.vp_search_view = null;

    viewAtySearchIvDel.setOnClickListener(null);
    viewAtySearchIvDel = null;
    viewAtySearchLlBack.setOnClickListener(null);
    viewAtySearchLlBack = null;
    viewAtySearchLlSearch.setOnClickListener(null);
    viewAtySearchLlSearch = null;
  }
}
