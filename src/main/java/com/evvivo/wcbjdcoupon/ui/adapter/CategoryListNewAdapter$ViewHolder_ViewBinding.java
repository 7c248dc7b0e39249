/*
 * Fills the twelve view fields of a CategoryListNewAdapter row holder from an inflated row, and
 * clears them again. ButterKnife.bind in the holder's constructor builds this object. The
 * constructor looks up each field's id under the given source view and casts it to the field's
 * declared type. unbind first drops the holder reference and then nulls every field, so the
 * bindings can be cleared once; a second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CategoryListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CategoryListNewAdapter.ViewHolder target;

  public CategoryListNewAdapter$ViewHolder_ViewBinding(CategoryListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws an exception naming the quoted field
    // if the id is not under source or the view is not of the given class. The row layout must
    // therefore contain all twelve ids.
    target.adapterCategoryGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'adapterCategoryGoodsPicIv'", ImageView.class);
    target.adapterCategoryGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'adapterCategoryGoodsTitleTv'", TextView.class);
    target.adapterCategoryOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_original_price_tv, "field 'adapterCategoryOriginalPriceTv'", TextView.class);
    target.adapterCategoryPricetitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_tv, "field 'adapterCategoryPricetitleTv'", TextView.class);
    target.adapterCategoryPreferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_preferential_price_tv, "field 'adapterCategoryPreferentialPriceTv'", TextView.class);
    target.adapterCategoryPricetitleLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_ll, "field 'adapterCategoryPricetitleLl'", LinearLayout.class);
    target.adapterCategoryMonthysalesTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_monthysales_tv, "field 'adapterCategoryMonthysalesTv'", TextView.class);
    target.adapterCategoryMonthysalesNumTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_monthysales_num_tv, "field 'adapterCategoryMonthysalesNumTv'", TextView.class);
    target.adapterCategoryMonthysalesLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_monthysales_ll, "field 'adapterCategoryMonthysalesLl'", LinearLayout.class);
    target.adapterCategoryExpectedEarningsTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_expected_earnings_tv, "field 'adapterCategoryExpectedEarningsTv'", TextView.class);
    target.adapterCategoryShareUrlLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_share_url_ll, "field 'adapterCategoryShareUrlLl'", LinearLayout.class);
    target.adapterCategoryGoshopUrlLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_goshop_url_ll, "field 'adapterCategoryGoshopUrlLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListNewAdapter.ViewHolder target = this.target;
    // The holder is read into a local and this.target is nulled before any field is touched, so
    // clearing goes through the local copy and any later unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterCategoryGoodsPicIv = null;
    target.adapterCategoryGoodsTitleTv = null;
    target.adapterCategoryOriginalPriceTv = null;
    target.adapterCategoryPricetitleTv = null;
    target.adapterCategoryPreferentialPriceTv = null;
    target.adapterCategoryPricetitleLl = null;
    target.adapterCategoryMonthysalesTv = null;
    target.adapterCategoryMonthysalesNumTv = null;
    target.adapterCategoryMonthysalesLl = null;
    target.adapterCategoryExpectedEarningsTv = null;
    target.adapterCategoryShareUrlLl = null;
    target.adapterCategoryGoshopUrlLl = null;
  }
}
