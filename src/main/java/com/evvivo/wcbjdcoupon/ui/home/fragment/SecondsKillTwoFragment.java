/*
 * Shows the goods of one seckill time slot in a pull-to-refresh list, built directly in
 * onCreateView from the slot index and SecKillInfo passed as arguments. Pull-down refresh asks
 * getSecKillData for page 1 and replaces the list; pull-up load-more asks for the current page and
 * appends. A reply with code 1 advances the page counter and goes to displayData, and onFinish
 * closes the refresh and load-more indicators after every queued request. goodsList, the adapter
 * and page are shared across these callbacks, while lazyLoad does nothing here.
 */
package com.evvivo.wcbjdcoupon.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.evvivo.wcbjdcoupon.bean.SecKillInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GoodsSecKillTwoListAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class SecondsKillTwoFragment extends LazyLoadFragment {


    @BindView(R.id.aty_seckill_listview)
    ListView atySeckillListview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_seckill_list_fab)
    FloatingActionButton atySeckillListFab;

    View rootview;
    Unbinder unbinder;
    /**
     * Slot time read from the arguments and sent as the time parameter with every request.
     */
    String time;
    public final String SEC_KILL_ITEM = "sec_kill_item";
    public final String SEC_KILL_DATA = "sec_kill_data";
    UserLoginInfo userLoginInfo;
    ACache aCache;
    /**
     * Position of this fragment's slot in the passed SecKillInfo's data list.
     */
    int seckill_item;
    SecKillInfo secKillInfo;
    /**
     * List the adapter renders; it is refilled in place on refresh and appended to on load-more,
     * and item clicks read from it by row position.
     */
    ArrayList<SecKillInfo.DataEntityX.DataEntity> goodsList;
    String token;
    GoodsSecKillTwoListAdapter goodsSecKillListAdapter;
    /**
     * Next load-more page, starting at 2. A successful refresh resets it to 2 and each successful
     * load-more adds 1.
     */
    int page = 2;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        aCache = ACache.get(mContext);
        // Login info cached under the key "token"; token remains null when nothing is cached.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound here rather than through setContentView; unbinder is
        // released in onDestroyView.
        rootview = inflater.inflate(R.layout.fragment_sec_kill, null);
        unbinder = ButterKnife.bind(this, rootview);
        if (getArguments() != null) {
            seckill_item = getArguments().getInt(SEC_KILL_ITEM);
            secKillInfo = (SecKillInfo) getArguments().getSerializable(SEC_KILL_DATA);
            time = secKillInfo.getData().get(seckill_item).getTime();
        }
        // Runs after binding because both calls use the bound views. firstData dereferences
        // secKillInfo, so the arguments must be present.
        firstData(secKillInfo);
        initViewRefresh();
        return rootview;
    }

    public void initViewRefresh() {
        // Starts hidden; attachToListView below ties its visibility to list scrolling.
        atySeckillListFab.hide();
        atySeckillListFab.hide(false);
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh requests page 1. The success handler then sets page to 2, so the
                // next load-more requests page 2.
                getSecKillData("1", time, 1);
                // Closes the header 500 ms after queuing, independent of the reply;
                // finishIndicators closes it again once the request ends.
                refreshlayout.finishRefresh(500);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page only moves on success, so a failed load-more is retried with the same page
                // number.
                getSecKillData(String.valueOf(page), time, 2);
            }
        });
        atySeckillListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Details receive the goods id, the SKU id, the platform as a string and
                // goods_sec_kill fixed at "0", all taken from the clicked row of goodsList.
                bundle.putString("goods_id", goodsList.get(position).getId());
                bundle.putString("goods_skuid", goodsList.get(position).getSkuId());
                bundle.putString("goods_sec_kill", "0");
                bundle.putString("platform", "" + goodsList.get(position).getPlatformType());
                GoodsDetailsActivity.start(mContext, bundle);
            }
        });
        atySeckillListFab.attachToListView(atySeckillListview);
        atySeckillListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the top, then hides the button after 1000 ms; the null check covers
                // the bindings having been released by then.
                atySeckillListview.setSelection(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (atySeckillListFab != null) {
                            atySeckillListFab.hide();
                        }
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * refreshtype 1 replaces the list and 2 appends to it. When offline it shows a toast, finishes
     * the indicators and sends no request.
     */
    public void getSecKillData(String page, String time, final int refreshtype) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // Closes the indicators so the pull gesture does not stay open while offline.
            finishIndicators();
            return;
        }
        String URL = "https://api.coupon-app.example/rest/v130/dml_goods/getSeckillGoods.do";
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        // Same timestamp goes into current_time and into the signature.
        String timeNow = String.valueOf(System.currentTimeMillis());
        //参数在此处添加
        String passArg = "?" + "page" + "=" + page +
                "&" + "time" + "=" + time;
        request.add("page", page);
        request.add("time", time);
        request.add("current_time", timeNow);
        request.add("os", BaseSignUtils.OS);
        // Uses the constant version name or the UUID when the runtime value is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, passArg, timeNow));
        // Queued with what=0; onFinish runs after onSucceed or onFailed, so every request ends
        // with finishIndicators.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // The page advances only when the JSON parses and the code is 1; a refresh
                    // sets it to 2.
                    SecKillInfo info = new Gson().fromJson(response.get(), SecKillInfo.class);
                    int code = info.getCode();
                    if (code == 1) {
                        // The page is set before displayData, so it advances even if filling the
                        // list throws inside displayData.
                        SecondsKillTwoFragment.this.page = refreshtype == 1 ? 2 : SecondsKillTwoFragment.this.page + 1;
                        displayData(info, refreshtype);
                    } else {
                        // Other codes are passed to CheckReturnState; list and page stay as they
                        // were.
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    // A bad body, or a null parse result making getCode throw, is only logged
                    // here, with no toast.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // onFinish dismisses the dialog again and closes the indicators.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
                finishIndicators();
            }
        });
    }

    /**
     * Closes both indicators without a success flag; called when offline and from onFinish.
     */
    private void finishIndicators() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 第一次进入界面时加载第一个
     */
    public void firstData(SecKillInfo info) {
        // Refills goodsList from slot seckill_item of the passed data and sets a new adapter each
        // time; info must be non-null.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        goodsList.clear();
        int dataSize = info.getData().get(seckill_item).getData().size();
        for (int i = 0; i < dataSize; i++) {
            goodsList.add(info.getData().get(seckill_item).getData().get(i));
        }
        goodsSecKillListAdapter = new GoodsSecKillTwoListAdapter(mContext, goodsList, 3);
        atySeckillListview.setAdapter(goodsSecKillListAdapter);
    }

    /**
     * Server results are read at data index 0. Type 1 clears and refills goodsList, creating the
     * adapter only when none exists; type 2 appends and notifies the existing adapter. Other
     * values leave the list alone.
     */
    public void displayData(SecKillInfo info, int refreshtype) {
        try {
            //刷新
            if (refreshtype == 1) {
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                goodsList.clear();
                int dataSize = info.getData().get(0).getData().size();
                for (int i = 0; i < dataSize; i++) {
                    goodsList.add(info.getData().get(0).getData().get(i));
                }
                if (goodsSecKillListAdapter == null) {
                    goodsSecKillListAdapter = new GoodsSecKillTwoListAdapter(mContext, goodsList, 3);
                    atySeckillListview.setAdapter(goodsSecKillListAdapter);
                } else {
                    goodsSecKillListAdapter.notifyDataSetChanged();
                }
            } else if (refreshtype == 2) {//加载
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                int dataSize = info.getData().get(0).getData().size();
                for (int i = 0; i < dataSize; i++) {
                    goodsList.add(info.getData().get(0).getData().get(i));
                }
                goodsSecKillListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Only logged, for example when get(0) hits an empty data list; the indicators below
            // still finish.
            LogUtils.e("超级会员权益" + e.toString());
        }
        // Finishes both as successful; onFinish then calls finishIndicators as well.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }


}
