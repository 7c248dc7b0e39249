/*
 * Binds the eight row views of OrderListAdapter.ViewHolder from an inflated row and later releases
 * them. The constructor looks up each view by id and stores it in the holder's matching field, and
 * unbind sets the same eight fields back to null. The holder keeps these references only between
 * the two calls, and unbind can run only once per instance.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is not in source or the view
    // is not of the given class. So the row layout must contain all eight ids, each with the
    // matching view type.
    target.adapterOrderDetailsOrderNum = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_orderNum, "field 'adapterOrderDetailsOrderNum'", TextView.class);
    target.adapterOrderDetailsPlusVip = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_plus_vip, "field 'adapterOrderDetailsPlusVip'", TextView.class);
    target.adapterOrderDetailsOrderTime = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_orderTime, "field 'adapterOrderDetailsOrderTime'", TextView.class);
    target.adapterOrderDetailsEndtime = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_endtime, "field 'adapterOrderDetailsEndtime'", TextView.class);
    target.adapterOrderDetailsBigState = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_bigState, "field 'adapterOrderDetailsBigState'", TextView.class);
    target.adapterOrderDetailsAllYongjin = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_all_yongjin, "field 'adapterOrderDetailsAllYongjin'", TextView.class);
    target.adapterOrderDetailsBottomRoot = Utils.findRequiredViewAsType(source, R.id.adapter_order_details_bottom_root, "field 'adapterOrderDetailsBottomRoot'", LinearLayout.class);
    target.adapterCategoryListThethirdGridviewLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_list_thethird_gridview_ll, "field 'adapterCategoryListThethirdGridviewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above instead
    // of touching an already released holder.
    this.target = null;

    target.adapterOrderDetailsOrderNum = null;
    target.adapterOrderDetailsPlusVip = null;
    target.adapterOrderDetailsOrderTime = null;
    target.adapterOrderDetailsEndtime = null;
    target.adapterOrderDetailsBigState = null;
    target.adapterOrderDetailsAllYongjin = null;
    target.adapterOrderDetailsBottomRoot = null;
    target.adapterCategoryListThethirdGridviewLl = null;
  }
}
