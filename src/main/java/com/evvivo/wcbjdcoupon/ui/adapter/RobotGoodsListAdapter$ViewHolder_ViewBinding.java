/*
 * Finds each view of one robot goods row by its resource id and stores it in the matching field of
 * RobotGoodsListAdapter.ViewHolder. The constructor fills all sixteen fields at once. unbind sets
 * the same sixteen fields to null and drops the holder, so the binding can be cleared only once.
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

public class RobotGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is set to null by unbind, and that null is how
   * a second unbind call is detected.
   */
  private RobotGoodsListAdapter.ViewHolder target;

  @UiThread
  public RobotGoodsListAdapter$ViewHolder_ViewBinding(RobotGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a view of another type makes ButterKnife throw with the quoted field name in the message,
    // so the row layout must contain every id listed here.
    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'goodsPicIv'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'goodsTitle'", TextView.class);
    target.adapterCategoryGoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_huobi_tv, "field 'adapterCategoryGoodsHuobiTv'", TextView.class);
    target.goodsXianJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_xianjia_tv, "field 'goodsXianJia'", TextView.class);
    target.goodsYuanJia = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_yuanjia_tv, "field 'goodsYuanJia'", TextView.class);
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_coupon_tv, "field 'goodsCoupon'", TextView.class);
    target.goodsSale = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_num_tv, "field 'goodsSale'", TextView.class);
    target.goodsYongJin = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv, "field 'goodsYongJin'", TextView.class);
    target.goodsYongJinLeft = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_sale_yongjin_tv_left, "field 'goodsYongJinLeft'", TextView.class);
    // This field is a plain View, so it is looked up without a type cast.
    target.goodsViewBottom = Utils.findRequiredView(source, R.id.adapter_category_goods_line_view_bottom, "field 'goodsViewBottom'");
    target.GoodssubsidyNumtv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_tv, "field 'GoodssubsidyNumtv'", TextView.class);
    target.GoodssubsidyNumRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_subsidynum_rl, "field 'GoodssubsidyNumRl'", RelativeLayout.class);
    // This id is the row's root container. The adapter puts the click that opens the goods details
    // on it.
    target.GoodsRoot = Utils.findRequiredViewAsType(source, R.id.adapter_category_list_thethird_gridview_ll, "field 'GoodsRoot'", LinearLayout.class);
    target.goodsRobotPushTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotpushtime_tv, "field 'goodsRobotPushTimeTv'", TextView.class);
    target.goodsRobotIsCheckTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotIischecked_tv, "field 'goodsRobotIsCheckTv'", TextView.class);
    target.goodsRobotPushTimeRl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_robotIischecked_bottom_rl, "field 'goodsRobotPushTimeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before any view is released, so a
    // repeated call fails at the null check instead of clearing twice.
    RobotGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field that the constructor filled leaves the holder with no references to the
    // row's views.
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
    target.GoodsRoot = null;
    target.goodsRobotPushTimeTv = null;
    target.goodsRobotIsCheckTv = null;
    target.goodsRobotPushTimeRl = null;
  }
}
