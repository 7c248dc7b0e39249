/*
 * Shows the goods of one third-level category as a paged list or grid, loaded from a signed POST
 * endpoint. onCreate reads the category type and title from the intent, and initListeners sends
 * the first request and wires up pull-to-refresh, load-more, item taps, the back-to-top button and
 * the sort spinner. Every request goes through requestGoods. Its callback passes a successful page
 * to handleGoodsResult with state 1, which replaces the list, or state 2, which appends to it. All
 * handlers share the sort, page and view-mode fields, and listGeneration makes older responses be
 * ignored once a newer first-page request starts.
 */
package com.evvivo.wcbjdcoupon.ui.category;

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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListTheThirdAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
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
import java.util.List;

/**
 * 三级分类列表页
 */
public class CategoryTheThirdListActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;

    @BindView(R.id.common_title_ll_right_rl)
    RelativeLayout commonTitleLlRightRl;

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.aty_category_list_listview)
    ListView atyCategoryListListview;
    @BindView(R.id.aty_category_list_gridview)
    GridView atyCategoryListGridview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.common_filter_nice_spinner)
    NiceSpinner commonFilterNiceSpinner;
    @BindView(R.id.common_filter_price_iv)
    ImageView commonFilterPriceIv;
    @BindView(R.id.common_filter_price)
    RelativeLayout commonFilterPrice;
    @BindView(R.id.common_filter_sales_iv)
    ImageView commonFilterSalesIv;
    @BindView(R.id.common_filter_sales)
    RelativeLayout commonFilterSales;

    /**
     * Set to this activity in onCreate and used for intents, the adapter, signing, error handling
     * and toasts.
     */
    private Context context;
    private String categoryType;
    private String categoryName;
    /**
     * true shows items in the ListView and false in the GridView. A change only takes effect when
     * handleGoodsResult builds a new adapter for the next first-page result.
     */
    private boolean listMode = true;
    /**
     * Holds every item shown so far. Item taps index into it by adapter position, so it must stay
     * in step with the adapter's list.
     */
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
    CategoryListTheThirdAdapter goodsAdapter;
    /**
     * Each filter toggles between 1 and 2 on every tap: from 1 the tap sorts with sortBy "1", from
     * 2 with sortBy "2".
     */
    int priceSortState = 1;
    int salesSortState = 1;
    /**
     * The last page shown. It starts at 1, is reset to 1 before a first-page request, and moves
     * forward only after a load-more page arrives.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * 1 means replace the shown list and 2 means append to it. It is passed to requestGoods as its
     * state.
     */
    int loadType = 1;
    /**
     * orderType is "1" for the spinner sort, "2" for price and "3" for sales. sortBy is the choice
     * within that order type.
     */
    String orderType = "1";
    String sortBy = "1";
    /**
     * Created on the first request that is actually sent, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Raised by every first-page request. Each response carries the value from its own request and
     * is dropped if the value no longer matches. Example: a refresh (generation 1), then a
     * load-more (generation 1), then a sort tap (generation 2); only the sort tap's response is
     * applied.
     */
    private int listGeneration = 0;

    /**
     * 刷新之后记得从第一页开始加载
     */
    private void reloadFirstPage() {
        // Requests page 1 with state 1, so the result replaces the list. loadType is not changed
        // here.
        page = 1;
        requestGoods(categoryType, orderType, sortBy, String.valueOf(page), String.valueOf(pageSize), 1);
    }

    private void initListeners() {
        // The initial list request, sent before any listener is attached.
        requestGoods(categoryType, orderType, sortBy, String.valueOf(page), String.valueOf(pageSize), 1);

        //设置下拉刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadType = 1;
                requestGoods(categoryType, orderType, sortBy, String.valueOf(page), String.valueOf(pageSize), loadType);
                // Closes the header after 1500 ms even if the response has not come yet.
                // handleGoodsResult closes it again when a successful page arrives.
                refreshlayout.finishRefresh(1500);
            }
        });

        //设置加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced only once the next page has arrived. With pageSize 20, the first
                // load-more asks for page 2 (items 21-40) and the second for page 3 (items 41-60).
                // With no page shown yet, page 1 is loaded as a new list (loadType 1).
                loadType = goodsAdapter == null ? 1 : 2;
                requestGoods(categoryType, orderType, sortBy, String.valueOf(loadType == 1 ? 1 : page + 1), String.valueOf(pageSize), loadType);
                refreshlayout.finishLoadMore(1500);
            }
        });


        // 设置listview的点击事件
        atyCategoryListListview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Bundle bundle = new Bundle();
                    // position indexes goodsList directly. Any failure, such as a missing item, is
                    // logged and the tap is ignored.
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent it = new Intent(context, GoodsDetailsActivity.class);
                    it.putExtras(bundle);
                    startActivity(it);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });

        // 设置gridview的点击事件
        atyCategoryListGridview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent it = new Intent(context, GoodsDetailsActivity.class);
                    it.putExtras(bundle);
                    startActivity(it);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });

        // 设置置顶按钮的监听事件, 点击列表快速回滚到顶部
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a first list has been built. After that it jumps whichever
                // view matches listMode to its first item.
                if (goodsAdapter != null) {
                    if (listMode) {
                        atyCategoryListListview.setSelection(0);
                    } else {
                        atyCategoryListGridview.setSelection(0);
                    }
                    // atyCategoryListFab.hide() runs 1000 ms after the jump to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            atyCategoryListFab.hide();
                        }
                    }, 1000);
                }
            }
        });

        //筛选条件下拉监听
        commonFilterNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                orderType = "1";
                // Spinner position n selects sortBy n+1 under orderType "1". For example, position
                // 2 gives sortBy "3". The first page is then reloaded and both arrow icons are
                // reset.
                sortBy = String.valueOf(position + 1);
                reloadFirstPage();
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only resets the sort fields; nothing is reloaded.
                orderType = "1";
                sortBy = "1";
            }
        });
    }

    /**
     * Applies one successful page. State 1 copies the items into a cleared goodsList and builds a
     * new adapter for the current listMode, showing only the matching view. State 2 appends to
     * goodsList and refreshes the existing adapter, so a state-1 result must have come first. Any
     * other state leaves the list unchanged.
     */
    public void handleGoodsResult(GoodsListNewInfo info, int state) {

        if (state == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            for (int m = 0, j = info.getData().getList().size(); m < j; m++) {
                goodsList.add(info.getData().getList().get(m));
            }
            LogUtils.e("wcbtest  list " + goodsList.size());
            // A new adapter is built for every replaced list, so a listMode change shows up here.
            goodsAdapter = new CategoryListTheThirdAdapter(context, listMode);
            goodsAdapter.setList(goodsList);
            if (listMode) {
                atyCategoryListListview.setVisibility(View.VISIBLE);
                atyCategoryListGridview.setVisibility(View.GONE);
                atyCategoryListListview.setAdapter(goodsAdapter);
                // atyCategoryListFab.attachToListView is given whichever view was just made visible.
                atyCategoryListFab.attachToListView(atyCategoryListListview);
            } else {
                atyCategoryListGridview.setVisibility(View.VISIBLE);
                atyCategoryListListview.setVisibility(View.GONE);
                atyCategoryListGridview.setAdapter(goodsAdapter);
                atyCategoryListFab.attachToListView(atyCategoryListGridview);
            }

        } else if (state == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            for (int m = 0, j = info.getData().getList().size(); m < j; m++) {
                goodsList.add(info.getData().getList().get(m));
            }
            LogUtils.e("wcbtest  list " + goodsList.size());
            // This is the adapter built by the last state-1 result. onLoadMore only asks for state
            // 2 once goodsAdapter exists.
            goodsAdapter.setList(goodsList);
            goodsAdapter.notifyDataSetChanged();
        }

        if (refreshLayout != null) {
            // Only the indicator that matches the state is closed.
            if (state == 1) {
                //释放刷新
                refreshLayout.finishRefresh();
            } else if (state == 2) {
                //加载完成
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Sends one page request, unless the device is offline, in which case it shows a toast and
     * loads nothing. Every parameter is sent as a string. state is not sent to the server; it
     * decides how the callback handles the result and which generation the request gets.
     */
    public void requestGoods(String pramCategoryType, String prorderType, String prsortBy, String ppage, String ppagesize, int state) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        } else {
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            // Captured before sending, so the callback can tell whether a newer first-page request
            // began in the meantime.
            final int generation = state == 1 ? ++listGeneration : listGeneration;
            Request<String> request = NoHttp.createStringRequest("http://api.shop.example/goods/getTypeGoodsInfo.do", RequestMethod.POST);
            request.add("type", pramCategoryType);
            request.add("orderType", prorderType);
            request.add("page", ppage);
            request.add("pnum", ppagesize);
            request.add("orderBy", prsortBy);
            // The same current_time is sent as a field and passed to BaseSignUtils.sign, so the key
            // and the request share one timestamp.
            String current_time = String.valueOf(System.currentTimeMillis());
            // param repeats the sent values in a fixed order: type, page, orderType, pnum,
            // orderBy. It is only input to BaseSignUtils.sign, so a field added to the request but
            // not here is not covered by the key.
            String param = "?type=" + pramCategoryType + "&page=" + ppage + "&orderType=" + prorderType + "&pnum=" + ppagesize + "&orderBy=" + prsortBy;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // An empty version name falls back to BaseSignUtils.VERSIONNAME, and empty device info
            // falls back to BaseSignUtils.UUID.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            // key comes from BaseSignUtils.sign over param and current_time, so both must match
            // the values sent above.
            request.add("key", BaseSignUtils.sign(context, param, current_time));
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    //开始请求
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {

                    LogUtils.i(" " + response.get());
                    // A stale response is logged and then dropped before parsing, so the list and
                    // page stay as the newer request leaves them.
                    if (generation != listGeneration) {
                        return;
                    }
                    try {
                        // Only code 1 counts as success. Other codes go to CheckReturnState with the
                        // server message, and parse errors are logged and dropped.
                        GoodsListNewInfo info = new Gson().fromJson(response.get(), GoodsListNewInfo.class);
                        if (info.getCode() == 1) {
                            handleGoodsResult(info, state);
                            // page moves only for an appended page: ppage "3" sets page to 3. A
                            // first-page request has already set page to 1 before it was sent.
                            if (state == 2) {
                                page = Integer.parseInt(ppage);
                            }
                        } else {
                            CheckReturnState.check(context, info.getCode(), info.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int what) {
                    //结束请求
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    //请求失败
                    if (refreshLayout != null) {
                        //释放刷新
                        refreshLayout.finishRefresh(false);
                        //加载完成
                        refreshLayout.finishLoadMore(false);
                    }

                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_the_third_list);
        ButterKnife.bind(this);
        context = this;
        Intent intent = this.getIntent();
        // The back-to-top button starts hidden. attachToListView later ties it to whichever view
        // is showing.
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);
        // Both extras default to empty strings. initListeners, and with it the first request, runs
        // only when there is an intent.
        if (intent != null) {
            categoryType = intent.getExtras().getString("category_the_third_type", "");
            categoryName = intent.getExtras().getString("category_the_third_type_name", "");
            commonTitleTvCenter.setText(categoryName);
            initListeners();
        }
        // The spinner entries come from filter_name_one. Their positions become sortBy values in
        // the spinner listener.
        String[] filterName = getResources().getStringArray(R.array.filter_name_one);
        List<String> filterNameList = new LinkedList<>(Arrays.asList(filterName));
        commonFilterNiceSpinner.attachDataSource(filterNameList);

    }

    @Override
    protected void onDestroy() {
        // The queue exists only after at least one request was sent.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    @OnClick(R.id.common_filter_price)
    public void onFilterPrice(View view) {
        // Alternates on each tap: first the up arrow with orderType "2" and sortBy "1", then the
        // down arrow with sortBy "2", and so on. The sales arrow and the spinner are then reset
        // and page 1 is reloaded.
        if (priceSortState == 1) {
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_top);
            priceSortState = 2;
            orderType = "2";
            sortBy = "1";
        } else if (priceSortState == 2) {
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_bottom);
            priceSortState = 1;
            orderType = "2";
            sortBy = "2";
        }
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterNiceSpinner.setSelectedIndex(0);
        reloadFirstPage();
    }

    @OnClick(R.id.common_filter_sales)
    public void onFilterSales(View view) {
        // Works like the price filter but uses orderType "3": the up arrow with sortBy "1", then
        // the down arrow with sortBy "2". The price arrow and the spinner are reset and page 1 is
        // reloaded.
        if (salesSortState == 1) {
            commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_top);
            salesSortState = 2;
            orderType = "3";
            sortBy = "1";
        } else if (salesSortState == 2) {
            commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_bottom);
            salesSortState = 1;
            orderType = "3";
            sortBy = "2";
        }
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterNiceSpinner.setSelectedIndex(0);
        reloadFirstPage();
    }

    /**
     * 切换样式
     */
    @OnClick(R.id.common_title_ll_right_rl)
    public void onSel(View view) {
        // Flips listMode and swaps the icon. The other layout appears only when the reloaded first
        // page builds a new adapter in handleGoodsResult.
        if (listMode) {
            listMode = false;
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_list);
        } else {
            listMode = true;
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_grid);
        }
        reloadFirstPage();
    }

}
