/*
 * Connects HomeFragment's annotated fields to the views under the given root view and wires the
 * search area's click to goSearch. The constructor finds each view by id, requiring every one to
 * exist. It also keeps the search container so that container's listener can be removed later.
 * unbind clears the target reference, nulls each field and detaches that listener; calling it
 * twice throws.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSearch;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Only the search container gets a click handler here; the back container is bound as a plain
    // field.
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // If common_title_ll_search is missing, findRequiredView fails with a message naming both the
    // field and goSearch.
    view = Utils.findRequiredView(source, R.id.common_title_ll_search, "field 'commonTitleLlSearch' and method 'goSearch'");
    target.commonTitleLlSearch = Utils.castView(view, R.id.common_title_ll_search, "field 'commonTitleLlSearch'", RelativeLayout.class);
    viewSearch = view;
    // Rapid repeated taps are filtered by DebouncingOnClickListener before goSearch runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleLlSearch = null;
    target.header = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.blurView = null;
    target.atyCategoryListFab = null;

    // Detaching the listener drops the anonymous listener's hold on the fragment, which it
    // captured through the final target parameter of the constructor.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
