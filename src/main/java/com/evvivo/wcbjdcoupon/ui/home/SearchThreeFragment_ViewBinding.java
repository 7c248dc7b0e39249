/*
 * Connects SearchThreeFragment's annotated view fields to the inflated layout and is created
 * through ButterKnife.bind in onCreateView. The constructor finds each id in source and casts it
 * to the field's type; findRequiredViewAsType throws, naming the field, if a view is missing or of
 * another type. unbind sets every field back to null and forgets target, so it can succeed only
 * once.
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

public class SearchThreeFragment_ViewBinding implements Unbinder {
  private SearchThreeFragment target;

  public SearchThreeFragment_ViewBinding(SearchThreeFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.atySearchNewListLv = Utils.findRequiredViewAsType(source, R.id.aty_search_new_list_lv, "field 'atySearchNewListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchThreeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.atySearchNewListLv = null;
    target.refreshLayout = null;
    target.blurView = null;
    target.atySearchNoResultTip = null;
  }
}
