/*
 * Connects an EarningOtherListAdapter.ViewHolder to the three text views of one earnings row. The
 * constructor stores the holder and assigns each field from a typed lookup in the source view.
 * unbind reverses this by nulling the fields. The holder's own constructor starts the process
 * through ButterKnife.bind.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

/**
 * Fills the holder's date, order count and money views from the row view. A lookup throws if its
 * id is missing or the view has another class.
 */
public class EarningOtherListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null while the bindings are live. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private EarningOtherListAdapter.ViewHolder target;

    @UiThread
    public EarningOtherListAdapter$ViewHolder_ViewBinding(EarningOtherListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.adapterEarningOtherDateTv = Utils.findRequiredViewAsType(source, R.id.adapter_earning_other_date_tv, "field 'adapterEarningOtherDateTv'", TextView.class);
        target.adapterEarningOtherOrderNumTv = Utils.findRequiredViewAsType(source, R.id.adapter_earning_other_order_num_tv, "field 'adapterEarningOtherOrderNumTv'", TextView.class);
        target.adapterEarningOtherMoneyTv = Utils.findRequiredViewAsType(source, R.id.adapter_earning_other_money_tv, "field 'adapterEarningOtherMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarningOtherListAdapter.ViewHolder target = this.target;
        // unbind can run only once. A second call finds target already null and throws instead of
        // clearing fields that were never rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adapterEarningOtherDateTv = null;
        target.adapterEarningOtherOrderNumTv = null;
        target.adapterEarningOtherMoneyTv = null;
    }
}
