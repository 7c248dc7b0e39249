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

import com.blankj.utilcode.util.i;
import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.d;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.OrderDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.adapter.OrderDetailListAdapter;
import com.evvivo.wcbjdcoupon.ui.navigation.LoginNavigator;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.DataCache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class OrderDetailItemFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.fragment_order_detail_list_lv)
    ListView fragmentOrderDetailListLv;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String title;
    private String orderType = "1";
    int page = 1;

    private Context context;
    DataCache cache;
    UserLoginInfo loginInfo;
    String token;
    ArrayList<OrderDetailsInfo.DataEntity> orderList;
    OrderDetailListAdapter orderAdapter;
    @BindView(R.id.fg_order_detail_no_result_tip)
    RelativeLayout fgOrderDetailNoResultTip;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    public static OrderDetailItemFragment newInstance(String title, int type) {
        OrderDetailItemFragment fragment = new OrderDetailItemFragment();
        fragment.title = title;
        fragment.orderType = String.valueOf(type);
        return fragment;
    }

    private void setupRefresh(View rootView) {
        loadOrders(1);
        refreshLayout.a(new d() {
            @Override
            public void a_(RefreshLayout refreshLayout) {
                loadOrders(1);
                refreshLayout.e(1500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                refreshLayout.d(1500);
            }
        });
    }

    public void loadOrders(int in) {
        fragmentOrderDetailListLv.setVisibility(View.VISIBLE);
        blurView.setVisibility(View.VISIBLE);
        fgOrderDetailNoResultTip.setVisibility(View.GONE);
        if (loginInfo != null) {
            token = loginInfo.getData().getToken();
            requestOrders(token, orderType, in);
        } else {
            LoginNavigator.navigate(context);
        }
    }

    public void requestOrders(String token, String type, final int in) {
        if (!j.a()) {
            ToastUtils.show(a(R.string.toast_network_isconnected));
        } else {
            final com.yanzhenjie.a.g.i queue = m.c();
            final f request = m.a("http://api.example/user/getOrderInfo.do", t.POST);
            request.b("token", token);
            request.b("type", type);
            String current_time = String.valueOf(System.currentTimeMillis());
            String query = "?token=" + token + "&type=" + type;
            request.b("current_time", current_time);
            request.b("os", AppConfig.OS);
            request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig.getDeviceAbout());
            request.b("key", AppConfig.createKey(context, query, current_time));
            queue.a(0, request, new e<String>() {
                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                    i.a(" " + response.b());
                    try {
                        Gson gson = new Gson();
                        OrderDetailsInfo userInfo = gson.fromJson(response.b(), OrderDetailsInfo.class);
                        switch (userInfo.getCode()) {
                            case 1:
                                showOrders(userInfo, in);
                                break;
                            case 40001:
                                fragmentOrderDetailListLv.setVisibility(View.GONE);
                                blurView.setVisibility(View.GONE);
                                fgOrderDetailNoResultTip.setVisibility(View.VISIBLE);
                                orderList.clear();
                                orderAdapter.notifyDataSetChanged();
                                break;
                            default:
                                ErrorHandler.handle(context, userInfo.getCode(), userInfo.getMessage());
                                break;
                        }
                    } catch (Exception e) {
                        i.b(e);
                    }
                }

                @Override
                public void a(int what) {
                    showLoading();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g(false);
                        refreshLayout.h(false);
                    }
                    i.a("请求失败...");
                    hideLoading();
                    ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));
                }

                @Override
                public void b(int what) {
                    hideLoading();
                }

            });
        }
    }

    // 1 replaces the list with the response, 2 appends the response to it
    public void showOrders(OrderDetailsInfo orderDetailsInfo, int i) {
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
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail_item, null);
        unbinder = ButterKnife.bind(this, rootView);
        setupRefresh(rootView);
        return rootView;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        context = j();
        cache = DataCache.get(context);
        loginInfo = (UserLoginInfo) cache.getAsObject("token");
    }

    @Override
    public void e() {
        super.e();
        unbinder.unbind();
    }

}
