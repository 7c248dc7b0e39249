/*
 * Shows one pageable list of the signed-in member's orders, filtered by an order type passed in
 * the fragment arguments under ORDER_ITEM. onCreate reads the login token from ACache,
 * onCreateView binds the views, and lazyLoad calls initViewRefresh, which attaches pull-to-refresh
 * and load-more listeners and starts an automatic refresh. Both listeners call getOrderList, which
 * posts a signed form request through the shared NoHttp queue. On success the Gson-parsed response
 * goes to displayData, which replaces the list on flag 1 and appends to it on flag 2. The page
 * field is shared between the listeners and the response handler.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.OrderListInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.OrderListAdapter;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class OrderItemOneFragment extends LazyLoadFragment {


    @BindView(R.id.aty_order_item_listview)
    ListView atyOrderItemListview;
    @BindView(R.id.aty_order_list_fab)
    FloatingActionButton atyOrderListFab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;

    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.layout_common_no_moredata_tip)
    LinearLayout layoutCommonNoMoredataTip;
    Unbinder unbinder;
    View rootview;

    /**
     * Backing list shared with OrderListAdapter. displayData changes this same instance, so the
     * adapter sees the changes after notifyDataSetChanged.
     */
    ArrayList<OrderListInfo.DataEntity.ListEntity> orderList;
    OrderListAdapter orderListAdapter;
    /**
     * Stays null when no login info is cached under "token"; the null check in onCreate leaves it
     * unset in that case.
     */
    String token;
    ACache aCache;
    UserLoginInfo userLoginInfo;

    /**
     * Argument key that OrderMyFragment also uses, storing the 1-based tab position under it.
     */
    public final String ORDER_ITEM = "order_item";
    /**
     * Sent as the "type" request parameter. It keeps its default of 0 when the fragment has no
     * arguments.
     */
    int order_item;
    /**
     * Never reassigned in this class, so every request sends the values set here.
     */
    String stime = "", etime = "";
    /**
     * Next page to request. The refresh listener resets it to 1 and each response with code 1
     * advances it, so after a refresh loads page 1, the next load-more asks for page 2.
     */
    int page = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_order_item, null);
        unbinder = ButterKnife.bind(this, rootview);

        if (getArguments() != null) {
            order_item = getArguments().getInt(ORDER_ITEM);
        }

        return rootview;
    }


    public void initViewRefresh() {
        // Starts hidden; attachToListView below then ties the button to the list's scrolling.
        atyOrderListFab.hide();
        atyOrderListFab.hide(false);
        //禁止自动加载
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Restores the list in case an earlier 40001 response hid it and showed the
                // no-result tip.
                refreshLayout.setVisibility(View.VISIBLE);
                atyOrderItemListview.setVisibility(View.VISIBLE);
                fgCommunityNoResultTip.setVisibility(View.GONE);

                page = 1;
                // Flag 1 tells displayData to replace the list contents instead of appending to
                // them.
                getOrderList(String.valueOf(page), stime, 1, etime, String.valueOf(order_item));
                layoutCommonNoMoredataTip.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Flag 2 appends. page is not changed here, so it keeps the value the last
                // successful response left.
                getOrderList(String.valueOf(page), stime, 2, etime, String.valueOf(order_item));
            }
        });
        // Triggers onRefresh once, so the first page loads as soon as lazyLoad runs.
        refreshLayout.autoRefresh();

        atyOrderItemListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        atyOrderListFab.attachToListView(atyOrderItemListview);
        atyOrderListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atyOrderItemListview.setSelection(0);
                // 回到顶部后延时隐藏FAB
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been unbound during the one-second delay, and unbind
                        // sets this field to null.
                        if (atyOrderListFab != null) {
                            atyOrderListFab.hide();
                        }
                    }
                }, 1000);

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks that still arrive afterwards check refreshLayout
        // or atyOrderListFab for null.
        unbinder.unbind();
    }


    @Override
    protected void lazyLoad() {
        // View setup and the first request wait for the lazy-load hook instead of running in
        // onCreateView.
        initViewRefresh();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * pages is the page number as text, flag selects replace (1) or append (2) in displayData, and
     * status is the order type. With no network connection it shows a toast and returns without
     * queuing anything.
     */
    public void getOrderList(String pages, String stime, int flag, String etime, String status) {

        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.coupon-service.example/rest/v130/member/order/myself.do", RequestMethod.POST);
        String current_time = "" + System.currentTimeMillis();
        // This query string is only used to build the signature, so its parameters must match the
        // values added to the request below.
        String params = "?page=" + pages + "&stime=" + stime + "&etime=" + etime + "&type=" + status + "&token=" + token;
        request.add("page", pages);
        request.add("stime", stime);
        request.add("etime", etime);
        request.add("type", status);
        request.add("token", token);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to constants when the app version name or the device info comes back empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The signature covers the query string and the same timestamp that is sent as
        // current_time.
        request.add("key", BaseSignUtils.sign(mContext, params, current_time));
        //添加到请求队列
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // The page count advances only when resultCode reports data.
                    OrderListInfo orderListByOrderInfo = new Gson().fromJson(response.get(), OrderListInfo.class);
                    int resultCode = orderListByOrderInfo.getCode();
                    if (resultCode == 1) {
                        page++;
                        displayData(orderListByOrderInfo, flag);
                    }else if(resultCode==40001){
                        refreshLayout.setVisibility(View.GONE);
                        atyOrderItemListview.setVisibility(View.GONE);
                        fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                    }else if(resultCode==40020){
                        if(orderList!=null){
                            layoutCommonNoMoredataTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other code goes to CheckReturnState together with the server's
                        // message.
                        CheckReturnState.check(mContext, resultCode, orderListByOrderInfo.getMessage());
                    }

                } catch (Exception e) {
                    // Parse errors and missing data fields are logged and swallowed; onFinish
                    // still stops the indicators.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));

            }

            @Override
            public void onFinish(int what) {
                // The response can arrive after onDestroyView has unbound the views, which sets
                // this field to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
                dismissProgressDialog();
            }
        });

    }

    /**
     * Example: a refresh returning 10 rows leaves 10 in orderList, and a load-more returning 10
     * more leaves 20. Any exception is caught and logged, and both indicators are finished either
     * way.
     */
    public void displayData(OrderListInfo orderListByOrderInfo, int flag) {
        try {
            // The first load that brings data creates the adapter and hands it the list; later
            // refreshes clear and refill the same list instance.
            if (flag == 1) {

                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                orderList.clear();
                // A null getData() or getList() throws here and ends in the catch below, leaving
                // the list as it was.
                for (int i = 0, size = orderListByOrderInfo.getData().getList().size(); i < size; i++) {
                    orderList.add(orderListByOrderInfo.getData().getList().get(i));
                }
                if (orderListAdapter == null) {
                    orderListAdapter = new OrderListAdapter(mContext);
                    orderListAdapter.setOrderData(orderList);
                    atyOrderItemListview.setAdapter(orderListAdapter);
                }
                // The order type is set on every refresh, while the append branch sets it only
                // when it creates the adapter.
                orderListAdapter.setOrderItem(String.valueOf(order_item));
                orderListAdapter.notifyDataSetChanged();
            } else if (flag == 2) {
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                for (int i = 0, size = orderListByOrderInfo.getData().getList().size(); i < size; i++) {
                    orderList.add(orderListByOrderInfo.getData().getList().get(i));
                }
                if (orderListAdapter == null) {
                    orderListAdapter = new OrderListAdapter(mContext);
                    orderListAdapter.setOrderData(orderList);
                    orderListAdapter.setOrderItem(String.valueOf(order_item));
                    atyOrderItemListview.setAdapter(orderListAdapter);
                }
                // Passes the same list instance again before notifying.
                orderListAdapter.setOrderData(orderList);
                orderListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("超级会员权益" + e.toString());
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }
}
