/*
 * Connects OrderDetailItemFragment to its inflated view. The constructor finds each of the five
 * annotated views by id and stores it on the fragment, throwing if one is missing, and unbind
 * nulls them again. There are no click handlers, so nothing else is held.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class OrderDetailItemFragment_ViewBinding implements Unbinder {
  private OrderDetailItemFragment target;

  public OrderDetailItemFragment_ViewBinding(OrderDetailItemFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.fragmentOrderDetailListLv = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_list_lv, "field 'fragmentOrderDetailListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.fgOrderDetailNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_order_detail_no_result_tip, "field 'fgOrderDetailNoResultTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailItemFragment target = this.target;
    // A second unbind throws, so onDestroyView must call it exactly once per binding made in
    // onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.fragmentOrderDetailListLv = null;
    // Once this is null, the response handlers that check refreshLayout skip their refresh
    // updates.
    target.refreshLayout = null;
    target.blurView = null;
    target.fgOrderDetailNoResultTip = null;
  }
}
