/*
 * Looks up each view of a category list row by id and stores it in the matching ViewHolder field,
 * and unbind clears them all again. The constructor must run with the row's root view before the
 * holder is used. unbind may be called only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.ViewHolder target;

  public CategoryListAdapter$ViewHolder_ViewBinding(CategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted field text is used in that message.
    target.adapterCategoryGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'adapterCategoryGoodsPicIv'", ImageView.class);
    target.adapterCategoryGoodsTypeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_type_tv, "field 'adapterCategoryGoodsTypeTv'", TextView.class);
    target.adapterCategoryGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'adapterCategoryGoodsTitleTv'", TextView.class);
    target.adapterCategoryOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_original_price_tv, "field 'adapterCategoryOriginalPriceTv'", TextView.class);
    target.adapterCategoryPricetitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_tv, "field 'adapterCategoryPricetitleTv'", TextView.class);
    target.adapterCategoryPreferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_preferential_price_tv, "field 'adapterCategoryPreferentialPriceTv'", TextView.class);
    target.adapterCategoryPricetitleLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_ll, "field 'adapterCategoryPricetitleLl'", LinearLayout.class);
    target.adapterCategoryExpectedEarningsTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_expected_earnings_tv, "field 'adapterCategoryExpectedEarningsTv'", TextView.class);
    // These three ids end in _ll and bind as LinearLayout, even though the field names end in Tv.
    target.adapterCategoryCopyUrlTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_copy_url_ll, "field 'adapterCategoryCopyUrlTv'", LinearLayout.class);
    target.adapterCategoryShareUrlTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_share_url_ll, "field 'adapterCategoryShareUrlTv'", LinearLayout.class);
    target.adapterCategoryGoShopTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goshop_url_ll, "field 'adapterCategoryGoShopTv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling every field releases the row's views from the holder.
    target.adapterCategoryGoodsPicIv = null;
    target.adapterCategoryGoodsTypeTv = null;
    target.adapterCategoryGoodsTitleTv = null;
    target.adapterCategoryOriginalPriceTv = null;
    target.adapterCategoryPricetitleTv = null;
    target.adapterCategoryPreferentialPriceTv = null;
    target.adapterCategoryPricetitleLl = null;
    target.adapterCategoryExpectedEarningsTv = null;
    target.adapterCategoryCopyUrlTv = null;
    target.adapterCategoryShareUrlTv = null;
    target.adapterCategoryGoShopTv = null;
  }
}
