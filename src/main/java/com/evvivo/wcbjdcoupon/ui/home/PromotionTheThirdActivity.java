/*
 * Shows a paged, sortable list of goods for one promotion type, which is passed in the launch
 * intent and fetched with signed POST requests. onCreate reads the type and calls setupListeners,
 * which fires the first request and wires pull-to-refresh, load-more, item taps, the scroll-to-top
 * button and the sort spinner. Every request goes through requestGoods, whose success path hands
 * the parsed data to showGoodsList. There, loadMode 1 replaces the list and builds a new adapter,
 * and loadMode 2 appends to it. The sort and layout handlers change the shared fields page,
 * orderType, orderBy and isListMode, then call reloadFirstPage to ask for page one again.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListTheThirdAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class PromotionTheThirdActivity extends BaseActivity {
	@BindView(R.id.common_title_iv_back)
	ImageView commonTitleIvBack;
	@BindView(R.id.common_title_tv_center)
	TextView commonTitleTvCenter;
	@BindView(R.id.common_title_iv_right)
	ImageView commonTitleIvRight;
	@BindView(R.id.common_title_ll_right_rl)
	RelativeLayout commonTitleLlRightRl;
	@BindView(R.id.common_filter_nice_spinner)
	NiceSpinner commonFilterNiceSpinner;
	@BindView(R.id.common_title_ll_back)
	RelativeLayout commonTitleLlBack;
	@BindView(R.id.common_filter_price_iv)
	ImageView commonFilterPriceIv;
	@BindView(R.id.common_filter_price)
	RelativeLayout commonFilterPrice;
	@BindView(R.id.common_filter_sales_iv)
	ImageView commonFilterSalesIv;
	@BindView(R.id.common_filter_sales)
	RelativeLayout commonFilterSales;
	@BindView(R.id.header)
	MaterialHeader header;
	@BindView(R.id.aty_category_list_listview)
	ListView atyCategoryListListview;
	@BindView(R.id.aty_category_list_gridview)
	GridView atyCategoryListGridview;
	@BindView(R.id.aty_category_list_fab)
	FloatingActionButton atyCategoryListFab;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.blurView)
	RealtimeBlurView blurView;
	/**
	 * Backs the adapter. It is created on the first result and then reused: each loadMode 1 result
	 * clears and refills it, and each loadMode 2 result appends to it.
	 */
	ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
	/**
	 * Null until the first successful result. Load-more treats null as nothing loaded yet and asks
	 * for page 1 in replace mode instead.
	 */
	CategoryListTheThirdAdapter adapter;
	private Context context;
	/**
	 * Picks ListView or GridView. Only showGoodsList reads it, when it builds a new adapter, so a
	 * change shows after the next page-one load.
	 */
	private boolean isListMode = true;
	/**
	 * Toggle for the price header. At 1 the next tap sorts ascending and sets it to 2; at 2 the
	 * next tap sorts descending and sets it back to 1. salesSortState works the same way.
	 */
	int priceSortState = 1;
	int salesSortState = 1;
	/**
	 * The 1-based number of the last requested page. Load-more increments it, and it is
	 * decremented again when that request cannot be sent or fails.
	 */
	int page = 1;
	int pageSize = 20;
	int loadMode = 1; // 1 加载最新数据  2 加载更多
	String orderType = "1"; //排序类型（1. 综合排序 2. 价格排序 3. 销量排序）
	String orderBy = "1"; //排序方式（价格、销量排序时 1 升序 2 降序；综合排序时为下拉选项序号）
	private String promotionType;
	private String promotionTypeName;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion_thethird);
		ButterKnife.bind(this);
		context = this;
		// The button starts hidden; showGoodsList attaches it to whichever view is showing.
		atyCategoryListFab.hide();
		atyCategoryListFab.hide(false);
		Intent intent = getIntent();
		if (intent != null) {
			// Missing values default to empty strings, and the type is then sent to the server as
			// given.
			promotionType = intent.getExtras().getString("promotion_the_third_type", "");
			promotionTypeName = intent.getExtras().getString("promotion_the_third_type_name", "");
			commonTitleTvCenter.setText(promotionTypeName);
			// The first request and all listeners are set up only inside this branch.
			setupListeners();
		}
		// Fills the combined-sort spinner; its item positions become orderBy values in the
		// selection listener.
		String[] stringArray = getResources().getStringArray(R.array.filter_name_one);
		LinkedList<String> data = new LinkedList<>(Arrays.asList(stringArray));
		commonFilterNiceSpinner.attachDataSource(data);
	}

	/**
	 * Restarts at page 1 with the current sort fields. The literal loadMode 1 makes showGoodsList
	 * replace the list and build a new adapter, which is also how a list/grid switch takes effect.
	 */
	private void reloadFirstPage() {
			page = 1;
			requestGoods(promotionType, orderType, orderBy, String.valueOf(page), String.valueOf(pageSize), 1);
	}

	private void setupListeners() {
		requestGoods(promotionType, orderType, orderBy, String.valueOf(page), String.valueOf(pageSize), 1);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				loadMode = 1;
				requestGoods(promotionType, orderType, orderBy, String.valueOf(page), String.valueOf(pageSize), loadMode);
				// Closes the header after 1500 ms even if no response has come. On success,
				// showGoodsList closes it again as soon as the data arrives.
				refreshlayout.finishRefresh(1500);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Example: with page 3 loaded, a pull asks for page 4 in append mode. If no
				// adapter exists yet, it asks for page 1 in replace mode.
				page = adapter == null ? 1 : page + 1;
				loadMode = adapter == null ? 1 : 2;
				requestGoods(promotionType, orderType, orderBy, String.valueOf(page), String.valueOf(pageSize), loadMode);
				refreshlayout.finishLoadMore(1500);
			}
		});

		atyCategoryListListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Bundle bundle = new Bundle();
					// The tapped position indexes goodsList directly. Any failure, such as a null
					// list or an out-of-range index, is logged and the tap is ignored.
					bundle.putString("goods_id", goodsList.get(position).getId());

					Intent intent = new Intent(context,GoodsDetailsActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} catch (Exception e) {
					LogUtils.e("跳转  " + e.toString());
				}
			}
		});
		// Same handling for grid mode, which uses the same goodsList.
		atyCategoryListGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Bundle bundle = new Bundle();
					bundle.putString("goods_id", goodsList.get(position).getId());

					Intent intent = new Intent(context,GoodsDetailsActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} catch (Exception e) {
					LogUtils.e("跳转  " + e.toString());
				}
			}
		});

		atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing before the first result. Otherwise it jumps the showing view to the
				// top and hides the button one second later.
				if (adapter != null) {
					if (isListMode) {
						atyCategoryListListview.setSelection(0);
					} else {
						atyCategoryListGridview.setSelection(0);
					}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							atyCategoryListFab.hide();
						}
					}, 1000);
				}
			}
		});

		commonFilterNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A spinner position becomes a combined-sort option number: position 0 sends
				// orderBy "1" and position 2 sends orderBy "3". Both header arrows go back to
				// default, but their toggle states are left as they are.
				orderType = "1";
				orderBy = String.valueOf(position + 1);
				reloadFirstPage();
				commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
				commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Only resets the fields; no request is sent.
				orderType = "1";
				orderBy = "1";
			}
		});

	}

	/**
	 * Puts one page of server results on screen. loadMode 1 clears goodsList, refills it and
	 * attaches a new adapter to the list or grid chosen by isListMode. loadMode 2 appends to
	 * goodsList and refreshes the adapter it already has. Any other mode changes nothing.
	 */
	public void showGoodsList(GoodsListNewInfo goodsListInfo, int loadMode) {
		if (loadMode == 1) {
			if (goodsList == null) {
				goodsList = new ArrayList<>();
			}
			// Cleared rather than replaced, so the same list object keeps backing later appends.
			goodsList.clear();
			int size = goodsListInfo.getData().getList().size();
			for (int i = 0; i < size; i++) {
				goodsList.add(goodsListInfo.getData().getList().get(i));
			}
			LogUtils.e("wcbtest  list " + goodsList.size());
			adapter = new CategoryListTheThirdAdapter(context, isListMode);
			adapter.setList(goodsList);
			if (isListMode) {
				atyCategoryListListview.setVisibility(View.VISIBLE);
				atyCategoryListGridview.setVisibility(View.GONE);
				atyCategoryListListview.setAdapter(adapter);
				// The button follows scrolling of whichever view now holds the adapter.
				atyCategoryListFab.attachToListView(atyCategoryListListview);
			} else {
				atyCategoryListGridview.setVisibility(View.VISIBLE);
				atyCategoryListListview.setVisibility(View.GONE);
				atyCategoryListGridview.setAdapter(adapter);
				atyCategoryListFab.attachToListView(atyCategoryListGridview);
			}
		} else if (loadMode == 2) {
			if (goodsList == null) {
				goodsList = new ArrayList<>();
			}
			int size = goodsListInfo.getData().getList().size();
			for (int i = 0; i < size; i++) {
				goodsList.add(goodsListInfo.getData().getList().get(i));
			}
			LogUtils.e("wcbtest  list " + goodsList.size());
			// Relies on an adapter already existing; load-more sends loadMode 2 only after one has
			// been built.
			adapter.setList(goodsList);
			adapter.notifyDataSetChanged();
		}
		if (refreshLayout != null) {
			if (loadMode == 1) {
				// Closes only the indicator that matches the mode.
				refreshLayout.finishRefresh();
			} else if (loadMode == 2) {
				refreshLayout.finishLoadMore();
			}
		}
	}

	/**
	 * Builds and queues one signed page request. The page parameter shadows the field, so
	 * this.page refers to the field. loadMode is passed unchanged to the success callback, which
	 * forwards it to showGoodsList.
	 */
	public void requestGoods(String type, String orderType, String orderBy, String page, String uiNum, final int loadMode) {
		if (!NetworkUtils.isConnected()) {
			ToastUtils.toast(getString(R.string.toast_network_isconnected));
			if (loadMode == 2) {
				// Undoes the increment made by load-more, so the next pull asks for the same page
				// again.
				this.page--;
			}
		} else {
			// Saved so that the failure callback can tell whether page has moved on since this
			// request was sent.
			final String requestedPage = page;
			// Created lazily and reused by later requests; onDestroy stops it.
			if (requestQueue == null) {
				requestQueue = NoHttp.newRequestQueue();
			}
			Request<String> request = NoHttp.createStringRequest("http://api.coupon.example/goods/getGoodsInfo.do", RequestMethod.POST);
			request.add("type", type);
			request.add("orderType", orderType);
			request.add("page", page);
			request.add("pnum", uiNum);
			request.add("orderBy", orderBy);
			String currentTime = String.valueOf(System.currentTimeMillis());
			// The order here differs from the order the parameters are added. For example, type 5
			// and page 2 give "?type=5&page=2&orderType=…&pnum=…&orderBy=…".
			String signSource = "?type=" + type + "&page=" + page + "&orderType=" + orderType + "&pnum=" + uiNum + "&orderBy=" + orderBy;
			// The same currentTime value must go both into the request and into sign.
			request.add("current_time", currentTime);
			request.add("os", BaseSignUtils.OS);
			// Falls back to the constant when the app reports an empty version name.
			request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ?
					BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
			request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ?
					BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
			// The key is computed from signSource together with the same currentTime that is sent
			// above.
			request.add("key", BaseSignUtils.sign(context, signSource, currentTime));
			// Every request uses what 0, so the callbacks cannot tell requests apart by it.
			requestQueue.add(0, request, new OnResponseListener<String>() {

				@Override
				public void onStart(int what) {
					showProgressDialog();
				}

				@Override
				public void onSucceed(int what, Response<String> response) {
					LogUtils.i(" " + response.get());
					try {
						GoodsListNewInfo modelInfo = new Gson().fromJson(response.get(), GoodsListNewInfo.class);
						// Code 1 is success, and every other code goes to CheckReturnState. A null
						// parse result, for example from an empty body, or a null data list ends
						// in the catch below, and the list stays unchanged.
						if (modelInfo.getCode() == 1) {
							showGoodsList(modelInfo, loadMode);
						} else {
							CheckReturnState.check(context, modelInfo.getCode(), modelInfo.getMessage());
						}
					} catch (Exception e) {
						LogUtils.e(e);
					}

				}

				@Override
				public void onFinish(int what) {
					dismissProgressDialog();
				}

				@Override
				public void onFailed(int what, Response<String> response) {
					// Steps back only if page still matches this request. For example, if a
					// request for page 4 fails while page is still 4, page becomes 3.
					if (loadMode == 2 && String.valueOf(PromotionTheThirdActivity.this.page).equals(requestedPage)) {
						PromotionTheThirdActivity.this.page--;
					}
					if (refreshLayout != null) {
						// Both indicators are closed as failed, because this callback does not
						// know which one is open.
						refreshLayout.finishRefresh(false);
						refreshLayout.finishLoadMore(false);
					}
					LogUtils.i("请求失败...");
					dismissProgressDialog();
					ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
				}
			});
		}
	}
	@Override
	protected void onDestroy() {
		// Stops the queue so that no callbacks run after the activity is torn down.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@OnClick(R.id.common_title_ll_back)
	public void onBack(View view) {
		finish();
	}

	@OnClick(R.id.common_filter_price)
	public void onFilterPrice(View view) {
		// Each tap flips between ascending and descending price order. The other arrow and the
		// spinner are reset, so only one sort shows as active.
		if (priceSortState == 1) {
			commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_top);
			priceSortState = 2;
			//价格升序
			orderType = "2";
			orderBy = "1";
		} else if (priceSortState == 2) {
			commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_bottom);
			priceSortState = 1;
			//价格降序
			orderType = "2";
			orderBy = "2";
		}
		commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
		// Moves the spinner display back to its first entry.
		commonFilterNiceSpinner.setSelectedIndex(0);
		reloadFirstPage();
	}

	@OnClick(R.id.common_filter_sales)
	public void onFilterSales(View view) {
		// Same toggle as the price header, using sort type "3".
		if (salesSortState == 1) {
			commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_top);
			salesSortState = 2;
			//销量升序
			orderType = "3";
			orderBy = "1";
		} else if (salesSortState == 2) {
			commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_bottom);
			salesSortState = 1;
			//销量降序
			orderType = "3";
			orderBy = "2";
		}
		commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
		commonFilterNiceSpinner.setSelectedIndex(0);
		reloadFirstPage();
	}

	@OnClick(R.id.common_title_ll_right_rl)
	public void onSel(View view) {
		// The icon shows the mode the next tap will switch to.
		if (isListMode) {
			isListMode = false;
			commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_list);
		} else {
			isListMode = true;
			commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_grid);
		}
		// A new page-one load rebuilds the adapter for the new mode; the items already loaded are
		// discarded.
		reloadFirstPage();
	}
}
