/*
 * Shows a pull-to-refresh list of goods for one banner category, passed in through intent extras,
 * and opens a goods details screen when a row is tapped. onCreate binds the views, reads the
 * extras into bannerType and the title, then calls initView, which fires the first request and
 * wires refresh and item clicks. requestBannerGoods posts a signed request on a NoHttp queue that
 * is created on first use and shared by later requests. Its success callback parses the JSON and
 * hands the list to showGoods, which fills goodsList and the adapter. onDestroy cancels, stops and
 * drops the queue.
 */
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
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListNewAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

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
    /**
     * Holds this activity, so code inside anonymous listeners, where this would be the listener,
     * can still build the adapter, start intents, sign requests and read resources.
     */
    private Context context;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_category_list_lv)
    ListView atyCategoryListLv;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    /**
     * Backing list for the adapter; row positions from item clicks index straight into it, so it
     * must stay in step with what the ListView shows.
     */
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
    CategoryListNewAdapter categoryAdapter;
    /**
     * Sent as gid and folded into the signed string; it is the empty string when the extra is
     * absent.
     */
    private String bannerType;
    private String bannerTypeName;

    int page = 1;
    int pageSize = 20;
    /**
     * Null until the first online request; it is then reused for every later request and released
     * in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_goods);
        // Binding must come before any view field is touched, including the title setText just
        // below.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The default "" means a missing key yields an empty type and an empty title rather
            // than null.
            bannerType = intent.getExtras().getString("banner_goods_new_type", "");
            bannerTypeName = intent.getExtras().getString("banner_goods_new_type_name", "");
            commonTitleTvCenter.setText(bannerTypeName);
        }
        // Runs after the extras are read because the first request inside initView needs
        // bannerType.
        initView();
    }

    @OnClick(R.id.common_title_iv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // cancelAll comes before stop so queued responses are not delivered to an activity being
        // torn down; nulling the field lets a later request build a fresh queue.
        if (requestQueue != null) {
            requestQueue.cancelAll();
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // The first load uses flag 1, so the list is built from scratch.
        requestBannerGoods(bannerType, String.valueOf(page), String.valueOf(pageSize), 1);
        // With load-more turned off, pull-to-refresh is the only gesture that reloads the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉加载
                page = 1;
                requestBannerGoods(bannerType, String.valueOf(page), String.valueOf(pageSize), 1);
                // Closes the header after 1500 ms whether or not the response has arrived; a
                // successful response closes it sooner through finishRefresh in onSucceed.
                refreshLayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        atyCategoryListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    // Any exception here is logged and the tap is ignored instead of crashing the
                    // screen.
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent mIntent = new Intent(context, GoodsDetailsActivity.class);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
    }

    // flag 1 replaces the list, flag 2 appends to it
    public void showGoods(GoodsListNewInfo goodsListInfo, final int flag) {
        // Flag 1 clears the list and copies every returned item, then installs a fresh adapter.
        // For example, a refresh that returns 20 items while 20 are shown leaves 20, not 40.
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            for (int i = 0, j = goodsListInfo.getData().getList().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().getList().get(i));
            }
            categoryAdapter = new CategoryListNewAdapter(context, goodsList);
            atyCategoryListLv.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            // Flag 2 appends to the existing list and only notifies the adapter, so an earlier
            // flag 1 call must already have set categoryAdapter. Any other flag value changes
            // nothing.
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            for (int i = 0, j = goodsListInfo.getData().getList().size(); i < j; i++) {
                goodsList.add(goodsListInfo.getData().getList().get(i));
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void requestBannerGoods(String type, String page, String pageSize, final int flag) {
        // When offline, only a toast is shown and no request is queued, so none of the callbacks
        // below run.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        } else {
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            Request<String> request = NoHttp.createStringRequest("http://api.coupon.example/goods/getBannerGoods.do", RequestMethod.POST);
            request.add("gid", type);
            // The time is read once and used both as current_time and in the signature, so the two
            // values always match.
            String time = System.currentTimeMillis() + "";
            // The signed string covers only the gid; for example, type "5" gives "?gid=5".
            String str = "?gid=" + type;
            request.add("current_time", time);
            request.add("os", BaseSignUtils.OS);
            // Falls back to BaseSignUtils.VERSIONNAME when the installed version name is empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            // Falls back to BaseSignUtils.UUID when the device info string is empty.
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, str, time));
            // The what value 0 is passed back to each callback, but none of them read it.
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
                        // A parse error, or a null field hit inside showGoods, is caught and
                        // logged, which leaves the list as it was.
                        GoodsListNewInfo goodsListNewInfo = new Gson().fromJson(response.get(), GoodsListNewInfo.class);
                        // Code 1 means success; any other code is handed with the server message
                        // to CheckReturnState.check.
                        if (goodsListNewInfo.getCode() == 1) {
                            showGoods(goodsListNewInfo, flag);
                        } else {
                            CheckReturnState.check(context, goodsListNewInfo.getCode(), goodsListNewInfo.getMessage());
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
                        // Passing false closes the header and footer in their failed state.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });

        }
    }
}
