/*
 * Loads the logged-in user's fans and lists them. onCreate reads the login info cached under
 * "token". If it is present, loadFans sends a signed POST; if not, it opens the login flow. A
 * reply with code 1 goes to showFans, which copies the entries into fansList and sets a new
 * adapter on the ListView. A single RequestQueue is kept across calls and torn down in onDestroy.
 */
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MyFansInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.adapter.MyFansListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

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
    ACache cacheStore;
    UserLoginInfo userLoginInfo;

    /**
     * Created on first use and reused; it is emptied before each refill, so rows never pile up
     * across loads.
     */
    ArrayList<MyFansInfo.DataEntity> fansList;
    MyFansListAdapter fansAdapter;
    /**
     * Created lazily by loadFans and reused; onDestroy cancels, stops and clears it.
     */
    private RequestQueue requestQueue;

    /**
     * Requires fansInfo.getData() to be non-null, otherwise getData().size() throws; inside
     * loadFans that exception is caught and logged. An empty list still sets an adapter, which
     * clears any earlier rows.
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
        fansAdapter = new MyFansListAdapter(context, fansList);
        profileMyfansLv.setAdapter(fansAdapter);
    }

    public void loadFans(String token) {
        /**
         * 判断是否有网
         */
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        } else {
            // Built on first use only, so repeated loads share one queue.
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            String uriApi = "https://api.shop.example/user/getFans.do";
            Request<String> stringRequest =
                    NoHttp.createStringRequest(uriApi, RequestMethod.POST);
            stringRequest.add("token", token);

            // As on the invite screen, the same time string goes into current_time and into the
            // key, which is signed over "?token=<token>".
            String startTime = System.currentTimeMillis() + "";
            String tokenPost = "?" + "token" + "=" + token;//用于生成 key 的参数串
            stringRequest.add("current_time", startTime);
            stringRequest.add("os", BaseSignUtils.OS);
            stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME :
                    AppUtils.getAppVersionName());
            stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            stringRequest.add("key", BaseSignUtils.sign(context, tokenPost, startTime));
            requestQueue.add(0, stringRequest, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        Gson gson = new Gson();
                        MyFansInfo fansInfo = gson.fromJson(response.get(), MyFansInfo.class);
                        // Only code 1 shows fans; other codes go to CheckReturnState.check with
                        // the server message.
                        if (fansInfo.getCode() == 1) {
                            showFans(fansInfo);
                        } else {
                            CheckReturnState.check(context, fansInfo.getCode(), fansInfo.getMessage());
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
                public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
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
        cacheStore = ACache.get(context);
        commonTitleTvCenter.setText("粉丝");
        userLoginInfo = (UserLoginInfo) cacheStore.getAsObject("token");
        if (userLoginInfo != null) {
            loadFans(userLoginInfo.getData().getToken());
        } else {
            ChooseLoginRegActivity.goLogin(context);
        }
    }

    @Override
    protected void onDestroy() {
        // cancelAll drops pending requests so their listeners do not run against a destroyed
        // activity; setting the field to null makes loadFans build a fresh queue if it is called
        // again.
        if (requestQueue != null) {
            requestQueue.cancelAll();
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
