/*
 * Fills the eight view fields of GoodsSecKillTwoListAdapter.ViewHolder from one inflated seckill
 * row, and clears them again on unbind. ButterKnife.bind builds it from the holder constructor, so
 * the lookups happen once per inflated row, not on each getView call.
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

public class GoodsSecKillTwoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Its null state is what makes later unbind
   * calls fail.
   */
  private GoodsSecKillTwoListAdapter.ViewHolder target;

  @UiThread
  public GoodsSecKillTwoListAdapter$ViewHolder_ViewBinding(GoodsSecKillTwoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the row layout lacks one of these ids, or has a different view
    // type there, construction fails with an error quoting the field description.
    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
    target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
    target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
    target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
    target.goodsBuyBt = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_buying_tv, "field 'goodsBuyBt'", TextView.class);
    target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSecKillTwoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. After that the holder keeps no
    // views, and a repeated unbind throws at the check above.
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
