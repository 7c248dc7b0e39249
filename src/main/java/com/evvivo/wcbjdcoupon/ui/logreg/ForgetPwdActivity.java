/*
 * Resets a password by SMS code. The phone number is checked locally, then the user passes a
 * Tencent captcha, and the captcha's ticket and randstr are sent with the number to request an SMS
 * code. The code, the number and the MD5 of the new password are then posted to reset it. The
 * phone field holds the number between getCode and the captcha callback, and a 60-second timer
 * locks the get-code button from captcha success until it runs out or the send fails. The extras
 * only change the title and prefill the number; both pwd_type values run the same flow.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserSmsVerificationInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * 找回/修改密码：手机号 + 短信验证码 + 新密码。
 * extras: "pwd_mobile" 预填的手机号，"pwd_type" "1" 登录页忘记密码(找回密码)，"2" 设置页修改密码。
 */
public class ForgetPwdActivity extends BaseTwoActivity {

    /**
     * 短信验证码类型：找回密码
     */
    private static final String SMS_TYPE_PWD = "2";

    /**
     * The views below are assigned by ButterKnife.bind in onCreate, and nothing may touch them
     * before that call.
     */
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_forgetpwd_phone_et)
    EditText atyForgetpwdPhoneEt;
    @BindView(R.id.aty_forgetpwd_phone_iv_clear)
    ImageView atyForgetpwdPhoneIvClear;
    @BindView(R.id.aty_forgetpwd_smscode_et)
    EditText atyForgetpwdSmscodeEt;
    @BindView(R.id.aty_forgetpwd_getcode_tv)
    TextView atyForgetpwdGetcodeTv;
    @BindView(R.id.aty_forgetpwd_smscode_iv_clear)
    ImageView atyForgetpwdSmscodeIvClear;
    @BindView(R.id.aty_forgetpwd_pwd_et)
    EditText atyForgetpwdPwdEt;
    @BindView(R.id.aty_forgetpwd_pwd_iv_clear)
    ImageView atyForgetpwdPwdIvClear;
    @BindView(R.id.aty_forgetpwd_pwd_iv_eye)
    ImageView atyForgetpwdPwdIvEye;
    @BindView(R.id.aty_forgetpwd_bt)
    Button atyForgetpwdBt;

    private Context mContext;
    /**
     * 通过格式检查、正在发验证码的手机号
     */
    private String phone;

    /**
     * Holds the open captcha dialog so that a new one can replace it and onDestroy can dismiss it.
     */
    private TCaptchaDialog tCaptchaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        mContext = this;
        String pwdType = getIntent().getStringExtra("pwd_type");
        String pwdMobile = getIntent().getStringExtra("pwd_mobile");
        // Any value other than "2", including a missing extra, gives the 找回密码 title.
        commonTitleTvCenter.setText("2".equals(pwdType) ? "修改密码" : "找回密码");
        initView();
        if (!TextUtils.isEmpty(pwdMobile)) {
            atyForgetpwdPhoneEt.setText(pwdMobile);
            // Places the cursor after the prefilled number.
            atyForgetpwdPhoneEt.setSelection(pwdMobile.length());
        }
    }

    public void initView() {
        watchClear(atyForgetpwdPhoneEt, atyForgetpwdPhoneIvClear);
        watchClear(atyForgetpwdSmscodeEt, atyForgetpwdSmscodeIvClear);
        watchClear(atyForgetpwdPwdEt, atyForgetpwdPwdIvClear);
    }

    /**
     * 有内容时显示清除按钮
     */
    private void watchClear(final EditText et, final ImageView clear) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces keeps its clear icon hidden.
                clear.setVisibility(TextUtils.isEmpty(et.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_forgetpwd_phone_iv_clear, R.id.aty_forgetpwd_getcode_tv,
            R.id.aty_forgetpwd_smscode_iv_clear, R.id.aty_forgetpwd_pwd_iv_clear, R.id.aty_forgetpwd_pwd_iv_eye, R.id.aty_forgetpwd_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.aty_forgetpwd_phone_iv_clear:
                atyForgetpwdPhoneEt.setText("");
                break;
            case R.id.aty_forgetpwd_smscode_iv_clear:
                atyForgetpwdSmscodeEt.setText("");
                break;
            case R.id.aty_forgetpwd_pwd_iv_clear:
                atyForgetpwdPwdEt.setText("");
                break;
            case R.id.aty_forgetpwd_pwd_iv_eye:
                // Toggles by identity against the HideReturns singleton. If the text is currently
                // shown it is masked again with the closed-eye icon; any other method, such as the
                // password mask, switches to shown text with the open eye.
                if (atyForgetpwdPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    atyForgetpwdPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    atyForgetpwdPwdIvEye.setBackgroundResource(R.drawable.ic_eye_close);
                } else {
                    atyForgetpwdPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    atyForgetpwdPwdIvEye.setBackgroundResource(R.drawable.ic_eye_open);
                }
                // Moves the cursor back to the end of the text after the method changes.
                atyForgetpwdPwdEt.setSelection(atyForgetpwdPwdEt.getText().length());
                break;
            case R.id.aty_forgetpwd_getcode_tv:
                getCode();
                break;
            case R.id.aty_forgetpwd_bt:
                goReset();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码：手机号检查通过后先过腾讯验证码
     */
    public void getCode() {
        KeyboardUtils.hideSoftInput(atyForgetpwdPhoneEt);
        // Stores the trimmed number in phone, which handleCallback reads later. The SMS therefore
        // goes to the number that passed these checks, even if the field is edited while the
        // captcha is open.
        phone = atyForgetpwdPhoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
        } else if (!ToolUtils.isMobileNum(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
        } else {
            // Passing both checks only opens the captcha; the SMS request waits for its callback.
            checkCaptcha(phone);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String type, String phone, String ticket, String randstr) {
        // The button is disabled here as well as by the timer ticks, and every failure path below
        // re-enables it through timer.cancel followed by onFinish.
        atyForgetpwdGetcodeTv.setEnabled(false);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // cancel alone would stop the ticks but leave the 重新发送 text and a disabled button.
            // Calling onFinish by hand restores 获取验证码 and enables the button at once.
            timer.cancel();
            timer.onFinish();
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/reg/getMobileCode.do", RequestMethod.POST);
        request.add("type", type);
        request.add("mobile", phone);
        request.add("ticket", ticket);
        request.add("randstr", randstr);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string lists the four fields in the order they are added to the request, and
        // it is signed with the same current_time that the request carries.
        String keyStr = "?type=" + type + "&mobile=" + phone + "&ticket=" + ticket + "&randstr=" + randstr;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, keyStr, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                try {
                    UserSmsVerificationInfo info = new Gson().fromJson(response.get(), UserSmsVerificationInfo.class);
                    // On success the countdown keeps running, and the server's message is shown as
                    // a toast.
                    if (info.getCode() == 1) {
                        ToastUtils.toast(info.getMessage());
                    } else {
                        // Any other code frees the button at once so the user can request again.
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                        timer.cancel();
                        timer.onFinish();
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only logged, and the countdown is left
                    // running.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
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
     * 重置密码：依次检查手机号、验证码、新密码
     */
    public void goReset() {
        KeyboardUtils.hideSoftInput(atyForgetpwdPwdEt);
        String mobile = atyForgetpwdPhoneEt.getText().toString().trim();
        String code = atyForgetpwdSmscodeEt.getText().toString().trim();
        String pwd = atyForgetpwdPwdEt.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
        } else if (!ToolUtils.isMobileNum(mobile)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.toast(getString(R.string.toast_code_check));
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.toast(getString(R.string.toast_code_pwd2));
        } else {
            // The button stays disabled and the loading dialog stays open until resetPwd's offline
            // branch or its onFinish undoes both.
            atyForgetpwdBt.setEnabled(false);
            DialogLoading.displayLoading(mContext);
            // Only the MD5 hex string of the trimmed password is passed on; the plain text is not
            // sent.
            resetPwd(mobile, code, EncryptUtils.encryptMD5ToString(pwd));
        }
    }

    /**
     * 找回密码接口：手机号、验证码、新密码(MD5)
     */
    public void resetPwd(String mobile, String code, String password) {
        // The offline branch has to undo what goReset set up, because no request callbacks will
        // run.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            DialogLoading.hideLoading(mContext);
            atyForgetpwdBt.setEnabled(true);
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/login/forgetPwd.do", RequestMethod.POST);
        request.add("mobile", mobile);
        request.add("code", code);
        request.add("password", password);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string uses the hashed password, the same value sent in the password field.
        String keyStr = "?mobile=" + mobile + "&code=" + code + "&password=" + password;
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
                    // Code 1 closes the screen, showing the server's message if there is one and
                    // 密码设置成功 otherwise. Any other code keeps the screen open so the user can
                    // retry.
                    if (info.getCode() == 1) {
                        ToastUtils.toast(TextUtils.isEmpty(info.getMessage()) ? "密码设置成功" : info.getMessage());
                        finish();
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the loading dialog and the button are
                // always restored.
                DialogLoading.hideLoading(mContext);
                atyForgetpwdBt.setEnabled(true);
            }
        });
    }

    /**
     * 60 秒后才能重新获取验证码
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Ticks every 1000 ms from a 60000 ms start, and integer division shows whole seconds, so
        // 45500 ms left reads 重新发送(45). Disabling on each tick keeps the button locked for the
        // whole count.
        @Override
        public void onTick(long millisUntilFinished) {
            atyForgetpwdGetcodeTv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            atyForgetpwdGetcodeTv.setEnabled(false);
        }

        // Also called by hand right after cancel on failure paths, to free the button early.
        @Override
        public void onFinish() {
            atyForgetpwdGetcodeTv.setText("获取验证码");
            atyForgetpwdGetcodeTv.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity.
        timer.cancel();
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * Closing the captcha without finishing it only shows a toast. The timer has not started at
     * that point, so the button stays usable.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };

    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    public void checkCaptcha(String uin) {
        try {
            // Dismisses any earlier dialog first so that only one captcha is on screen.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            // The verify listener routes the result to handleCallback; an exception while creating
            // or showing the dialog is only printed.
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCallback(JSONObject jsonResult) {
        LogUtils.e("tCaptchaDialog" + jsonResult.toString());
        try {
            int ret = jsonResult.getInt("ret");
            // ret 0 carries ticket and randstr: the timer starts first, locking the button, and
            // then the SMS request is sent for the stored phone. -1001 gets its own toast and any
            // other value gets the generic failure toast; neither starts the timer.
            if (ret == 0) {
                String ticket = jsonResult.getString("ticket");
                String randstr = jsonResult.getString("randstr");
                timer.start();
                sendVerificationCode(SMS_TYPE_PWD, phone, ticket, randstr);
            } else if (ret == -1001) {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            // A result missing ret, ticket or randstr is printed and nothing is sent.
            e.printStackTrace();
        }
    }
}
