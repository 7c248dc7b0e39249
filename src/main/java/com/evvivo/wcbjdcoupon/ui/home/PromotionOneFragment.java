package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListNewAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

public class PromotionOneFragment extends BaseFragment {


    @BindView(R.id.aty_promotion_list_lv)
    ListView atyPromotionListLv;

    Unbinder unbinder;

    // 数据容器
    ArrayList<GoodsListNewInfo.DataEntity> goodsList;
    // 列表适配器
    CategoryListNewAdapter adapter;
    //顶部刷新
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    int page = 1;
    int pageSize = 20;

    String orderType = "1";
    private String extraParam;
    private String type;

    public static PromotionOneFragment newInstance(String param1, String param2) {
        PromotionOneFragment fragment = new PromotionOneFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.g(args);
        return fragment;
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promotion_one, container, false);
        unbinder = ButterKnife.bind(this, v);
        initListeners(v);
        return v;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (g() != null) {
            extraParam = g().getString("param1");
            type = g().getString("param2");
        }
    }

    private void initListeners(final View view) {

        requestGoods(type, orderType, String.valueOf(page), String.valueOf(pageSize), 1);

        //刷新
        refreshLayout.a(new d() {
            @Override
            public void a_(i refreshlayout) {
                // 下拉刷新
                page = 1;
                requestGoods(type, orderType, String.valueOf(page), String.valueOf(pageSize), 1);
                refreshlayout.e(1500);
            }
        });
        //加载更多
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(i refreshlayout) {
                // 底部加载
                page++;
                requestGoods(type, orderType, String.valueOf(page), String.valueOf(pageSize), 2);
                refreshlayout.d(1500);
            }
        });

        // 点击监听
        atyPromotionListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    Bundle bundle;
                    bundle = new Bundle();
                    // 商品id
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    a(intent);
                } catch (Exception e) {
                    com.blankj.utilcode.util.i.b("跳转  " + e.toString());
                }
            }
        });

    }


    // mode 1: replace the list, mode 2: append the next page
    public void updateList(GoodsListNewInfo info, int mode) {
        if (mode == 1) {
            if (goodsList == null)
                goodsList = new ArrayList<>();
            goodsList.clear();

            for (int i = 0, count = info.getData().size(); i < count; i++) {
                goodsList.add(info.getData().get(i));
            }
            adapter = new CategoryListNewAdapter(mContext, goodsList);
            atyPromotionListLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (mode == 2) {
            if (goodsList == null)
                goodsList = new ArrayList<>();
            for (int i = 0, count = info.getData().size(); i < count; i++) {
                goodsList.add(info.getData().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void requestGoods(String type, String orderType, final String page, final String pageSize, final int mode) {

        if (!j.a()) {
            ToastUtils.show(a(R.string.toast_network_isconnected));
        } else {
            com.yanzhenjie.a.g.i requestQueue = m.c();
            f request =
                    m.a("http://api.coupon-app.example/goods/getGoodsInfo.do", t.POST);
            request.b("type", type);
            request.b("orderType", orderType);
            request.b("page", page);
            request.b("pnum", pageSize);
            String current_time = String.valueOf(System.currentTimeMillis());
            String url = "?type=" +type+ "&page=" + page + "&orderType=" + orderType + "&pnum=" + pageSize;

            request.b("current_time", current_time);
            request.b("os", AppConfig.OS_TYPE);
            request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceInfo()) ? AppConfig.DEFAULT_DEVICE_INFO : AppConfig.getDeviceInfo());
            request.b("key", AppConfig.getSignKey(mContext, url, current_time));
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
                        Gson gson = new Gson();
                        GoodsListNewInfo info = gson.fromJson(response.b(), GoodsListNewInfo.class);
                        if (info.getCode() == 1)
                            updateList(info, mode);
                        else {
                            ErrorHandler.handle(mContext, info.getCode(), info.getMessage());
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

                    //对刷新控件做处理
                    if (refreshLayout != null) {
                        refreshLayout.g(false);
                        refreshLayout.h(false);
                    }
                    com.blankj.utilcode.util.i.a("请求失败...");
                    dismissLoading();
                    ToastUtils.show(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }

    }


    @Override
    public void e() {
        super.e();
        unbinder.unbind();
    }
}
