package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.d;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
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

/**
 * ClassName: BannerGoodsActivity   Banner商品列表
 */

public class BannerGoodsActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    private Context context;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_category_list_lv)
    ListView atyCategoryListLv;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    ArrayList<GoodsListNewInfo.DataEntity> goodsList;
    CategoryListNewAdapter categoryAdapter;
    private String bannerType;
    private String bannerTypeName;

    int page = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_goods);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            bannerType = intent.getExtras().getString("banner_goods_new_type", "");
            bannerTypeName = intent.getExtras().getString("banner_goods_new_type_name", "");
            commonTitleTvCenter.setText(bannerTypeName);
        }
        initView();
    }

    @OnClick(R.id.common_title_iv_back)
    public void onBack() {
        finish();
    }

    private void initView() {
        requestBannerGoods(bannerType, String.valueOf(page), String.valueOf(pageSize), 1);
        refreshLayout.a(false);
        refreshLayout.a(new d() {
            @Override
            public void a_(i refreshLayout) {
                //下拉加载
                page = 1;
                requestBannerGoods(bannerType, String.valueOf(page), String.valueOf(pageSize), 1);
                refreshLayout.e(1500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(i refreshLayout) {
            }
        });
        atyCategoryListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent mIntent = new Intent(context, GoodsDetailsActivity.class);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } catch (Exception e) {
                    com.blankj.utilcode.util.i.b("跳转  " + e.toString());
                }
            }
        });
    }

    // flag 1 replaces the list, flag 2 appends to it
    public void showGoods(GoodsListNewInfo goodsListInfo, final int flag) {
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            for (int i = 0, j = goodsListInfo.getData().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }
            categoryAdapter = new CategoryListNewAdapter(context, goodsList);
            atyCategoryListLv.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            for (int i = 0, j = goodsListInfo.getData().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void requestBannerGoods(String type, String page, String pageSize, final int flag) {
        if (!j.a()) {
            ToastUtils.showToast(getString(R.string.toast_network_isconnected));
        } else {
            com.yanzhenjie.a.g.i requestQueue = m.c();
            f request = m.a("http://api.coupon.example/goods/getBannerGoods.do", t.POST);
            request.b("gid", type);
            String time = System.currentTimeMillis() + "";
            String str = "?gid=" + type;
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
                        GoodsListNewInfo goodsListNewInfo = new Gson().fromJson(response.b(), GoodsListNewInfo.class);
                        if (goodsListNewInfo.getCode() == 1) {
                            showGoods(goodsListNewInfo, flag);
                        } else {
                            ErrorHandler.handle(context, goodsListNewInfo.getCode(), goodsListNewInfo.getMessage());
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
}
