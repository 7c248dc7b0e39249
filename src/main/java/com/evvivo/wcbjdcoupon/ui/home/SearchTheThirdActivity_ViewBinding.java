/*
 * Connects the activity's view fields and click handlers to its inflated layout. The constructor
 * looks up each view by id in source, assigns it to the matching field on the target, and gives
 * four clickable views listeners that forward to onSel, onBack, onFilterPrice and onFilterSales.
 * Those four views are kept in fields so that unbind can detach their listeners after clearing
 * every view field. unbind may run only once; a second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;

/**
 * A null target marks the binding as already released.
 */
public class SearchTheThirdActivity_ViewBinding implements Unbinder {
    private SearchTheThirdActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewRightRl;
    private View viewFilterPrice;
    private View viewFilterSales;

    /**
     * Each required lookup fails with an exception naming the field if its id is missing from
     * source or the view has a different type.
     */
    public SearchTheThirdActivity_ViewBinding(final SearchTheThirdActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
        // For a view that is both a field and a click target, the raw view is found first and cast
        // for the field, then that same view receives the listener.
        view = Utils.findRequiredView(source, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl' and method 'onSel'");
        target.commonTitleLlRightRl = Utils.castView(view, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
        viewRightRl = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, so a quick
        // double tap runs onSel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSel(v);
            }
        });
        target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
        target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
        // The back area forwards its clicks to onBack, which finishes the activity.
        view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        target.commonFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_iv, "field 'commonFilterPriceIv'", ImageView.class);
        // The price area forwards to onFilterPrice, which toggles the price sort and reloads page
        // 1.
        view = Utils.findRequiredView(source, R.id.common_filter_price, "field 'commonFilterPrice' and method 'onFilterPrice'");
        target.commonFilterPrice = Utils.castView(view, R.id.common_filter_price, "field 'commonFilterPrice'", RelativeLayout.class);
        viewFilterPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterPrice(v);
            }
        });
        target.commonFilterSalesIv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_iv, "field 'commonFilterSalesIv'", ImageView.class);
        // The sales area forwards to onFilterSales, which toggles the sales sort and reloads page
        // 1.
        view = Utils.findRequiredView(source, R.id.common_filter_sales, "field 'commonFilterSales' and method 'onFilterSales'");
        target.commonFilterSales = Utils.castView(view, R.id.common_filter_sales, "field 'commonFilterSales'", RelativeLayout.class);
        viewFilterSales = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterSales(v);
            }
        });
        target.atyCommonFilter = Utils.findRequiredViewAsType(source, R.id.aty_common_filter, "field 'atyCommonFilter'", LinearLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.atyCategoryListListview = Utils.findRequiredViewAsType(source, R.id.aty_category_list_listview, "field 'atyCategoryListListview'", ListView.class);
        target.atyCategoryListGridview = Utils.findRequiredViewAsType(source, R.id.aty_category_list_gridview, "field 'atyCategoryListGridview'", GridView.class);
        target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else, so a
        // repeated unbind hits the null check and throws.
        SearchTheThirdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field stops the activity from holding references to the layout's views.
        target.commonTitleIvBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleIvRight = null;
        target.commonTitleLlRightRl = null;
        target.atySearchNoResultTip = null;
        target.commonFilterNiceSpinner = null;
        target.commonTitleLlBack = null;
        target.commonFilterPriceIv = null;
        target.commonFilterPrice = null;
        target.commonFilterSalesIv = null;
        target.commonFilterSales = null;
        target.atyCommonFilter = null;
        target.header = null;
        target.atyCategoryListListview = null;
        target.atyCategoryListGridview = null;
        target.atyCategoryListFab = null;
        target.refreshLayout = null;
        target.blurView = null;

        // Listeners are removed so these views stop forwarding clicks to the released activity.
        viewRightRl.setOnClickListener(null);
        viewRightRl = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFilterPrice.setOnClickListener(null);
        viewFilterPrice = null;
        viewFilterSales.setOnClickListener(null);
        viewFilterSales = null;
    }
}
