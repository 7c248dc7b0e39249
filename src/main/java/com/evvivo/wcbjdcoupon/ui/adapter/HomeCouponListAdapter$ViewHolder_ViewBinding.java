package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

/**
 * Binds the holder's content view by id. The lookup fails if the view is missing from the layout
 * or is not a TextView.
 */
public class HomeCouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCouponListAdapter.ViewHolder target;

    @UiThread
    public HomeCouponListAdapter$ViewHolder_ViewBinding(HomeCouponListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.adapterHomeCouponContentTv = Utils.findRequiredViewAsType(source, R.id.adapter_home_coupon_content_tv, "field 'adapterHomeCouponContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCouponListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adapterHomeCouponContentTv = null;
    }
}
