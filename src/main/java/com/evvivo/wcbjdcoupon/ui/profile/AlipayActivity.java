/*
 * Lets a logged-in user bind (mode 1) or change (mode 2) the account behind the AliPay fields and
 * confirm it with an SMS code. The mode and current values come from the launching intent, and the
 * mobile number comes from the login cached under "token". Sending a code runs send-code click →
 * checkCaptcha → handleCallback → timer.start and sendVerificationCode. Submitting runs onSubmit →
 * setAliPayData. Both requests carry the same common fields plus a key from BaseSignUtils.sign
 * over the business parameters and a timestamp. userLoginInfo is shared by both paths, and when it
 * is null neither request is sent.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.UserSmsVerificationInfo;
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

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 文件描述：绑定支付宝
 */

public class AlipayActivity extends BaseActivity {

    /**
     * Set to this in onCreate before initView, which reads resources through it; the signing
     * calls, toasts and captcha dialog also use it.
     */
    private Context mContext;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_alipay_et_name)
    EditText profileAlipayEtName;
    @BindView(R.id.profile_alipay_et_alipayuser)
    EditText profileAlipayEtAlipayuser;
    @BindView(R.id.profile_alipay_et_mobile)
    TextView profileAlipayEtMobile;
    @BindView(R.id.profile_alipay_et_verif_code)
    EditText profileAlipayEtVerifCode;
    @BindView(R.id.profile_alipay_bt_send_verif_code)
    TextView profileAlipayBtSendVerifCode;
    @BindView(R.id.profile_alipay_bt_submit_new)
    Button profileAlipayBtSubmit;
    /**
     * Intent extra keys. initView treats ALIPAY_TYPE 1 as bind and 2 as change, and any other
     * value leaves the layout's own title, button text and hints.
     */
    public static final String ALIPAY_TYPE = "alipay_type"; //传入的类型
    public static final String ALIPAY_ACCOUNT = "alipay_account";
    public static final String ALIPAY_NAME = "alipay_name";
    /**
     * Defaults to -1 when the extra is absent. onSucceed reads it again to choose which events to
     * post.
     */
    int alipay_type;
    /**
     * Account and real name default to ""; only mode 2 uses them, as hints.
     */
    String aliPayAccount;
    String aliPayRealName;
    ACache aCache;
    //缓存的登录信息
    UserLoginInfo userLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The -1 default means neither branch of initView runs.
            alipay_type = intent.getExtras().getInt(ALIPAY_TYPE,-1);
            aliPayAccount = intent.getExtras().getString(ALIPAY_ACCOUNT,"");
            aliPayRealName = intent.getExtras().getString(ALIPAY_NAME,"");
            initView(alipay_type);
        }
        aCache = ACache.get(mContext);
        // A missing cache entry shows the token-expired dialog and leaves userLoginInfo null, so
        // the send-code and submit clicks then do nothing.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            profileAlipayEtMobile.setText(userLoginInfo.getData().getMobile());
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    /**
     * In mode 2 the current values are only hints, so the fields stay empty and the user must type
     * both again before onSubmit accepts them.
     */
    private void initView(int alipay_type) {
        if (alipay_type == 1) {
            commonTitleTvCenter.setText("绑定支付宝");
            profileAlipayBtSubmit.setText("立即绑定");
            profileAlipayEtName.setHint(mContext.getResources().getString(R.string.profile_alipay_hint1));
            profileAlipayEtAlipayuser.setHint(mContext.getResources().getString(R.string.profile_alipay_hint2));
        } else if (alipay_type == 2) {
            commonTitleTvCenter.setText("修改支付宝");
            profileAlipayBtSubmit.setText("立即修改");
            profileAlipayEtName.setHint(aliPayRealName);
            profileAlipayEtAlipayuser.setHint(aliPayAccount);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        KeyboardUtils.hideSoftInput(view);
        finish();
    }

    @OnClick(R.id.profile_alipay_bt_send_verif_code)
    public void onSendCode() {
        if (userLoginInfo != null) {
            checkCaptcha(userLoginInfo.getData().getMobile());
        }
    }

    @OnClick(R.id.profile_alipay_bt_submit_new)
    public void onSubmit(View view) {
        // Checks run in the order name, account, code; the first empty one shows its toast and
        // stops. Because of trim(), input made only of spaces counts as empty.
        KeyboardUtils.hideSoftInput(profileAlipayEtVerifCode);
        String realName = profileAlipayEtName.getText().toString().trim();
        String alipayAccount = profileAlipayEtAlipayuser.getText().toString().trim();
        String verifCode = profileAlipayEtVerifCode.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_code_alipay_realname));
            return;
        }
        if (StringUtils.isEmpty(alipayAccount)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_code_alipay_account));
            return;
        }
        if (StringUtils.isEmpty(verifCode)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_code_check));
            return;
        }
        if (userLoginInfo != null) {
            // The mobile sent comes from the cached login, not from the text shown in
            // profileAlipayEtMobile.
            setAliPayData(userLoginInfo.getData().getToken(), realName, alipayAccount, userLoginInfo.getData().getMobile(), verifCode);
        }
    }

    /**
     * 设置或者修改 绑定支付宝请求后续数据
     */
    public void setAliPayData(String token, String fullname, String alipay, String mobile, String verCode) {
        // With no connection the method returns before any progress dialog, so nothing has to be
        // undone.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-service.example/rest/v130/dmluser/setAlipay.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //最后拼接的sign部分
        request.add("token", token);
        request.add("fullname", fullname);
        request.add("alipay", alipay);
        request.add("mobile", mobile);
        request.add("code", verCode);
        //拼接链接sign所用的参数
        String current_time = String.valueOf(System.currentTimeMillis());
        // Built from raw, unencoded values in the same order as the add calls; with token t and
        // name n it starts "?token=t&fullname=n&alipay=". Only these five parameters go into the
        // string; current_time is passed to sign separately.
        String sp_for_sign = "?" + "token=" + token + "&fullname=" + fullname
                + "&alipay=" + alipay + "&mobile=" + mobile
                + "&code=" + verCode;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app version name is empty, and
        // deviceabout falls back to BaseSignUtils.UUID in the same way.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sp_for_sign, current_time));

        // Every request uses what = 0. onStart shows the progress dialog and onFinish hides it, so
        // each request shows the dialog for its own duration.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // A body that Gson cannot parse, or one that parses to null, throws here. The
                    // catch shows the request-failure toast and the screen stays open.
                    SuccessfulRequestInfo successfulRequestInfo = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast(successfulRequestInfo.getMessage());
                        // A successful bind posts the bind event only for type 1. Both types
                        // post the profile refresh event.
                        if (alipay_type == 1) {
                            EventBus.getDefault().post(new MessageEvent("event_bug_alipay_bind", ""));
                            EventBus.getDefault().post(new MessageEvent("event_profile_refresh_head", ""));
                        } else {
                            EventBus.getDefault().post(new MessageEvent("event_profile_refresh_head", ""));
                        }
                        // The screen closes only on code 1; any other code leaves it open for
                        // another try.
                        finish();
                    } else {
                        // Any code other than 1 goes to CheckReturnState with the server message,
                        // which decides how to react.
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // onFinish also dismisses, so the dialog is dismissed twice on failure.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    //手机验证码60S倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again. A failed send stops the timer first.
            profileAlipayBtSendVerifCode.setText("重新发送(" + (millisUntilFinished / 1000) + ")");
            verifCodeBtGray();
        }

        @Override
        public void onFinish() {
            // Also called directly by the failure paths after cancel(), to restore the label and
            // enable the button at once.
            profileAlipayBtSendVerifCode.setText("重新发送");
            verifCodeBtRed();
        }
    };

    public void verifCodeBtGray() {
        profileAlipayBtSendVerifCode.setEnabled(false);
    }

    public void verifCodeBtRed() {
        profileAlipayBtSendVerifCode.setEnabled(true);
    }

    /**
     * 绑定支付宝发送短信校验码
     */
    public void sendVerificationCode(String reg_code, String phoneNumber, String mTicket, String randstr) {
        // Disabled before the connection check, so with no network the button stays off until the
        // timer started in handleCallback runs out.
        verifCodeBtGray();
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-service.example/rest/v130/reg/getMobileCode.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //最后拼接的sign部分
        request.add("type", reg_code);
        request.add("mobile", phoneNumber);
        request.add("ticket", mTicket);
        request.add("randstr", randstr);
        //拼接链接sign所用的参数
        String current_time = String.valueOf(System.currentTimeMillis());
        // Same signing scheme as setAliPayData, built from type, mobile, ticket and randstr in the
        // order they were added.
        String sp_for_sign = "?" + "type=" + reg_code + "&mobile=" + phoneNumber + "&ticket=" + mTicket + "&randstr=" + randstr;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sp_for_sign, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                try {
                    Gson gson = new Gson();
                    UserSmsVerificationInfo userSmsVerificationInfo = gson.fromJson(response.get(), UserSmsVerificationInfo.class);
                    if (userSmsVerificationInfo.getCode() == 1) {
                        ToastUtils.toast(userSmsVerificationInfo.getMessage());
                    } else {
                        // CheckReturnState reacts to the code first; only after that are the timer
                        // and button reset.
                        CheckReturnState.check(mContext, userSmsVerificationInfo.getCode(), userSmsVerificationInfo.getMessage());
                        // A rejected send stops the timer and re-enables the button. A successful
                        // one leaves it to the timer.
                        timer.cancel();
                        timer.onFinish();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged. The countdown keeps running and the button
                    // stays disabled until it ends.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                // cancel() alone would not call onFinish, so the method is called directly to
                // re-enable the button.
                timer.cancel();
                timer.onFinish();
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    //统计访问页面
    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume and onPause are paired so the page visit is timed.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to views after destroy, and the captcha
        // dialog is dismissed so no window stays attached to the dead activity.
        if (timer != null) {
            timer.cancel();
        }
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    private TCaptchaDialog tCaptchaDialog;

    /**
     * Any earlier dialog is dismissed first, so only one shows. The new dialog reports to
     * cancelListener or captchaVerifyListener. Exceptions are only printed, which leaves the
     * button usable.
     */
    public void checkCaptcha(String username) {
        try {
            //点击验证按钮创建验证码弹框
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if (username != null && username.length() > 0)  //username：业务的用户名，可选
            {
                JSONObject userInfo = new JSONObject();
                userInfo.put("uin", username);
                URLEncoder.encode(userInfo.toString(), "utf-8");
            }

            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the user cancels the captcha dialog. No timer is started, so the send button stays
     * enabled.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };

    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        //验证码的回调，验证结束后会执行此方法
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    /**
     * ret 0 means passed, and then the callback carries ticket and randstr. -1001 gets its own tip
     * and any other value a generic one. If ticket or randstr is missing, getString throws before
     * timer.start, so the countdown never begins.
     */
    private void handleCallback(JSONObject jsonObject) {
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            int ret = jsonObject.getInt("ret");
            if (0 == ret) {
                String mTicket = jsonObject.getString("ticket");
                String randstr = jsonObject.getString("randstr");
                // The countdown starts before the SMS request is sent. A failed or rejected send
                // stops it again; it still runs when the request cannot be sent.
                timer.start();
                if (userLoginInfo != null) {
                    sendVerificationCode("", userLoginInfo.getData().getMobile(), mTicket, randstr);
                }
            } else if (-1001 == ret) {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
