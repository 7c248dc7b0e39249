/*
 * Lets a logged-in user change the account's mobile number in two stages on one screen. The login
 * info cached under "token" supplies the token and fills in the current number as read-only.
 * Tapping send code checks the number and shows a captcha dialog; a passed captcha starts a
 * 60-second countdown and requests an SMS code with the captcha ticket. Submit first verifies the
 * current number's code through updateMoblieOld, whose success relabels the button "立即绑定" and
 * unlocks the phone field; from then on submit goes to updateMoblieNew, which writes the new
 * number into the cache and closes the screen. Every request carries a timestamp, platform,
 * version and device fields plus a key signed over its business parameters.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.UserSmsVerificationInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UpdateMobileActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_mobile_et_old_phone)
    EditText profileMobileEtOldPhone;
    @BindView(R.id.profile_mobile_et_code)
    EditText profileMobileEtCode;
    @BindView(R.id.profile_mobile_bt_send_verif_code)
    TextView profileMobileBtSendVerifCode;
    @BindView(R.id.profile_mobile_bt_submit)
    Button profileMobileBtSubmit;
    @BindView(R.id.profile_mobile_tv_old_phone_tip)
    TextView profileMobileTvOldPhoneTip;
    /**
     * The activity itself, used for resources, the cache, toasts and dialogs.
     */
    private Context mContext;
    /**
     * Read once in onCreate from the cached login info; stays null when nothing is cached, and is
     * then sent as is.
     */
    String token;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Number taken from the phone field by onSendCode and read later by handleCallback once the
     * captcha passes; in the second stage it holds the new number the user typed.
     */
    String oldPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobile);
        // 绑定控件
        ButterKnife.bind(this);
        mContext = this;

        commonTitleTvCenter.setText("修改手机号");
        aCache = ACache.get(mContext);
        // The cache entry under "token" holds the whole UserLoginInfo object, not just the token
        // string; updateMoblieNew re-reads and rewrites the same key.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            profileMobileEtOldPhone.setText(userLoginInfo.getData().getMobile());
            // Both focus flags are cleared so the current number cannot be edited in the first
            // stage; updateMoblieOld turns them back on.
            profileMobileEtOldPhone.setFocusable(false);
            profileMobileEtOldPhone.setFocusableInTouchMode(false);
        } else {
            // With no cached login info no token is set; the expiry dialog is shown, but initView
            // below still runs.
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        initView();
    }

    /**
     * The watchers are added after onCreate has filled in the phone field, so that setText does
     * not fire them.
     */
    private void initView() {
        //给手机号添加文本监听
        profileMobileEtOldPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = profileMobileEtOldPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {

                } else {
                    // Typing re-evaluates the submit button only in the second stage, when its
                    // label is "立即绑定"; in the first stage the watchers leave the button as it is.
                    if (profileMobileBtSubmit.getText().toString().trim().equals("立即绑定")) {
                        //确定按钮颜色改变，且可点击
                        changeButtonBg();
                    }
                }
            }
        });
        //监听验证码
        profileMobileEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = profileMobileEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {

                } else {
                    // Same stage check as the phone watcher, so a code typed in the first stage
                    // does not change the button.
                    if (profileMobileBtSubmit.getText().toString().trim().equals("立即绑定")) {
                        //确定按钮颜色改变，且可点击
                        changeButtonBg();
                    }

                }
            }
        });
    }


    /**
     * 确认按钮改变背景
     */
    public void changeButtonBg() {
        // Submit gets the red background and is enabled only when both fields are non-blank after
        // trimming. Otherwise it turns gray and disabled, e.g. a new number typed with the code
        // field still empty.
        String phone = profileMobileEtOldPhone.getText().toString().trim();
        String code = profileMobileEtCode.getText().toString().trim();
        //改变背景的条件
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            //改变确认按钮背景
            profileMobileBtSubmit.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
            //设置为可点击状态
            profileMobileBtSubmit.setEnabled(true);

        } else {//置为灰色不可点击
            profileMobileBtSubmit.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_gray);
            //重置文本颜色
            profileMobileBtSubmit.setTextColor(mContext.getResources().getColor(R.color.white));
            //不可点击
            profileMobileBtSubmit.setEnabled(false);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View v) {
        KeyboardUtils.hideSoftInput(v);
        finish();
    }

    /**
     * 确认按钮
     *
     * @param v
     */
    @OnClick(R.id.profile_mobile_bt_submit)
    public void onSubmit(View v) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(v);
        // Each missing value gets its own toast, and the format check from ToolUtils.isMobileNum
        // runs only once both are present.
        String phone = profileMobileEtOldPhone.getText().toString().trim();
        String code = profileMobileEtCode.getText().toString().trim();
        //校验手机号和验证码
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_phone_null));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_code_null));
            return;
        }
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
            return;
        }
        // The submit label is the stage flag. Only a successful updateMoblieOld sets "立即绑定", so
        // until then submit verifies the current number, and afterwards it binds the new one.
        if (profileMobileBtSubmit.getText().toString().trim().equals("立即绑定")) {
            //网络请求修改手机号
            updateMoblieNew(token, phone, code);
        } else {
            updateMoblieOld(token, phone, code);
        }

    }

    @OnClick(R.id.profile_mobile_bt_send_verif_code)
    public void onSendCode() {
        //请求网络发送验证码
        oldPhone = profileMobileEtOldPhone.getText().toString().trim();
        // The same checks as onSubmit, so no captcha is shown for an empty or badly formed number.
        if (StringUtils.isEmpty(oldPhone)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_phone_null));
            return;
        } else if (!ToolUtils.isMobileNum(oldPhone)) {
            ToastUtils.toast(getString(R.string.toast_phone_check));
            return;
        }
        //显示图形验证
        checkCaptcha(oldPhone);
    }

    /**
     * Only the enabled state changes here; the label is set by the countdown and the request
     * callbacks.
     */
    public void verifCodeBtGray() {
        //设置不可点击
        profileMobileBtSendVerifCode.setEnabled(false);
    }

    /**
     * Called by the countdown's onFinish and by each path that stops the countdown early, so the
     * user can request a code again.
     */
    public void verifCodeBtRed() {
        //设置可点击
        profileMobileBtSendVerifCode.setEnabled(true);
    }

    /**
     * 发送验证码
     *
     * @param type      发送的类型
     * @param mobile    手机号
     * @param ticket    验证票据
     * @param randstr   验证字符
     */
    public void sendVerificationCode(String type, String mobile, String ticket, String randstr) {
        // The button is disabled before the network check. On the offline return the countdown
        // started in handleCallback is stopped and the button re-enabled.
        verifCodeBtGray();
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            timer.cancel();
            timer.onFinish();
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/reg/getMobileCode.do", RequestMethod.POST);
        request.add("type", type);
        request.add("mobile", mobile);
        request.add("ticket", ticket);
        request.add("randstr", randstr);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Signed string in query form over the four business parameters in the order they were
        // added. With the empty type that handleCallback passes, it starts "?type=&mobile=". The
        // key is BaseSignUtils.sign over this string and the same current_time value sent
        // alongside, so the two must stay in step.
        String sign = "?type=" + type + "&mobile=" + mobile + "&ticket=" + ticket + "&randstr=" + randstr;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the installed version name is empty;
        // deviceabout likewise falls back to BaseSignUtils.UUID.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ?
                BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ?
                BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign, current_time));
        // Queued with what=0. onStart shows the progress dialog and onFinish dismisses it,
        // whatever the outcome.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                try {
                    UserSmsVerificationInfo userSmsVerificationInfo = new Gson().fromJson(response.get(), UserSmsVerificationInfo.class);
                    // Code 1 means the SMS went out, so the countdown already running is left
                    // alone. Any other code is handed to CheckReturnState, and the countdown is
                    // stopped and the button reset so the user can try again.
                    if (userSmsVerificationInfo.getCode() == 1) {
                        ToastUtils.toast(userSmsVerificationInfo.getMessage());
                    } else {
                        //请求判断
                        CheckReturnState.check(mContext, userSmsVerificationInfo.getCode(), userSmsVerificationInfo.getMessage());
                        timer.cancel();
                        profileMobileBtSendVerifCode.setText("获取验证码");
                        //设置可点击
                        verifCodeBtRed();
                    }
                } catch (Exception e) {
                    // A body that Gson cannot parse is only logged; the countdown keeps running
                    // and the button stays disabled until it ends.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                //关闭请求之后，设置可点击
                timer.cancel();
                profileMobileBtSendVerifCode.setText("获取验证码");
                verifCodeBtRed();
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();//关闭等待栏
            }
        });
    }

    /**
     * 60-second countdown ticking once a second, started by handleCallback when the captcha
     * passes. Each tick shows the whole seconds left, e.g. 42,500 ms gives "重新发送(42)", and keeps
     * the send button disabled. onFinish re-enables it with the label "重新发送".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            profileMobileBtSendVerifCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            verifCodeBtGray();
        }

        @Override
        public void onFinish() {
            profileMobileBtSendVerifCode.setText("重新发送");
            verifCodeBtRed();
        }
    };

    /**
     * 原手机号校验验证码
     *
     * @param token    登陆凭证
     * @param mobile   原手机号
     * @param mobileId 验证码
     */
    public void updateMoblieOld(String token, String mobile, String mobileId) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // Verifies the SMS code for the number currently bound; no new number is sent at this
        // stage.
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/checkMobile.do", RequestMethod.POST);
        request.add("token", token);
        request.add("mobile", mobile);
        request.add("code", mobileId);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string covers token, mobile and code in the same order as the added
        // parameters.
        String sign = "?token=" + token + "&mobile=" + mobile + "&code=" + mobileId;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ?
                BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ?
                BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    SuccessfulRequestInfo successfulRequestInfo = new Gson().fromJson(response.get(), SuccessfulRequestInfo.class);
                    // On success the screen moves to the second stage. The labels change, submit
                    // is disabled, and the phone field becomes editable, focused and empty, ready
                    // for the new number.
                    if (successfulRequestInfo.getCode() == 1) {
                        profileMobileTvOldPhoneTip.setText("新手机号");
                        profileMobileBtSubmit.setText("立即绑定");
                        profileMobileBtSubmit.setEnabled(false);//不可点击
                        //重置文本的点击
                        profileMobileEtOldPhone.setFocusableInTouchMode(true);
                        profileMobileEtOldPhone.setFocusable(true);
                        profileMobileEtOldPhone.requestFocus();
                        //重置文本内容
                        profileMobileEtOldPhone.setText("");
                        // The label was set to "立即绑定" above, so clearing the fields fires the
                        // watchers into changeButtonBg, which finds them empty and keeps submit
                        // gray and disabled.
                        profileMobileEtCode.setText("");

                        verifCodeBtRed();
                        //重置验证码按钮及时间
                        profileMobileBtSendVerifCode.setText("获取验证码");
                        // The first-stage countdown is cancelled so the new number can request a
                        // code at once.
                        timer.cancel();
                    } else {
                        // On any code other than 1 the screen stays in the first stage, so the
                        // user can correct the code and submit again.
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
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
                dismissProgressDialog();//关闭等待栏
            }
        });
    }

    /**
     * 修改手机号
     *
     * @param token    登陆凭证
     * @param mobile   新手机号
     * @param mobileId 验证码
     */
    public void updateMoblieNew(String token, final String mobile, String mobileId) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // Binds the new number. mobile is final because the success callback writes it into the
        // cached login info.
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/updateMobile.do", RequestMethod.POST);
        request.add("token", token);
        request.add("mobile", mobile);
        request.add("code", mobileId);
        String current_time = String.valueOf(System.currentTimeMillis());
        String sign = "?token=" + token + "&mobile=" + mobile + "&code=" + mobileId;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ?
                BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ?
                BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    SuccessfulRequestInfo successfulRequestInfo = new Gson().fromJson(response.get(), SuccessfulRequestInfo.class);
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast(successfulRequestInfo.getMessage());
                        //修改成功，及时更换userLoginInfo,同步mobile
                        UserLoginInfo userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
                        userLoginInfo.getData().setToken(UpdateMobileActivity.this.userLoginInfo.getData().getToken());
                        userLoginInfo.getData().setLevel(UpdateMobileActivity.this.userLoginInfo.getData().getLevel());
                        userLoginInfo.getData().setMobile(mobile);
                        // 把登录成功的信息重新保存起来，有效期15天
                        aCache.put("token", userLoginInfo, 15 * 24 * 60 * 60);
                        // The screen closes only on code 1; other codes leave it in the second
                        // stage for another attempt.
                        finish();
                    } else {
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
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
                dismissProgressDialog();//关闭等待栏
            }
        });
    }

    /**
     * 在onResume()方法重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page's resume and pause to the Umeng analytics agent so that time spent on
        // this screen is counted.
        MobclickAgent.onResume(this);
    }

    /**
     * 在onPause()方法重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks from touching views of a destroyed activity.
        // Dismissing the captcha dialog keeps its window from outliving the activity.
        if (timer != null) {
            timer.cancel();
        }
        //释放空间
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    //====================================腾讯云============start==================================
    private TCaptchaDialog tCaptchaDialog;

    /**
     * uin is the number read by onSendCode. Any dialog still showing is dismissed before a new one
     * replaces the field, so only one is shown at a time. Exceptions while building or showing the
     * dialog are only printed.
     */
    public void checkCaptcha(String uin) {
        try {
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if (uin != null && uin.length() > 0) {//用户自定义字段示例
                JSONObject contentObj = new JSONObject();
                contentObj.put("uin", uin);
                URLEncoder.encode(contentObj.toString(), "utf-8");
            }

            // The dialog reports to the two listener fields below: a cancel only shows a toast,
            // and a finished check goes to handleCallback.
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // The user closed the captcha without passing it, so no SMS code is requested.
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };

    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    /**
     * 客户端验证结果回调
     */
    private void handleCallback(JSONObject res) {
        LogUtils.e("tCaptchaDialog" + res.toString());
        try {
            // ret 0 means the captcha passed, and ticket and randstr from the same object go into
            // the SMS request for the server to check. -1001 and every other value only show
            // different toasts.
            int ret = res.getInt("ret");
            if (ret == 0) {
                //验证成功，用 ticket 和 randstr 请求发送短信验证码
                String ticket = res.getString("ticket");
                String randstr = res.getString("randstr");
                // The countdown starts before the request so the send button is disabled at once;
                // sendVerificationCode cancels it again when offline or when the request fails.
                // The code type is sent empty.
                timer.start();
                if (userLoginInfo != null) {
                    sendVerificationCode("", oldPhone, ticket, randstr);
                }
            } else if (ret == -1001) {
                //自定义显示错误：
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
            }

        } catch (Exception e) {
            // A missing ret, ticket or randstr key throws JSONException, which is only printed.
            e.printStackTrace();
        }
    }

    //====================================腾讯云============end==================================
}
