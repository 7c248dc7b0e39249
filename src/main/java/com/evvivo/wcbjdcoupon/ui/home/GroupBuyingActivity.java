/*
 * Shows a pull-to-refresh, paged list of today's group-buy goods with a countdown to the next
 * local midnight. onCreate binds views, loads the cached login, starts the countdown and wires the
 * listeners. autoRefresh then fires onRefresh, which resets page to 1 and calls
 * getGroupBuyingData. That method posts a signed request; on a success code it increments page and
 * passes the result to displayData, which replaces the list on refresh or appends to it on
 * load-more. The shared page field holds the next page to ask for, and stopIndicators or
 * displayData closes the refresh and load-more indicators.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GroupBuyingInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GoodsPinGouSecKillListAdapter;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.widget.CountDownView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;

public class GroupBuyingActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right1)
    ImageView commonTitleIvRight1;
    @BindView(R.id.common_title_iv_right2)
    ImageView commonTitleIvRight2;
    @BindView(R.id.aty_group_buying_countdownview_tv)
    CountDownView atyGroupBuyingCountdownviewTv;
    @BindView(R.id.fgProfile_Head_iv)
    RelativeLayout fgProfileHeadIv;
    @BindView(R.id.aty_group_buying_listview)
    ListView atyGroupBuyingListview;
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Context mContext;
    /**
     * Backing list shared by the adapter and the item click handler. displayData creates it
     * lazily, so it stays null until the first successful load.
     */
    ArrayList<GroupBuyingInfo.DataEntity> goodsList;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Created only on refresh; load-more reuses this instance through notifyDataSetChanged.
     */
    GoodsPinGouSecKillListAdapter goodsPinGouSecKillListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buying);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        // onShare returns early when this is null, so sharing needs a login cached under "token".
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        initCountDownTime();
        initView();
    }

    private void initView() {
        commonTitleTvCenter.setText("今日必拼");
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);
        //是否在列表底部时自动加载更多 写在前面
        refreshLayout.setEnableAutoLoadMore(true);
        // Resets the shared page to 1 before requesting, so a pull-down restarts from the first
        // page. finishRefresh(500) closes the header after 500 ms without waiting for the
        // response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getGroupBuyingData(String.valueOf(page), 1);
                refreshLayout.finishRefresh(500);
            }
        });
        // Requests the current page value, which the last successful response already advanced.
        // For example, after a refresh loads page 1 the field is 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGroupBuyingData(String.valueOf(page), 2);
            }
        });
        // Starts the first load through the refresh listener set above, so it must come after
        // setOnRefreshListener.
        refreshLayout.autoRefresh();
        atyGroupBuyingListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // position indexes goodsList directly, which matches the rows because the adapter
                // was built on this same list.
                GroupBuyingInfo.DataEntity entity = goodsList.get(position);
                // The platform type is converted to a String for the detail screen's third
                // argument.
                GoodsDetailsActivity.start(mContext, entity.getSkuId(), entity.getId(), entity.getPlatformType() + "");
            }
        });
        // Lets the button follow list scrolling. The click handler below jumps to the first row
        // and hides the button after 1000 ms through a Handler on the UI thread.
        atyCategoryListFab.attachToListView(atyGroupBuyingListview);
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atyGroupBuyingListview.setSelection(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        atyCategoryListFab.hide();
                    }
                }, 1000);
            }
        });
    }

    private void initCountDownTime(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH,1);
        String ensurelssueDate =  calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.MONTH)+"-"+calendar.get(Calendar.DAY_OF_MONTH)+" 23:59:59";//返回的时间
        long remainTime = ToolUtils.calculationRemainTimeByLong(ensurelssueDate, 0);
        LogUtils.e("倒计时" + ToolUtils.calculationRemainTime(ensurelssueDate, 0));

        // 倒计时到次日零点
        long currentTime = System.currentTimeMillis();
        // Remaining time until the next local midnight: add a day, zero the time fields, then
        // subtract now. At 22:30:00 this gives 1.5 h, or 5,400,000 ms, which is passed to the view
        // as a duration, not a timestamp.
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.add(Calendar.DAY_OF_MONTH, 1);
        endTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endTimeCalendar.set(Calendar.MINUTE,0);
        endTimeCalendar.set(Calendar.SECOND,0);
        endTimeCalendar.set(Calendar.MILLISECOND,0);

        long midnightMillis = endTimeCalendar.getTimeInMillis();
        long endTime = midnightMillis - currentTime;

        atyGroupBuyingCountdownviewTv.setStopTime(endTime);
        atyGroupBuyingCountdownviewTv.setTextViewBgColor();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /**
     * 分享
     */
    @OnClick({R.id.common_title_iv_right1})
    public void onShare() {
        // Checks for the WeChat client first and then for the cached login. The share link carries
        // the user ID from that login.
        if(!isWeChatAppInstalled(mContext)){
            ToastUtils.toast(mContext.getResources().getString(R.string.errcode_uninstall));
            return;
        }
        if (userLoginInfo == null) {
            return;
        }
        String url = "https://h5.coupon.example/rest/v130//pintoday.html?uid=" + userLoginInfo.getData().getUserID();
        String title = "今日必拼";
        String content = "今日必拼-你来或者不来，我总在这里";
        ShareDialog.showBottomByGoodsgShare(mContext, title, content, url, null, 2);
    }

    /**
     * Registers the app ID with a fresh WeChat SDK API instance and reports whether the WeChat
     * client is installed. It is static, so it needs only a Context.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
        return iwxapi.isWXAppInstalled();
    }
    //获取今日必拼商品，类型1刷新，2加载更多
    int page = 1;

    /**
     * The page parameter shadows the field of the same name, which is why the success handler
     * increments GroupBuyingActivity.this.page. refreshState picks the merge mode in displayData:
     * 1 replaces the list and 2 appends to it.
     */
    public void getGroupBuyingData(String page, final int refreshState) {
        // With no connection no request is sent. Both indicators are closed as failed so the
        // header or footer stops spinning.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            stopIndicators(false);
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dml_goods/todayPin.do", RequestMethod.POST);
        String usertoken = WcbApplication.getInstance().getUserToken();
        // Only page and token go into the signed string, for example ?page=2&token=abc. The other
        // fields are sent but not signed.
        String parameter = "";
        request.add("page", page);
        request.add("token", usertoken);
        parameter = "?page=" + page + "&token=" + usertoken;
        String time = String.valueOf(System.currentTimeMillis());
        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        String appVersionName = AppUtils.getAppVersionName();
        if (StringUtils.isEmpty(appVersionName)) {
            appVersionName = BaseSignUtils.VERSIONNAME;
        }
        request.add("version", appVersionName);
        String deviceabout = BaseSignUtils.deviceInfo();
        if (StringUtils.isEmpty(deviceabout)) {
            deviceabout = BaseSignUtils.UUID;
        }
        request.add("deviceabout", deviceabout);
        // The signature uses the same time string that is sent as current_time.
        request.add("key", BaseSignUtils.sign(mContext, parameter, time));
        // Callbacks arrive through the shared request queue. onStart shows the progress dialog and
        // onFinish dismisses it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                // 请求成功。
                try {
                    // A body that fails to parse, or parses to null, ends in the catch, which shows
                    // a failure toast and stops the indicators. The list stays as it was.
                    GroupBuyingInfo mTypeInfo = new Gson().fromJson(response.get(), GroupBuyingInfo.class);
                    // Code 1 marks success. Any other code goes to CheckReturnState with the
                    // server message, and the indicators close as failed.
                    if (mTypeInfo.getCode() == 1) {
                        GroupBuyingActivity.this.page++;
                        displayData(mTypeInfo, refreshState);
                    } else {
                        CheckReturnState.check(mContext, mTypeInfo.getCode(), mTypeInfo.getMessage());
                        stopIndicators(false);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                    stopIndicators(false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                stopIndicators(false);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // 请求结束。
                dismissProgressDialog();
            }
        });
    }

    /**
     * Closes both indicators because the caller does not know whether a refresh or a load-more is
     * running. The null check covers callbacks that arrive after the bindings are cleared.
     */
    private void stopIndicators(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
            refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Copies info.getData() into goodsList. State 1 clears the list and sets a new adapter; state
     * 2 appends and notifies the existing adapter. Exceptions are logged and swallowed, and both
     * indicators are then closed as successful in every case.
     */
    public void displayData(GroupBuyingInfo info, int refreshState) {
        try {
            if (refreshState == 1) {
                if (goodsList == null) {
                    goodsList = new ArrayList<GroupBuyingInfo.DataEntity>();
                }
                goodsList.clear();//下拉刷新
                int length = info.getData().size();
                for (int i = 0; i < length; i++) {
                    goodsList.add(info.getData().get(i));
                }
                goodsPinGouSecKillListAdapter = new GoodsPinGouSecKillListAdapter(mContext, goodsList, 1);
                atyGroupBuyingListview.setAdapter(goodsPinGouSecKillListAdapter);
            } else if (refreshState == 2) {//上拉加载
                if (goodsList == null) {
                    goodsList = new ArrayList<GroupBuyingInfo.DataEntity>();
                }
                int length = info.getData().size();
                for (int i = 0; i < length; i++) {
                    goodsList.add(info.getData().get(i));
                }
                goodsPinGouSecKillListAdapter.notifyDataSetChanged();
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
