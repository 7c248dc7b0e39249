/*
 * Lets a user sign in with a phone number and an SMS code. Tapping "get code" runs getCode, which
 * checks the number and keeps it in the phone field, then checkCaptcha shows a captcha dialog. Its
 * verify result goes through captchaVerifyListener to handleCallback, which starts the 60-second
 * timer and calls sendVerificationCode with that stored number. Tapping login runs goLogin, which
 * checks both fields, disables the button, shows loading and calls sendLogin. A success code of 1
 * leads to goMain, which caches the login and restarts into MainActivity. Every request adds a
 * timestamp, os, version, device info and a key signed by BaseSignUtils over a query-style string
 * of its own parameters.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.UserSmsVerificationInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Screen for SMS-code login, bound to activity_login_by_code through ButterKnife in onCreate.
 */
public class LoginByCodeActivity extends BaseTwoActivity {

    @BindView(R.id.aty_login_title_del_iv)
    ImageView atyLoginTitleDelIv;
    @BindView(R.id.aty_login_pwdlogin_tv)
    TextView atyLoginPwdloginTv;
    @BindView(R.id.aty_login_phone_iv_clear)
    ImageView atyLoginPhoneIvClear;
    @BindView(R.id.aty_login_phone_et)
    EditText atyLoginPhoneEt;
    @BindView(R.id.aty_forgetpwd_smscode_et)
    EditText atyForgetpwdSmscodeEt;
    @BindView(R.id.aty_forgetpwd_smscode_iv_clear)
    ImageView atyForgetpwdSmscodeIvClear;
    @BindView(R.id.aty_forgetpwd_getcode_tv)
    TextView atyForgetpwdGetcodeTv;
    @BindView(R.id.aty_login_bt)
    Button atyLoginBt;
    @BindView(R.id.aty_reg_ll_agreement)
    TextView tvAgreement;
    @BindView(R.id.login_back_rl)
    View loginBackRl;

    /**
     * Number validated at the last get-code tap. It is kept here because the captcha answer
     * arrives later in handleCallback, which reads this field and not the input box. An edit made
     * after the tap is not picked up.
     */
    String phone;

    @BindView(R.id.aty_reg_iv1)
    ImageView atyRegIv1;

    @BindView(R.id.aty_reg_iv2)
    ImageView atyRegIv2;

    private Context mContext;
    /**
     * Cache from ACache.get in onCreate. goMain clears it and writes the login state into it.
     */
    ACache aCache;

    /**
     * Captcha dialog currently shown, if any. checkCaptcha replaces it and onDestroy dismisses it.
     */
    private TCaptchaDialog tCaptchaDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        initView();
    }

    public void initView() {
        // The agreement string is rendered with Html.fromHtml, so markup inside it shows as styled
        // text.
        tvAgreement.setText(Html.fromHtml(getString(R.string.xieyi)));
        atyLoginPwdloginTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Shows the phone clear icon only while the trimmed text is non-empty. changeButtonBg runs
        // only in the non-empty case.
        atyLoginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field, not just the Editable passed in, so the trimmed value
                // decides the icon. A field of only spaces hides it.
                String phone = atyLoginPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    atyLoginPhoneIvClear.setVisibility(View.GONE);
                } else {
                    atyLoginPhoneIvClear.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });

        // Same rule for the SMS code field and its clear icon.
        atyForgetpwdSmscodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = atyForgetpwdSmscodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    atyForgetpwdSmscodeIvClear.setVisibility(View.GONE);
                } else {
                    atyForgetpwdSmscodeIvClear.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
    }

    /**
     * Reads both trimmed inputs. It is called after edits and after a clear.
     */
    public void changeButtonBg() {
        String phone = atyLoginPhoneEt.getText().toString().trim();
        String code = atyForgetpwdSmscodeEt.getText().toString().trim();
    }

    @OnClick({R.id.aty_login_pwdlogin_tv, R.id.aty_login_phone_iv_clear, R.id.aty_forgetpwd_smscode_iv_clear, R.id.aty_forgetpwd_getcode_tv, R.id.aty_login_bt, R.id.aty_reg_ll_agreement, R.id.login_back_rl})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick is dispatched here. Back finishes this screen, while the
        // password-login link leaves it on the stack.
        switch (view.getId()) {
            case R.id.login_back_rl:

                // The keyboard is hidden before leaving, so it does not stay open over the next
                // screen.
                KeyboardUtils.hideSoftInput(view);
                startActivity(new Intent(mContext, ChooseLoginRegActivity.class));

                finish();
                break;
            case R.id.aty_reg_ll_agreement:
                mContext.startActivity(new Intent(mContext, CookieWebviewActivity.class)
                        .putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.coupon.example/rest/v130//Agreement.html"));
                break;
            // This screen is not finished here, so pressing back from LoginActivity returns to it.
            case R.id.aty_login_pwdlogin_tv:
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.aty_login_phone_iv_clear:
                etClear(atyLoginPhoneEt);
                break;
            case R.id.aty_forgetpwd_smscode_iv_clear:
                etClear(atyForgetpwdSmscodeEt);
                break;
            case R.id.aty_forgetpwd_getcode_tv:
                getCode();

                break;
            case R.id.aty_login_bt:

                goLogin();
                break;
        }
    }

    /**
     * Clears only when the trimmed text is non-empty. For example, "  " trims to "", so the spaces
     * stay and changeButtonBg is not called.
     */
    public void etClear(EditText et) {
        String s = et.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            et.setText("");
            changeButtonBg();
        }
    }

    /**
     * Checks run in a fixed order: empty phone, then empty code, then phone format. For example,
     * phone "123" with an empty code shows the code message, not the format message. Only when all
     * three pass are the button and loading state changed.
     */
    public void goLogin() {
        KeyboardUtils.hideSoftInput(atyForgetpwdSmscodeEt);
        String phone = atyLoginPhoneEt.getText().toString().trim();
        String code = atyForgetpwdSmscodeEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.toast(getString(R.string.toast_code_check));
        } else if (!ToolUtils.isMobileNum(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
        } else {
            // Disabling the button keeps repeated taps from queuing duplicate login requests.
            // sendLogin's callbacks or its no-network branch turn it back on.
            atyLoginBt.setEnabled(false);
            DialogLoading.displayLoading(mContext);
            sendLogin(phone, code);
        }
    }

    //发送登陆
    public void sendLogin(String phone, String code) {
        // No callback will arrive on this path, so it has to undo goLogin's loading dialog and
        // disabled button itself.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            DialogLoading.hideLoading(mContext);
            atyLoginBt.setEnabled(true);
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/login/loginCode.do", RequestMethod.POST);
        request.add("mobile", phone);
        request.add("code", code);

        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string mirrors the form fields. For example, phone 13800000000 and code 1234
        // give "?mobile=13800000000&code=1234".
        String keyStr = "?" + "mobile=" + phone + "&" + "code=" + code;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app version name is empty. The
        // deviceabout line below falls back to BaseSignUtils.UUID the same way.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The same current_time string is both sent as a field and passed into the signature, so
        // the two always match.
        request.add("key", BaseSignUtils.sign(mContext, keyStr, current_time));

        // Queued with what = 0. The listener runs the button and loading cleanup in onFailed and
        // again in onFinish.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // A body that does not parse as UserLoginInfo throws here. The exception is
                    // only logged, and onFinish still restores the button.
                    UserLoginInfo info = new Gson().fromJson(response.get(), UserLoginInfo.class);
                    // Code 1 means success. Any other code goes to CheckReturnState with the
                    // server message.
                    if (info.getCode() == 1) {
                        // The push tag is set from the level name before goMain finishes the
                        // activities.
                        GeTuiTools.setTag(mContext, info.getData().getLevel_name());

                        goMain(info);
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);

                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");

                dismissProgressDialog();

                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                atyLoginBt.setEnabled(true);
            }

            // Runs after the request ends, so loading and the button are restored on the success
            // path too.
            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
                atyLoginBt.setEnabled(true);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the token, cid, type and action, signed like the other requests. Code 1 continues to
     * goMain with the login info passed in. Any other code hides loading and reports the code.
     * Without a network it only shows a toast and leaves the loading state as it is.
     */
    public void updateDevice(String token, String cid, String type, String action, UserLoginInfo _info) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/updateDevice.do", RequestMethod.POST);
        request.add("token", token);
        request.add("cid", cid);
        request.add("type", type);
        request.add("action", action);

        String current_time = String.valueOf(System.currentTimeMillis());
        // Parameter order here must match the order used to build the signature.
        String keyStr = "?" + "token=" + token + "&" + "cid=" + cid + "&" + "type=" + type + "&" + "action=" + action;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, keyStr, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (info.getCode() == 1) {
                        goMain(_info);
                    } else {
                        DialogLoading.hideLoading(mContext);
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);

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
                dismissProgressDialog();
            }
        });
    }

    /**
     * Clears the whole cache first, so no entries from an earlier account stay behind. It then
     * stores the login info under "token" with the lifetime argument 1296000, plus "islogin" =
     * "1".
     */
    public void goMain(UserLoginInfo _info) {
        aCache.clear();
        aCache.put("token", _info, 1296000);
        aCache.put("islogin", "1");

        ToastUtils.showAnimSuccessToast(getApplication(), "登陆成功");
        // All activities are finished before MainActivity starts, so back does not lead to the
        // login screens.
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(mContext, MainActivity.class));
        DialogLoading.hideLoading(mContext);
        // Binds the push alias to the user ID, using the application instance as context rather
        // than this activity.
        GeTuiTools.bindAlias(WcbApplication.getInstance(), _info.getData().getUserID());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        KeyboardUtils.hideSoftInput(atyLoginPhoneEt);
        // Stored in the field, not a local, because handleCallback needs it after the captcha
        // finishes.
        phone = atyLoginPhoneEt.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
        } else if (!ToolUtils.isMobileNum(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
        } else {
            // No SMS is requested here. The request waits for a successful captcha.
            checkCaptcha(phone);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String type, String phone, String ticket, String Randstr) {
        // The button is disabled before the network check. On the no-network return the
        // countdown is stopped and the button re-enabled at once.
        verifCodeBtGray();
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            timer.cancel();
            timer.onFinish();
            return;
        }
        // Parameters are type, mobile, and the captcha ticket and randstr from handleCallback.
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/reg/getMobileCode.do", RequestMethod.POST);
        request.add("type", type);
        request.add("mobile", phone);
        request.add("ticket", ticket);
        request.add("randstr", Randstr);

        String current_time = String.valueOf(System.currentTimeMillis());
        // For example, type "3", mobile 13800000000, ticket t and randstr r give
        // "?type=3&mobile=13800000000&ticket=t&randstr=r".
        String keyStr = "?" + "type=" + type + "&" + "mobile=" + phone + "&" + "ticket=" + ticket + "&" + "randstr=" + Randstr;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, keyStr, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // A progress dialog covers the request. It is dismissed in onFailed and onFinish.
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                try {
                    UserSmsVerificationInfo info = new Gson().fromJson(response.get(), UserSmsVerificationInfo.class);
                    // On success the server message is shown and the countdown keeps running.
                    if (info.getCode() == 1) {
                        ToastUtils.toast(info.getMessage());
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                        // A non-1 code or a failed request stops the countdown and re-enables the
                        // button so the user can retry.
                        timer.cancel();
                        timer.onFinish();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, so the countdown keeps running and the
                    // button stays disabled until it ends.
                    LogUtils.e(e);

                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();

                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                // CountDownTimer.cancel does not call onFinish. Calling onFinish by hand restores
                // the label and enables the button.
                timer.cancel();
                timer.onFinish();
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 不可点击
     */
    public void verifCodeBtGray() {
        // Disables the get-code view. Each timer tick also disables it again.
        atyForgetpwdGetcodeTv.setEnabled(false);
    }

    /**
     * 可点击
     */
    public void verifCodeBtRed() {
        // Enables the get-code view. The timer's onFinish does the same, together with resetting
        // the label.
        atyForgetpwdGetcodeTv.setEnabled(true);
    }

    /**
     * Runs 60 s in 1 s steps. Integer division rounds the seconds down, so 45,999 ms remaining
     * shows "(45)". The timer is created with the activity but only started from handleCallback,
     * after the views are bound.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            atyForgetpwdGetcodeTv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            atyForgetpwdGetcodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyForgetpwdGetcodeTv.setText("获取验证码");
            atyForgetpwdGetcodeTv.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so they do not update views of a destroyed activity.
        if (timer != null){
            timer.cancel();
        }

        // Dismissing the captcha dialog avoids leaving its window attached to a finished activity.
        // Clearing the reference drops the dialog.
        if (tCaptchaDialog != null){
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * Runs when the captcha dialog is cancelled. It shows a tip and sends no SMS request.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };

    /**
     * Dismisses any earlier dialog first, so repeated taps do not stack captcha dialogs.
     */
    public void checkCaptcha(String uin) {
        try {
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }

            if (uin != null && uin.length() > 0) {
                JSONObject userInfo = new JSONObject();
                userInfo.put("uin", uin);
                URLEncoder.encode(userInfo.toString(), "utf-8");
            }
            // Cancelling the dialog reaches cancelListener, and a verify result reaches
            // captchaVerifyListener. Exceptions from building or showing it are only printed.
            tCaptchaDialog = new TCaptchaDialog(mContext,
                    true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every verify result to handleCallback.
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    /**
     * The result JSON is logged before it is parsed.
     */
    private void handleCallback(JSONObject jsonResult) {

        LogUtils.e("tCaptchaDialog" + jsonResult.toString());

        try {
            // A missing "ret", "ticket" or "randstr" throws a JSONException. It is caught below,
            // so no timer starts and no request is sent.
            int ret = jsonResult.getInt("ret");
            if (ret == 0) {
                // 验证成功
                String ticket = jsonResult.getString("ticket");
                String randstr = jsonResult.getString("randstr");
                // The countdown starts before the request is sent. A failed request stops it
                // again.
                timer.start();
                // Uses the phone field saved by getCode, with type "3" and the ticket pair from
                // this result.
                sendVerificationCode("3", phone, ticket, randstr);

            } else if (ret == -1001) {
                // ret -1001 gets its own tip, captcha_tip3. Every other non-zero ret gets
                // captcha_tip2.
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
