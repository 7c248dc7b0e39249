/*
 * Runs the password login screen. It checks the typed phone and password, makes the user pass a
 * captcha, then posts the credentials with the captcha result to the login endpoint. On success it
 * stores the returned user info and restarts the app at MainActivity. Control runs goLogin, then
 * checkCaptcha, then the captcha listener, handleCallback, sendLogin and goMain; phone and pwd are
 * saved as fields because handleCallback reads them later from the dialog callback. Requests are
 * signed by BaseSignUtils.sign over a query-style string of their parameters and the current time.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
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

public class LoginActivity extends BaseTwoActivity {


    /**
     * The BindView fields are filled by ButterKnife.bind in onCreate and stay null before it runs.
     */
    @BindView(R.id.aty_login_phone_et)
    EditText atyLoginPhoneEt;
    @BindView(R.id.aty_login_phone_iv_clear)
    ImageView atyLoginPhoneIvClear;
    @BindView(R.id.aty_login_pwd_et)
    EditText atyLoginPwdEt;
    @BindView(R.id.aty_login_pwd_iv_clear)
    ImageView atyLoginPwdIvClear;
    @BindView(R.id.aty_reg_pwd_iv_eye)
    ImageView atyRegPwdIvEye;
    @BindView(R.id.aty_login_smscode_tv)
    TextView aty_login_smscode_tv;
    @BindView(R.id.aty_reg_ll_agreement)
    TextView aty_reg_ll_agreement;
    @BindView(R.id.aty_login_bt)
    Button atyLoginBt;
    /**
     * Holds this activity so the anonymous listeners below can pass a Context, since inside them
     * this refers to the listener.
     */
    private Context mContext;
    /**
     * Per-context cache used by goMain to store the login result.
     */
    ACache aCache;
    /**
     * Set by goLogin after the checks pass; handleCallback later sends exactly these values, even
     * if the fields are edited while the captcha is open.
     */
    String phone;
    String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView because it looks up views in the layout just set, and
        // initView uses the bound fields, so it runs last.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;
        aCache=ACache.get(mContext);
        initView();
    }

    public void initView() {
        // Html.fromHtml renders any markup in the agreement string resource as styled text instead
        // of showing raw tags.
        aty_reg_ll_agreement.setText(Html.fromHtml(getString(R.string.xieyi)));
        aty_login_smscode_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        atyLoginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty and hides the clear icon; the icon appears
                // once any non-blank character is typed.
                if (TextUtils.isEmpty(atyLoginPhoneEt.getText().toString().trim())) {
                    atyLoginPhoneIvClear.setVisibility(View.GONE);
                } else {
                    atyLoginPhoneIvClear.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
        atyLoginPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the password field: blank hides its clear icon, non-blank shows
                // it.
                if (TextUtils.isEmpty(atyLoginPwdEt.getText().toString().trim())) {
                    atyLoginPwdIvClear.setVisibility(View.GONE);
                } else {
                    atyLoginPwdIvClear.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
    }

    public void changeButtonBg() {
        atyLoginPhoneEt.getText().toString().trim();
        atyLoginPwdEt.getText().toString().trim();
    }

    @OnClick({R.id.aty_login_pwd_iv_clear, R.id.aty_reg_ll_agreement, R.id.aty_login_phone_iv_clear, R.id.aty_reg_pwd_iv_eye, R.id.aty_login_bt, R.id.aty_login_forpwd_tv, R.id.aty_login_smscode_tv, R.id.login_back_rl})
    public void onViewClicked(View view) {
        // Only ids listed in the OnClick annotation reach this method, and each id maps to exactly
        // one action.
        switch (view.getId()) {
            case R.id.login_back_rl:
                KeyboardUtils.hideSoftInput(view);
                this.finish();
                break;
            case R.id.aty_login_phone_iv_clear:
                etClear(atyLoginPhoneEt);
                break;
            case R.id.aty_login_pwd_iv_clear:
                etClear(atyLoginPwdEt);
                break;
            case R.id.aty_login_smscode_tv:
                startActivity(new Intent(mContext, LoginByCodeActivity.class));
                break;
            case R.id.aty_reg_ll_agreement:
                mContext.startActivity(new Intent(mContext, CookieWebviewActivity.class).putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.coupon-app.example/rest/v130//Agreement.html"));
                break;
            case R.id.aty_reg_pwd_iv_eye:
                atyLoginPwdEt.getText().toString().trim();
                // Comparing by identity works because getInstance returns a shared instance. Any
                // other method, such as the password one, goes to the else branch: the first tap
                // on hidden text reveals it and shows the open eye, and the next tap hides it
                // again.
                if (atyLoginPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    atyLoginPwdEt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    atyRegPwdIvEye.setBackgroundResource(R.drawable.ic_eye_close);
                } else {
                    atyLoginPwdEt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    atyRegPwdIvEye.setBackgroundResource(R.drawable.ic_eye_open);
                }
                break;
            case R.id.aty_login_forpwd_tv:
                String mobile = atyLoginPhoneEt.getText().toString().trim();
                //找回密码
                Bundle bundle = new Bundle();
                // A blank phone is passed as an empty string, so the pwd_mobile key is always
                // present; pwd_type is the fixed string "1" for this entry point.
                bundle.putString("pwd_mobile", TextUtils.isEmpty(mobile) ? "" : mobile);
                bundle.putString("pwd_type", "1");
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.aty_login_bt:
                goLogin();
                break;
        }
    }

    public void etClear(EditText et) {
        // Blank fields are left alone, so clearing an already empty field changes nothing.
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            et.setText("");
            changeButtonBg();
        }
    }

    public void goLogin() {
        KeyboardUtils.hideSoftInput(atyLoginPwdEt);
        phone = atyLoginPhoneEt.getText().toString().trim();
        pwd = atyLoginPwdEt.getText().toString().trim();
        // The checks run in order and stop at the first failure: a blank phone, then a blank
        // password, then a phone that ToolUtils.isMobileNum rejects. For example, phone "123" with
        // password "x" passes the first two checks and gets only the format toast.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_null));
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.toast(getString(R.string.toast_code_pwd2));
            return;
        }
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
            return;
        }

        // No request is sent here; the login starts from the captcha callback. The empty uin skips
        // the uin block in checkCaptcha.
        checkCaptcha("");//腾讯云盾验证
    }

    /**
     * The password arrives already hashed by handleCallback. The signature covers mobile,
     * password, ticket and randstr in that order plus current_time; os, version and deviceabout
     * are sent but do not enter the signed string.
     */
    public void sendLogin(String username, String password,String ticket,String randstr) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/login/index.do", RequestMethod.POST);
        request.add("mobile", username);
        request.add("password", password);
        request.add("ticket", ticket);
        request.add("randstr", randstr);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Built from the raw, unencoded values in a fixed order. The key depends on this string
        // and on current_time, so reordering or adding fields here changes the key.
        final String unsign = "?mobile=" + username + "&password=" + password + "&ticket=" + ticket+ "&randstr=" + randstr;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constants when the app version name or the device info
        // is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, unsign, current_time);
        request.add("key", key);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // the login response carries the user token, so only the status is logged
                LogUtils.i(" " + response.responseCode());
                try {
                    // If Gson returns null, or getData() is null when reading the level name, the
                    // exception is caught below and the generic failure toast is shown.
                    UserLoginInfo loginInfo = new Gson().fromJson(response.get(), UserLoginInfo.class);
                    // Only code 1 counts as success; any other code is passed with the server
                    // message to CheckReturnState.
                    if (loginInfo.getCode() == 1) {
                        GeTuiTools.setTag(mContext, loginInfo.getData().getLevel_name());
                        goMain(loginInfo);
                    } else {
                        CheckReturnState.check(mContext, loginInfo.getCode(), loginInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                atyLoginBt.setEnabled(true);
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // onFinish follows both onSucceed and onFailed, so the loading overlay and the
                // button disabled in handleCallback are restored on every path that reached the
                // queue.
                DialogLoading.hideLoading(mContext);
                atyLoginBt.setEnabled(true);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts a push client id for the given token, signed over token, cid, type and action in that
     * order. On code 1 it continues to goMain with the login info passed through; otherwise it
     * hides the loading dialog and lets CheckReturnState handle the code.
     */
    public void updateDevice(String token, String cid, String type, String action, UserLoginInfo loginInfo) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/dmluser/updateDevice.do", RequestMethod.POST);
        request.add("token", token);
        request.add("cid", cid);
        request.add("type", type);
        request.add("action", action);
        String current_time = String.valueOf(System.currentTimeMillis());
        final String unsign = "?token=" + token + "&cid=" + cid + "&type=" + type + "&action=" + action;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, unsign, current_time);
        request.add("key", key);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        goMain(loginInfo);
                    } else {
                        DialogLoading.hideLoading(mContext);
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure here is only logged: no toast is shown and goMain is not
                    // called.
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

    public void goMain(UserLoginInfo loginInfo) {
        // Clears the whole cache before storing, so entries from an earlier session are gone. It
        // then stores the full UserLoginInfo under "token" with the time argument 1296000 and sets
        // islogin to "1".
        aCache.clear();
        aCache.put("token", loginInfo, 1296000);
        aCache.put("islogin", "1");
        ToastUtils.showAnimSuccessToast(getApplication(),"登陆成功");
        // Closes every open activity before MainActivity starts, so the back stack holds only the
        // main screen afterwards.
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(mContext, MainActivity.class));
        DialogLoading.hideLoading(mContext);
        // Binds the push alias to the user ID. Like the tag set in sendLogin, this needs getData()
        // to be non-null.
        GeTuiTools.bindAlias(WcbApplication.getInstance(), loginInfo.getData().getUserID());
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics SDK pairs this with onPause to track time on this screen, so each onResume
        // call needs its matching onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * At most one captcha dialog is held: checkCaptcha dismisses the old one before creating
     * another, and onDestroy dismisses and drops it.
     */
    private TCaptchaDialog tCaptchaDialog;

    /**
     * 验证码取消监听器，用户关闭验证码时会被调用
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling only shows a tip; no login request is sent and phone and pwd keep their
            // values.
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };


    /**
     * 验证码结果监听
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {

        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            // Every verify result, success or not, goes through handleCallback, which decides
            // whether to log in.
            handleCallback(jsonObject);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * 验证码验证入口
     *
     * @param uin 为可选参数，用来追查使用过程中的一些问题
     */
    public void checkCaptcha(String uin) {
        try {
            // Repeated login taps therefore show a single captcha instead of stacking dialogs.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if (uin != null && uin.length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uin", uin);
                URLEncoder.encode(jsonObject.toString(), "utf-8");
            }
            String appId = "YOUR_CAPTCHA_APP_ID";//申请的appid
            /**初始化登录验证码 TCaptchaDialog
             * context 上下文
             * cancelable 点击外部是否会被取消
             * cancelListener 验证码中途取消回调
             * appId 应用ID
             * listener 验证码结果回调
             * page 可以指定该页面
             */
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, appId, captchaVerifyListener, null);
            // The dialog is cancelable, reports cancels to cancelListener and results to
            // captchaVerifyListener, and gets null for the page argument.
            tCaptchaDialog.show();
        } catch (Exception e) {
            // A failure while creating or showing the dialog is only printed: the user sees no
            // toast and no login is sent.
            e.printStackTrace();
        }
    }

    /**
     * 验证码返回结果处理
     */
    private void handleCallback(JSONObject jsonObject) {
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            // ret 0 means success and must carry ticket and randstr; a missing key throws before
            // the button is disabled and is caught below. ret -1001 has its own tip, and any other
            // value gets the general tip.
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                String ticket = jsonObject.getString("ticket");
                String randstr = jsonObject.getString("randstr");
                // The button is disabled and loading shown before sending; sendLogin's onFinish
                // undoes both. The password is sent as its MD5 hex string, never as typed.
                atyLoginBt.setEnabled(false);
                DialogLoading.displayLoading(mContext);
                sendLogin(phone, EncryptUtils.encryptMD5ToString(pwd),ticket,randstr);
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
