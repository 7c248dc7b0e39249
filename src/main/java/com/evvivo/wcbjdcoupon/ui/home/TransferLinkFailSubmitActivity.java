/*
 * Sends the text typed or prefilled in an input box to the server as a report when the user taps
 * submit. onCreate binds the views, then initData reads the cached login token and any prefilled
 * text from the launching intent, then initView sets the title and starts watching the input. The
 * submit button is enabled only while the trimmed input is non-empty. Pressing it shows a loading
 * dialog, and submitUrlEncode builds a signed POST request and queues it on the shared request
 * queue. The response callbacks report success with a toast or pass other codes to
 * CheckReturnState.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class TransferLinkFailSubmitActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_transferlink_et)
    EditText atyTransferlinkEt;
    @BindView(R.id.aty_transferlink_fail_submit_bt)
    Button atyTransferlinkFailSubmitBt;

    /**
     * initData fills these fields. token stays null when no login info is cached under "token",
     * and failContent holds the prefilled text from the intent.
     */
    Context mContext;
    ACache aCache;
    String token;
    UserLoginInfo userLoginInfo;
    String failContent;
    /**
     * Intent extra key a caller can use to prefill the input. initData reads its value once.
     */
    public static String URL_ENCODE_FAIL_CONTENT = "url_encode_fail_content";//转链无效提交失败内容


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_link_fail_submit);
        ButterKnife.bind(this);
        mContext=this;
        // initData must run before initView. Its setText happens before the TextWatcher is
        // attached, so initData sets the enabled button style itself instead of relying on
        // changeButtonBg.
        initData();
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        commonTitleTvCenter.setText("转链提交");
        atyTransferlinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // changeButtonBg checks the trimmed text itself. Text made of spaces counts as
                // empty.
                changeButtonBg();
            }
        });
    }

    private void initData() {
        aCache = ACache.get(mContext);
        // The cached object is cast to UserLoginInfo. When it is null, token stays null and is
        // passed on unchanged to submitUrlEncode.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");//登陆信息
        if(userLoginInfo!=null){
            token = userLoginInfo.getData().getToken();
        }

        Intent intent = getIntent();
        if (intent != null) {
            failContent = intent.getStringExtra(URL_ENCODE_FAIL_CONTENT);
            // A missing or empty extra leaves both the input and the button untouched.
            if (!TextUtils.isEmpty(failContent)) {
                atyTransferlinkEt.setText(failContent);
                atyTransferlinkFailSubmitBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
                atyTransferlinkFailSubmitBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));
                atyTransferlinkFailSubmitBt.setEnabled(true);
            }
        }
    }

    /**
     * 改变按钮背景
     */
    public void changeButtonBg() {
        // Example: input " abc " trims to "abc", so the button turns red with white text and is
        // enabled. Input "" turns it gray with black text and disables it.
        if (!TextUtils.isEmpty(atyTransferlinkEt.getText().toString().trim())) {
            atyTransferlinkFailSubmitBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
            atyTransferlinkFailSubmitBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));
            atyTransferlinkFailSubmitBt.setEnabled(true);

        } else {
            atyTransferlinkFailSubmitBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_gray);
            atyTransferlinkFailSubmitBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_black));
            atyTransferlinkFailSubmitBt.setEnabled(false);
        }
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.common_title_ll_back)
    public void OnBack() {
        finish();
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.aty_transferlink_fail_submit_bt)
    public void OnSubmit(View view) {
        KeyboardUtils.hideSoftInput(view);
        // The trimmed text is what gets sent. The empty check repeats the button rule, so a tap
        // never submits empty content.
        String url = atyTransferlinkEt.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.url_encode_tip1));
            return;
        }
        // The loading dialog shown here is hidden by the request's onFailed or onFinish callbacks,
        // or at once when offline.
        DialogLoading.displayLoading(mContext);
        submitUrlEncode(url, token);
    }


    /**
     * 提交转链
     */
    public void submitUrlEncode(String url, String token) {
        // When offline, the dialog opened by OnSubmit is closed here, because no request callback
        // will run to close it.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            DialogLoading.hideLoading(mContext);
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/dml_goods/errorLink.do", RequestMethod.POST);
        // sign receives the same timestamp string that is sent as current_time. signContent joins
        // content, token and sj_h5 in that order. For example, url "abc" and token "t1" give
        // "?content=abc&token=t1&sj_h5=1", and a null token becomes "token=null" through string
        // concatenation.
        String s = String.valueOf(System.currentTimeMillis());
        String signContent = "?content=" + url + "&token=" + token + "&sj_h5=1";
        request.add("content", url);
        request.add("token", token);
        request.add("sj_h5", "1");
        request.add("current_time", s);
        request.add("os", BaseSignUtils.OS);
        // version and deviceabout each fall back to a BaseSignUtils constant when the runtime
        // value is empty.
        if (StringUtils.isEmpty(AppUtils.getAppVersionName())) {
            request.add("version", BaseSignUtils.VERSIONNAME);
        } else {
            request.add("version", AppUtils.getAppVersionName());
        }
        if (StringUtils.isEmpty( BaseSignUtils.deviceInfo())){
            request.add("deviceabout", BaseSignUtils.UUID);
        }else {
            request.add("deviceabout",  BaseSignUtils.deviceInfo());
        }
        request.add("key", BaseSignUtils.sign(mContext, signContent, s));
        // The request is queued with what set to 0, and none of the callbacks read it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A body that Gson cannot turn into a BaseInfo throws inside the try and is only
                // logged, so the user sees no message. onFinish still closes the dialog.
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    BaseInfo bean = gson.fromJson(response.get(), BaseInfo.class);
                    int returnCode = bean.getCode();
                    // A code of 1 is treated as success. Any other code is handed to
                    // CheckReturnState together with the server's message.
                    if (returnCode == 1) {
                        ToastUtils.toast("提交成功");
                    } else {
                        CheckReturnState.check(mContext, returnCode, bean.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // On failure the user sees the generic request-failure toast after the dialog is
                // hidden.
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so it is the path that closes the dialog
                // after a successful response.
                DialogLoading.hideLoading(mContext);
            }
        });
    }

}
