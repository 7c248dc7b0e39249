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

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.d;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.HomeGoodsInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeGoodsListAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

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
    Unbinder unbinder;
    private String label;
    ArrayList<HomeGoodsInfo.DataEntity> goodsList;
    HomeGoodsListAdapter goodsAdapter;
    private String goodsType = "1";
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_item_one, null);
        com.blankj.utilcode.util.i.a("HomeItemOneFragment" + "  " + label);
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
        refreshLayout.a(new d() {
            @Override
            public void a_(i refreshLayout) {
                //下拉加载
                page = 1;
                requestGoods(goodsType, String.valueOf(page), 1);
                refreshLayout.e(1500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(i refreshLayout) {
                //上拉加载
                page++;
                requestGoods(goodsType, String.valueOf(page), 2);
                refreshLayout.d(1500);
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
            goodsAdapter = new HomeGoodsListAdapter(context, goodsList, Integer.parseInt(goodsType));
            fgHomeListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            for (int i = 0, j = goodsListInfo.getData().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    public void requestGoods(String type, String page, final int flag) {
        if (!j.a()) {
            ToastUtils.showToast(getString(R.string.toast_network_isconnected));
        } else {
            com.yanzhenjie.a.g.i requestQueue = m.c();
            f request = m.a("http://api.coupon.example/goods/getGoodsInfo.do", t.POST);
            request.b("type", type);
            request.b("page", page);
            String time = System.currentTimeMillis() + "";
            String str = "?type=" + type + "&page=" + page;
            request.b("current_time", time);
            request.b("os", AppConfig.OS);
            request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig.getDeviceAbout());
            request.b("key", AppConfig.getKey(context, str, time));
            requestQueue.a(0, request, new e<String>() {
                @Override
                public void a(int what) {
                    showLoading();
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        HomeGoodsInfo goodsListInfo = new Gson().fromJson(response.b(), HomeGoodsInfo.class);
                        if (goodsListInfo.getCode() == 1) {
                            showGoods(goodsListInfo, flag);
                        } else {
                            ErrorHandler.handle(context, goodsListInfo.getCode(), goodsListInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                    dismissLoading();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g(false);
                        refreshLayout.h(false);
                    }
                    com.blankj.utilcode.util.i.a("请求失败...");
                    dismissLoading();
                    ToastUtils.showToast(context.getResources().getString(R.string.toast_request_failure));
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
