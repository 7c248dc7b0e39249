/*
 * Loads the strategy list for a community tab and shows either the list or an empty tip. initView
 * creates the adapter over the fragment's own list and makes pull-to-refresh call getGongLueList,
 * and lazyLoad starts that refresh automatically. getGongLueList sends a signed POST with the user
 * token and ends the refresh on every reply. It passes a code-1 result to modifyData, which
 * refills the list in place and toggles the empty tip. The list and adapter must stay the same
 * objects, because modifyData only changes list contents.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.CommunityMoneyGongLueInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityMoneyGongLueListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 社区-新手成长（赚钱攻略）列表，下拉刷新
 */
public class CommunityMoneyGonglueFragment extends LazyLoadFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;

    /**
     * Shared with the adapter by reference. It is only cleared and refilled, never reassigned.
     */
    ArrayList<CommunityMoneyGongLueInfo.DataEntity> list = new ArrayList<>();
    CommunityMoneyGongLueListAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_community_money_gonglue;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new CommunityMoneyGongLueListAdapter(mContext, list);
        fgCommunityListLv.setAdapter(adapter);
        // Load-more is turned off, because each response replaces the whole list rather than
        // adding a page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGongLueList();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // autoRefresh starts the refresh animation and fires the listener set in initView, which
        // runs getGongLueList.
        refreshLayout.autoRefresh();
    }

    //    从网络获取数据
    public void getGongLueList() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // finishRefresh(false) ends the spinner as failed, so the layout does not stay in the
            // refreshing state.
            refreshLayout.finishRefresh(false);
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/make/getStrategy.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string covers only the token. The timestamp is passed to sign separately.
        String param = "?token=" + token;
        request.add("token", token);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // These checks skip the spinner once the bound view fields have been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                LogUtils.i(" " + response.get());
                try {
                    CommunityMoneyGongLueInfo info = new Gson().fromJson(response.get(), CommunityMoneyGongLueInfo.class);
                    int code = info.getCode();
                    // Only code 1 reaches modifyData. Other codes go to CheckReturnState along
                    // with the server message.
                    if (code == 1) {
                        modifyData(info);
                    } else {
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures, including a null result that fails at getCode, are logged
                    // and reported with the generic failure toast.
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    public void modifyData(CommunityMoneyGongLueInfo info) {
        // 响应可能在视图销毁后才到
        if (fgCommunityListLv == null) {
            return;
        }
        // Clearing before addAll makes each refresh replace the rows. For example, 5 old rows
        // followed by 3 new ones leaves exactly 3.
        list.clear();
        // Null data is treated like an empty array, which leads to the empty tip below.
        if (info.getData() != null) {
            list.addAll(info.getData());
        }
        // Notifying after the list changes keeps the ListView from drawing with a stale count.
        adapter.notifyDataSetChanged();
        //如果数据为空，则显示缺省页
        if (list.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
        } else {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);
        }
    }
}
