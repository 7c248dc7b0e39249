/*
 * Binds the views of the activity's search layout onto its fields and wires nine clickable views
 * to its handler methods, then undoes all of it in unbind. The constructor looks up each id under
 * the source view, checks its type and stores it on the target. For each clickable view it also
 * keeps the view in a private field, so that unbind can later remove the listener it set. Both
 * back areas call the same onBack handler. unbind works once per binding; a second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.AutoCompleteTextView;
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

import com.flyco.tablayout.CommonTabLayout;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;

/**
 * Holds a strong reference to the activity from construction until unbind, and is the only thing
 * that knows which views carry listeners.
 */
public class SearchTheThirdActivity1_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private SearchTheThirdActivity1 target;

  /**
   * These nine click-view fields each hold the same View instance that was stored on the target.
   * They exist only so that unbind can call setOnClickListener(null) on exactly the views that got
   * a listener.
   */
  private View clickViewAtySearchLlBack;

  private View clickViewAtySearchIvDel;

  private View clickViewAtySearchLlSearch;

  private View clickViewCommonFilterAll;

  private View clickViewCommonFilterPrice;

  private View clickViewCommonFilterSales;

  private View clickViewCommonFilterLlRightRl;

  private View clickViewCommonTitleLlBack;

  private View clickViewCommonFilterYongjin;

  /**
   * The activity's window decor view is used as the lookup root, so every id in the content view
   * can be found. This constructor only works after setContentView; otherwise the first required
   * lookup throws.
   */
  @UiThread
  public SearchTheThirdActivity1_ViewBinding(SearchTheThirdActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root searched for every id. If any id is missing or has the wrong type, the
   * constructor throws partway through, and the fields and listeners bound before that point stay
   * set.
   */
  @UiThread
  public SearchTheThirdActivity1_ViewBinding(final SearchTheThirdActivity1 target, View source) {
    this.target = target;

    // This one View variable is reused for each clickable lookup. Lookup and cast are split
    // (findRequiredView, then castView) so that the raw View can be kept for the listener as well
    // as cast for the field.
    View view;
    // findRequiredViewAsType throws if the id is absent or not of the given class. The quoted
    // string is used only to name the binding in that error message.
    target.jdjxTabLayout = Utils.findRequiredViewAsType(source, R.id.jd_jx_tab_layout, "field 'jdjxTabLayout'", CommonTabLayout.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description names both the field and the handler method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.aty_search_ll_back, "field 'atySearchLlBack' and method 'onBack'");
    target.atySearchLlBack = Utils.castView(view, R.id.aty_search_ll_back, "field 'atySearchLlBack'", RelativeLayout.class);
    clickViewAtySearchLlBack = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous debounced click. A quick double tap therefore reaches onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind clears the listener.
        target.onBack(p0);
      }
    });
    target.atySearchEt = Utils.findRequiredViewAsType(source, R.id.aty_search_et, "field 'atySearchEt'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.aty_search_iv_del, "field 'atySearchIvDel' and method 'onSearchDel'");
    target.atySearchIvDel = Utils.castView(view, R.id.aty_search_iv_del, "field 'atySearchIvDel'", RelativeLayout.class);
    clickViewAtySearchIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchDel(p0);
      }
    });
    target.atySearchRlCenter = Utils.findRequiredViewAsType(source, R.id.aty_search_rl_center, "field 'atySearchRlCenter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.aty_search_ll_search, "field 'atySearchLlSearch' and method 'onSearch'");
    target.atySearchLlSearch = Utils.castView(view, R.id.aty_search_ll_search, "field 'atySearchLlSearch'", LinearLayout.class);
    clickViewAtySearchLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.atySearchNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'atySearchNoResultTip'", RelativeLayout.class);
    target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
    // This second back area is wired to the same onBack handler as aty_search_ll_back, so both
    // behave identically.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    clickViewCommonTitleLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonFilterAllIv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_iv, "field 'commonFilterAllIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_all, "field 'commonFilterAll' and method 'onAll'");
    target.commonFilterAll = Utils.castView(view, R.id.common_filter_all, "field 'commonFilterAll'", RelativeLayout.class);
    clickViewCommonFilterAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll(p0);
      }
    });
    target.commonFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_iv, "field 'commonFilterPriceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_price, "field 'commonFilterPrice' and method 'onFilterPrice'");
    target.commonFilterPrice = Utils.castView(view, R.id.common_filter_price, "field 'commonFilterPrice'", RelativeLayout.class);
    clickViewCommonFilterPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterPrice(p0);
      }
    });
    target.commonFilterSalesIv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_iv, "field 'commonFilterSalesIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_filter_sales, "field 'commonFilterSales' and method 'onFilterSales'");
    target.commonFilterSales = Utils.castView(view, R.id.common_filter_sales, "field 'commonFilterSales'", RelativeLayout.class);
    clickViewCommonFilterSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterSales(p0);
      }
    });
    // The field name uses the commonTitle prefix, but the id comes from the common_filter group.
    // Error messages name the field, not the id.
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_filter_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    // Same mismatch here: the description says commonTitleLlRightRl, while the id and the
    // click-view field use common_filter_ll_right_rl. Clicks go to onSel.
    view = Utils.findRequiredView(source, R.id.common_filter_ll_right_rl, "field 'commonTitleLlRightRl' and method 'onSel'");
    target.commonTitleLlRightRl = Utils.castView(view, R.id.common_filter_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
    clickViewCommonFilterLlRightRl = view;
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
    target.atyCouponswitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_coupon_SwitchButton, "field 'atyCouponswitchButton'", SwitchButton.class);
    target.commonFilterAllTv = Utils.findRequiredViewAsType(source, R.id.common_filter_all_tv, "field 'commonFilterAllTv'", TextView.class);
    target.commonFilterYongjinTv = Utils.findRequiredViewAsType(source, R.id.common_filter_yongjin_tv, "field 'commonFilterYongjinTv'", TextView.class);
    target.commonFilterSalesTv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_tv, "field 'commonFilterSalesTv'", TextView.class);
    target.commonFilterPriceTv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_tv, "field 'commonFilterPriceTv'", TextView.class);
    target.commonTitleIvBackByChoosegoods = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back_by_choosegoods, "field 'commonTitleIvBackByChoosegoods'", ImageView.class);
    target.commonTitleLlBackByChoosegoods = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back_by_choosegoods, "field 'commonTitleLlBackByChoosegoods'", RelativeLayout.class);
    target.commonTitleTvCenterByChoosegoods = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center_by_choosegoods, "field 'commonTitleTvCenterByChoosegoods'", TextView.class);
    target.commonTitleTvRightByChoosegoods = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right_by_choosegoods, "field 'commonTitleTvRightByChoosegoods'", TextView.class);
    target.atySearchThethirdByChoosegoods = Utils.findRequiredViewAsType(source, R.id.aty_search_thethird_by_choosegoods, "field 'atySearchThethirdByChoosegoods'", LinearLayout.class);
    // The yongjin filter follows the same lookup, cast, keep and listen sequence as the other
    // filter buttons. Its place later in the order has no effect, because each lookup is
    // independent.
    view = Utils.findRequiredView(source, R.id.common_filter_yongjin, "field 'commonFilterYongjin' and method 'onFilterYongJin'");
    target.commonFilterYongjin = Utils.castView(view, R.id.common_filter_yongjin, "field 'commonFilterYongjin'", RelativeLayout.class);
    clickViewCommonFilterYongjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterYongJin(p0);
      }
    });
    // These three are bound as plain View with no cast, so any widget type at these ids satisfies
    // the binding.
    target.atyCategoryJdSelfJd = Utils.findRequiredView(source, R.id.aty_category_jd_self_jd, "field 'atyCategoryJdSelfJd'");
    target.atyCategoryJdCoupon = Utils.findRequiredView(source, R.id.aty_category_jd_coupon, "field 'atyCategoryJdCoupon'");
    target.atyCommonSwitchbutton = Utils.findRequiredView(source, R.id.aty_common_switchbutton, "field 'atyCommonSwitchbutton'");
    // The underscore-style field names are bound as they stand. The description strings use the
    // same names.
    target.aty_category_tianmao_SwitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_tianmao_SwitchButton, "field 'aty_category_tianmao_SwitchButton'", SwitchButton.class);
    target.aty_category_tianmao = Utils.findRequiredViewAsType(source, R.id.aty_category_tianmao, "field 'aty_category_tianmao'", LinearLayout.class);
    target.aty_category_jingxi_SwitchButton = Utils.findRequiredViewAsType(source, R.id.aty_category_jingxi_SwitchButton, "field 'aty_category_jingxi_SwitchButton'", SwitchButton.class);
    target.aty_category_jingxi = Utils.findRequiredViewAsType(source, R.id.aty_category_jingxi, "field 'aty_category_jingxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled before any clearing. A second call
    // then fails the guard instead of clearing twice.
    SearchTheThirdActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view tree be collected even while the activity object
    // stays referenced. Any access to these fields after unbind gives a NullPointerException.
    target.jdjxTabLayout = null;
    target.commonTitleIvBack = null;
    target.atySearchLlBack = null;
    target.atySearchEt = null;
    target.atySearchIvDel = null;
    target.atySearchRlCenter = null;
    target.atySearchLlSearch = null;
    target.atySearchNoResultTip = null;
    target.commonFilterNiceSpinner = null;
    target.commonTitleLlBack = null;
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
    target.atyCouponswitchButton = null;
    target.commonFilterAllTv = null;
    target.commonFilterYongjinTv = null;
    target.commonFilterSalesTv = null;
    target.commonFilterPriceTv = null;
    target.commonTitleIvBackByChoosegoods = null;
    target.commonTitleLlBackByChoosegoods = null;
    target.commonTitleTvCenterByChoosegoods = null;
    target.commonTitleTvRightByChoosegoods = null;
    target.atySearchThethirdByChoosegoods = null;
    target.commonFilterYongjin = null;
    target.atyCategoryJdSelfJd = null;
    target.atyCategoryJdCoupon = null;
    target.atyCommonSwitchbutton = null;
    target.aty_category_tianmao_SwitchButton = null;
    target.aty_category_tianmao = null;
    target.aty_category_jingxi_SwitchButton = null;
    target.aty_category_jingxi = null;

    // Removing each listener drops the captured reference to the activity, so a view outliving the
    // binding can no longer call its handlers. The click-view field is then nulled.
    clickViewAtySearchLlBack.setOnClickListener(null);
    clickViewAtySearchLlBack = null;
    clickViewAtySearchIvDel.setOnClickListener(null);
    clickViewAtySearchIvDel = null;
    clickViewAtySearchLlSearch.setOnClickListener(null);
    clickViewAtySearchLlSearch = null;
    clickViewCommonFilterAll.setOnClickListener(null);
    clickViewCommonFilterAll = null;
    clickViewCommonFilterPrice.setOnClickListener(null);
    clickViewCommonFilterPrice = null;
    clickViewCommonFilterSales.setOnClickListener(null);
    clickViewCommonFilterSales = null;
    clickViewCommonFilterLlRightRl.setOnClickListener(null);
    clickViewCommonFilterLlRightRl = null;
    clickViewCommonTitleLlBack.setOnClickListener(null);
    clickViewCommonTitleLlBack = null;
    clickViewCommonFilterYongjin.setOnClickListener(null);
    clickViewCommonFilterYongjin = null;
  }
}
