package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MyFansInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.login.LoginNavigator;
import com.evvivo.wcbjdcoupon.ui.adapter.MyFansListAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.DataCache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.g.i;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

/**
 * Lists the user's fans, loaded once in onCreate with the cached token.
 */
public class MyFansActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_myfans_lv)
    ListView profileMyfansLv;

    private Context context;
    DataCache cacheStore;
    UserLoginInfo userLoginInfo;

    /**
     * Created on the first showFans call and reused after that; each call clears it first.
     */
    ArrayList<MyFansInfo.DataEntity> fansList;
    MyFansListAdapter fansAdapter;

    /**
     * Replaces the list contents with fansInfo's data and installs a new adapter. Empty data gives
     * an empty list. Null data throws, and the callback's catch only logs it.
     */
    public void showFans(MyFansInfo fansInfo) {
        if (fansList == null) {
            fansList = new ArrayList<>();
        }
        fansList.clear();
        int len = fansInfo.getData().size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                fansList.add(fansInfo.getData().get(i));
            }
        }
        // A fresh adapter is created on every call instead of notifying the old one.
        fansAdapter = new MyFansListAdapter(context, fansList);
        profileMyfansLv.setAdapter(fansAdapter);
    }

    public void loadFans(String token) {
        /**
         * 判断是否有网
         */
        if (!j.a()) {
            ToastUtils.show(getString(R.string.toast_network_isconnected));
            return;
        } else {
            i requestQueue = m.c();
            String uriApi = "https://api.shop.example/user/getFans.do";
            f stringRequest =
                    m.a(uriApi, t.POST);
            stringRequest.b("token", token);

            // This one timestamp goes into both current_time and the key.
            String startTime = System.currentTimeMillis() + "";
            // Must match the token parameter above, because the key is computed over it. For
            // example, token abc gives "?token=abc".
            String tokenPost = "?" + "token" + "=" + token;//用于生成 key 的参数串
            stringRequest.b("current_time", startTime);
            stringRequest.b("os", AppConfig.OS);
            stringRequest.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION :
                    com.blankj.utilcode.util.b.b());
            stringRequest.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig
                    .getDeviceAbout());
            stringRequest.b("key", AppConfig.getSignKey(context, tokenPost, startTime));
            requestQueue.a(0, stringRequest, new e<String>() {
                @Override
                public void a(int what) {
                    showLoading();
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        Gson gson = new Gson();
                        MyFansInfo fansInfo = gson.fromJson(response.b(), MyFansInfo.class);
                        // Only code 1 counts as success. Any other code goes to ErrorHandler with
                        // the server message.
                        if (fansInfo.getCode() == 1) {
                            showFans(fansInfo);
                        } else {
                            ErrorHandler.handle(context, fansInfo.getCode(), fansInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                    dismissLoading();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a("请求失败...");
                    dismissLoading();
                    ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        context = this;
        cacheStore = DataCache.get(context);
        commonTitleTvCenter.setText("粉丝");
        // A null result opens login, and the list stays empty.
        userLoginInfo = (UserLoginInfo) cacheStore.getAsObject("token");
        if (userLoginInfo != null) {
            loadFans(userLoginInfo.getData().getToken());
        } else {
            LoginNavigator.start(context);
        }
    }
}
