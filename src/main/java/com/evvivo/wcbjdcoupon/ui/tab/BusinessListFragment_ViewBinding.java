/*
 * Fills the RecyclerView field of a BusinessListFragment from a root view, then sets it back to
 * null on unbind. A second unbind call throws.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class BusinessListFragment_ViewBinding implements Unbinder {
  private BusinessListFragment target;

  @UiThread
  public BusinessListFragment_ViewBinding(BusinessListFragment target, View source) {
    this.target = target;

    // Throws if rv_goods_list is missing from the source view or is not a RecyclerView.
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessListFragment target = this.target;
    // After the first unbind, target is null, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods_list = null;
  }
}
