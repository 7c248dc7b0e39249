/*
 * Connects SearchFragment's annotated fields and its delete button to views found by id in the
 * inflated layout. unbind() then drops those references again.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Keeps the delete button so unbind() can remove its click listener.
   */
  private View view7f09020a;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is absent or the view
    // has another type.
    target.atySearchHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.aty_search_history_flowlayout, "field 'atySearchHistoryFlowlayout'", TagFlowLayout.class);
    target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
    target.atySearchHotFlowlayout = Utils.findRequiredViewAsType(source, R.id.aty_search_hot_flowlayout, "field 'atySearchHotFlowlayout'", TagFlowLayout.class);
    target.atySearchIvTip = Utils.findRequiredViewAsType(source, R.id.aty_search_iv_tip, "field 'atySearchIvTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aty_search_history_del, "method 'onDelSqlite'");
    view7f09020a = view;
    // The debouncing listener drops clicks that follow too closely, so a fast double tap runs
    // onDelSqlite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelSqlite(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind() call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atySearchHistoryFlowlayout = null;
    target.atySearchNoResultTip = null;
    target.atySearchHotFlowlayout = null;
    target.atySearchIvTip = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbinding.
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
