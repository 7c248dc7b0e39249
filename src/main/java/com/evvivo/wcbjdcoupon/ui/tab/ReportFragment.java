/*
 * Shows a logged-in user's earnings report tab. It reads a cached login record, posts a signed
 * request for profit statistics, and fills the bound views with amounts, a member-level badge and
 * tip text. onCreate reads the cached token and either queues a load or sends the user to login,
 * and onResume queues another load whenever a token is cached. The success callback stores money,
 * moneyTxt, level and alipay in fields, which the withdrawal button reads later to pick a screen.
 * Views are bound in onCreateView and unbound in onDestroyView, and the request queue lives from
 * its first use until onDestroy.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.ReportInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.AlipayActivity;
import com.evvivo.wcbjdcoupon.ui.profile.OperaterBackGroundActivity;
import com.evvivo.wcbjdcoupon.ui.report.WithdrawalActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;
import com.evvivo.wcbjdcoupon.widget.CenterTextView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 报表
 */

public class ReportFragment extends BaseFragment {

    @BindView(R.id.fg_report_bt_withdrawal)
    Button fgReportBtWithdrawal;
    @BindView(R.id.fg_report_iv_head)
    ImageView fgReportIvHead;
    @BindView(R.id.fg_report_tv_nickname)
    TextView fgReportTvNickname;
    @BindView(R.id.fg_report_tv_vip)
    ImageView fgReportTvVip;


    @BindView(R.id.fg_report_tv_withdrawal_amount)
    TextView fgReportTvWithdrawalAmount;
    @BindView(R.id.fg_report_tv_accumulated_settlement_amount)
    TextView fgReportTvAccumulatedSettlementAmount;


    @BindView(R.id.fg_report_tv_estimated_earnings_for_this_month)
    TextView fgReportTvEstimatedEarningsForThisMonth;
    @BindView(R.id.fg_report_tv_personal_income_for_the_month)
    TextView fgReportTvPersonalIncomeForTheMonth;
    @BindView(R.id.fg_report_tv_fan_revenue_for_the_month)
    TextView fgReportTvFanRevenueForTheMonth;
    @BindView(R.id.fg_report_tv_fan_revenue_for_the_month_tip4)
    CenterTextView fgReportTvFanRevenueForTheMonthTip4;
    @BindView(R.id.fg_report_tv_tip)
    TextView fgReportTvTip;

    @BindView(R.id.fg_report_tv_estimated_team_rewards_this_month)
    TextView fgReportTvEstimatedTeamRewardsThisMonth;

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.fg_report_tv_personal_income_of_the_previous_month)
    TextView fgReportTvPersonalIncomeOfThePreviousMonth;
    @BindView(R.id.fg_report_tv_personal_income_for_the_month_tip2)
    CenterTextView fgReportTvPersonalIncomeForTheMonthTip2;
    @BindView(R.id.fg_report_tv_fan_revenue_of_the_previous_month)
    TextView fgReportTvFanRevenueOfThePreviousMonth;
    @BindView(R.id.fg_report_tv_personal_income_of_the_previous_month_tip1)
    CenterTextView fgReportTvPersonalIncomeOfThePreviousMonthTip1;
    @BindView(R.id.fg_report_tv_fan_revenue_of_the_previous_month_tip3)
    CenterTextView fgReportTvFanRevenueOfThePreviousMonthTip3;

    @BindView(R.id.fg_report_tv_mobilie)
    TextView fgReportTvMobilie;


    @BindView(R.id.fg_report_tv_last_month_settlement_income)
    TextView fgReportTvLastMonthSettlementIncome;
    @BindView(R.id.fg_report_tv_last_month_settlement_team_reward)
    TextView fgReportTvLastMonthSettlementTeamReward;
    @BindView(R.id.fg_report_tv_open_close)
    TextView fgReportTvOpenClose;
    @BindView(R.id.fg_report_iv_open_close)
    ImageView fgReportIvOpenClose;
    @BindView(R.id.fg_report_root_ll_open_close)
    LinearLayout fgReportRootLlOpenClose;
    @BindView(R.id.fg_report_ll_team_about)
    LinearLayout fgReportLlTeamAbout;
    @BindView(R.id.fg_report_ll_estimated_earnings_for_this_month)
    LinearLayout fgReportLlEstimatedEarningsForThisMonth;
    @BindView(R.id.fg_report_ll_personal_income_for_the_month)
    LinearLayout fgReportLlPersonalIncomeForTheMonth;
    @BindView(R.id.fg_report_ll_fan_revenue_for_the_month)
    LinearLayout fgReportLlFanRevenueForTheMonth;
    @BindView(R.id.fg_report_ll_estimated_team_rewards_this_month)
    LinearLayout fgReportLlEstimatedTeamRewardsThisMonth;
    @BindView(R.id.fg_report_ll_fan_revenue_of_the_previous_month)
    LinearLayout fgReportLlFanRevenueOfThePreviousMonth;
    @BindView(R.id.fg_report_ll_last_month_settlement_income)
    LinearLayout fgReportLlLastMonthSettlementIncome;
    @BindView(R.id.fg_report_ll_last_month_settlement_team_reward)
    LinearLayout fgReportLlLastMonthSettlementTeamReward;
    @BindView(R.id.fg_report_ll_open_close)
    LinearLayout fgReportLlOpenClose;
    @BindView(R.id.report_home_order_detail_rl)
    RelativeLayout reportHomeOrderDetailRl;
    @BindView(R.id.report_home_withdrawal_record_rl)
    RelativeLayout reportHomeWithdrawalRecordRl;
    @BindView(R.id.fg_report_ll_personal_income_of_the_previous_month)
    LinearLayout fgReportLlPersonalIncomeOfThePreviousMonth;

    private String from;
    /**
     * Host activity, set in onCreate; every resource lookup, toast source, Glide call and signing
     * call in this fragment goes through it.
     */
    private Context context;
    /**
     * Cache that holds the login record under the key "token"; it is read in onCreate and again on
     * every onResume.
     */
    ACache spUtils;
    UserLoginInfo loginInfo;
    View rootView;
    Unbinder unbinder;
    /**
     * Created lazily by the first loadReport call and reused by later calls; onDestroy stops it
     * and sets it back to null.
     */
    RequestQueue queue;

    /**
     * Copied from the last response whose code was 1, and null until then; withdrawalBt branches
     * on these values.
     */
    String money, moneyTxt, level, alipay;


    /**
     * Runs from onCreateView after ButterKnife has bound the views, because every line here writes
     * to a bound view; the right-hand title text is the target of goRules.
     */
    private void initTitleAndTips() {
        commonTitleIvBack.setVisibility(View.GONE);
        commonTitleTvCenter.setText(context.getResources().getString(R.string.tab_name3));

        commonTitleTvRight.setText("规则说明");

        String tip1 = context.getResources().getString(R.string.report_tv_tip1);
        String tip2 = context.getResources().getString(R.string.report_tv_tip2);
        String tip3 = context.getResources().getString(R.string.report_tv_tip3);
        String tip4 = context.getResources().getString(R.string.report_tv_tip4);

        fgReportTvPersonalIncomeOfThePreviousMonthTip1.setText(buildTipSpan(tip1));
        fgReportTvPersonalIncomeForTheMonthTip2.setText(buildTipSpan(tip2));
        fgReportTvFanRevenueOfThePreviousMonthTip3.setText(buildTipSpan(tip3));
        fgReportTvFanRevenueForTheMonthTip4.setText(buildTipSpan(tip4));
    }

    /**
     * 设置提示中括号范围内的字体颜色
     */
    private SpannableString buildTipSpan(String text) {
        // The span starts at the first "(" and ends one past the first ")", because the end index
        // is exclusive; for "ab(cd)" that is 2 to 6, covering "(cd)". Only half-width ASCII
        // brackets are matched, and the text must contain "(" before ")", or indexOf returns -1
        // and setSpan rejects the range.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.report_tv_cl_gray));

        spannableString.setSpan(colorSpan, text.indexOf("("), text.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * onCreateView below inflates this same layout itself and does not call the superclass
     * version.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // With a null parent, the layout_* attributes on the layout's root element are not applied
        // by the inflater.
        rootView = layoutInflater.inflate(R.layout.fragment_report, null);
        unbinder = ButterKnife.bind(this, rootView);

        initTitleAndTips();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored only; nothing else in this class reads from.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }

        // The request is queued here, before onCreateView has bound the views, and showReport only
        // runs later from the response callback.
        context = getActivity();
        spUtils = ACache.get(context);
        // A null result means no login is cached, so the user is sent to login instead of loading.
        loginInfo = (UserLoginInfo) spUtils.getAsObject("token");

        if (loginInfo != null) {
            loadReport(loginInfo.getData().getToken());
        } else {
            ChooseLoginRegActivity.goLogin(context);
        }
    }

    /**
     * Fills every report view from one response. The whole body sits in one try block, so a null
     * data object or a non-numeric level stops it at that point and leaves the later views as they
     * were. Example: level "2" shows the operator badge and the team section, while level "1"
     * shows the super-VIP badge and hides the team section.
     */
    public void showReport(ReportInfo reportInfo) {

        try {

            String path = reportInfo.getData().getPicurl();
            if (!StringUtils.isEmpty(path)) {
                Glide.with(context).load(path).apply(GildeOptions.headOptions).into(fgReportIvHead);
            } else {
                // An empty path is still handed to Glide with the same options, so the view is
                // rebound rather than kept showing an earlier image.
                Glide.with(context).load("").apply(GildeOptions.headOptions).into(fgReportIvHead);
            }

            // parseInt throws on a null or non-numeric level, which jumps to the catch before the
            // name, mobile and amounts are set; levels other than 1, 2 or 3 leave the badge
            // unchanged.
            int memberLevel = Integer.parseInt(reportInfo.getData().getLevel());

            if (memberLevel == 1) {
                fgReportTvVip.setBackgroundResource(R.drawable.ic_profile_identity_super_vip);
            } else if (memberLevel == 2) {
                fgReportTvVip.setBackgroundResource(R.drawable.ic_profile_identity_operater);
            } else if (memberLevel == 3) {
                fgReportTvVip.setBackgroundResource(R.drawable.ic_profile_identity_branch);
            }

            String username = reportInfo.getData().getUsername();

            if (TextUtils.isEmpty(username)) {
                fgReportTvNickname.setText(context.getResources().getString(R.string.profile_no_nickname));
            } else {
                fgReportTvNickname.setText(username);
            }

            fgReportTvMobilie.setText(reportInfo.getData().getMobile());

            // The amounts are joined to "¥" by plain concatenation, so the server value is shown
            // as it arrives, for example "12.50" becomes "¥12.50", and a null getter shows as
            // "¥null".
            fgReportTvWithdrawalAmount.setText("¥" + reportInfo.getData().getMoney());

            String totalmoney = reportInfo.getData().getTotalmoney();
            // The settlement total is substituted into a formatted string resource rather than
            // prefixed, so its wording comes from the resource.
            String format = String.format(getResources().getString(R.string.report_accumulated_settlement_amount_data), totalmoney);
            fgReportTvAccumulatedSettlementAmount.setText(format);

            fgReportTvLastMonthSettlementIncome.setText("¥" + reportInfo.getData().getSumLastMonery());
            fgReportTvEstimatedEarningsForThisMonth.setText("¥" + reportInfo.getData().getSumEstimateMonery());

            fgReportTvPersonalIncomeOfThePreviousMonth.setText("¥" + reportInfo.getData().getMyLastMoney());
            fgReportTvPersonalIncomeForTheMonth.setText("¥" + reportInfo.getData().getMyEstimateMoney());

            fgReportTvFanRevenueOfThePreviousMonth.setText("¥" + reportInfo.getData().getFansLastMoney());
            fgReportTvFanRevenueForTheMonth.setText("¥" + reportInfo.getData().getFansEstimateMoney());


            //等级为2时才显示团队奖励
            if (memberLevel == 2) {
                // Only level 2 shows the team rows; every other level hides the container, so a
                // later response with a different level switches it back.
                if (fgReportLlTeamAbout.getVisibility() == View.GONE) {
                    fgReportLlTeamAbout.setVisibility(View.VISIBLE);
                }
                fgReportTvLastMonthSettlementTeamReward.setText("¥" + reportInfo.getData().getTeamLastMoney());
                fgReportTvEstimatedTeamRewardsThisMonth.setText("¥" + reportInfo.getData().getTeamEstimateMoney());
            } else {
                fgReportLlTeamAbout.setVisibility(View.GONE);
            }

            fgReportTvTip.setText(reportInfo.getData().getTxt());

        } catch (Exception e) {
            LogUtils.e("报表数据" + e.toString());

        }

    }

    /**
     * 个人收益统计
     *
     * @param token
     */
    public void loadReport(String token) {


        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        if (queue == null) {
            queue = NoHttp.newRequestQueue();
        }

        // Fixed endpoint; the rules, order and withdrawal pages below use the same host.
        String urlReport = "https://sj_api.service.example/user/getUserProfitStatistic.do";

        Request<String> request = NoHttp.createStringRequest(urlReport, RequestMethod.POST);

        request.add("token", token);

        // The same timestamp string is sent as current_time and fed into sign, and the token is
        // fed in as "?token=..." while also being sent as a plain field.
        String current_time = String.valueOf(System.currentTimeMillis());
        String tokenParam = "?token=" + token;

        request.add("current_time", current_time);

        request.add("os", BaseSignUtils.OS);

        String appVersionName;
        // Falls back to a constant when the installed version name is empty.
        if (StringUtils.isEmpty(AppUtils.getAppVersionName())) {
            appVersionName = BaseSignUtils.VERSIONNAME;
        } else {
            appVersionName = AppUtils.getAppVersionName();
        }

        request.add("version", appVersionName);

        String deviceName;
        // Falls back to a constant identifier when no device description is available.
        if (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) {
            deviceName = BaseSignUtils.UUID;
        } else {
            deviceName = BaseSignUtils.deviceInfo();
        }
        request.add("deviceabout", deviceName);

        String key = BaseSignUtils.sign(context, tokenParam, current_time);

        request.add("key", key);

        // Request number 0 is passed as what, but none of the callbacks read it. onStart shows the
        // progress dialog and onFinish hides it; onFailed hides it too before toasting.
        queue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                ReportFragment.this.showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());

                try {
                    Gson gson = new Gson();
                    ReportInfo reportInfo = gson.fromJson(response.get(), ReportInfo.class);
                    // Code 1 means success; any other code and its message go to CheckReturnState.
                    if (reportInfo.getCode() == 1) {

                        // The withdrawal fields are stored before showReport runs, so they stay
                        // set even if filling the views fails partway.
                        money = reportInfo.getData().getMoney();
                        moneyTxt = reportInfo.getData().getMoneyTxt();
                        level = reportInfo.getData().getLevel();
                        alipay = reportInfo.getData().getAlipay();

                        showReport(reportInfo);
                    } else {
                        CheckReturnState.check(context, reportInfo.getCode(), reportInfo.getMessage());
                    }

                } catch (Exception e) {
                    // A malformed body or a missing data object is only logged, leaving the fields
                    // from any earlier response in place.
                    LogUtils.e(e);

                }

            }

            @Override
            public void onFinish(int what) {
                ReportFragment.this.dismissProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ReportFragment.this.dismissProgressDialog();
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }
        });

    }

    /**
     * 打开网页
     *
     * @param url
     */
    public void openWebPage(String url) {

        // Every in-app page (rules, order detail, withdrawal record) opens through this one
        // activity, with the URL passed under its LOAD_URL key.
        Intent intent = new Intent(context, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the view fields must not be used
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Stopping the queue ends its dispatch, and clearing the field means any later
            // loadReport would build a new queue.
            queue.stop();
            queue = null;
        }
    }


    /**
     * 规则说明
     */
    @OnClick(R.id.common_title_tv_right)
    public void goRules() {
        openWebPage("https://sj_api.service.example/user/rules.do?sj_h5=1");
    }

    /**
     * 订单明细
     */
    @OnClick(R.id.report_home_order_detail_rl)
    public void orderdetail() {
        openWebPage("https://sj_api.service.example/user/getUserOrder.do?sj_h5=1");
    }

    /**
     * 点击展开关闭
     */
    @OnClick(R.id.fg_report_ll_open_close)
    public void rootOpenClose() {
        // Toggles the expandable block between GONE and VISIBLE and swaps the label and icon to
        // match; when the block is INVISIBLE, neither branch runs and nothing changes.
        if (fgReportRootLlOpenClose.getVisibility() == View.GONE) {
            fgReportRootLlOpenClose.setVisibility(View.VISIBLE);
            fgReportTvOpenClose.setText("收起");

            fgReportIvOpenClose.setBackgroundResource(R.drawable.ic_report_close);
        } else if (fgReportRootLlOpenClose.getVisibility() == View.VISIBLE) {
            fgReportRootLlOpenClose.setVisibility(View.GONE);
            fgReportTvOpenClose.setText("展开");
            fgReportIvOpenClose.setBackgroundResource(R.drawable.ic_report_open);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the cache so a login made on another screen is picked up on return. A missing
        // token is ignored here, unlike in onCreate, which redirects to login.
        loginInfo = (UserLoginInfo) spUtils.getAsObject("token");
        if (loginInfo != null) {
            loadReport(loginInfo.getData().getToken());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 点击提现
     */
    @OnClick(R.id.fg_report_bt_withdrawal)
    public void withdrawalBt() {

        // The checks run in order: first no Alipay account, then a balance under 1, then level 2,
        // then a non-empty balance. With no response yet, alipay is null, so the user is sent to
        // bind an account. Example: alipay set, money "0.5" gives the toast; alipay set, money
        // "12.30", level "1" opens WithdrawalActivity with both money strings.
        if (StringUtils.isEmpty(alipay)) {
            Bundle bundle = new Bundle();
            // Type 1 and empty account and name open the Alipay screen for entering a new account.
            bundle.putInt("alipay_type", 1);
            bundle.putString("alipay_account", "");
            bundle.putString("alipay_name", "");
            Intent intent = new Intent(context, AlipayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (!StringUtils.isEmpty(money) && Double.parseDouble(money) < 1) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_profile_withdrawal));
        } else if (Integer.parseInt(level) == 2) {
            // Level 2 users go to the operator screen instead of the withdrawal form, whatever
            // their balance.
            startActivity(new Intent(context, OperaterBackGroundActivity.class));
        } else if (!StringUtils.isEmpty(money)) {
            Intent intent = new Intent(context, WithdrawalActivity.class);
            // The raw balance and its display text from the server are passed on unchanged.
            intent.putExtra("withdrawal_money", money);
            intent.putExtra("withdrawal_money_format", moneyTxt);
            context.startActivity(intent);
        }

    }

    /**
     * 点击提现明细
     */
    @OnClick(R.id.report_home_withdrawal_record_rl)
    public void withdrawalRecord() {
        openWebPage("https://sj_api.service.example/user/userPutMoney.do?sj_h5=1");
    }
}
