/*
 * Shows the signed-in user's balance records month by month in a pull-to-refresh list. Startup
 * reads the cached login object, then initView wires the refresh and load-more handlers and
 * triggers an automatic refresh. Refresh, load-more and a month chosen in the calendar picker all
 * go through getMessageCode to getBalance, which posts a signed request. The response handler
 * stores the month of the last returned entry in lastMonth, which the next load-more sends as its
 * month. modifyData then either replaces the list (type 1) or appends to it (type 2), and the
 * fields month, lastMonth and state are shared between these callbacks.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserBalanceInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.BalanceListAdapter;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.PickerViewUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceActivity extends BaseActivity {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.fg_message_no_result_tip)
    RelativeLayout fgMessageNoResultTip;
    @BindView(R.id.aty_message_list_lv)
    ListView atyMessageListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    /**
     * Month sent with the next request: a yyyyMM string when chosen in the picker, empty on
     * pull-to-refresh, or lastMonth on load-more.
     */
    String month = "";
    /**
     * Month of the last entry in the most recent successful response, or empty when that response
     * had no entries; an empty value makes load-more stop with a toast instead of requesting.
     */
    String lastMonth;
    String token;

    /**
     * Backing list handed to the adapter; type 1 responses clear and refill it, and type 2
     * responses append to it.
     */
    ArrayList<UserBalanceInfo.DataEntity> list;
    BalanceListAdapter balanceListAdapter;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Sent as the status parameter; picking a month sets it to 1, and every successful response
     * resets it to 0.
     */
    int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("余额明细");
        aCache = ACache.get(mContext);
        // The login object cached under the key "token" must be present, because getData() is
        // called on it directly; the token is read once here and sent with every balance request.
        userLoginInfo =  (UserLoginInfo) aCache.getAsObject("token");
        token = userLoginInfo.getData().getToken();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * 按月筛选
     * @param view
     */
    @OnClick(R.id.common_title_iv_right)
    public void onSel(View view) {
        Calendar calendar = Calendar.getInstance();
        // Adding one month before reading the zero-based MONTH field makes month_ the current
        // month's 1-based number; in March, the calendar moves to April, MONTH reads 3, and the
        // bound becomes "year-3".
        calendar.add(Calendar.MONTH, 1);
        int year = calendar.get(Calendar.YEAR);
        int month_ = calendar.get(Calendar.MONTH);
        // The picker spans "2018-8" up to the current month and opens on the current month; the
        // flag array shows only the year and month columns.
        PickerViewUtils.timePickerViewWithRangeAndDateByBalance(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String month = new SimpleDateFormat("yyyyMM").format(date).toString();
                // Restores the views that an earlier empty first page may have hidden, then loads
                // the chosen month as a fresh list with status 1.
                refreshLayout.setVisibility(View.VISIBLE);
                atyMessageListLv.setVisibility(View.VISIBLE);
                fgMessageNoResultTip.setVisibility(View.GONE);
                BalanceActivity.this.month = month;
                state = 1;
                getMessageCode(1, state);
            }
        }, "2018-8", year+"-"+month_, year+"-"+month_, new boolean[]{true, true, false, false, false, false});
    }

    /**
     * 初始化
     */
    private void initView() {
        commonTitleIvRight.setBackgroundResource(R.drawable.ic_balance_calendar);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing month makes a refresh request the default period; state keeps whatever
                // value it currently has.
                month = "";
                getMessageCode(1, state);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more continues from the month of the last entry received so far.
                month = lastMonth;
                if ("".equals(month)) {
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_search_noresult_more_tip));
                } else {
                    getMessageCode(2, state);
                }
            }
        });
        // Fires the refresh listener above, which loads the first page.
        refreshLayout.autoRefresh();
    }

    /**
     * 跳转web页面
     *
     * @param url
     */
    public void toWebView(String url) {
        Intent i = new Intent(mContext, CookieWebviewActivity.class);
        i.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(i);
    }

    /**
     * 按当前月份获取余额明细
     *
     * @param type
     * @param state
     */
    public void getMessageCode(int type, int state) {
        // Uses the shared month field rather than a parameter; type 1 replaces the list and type 2
        // appends to it.
        getBalance(type, month, state);
    }


    /**
     * 获取余额明细
     *
     * @param type
     */
    public void getBalance(final int type, String month, int state) {
        // 判断网络链接
        if (!NetworkUtils.isConnected()) {
            // With no connection, a toast is shown and no request is made.
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.balance-app.example/rest/v130/dmluser/balance.do", RequestMethod.POST);
        // 设置数据
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Only month, token and status go into the signed content, and the timestamp is passed to
        // sign separately; month 201901 with status 0 gives
        // "?month=201901&token=<token>&status=0".
        String content = "?month=" + month + "&token=" + token + "&status=" + state;
        request.add("month", month);
        request.add("token", token);
        request.add("status", state);
        request.add("current_time", timestamp);

        request.add("os", BaseSignUtils.OS);
        // The version and device fields fall back to BaseSignUtils constants when the runtime
        // values are empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, content, timestamp));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                // Resetting here means later refreshes send status 0 unless a month is picked
                // again.
                BalanceActivity.this.state = 0;
                try {
                    Gson gson = new Gson();
                    UserBalanceInfo gsonBeen = gson.fromJson(response.get(), UserBalanceInfo.class);
                    int code = gsonBeen.getCode();
                    // lastMonth is updated before the code is checked, so it also changes on non-1
                    // codes; entries ending with month 201901 make lastMonth "201901".
                    if (gsonBeen.getData() != null) {
                        int count = gsonBeen.getData().size();
                        if (count >= 1) {
                            lastMonth = gsonBeen.getData().get(count - 1).getMonth();
                        } else {
                            lastMonth = "";
                        }
                    } else {
                        lastMonth = "";
                    }
                    // Code 1 fills the list, 40001 means no data and is handled per request type,
                    // and any other code finishes both indicators and is passed to
                    // CheckReturnState.
                    if (code == 1) {
                        // 设置数据到列表里
                        modifyData(gsonBeen, type, state);
                    } else if (code == 40001) {// 没有数据
                        // An empty first page hides the list and refresh layout and shows the
                        // no-result tip; an empty later page only finishes load-more with a toast.
                        if (type == 1) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.setVisibility(View.GONE);
                            atyMessageListLv.setVisibility(View.GONE);
                            fgMessageNoResultTip.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            refreshLayout.finishLoadMore(false);
                            ToastUtils.toast(mContext.getResources().getString(R.string.toast_search_noresult_more_tip));
                        }
                    } else {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // 全局检查返回状态
                        CheckReturnState.check(mContext, code, gsonBeen.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors and a null parsed body both end here, and both indicators are
                    // finished as failed.
                    LogUtils.e(e);
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The null check guards against the views having been unbound before the response
                // arrived.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Expects a non-null data array. Type 2 calls notifyDataSetChanged on the adapter created by
     * an earlier type 1 response. Both indicators are finished as successful at the end.
     */
    public void modifyData(UserBalanceInfo gsonBeen, int type, int state) {
        if (type == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int count = gsonBeen.getData().size();
            for (int i = 0; i < count; i++) {
                list.add(gsonBeen.getData().get(i));
            }
            // A code-1 response with an empty array shows the no-result tip, but the adapter is
            // still installed.
            if (list.size() == 0) {
                // 没有数据的时候，提示
                atyMessageListLv.setVisibility(View.GONE);
                fgMessageNoResultTip.setVisibility(View.VISIBLE);
                list.clear();
            } else {
                atyMessageListLv.setVisibility(View.VISIBLE);
                fgMessageNoResultTip.setVisibility(View.GONE);
            }
            balanceListAdapter = new BalanceListAdapter(mContext, list);
            atyMessageListLv.setAdapter(balanceListAdapter);
        } else if (type == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            int count = gsonBeen.getData().size();
            for (int i = 0; i < count; i++) {
                list.add(gsonBeen.getData().get(i));
            }
            balanceListAdapter.notifyDataSetChanged();
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


}
