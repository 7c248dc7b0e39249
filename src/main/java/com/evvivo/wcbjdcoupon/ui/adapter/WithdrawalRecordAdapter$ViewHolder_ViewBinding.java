/*
 * Binds the three text views of a withdrawal-record row holder by resource id and clears them on
 * unbind. After unbind the binding holds no holder, so a second unbind throws
 * IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class WithdrawalRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawalRecordAdapter.ViewHolder target;

  public WithdrawalRecordAdapter$ViewHolder_ViewBinding(WithdrawalRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView. Otherwise the lookup throws with the
    // quoted field name in its message.
    target.adapterWithdrawalrecordNumTv = Utils.findRequiredViewAsType(source, R.id.adapter_withdrawalrecord_num_tv, "field 'adapterWithdrawalrecordNumTv'", TextView.class);
    target.adapterWithdrawalrecordTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_withdrawalrecord_time_tv, "field 'adapterWithdrawalrecordTimeTv'", TextView.class);
    target.adapterWithdrawalrecordStateTv = Utils.findRequiredViewAsType(source, R.id.adapter_withdrawalrecord_state_tv, "field 'adapterWithdrawalrecordStateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.adapterWithdrawalrecordNumTv = null;
    target.adapterWithdrawalrecordTimeTv = null;
    target.adapterWithdrawalrecordStateTv = null;
  }
}
