/*
 * Looks up the five views of SearchOneFragment's layout by id and stores them in the fragment's
 * fields, failing at once if any is missing or has the wrong type. unbind() nulls them again and
 * can run only once; the fragment calls it from onDestroyView.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class SearchOneFragment_ViewBinding implements Unbinder {
  private SearchOneFragment target;

  public SearchOneFragment_ViewBinding(SearchOneFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.atySearchNewListLv = Utils.findRequiredViewAsType(source, R.id.aty_search_new_list_lv, "field 'atySearchNewListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchOneFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.atySearchNewListLv = null;
    target.refreshLayout = null;
    target.blurView = null;
    target.atySearchNoResultTip = null;
  }
}
