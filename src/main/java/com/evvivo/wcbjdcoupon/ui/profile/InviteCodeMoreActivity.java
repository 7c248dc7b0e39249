/*
 * Shows the signed-in user's invite codes in a pull-to-refresh list fetched from a remote
 * endpoint. onCreate binds the views, reads the login info cached under the key "token" and calls
 * initRefreshLayout, which loads once at start and again on each pull-down. loadCodes resets the
 * visibility of the list, the blur view and the empty-state tip. It then either calls
 * requestCodeList with the cached token or sends the user to login. The request's success callback
 * either passes the parsed data to updateCodeList or shows the empty-state tip, and codeList and
 * adapter are shared state across these callbacks.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserCodeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.adapter.UserCodeListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

public class InviteCodeMoreActivity extends BaseActivity
{
    @BindView(R.id.aty_invitecode_list_lv)
    ListView atyInvitecodeListLv;
    @BindView(R.id.aty_invitecode_no_result_tip)
    RelativeLayout atyInvitecodeNoResultTip;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    private Context context;
    /**
     * The cache from which onCreate reads loginInfo.
     */
    ACache dataCache;
    @BindView(R.id.header)
    MaterialHeader header;
    /**
     * The adapter's backing list, created lazily in updateCodeList and reused so that clears and
     * appends show through the adapter that holds it.
     */
    ArrayList<UserCodeInfo.DataEntity> codeList;
    UserCodeListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null when nothing is cached under "token"; loadCodes then opens login instead of requesting.
     */
    UserLoginInfo loginInfo;
    String token;
    int page = 1;

    /**
     * The first load runs before the listeners are attached, so it does not wait for a pull
     * gesture.
     */
    private void initRefreshLayout() {
        this.loadCodes(1);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout i) {
                InviteCodeMoreActivity.this.loadCodes(1);
                // finishRefresh(1500) closes the header after 1500 ms whether or not the request
                // has returned; updateCodeList and onFailed also close it when the response
                // arrives.
                i.finishRefresh(1500);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout i) {
                // A pull-up only ends the load-more state after a 1500 ms delay and does not call
                // loadCodes.
                i.finishLoadMore(1500);
            }
        });
    }

    // loadType 1 replaces the list, 2 appends to it
    public void updateCodeList(final UserCodeInfo userCodeInfo, final int loadType) {
        // Replace mode clears the list and refills it with every entry of the response, then
        // attaches a new adapter; for example, 5 old codes and a response of 3 leave 3 rows.
        if (loadType == 1) {
            if (InviteCodeMoreActivity.this.codeList == null) {
                InviteCodeMoreActivity.this.codeList = new ArrayList<>();
            }
            InviteCodeMoreActivity.this.codeList.clear();
            int i = 0;
            for (int size = userCodeInfo.getData().size(), j = i; j < size; ++j) {
                InviteCodeMoreActivity.this.codeList.add(userCodeInfo.getData().get(j));
            }
            // A fresh adapter is built on each replace, wrapping the same codeList instance that
            // later appends add to.
            InviteCodeMoreActivity.this.adapter = new UserCodeListAdapter(InviteCodeMoreActivity.this.context, InviteCodeMoreActivity.this.codeList);
            InviteCodeMoreActivity.this.atyInvitecodeListLv.setAdapter(InviteCodeMoreActivity.this.adapter);
            InviteCodeMoreActivity.this.adapter.notifyDataSetChanged();
        }
        else if (loadType == 2) {
            // Append mode only notifies the existing adapter, so it relies on an earlier loadType
            // 1 call having set adapter.
            if (InviteCodeMoreActivity.this.codeList == null) {
                InviteCodeMoreActivity.this.codeList = new ArrayList<>();
            }
            for (int size = userCodeInfo.getData().size(), k = 0; k < size; ++k) {
                InviteCodeMoreActivity.this.codeList.add(userCodeInfo.getData().get(k));
            }
            InviteCodeMoreActivity.this.adapter.notifyDataSetChanged();
        }
        // refreshLayout is null once the bindings are unbound, so the check avoids touching it
        // then; both indicators are closed whichever load type ran.
        if (InviteCodeMoreActivity.this.refreshLayout != null) {
            InviteCodeMoreActivity.this.refreshLayout.finishRefresh();
            InviteCodeMoreActivity.this.refreshLayout.finishLoadMore();
        }
    }
    
    /**
     * Posts token, current_time, os, version, deviceabout and key. The key is BaseSignUtils.sign
     * over "?token=" plus the token and the same timestamp that is sent as current_time.
     */
    public void requestCodeList(final String userToken, final int loadType) {
        // When NetworkUtils.isConnected() returns false, only a toast is shown and no request is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(this.getString(R.string.toast_network_isconnected));
        }
        else {
            final RequestQueue queue = NoHttp.newRequestQueue();
            final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/user/getUserCode.do", RequestMethod.POST);
            request.add("token", userToken);
            // The one timestamp read feeds both current_time and the signature, so the two always
            // match.
            final String currentTime = String.valueOf(System.currentTimeMillis());
            final String tokenQuery = "?token=" + userToken;
            request.add("current_time", currentTime);
            request.add("os", BaseSignUtils.OS);
            String version;
            // version and deviceabout fall back to the BaseSignUtils defaults whenever StringUtils.isEmpty is true for
            // the value read. Each source is read twice.
            if (StringUtils.isEmpty(AppUtils.getAppVersionName())) {
                version = BaseSignUtils.VERSIONNAME;
            }
            else {
                version = AppUtils.getAppVersionName();
            }
            request.add("version", version);
            String deviceAbout;
            if (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) {
                deviceAbout = BaseSignUtils.UUID;
            }
            else {
                deviceAbout = BaseSignUtils.deviceInfo();
            }
            request.add("deviceabout", deviceAbout);
            request.add("key", BaseSignUtils.sign(InviteCodeMoreActivity.this.context, tokenQuery, currentTime));
            // Each call creates its own queue and adds this request with what = 0; onFinish stops
            // that queue when the request completes.
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(final int what) {
                    // Progress shown here is hidden again in onFinish and in the failure
                    // callback.
                    InviteCodeMoreActivity.this.showProgressDialog();
                }
                
                @Override
                public void onSucceed(final int what, final com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        // A parse failure or a missing field ends in the catch, which only logs,
                        // so the list and adapter stay as they were.
                        final UserCodeInfo userCodeInfo = new Gson().fromJson(response.get(), UserCodeInfo.class);
                        final int code = userCodeInfo.getCode();
                        // Code 1 carries the list data. Code 40001 switches to the empty-state tip
                        // and empties any list shown. Any other code goes to CheckReturnState with
                        // the server message.
                        if (code == 1) {
                            InviteCodeMoreActivity.this.updateCodeList(userCodeInfo, loadType);
                        }
                        else if (code == 40001) {
                            // These undo the visibility set in loadCodes, which sets it back on
                            // the next load.
                            InviteCodeMoreActivity.this.atyInvitecodeListLv.setVisibility(View.GONE);
                            InviteCodeMoreActivity.this.blurView.setVisibility(View.GONE);
                            InviteCodeMoreActivity.this.atyInvitecodeNoResultTip.setVisibility(View.VISIBLE);
                            if (InviteCodeMoreActivity.this.codeList != null) {
                                InviteCodeMoreActivity.this.codeList.clear();
                            }
                            if (InviteCodeMoreActivity.this.adapter != null) {
                                InviteCodeMoreActivity.this.adapter.notifyDataSetChanged();
                            }
                        }
                        else {
                            CheckReturnState.check(InviteCodeMoreActivity.this.context, code, userCodeInfo.getMessage());
                        }
                    }
                    catch (Exception ex) {
                        LogUtils.e(ex);
                    }
                }
                
                @Override
                public void onFinish(final int what) {
                    InviteCodeMoreActivity.this.dismissProgressDialog();
                    // Ends the per-call queue created in requestCodeList.
                    queue.stop();
                }
                
                @Override
                public void onFailed(final int what, final com.yanzhenjie.nohttp.rest.Response<String> response) {
                    // On failure finishRefresh(false) and finishLoadMore(false) are called, instead of the
                    // no-argument calls used after a successful update.
                    if (InviteCodeMoreActivity.this.refreshLayout != null) {
                        InviteCodeMoreActivity.this.refreshLayout.finishRefresh(false);
                        InviteCodeMoreActivity.this.refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("\u8bf7\u6c42\u5931\u8d25...");
                    InviteCodeMoreActivity.this.dismissProgressDialog();
                    ToastUtils.toast(InviteCodeMoreActivity.this.context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Visibility is reset before requesting so that an earlier empty-state result does not stay on
     * screen while reloading.
     */
    public void loadCodes(final int loadType) {
        this.atyInvitecodeListLv.setVisibility(View.VISIBLE);
        this.blurView.setVisibility(View.VISIBLE);
        this.atyInvitecodeNoResultTip.setVisibility(View.GONE);
        if (this.loginInfo != null) {
            // The token is read again from loginInfo on every load and stored in the token field.
            this.token = this.loginInfo.getData().getToken();
            this.requestCodeList(this.token, loadType);
        }
        else {
            ChooseLoginRegActivity.goLogin(this.context);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_invite_code_more);
        ButterKnife.bind(this);
        // context must be set before initRefreshLayout runs, because the first load signs the
        // request with it and builds the adapter with it.
        this.context = this;
        this.dataCache = ACache.get(this.context);
        // The object cached under "token" is cast to UserLoginInfo; a null result later routes
        // loadCodes to login.
        this.loginInfo = (UserLoginInfo) this.dataCache.getAsObject("token");
        this.commonTitleTvCenter.setText("邀请码");
        this.initRefreshLayout();
    }
}
