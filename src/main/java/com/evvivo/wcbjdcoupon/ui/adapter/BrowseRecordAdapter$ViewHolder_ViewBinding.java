/*
 * Connects a BrowseRecordAdapter.ViewHolder's fields to the views of one inflated row, and later
 * clears those fields. The constructor resolves each layout id under the given source view with
 * ButterKnife's Utils helpers and stores the result in the matching holder field. unbind()
 * reverses this exactly once: it drops the holder reference and nulls every field the constructor
 * set.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class BrowseRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null in unbind(), so a second unbind() call can be
   * detected.
   */
  private BrowseRecordAdapter.ViewHolder target;

  /**
   * Each lookup is a required one: the string argument names the holder field so that
   * ButterKnife's error message can point to it when the id is missing from the layout.
   */
  @UiThread
  public BrowseRecordAdapter$ViewHolder_ViewBinding(BrowseRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
    target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
    target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
    target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
    target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
    target.goodsYongJin = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv, "field 'goodsYongJin'", TextView.class);
    target.goodsYongJinLeft = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv_left, "field 'goodsYongJinLeft'", TextView.class);
    // This uses the untyped lookup because goodsViewBottom is declared as a plain View, so no cast
    // to a widget class is needed.
    target.goodsViewBottom = Utils.findRequiredView(source, R.id.adapter_category_goods_line_view_bottom, "field 'goodsViewBottom'");
    target.GoodssubsidyNumtv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_tv, "field 'GoodssubsidyNumtv'", TextView.class);
    target.GoodssubsidyNumRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_rl, "field 'GoodssubsidyNumRl'", RelativeLayout.class);
    target.GoodsDateTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_date_title, "field 'GoodsDateTitle'", TextView.class);
    target.GoodsContent = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_content, "field 'GoodsContent'", LinearLayout.class);
    target.goodsRobotPushTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotpushtime_tv, "field 'goodsRobotPushTimeTv'", TextView.class);
    target.goodsRobotIsCheckTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotIischecked_tv, "field 'goodsRobotIsCheckTv'", TextView.class);
    target.goodsRobotPushTimeRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotIischecked_bottom_rl, "field 'goodsRobotPushTimeRl'", RelativeLayout.class);
  }

  /**
   * Only call this when the row's views are no longer used; afterwards every bound field on the
   * holder is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordAdapter.ViewHolder target = this.target;
    // Unbinding twice is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the object is already in its "unbound"
    // state while they are being nulled.
    this.target = null;

    target.goodsPicIv = null;
    target.goodsTitle = null;
    target.adapterCategoryGoodsHuobiTv = null;
    target.goodsXianJia = null;
    target.goodsYuanJia = null;
    target.goodsCoupon = null;
    target.goodsSale = null;
    target.goodsYongJin = null;
    target.goodsYongJinLeft = null;
    target.goodsViewBottom = null;
    target.GoodssubsidyNumtv = null;
    target.GoodssubsidyNumRl = null;
    target.GoodsDateTitle = null;
    target.GoodsContent = null;
    target.goodsRobotPushTimeTv = null;
    target.goodsRobotIsCheckTv = null;
    target.goodsRobotPushTimeRl = null;
  }
}
