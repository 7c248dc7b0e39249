/*
 * Connects a HomeGuessLikeYouActivity's view fields to views found under a root view, and routes
 * clicks on six of those views to the activity's handler methods; unbind undoes both. The
 * constructor looks up each view by id and casts it to the field's declared type. For each
 * clickable view it also keeps the View in a private field, so unbind can detach the listener
 * without reading the activity. Every lookup is required, so the layout must already be inflated
 * when binding starts, and unbind works only once.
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

public class HomeGuessLikeYouActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings have
   * already been cleared.
   */
  private HomeGuessLikeYouActivity target;

  /**
   * The six View fields below hold the views that have click listeners, so unbind can remove those
   * listeners.
   */
  private View commonTitleLlBackView;

  private View commonFilterAllView;

  private View commonFilterPriceView;

  private View commonFilterSalesView;

  private View commonTitleLlRightRlView;

  private View commonFilterYongjinView;

  @UiThread
  public HomeGuessLikeYouActivity_ViewBinding(HomeGuessLikeYouActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGuessLikeYouActivity_ViewBinding(final HomeGuessLikeYouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // A view that both fills a field and takes a click is looked up once and then cast, so one
    // lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener drops a rapid repeated tap, so a double tap calls onBack once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
    target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
    target.commonFilterAllIv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_iv, "field 'commonFilterAllIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_all, "field 'commonFilterAll' and method 'onAll'");
    target.commonFilterAll = Utils.castView(view, R.id.common_filter_all, "field 'commonFilterAll'", RelativeLayout.class);
    commonFilterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll(p0);
      }
    });
    target.commonFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_iv, "field 'commonFilterPriceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_price, "field 'commonFilterPrice' and method 'onFilterPrice'");
    target.commonFilterPrice = Utils.castView(view, R.id.common_filter_price, "field 'commonFilterPrice'", RelativeLayout.class);
    commonFilterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterPrice(p0);
      }
    });
    target.commonFilterSalesIv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_iv, "field 'commonFilterSalesIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_sales, "field 'commonFilterSales' and method 'onFilterSales'");
    target.commonFilterSales = Utils.castView(view, R.id.common_filter_sales, "field 'commonFilterSales'", RelativeLayout.class);
    commonFilterSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterSales(p0);
      }
    });
    // The field names here start with commonTitle but the ids are common_filter ones; the binding
    // follows the ids, not the field names.
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_filter_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_ll_right_rl, "field 'commonTitleLlRightRl' and method 'onSel'");
    target.commonTitleLlRightRl = Utils.castView(view, R.id.common_filter_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
    commonTitleLlRightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSel(p0);
      }
    });
    target.atyCommonFilter = Utils.findRequiredViewAsType(source, R.id.aty_common_filter, "field 'atyCommonFilter'", LinearLayout.class);
    target.atyCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.aty_category_recyclerView, "field 'atyCategoryRecyclerView'", RecyclerView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.atyJdswitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_jd_SwitchButton, "field 'atyJdswitchButton'", SwitchButton.class);
    // Bound as a plain View with no type cast, so any kind of view with this id is accepted.
    target.atyJdSelf = Utils.findRequiredView(source, R.id.aty_category_jd_self_jd, "field 'atyJdSelf'");
    target.atyCouponswitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_coupon_SwitchButton, "field 'atyCouponswitchButton'", SwitchButton.class);
    target.commonFilterAllTv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_tv, "field 'commonFilterAllTv'", TextView.class);
    target.commonFilterYongjinTv = Utils.findRequiredViewAsType(source, R.id.common_filter_yongjin_tv, "field 'commonFilterYongjinTv'", TextView.class);
    target.commonFilterSalesTv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_tv, "field 'commonFilterSalesTv'", TextView.class);
    target.commonFilterPriceTv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_tv, "field 'commonFilterPriceTv'", TextView.class);
    // This view gets a click handler but fills no field on the activity, so unbind only removes
    // its listener and nulls nothing on the target.
    view = Utils.findRequiredView(source, R.id.common_filter_yongjin, "method 'onFilterYongJin'");
    commonFilterYongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterYongJin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuessLikeYouActivity target = this.target;
    // A second unbind reaches this check with target already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy after
    // unbinding.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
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
    target.atyCategoryRecyclerView = null;
    target.atyCategoryListFab = null;
    target.refreshLayout = null;
    target.atyJdswitchButton = null;
    target.atyJdSelf = null;
    target.atyCouponswitchButton = null;
    target.commonFilterAllTv = null;
    target.commonFilterYongjinTv = null;
    target.commonFilterSalesTv = null;
    target.commonFilterPriceTv = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener;
    // the View field is then cleared.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonFilterAllView.setOnClickListener(null);
    commonFilterAllView = null;
    commonFilterPriceView.setOnClickListener(null);
    commonFilterPriceView = null;
    commonFilterSalesView.setOnClickListener(null);
    commonFilterSalesView = null;
    commonTitleLlRightRlView.setOnClickListener(null);
    commonTitleLlRightRlView = null;
    commonFilterYongjinView.setOnClickListener(null);
    commonFilterYongjinView = null;
  }
}
