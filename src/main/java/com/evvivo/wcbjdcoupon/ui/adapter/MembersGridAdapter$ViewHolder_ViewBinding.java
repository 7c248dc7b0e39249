/*
 * Binds the three child views of a members grid row to the fields of its view holder, and clears
 * those fields again on unbind.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class MembersGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MembersGridAdapter.ViewHolder target;

  @UiThread
  public MembersGridAdapter$ViewHolder_ViewBinding(MembersGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row view or
    // the view has another type.
    target.adapterMembersGridIv = Utils.findRequiredViewAsType(source, R.id.adapter_members_grid_iv, "field 'adapterMembersGridIv'", ImageView.class);
    target.adapterMembersGridTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_members_grid_tv_title, "field 'adapterMembersGridTvTitle'", TextView.class);
    target.adapterMembersGridTvTip = Utils.findRequiredViewAsType(source, R.id.adapter_members_grid_tv_tip, "field 'adapterMembersGridTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersGridAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently. Nulling target first marks the binding
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMembersGridIv = null;
    target.adapterMembersGridTvTitle = null;
    target.adapterMembersGridTvTip = null;
  }
}
