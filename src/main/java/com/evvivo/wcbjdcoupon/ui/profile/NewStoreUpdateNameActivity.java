/*
 * Lets the user edit and submit a store title. onCreate binds the views, reads the cached login
 * token and prefills the text box from the launching intent. A click on the submit view runs
 * submitName, which checks the input and hands it to setStoreName for a signed POST. On success
 * code 1, the screen posts an update event on the EventBus and closes. Other codes go to
 * CheckReturnState, while network or parse failures show a toast and leave the screen open. The
 * context and token set in onCreate are read later by the request code and its listener.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class NewStoreUpdateNameActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_new_store_update_name)
    TextView atyNewStoreUpdateName;
    @BindView(R.id.aty_new_store_update_et)
    EditText atyNewStoreUpdateEt;

    /**
     * Set in onCreate; the response listener uses it for toasts, resources and error handling.
     */
    private Context mContext;
    ACache aCache;

    /**
     * Loaded from the cache in onCreate; token is taken from it and stays null when nothing is
     * cached.
     */
    UserLoginInfo userLoginInfo;
    /**
     * 登录token
     */
    String token;

    //数据
    public static final String STORE_NAME = "store_name";
    /**
     * The name passed in under STORE_NAME; it is used only to prefill the text box.
     */
    String storeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_store_update_name);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;

        commonTitleTvCenter.setText("自定义店铺标题");

        aCache = ACache.get(mContext);
        // The cache key is "token" even though the stored object is the whole login info; when the
        // entry is missing, token stays null.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) token = userLoginInfo.getData().getToken();

        Intent intent = getIntent();
        if (intent != null) {
            storeName = intent.getStringExtra(STORE_NAME);
            // A missing or empty extra both fall back to a fixed default title, so the box opens
            // with text.
            if (TextUtils.isEmpty(storeName)) {
                atyNewStoreUpdateEt.setText("京东内购福利商城");
            } else {
                atyNewStoreUpdateEt.setText(storeName);
            }
        }
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_new_store_update_name})
    public void onClickedView(View v) {
        // Dispatches by view id: the back area closes the screen, and the name view submits the
        // entry.
        switch (v.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_new_store_update_name:
                submitName();
                break;
        }
    }

    /**
     * 提交名称
     */
    private void submitName() {
        // The keyboard is hidden before the input is checked, so it closes even when the input is
        // rejected.
        KeyboardUtils.hideSoftInput(atyNewStoreUpdateEt);
        // Trimming means input of only spaces counts as empty and is rejected below, while " Shop
        // " is sent as "Shop".
        String name = atyNewStoreUpdateEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast("请输入");
            return;
        }
        setStoreName(name);
    }

    public void setStoreName(String name) {
        // Without a connection, nothing is sent and only a toast is shown.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-service.example/rest/v130/member/store/updateName.do", RequestMethod.POST);
        request.add("token", token);
        request.add("name", name);

        // The timestamp is taken once and used both as the current_time parameter and as a
        // signature input, so the two values match.
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string joins token and name in query form without URL-encoding: token abc and
        // name Shop give "?token=abc&name=Shop".
        String paramKey = "?token=" + token
                + "&name=" + name;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // version and deviceabout each fall back to a fixed BaseSignUtils value when the live
        // value is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // key is computed from the context, the query-style string and the same timestamp sent as
        // current_time.
        request.add("key", BaseSignUtils.sign(mContext, paramKey, current_time));

        // The request is queued with what = 0, and that value is handed back to each callback,
        // none of which reads it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    // Code 1 means success: the event tells EventBus subscribers that the store
                    // name changed, and finish closes this screen.
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("修改成功");
                        EventBus.getDefault().post(new MessageEvent("event_store_update_name", ""));
                        finish();
                    } else {
                        // Any other code, together with the server's message, goes to
                        // CheckReturnState.
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Malformed JSON or a null body is logged and reported as a failed request.
                    // The screen stays open.
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after either onSucceed or onFailed, so the progress dialog is dismissed
                // whatever the outcome.
                dismissProgressDialog();
            }
        });
    }
}
