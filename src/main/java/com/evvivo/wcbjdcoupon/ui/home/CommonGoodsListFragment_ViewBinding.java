/*
 * Wires a CommonGoodsListFragment to the views under a root view supplied by the caller. Each
 * required id is found and stored in a fragment field. Six clickable views get debounced listeners
 * that call the fragment's retry and filter handlers with the clicked view. The listener views are
 * also kept here, so unbind can detach them after clearing the fragment's fields. Construction
 * must happen on the UI thread once the root view exists, and unbind may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;

public class CommonGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the bindings were already
   * released.
   */
  private CommonGoodsListFragment target;

  /**
   * Unlike the other listener views, the retry view is kept only here; the fragment has no field
   * for it.
   */
  private View commonRetryClickView;

  private View commonFilterAllClickView;

  private View commonFilterPriceClickView;

  private View commonFilterSalesClickView;

  private View commonTitleLlRightRlClickView;

  private View commonFilterYongjinClickView;

  /**
   * There is no one-argument form, so the caller must pass the inflated root as source. If any
   * required id is missing, construction throws part way through, and the fragment fields assigned
   * before that point stay set.
   */
  @UiThread
  public CommonGoodsListFragment_ViewBinding(final CommonGoodsListFragment target, View source) {
    this.target = target;

    View view;
    target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
    target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
    // Bound as a method only: the description names no field and nothing is cast, so retry
    // receives a plain View.
    view = Utils.findRequiredView(source, R.id.common_retry, "method 'retry'");
    commonRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry(p0);
      }
    });
    target.commonFilterAllIv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_iv, "field 'commonFilterAllIv'", ImageView.class);
    // One lookup, a checked cast into the field, then the listener on that same view; the price,
    // sales and right-cell bindings below repeat this order.
    view = Utils.findRequiredView(source, R.id.common_filter_all, "field 'commonFilterAll' and method 'onAll'");
    target.commonFilterAll = Utils.castView(view, R.id.common_filter_all, "field 'commonFilterAll'", RelativeLayout.class);
    commonFilterAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll(p0);
      }
    });
    target.commonFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_iv, "field 'commonFilterPriceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_price, "field 'commonFilterPrice' and method 'onFilterPrice'");
    target.commonFilterPrice = Utils.castView(view, R.id.common_filter_price, "field 'commonFilterPrice'", RelativeLayout.class);
    commonFilterPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterPrice(p0);
      }
    });
    target.commonFilterSalesIv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_iv, "field 'commonFilterSalesIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_sales, "field 'commonFilterSales' and method 'onFilterSales'");
    target.commonFilterSales = Utils.castView(view, R.id.common_filter_sales, "field 'commonFilterSales'", RelativeLayout.class);
    commonFilterSalesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterSales(p0);
      }
    });
    // commonTitleIvRight is filled from the common_filter_iv_right id; the id decides the view,
    // whatever the field name suggests.
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_filter_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_ll_right_rl, "field 'commonTitleLlRightRl' and method 'onSel'");
    target.commonTitleLlRightRl = Utils.castView(view, R.id.common_filter_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
    commonTitleLlRightRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSel(p0);
      }
    });
    target.atyCommonFilter = Utils.findRequiredViewAsType(source, R.id.aty_common_filter, "field 'atyCommonFilter'", LinearLayout.class);
    // findRequiredView without a type does no cast, so atyCommonSwitchbutton, atyCategoryJdSelfJd
    // and atyCategoryJdCoupon only need to exist, and their fields must accept a plain View.
    target.atyCommonSwitchbutton = Utils.findRequiredView(source, R.id.aty_common_switchbutton, "field 'atyCommonSwitchbutton'");
    target.atyCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.aty_category_recyclerView, "field 'atyCategoryRecyclerView'", RecyclerView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These lookups check for the SwitchButton widget class, so a different view type under these
    // ids makes binding throw.
    target.atyJdswitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_jd_SwitchButton, "field 'atyJdswitchButton'", SwitchButton.class);
    target.atyCategoryJdSelfJd = Utils.findRequiredView(source, R.id.aty_category_jd_self_jd, "field 'atyCategoryJdSelfJd'");
    target.atyCouponswitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_coupon_SwitchButton, "field 'atyCouponswitchButton'", SwitchButton.class);
    target.aty_category_tianmao_SwitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_tianmao_SwitchButton, "field 'aty_category_tianmao_SwitchButton'", SwitchButton.class);
    target.aty_category_tianmao = Utils.findRequiredViewAsType(source, R.id.aty_category_tianmao, "field 'aty_category_tianmao'", LinearLayout.class);
    target.aty_category_jingxi_SwitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_jingxi_SwitchButton, "field 'aty_category_jingxi_SwitchButton'", SwitchButton.class);
    target.commonFilterAllTv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_tv, "field 'commonFilterAllTv'", TextView.class);
    // The TextView is itself the click target for onFilterYongJin; it is stored both in the
    // fragment field and here for unbind.
    view = Utils.findRequiredView(source, R.id.common_filter_yongjin_tv, "field 'commonFilterYongjinTv' and method 'onFilterYongJin'");
    target.commonFilterYongjinTv = Utils.castView(view, R.id.common_filter_yongjin_tv, "field 'commonFilterYongjinTv'", TextView.class);
    commonFilterYongjinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterYongJin(p0);
      }
    });
    target.commonFilterSalesTv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_tv, "field 'commonFilterSalesTv'", TextView.class);
    target.commonFilterPriceTv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_tv, "field 'commonFilterPriceTv'", TextView.class);
    target.atyCategoryJdCoupon = Utils.findRequiredView(source, R.id.aty_category_jd_coupon, "field 'atyCategoryJdCoupon'");
    target.aty_category_jingxi = Utils.findRequiredViewAsType(source, R.id.aty_category_jingxi, "field 'aty_category_jingxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and the early null check make a second unbind throw IllegalStateException
    // rather than touch the fragment again.
    CommonGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment holds no views afterward; a new
    // binding is needed before they are read again.
    target.commonFilterNiceSpinner = null;
    target.atySearchNoResultTip = null;
    target.commonFilterAllIv = null;
    target.commonFilterAll = null;
    target.commonFilterPriceIv = null;
    target.commonFilterPrice = null;
    target.commonFilterSalesIv = null;
    target.commonFilterSales = null;
    target.commonTitleIvRight = null;
    target.commonTitleLlRightRl = null;
    target.atyCommonFilter = null;
    target.atyCommonSwitchbutton = null;
    target.atyCategoryRecyclerView = null;
    target.atyCategoryListFab = null;
    target.refreshLayout = null;
    target.atyJdswitchButton = null;
    target.atyCategoryJdSelfJd = null;
    target.atyCouponswitchButton = null;
    target.aty_category_tianmao_SwitchButton = null;
    target.aty_category_tianmao = null;
    target.aty_category_jingxi_SwitchButton = null;
    target.commonFilterAllTv = null;
    target.commonFilterYongjinTv = null;
    target.commonFilterSalesTv = null;
    target.commonFilterPriceTv = null;
    target.atyCategoryJdCoupon = null;
    target.aty_category_jingxi = null;

    // Detaching the six listeners drops the views' references to the fragment, which the anonymous
    // listeners captured. Each field is non-null here, because a completed constructor set all of
    // them.
    commonRetryClickView.setOnClickListener(null);
    commonRetryClickView = null;
    commonFilterAllClickView.setOnClickListener(null);
    commonFilterAllClickView = null;
    commonFilterPriceClickView.setOnClickListener(null);
    commonFilterPriceClickView = null;
    commonFilterSalesClickView.setOnClickListener(null);
    commonFilterSalesClickView = null;
    commonTitleLlRightRlClickView.setOnClickListener(null);
    commonTitleLlRightRlClickView = null;
    commonFilterYongjinClickView.setOnClickListener(null);
    commonFilterYongjinClickView = null;
  }
}
