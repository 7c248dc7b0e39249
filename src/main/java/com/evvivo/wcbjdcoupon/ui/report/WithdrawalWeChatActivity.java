/*
 * Lets a logged-in user request a withdrawal of type "2". On creation it reads the cached login
 * object, then posts to drawPage to fetch the minimum and available amounts, which fill the labels
 * and the fields min_withdrawal and withdrawal_money. Submitting disables the button, checks the
 * typed amount against those two fields and opens a captcha dialog. A passing captcha callback
 * supplies a ticket and randstr, which onModifAlipay posts with the saved amount to drawMoney.
 * Both requests are signed by BaseSignUtils over a query-style string of their business parameters
 * plus a timestamp. Success closes the screen, and most rejection paths turn the submit button
 * back on.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.evvivo.wcbjdcoupon.bean.SettingAlipayInfo;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.WithDrawWeChatDialog;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.URLEncoder;

import org.json.JSONObject;

public class WithdrawalWeChatActivity extends BaseActivity {

    /**
     * Intent extra key; its value becomes aliPayAccount, which is passed unchanged to
     * onModifAlipay and to the over-limit dialog.
     */
    public static final String USER_ALIPAY = "user_withdrawal_alipay";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_alipay_et_money)
    EditText profileAlipayEtMoney;
    @BindView(R.id.profile_alipay_bt_can_carry)
    TextView profileAlipayBtCanCarry;
    @BindView(R.id.profile_alipay_mindrawalMoney)
    TextView profileAlipayMindrawalMoney;
    @BindView(R.id.profile_alipay_tip)
    TextView profileAlipayTip;
    @BindView(R.id.activity_withdrawal_bt_submit)
    Button profileAlipayBtSubmit;
    @BindView(R.id.profile_withdrawal_record_tv)
    TextView profileWithdrawalRecordTv;
    String aliPayAccount;
    String aliPayRealName;
    /**
     * Taken from the cached login in initData and reused by both requests, including the one
     * started later from the captcha callback.
     */
    String token;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Minimum amount as text, set only by a successful drawPage response; while it is empty,
     * onWithDrawal returns without any message.
     */
    String min_withdrawal;
    /**
     * Available balance as text from drawPage, parsed to a double only when a submitted amount is
     * checked against the upper bound.
     */
    String withdrawal_money;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_wechat);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        Intent intent = getIntent();
        if (null != intent) {
            aliPayAccount = intent.getStringExtra(USER_ALIPAY);
        }
        initData();
    }

    public void initData() {
        commonTitleTvCenter.setText("提现");
        // The login object is cached under the key "token"; null means there is no session, so a
        // token-expired dialog replaces the data load.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (null != userLoginInfo) {
            token = userLoginInfo.getData().getToken();
            getAliPayData(token);
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }


    @OnClick({R.id.common_title_ll_back, R.id.activity_withdrawal_bt_submit, R.id.profile_withdrawal_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                // Hides the soft keyboard before finishing so it does not stay on the screen that
                // comes back.
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.activity_withdrawal_bt_submit:
                onWithDrawal();
                break;
            case R.id.profile_withdrawal_record_tv:
                // The withdrawal record page opens in the in-app web view through toWebView.
                toWebView("https://h5.shop.example/rest/v130//Cash-withdrawal.html");
                break;
        }
    }


    /**
     * 点击提现
     */
    public void onWithDrawal() {
        // Disabled at once so repeated taps cannot open a second captcha; each early return below
        // turns it back on.
        profileAlipayBtSubmit.setEnabled(false);

        //隐藏输入法
        KeyboardUtils.hideSoftInput(profileAlipayEtMoney);
        try {
            String money = profileAlipayEtMoney.getText().toString().trim();
            // Saved in a field because the request is sent later from handleCallback, which has no
            // access to this local.
            withDrawalMoney = money;
            //判断是否输入提现金额
            if (StringUtils.isEmpty(money)) {
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_withdrawal_money));
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }

            //判断输入数字
            double withdrawal_money = Double.parseDouble(money);

            // Until drawPage has succeeded there is no lower bound, so the submit is dropped
            // silently.
            if (StringUtils.isEmpty(min_withdrawal)) {
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }
            if (withdrawal_money < Double.parseDouble(min_withdrawal)) {
                // 提现金额不能低于最低提现金额
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_withdrawal_min_money));
                profileAlipayBtSubmit.setEnabled(true);
                return;

            } else if (withdrawal_money > Double.parseDouble(this.withdrawal_money)) {
                // 请输入不大于可提现余额
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_withdrawal_money_morethan));
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }


            // The withdrawal is not sent here; it is sent only after the captcha reports success
            // in handleCallback.
            checkCaptcha("");

        } catch (Exception e) {
            profileAlipayBtSubmit.setEnabled(true);
            LogUtils.e("withdrawal");
        }
    }

    /**
     * /v130/dmluser/drawMoney.do			提现
     *
     * @param token
     */
    public void onModifAlipay(String token, String aliPayAccount, String realName, String money, String ticket, String randstr) {
        // When offline, the user gets a toast and the button is re-enabled, so another try is
        // possible.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            profileAlipayBtSubmit.setEnabled(true);
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/drawMoney.do", RequestMethod.POST);
        request.add("token", token);
        request.add("money", money);
        // Type "2" matches the type sent to drawPage.
        request.add("type", "2");
        request.add("ticket", ticket);
        request.add("randstr", randstr);

        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signature covers only this string and currentTime, not the common fields added
        // below. For example, token "abc", money "20", ticket "t" and randstr "r" give
        // "?token=abc&money=20&type=2&ticket=t&randstr=r".
        String halfParams = "?token=" + token + "&money=" + money + "&type=" + "2" + "&ticket=" + ticket + "&randstr=" + randstr;

        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // The version falls back to a constant when the app version name is empty, and deviceabout
        // falls back to a UUID constant when device info is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext, halfParams, currentTime);
        request.add("key", sign);

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The progress dialog shown here is dismissed in onFinish; onFailed also dismisses
                // it.
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    SuccessfulRequestInfo successfulRequestInfo = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    int code = successfulRequestInfo.getCode();
                    // Code 1 closes the screen, so the button is left disabled.
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast("提交成功");
                        finish();
                    } else if (code == 30015) {
                        profileAlipayBtSubmit.setEnabled(true);
                        WithDrawWeChatDialog.tipDialogOK(mContext, "", "800元以上金额请通过支付宝方式进行提现", "", aliPayRealName, WithdrawalWeChatActivity.this.aliPayAccount, money);
                    } else {
                        profileAlipayBtSubmit.setEnabled(true);
                        // Every other code is handed to CheckReturnState together with the server
                        // message.
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A malformed body only re-enables the button and logs the error.
                    profileAlipayBtSubmit.setEnabled(true);
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                profileAlipayBtSubmit.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * /v130/dmluser/drawPage.do 提现设置页
     *
     * @param token
     */
    public void getAliPayData(String token) {
        // When offline the fields stay null, so a later submit stops at the minimum check without
        // a message.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/drawPage.do", RequestMethod.POST);
        request.add("token", token);
        request.add("type", "2");

        String currentTime = String.valueOf(System.currentTimeMillis());
        // For token "abc" this signs "?token=abc&type=2".
        String halfParams = "?token=" + token + "&type=" + "2";

        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext, halfParams, currentTime);
        request.add("key", sign);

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
                    SettingAlipayInfo settingAlipayInfo = gson.fromJson(response.get(), SettingAlipayInfo.class);
                    if (settingAlipayInfo.getCode() == 1) {
                        // Both values are kept as strings and parsed only when the user submits.
                        min_withdrawal = settingAlipayInfo.getData().getLowest_price();
                        withdrawal_money = settingAlipayInfo.getData().getMoney();
                        profileAlipayBtCanCarry.setText(withdrawal_money);
                        // The minimum label is formatted from a string resource only when a
                        // minimum was returned.
                        if (!StringUtils.isEmpty(min_withdrawal)) {
                            String rString = mContext.getResources().getString(R.string.report_tv_withdrawal_amount_data);
                            String format = String.format(rString, min_withdrawal);
                            profileAlipayMindrawalMoney.setText(format);
                        }
                        // Shows the explanatory text from the server.
                        profileAlipayTip.setText(settingAlipayInfo.getData().getMsg());
                    } else {
                        // Any code other than 1 goes to CheckReturnState, and the amount fields
                        // stay unset.
                        CheckReturnState.check(mContext, settingAlipayInfo.getCode(), settingAlipayInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged and leave the fields unset.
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
     * Passes the URL through the LOAD_URL extra of CookieWebviewActivity.
     */
    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; it is paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 腾讯防水墙
    private TCaptchaDialog tCaptchaDialog;
    /**
     * Cancelling the captcha shows a tip and re-enables submit; it does not send the withdrawal.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
            profileAlipayBtSubmit.setEnabled(true);
        }
    };
    /**
     * The amount saved by onWithDrawal and read by handleCallback; it is separate from the balance
     * field withdrawal_money.
     */
    String withDrawalMoney;
    /**
     * Routes the verify result from the captcha dialog to handleCallback.
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            // 验证结果回调
            handleCallback(jsonObject);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity window.
        if (null != tCaptchaDialog) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * 初始化验证码
     *
     * @param session
     */

    public void checkCaptcha(String session) {
        try {
            // Any earlier dialog is dismissed before a new one is created, so only one captcha is
            // on screen at a time.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }

            JSONObject msg = null;
            if (session != null && session.length() > 0) {
                msg = new JSONObject();
                msg.put("uin", session);
                session = URLEncoder.encode(msg.toString(), "utf-8");
            }

            // Both listeners are attached here, so cancelling and verifying each lead back into
            // this activity.
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleCallback(JSONObject res) {
        // Logs the full captcha result.
        LogUtils.e("tCaptchaDialog" + res.toString());
        try {
            // A ret of 0 carries the ticket and randstr that drawMoney needs. -1001 and every
            // other value show different tips and re-enable the button.
            int ret = res.getInt("ret");

            if (ret == 0) {
                String ticket = res.getString("ticket");
                String randStr = res.getString("randstr");
                // This is the only call to onModifAlipay, so every withdrawal request carries a
                // fresh captcha ticket and randstr.
                onModifAlipay(token, aliPayAccount, aliPayRealName, withDrawalMoney, ticket, randStr);
            } else if (ret == -1001) {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
                profileAlipayBtSubmit.setEnabled(true);
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
                profileAlipayBtSubmit.setEnabled(true);
            }
        } catch (Exception e) {
            // A missing key in the result throws a JSONException, which is only printed.
            e.printStackTrace();
        }

    }
}
