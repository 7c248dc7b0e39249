/*
 * Connects a GoodsShareFriendsFragment to its views: the constructor finds the RecyclerView by id
 * under the source view and assigns it to the fragment's list field. unbind clears that field and
 * clears target, so a second call throws instead of running twice.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class GoodsShareFriendsFragment_ViewBinding implements Unbinder {
  private GoodsShareFriendsFragment target;

  @UiThread
  public GoodsShareFriendsFragment_ViewBinding(GoodsShareFriendsFragment target, View source) {
    this.target = target;

    target.rv_goods_share_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_share_list, "field 'rv_goods_share_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods_share_list = null;
  }
}
