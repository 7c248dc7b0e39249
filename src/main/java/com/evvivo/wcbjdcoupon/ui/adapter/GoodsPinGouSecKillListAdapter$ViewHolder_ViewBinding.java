/*
 * Connects the eight views of a group-buy or flash-sale goods row to the adapter's ViewHolder and
 * releases them again. The constructor resolves each id within the given row view. unbind drops
 * the holder reference first and then sets every field to null, so code that reads a field after
 * unbinding sees null.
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

public class GoodsPinGouSecKillListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsPinGouSecKillListAdapter.ViewHolder target;

    @UiThread
    public GoodsPinGouSecKillListAdapter$ViewHolder_ViewBinding(GoodsPinGouSecKillListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row has no view with this id or the view is not of
        // the given class. The quoted text names the field in that error.
        target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
        target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
        target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
        target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
        target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
        // The buy label is bound as a TextView, so the layout must use a TextView or a subclass
        // for this id.
        target.goodsBuyBt = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_buying_tv, "field 'goodsBuyBt'", TextView.class);
        target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPinGouSecKillListAdapter.ViewHolder target = this.target;
        // Because target is cleared before the fields, a second unbind on the same instance throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsPicIv = null;
        target.goodsTitle = null;
        target.adapterCategoryGoodsHuobiTv = null;
        target.goodsXianJia = null;
        target.goodsYuanJia = null;
        target.goodsCoupon = null;
        target.goodsBuyBt = null;
        target.goodsSale = null;
    }
}
