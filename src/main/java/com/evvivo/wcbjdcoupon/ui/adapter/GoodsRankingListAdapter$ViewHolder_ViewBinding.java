/*
 * Connects the ten views of a ranking goods row to GoodsRankingListAdapter.ViewHolder and clears
 * them on unbind. These include the commission text, the subsidy-limit container and its label.
 * Each lookup searches only inside the source row, so the row layout must contain all ten ids with
 * matching view types.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class GoodsRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsRankingListAdapter.ViewHolder target;

    @UiThread
    public GoodsRankingListAdapter$ViewHolder_ViewBinding(GoodsRankingListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the row or has the wrong view class. The quoted field
        // name identifies the failing binding in that error.
        target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
        target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
        target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
        target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
        target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
        target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
        target.goodsYongJin = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv, "field 'goodsYongJin'", TextView.class);
        target.GoodssubsidyNumtv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_tv, "field 'GoodssubsidyNumtv'", TextView.class);
        // The subsidy container is looked up as a RelativeLayout. A layout that uses another
        // ViewGroup type for this id would fail when the row is first bound.
        target.GoodssubsidyNumRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_rl, "field 'GoodssubsidyNumRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsRankingListAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind throw, so each binding instance must be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsPicIv = null;
        target.goodsTitle = null;
        target.adapterCategoryGoodsHuobiTv = null;
        target.goodsXianJia = null;
        target.goodsYuanJia = null;
        target.goodsCoupon = null;
        target.goodsSale = null;
        target.goodsYongJin = null;
        target.GoodssubsidyNumtv = null;
        target.GoodssubsidyNumRl = null;
    }
}
