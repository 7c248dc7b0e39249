/*
 * Binds the eleven view fields of a goods-list row holder from an inflated row, and clears them
 * again on unbind. The constructor looks up each id inside the source view, casts it to the stated
 * widget class and stores it in the holder. unbind nulls every field and drops the holder
 * reference, so each binding can be unbound once only.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class HomeGoodsListAdapter$ViewHolder_ViewBinding
        implements Unbinder {
    /**
     * The holder being filled. It becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private HomeGoodsListAdapter.ViewHolder target;

    /**
     * Every lookup is required: findRequiredViewAsType fails if the id is not found under source
     * or the view is not of the given class, and the quoted field text names the field in that
     * error. The three action fields ending in Tv are bound as LinearLayout, matching their _ll
     * ids.
     */
    public HomeGoodsListAdapter$ViewHolder_ViewBinding(HomeGoodsListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.adapterCategoryGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_pic_iv, "field 'adapterCategoryGoodsPicIv'", ImageView.class);
        target.adapterCategoryGoodsTypeTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_type_tv, "field 'adapterCategoryGoodsTypeTv'", TextView.class);
        target.adapterCategoryGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goods_title_tv, "field 'adapterCategoryGoodsTitleTv'", TextView.class);
        target.adapterCategoryOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_original_price_tv, "field 'adapterCategoryOriginalPriceTv'", TextView.class);
        target.adapterCategoryPricetitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_tv, "field 'adapterCategoryPricetitleTv'", TextView.class);
        target.adapterCategoryPreferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_preferential_price_tv, "field 'adapterCategoryPreferentialPriceTv'", TextView.class);
        target.adapterCategoryPricetitleLl = Utils.findRequiredViewAsType(source, R.id.adapter_category_pricetitle_ll, "field 'adapterCategoryPricetitleLl'", LinearLayout.class);
        target.adapterCategoryExpectedEarningsTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_expected_earnings_tv, "field 'adapterCategoryExpectedEarningsTv'", TextView.class);
        target.adapterCategoryCopyUrlTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_copy_url_ll, "field 'adapterCategoryCopyUrlTv'", LinearLayout.class);
        target.adapterCategoryShareUrlTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_share_url_ll, "field 'adapterCategoryShareUrlTv'", LinearLayout.class);
        target.adapterCategoryGoShopTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_goshop_url_ll, "field 'adapterCategoryGoShopTv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local first so that this.target can be cleared before the
        // fields are nulled through the local copy.
        HomeGoodsListAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A repeated unbind call ends here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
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
