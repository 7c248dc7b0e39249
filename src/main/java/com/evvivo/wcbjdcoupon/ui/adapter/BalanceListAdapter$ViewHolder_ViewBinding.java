/*
 * Connects BalanceListAdapter.ViewHolder's four fields to their views by id, and clears them again
 * in unbind. The constructor fills each field through Butter Knife's findRequiredViewAsType.
 * unbind nulls the fields and drops the target so the views can be released.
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

/**
 * A basic {@link BalanceListAdapter.ViewHolder}
 */

public class BalanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceListAdapter.ViewHolder target;

  @UiThread
  public BalanceListAdapter$ViewHolder_ViewBinding(BalanceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has a
    // different type. The quoted string names the field in that error.
    target.adapterBalanceDataTv = Utils.findRequiredViewAsType(source, R.id.adapter_balance_data_tv, "field 'adapterBalanceDataTv'", TextView.class);
    target.adapterBalanceNumTv = Utils.findRequiredViewAsType(source, R.id.adapter_balance_num_tv, "field 'adapterBalanceNumTv'", TextView.class);
    target.adapterBalanceTitleLl = Utils.findRequiredViewAsType(source, R.id.adapter_balance_title_ll, "field 'adapterBalanceTitleLl'", LinearLayout.class);
    target.adapterBalanceDetailsLl = Utils.findRequiredViewAsType(source, R.id.adapter_balance_details_ll, "field 'adapterBalanceDetailsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListAdapter.ViewHolder target = this.target;
    // The target is set to null after the first unbind, so a second call throws here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterBalanceDataTv = null;
    target.adapterBalanceNumTv = null;
    target.adapterBalanceTitleLl = null;
    target.adapterBalanceDetailsLl = null;
  }
}
