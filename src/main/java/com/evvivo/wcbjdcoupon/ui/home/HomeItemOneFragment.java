/*
 * Shows the home tab's goods list of type "1", with pull-to-refresh and paged load-more.
 * onCreateView inflates and binds the layout itself, then calls the private initView(View), which
 * requests page 1 and wires both gestures; the overridden template hooks initView(View, Bundle)
 * and main are empty. requestGoods sends type and page in a signed POST on a shared NoHttp queue,
 * and its callback passes the parsed list to showGoods, which replaces the list for flag 1 and
 * appends for flag 2. The page counter is shared by the gestures and the callbacks: a load-more
 * steps it forward before the request, and a failed or offline load-more steps it back.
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
public class HomeItemOneFragment extends BaseFragment {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.fg_home_list_lv)
    ListView fgHomeListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private String label;
    ArrayList<HomeGoodsInfo.DataEntity> goodsList;
    HomeGoodsListAdapter goodsAdapter;
    /**
     * Sent as the type parameter and parsed with Integer.parseInt for the adapter, so it must stay
     * a numeric string.
     */
    private String goodsType = "1";
    /**
     * Number of the last page requested; refresh resets it to 1 and load-more moves it forward.
     */
    int page = 1;
    private RequestQueue requestQueue;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_item_one;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters of the XML root are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_home_item_one, null);
        LogUtils.i("HomeItemOneFragment" + "  " + label);
        // Binding must come before initView, which uses refreshLayout straight away.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        requestGoods(goodsType, String.valueOf(page), 1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉加载
                page = 1;
                requestGoods(goodsType, String.valueOf(page), 1);
                refreshLayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                page = goodsAdapter == null ? 1 : page + 1;
                requestGoods(goodsType, String.valueOf(page), goodsAdapter == null ? 1 : 2);
                // Closes the footer after 1500 ms even if the response is still pending.
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    // flag 1 replaces the list, flag 2 appends to it
    public void showGoods(HomeGoodsInfo goodsListInfo, final int flag) {
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            for (int i = 0, j = goodsListInfo.getData().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }
            // The adapter receives the type as an int, which is 1 here.
            goodsAdapter = new HomeGoodsListAdapter(mContext, goodsList, Integer.parseInt(goodsType));
            fgHomeListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            for (int i = 0, j = goodsListInfo.getData().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }
            // Relies on goodsAdapter from an earlier flag 1 call; the load-more listener only
            // sends flag 2 once goodsAdapter is set.
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page argument is the string that gets sent; this.page is the counter field that gets
     * rolled back.
     */
    public void requestGoods(String type, String page, final int flag) {
        if (!NetworkUtils.isConnected()) {
            // An offline load-more undoes its step, for example from 4 back to 3, so the next
            // attempt asks for 4 again.
            if (flag == 2) {
                this.page--;
            }
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        } else {
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            Request<String> request = NoHttp.createStringRequest("http://api.coupon.example/goods/getGoodsInfo.do", RequestMethod.POST);
            request.add("type", type);
            request.add("page", page);
            String time = System.currentTimeMillis() + "";
            // The signed string carries both parameters, for example "?type=1&page=2", and uses
            // the same time value as current_time.
            String str = "?type=" + type + "&page=" + page;
            request.add("current_time", time);
            request.add("os", BaseSignUtils.OS);
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(mContext, str, time));
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    LogUtils.i(" " + response.get());
                    try {
                        HomeGoodsInfo goodsListInfo = new Gson().fromJson(response.get(), HomeGoodsInfo.class);
                        if (goodsListInfo.getCode() == 1) {
                            showGoods(goodsListInfo, flag);
                        } else {
                            CheckReturnState.check(mContext, goodsListInfo.getCode(), goodsListInfo.getMessage());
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
                    // A failed load-more rolls the counter back in the same way as the offline
                    // case.
                    if (flag == 2) {
                        HomeItemOneFragment.this.page--;
                    }
                    // The null check matters because onDestroyView nulls refreshLayout while a
                    // request may still be in flight.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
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
        // Clears the bound view fields; callbacks that arrive after this see null views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue outlives the view and is stopped only when the fragment itself is destroyed; a
        // later requestGoods would create a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
