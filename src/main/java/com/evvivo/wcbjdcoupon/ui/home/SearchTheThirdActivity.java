/*
 * Shows the goods that match a search keyword, passed in by the starting Intent, in a
 * pull-to-refresh list or grid whose pages come from a POST endpoint. onCreate reads the keyword
 * and calls setupListeners, which sends the first request and wires the refresh, load-more,
 * item-click, back-to-top and spinner listeners; the price, sales and layout buttons are bound by
 * the view binding class. Every load goes through requestGoodsList, whose success callback hands
 * code-1 responses to showSearchResult: loadType 1 replaces goodsList and builds a new adapter,
 * while loadType 2 appends to it. The shared fields sortType, sortOrder, pageNo and isListMode
 * hold the current query. rollbackPage undoes a load-more page increment when that page fails or
 * comes back empty.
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
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.SearchListInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.SearchListTheThirdAdapter;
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

/**
 * 搜索三级结果页
 */
public class SearchTheThirdActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.common_title_ll_right_rl)
    RelativeLayout commonTitleLlRightRl;
    @BindView(R.id.aty_search_no_result_tip)
    RelativeLayout atySearchNoResultTip;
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
    @BindView(R.id.aty_common_filter)
    LinearLayout atyCommonFilter;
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
     * The activity itself, kept so the anonymous listeners and response callbacks can build
     * Intents, adapters and toasts.
     */
    private Context context;
    /**
     * showSearchResult reads this to choose which of the two views gets the new adapter, and onSel
     * flips it.
     */
    private boolean isListMode = true;//标记是否为列表模式，false是网格模式，默认列表模式

    /**
     * 价格排序状态，在1和2之间切换
     */
    int priceSortState = 1;
    /**
     * 销量排序状态，在1和2之间切换
     */
    int salesSortState = 1;

    /**
     * 页号，每次翻页变化用来向数据端取数据
     */
    int pageNo = 1;
    /**
     * 每页商品数
     */
    int pageSize = 20;
    /**
     * 刷新加载状态，1=下拉刷新，2=上拉加载
     */
    int loadType = 1;

    /**
     * 搜索关键字
     */
    String keyword;
    /**
     * 商品列表
     */
    ArrayList<SearchListInfo.DataEntity.DataRowsEntity> goodsList;
    /**
     * 商品的适配器
     */
    SearchListTheThirdAdapter adapter;
    /**
     * 请求队列
     */
    private RequestQueue requestQueue;

    /**
     * 排序类型，1：综合，2：按价格，3：按销量
     */
    String sortType = "1";
    /**
     * 排序方式
     */
    String sortOrder = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_the_third);
        // This fills every @BindView field, so it must run before any view is touched here or in
        // setupListeners.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        // Only when an Intent is present is the keyword read, the title set and the listeners
        // wired along with the first request. The "" default keeps keyword non-null when the extra
        // is absent.
        if (intent != null) {
            //获取传递过来的搜索词
            keyword = intent.getExtras().getString("search_the_third_content", "");
            //设置标题
            commonTitleTvCenter.setText(keyword);
            //绑定事件
            setupListeners();
        }

        // The spinner entries come from a string array resource. Their 0-based positions become
        // sortOrder values 1, 2, … in onItemSelected.
        String[] filterNames = getResources().getStringArray(R.array.filter_name_one);
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList(filterNames));
        commonFilterNiceSpinner.setItems(dataset);
    }

    /**
     * 绑定事件
     */
    private void setupListeners() {
        /*
          1、首次加载数据
         */
        requestGoodsList(keyword, sortType, sortOrder, String.valueOf(pageNo), String.valueOf(pageSize), 1);

        /*
          2、处理刷新和加载过程的处理
         */
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;//刷新后页号回到1
                loadType = 1;//下拉刷新
                requestGoodsList(keyword, sortType, sortOrder, String.valueOf(pageNo), String.valueOf(pageSize), loadType);
                // This schedules the end of the refresh animation 1500 ms later, whether or not
                // the response has arrived; showSearchResult or onFailed may end it sooner.
                refreshlayout.finishRefresh(1500);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no adapter yet, meaning no first page has been shown, load-more acts as a
                // fresh load of page 1. Otherwise pageNo advances before the request, for example
                // from 3 to 4, and rollbackPage sets it back to 3 if page 4 fails or is empty.
                pageNo = adapter == null ? 1 : pageNo + 1;//上拉加载之后要用后生成的页号向数据端取数据
                loadType = adapter == null ? 1 : 2;//上拉加载更多
                requestGoodsList(keyword, sortType, sortOrder, String.valueOf(pageNo), String.valueOf(pageSize), loadType);
                refreshlayout.finishLoadMore(1500);
            }
        });

        /*
          3、事件监听
         */
        //点击item
        atyCategoryListListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    // position is used as an index into goodsList, the list handed to the adapter
                    // by setDataRows. A bad index is caught and logged instead of crashing.
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        //点击item
        atyCategoryListGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    // The same detail navigation as the ListView handler, used in grid mode.
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        //点击回到顶部
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This acts only after a result page has been shown. The scroll target follows
                // isListMode because only one of the two views is visible.
                if (adapter != null) {
                    if (isListMode) {
                        atyCategoryListListview.setSelection(0);
                    } else {
                        atyCategoryListGridview.setSelection(0);
                    }
                    // The button is hidden one second after the jump, posted on a Handler created
                    // on the main thread during the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            atyCategoryListFab.hide();
                        }
                    }, 1000);
                }
            }
        });
        //下拉筛选事件，并且顺便重置价格和销量的筛选
        commonFilterNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry switches back to general sorting (type 1) and uses the 1-based
                // position as the order, so the third entry sends orderBy "3". Page 1 is reloaded
                // and both arrow icons return to neutral.
                sortType = "1";
                sortOrder = String.valueOf(position + 1);
                reloadFirstPage();
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // This resets the sort to general with order 1 but sends no request.
                sortType = "1";
                sortOrder = "1";
            }
        });
    }

    /**
     * 重置第一页
     */
    private void reloadFirstPage() {
        // This always loads as type 1, so the response replaces the list and a new adapter is
        // built. That rebuild is also how a list/grid switch takes effect.
        pageNo = 1;//筛选后页号回到1
        requestGoodsList(keyword, sortType, sortOrder, String.valueOf(pageNo), String.valueOf(pageSize), 1);
    }

    /**
     * Undoes the increment from onLoadMore, but only for a load-more (type 2) and only while
     * pageNo still equals the page that failed. For example, page "4" with pageNo 4 gives 3, while
     * a refresh that has already reset pageNo to 1 is left alone.
     */
    private void rollbackPage(int loadType, String page) {
        if (loadType == 2 && String.valueOf(pageNo).equals(page)) {
            pageNo -= 1;
        }
    }

    @Override
    protected void onDestroy() {
        // Queued and running requests are cancelled and the queue is stopped before the activity's
        // views are released. The queue is nulled so a later requestGoodsList would create a new
        // one.
        if (requestQueue != null) {
            requestQueue.cancelAll();
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * 结果展示
     */
    public void showSearchResult(SearchListInfo obj, int loadType) {
        // Type 1 replaces the whole list and rebuilds the adapter for the current mode. Type 2
        // appends the new page to goodsList and refreshes the existing adapter.
        if (loadType == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            // Rows are copied one by one into the same goodsList instance that the item-click
            // handlers index into.
            int size = obj.getData().getDataRows().size();
            for (int i = 0; i < size; i++) {
                goodsList.add(obj.getData().getDataRows().get(i));
            }
            LogUtils.e("apptest  list " + goodsList.size());
            // A fresh adapter receives the current isListMode, so its row layout matches the view
            // it is attached to.
            adapter = new SearchListTheThirdAdapter(context, isListMode);
            adapter.setDataRows(goodsList);
            if (isListMode) {
                atyCategoryListListview.setVisibility(View.VISIBLE);
                atyCategoryListGridview.setVisibility(View.GONE);
                atyCategoryListListview.setAdapter(adapter);
                //给FAB列表绑定上GridView或者ListView
                atyCategoryListFab.attachToListView(atyCategoryListListview);
            } else {
                atyCategoryListGridview.setVisibility(View.VISIBLE);
                atyCategoryListListview.setVisibility(View.GONE);
                atyCategoryListGridview.setAdapter(adapter);
                //给FAB列表绑定上GridView或者ListView
                atyCategoryListFab.attachToListView(atyCategoryListGridview);
            }

        } else if (loadType == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            int size = obj.getData().getDataRows().size();
            for (int i = 0; i < size; i++) {
                goodsList.add(obj.getData().getDataRows().get(i));
            }
            LogUtils.e("apptest  list " + goodsList.size());
            // The grown list is passed back to the adapter, and notifyDataSetChanged redraws the
            // visible view without attaching a new adapter.
            adapter.setDataRows(goodsList);
            adapter.notifyDataSetChanged();
        }
        // This ends the matching animation right away instead of waiting for the 1500 ms finish
        // set in the listeners.
        if (refreshLayout != null) {
            if (loadType == 1) {
                refreshLayout.finishRefresh();
            } else if (loadType == 2) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 请求商品列表的数据
     *
     * @param search    搜索关键字
     * @param orderType 排序类型，1：综合，2：按价格，3：按销量
     * @param page      请求第几页，用于分页
     * @param pnum      一页几个商品
     * @param orderBy   排序方式
     */
    public void requestGoodsList(String search, final String orderType, String orderBy, final String page, final String pnum, final int loadType) {
        // Without a connection no request is sent: a toast is shown and any load-more page
        // increment is undone.
        if (NetworkUtils.isConnected()) {
            // The queue is created on the first request and reused until onDestroy stops it.
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            Request<String> request = NoHttp.createStringRequest("http://api.example/goods/searchGoodsInfo.do", RequestMethod.POST);
            request.add("search", search);
            request.add("orderType", orderType);
            request.add("page", page);
            request.add("pnum", pnum);
            request.add("orderBy", orderBy);
            //公共参数
            String current_time = String.valueOf(System.currentTimeMillis());
            // The signed string lists the fields in the order search, page, orderType, pnum,
            // orderBy. That order differs from the form fields above, and changing it changes what
            // BaseSignUtils.sign receives.
            String params = "?search=" + search + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pnum + "&orderBy=" + orderBy;
            // The timestamp sent here is the same value passed to sign, so the key and
            // current_time belong together.
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // Falls back to the default version or default device info when StringUtils.isEmpty(...) holds for the
            // value.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, params, current_time));
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        // The result views are made visible on every response. Only code 40001 on
                        // a first-page load hides them again.
                        atyCommonFilter.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        blurView.setVisibility(View.VISIBLE);
                        commonTitleIvRight.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        // Any parsing or handling exception is caught below and only logged. The
                        // refresh animations are then left to the delayed finish set in the
                        // listeners.
                        SearchListInfo bean = gson.fromJson(response.get(), SearchListInfo.class);
                        // Code 1 shows the result, 40001 means no data, and every other code is
                        // passed to CheckReturnState with the server's message.
                        switch (bean.getCode()) {
                            case 1:
                                showSearchResult(bean, loadType);
                                break;
                            case 40001: {
                                //无数据：首次加载显示无结果提示，加载更多时轻弹提示
                                if (loadType == 1) {
                                    atyCommonFilter.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                    blurView.setVisibility(View.GONE);
                                    commonTitleIvRight.setVisibility(View.GONE);
                                    atySearchNoResultTip.setVisibility(View.VISIBLE);
                                } else if (loadType == 2) {
                                    ToastUtils.toast(context.getResources().getString(R.string.toast_search_noresult_more_tip));
                                    // pageNo goes back, so the next pull-up asks for the same page
                                    // again.
                                    rollbackPage(loadType, page);
                                }
                            }
                            break;
                            default:
                                CheckReturnState.check(context, bean.getCode(), bean.getMessage());
                                break;
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int what) {
                    // This runs after success or failure, so the dialog opened in onStart is
                    // closed in both cases.
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // Both animations are ended as failed, because this callback does not check
                    // which kind of load it was.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("请求失败...");
                    // A failed load-more gives back its page number, so the user can retry the
                    // same page.
                    rollbackPage(loadType, page);
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        } else {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            rollbackPage(loadType, page);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * Each tap alternates price sorting (sortType "2") between the up arrow with orderBy "1" and
     * the down arrow with orderBy "2". It then clears the sales arrow, resets the spinner to its
     * first entry and reloads page 1. From state 1, a tap shows the up arrow, sends orderBy "1"
     * and moves to state 2.
     */
    @OnClick(R.id.common_filter_price)
    public void onFilterPrice(View view) {
        if (priceSortState == 1) {
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_top);
            priceSortState = 2;
            sortType = "2";
            sortOrder = "1";
        } else if (priceSortState == 2) {
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_bottom);
            priceSortState = 1;
            sortType = "2";
            sortOrder = "2";
        }
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterNiceSpinner.setSelectedIndex(0);
        reloadFirstPage();
    }

    /**
     * Works like onFilterPrice with sortType "3". It alternates orderBy "1" and "2" through
     * salesSortState and clears the price arrow instead.
     */
    @OnClick(R.id.common_filter_sales)
    public void onFilterSales(View view) {
        if (salesSortState == 1) {
            commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_top);
            salesSortState = 2;
            sortType = "3";
            sortOrder = "1";
        } else if (salesSortState == 2) {
            commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_bottom);
            salesSortState = 1;
            sortType = "3";
            sortOrder = "2";
        }
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterNiceSpinner.setSelectedIndex(0);
        reloadFirstPage();
    }

    /**
     * Toggles between list and grid and sets the title icon to show the other layout. The new
     * layout appears only when reloadFirstPage's response builds a fresh adapter.
     */
    @OnClick(R.id.common_title_ll_right_rl)
    public void onSel(View view) {
        if (isListMode) {
            isListMode = false;
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_list);
        } else {
            isListMode = true;
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_grid);
        }
        reloadFirstPage();
    }

}
