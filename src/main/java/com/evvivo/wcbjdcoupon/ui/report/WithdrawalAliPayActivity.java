/*
 * Lets a logged-in user request a cash withdrawal to the payment account bound to their login. On
 * creation it prefills the amount from the launching intent and reads the cached login token. It
 * then posts a signed page request whose reply fills the account, name, available balance, minimum
 * amount and tip fields, and also stores the values the submit path reads. Submitting disables the
 * button, checks the entered amount against the loaded minimum and balance, then shows a captcha.
 * A successful captcha result posts the signed withdrawal with its ticket and random string, and
 * the screen closes when the server accepts it. Returning to the screen repeats the page request.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.AlipayActivity;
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

public class WithdrawalAliPayActivity extends BaseActivity {


    /**
     * Intent extra key whose string value, when not empty, is copied into the amount field as the
     * initial withdrawal amount.
     */
    public static final String USER_WITHDRAWAL_MONEY = "user_withdrawal_money";

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_alipay_et_alipay_account)
    EditText profileAlipayEtAlipayAccount;
    @BindView(R.id.profile_alipay_bt_modif)
    TextView profileAlipayBtModif;
    @BindView(R.id.profile_alipay_et_name)
    EditText profileAlipayEtName;
    @BindView(R.id.profile_alipay_et_money)
    EditText profileAlipayEtMoney;
    @BindView(R.id.profile_alipay_bt_can_carry)
    TextView profileAlipayBtCanCarry;
    @BindView(R.id.activity_withdrawal_bt_submit)
    Button profileAlipayBtSubmit;
    @BindView(R.id.profile_withdrawal_record_tv)
    TextView profileWithdrawalRecordTv;
    @BindView(R.id.profile_alipay_mindrawalMoney)
    TextView profileAlipayMindrawalMoney;
    @BindView(R.id.profile_alipay_tip)
    TextView profileAlipayTip;


    private Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Read from the cached login in initData and reused by handleCallback when the withdrawal is
     * posted after the captcha.
     */
    String token;
    /**
     * The first four are filled by getAliPayData; min_withdrawal and withdrawal_money are decimal
     * strings compared in onWithDrawal, withDrawalMoney is the trimmed amount checked at submit
     * time and later sent, and UserWithdrawalMoney is the intent prefill.
     */
    String aliPayAccount, aliPayRealName, min_withdrawal, withdrawal_money, UserWithdrawalMoney, withDrawalMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_alipay);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);

        Intent intent = getIntent();
        if (intent != null) {
            UserWithdrawalMoney = intent.getStringExtra(USER_WITHDRAWAL_MONEY);
            if (!TextUtils.isEmpty(UserWithdrawalMoney)) {
                profileAlipayEtMoney.setText(UserWithdrawalMoney);
            }
        }
        initData();
    }

    public void initData() {
        commonTitleTvCenter.setText("提现");
        // The login object is cached under the key "token"; when it is absent no page request is
        // sent, so min_withdrawal stays empty and a later submit returns silently.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            getAliPayData(token);
        } else {//token失效,提示重新登录
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    @OnClick({R.id.common_title_ll_back, R.id.profile_alipay_bt_modif, R.id.activity_withdrawal_bt_submit, R.id.profile_withdrawal_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.profile_alipay_bt_modif://修改按钮
                toModif();
                break;
            case R.id.activity_withdrawal_bt_submit://提交提现申请
                onWithDrawal();
                break;
            case R.id.profile_withdrawal_record_tv://提现记录
                toWebView("https://h5.wallet.example/rest/v130//Cash-withdrawal.html");
                break;
        }
    }

    /**
     * 验证码对话框
     */
    private TCaptchaDialog tCaptchaDialog;

    /**
     * 点击了提现按钮
     */
    public void onWithDrawal() {
        // The button is disabled before any check, and each rejecting branch below turns it back
        // on so the user can retry.
        profileAlipayBtSubmit.setEnabled(false);
        KeyboardUtils.hideSoftInput(profileAlipayEtMoney);
        try {
            withDrawalMoney = profileAlipayEtMoney.getText().toString().trim();
            if (StringUtils.isEmpty(withDrawalMoney)) {
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_withdrawal_money));
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }

            // Input such as "1.2.3" makes parseDouble throw, which lands in the catch below and
            // re-enables the button without a toast.
            double money = Double.parseDouble(withDrawalMoney);

            // An empty minimum means the page data has not loaded yet, so the submit is dropped
            // with no message.
            if (StringUtils.isEmpty(min_withdrawal)) {
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }
            double minMoney = Double.parseDouble(min_withdrawal);
            // Example: with a minimum of "10", entering 5 shows the minimum-amount toast, while 10
            // passes this check.
            if (money < minMoney) {
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_withdrawal_min_money));
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }

            // withdrawal_money is null until the page reply arrives, so parsing it then throws and
            // is handled by the catch; example: with a balance of "20.5", entering 30 is rejected
            // and 15 continues.
            double withdrawalMoney = Double.parseDouble(withdrawal_money);
            if (money > withdrawalMoney) {
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_withdrawal_money_morethan));
                profileAlipayBtSubmit.setEnabled(true);
                return;
            }
            // An empty uin skips the JSON block in checkCaptcha; the submit continues only when
            // the captcha listener reports a result.
            checkCaptcha("");
        } catch (Exception e) {
            LogUtils.e("withdrawal");
            profileAlipayBtSubmit.setEnabled(true);
        }
    }

    /**
     * 请求提现接口
     */
    public void onModifAlipay(String token, String alipay,
                              String fullname, String money, String ticket, String randstr) {
        // Called from handleCallback with the account, name and amount stored earlier; with no
        // network the button is re-enabled and nothing is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            profileAlipayBtSubmit.setEnabled(true);
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.wallet.example/rest/v130/dmluser/drawMoney.do", RequestMethod.POST);
        //需要传递的参数
        request.add("token", token);//用户token
        request.add("alipay", alipay);//支付宝账号
        request.add("fullname", fullname);//支付宝姓名
        request.add("money", money);//提现金额
        request.add("type", "1");
        request.add("ticket", ticket);
        request.add("randstr", randstr);

        //需要参与加密的字段
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signing input repeats the business fields in the same order and unencoded, so any
        // field added to or changed in the request must also change here or the key will not
        // match.
        String param = "?" + "token=" + token +
                "&alipay=" + alipay +
                "&fullname=" + fullname +
                "&money=" + money +
                "&type=" + "1" +
                "&ticket=" + ticket +
                "&randstr=" + randstr;


        // These common fields stay outside the signed string; the version falls back to a constant
        // when the app version name is empty, and the device field falls back to a UUID.
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, current_time));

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
                    // Code 1 is success and closes the screen; any other code is passed with its
                    // message to CheckReturnState and the button is re-enabled.
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast("提交成功");
                        finish();
                    } else {
                        profileAlipayBtSubmit.setEnabled(true);
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A reply Gson cannot parse into the expected shape re-enables the button and
                    // is only logged.
                    profileAlipayBtSubmit.setEnabled(true);
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // The progress dialog is dismissed here and again in onFinish.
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
     * 请求数据
     */
    public void getAliPayData(String token) {
        // Unlike the submit path, no button state is touched here, and the fields keep their
        // previous contents.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.wallet.example/rest/v130/dmluser/drawPage.do", RequestMethod.POST);
        //需要传递的参数
        request.add("token", token);//用户token
        request.add("type", "1");
        //需要参与加密的字段
        String current_time = String.valueOf(System.currentTimeMillis());
        // Only token and type are signed for the page request.
        String param = "?" + "token=" + token +
                "&type=" + "1";

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    SettingAlipayInfo alipayData = new Gson().fromJson(response.get(), SettingAlipayInfo.class);
                    if (alipayData.getCode() == 1) {
                        // The values kept for submission come from the plain getters, while the
                        // visible fields below are filled from the _rp getters.
                        aliPayAccount = alipayData.getData().getAlipay();
                        aliPayRealName = alipayData.getData().getFullname();
                        min_withdrawal = alipayData.getData().getLowest_price();
                        withdrawal_money = alipayData.getData().getMoney();


                        profileAlipayEtAlipayAccount.setText(alipayData.getData().getAlipay_rp());
                        profileAlipayEtName.setText(alipayData.getData().getFullname_rp());
                        profileAlipayBtCanCarry.setText(withdrawal_money);

                        // The minimum line is formatted from a string resource only when a minimum
                        // was returned; otherwise it keeps its previous text.
                        if (!StringUtils.isEmpty(min_withdrawal)) {
                            String mindrawalMoney = String.format(getResources().getString(R.string.report_tv_withdrawal_amount_data), min_withdrawal);
                            profileAlipayMindrawalMoney.setText(mindrawalMoney);
                        }
                        profileAlipayTip.setText(alipayData.getData().getMsg());
                    } else {
                        // Non-success codes go to CheckReturnState and no field is updated.
                        CheckReturnState.check(mContext, alipayData.getCode(), alipayData.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure leaves every field and stored value as it was.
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


    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }

    /**
     * 修改支付宝账号信息
     */
    public void toModif() {
        Bundle bundle = new Bundle();
        // Type 1 is sent when no account has been loaded and 2 otherwise; account and name are
        // passed even when null.
        if (StringUtils.isEmpty(aliPayAccount)) {
            bundle.putInt("alipay_type", 1);
        } else {
            bundle.putInt("alipay_type", 2);
        }
        bundle.putString("alipay_account", aliPayAccount);
        bundle.putString("alipay_name", aliPayRealName);

        Intent intent = new Intent(mContext, AlipayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page session that onPause ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        // Each restart sends a new page request, or shows the login-expired dialog again when no
        // login is cached.
        super.onRestart();
        // Reload the bound account when returning from another screen.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any open captcha dialog is dismissed and dropped so it does not outlive the activity.
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * 调用验证码
     */
    public void checkCaptcha(String uin) {
        try {
            // A previous dialog is dismissed before a new one replaces it, so repeated submits
            // show only one captcha.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if (uin != null && uin.length() > 0) {
                JSONObject json = new JSONObject();
                json.put("uin", uin);
                URLEncoder.encode(json.toString(), "utf-8");
            }
            // The two listeners below receive the cancel and verify outcomes; only the verify path
            // can lead to the withdrawal request.
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消验证回调
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling the captcha shows a tip and re-enables submit, so the amount can be
            // submitted again.
            ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip1));
            profileAlipayBtSubmit.setEnabled(true);
        }
    };
    /**
     * 验证结果回调
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject response) {
            handleCallback(response);
        }
    };

    /**
     * 验证码回调结果处理
     */
    private void handleCallback(JSONObject response) {
        LogUtils.e("tCaptchaDialog" + response.toString());
        try {
            // ret 0 carries the ticket and randstr needed by the server; -1001 gets its own tip,
            // and any other code a generic one.
            int retCode = response.getInt("ret");
            if (retCode == 0) {
                final String ticket = response.getString("ticket");
                final String randstr = response.getString("randstr");
                // The amount sent is the one saved at submit time, not a fresh read of the field.
                onModifAlipay(token, aliPayAccount, aliPayRealName, withDrawalMoney, ticket, randstr);
            } else if (retCode == -1001) {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip3));
                profileAlipayBtSubmit.setEnabled(true);
            } else {
                ToastUtils.toast(mContext.getResources().getString(R.string.captcha_tip2));
                profileAlipayBtSubmit.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
