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

/**
 * Fragment listing goods of type "2". It loads page 1 when its view is created and pages further
 * through the refresh layout.
 */
@SuppressLint("ValidFragment")
public class HomeItemTwoFragment extends BaseFragment {

    /**
     * Sent as the "type" field and parsed with Integer.parseInt for the adapter, so it must stay a
     * decimal integer string.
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
    ArrayList<HomeGoodsInfo.DataEntity> goodsList;
    HomeGoodsListAdapter goodsAdapter;

    /**
     * The next page to request, counting from 1. A pull resets it to 1 and each load-more raises
     * it by one before the request.
     */
    int page = 1;

    private void initRefreshListeners(View view) {


        // The first load uses action 1, so the list is replaced rather than appended.
        requestGoods(type, String.valueOf(page), 1);

        refreshLayout.a(new d() {
            @Override
            public void a_(i refreshLayout) {
                // Reset before the request so a pull always fetches page 1 again.
                page = 1;
                requestGoods(type, String.valueOf(page), 1);
                refreshLayout.e(1500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(i refreshLayout) {
                // Raised before requesting, so the first load-more after page 1 asks for page 2.
                page++;
                requestGoods(type, String.valueOf(page), 2);
                refreshLayout.d(1500);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_item_two, null);
        com.blankj.utilcode.util.i.a("HomeItemOneFragment  " + label);

        // Binding must come before initRefreshListeners, which uses refreshLayout.
        unbinder = ButterKnife.bind(this, view);

        initRefreshListeners(view);
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

    }


    // action 1 replaces the list (refresh), action 2 appends the next page
    public void showGoods(HomeGoodsInfo homeGoodsInfo, int action) {
        // Any action other than 1 or 2 leaves the list untouched.
        if (action == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            int length = homeGoodsInfo.getData().size();
            for (int i = 0; i < length; i++) {
                goodsList.add(homeGoodsInfo.getData().get(i));
            }
            // Each refresh builds a new adapter around the same goodsList instance.
            goodsAdapter = new HomeGoodsListAdapter(context, goodsList, Integer.parseInt(type));
            fgHomeListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
        } else if (action == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            int length = homeGoodsInfo.getData().size();
            for (int i = 0; i < length; i++) {
                goodsList.add(homeGoodsInfo.getData().get(i));
            }
            // Appended items go into the list the adapter already holds, so a notify is enough.
            // This needs goodsAdapter from an earlier action 1 call.
            goodsAdapter.notifyDataSetChanged();

        }

    }

    public void requestGoods(String type, String page, final int action) {
        if (!j.a()) {
            ToastUtils.show(a(R.string.toast_network_isconnected));
        } else {
            com.yanzhenjie.a.g.i requestQueue = m.c();
            f request = m.a(
                    "http://sj-api.example/goods/getGoodsInfo.do",
                    t.POST);
            request.b("type", type);
            request.b("page", page);
            // current_time is both sent and passed to getSign with params. For type "2" and page
            // "3", params is "?type=2&page=3". Params must carry the same type and page as the
            // fields sent.
            String current_time = String.valueOf(System.currentTimeMillis());
            // query string used to compute the request signature
            String params = "?type=" + type + "&page=" + page;
            request.b("current_time", current_time);
            request.b("os", AppConfig.OS);
            // When n.a(...) holds for the value, the AppConfig default is sent instead.
            request.b("version", n.a(
                    com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(
                    AppConfig.getDeviceInfo()) ? AppConfig.DEFAULT_DEVICE_INFO : AppConfig.getDeviceInfo());
            request.b("key", AppConfig.getSign(context,
                    params, current_time));
            requestQueue.a(0, request, new e<String>() {
                @Override
                public void a(int what) {
                    showLoading();
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    // unbind sets the view fields to null, so a response arriving after that must
                    // not touch refreshLayout.
                    if (refreshLayout != null) {
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        HomeGoodsInfo homeGoodsInfo = new Gson().fromJson(response.b(), HomeGoodsInfo.class);
                        // Only code 1 reaches showGoods. Other codes go to ErrorHandler with the
                        // server message.
                        if (homeGoodsInfo.getCode() == 1) {
                            showGoods(homeGoodsInfo, action);
                        } else {
                            ErrorHandler.handle(context, homeGoodsInfo.getCode(), homeGoodsInfo.getMessage());
                        }
                    } catch (Exception e) {
                        // A parse or display failure is only logged, and the current list stays as
                        // it was.
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                    hideLoading();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    // The failure path passes false to both calls, unlike the success path.
                    if (refreshLayout != null) {
                        refreshLayout.g(false);
                        refreshLayout.h(false);
                    }
                    com.blankj.utilcode.util.i.a("请求失败...");
                    hideLoading();
                    ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    @Override
    public void e() {
        super.e();
        // Runs after super.e(). Calling unbind a second time would throw IllegalStateException.
        unbinder.unbind();
    }

}
