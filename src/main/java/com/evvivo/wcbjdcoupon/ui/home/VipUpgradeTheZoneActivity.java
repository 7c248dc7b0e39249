/*
 * Shows a paged grid of goods and opens a goods detail screen when an item is tapped. On start the
 * pull-to-refresh layout triggers a first refresh, so loading comes only from the refresh and
 * load-more listeners. Both listeners call getCategoryGoodsList, which sends a signed POST request
 * with the shared page counter. On a successful reply it passes the parsed result to displayData,
 * with a refresh type of 1 to replace the list or 2 to append to it. The list goodsList is shared
 * by the adapter and the item click handler, so grid positions map directly to list indices.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.VipUpgradeAdapter;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 超级会员 GridView界面  精选商品 信息
 */

public class VipUpgradeTheZoneActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.activity_vip_upgrade_gridview)
    GridView activityVipUpgradeGridview;
    @BindView(R.id.fg_home_observablescrollview)
    ScrollView fgHomeObservablescrollview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page number to request: starts at 1, is reset to 1 by each pull-to-refresh, and is
     * incremented only after a reply with code 1.
     */
    int page = 1;
    VipUpgradeAdapter vipUpgradeAdapter;
    Context mContext;
    UserLoginInfo userLoginInfo;
    ACache aCache;
    /**
     * Null until the first successful reply reaches displayData; the click handler indexes into it
     * by grid position.
     */
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_upgrade_thezone);
        ButterKnife.bind(this);

        mContext = this;
        aCache = ACache.get(mContext);
        // The cached object stored under the key "token" is cast to UserLoginInfo.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        commonTitleTvCenter.setText("超级会员");
        // Must run after ButterKnife.bind, because initView uses the bound refreshLayout and grid.
        initView();
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before the request so that the refresh asks for page 1 again;
                // refresh type 1 then replaces the whole list.
                page = 1;
                getCategoryGoodsList("7", "1", 1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is not reset here, so this asks for the page after the last one that
                // loaded; refresh type 2 appends.
                getCategoryGoodsList("7", "1", 2);
            }
        });
        // This fires the refresh listener above, so it makes the first request.
        refreshLayout.autoRefresh();


        activityVipUpgradeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The tapped item's SKU name is sent as an analytics event attribute before the
                // detail screen opens.
                map.put("vip_upgrade_goods_skuname", goodsList.get(position).getSkuName());
                MobclickAgent.onEvent(mContext, "vip_upgrade_goods_name", map);
                GoodsListNewInfo.DataEntity.ListEntity entity = goodsList.get(position);
                // The platform type is turned into a String by concatenating it with an empty
                // string.
                GoodsDetailsActivity.start(mContext, entity.getSkuId(), entity.getId(), entity.getId(), entity.getPlatformType() + "");
            }
        });
    }

    /**
     * The click is wired by the generated binding class through a debouncing listener.
     */
    @OnClick({R.id.common_title_ll_back})
    public void onBack() {
        finish();
    }


    /**
     * Both the type and isGift values come from the listeners as constants, and the page comes
     * from the shared field, not from a parameter.
     */
    public void getCategoryGoodsList(final String type, final String isGift, final int refreshType) {
        // When offline, no request is queued and the page does not change. Both indicators are
        // closed as failed, so the layout does not keep spinning.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dml_goods/getGoods.do", RequestMethod.POST);
        request.add("type", type);
        request.add("isGift", isGift);
        request.add("page", page);

        String currentTime_ts = String.valueOf(System.currentTimeMillis());
        // The signature string repeats the three business parameters in the order they were added.
        // For example, type 7, isGift 1 and page 3 give "?type=7&isGift=1&page=3". It is signed
        // together with the same timestamp that is sent as current_time.
        String signStr = "?type=" + type + "&isGift=" + isGift + "&page=" + page;
        request.add("current_time", currentTime_ts);
        request.add("os", BaseSignUtils.OS);
        // If the installed app reports an empty version name, a fixed constant is sent instead.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        // If the device info is empty, a fixed UUID constant is sent instead.
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(this.mContext, signStr, currentTime_ts));
        // The request goes on the shared queue with what set to 0. Each of the callbacks below
        // closes the indicators or the progress dialog.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // Advances only when the server returns code 1, so a failed page is requested
                // again by the next load-more.
                LogUtils.i(" " + response.get());
                // A JSON parse error or a missing field is caught and only logged, so the page is
                // not advanced and the grid stays as it was.
                try {
                    Gson gson = new Gson();
                    GoodsListNewInfo goodsListNewInfo = gson.fromJson(response.get(), GoodsListNewInfo.class);
                    if (goodsListNewInfo.getCode() == 1) {
                        page++;
                        displayData(goodsListNewInfo, refreshType);
                    } else {
                        // Any code other than 1 is passed with the server message to
                        // CheckReturnState, and no data is shown.
                        CheckReturnState.check(mContext, goodsListNewInfo.getCode(), goodsListNewInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Both indicators are closed as successful here, and the progress dialog is
                // dismissed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 服务器返回数据展示给界面
     *
     * @param goodsListNewInfo
     * @param refreshType
     */
    public void displayData(GoodsListNewInfo goodsListNewInfo, int refreshType) {
        try {
            // Type 1 replaces the list and type 2 appends to it. Any other value changes nothing.
            if (refreshType == 1) {
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                // The list is cleared and refilled. For example, 40 items already shown plus a
                // refresh that returns 20 leaves 20 items.
                goodsList.clear();
                int size = goodsListNewInfo.getData().getList().size();
                for (int i = 0; i < size; i++) {
                    goodsList.add(goodsListNewInfo.getData().getList().get(i));
                }

                // A new adapter is built on every refresh. Load-more builds one itself if no
                // type-1 result has built it yet.
                vipUpgradeAdapter = new VipUpgradeAdapter(mContext, goodsList);
                activityVipUpgradeGridview.setAdapter(vipUpgradeAdapter);
            } else if (refreshType == 2) {
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                int size = goodsListNewInfo.getData().getList().size();
                // Items are appended in server order. For example, 20 items shown plus a page of
                // 20 gives 40, and positions 20 to 39 map to the new page.
                for (int i = 0; i < size; i++) {
                    goodsList.add(goodsListNewInfo.getData().getList().get(i));
                }
                // If no refresh has built the adapter yet, it is built here over the same list.
                if (vipUpgradeAdapter == null) {
                    vipUpgradeAdapter = new VipUpgradeAdapter(mContext, goodsList);
                    activityVipUpgradeGridview.setAdapter(vipUpgradeAdapter);
                } else {
                    vipUpgradeAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            LogUtils.e("超级会员权益" + e.toString());
        }
    }
}
