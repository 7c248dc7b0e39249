/*
 * Every piece of data shown here comes from launch Intent extras: the bound Alipay account, the
 * WeChat openid and each option's tip text. On creation it reads the cached login object. If there
 * is none, it shows the token-expired dialog and stays open; a level-"1" user is sent to
 * VipUpgradeActivity. Tapping WeChat without an openid shows a toast and opens settings. With an
 * openid, it opens WeChat withdrawal and forwards the Alipay account. onResume and onPause report
 * page visibility to the analytics agent.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SettingActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

/**
 * 提现方式选择：提现到支付宝（WithdrawalAliPayActivity）或微信（WithdrawalWeChatActivity）。
 * 等级为 "1" 的用户不能提现，直接去升级页面。
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * 已绑定的支付宝账号，未绑定时为空
     */
    public static final String USER_WITHDRAWAL_ALIPAY = "user_withdrawal_alipay";
    /**
     * 提现用的微信 openid，未绑定微信时为空
     */
    public static final String USER_WITHDRAWAL_OPENID = "user_withdrawal_openid";
    /**
     * 支付宝、微信提现的说明文字
     */
    public static final String RECHARGE_TEXT_ALIPAY = "recharge_text_alipay";
    public static final String RECHARGE_TEXT_WXPAY = "recharge_text_wxpay";

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.withdrawal_alipay_rl)
    RelativeLayout withdrawalAlipayRl;
    @BindView(R.id.withdrawal_alipay_tip_tv)
    TextView withdrawalAlipayTipTv;
    @BindView(R.id.withdrawal_wechat_rl)
    RelativeLayout withdrawalWechatRl;
    @BindView(R.id.withdrawal_wechat_tip_tv)
    TextView withdrawalWechatTipTv;

    /**
     * Set to this in onCreate, and used as the Context for Intents, the cache and the dialog.
     */
    private Context mContext;
    /**
     * alipay and openid are assigned only in onCreate, from the launching Intent, and each is null
     * if the caller left out its extra.
     */
    String alipay;
    String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView, because it looks up views in the layout
        // just set, and commonTitleTvCenter is used right after.
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("提现");

        Intent intent = getIntent();
        alipay = intent.getStringExtra(USER_WITHDRAWAL_ALIPAY);
        openid = intent.getStringExtra(USER_WITHDRAWAL_OPENID);
        showTip(withdrawalAlipayTipTv, intent.getStringExtra(RECHARGE_TEXT_ALIPAY));
        showTip(withdrawalWechatTipTv, intent.getStringExtra(RECHARGE_TEXT_WXPAY));

        // The login object is read from the "token" cache entry. A null result only shows the
        // expired-session dialog; this page is neither finished nor redirected.
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        if (userLoginInfo == null) {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        } else if ("1".equals(userLoginInfo.getData().getLevel())) {
            // 等级 1 不能提现，先升级
            startActivity(new Intent(mContext, VipUpgradeActivity.class));
            // Finishing here means pressing back on the upgrade page does not return to this
            // withdrawal choice.
            finish();
        }
    }

    /**
     * A null or empty tip sets the view to GONE, so it takes no space. Otherwise the view is set
     * to VISIBLE explicitly and given the text. Example: a missing RECHARGE_TEXT_WXPAY extra gives
     * null, and the WeChat tip disappears.
     */
    private void showTip(TextView tipView, String tip) {
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
    }

    @OnClick({R.id.common_title_ll_back, R.id.withdrawal_alipay_rl, R.id.withdrawal_wechat_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.withdrawal_alipay_rl:
                // 提现页会读取绑定的支付宝账号，未绑定时可在那里绑定
                startActivity(new Intent(mContext, WithdrawalAliPayActivity.class));
                break;
            case R.id.withdrawal_wechat_rl:
                // TextUtils.isEmpty treats both a missing extra (null) and an empty string as
                // "WeChat not bound".
                if (TextUtils.isEmpty(openid)) {
                    // 微信在设置页绑定
                    ToastUtils.toast("请先在设置中绑定微信");
                    startActivity(new Intent(mContext, SettingActivity.class));
                } else {
                    // 大额提现被拒时，微信提现页会提示改用这个支付宝账号
                    Intent intent = new Intent(mContext, WithdrawalWeChatActivity.class);
                    // alipay may be null here if the launcher passed no Alipay extra; it is
                    // forwarded as it is.
                    intent.putExtra(WithdrawalWeChatActivity.USER_ALIPAY, alipay);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each period this page is visible is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
