/*
 * Shows one tab's order list, fetched from the server and refreshed by pull-down. onCreate
 * restores the order type and title from the arguments and reads the saved login from the cache.
 * onCreateView then binds the views and loads the first page at once, which relies on onCreate
 * having run first. loadOrders passes the login's token to requestOrders, which posts a signed
 * request on a lazily created queue. The response code then chooses between filling the list
 * through showOrders, showing the no-result tip, or passing the code to CheckReturnState.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.OrderDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.OrderDetailListAdapter;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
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
public class OrderDetailItemFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.fragment_order_detail_list_lv)
    ListView fragmentOrderDetailListLv;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String title;
    /**
     * Order type as a string; when the fragment is made by OrderDetailActivity it is 1 to 4. It is
     * sent as the request type and parsed back to an int for the list adapter.
     */
    private String orderType = "1";
    int page = 1;

    private Context context;
    ACache cache;
    UserLoginInfo loginInfo;
    String token;
    ArrayList<OrderDetailsInfo.DataEntity> orderList;
    OrderDetailListAdapter orderAdapter;
    private RequestQueue requestQueue;
    @BindView(R.id.fg_order_detail_no_result_tip)
    RelativeLayout fgOrderDetailNoResultTip;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    /**
     * Sets the fields directly and also stores them in the arguments, so a fragment the system
     * rebuilds through the no-argument constructor gets them back in onCreate.
     */
    public static OrderDetailItemFragment newInstance(String title, int type) {
        OrderDetailItemFragment fragment = new OrderDetailItemFragment();
        fragment.title = title;
        fragment.orderType = String.valueOf(type);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("orderType", fragment.orderType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRefresh(View rootView) {
        // Loads the first page as soon as the view exists; this runs from onCreateView right after
        // binding, so the list, blur and tip views are already set.
        loadOrders(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders(1);
                // Ends the pull-down animation after 1500 ms whatever the request does; the
                // response handlers call finishRefresh directly and may end it sooner.
                refreshLayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    public void loadOrders(int in) {
        // Puts the views back in the list state before each load, undoing any earlier no-result
        // tip.
        fragmentOrderDetailListLv.setVisibility(View.VISIBLE);
        blurView.setVisibility(View.VISIBLE);
        fgOrderDetailNoResultTip.setVisibility(View.GONE);
        // Without a cached login, no request is made and the login screen opens instead.
        if (loginInfo != null) {
            token = loginInfo.getData().getToken();
            requestOrders(token, orderType, in);
        } else {
            ChooseLoginRegActivity.goLogin(context);
        }
    }

    public void requestOrders(String token, String type, final int in) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        } else {
            // The queue is created on first use and reused for later loads until onDestroy stops
            // it.
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            final RequestQueue queue = requestQueue;
            final Request<String> request = NoHttp.createStringRequest("https://api.example/user/getOrderInfo.do", RequestMethod.POST);
            request.add("token", token);
            request.add("type", type);
            // The one timestamp string is both sent as current_time and fed to the signature along
            // with the token and type query, so the two always match.
            String current_time = String.valueOf(System.currentTimeMillis());
            String query = "?token=" + token + "&type=" + type;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // Falls back to fixed values from BaseSignUtils when the app version name or the
            // device info is empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, query, current_time));
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // unbind in onDestroyView nulls the bound views, so this check keeps a
                    // response that arrives after the view is gone from touching refreshLayout.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    LogUtils.i(" " + response.get());
                    // A body that fails to parse, or parses to null, throws inside this block and
                    // is only logged; no toast or tip is shown.
                    try {
                        Gson gson = new Gson();
                        OrderDetailsInfo userInfo = gson.fromJson(response.get(), OrderDetailsInfo.class);
                        switch (userInfo.getCode()) {
                            case 1:
                                showOrders(userInfo, in);
                                break;
                            case 40001:
                                // Code 40001 swaps the list for the no-result tip and empties any
                                // list already shown, so orders from an earlier load disappear.
                                fragmentOrderDetailListLv.setVisibility(View.GONE);
                                blurView.setVisibility(View.GONE);
                                fgOrderDetailNoResultTip.setVisibility(View.VISIBLE);
                                if (orderList != null) {
                                    orderList.clear();
                                }
                                if (orderAdapter != null) {
                                    orderAdapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                CheckReturnState.check(context, userInfo.getCode(), userInfo.getMessage());
                                break;
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }

                @Override
                public void onFinish(int what) {
                    dismissProgressDialog();
                }

            });
        }
    }

    // 1 replaces the list with the response, 2 appends the response to it
    public void showOrders(OrderDetailsInfo orderDetailsInfo, int i) {
        // Mode 1 also replaces the adapter: a new OrderDetailListAdapter over the same list is set
        // on the ListView with the tab's type parsed to an int, so orderType "3" gives 3. Any mode
        // other than 1 or 2 changes nothing.
        if (i == 1) {
            if (orderList == null) {
                orderList = new ArrayList<>();
            }
            orderList.clear();
            int size = orderDetailsInfo.getData().size();
            for (int index = 0; index < size; index++) {
                orderList.add(orderDetailsInfo.getData().get(index));
            }
            orderAdapter = new OrderDetailListAdapter(context, orderList, Integer.parseInt(orderType));
            fragmentOrderDetailListLv.setAdapter(orderAdapter);
            orderAdapter.notifyDataSetChanged();
        } else if (i == 2) {
            if (orderList == null) {
                orderList = new ArrayList<>();
            }
            int size = orderDetailsInfo.getData().size();
            for (int index = 0; index < size; index++) {
                orderList.add(orderDetailsInfo.getData().get(index));
            }
            // The adapter set by an earlier replace holds this same list object, so notifying it
            // shows the appended rows: 10 shown plus 5 received gives 15.
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_order_detail_item;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail_item, null);
        // Binding must come before setupRefresh, since that starts a load that touches the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        setupRefresh(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so context, orderType and loginInfo are ready when
        // setupRefresh starts the first load.
        context = getActivity();
        if (getArguments() != null) {
            // The current field value serves as the default, so a missing key keeps what
            // newInstance set.
            title = getArguments().getString("title", title);
            orderType = getArguments().getString("orderType", orderType);
        }
        cache = ACache.get(context);
        // The login is read once per fragment instance under the "token" key; a login made later
        // is not seen until the fragment is created again.
        loginInfo = (UserLoginInfo) cache.getAsObject("token");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; responses still in flight then find refreshLayout null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatching and drops the reference; a later load would create a new
        // queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

}
