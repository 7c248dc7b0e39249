/*
 * Shows the groups whose assistant is open for the logged-in user, loaded by a signed POST
 * request. onCreate reads the cached login info and, only when it exists, wires the pull-down
 * listener and starts an automatic refresh, so the first load and every later one run getGroups
 * with the cached token. getGroups sends the request through the shared request queue and ends the
 * refresh animation in each outcome. On a code of 1 it hands the parsed reply to disPlayData,
 * which filters the entries, fills the list and toggles the empty-result view.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.UserWxNameIdInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 管理智能助手：SmartAssistantActivity 标题栏的“管理”进入，列出已通过审核（状态 "2"）的群，下拉刷新；
 * 顶部提示点一下即关闭。
 */
public class SmartAssistantManagerActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_smart_assistant_no_result_tip)
    RelativeLayout atySmartAssistantNoResult;
    @BindView(R.id.aty_aty_smart_assisstant_tip_tv)
    TextView atyAtySmartAssisstantTipTv;
    @BindView(R.id.aty_banneractivities_banner_del)
    ImageView atyBanneractivitiesBannerDel;
    @BindView(R.id.aty_smart_assisstant_tip_rl)
    RelativeLayout atySmartAssisstantTipRl;

    /**
     * Set to this activity in onCreate and used for the cache, the dialogs, the adapter and
     * signing.
     */
    private Context mContext;
    /**
     * Read once in onCreate; the refresh listener takes its token on every pull, so it must be
     * non-null before the listener is set.
     */
    UserLoginInfo userLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_assistant_manager);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("管理智能助手");
        userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        // Without cached login info the method returns before the refresh listener is set, so the
        // list is never requested.
        if (userLoginInfo == null) {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            return;
        }
        // Only pull-down refresh is enabled; the request carries no page parameters, so one reply
        // holds the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGroups(userLoginInfo.getData().getToken());
            }
        });
        // Triggers the same listener as a manual pull, so the first load goes through getGroups
        // too.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.aty_smart_assisstant_tip_rl)
    public void onClose(View view) {
        // Only hides the tip for this activity instance; nothing records that it was closed.
        atySmartAssisstantTipRl.setVisibility(View.GONE);
    }

    /**
     * 与 SmartAssistantActivity 同一个接口（type "2"）取分配的群和各自的审核状态
     */
    public void getGroups(String token) {
        // The refresh must be ended here too, or the pulled-down header would keep spinning with
        // no request running.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            refreshLayout.finishRefresh(false);
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/member/member/getUserWxNameId.do", RequestMethod.POST);
        request.add("token", token);
        request.add("type", "2");
        // Taken once so the current_time parameter and the signature use the same value.
        String current_time = String.valueOf(System.currentTimeMillis());
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the fixed version name when the app's version name is empty; deviceabout
        // falls back to UUID the same way.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The string passed to sign covers only token, type and the time; os, version and
        // deviceabout are not part of it.
        request.add("key", BaseSignUtils.sign(mContext, "?token=" + token + "&type=2", current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The refresh ends before parsing, so a reply that fails to parse still stops the
                // animation; such failures are only logged and the list stays as it was.
                refreshLayout.finishRefresh();
                LogUtils.i(" " + response.get());
                try {
                    UserWxNameIdInfo info = new Gson().fromJson(response.get(), UserWxNameIdInfo.class);
                    if (info.getCode() == 1) {
                        disPlayData(info);
                    } else {
                        // Any other code goes with its message to CheckReturnState.check; the list
                        // and the empty view are left untouched.
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // Ends the refresh in its failed state and shows the request-failure toast.
                refreshLayout.finishRefresh(false);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Rebuilds the list from the reply, keeping only entries whose status is exactly "2": for
     * statuses "1", "2", "2" two rows are shown. A null status is skipped because equals is called
     * on the constant.
     */
    private void disPlayData(UserWxNameIdInfo info) {
        ArrayList<String> groups = new ArrayList<>();
        for (UserWxNameIdInfo.DataEntity.NameIdArrEntity group : info.getData().getNameIdArr()) {
            if ("2".equals(group.getStatus())) {
                groups.add("群ID:" + group.getId() + "　助手已开通");
            }
        }
        // A new adapter replaces the old one on each load, so rows from an earlier refresh never
        // linger.
        fgCommunityListLv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, groups));
        // The no-result view shows only when no entry passed the filter, which includes a reply
        // whose entries all have other statuses.
        atySmartAssistantNoResult.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
