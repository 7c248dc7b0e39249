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
import com.evvivo.wcbjdcoupon.bean.UserCodeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.login.LoginNavigator;
import com.evvivo.wcbjdcoupon.ui.adapter.UserCodeListAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.DataCache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

/**
 * Lists the user's invite codes with pull-to-refresh. The token comes from the login info cached
 * under "token", and every load shown here uses loadType 1.
 */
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
    DataCache dataCache;
    @BindView(R.id.header)
    MaterialHeader header;
    ArrayList<UserCodeInfo.DataEntity> codeList;
    UserCodeListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    UserLoginInfo loginInfo;
    String token;
    int page = 1;

    /**
     * The first load starts at once, before either refresh listener is registered.
     */
    private void initRefreshLayout() {
        this.loadCodes(1);
        // Pulling down reloads with loadType 1, so the shown list is replaced, not extended.
        this.refreshLayout.a(new d() {
            @Override
            public void a_(final i i) {
                InviteCodeMoreActivity.this.loadCodes(1);
                i.e(1500);
            }
        });
        // This listener sends no request, so no append load (loadType 2) starts from here.
        this.refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(final i i) {
                i.d(1500);
            }
        });
    }

    // loadType 1 replaces the list, 2 appends to it
    public void updateCodeList(final UserCodeInfo userCodeInfo, final int loadType) {
        // Each replace load builds a new adapter over the same codeList instance, so the list view
        // and adapter share one backing list.
        if (loadType == 1) {
            if (InviteCodeMoreActivity.this.codeList == null) {
                InviteCodeMoreActivity.this.codeList = new ArrayList<>();
            }
            InviteCodeMoreActivity.this.codeList.clear();
            int i = 0;
            // Copies every item from the response. An empty data list leaves codeList empty.
            for (int size = userCodeInfo.getData().size(), j = i; j < size; ++j) {
                InviteCodeMoreActivity.this.codeList.add(userCodeInfo.getData().get(j));
            }
            InviteCodeMoreActivity.this.adapter = new UserCodeListAdapter(InviteCodeMoreActivity.this.context, InviteCodeMoreActivity.this.codeList);
            InviteCodeMoreActivity.this.atyInvitecodeListLv.setAdapter(InviteCodeMoreActivity.this.adapter);
            InviteCodeMoreActivity.this.adapter.notifyDataSetChanged();
        }
        else if (loadType == 2) {
            if (InviteCodeMoreActivity.this.codeList == null) {
                InviteCodeMoreActivity.this.codeList = new ArrayList<>();
            }
            for (int size2 = userCodeInfo.getData().size(), k = 0; k < size2; ++k) {
                InviteCodeMoreActivity.this.codeList.add(userCodeInfo.getData().get(k));
            }
            InviteCodeMoreActivity.this.adapter.notifyDataSetChanged();
        }
        // unbind sets refreshLayout to null, so this check skips the calls once the views are
        // released.
        if (InviteCodeMoreActivity.this.refreshLayout != null) {
            InviteCodeMoreActivity.this.refreshLayout.g();
            InviteCodeMoreActivity.this.refreshLayout.h();
        }
    }
    
    /**
     * Builds a POST with token, current_time, os, version, deviceabout and key. The key is made
     * from "?token=" + token and the same currentTime sent as current_time. For example, token
     * "abc" at time "1000" sends current_time=1000 and a key built from ("?token=abc", "1000").
     */
    public void requestCodeList(final String userToken, final int loadType) {
        // When j.a() returns false, only a toast is shown and no request is queued.
        if (!j.a()) {
            ToastUtils.show(this.getString(R.string.toast_network_isconnected));
        }
        else {
            final com.yanzhenjie.a.g.i queue = m.c();
            final f request = m.a("https://api.coupon.example/user/getUserCode.do", t.POST);
            request.b("token", userToken);
            final String currentTime = String.valueOf(System.currentTimeMillis());
            final String tokenQuery = "?token=" + userToken;
            request.b("current_time", currentTime);
            request.b("os", AppConfig.OS_TYPE);
            String version;
            // version and deviceabout fall back to the AppConfig defaults whenever n.a is true for
            // the value read. Each source is read twice.
            if (n.a(com.blankj.utilcode.util.b.b())) {
                version = AppConfig.DEFAULT_VERSION;
            }
            else {
                version = com.blankj.utilcode.util.b.b();
            }
            request.b("version", version);
            String deviceAbout;
            if (n.a(AppConfig.getDeviceAbout())) {
                deviceAbout = AppConfig.DEFAULT_DEVICE_ABOUT;
            }
            else {
                deviceAbout = AppConfig.getDeviceAbout();
            }
            request.b("deviceabout", deviceAbout);
            request.b("key", AppConfig.createKey(InviteCodeMoreActivity.this.context, tokenQuery, currentTime));
            // Request id 0 arrives as `what` in every callback below, and none of them use it.
            queue.a(0, request, new e<String>() {
                @Override
                public void a(final int what) {
                    // Progress shown here is hidden again in b(int what) and in the failure
                    // callback.
                    InviteCodeMoreActivity.this.showProgress();
                }
                
                @Override
                public void a(final int what, final com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        // A parse error or a missing field lands in the catch below, which only
                        // logs, so the list keeps its previous contents.
                        final UserCodeInfo userCodeInfo = new Gson().fromJson(response.b(), UserCodeInfo.class);
                        final int code = userCodeInfo.getCode();
                        if (code == 1) {
                            InviteCodeMoreActivity.this.updateCodeList(userCodeInfo, loadType);
                        }
                        else if (code == 40001) {
                            InviteCodeMoreActivity.this.atyInvitecodeListLv.setVisibility(View.GONE);
                            InviteCodeMoreActivity.this.blurView.setVisibility(View.GONE);
                            InviteCodeMoreActivity.this.atyInvitecodeNoResultTip.setVisibility(View.VISIBLE);
                            InviteCodeMoreActivity.this.codeList.clear();
                            InviteCodeMoreActivity.this.adapter.notifyDataSetChanged();
                        }
                        else {
                            ErrorHandler.handle(InviteCodeMoreActivity.this.context, code, userCodeInfo.getMessage());
                        }
                    }
                    catch (Exception ex) {
                        com.blankj.utilcode.util.i.b(ex);
                    }
                }
                
                @Override
                public void b(final int what) {
                    InviteCodeMoreActivity.this.hideProgress();
                }
                
                @Override
                public void b(final int what, final com.yanzhenjie.a.g.j<String> response) {
                    // On failure g(false) and h(false) are called, instead of the no-argument g()
                    // and h() used after a successful update.
                    if (InviteCodeMoreActivity.this.refreshLayout != null) {
                        InviteCodeMoreActivity.this.refreshLayout.g(false);
                        InviteCodeMoreActivity.this.refreshLayout.h(false);
                    }
                    com.blankj.utilcode.util.i.a("\u8bf7\u6c42\u5931\u8d25...");
                    InviteCodeMoreActivity.this.hideProgress();
                    ToastUtils.show(InviteCodeMoreActivity.this.context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Every load first resets the screen to list visible and tip hidden, so an earlier 40001 empty
     * state is undone.
     */
    public void loadCodes(final int loadType) {
        this.atyInvitecodeListLv.setVisibility(View.VISIBLE);
        this.blurView.setVisibility(View.VISIBLE);
        this.atyInvitecodeNoResultTip.setVisibility(View.GONE);
        // Without cached login info no request is made, and the login screen is opened instead.
        if (this.loginInfo != null) {
            this.token = this.loginInfo.getData().getToken();
            this.requestCodeList(this.token, loadType);
        }
        else {
            LoginNavigator.toLogin(this.context);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        this.finish();
    }

    /**
     * context, dataCache and loginInfo must be set before initRefreshLayout, because it loads
     * immediately and that load reads them. ButterKnife.bind must follow setContentView so the
     * views exist.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_invite_code_more);
        ButterKnife.bind(this);
        this.context = this;
        this.dataCache = DataCache.get(this.context);
        this.loginInfo = (UserLoginInfo) this.dataCache.getAsObject("token");
        this.commonTitleTvCenter.setText("邀请码");
        this.initRefreshLayout();
    }
}
