/*
 * Copies the nine views of a VipUpgradeAdapter goods row into the holder's fields when
 * constructed, and nulls them all on unbind, which may be called once per instance.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class VipUpgradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipUpgradeAdapter.ViewHolder target;

  @UiThread
  public VipUpgradeAdapter$ViewHolder_ViewBinding(VipUpgradeAdapter.ViewHolder target,
      View source) {
    // The target is kept only so unbind can later clear the same holder.
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws when the id is absent from the row
    // or names a view of another type, with the quoted field name in that error. A layout lacking
    // any of these ids therefore fails when the holder is built in getView, before any field is
    // filled.
    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
    target.goodsYongJin = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv, "field 'goodsYongJin'", TextView.class);
    target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
    target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
    target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
    target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
    target.adapterCategoryListThethirdGridviewLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_list_thethird_gridview_ll, "field 'adapterCategoryListThethirdGridviewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUpgradeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer refers to the holder once the fields
    // below are nulled.
    this.target = null;

    target.goodsPicIv = null;
    target.goodsTitle = null;
    target.goodsCoupon = null;
    target.goodsYongJin = null;
    target.adapterCategoryGoodsHuobiTv = null;
    target.goodsXianJia = null;
    target.goodsYuanJia = null;
    target.goodsSale = null;
    target.adapterCategoryListThethirdGridviewLl = null;
  }
}
