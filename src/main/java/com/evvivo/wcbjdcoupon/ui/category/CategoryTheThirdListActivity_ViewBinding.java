/*
 * Connects a CategoryTheThirdListActivity to its layout. The constructor finds each required view
 * in source by id, casts it, and assigns it to the activity's field; Utils throws if a view is
 * missing or has the wrong type. Four clickable views also get a DebouncingOnClickListener that
 * forwards taps to onBack, onSel, onFilterPrice or onFilterSales. Those views are kept in fields
 * so unbind can detach the listeners after nulling every bound field on the activity.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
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

public class CategoryTheThirdListActivity_ViewBinding implements Unbinder {
  private CategoryTheThirdListActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View rightView;

  private View priceView;

  private View salesView;

  public CategoryTheThirdListActivity_ViewBinding(final CategoryTheThirdListActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    // Forwards the tap to the activity's onBack. The debouncing base class drops a tap that
    // follows too closely on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    // Same pattern as the back button: the field is assigned, the view is kept, and taps go to
    // onSel.
    view = Utils.findRequiredView(source, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl' and method 'onSel'");
    target.commonTitleLlRightRl = Utils.castView(view, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSel(v);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.atyCategoryListListview = Utils.findRequiredViewAsType(source, R.id.aty_category_list_listview, "field 'atyCategoryListListview'", ListView.class);
    target.atyCategoryListGridview = Utils.findRequiredViewAsType(source, R.id.aty_category_list_gridview, "field 'atyCategoryListGridview'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
    target.commonFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_iv, "field 'commonFilterPriceIv'", ImageView.class);
    // Taps on the price filter go to onFilterPrice, and taps on the sales filter below go to
    // onFilterSales.
    view = Utils.findRequiredView(source, R.id.common_filter_price, "field 'commonFilterPrice' and method 'onFilterPrice'");
    target.commonFilterPrice = Utils.castView(view, R.id.common_filter_price, "field 'commonFilterPrice'", RelativeLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterPrice(v);
      }
    });
    target.commonFilterSalesIv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_iv, "field 'commonFilterSalesIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_sales, "field 'commonFilterSales' and method 'onFilterSales'");
    target.commonFilterSales = Utils.castView(view, R.id.common_filter_sales, "field 'commonFilterSales'", RelativeLayout.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterSales(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryTheThirdListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleLlRightRl = null;
    target.header = null;
    target.atyCategoryListListview = null;
    target.atyCategoryListGridview = null;
    target.refreshLayout = null;
    target.blurView = null;
    target.atyCategoryListFab = null;
    target.commonFilterNiceSpinner = null;
    target.commonFilterPriceIv = null;
    target.commonFilterPrice = null;
    target.commonFilterSalesIv = null;
    target.commonFilterSales = null;

    // The listeners hold the activity, so removing them stops taps from reaching it after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    salesView.setOnClickListener(null);
    salesView = null;
  }
}
