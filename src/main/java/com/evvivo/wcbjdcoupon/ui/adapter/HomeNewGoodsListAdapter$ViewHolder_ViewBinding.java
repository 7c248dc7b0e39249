/*
 * Binds the views of one goods list row to the fields of a HomeNewGoodsListAdapter.ViewHolder, and
 * later clears them. The constructor looks up each of fourteen view IDs inside the row view and
 * stores the cast result on the holder. unbind nulls the same fields and drops the holder
 * reference, so it may run only once for each binding.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

/**
 * ButterKnife.bind(this, view) in ViewHolder's constructor locates this class by the holder's
 * binary name plus "_ViewBinding", so the class name has to follow the nested class name.
 */
public class HomeNewGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here is how unbind detects a
     * second call.
     */
    private HomeNewGoodsListAdapter.ViewHolder target;
    
    public HomeNewGoodsListAdapter$ViewHolder_ViewBinding(HomeNewGoodsListAdapter.ViewHolder target, View view) {
        
        this.target = target;
        
        // Each lookup searches the row view for the ID and casts the view to the given class. A
        // missing ID or a wrong view type throws IllegalStateException, whose message names the
        // field in the quoted string, so the layout and the holder have to stay in step.
        target.adapterCategoryGoodsPicIv = Utils.findRequiredViewAsType(view, R.id.adapter_category_goods_pic_iv, "field 'adapterCategoryGoodsPicIv'", ImageView.class);
        target.adapterCategoryGoodsTitleTv = Utils.findRequiredViewAsType(view, R.id.adapter_category_goods_title_tv, "field 'adapterCategoryGoodsTitleTv'", TextView.class);
        target.adapterCategoryExpectedEarningsTv = Utils.findRequiredViewAsType(view, R.id.adapter_category_expected_earnings_tv, "field 'adapterCategoryExpectedEarningsTv'", TextView.class);
        target.adapterCategoryOriginalPriceTv = Utils.findRequiredViewAsType(view, R.id.adapter_category_original_price_tv, "field 'adapterCategoryOriginalPriceTv'", TextView.class);
        target.adapterCategoryPricetitleTv = Utils.findRequiredViewAsType(view, R.id.adapter_category_pricetitle_tv, "field 'adapterCategoryPricetitleTv'", TextView.class);
        target.adapterCategoryPreferentialPriceTv = Utils.findRequiredViewAsType(view, R.id.adapter_category_preferential_price_tv, "field 'adapterCategoryPreferentialPriceTv'", TextView.class);
        target.adapterCategoryCouponTip = Utils.findRequiredViewAsType(view, R.id.adapter_category_coupon_tip, "field 'adapterCategoryCouponTip'", TextView.class);
        target.adapterCategoryCouponTipRl = Utils.findRequiredViewAsType(view, R.id.adapter_category_coupon_tip_rl, "field 'adapterCategoryCouponTipRl'", RelativeLayout.class);
        target.adapterCategoryPricetitleLl = Utils.findRequiredViewAsType(view, R.id.adapter_category_pricetitle_ll, "field 'adapterCategoryPricetitleLl'", LinearLayout.class);
        target.adapterCategoryMonthSalesTvLeft = Utils.findRequiredViewAsType(view, R.id.adapter_category_month_sales_tv_left, "field 'adapterCategoryMonthSalesTvLeft'", TextView.class);
        target.adapterCategoryMonthSalesTv = Utils.findRequiredViewAsType(view, R.id.adapter_category_month_sales_tv, "field 'adapterCategoryMonthSalesTv'", TextView.class);
        target.adapterCategoryMonthSales = Utils.findRequiredViewAsType(view, R.id.adapter_category_month_sales, "field 'adapterCategoryMonthSales'", LinearLayout.class);
        target.adapterCategoryShareUrlLl = Utils.findRequiredViewAsType(view, R.id.adapter_category_share_url_ll, "field 'adapterCategoryShareUrlLl'", LinearLayout.class);
        target.adapterCategoryGoshopUrlLl = Utils.findRequiredViewAsType(view, R.id.adapter_category_goshop_url_ll, "field 'adapterCategoryGoshopUrlLl'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        
        // The field is read into a local so the reference can be dropped while the holder's fields
        // are still reachable for clearing.
        HomeNewGoodsListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the holder's fields, so a repeated unbind fails at the
        // null check above.
        this.target = null;
        
        // The same fourteen fields set in the constructor are nulled here, so any field added
        // there needs a matching line here.
        target.adapterCategoryGoodsPicIv = null;
        target.adapterCategoryGoodsTitleTv = null;
        target.adapterCategoryExpectedEarningsTv = null;
        target.adapterCategoryOriginalPriceTv = null;
        target.adapterCategoryPricetitleTv = null;
        target.adapterCategoryPreferentialPriceTv = null;
        target.adapterCategoryCouponTip = null;
        target.adapterCategoryCouponTipRl = null;
        target.adapterCategoryPricetitleLl = null;
        target.adapterCategoryMonthSalesTvLeft = null;
        target.adapterCategoryMonthSalesTv = null;
        target.adapterCategoryMonthSales = null;
        target.adapterCategoryShareUrlLl = null;
        target.adapterCategoryGoshopUrlLl = null;
    }
    
}
