/*
 * Looks up each of OrderItemOneFragment's six annotated view fields in the given root view by
 * resource id and assigns them in the constructor, then sets them all to null in unbind.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the layout bound in onCreateView must contain every id. unbind also clears the
 * target reference, so a second unbind throws IllegalStateException. The fragment's null checks on
 * refreshLayout and atyOrderListFab rely on these fields being reset.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class OrderItemOneFragment_ViewBinding implements Unbinder {
  private OrderItemOneFragment target;

  @UiThread
  public OrderItemOneFragment_ViewBinding(OrderItemOneFragment target, View source) {
    this.target = target;

    target.atyOrderItemListview = Utils.findRequiredViewAsType(source, R.id.aty_order_item_listview, "field 'atyOrderItemListview'", ListView.class);
    target.atyOrderListFab = Utils.findRequiredViewAsType(source, R.id.aty_order_list_fab, "field 'atyOrderListFab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.layoutCommonNoMoredataTip = Utils.findRequiredViewAsType(source, R.id.layout_common_no_moredata_tip, "field 'layoutCommonNoMoredataTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops referring to the fragment.
    this.target = null;

    target.atyOrderItemListview = null;
    target.atyOrderListFab = null;
    target.refreshLayout = null;
    target.fgCommunityNoResultTip = null;
    target.commonTitleTvCenter = null;
    target.layoutCommonNoMoredataTip = null;
  }
}
