/*
 * Attaches the five views of a store goods cell to a StoreHomeGoodsAdapter.ViewHolder. The
 * constructor runs one typed lookup per field against the given source view. unbind undoes this by
 * setting those same fields to null. The target field records whether the bindings are live, so
 * unbind succeeds only once.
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

/**
 * Binds the goods cell's picture, title, price, coupon and delete views by id. A lookup throws if
 * its id is missing or the view has another class.
 */
public class StoreHomeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind. Its null value is what makes a second
     * unbind throw.
     */
    private StoreHomeGoodsAdapter.ViewHolder target;

    @UiThread
    public StoreHomeGoodsAdapter$ViewHolder_ViewBinding(StoreHomeGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.adapterStoreGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_store_goods_pic_iv, "field 'adapterStoreGoodsPicIv'", ImageView.class);
        target.adapterStoreGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_store_goods_title_tv, "field 'adapterStoreGoodsTitleTv'", TextView.class);
        target.adapterStoreGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_store_goods_price_tv, "field 'adapterStoreGoodsPriceTv'", TextView.class);
        target.adapterStoreGoodsCouponTv = Utils.findRequiredViewAsType(source, R.id.adapter_store_goods_coupon_tv, "field 'adapterStoreGoodsCouponTv'", TextView.class);
        // The delete control is looked up as a TextView, so the layout must keep a TextView under
        // this id.
        target.adapterStoreGoodsDelTv = Utils.findRequiredViewAsType(source, R.id.adapter_store_goods_del_tv, "field 'adapterStoreGoodsDelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreHomeGoodsAdapter.ViewHolder target = this.target;
        // Copying target into a local first lets the fields still be cleared after this.target has
        // been set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adapterStoreGoodsPicIv = null;
        target.adapterStoreGoodsTitleTv = null;
        target.adapterStoreGoodsPriceTv = null;
        target.adapterStoreGoodsCouponTv = null;
        target.adapterStoreGoodsDelTv = null;
    }
}
