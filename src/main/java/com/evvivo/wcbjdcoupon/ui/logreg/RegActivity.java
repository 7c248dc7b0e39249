/*
 * Runs the registration screen: the user enters a phone number, an SMS code and a password, and
 * the invite code passed in the intent is sent with them. Tapping get-code checks the number and
 * then opens a captcha dialog. A passed captcha starts a 60-second countdown and sends the SMS
 * request, and any failure resets the countdown at once. The register button checks all three
 * inputs, hashes the password and calls the register endpoint. On success the returned login info
 * is cached, the push tag and alias are set, and every activity is replaced by the main screen.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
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

import org.json.JSONObject;

/**
 * 注册：手机号 + 短信验证码 + 密码，带上推荐人的邀请码(RegInviteCodeActivity 传入 REG_INVITE_CODE)。
 * 获取验证码前先过腾讯验证码；注册成功即登录，回到主页。
 */
public class RegActivity extends BaseTwoActivity {

    /**
     * Intent extra key read in onCreate. If the extra is absent, inviteCode stays null and
     * register() sends an empty string instead.
     */
    public static final String REG_INVITE_CODE = "reg_invite_code";

    /**
     * 短信验证码类型：注册
     */
    private static final String SMS_TYPE_REG = "1";

    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_reg_phone_et)
    EditText atyRegPhoneEt;
    @BindView(R.id.aty_reg_phone_iv_clear)
    ImageView atyRegPhoneIvClear;
    @BindView(R.id.aty_reg_smscode_et)
    EditText atyRegSmscodeEt;
    @BindView(R.id.aty_reg_getcode_tv)
    TextView atyRegGetcodeTv;
    @BindView(R.id.aty_reg_smscode_iv_clear)
    ImageView atyRegSmscodeIvClear;
    @BindView(R.id.aty_reg_pwd_et)
    EditText atyRegPwdEt;
    @BindView(R.id.aty_reg_pwd_iv_clear)
    ImageView atyRegPwdIvClear;
    @BindView(R.id.aty_reg_pwd_iv_eye)
    ImageView atyRegPwdIvEye;
    @BindView(R.id.aty_reg_bt)
    Button atyRegBt;
    @BindView(R.id.aty_reg_ll_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_login1)
    TextView tvLogin1;

    /**
     * Holds this activity as a Context for the toasts, dialogs, cache and network helpers used in
     * the callbacks.
     */
    private Context mContext;
    private String inviteCode;
    /**
     * 通过格式检查、正在发验证码的手机号
     */
    private String phone;

    /**
     * At most one captcha dialog is held. checkCaptcha dismisses the old one before creating
     * another, and onDestroy dismisses whatever is left.
     */
    private TCaptchaDialog tCaptchaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Binding must come after setContentView and before initView, which reads the bound
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        // May be null when the caller passed no invite code.
        inviteCode = getIntent().getStringExtra(REG_INVITE_CODE);
        commonTitleTvCenter.setText("注册");
        initView();
    }

    public void initView() {
        // The agreement text is a string resource parsed as HTML, so its markup renders as styled
        // text.
        tvAgreement.setText(Html.fromHtml(getString(R.string.xieyi)));
        // Sets only the underline flag on the view's Paint, replacing its other paint flags.
        tvLogin1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Each input gets a watcher that shows its clear icon only while the field has content.
        watchClear(atyRegPhoneEt, atyRegPhoneIvClear);
        watchClear(atyRegSmscodeEt, atyRegSmscodeIvClear);
        watchClear(atyRegPwdEt, atyRegPwdIvClear);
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
                // The text is trimmed first, so a field holding only spaces keeps its clear icon
                // hidden.
                clear.setVisibility(TextUtils.isEmpty(et.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_reg_phone_iv_clear, R.id.aty_reg_smscode_iv_clear, R.id.aty_reg_pwd_iv_clear,
            R.id.aty_reg_pwd_iv_eye, R.id.aty_reg_getcode_tv, R.id.aty_reg_bt, R.id.aty_reg_ll_agreement, R.id.tv_login1})
    public void onViewClicked(View view) {
        // Every bound view listed in @OnClick comes through here, and the branch is chosen by view
        // id.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.aty_reg_phone_iv_clear:
                atyRegPhoneEt.setText("");
                break;
            case R.id.aty_reg_smscode_iv_clear:
                atyRegSmscodeEt.setText("");
                break;
            case R.id.aty_reg_pwd_iv_clear:
                atyRegPwdEt.setText("");
                break;
            case R.id.aty_reg_pwd_iv_eye:
                // Compares against the shared HideReturns instance. When the password is shown,
                // this hides it and sets the closed-eye icon. Any other state, including the
                // layout's initial one, switches to showing it.
                if (atyRegPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    atyRegPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    atyRegPwdIvEye.setBackgroundResource(R.drawable.ic_eye_close);
                } else {
                    atyRegPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    atyRegPwdIvEye.setBackgroundResource(R.drawable.ic_eye_open);
                }
                // Changing the transformation method moves the cursor, so it is put back after the
                // last character.
                atyRegPwdEt.setSelection(atyRegPwdEt.getText().length());
                break;
            case R.id.aty_reg_getcode_tv:
                getCode();
                break;
            case R.id.aty_reg_bt:
                goReg();
                break;
            case R.id.aty_reg_ll_agreement:
                mContext.startActivity(new Intent(mContext, CookieWebviewActivity.class)
                        .putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.coupon-app.example/rest/v130//Agreement.html"));
                break;
            case R.id.tv_login1:
                // 已有账号：去登录
                startActivity(new Intent(mContext, LoginByCodeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码：手机号检查通过后先过腾讯验证码
     */
    public void getCode() {
        KeyboardUtils.hideSoftInput(atyRegPhoneEt);
        // The trimmed number is saved in the field because the captcha result arrives later in a
        // callback, and handleCallback sends the code to this stored value.
        phone = atyRegPhoneEt.getText().toString().trim();
        // An empty number and a badly formed number each show their own toast. Only a number that
        // passes both checks opens the captcha.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
        } else if (!ToolUtils.isMobileNum(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
        } else {
            checkCaptcha(phone);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String type, String phone, String ticket, String randstr) {
        // The button is disabled at once. The countdown started in handleCallback keeps it
        // disabled while it ticks.
        atyRegGetcodeTv.setEnabled(false);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // cancel() alone does not run onFinish, so it is called directly to restore the
            // button's label and enable it at once.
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
        // The four business parameters, in this order and formatted like a query string, are
        // signed with the timestamp into "key". Any change to the sent parameters must be mirrored
        // here.
        String keyStr = "?type=" + type + "&mobile=" + phone + "&ticket=" + ticket + "&randstr=" + randstr;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the constants when the app version or device info is empty, so neither
        // value is sent blank.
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
                    // Code 1 means the SMS was sent, and the server's message is shown. Any other
                    // code goes to CheckReturnState, and the countdown is reset so the user can
                    // retry.
                    if (info.getCode() == 1) {
                        ToastUtils.toast(info.getMessage());
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                        timer.cancel();
                        timer.onFinish();
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed is only logged, and the countdown keeps
                    // running until it expires.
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
     * 注册：依次检查手机号、验证码、密码
     */
    public void goReg() {
        KeyboardUtils.hideSoftInput(atyRegPwdEt);
        String mobile = atyRegPhoneEt.getText().toString().trim();
        String code = atyRegSmscodeEt.getText().toString().trim();
        String pwd = atyRegPwdEt.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, showing one toast for
        // phone, then code, then password.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
        } else if (!ToolUtils.isMobileNum(mobile)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.toast(getString(R.string.toast_code_check));
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.toast(getString(R.string.toast_code_pwd2));
        } else {
            // The button is disabled and the loading dialog shown until register() finishes. Both
            // are undone either in its network check or in the request's onFinish.
            atyRegBt.setEnabled(false);
            DialogLoading.displayLoading(mContext);
            // Only the MD5 hex string of the trimmed password is passed on. That hash is what is
            // sent and signed.
            register(mobile, code, EncryptUtils.encryptMD5ToString(pwd));
        }
    }

    /**
     * 注册接口：手机号、验证码、密码(MD5)、推荐人邀请码；成功返回登录信息
     */
    public void register(String mobile, String code, String password) {
        // With no network the request is never queued, so its onFinish will not run. The loading
        // dialog and button are restored here instead.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            DialogLoading.hideLoading(mContext);
            atyRegBt.setEnabled(true);
            return;
        }
        // A null invite code becomes an empty string, so the parameter is never null and the
        // signed string never contains the text "null".
        String invitecode = inviteCode == null ? "" : inviteCode;
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/reg/register.do", RequestMethod.POST);
        request.add("mobile", mobile);
        request.add("code", code);
        request.add("password", password);
        request.add("invitecode", invitecode);
        String current_time = String.valueOf(System.currentTimeMillis());
        String keyStr = "?mobile=" + mobile + "&code=" + code + "&password=" + password + "&invitecode=" + invitecode;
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
                LogUtils.i(" " + response.responseCode());
                try {
                    UserLoginInfo info = new Gson().fromJson(response.get(), UserLoginInfo.class);
                    if (info.getCode() == 1) {
                        // The push tag is set from the returned level name before goMain, and that
                        // tag call runs only on success.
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
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the button is always re-enabled and the
                // loading dialog hidden.
                DialogLoading.hideLoading(mContext);
                atyRegBt.setEnabled(true);
            }
        });
    }

    public void goMain(UserLoginInfo info) {
        ACache aCache = ACache.get(mContext);
        // The whole cache is cleared first, so nothing stored by an earlier session survives next
        // to the new login.
        aCache.clear();
        // Stores the full login response under "token", with 1296000 passed to the cache as its
        // save time, and marks the user as logged in.
        aCache.put("token", info, 1296000);
        aCache.put("islogin", "1");
        ToastUtils.showAnimSuccessToast(getApplication(), "注册成功");
        // All open activities are finished before MainActivity starts, so the new main screen is
        // the only one left on the back stack.
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(mContext, MainActivity.class));
        DialogLoading.hideLoading(mContext);
        // The push alias is bound to the new user's ID, using the application instance because
        // this activity is finishing.
        GeTuiTools.bindAlias(WcbApplication.getInstance(), info.getData().getUserID());
        finish();
    }

    /**
     * 60 秒后才能重新获取验证码
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            atyRegGetcodeTv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            atyRegGetcodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyRegGetcodeTv.setText("获取验证码");
            atyRegGetcodeTv.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the activity is gone.
        timer.cancel();
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Runs when the user dismisses the captcha without finishing it. Only a tip is shown,
            // and no code is requested.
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
            // Any earlier dialog is dismissed so repeated taps never stack two captchas.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            // The cancel and verify listeners above are wired in here. A verify result reaches
            // handleCallback.
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCallback(JSONObject jsonResult) {
        LogUtils.e("tCaptchaDialog" + jsonResult.toString());
        try {
            // getInt throws if "ret" is missing. That is caught below, and then no code is sent.
            int ret = jsonResult.getInt("ret");
            // Only ret 0 carries a ticket and randstr. Those two values go into the SMS request
            // together with the saved phone number.
            if (ret == 0) {
                String ticket = jsonResult.getString("ticket");
                String randstr = jsonResult.getString("randstr");
                // The countdown starts before the request is queued, so the get-code button stays
                // locked while the request runs.
                timer.start();
                sendVerificationCode(SMS_TYPE_REG, phone, ticket, randstr);
            } else if (ret == -1001) {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
