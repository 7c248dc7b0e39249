/*
 * Connects the activity's view fields and click handlers to the views under a given root, and
 * undoes this in unbind. The constructor looks up each required view by id and type and stores it
 * in the target's field. For the four clickable containers it also keeps the view and sets a
 * debounced listener that forwards to onSel, onBack, onFilterPrice or onFilterSales. unbind may
 * run only once: it drops the target, nulls every bound field and removes those four listeners.
 */
package com.evvivo.wcbjdcoupon.ui.home;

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

public class PromotionTheThirdActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; the check in unbind relies on this.
	 */
	private PromotionTheThirdActivity target;

	/**
	 * Hold the four clickable views so that unbind can detach their listeners.
	 */
	private View view2131689909;
	private View view2131689911;
	private View view2131689916;
	private View view2131689907;

	public PromotionTheThirdActivity_ViewBinding(final PromotionTheThirdActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent or has another view type, so the layout
		// must contain every id used here.
		target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
		target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
		target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
		// Clickable views are first fetched untyped, so the same view can be cast for the field
		// and then given a listener. The description string names both uses for error messages.
		view = Utils.findRequiredView(source, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl' and method 'onSel'");
		target.commonTitleLlRightRl = Utils.castView(view, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
		view2131689916 = view;
		// The debouncing listener drops a click that comes too soon after another, so a quick
		// double tap runs onSel once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSel(p0);
			}
		});
		target.commonFilterNiceSpinner = Utils.findRequiredViewAsType(source, R.id.common_filter_nice_spinner, "field 'commonFilterNiceSpinner'", NiceSpinner.class);
		view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
		target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
		view2131689907 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBack(p0);
			}
		});
		target.commonFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.common_filter_price_iv, "field 'commonFilterPriceIv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.common_filter_price, "field 'commonFilterPrice' and method 'onFilterPrice'");
		target.commonFilterPrice = Utils.castView(view, R.id.common_filter_price, "field 'commonFilterPrice'", RelativeLayout.class);
		view2131689909 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFilterPrice(p0);
			}
		});
		target.commonFilterSalesIv = Utils.findRequiredViewAsType(source, R.id.common_filter_sales_iv, "field 'commonFilterSalesIv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.common_filter_sales, "field 'commonFilterSales' and method 'onFilterSales'");
		target.commonFilterSales = Utils.castView(view, R.id.common_filter_sales, "field 'commonFilterSales'", RelativeLayout.class);
		view2131689911 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFilterSales(p0);
			}
		});
		target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
		target.atyCategoryListListview = Utils.findRequiredViewAsType(source, R.id.aty_category_list_listview, "field 'atyCategoryListListview'", ListView.class);
		target.atyCategoryListGridview = Utils.findRequiredViewAsType(source, R.id.aty_category_list_gridview, "field 'atyCategoryListGridview'", GridView.class);
		target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
	}

	@Override
	public void unbind() {
		PromotionTheThirdActivity target = this.target;
		// A second call fails here instead of touching views that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the activity from holding views after unbinding.
		target.commonTitleIvBack = null;
		target.commonTitleTvCenter = null;
		target.commonTitleIvRight = null;
		target.commonTitleLlRightRl = null;
		target.commonFilterNiceSpinner = null;
		target.commonTitleLlBack = null;
		target.commonFilterPriceIv = null;
		target.commonFilterPrice = null;
		target.commonFilterSalesIv = null;
		target.commonFilterSales = null;
		target.header = null;
		target.atyCategoryListListview = null;
		target.atyCategoryListGridview = null;
		target.atyCategoryListFab = null;
		target.refreshLayout = null;
		target.blurView = null;

		// Each listener is removed before its reference is dropped, so these views no longer call
		// into the activity.
		view2131689916.setOnClickListener(null);
		view2131689916 = null;
		view2131689907.setOnClickListener(null);
		view2131689907 = null;
		view2131689909.setOnClickListener(null);
		view2131689909 = null;
		view2131689911.setOnClickListener(null);
		view2131689911 = null;
	}
}
