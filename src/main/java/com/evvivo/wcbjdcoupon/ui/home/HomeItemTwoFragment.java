/*
 * Shows a list of goods of type "2" that is fetched page by page from a POST endpoint and supports
 * pull-to-refresh and load-more. onCreateView binds the views and calls initRefreshListeners,
 * which sends the first request and registers both listeners. requestGoods signs and sends the
 * request, and a code 1 reply goes to showGoods. showGoods either rebuilds the adapter over
 * goodsList (action 1) or appends to that list (action 2). The page field is advanced by load-more
 * before sending and stepped back when that request cannot be sent or fails.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.HomeGoodsInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeGoodsListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HomeItemTwoFragment extends BaseFragment {

    /**
     * Used as the request's type field and in the signed params. showGoods also parses it to the
     * int 2 for the adapter, so it must stay numeric.
     */
    private String type = "2";
    private String label;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.fg_home_list_lv)
    ListView fgHomeListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    Unbinder unbinder;
    /**
     * The list the adapter shows. It is created on first use, replaced in content on action 1 and
     * extended on action 2.
     */
    ArrayList<HomeGoodsInfo.DataEntity> goodsList;
    /**
     * Stays null until an action 1 reply is shown. onLoadMore checks this null to decide whether
     * to load page 1 fresh or append.
     */
    HomeGoodsListAdapter goodsAdapter;
    private RequestQueue requestQueue;

    /**
     * The last page requested, counted from 1. The listeners set it and requestGoods rolls it back
     * on a failed load-more.
     */
    int page = 1;

    private void initRefreshListeners(View view) {


        // The first request goes out while the view is being created, with action 1 so that its
        // items replace the list.
        requestGoods(type, String.valueOf(page), 1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page before the call means a refresh after loading pages 1 and 2
                // requests page 1 and replaces the list.
                page = 1;
                requestGoods(type, String.valueOf(page), 1);
                // The header closes after 1500 ms whether or not the reply has come. The reply
                // callbacks also finish it.
                refreshLayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before requesting, so the first load-more after page 1 asks for page 2.
                // With no list shown yet, page 1 is loaded as a new list (action 1).
                page = goodsAdapter == null ? 1 : page + 1;
                requestGoods(type, String.valueOf(page), goodsAdapter == null ? 1 : 2);
                // The footer closes after 1500 ms. onSucceed and onFailed finish it when the reply
                // arrives.
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_item_two;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_item_two, null);
        LogUtils.i("HomeItemOneFragment  " + label);

        // Binding must precede initRefreshListeners, which calls methods on refreshLayout. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initRefreshListeners(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    // action 1 replaces the list (refresh), action 2 appends the next page
    public void showGoods(HomeGoodsInfo homeGoodsInfo, int action) {
        // If action is neither 1 nor 2, nothing is shown or changed.
        if (action == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            // Clearing before copying makes a refresh a replacement: 30 items shown and 15
            // returned leaves 15.
            goodsList.clear();
            int length = homeGoodsInfo.getData().size();
            for (int i = 0; i < length; i++) {
                goodsList.add(homeGoodsInfo.getData().get(i));
            }
            // The adapter holds this same goodsList, which is why action 2 can append and only
            // notify.
            goodsAdapter = new HomeGoodsListAdapter(mContext, goodsList, Integer.parseInt(type));
            fgHomeListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
        } else if (action == 2) {
            // Appending gives, for example, 15 shown plus 15 returned equals 30. goodsAdapter must
            // already exist here, which onLoadMore guarantees by choosing action 2 only when it is
            // non-null.
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            int length = homeGoodsInfo.getData().size();
            for (int i = 0; i < length; i++) {
                goodsList.add(homeGoodsInfo.getData().get(i));
            }
            goodsAdapter.notifyDataSetChanged();

        }

    }

    public void requestGoods(String type, String page, final int action) {
        // When offline, the request is skipped. A load-more undoes its increment, for example page
        // 3 goes back to 2, so the next attempt asks for page 3 again.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (action == 2) {
                // The qualified name reaches the int field past the String parameter page that
                // shadows it.
                HomeItemTwoFragment.this.page--;
            }
        } else {
            // The queue is built on first use and reused until onDestroyView stops it and sets it
            // to null.
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            Request<String> request = NoHttp.createStringRequest(
                    "http://sj-api.example/goods/getGoodsInfo.do",
                    RequestMethod.POST);
            request.add("type", type);
            request.add("page", page);
            // current_time is both sent and passed to sign with params. For type "2" and page
            // "3", params is "?type=2&page=3". Params must carry the same type and page as the
            // fields sent.
            String current_time = String.valueOf(System.currentTimeMillis());
            // query string used to compute the request signature
            String params = "?type=" + type + "&page=" + page;
            request.add("current_time", current_time);
            // os, version and deviceabout are sent as fields but are not part of params, which
            // carries only type and page.
            request.add("os", BaseSignUtils.OS);
            // When StringUtils.isEmpty(...) holds for the value, the BaseSignUtils default is sent instead.
            request.add("version", StringUtils.isEmpty(
                    AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(
                    BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(mContext,
                    params, current_time));
            // All requests share what id 0. onStart shows the progress dialog and onFinish hides
            // it again.
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    // Guards against a reply that arrives after unbind has cleared the bound
                    // views.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    LogUtils.i(" " + response.get());
                    try {
                        // A parse failure or a reply without data throws here. The exception is
                        // only logged, and the list keeps its earlier contents.
                        HomeGoodsInfo homeGoodsInfo = new Gson().fromJson(response.get(), HomeGoodsInfo.class);
                        // Only code 1 reaches showGoods. Other codes go to CheckReturnState with the
                        // server message.
                        if (homeGoodsInfo.getCode() == 1) {
                            showGoods(homeGoodsInfo, action);
                        } else {
                            CheckReturnState.check(mContext, homeGoodsInfo.getCode(), homeGoodsInfo.getMessage());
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
                    if (refreshLayout != null) {
                        // With false, the refresh or load-more animation ends in its failed state.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    // A failed load-more steps page back so that the retry requests the same page.
                    if (action == 2) {
                        HomeItemTwoFragment.this.page--;
                    }
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). Calling unbind a second time would throw IllegalStateException.
        unbinder.unbind();
        // Stopping the queue and dropping the reference ends its use with the view.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

}
