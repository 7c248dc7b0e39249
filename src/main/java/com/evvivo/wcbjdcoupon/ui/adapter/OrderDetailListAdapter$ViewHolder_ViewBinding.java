/*
 * Binds the eleven views of an order-detail row (one ImageView, eight TextViews and two
 * LinearLayouts) to the matching ViewHolder fields by id, and nulls them all on unbind. Each
 * lookup goes through findRequiredViewAsType, which throws when the id is absent from the row
 * layout or the view has another type. The layout and these fields must therefore change together.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class OrderDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailListAdapter.ViewHolder target;

  public OrderDetailListAdapter$ViewHolder_ViewBinding(OrderDetailListAdapter.ViewHolder target,
      View source) {
    // target is kept so that unbind can later clear the same holder.
    this.target = target;

    // The quoted field name only serves the error message when a lookup fails.
    target.adapterCategoryGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'adapterCategoryGoodsPicIv'", ImageView.class);
    target.adapterCategoryGoodsTypeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_type_tv, "field 'adapterCategoryGoodsTypeTv'", TextView.class);
    target.adapterCategoryGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'adapterCategoryGoodsTitleTv'", TextView.class);
    target.adapterCategoryOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_original_price_tv, "field 'adapterCategoryOriginalPriceTv'", TextView.class);
    target.adapterCategoryPricetitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_tv, "field 'adapterCategoryPricetitleTv'", TextView.class);
    target.adapterCategoryPreferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_preferential_price_tv, "field 'adapterCategoryPreferentialPriceTv'", TextView.class);
    target.adapterCategoryPricetitleLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_ll, "field 'adapterCategoryPricetitleLl'", LinearLayout.class);
    target.adapterCategoryTimetitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_timetitle_tv, "field 'adapterCategoryTimetitleTv'", TextView.class);
    target.adapterCategoryTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_time_tv, "field 'adapterCategoryTimeTv'", TextView.class);
    target.adapterCategoryTimeLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_time_ll, "field 'adapterCategoryTimeLl'", LinearLayout.class);
    target.adapterCategoryExpectedEarningsTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_expected_earnings_tv, "field 'adapterCategoryExpectedEarningsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailListAdapter.ViewHolder target = this.target;
    // A second call sees the null target left by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the binding holds no reference to the holder
    // afterwards.
    this.target = null;

    // Every field set in the constructor is nulled here; a new bound view needs its field added to
    // both lists.
    target.adapterCategoryGoodsPicIv = null;
    target.adapterCategoryGoodsTypeTv = null;
    target.adapterCategoryGoodsTitleTv = null;
    target.adapterCategoryOriginalPriceTv = null;
    target.adapterCategoryPricetitleTv = null;
    target.adapterCategoryPreferentialPriceTv = null;
    target.adapterCategoryPricetitleLl = null;
    target.adapterCategoryTimetitleTv = null;
    target.adapterCategoryTimeTv = null;
    target.adapterCategoryTimeLl = null;
    target.adapterCategoryExpectedEarningsTv = null;
  }
}
