/*
 * Connects a BanneractivitiesActivity to the views of its layout: the constructor finds each
 * required view by resource id and stores it in one of the activity's fields. For clickable views
 * it also installs a debounced listener that forwards the tap to one of the activity's handler
 * methods. Each view that gets a listener is also kept in a private field here, so unbind can
 * detach the listener after clearing the activity's fields. Construct once, on the UI thread,
 * after the layout exists; call unbind at most once, since a second call throws.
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
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;

public class BanneractivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private BanneractivitiesActivity target;

  /**
   * Holds the back row only so unbind can remove its listener; each ...ClickView field pairs with
   * exactly one setOnClickListener call in the constructor.
   */
  private View commonTitleLlBackClickView;

  private View commonTitleIvRightClickView;

  private View commonFilterAllClickView;

  private View commonFilterPriceClickView;

  private View commonFilterSalesClickView;

  private View commonTitleLlRightRlClickView;

  private View atyBanneractivitiesBannerTipRlClickView;

  private View commonFilterYongjinClickView;

  /**
   * Searches from the window's decor view, so ids are looked up across the whole activity window;
   * the content view must already be set, or the required lookups throw.
   */
  @UiThread
  public BanneractivitiesActivity_ViewBinding(BanneractivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanneractivitiesActivity_ViewBinding(final BanneractivitiesActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup gives the view that is both cast into the
    // activity's field and given the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description names both the field and the handler, so a failed lookup reports every
    // binding that depends on this view.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first has been
    // dispatched, so a quick double tap calls onBack once; the anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyBanneractivitiesBannerIv = Utils.findRequiredViewAsType(source, R.id.aty_banneractivities_banner_iv, "field 'atyBanneractivitiesBannerIv'", ImageView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // onShare, like onBack and onRulesTip, takes no arguments, while the filter handlers below
    // receive the clicked view.
    view = Utils.findRequiredView(source, R.id.common_title_iv_right, "field 'commonTitleIvRight' and method 'onShare'");
    target.commonTitleIvRight = Utils.castView(view, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    commonTitleIvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.commonFilterIvRight = Utils.findRequiredViewAsType(source, R.id.common_filter_iv_right, "field 'commonFilterIvRight'", ImageView.class);
    target.atyCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.aty_category_recyclerView, "field 'atyCategoryRecyclerView'", RecyclerView.class);
    target.commonFilterAllIv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_iv, "field 'commonFilterAllIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_all, "field 'commonFilterAll' and method 'onAll'");
    target.commonFilterAll = Utils.castView(view, R.id.common_filter_all, "field 'commonFilterAll'", RelativeLayout.class);
    commonFilterAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the same view object stored in commonFilterAll, so the handler can reach the
        // tapped cell through either.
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
    // The field is named commonTitleLlRightRl but is filled from the common_filter_ll_right_rl id;
    // the id, not the name, decides which view it holds.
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
    target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
    target.atyBanneractivitiesBannerTipTv = Utils.findRequiredViewAsType(source, R.id.aty_banneractivities_banner_tip_tv, "field 'atyBanneractivitiesBannerTipTv'", TextView.class);
    target.atyBanneractivitiesBannerDel = Utils.findRequiredViewAsType(source, R.id.aty_banneractivities_banner_del, "field 'atyBanneractivitiesBannerDel'", ImageView.class);
    // Only this row gets a listener; atyBanneractivitiesBannerTipTv and
    // atyBanneractivitiesBannerDel, bound just above, get none here.
    view = Utils.findRequiredView(source, R.id.aty_banneractivities_banner_tip_rl, "field 'atyBanneractivitiesBannerTipRl' and method 'onRulesTip'");
    target.atyBanneractivitiesBannerTipRl = Utils.castView(view, R.id.aty_banneractivities_banner_tip_rl, "field 'atyBanneractivitiesBannerTipRl'", RelativeLayout.class);
    atyBanneractivitiesBannerTipRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulesTip();
      }
    });
    target.commonFilterAllTv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_tv, "field 'commonFilterAllTv'", TextView.class);
    // The TextView itself carries the listener rather than a surrounding layout, so the cast type
    // is TextView.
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
  }

  /**
   * Copies target to a local and nulls the field before any other work, so a repeated call fails
   * at the null check instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BanneractivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each view the constructor assigned.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.atyBanneractivitiesBannerIv = null;
    target.atyCategoryListFab = null;
    target.refreshLayout = null;
    target.commonTitleIvRight = null;
    target.commonFilterIvRight = null;
    target.atyCategoryRecyclerView = null;
    target.commonFilterAllIv = null;
    target.commonFilterAll = null;
    target.commonFilterPriceIv = null;
    target.commonFilterPrice = null;
    target.commonFilterSalesIv = null;
    target.commonFilterSales = null;
    target.commonTitleLlRightRl = null;
    target.atyCommonFilter = null;
    target.commonFilterNiceSpinner = null;
    target.atyBanneractivitiesBannerTipTv = null;
    target.atyBanneractivitiesBannerDel = null;
    target.atyBanneractivitiesBannerTipRl = null;
    target.commonFilterAllTv = null;
    target.commonFilterYongjinTv = null;
    target.commonFilterSalesTv = null;
    target.commonFilterPriceTv = null;

    // Removing each listener breaks the path from the view through the anonymous listener to the
    // activity; these fields are set only in the constructor, so they are non-null on the first
    // unbind.
    commonTitleLlBackClickView.setOnClickListener(null);
    commonTitleLlBackClickView = null;
    commonTitleIvRightClickView.setOnClickListener(null);
    commonTitleIvRightClickView = null;
    commonFilterAllClickView.setOnClickListener(null);
    commonFilterAllClickView = null;
    commonFilterPriceClickView.setOnClickListener(null);
    commonFilterPriceClickView = null;
    commonFilterSalesClickView.setOnClickListener(null);
    commonFilterSalesClickView = null;
    commonTitleLlRightRlClickView.setOnClickListener(null);
    commonTitleLlRightRlClickView = null;
    atyBanneractivitiesBannerTipRlClickView.setOnClickListener(null);
    atyBanneractivitiesBannerTipRlClickView = null;
    commonFilterYongjinClickView.setOnClickListener(null);
    commonFilterYongjinClickView = null;
  }
}
