/*
 * Connects a GoodsDetailsListRecommendAdapter.ViewHolder to the views of one inflated goods row.
 * The constructor finds fifteen views by id under the row's root and stores them in the holder.
 * unbind sets the same fields back to null. ButterKnife.bind in the holder's constructor creates
 * this binding, so it runs once per inflated row and not on every getView call. Each lookup reads
 * only source, so the lookups do not depend on one another's order.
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

public class GoodsDetailsListRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null so that a second call is refused.
   */
  private GoodsDetailsListRecommendAdapter.ViewHolder target;

  @UiThread
  public GoodsDetailsListRecommendAdapter$ViewHolder_ViewBinding(
      GoodsDetailsListRecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
    target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
    target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
    target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
    target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
    target.goodsYongJin = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv, "field 'goodsYongJin'", TextView.class);
    target.goodsYongJinLeft = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv_left, "field 'goodsYongJinLeft'", TextView.class);
    // The bottom line is stored as a plain View, so only its presence is checked.
    target.goodsViewBottom = Utils.findRequiredView(source, R.id.adapter_category_goods_line_view_bottom, "field 'goodsViewBottom'");
    target.GoodssubsidyNumtv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_tv, "field 'GoodssubsidyNumtv'", TextView.class);
    target.GoodssubsidyNumRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_rl, "field 'GoodssubsidyNumRl'", RelativeLayout.class);
    target.goodsRobotPushTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotpushtime_tv, "field 'goodsRobotPushTimeTv'", TextView.class);
    target.goodsRobotIsCheckTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotIischecked_tv, "field 'goodsRobotIsCheckTv'", TextView.class);
    // goodsRobotPushTimeRl is bound to the robotIischecked_bottom_rl layout. getView shows and
    // hides this layout together with the push-time text.
    target.goodsRobotPushTimeRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotIischecked_bottom_rl, "field 'goodsRobotPushTimeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so the null check above rejects every later call.
    GoodsDetailsListRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A view added there needs a matching line
    // here.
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
    target.goodsRobotPushTimeTv = null;
    target.goodsRobotIsCheckTv = null;
    target.goodsRobotPushTimeRl = null;
  }
}
