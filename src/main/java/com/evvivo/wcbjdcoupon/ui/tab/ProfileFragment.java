/*
 * Shows the signed-in user's profile page: avatar, nickname, invite code, member level, balance
 * and earnings, a banner carousel, and entry points to many other screens. Each time the fragment
 * resumes while visible, initView sets a pull-to-refresh listener and starts a refresh. The
 * listener sends a signed POST through getProfileData, and a successful reply goes to disPlayData.
 * disPlayData stores the response and the level, money and account fields that the click handlers
 * and withdrawal read later, and copies profile fields back into the cached login object. EventBus
 * messages update the unread badge or start another refresh, and the banner pauses and resumes
 * autoplay with onStop and onStart.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.ProfileBaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.jpush.JpushUtil;
import com.evvivo.wcbjdcoupon.presenter.PictureClickContract;
import com.evvivo.wcbjdcoupon.presenter.PictureClickPresenter;
import com.evvivo.wcbjdcoupon.ui.dialog.DialogHelper;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BrowseRecordActivity;
import com.evvivo.wcbjdcoupon.ui.profile.CustomerServiceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.EarningsActivity;
import com.evvivo.wcbjdcoupon.ui.profile.IdentityOperaterActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.ui.profile.NewMessageActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewOrderDeatilNewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewStoreActivity;
import com.evvivo.wcbjdcoupon.ui.profile.OperaterBackGroundActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SettingActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewStateActivity;
import com.evvivo.wcbjdcoupon.ui.profile.StoreActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.ui.report.WithdrawalActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideImageLoaderByMiddleBanner;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PictureClickContract.View so that banner taps can be handed to a
 * PictureClickPresenter, which decides where each tapped banner leads.
 */
public class ProfileFragment extends LazyLoadFragment implements PictureClickContract.View {

    /**
     * Key in the "user_getui_tag" preferences file; an empty value means the push tags have not
     * yet been set on this install, and disPlayData writes "1" once they are.
     */
    public static String PROFILE_TAG = "profile_tag";
    @BindView(R.id.profile_head_iv)
    ImageView profileHeadIv;
    @BindView(R.id.profile_nickname_tv)
    TextView profileNicknameTv;
    @BindView(R.id.profile_invitecode_tv)
    TextView profileInvitecodeTv;
    @BindView(R.id.profile_invitecode_copy_tv)
    TextView profileInvitecodeCopyTv;
    @BindView(R.id.profile_invitecode_more_tv)
    TextView profileInvitecodeMoreTv;
    @BindView(R.id.profile_level_iv)
    ImageView profileLevelIv;
    @BindView(R.id.profile_level_tip_tv)
    TextView profileLevelTipTv;
    @BindView(R.id.profile_team_num_tv)
    TextView profileTeamNumTv;
    @BindView(R.id.profile_balance_tip)
    TextView profileBalanceTip;
    @BindView(R.id.profile_balance_num)
    TextView profileBalanceNum;
    @BindView(R.id.profile_balance_withdrawal)
    TextView profileBalanceWithdrawal;
    @BindView(R.id.profile_this_month_forecast_tv)
    TextView profileThisMonthForecastTv;
    @BindView(R.id.profile_today_earings_tv)
    TextView profileTodayEaringsTv;
    @BindView(R.id.profile_last_month_settlement)
    TextView profileLastMonthSettlement;
    @BindView(R.id.profile_last_month_forecast_tv)
    TextView profileLastMonthForecastTv;
    @BindView(R.id.profile_this_data_ll1)
    LinearLayout profileThisDataLl1;
    @BindView(R.id.profile_this_data_ll2)
    LinearLayout profileThisDataLl2;
    @BindView(R.id.profile_key_update_rl)
    RelativeLayout profileKeyUpdateRl;
    @BindView(R.id.profile_key_tv)
    TextView profileKeyTv;
    @BindView(R.id.profile_balance_tip3_iv)
    ImageView profileBalanceTip3Iv;
    @BindView(R.id.common_search_msg_tv)
    TextView commonSearchMsgTv;
    @BindView(R.id.profile_item_ketang_ll)
    LinearLayout profileItemKetangLl;
    @BindView(R.id.profile_item_shouchang_ll)
    LinearLayout profileItemShouchangLl;
    @BindView(R.id.profile_item_dingdan_ll)
    LinearLayout profileItemDingdanLl;
    @BindView(R.id.profile_item_team_ll)
    LinearLayout profileItemTeamLl;
    @BindView(R.id.profile_item_shouyi_ll)
    LinearLayout profileItemShouyiLl;
    @BindView(R.id.profile_item_invite_ll)
    LinearLayout profileItemInviteLl;
    @BindView(R.id.profile_item_question_ll)
    LinearLayout profileItemQuestionLl;
    @BindView(R.id.profile_item_about_ll)
    LinearLayout profileItemAboutLl;
    @BindView(R.id.profile_item_background)
    LinearLayout profileItemBackground;
    @BindView(R.id.profile_item_message_iv)
    ImageView profileItemMessageIv;
    @BindView(R.id.profile_item_setting_iv)
    ImageView profileItemSettingIv;
    @BindView(R.id.profile_item_ll_more)
    LinearLayout profileItemLlMore;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.profile_banner)
    Banner banner;
    @BindView(R.id.card_banner)
    View card_banner;
    @BindView(R.id.btn_guidance)
    Button btnGuidance;

    @BindView(R.id.tv_up_left)
    TextView tvUpLeft;
    @BindView(R.id.tv_up_right)
    TextView tvUpRight;
    @BindView(R.id.ll_up_layout)
    LinearLayout llUpLayout;


    @BindView(R.id.profile_balance_tip4)
    TextView profileBalanceTip4;
    @BindView(R.id.profile_balance_tip2)
    TextView profileBalanceTip2;
    @BindView(R.id.common_search_msg_tv_bottom)
    TextView commonSearchMsgTvBottom;

    @BindView(R.id.fgProfile_Head_iv)
    RelativeLayout fgProfileHeadIv;

    @BindView(R.id.profile_item_question_ll_point)
    TextView profileQuestionPoint;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    String alipay;
    String openid;
    String txopenid;
    String invitecode;
    String userHead;
    String userLevel;
    String userName;
    String withdrawalmoney;
    String withdrawalmoney_format;
    String userUnionid = "";
    String operator_info;
    private String recharge_text_wxpay;
    private String recharge_text_alipay;
    private String recharge_img;
    /**
     * Server switch read when the class entry is tapped; "0" blocks that entry with a toast, and
     * null or any other value lets it through.
     */
    private String isStart;
    /**
     * Server flag; "0" hides the red dot on the customer service entry and any other value shows
     * it, but only when disPlayData gets past its banner step.
     */
    private String isTips;
    /**
     * Login data read from ACache under "token" in onCreate. Refreshes take their token from it,
     * and disPlayData compares its level name with the server's; the field is not reassigned after
     * onCreate, even when disPlayData rewrites the cached copy.
     */
    UserLoginInfo userLoginInfo;
    /**
     * Index of the last tapped banner; stays -1 until the first tap.
     */
    private int clickBannePosition = -1;

    /**
     * Last successful profile response, assigned at the start of disPlayData; it is null before
     * the first load, so the guidance button can only show its dialogs after a refresh succeeds.
     */
    private ProfileBaseInfo profileBaseInfo;

    private Context mContext;
    private String mFrom;//来自什么标志
    ACache aCache;
    View rootview;


    /**
     * Passes the caller's tag in the arguments Bundle, so onCreate can read it back under "from"
     * after the fragment is recreated.
     */
    public static ProfileFragment newInstance(String from) {
        ProfileFragment fragmentHome = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragmentHome.setArguments(bundle);
        return fragmentHome;
    }

    private PictureClickPresenter pictureClickPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from"); //获取值
        }
        mContext = getActivity();

        // The registration lasts from onCreate until onDestroy, so onEvent can run at any point
        // between those two calls.
        EventBus.getDefault().register(this);

        aCache = ACache.get(mContext);
        // The result is null when nothing is cached under "token"; the refresh listener in
        // initView checks for that and sends no request.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        pictureClickPresenter = new PictureClickPresenter(this, getContext());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view uses its own layout params and is not
        // attached here.
        rootview = inflater.inflate(R.layout.fragment_profile, null);
        unbinder = ButterKnife.bind(this, rootview);

        // Underlines the level tip text; anti-aliasing keeps the underlined glyphs smooth.
        profileLevelTipTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        profileLevelTipTv.getPaint().setAntiAlias(true);

        // The host activity's Intent may carry an OperatorPopBean under "OperatorPop". The dialog
        // is shown each time the view is created, so it shows again whenever the view is rebuilt
        // while the extra is still on the Intent.
        Serializable oprPop = getActivity().getIntent().getSerializableExtra("OperatorPop");
        if (oprPop != null) {
            UserLoginInfo.DataEntity.OperatorPopBean operatorPopBean = (UserLoginInfo.DataEntity.OperatorPopBean) oprPop;
            DialogHelper.getInstance().showSystemMsgDialog(getActivity(), operatorPopBean);
        }


        return rootview;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view hierarchy is no longer referenced.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it the event bus would keep a reference
        // to the finished fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 主线程执行
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();


        if (TextUtils.isEmpty(message)) {
            return;
        }

        //清空未读
        if ("event_refresh_msg".equals(message)) {
            commonSearchMsgTv.setVisibility(View.GONE);
            commonSearchMsgTv.setText("");
        }
        //设置未读
        else if ("event_refresh_msg_num".equals(message)) {

            // The extra is expected to be a String count. The badge is made visible before
            // parsing, so non-numeric text only logs and leaves the previous badge text showing.
            // Example: "150" is shown as "99+", while "7" is shown as "7".
            String msgNum = (String) event.getExtra();

            commonSearchMsgTv.setVisibility(View.VISIBLE);
            try {
                int num = Integer.parseInt(msgNum);
                if (num > 99) {
                    commonSearchMsgTv.setText("99+");
                } else {
                    commonSearchMsgTv.setText(msgNum);
                }
            } catch (Exception e) {
                LogUtils.e("消息转");
            }


        } else if ("event_profile_refresh_head".equals(message)) {
            // autoRefresh fires the OnRefreshListener set in initView, which calls getProfileData
            // and then disPlayData, so the new avatar or nickname comes from the server.
            refreshLayout.autoRefresh();
        } else if ("event_profile_refresh_nickname".equals(message)) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Left empty; loading is driven from onResume through lazyFetchDataIfPrepared instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        // Returns the same layout that onCreateView inflates directly.
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        lazyFetchDataIfPrepared();
    }

    @Override
    public void lazyFetchDataIfPrepared() {
        super.lazyFetchDataIfPrepared();

        if (getUserVisibleHint()) {
            initView();
        }
    }

    /**
     * Single handler for every clickable view of the page. Most branches depend on userLevel, a
     * numeric string that disPlayData sets. Before the first successful load it is null, so
     * parseInt throws and the catch blocks turn those taps into a log line.
     */
    @OnClick({R.id.profile_key_update_rl, R.id.profile_level_tip_tv, R.id.profile_balance_num,
            R.id.profile_item_ketang_ll, R.id.profile_item_shouchang_ll, R.id.profile_item_dingdan_ll, R.id.profile_item_team_ll,
            R.id.profile_item_shouyi_ll, R.id.profile_item_invite_ll, R.id.profile_item_question_ll, R.id.profile_item_about_ll,
            R.id.profile_item_background, R.id.profile_item_message_iv, R.id.profile_item_setting_iv, R.id.profile_balance_withdrawal,
            R.id.profile_invitecode_copy_tv, R.id.profile_invitecode_more_tv, R.id.btn_guidance, R.id.profile_balance_tip, R.id.ll_up_layout, R.id.profile_balance_tip2,
            R.id.profile_balance_tip4, R.id.profile_item_business_cooperation, R.id.profile_item_msg_notice,
            R.id.profile_item_browsing_history, R.id.profile_item_common_problems})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // profileBaseInfo is null until a load succeeds; the resulting exception is caught and
            // only its stack trace is printed, so the tap does nothing.
            case R.id.btn_guidance:
                try {

                    List<ProfileBaseInfo.DataEntity.PopArrLevelBean.ButtonPopLevelBean> buttonPops
                            = profileBaseInfo.getData().getPopArrLevel().getButtonPopLevel();
                    DialogHelper.getInstance().showSystemMsgDialogArray(getActivity(), buttonPops);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_up_layout:
                // userLevel is the server string set in disPlayData and is null before the first
                // load; missing or non-numeric values do nothing. Level 1 opens the upgrade page,
                // 2 the member page, anything else the fans page.
                try {
                    if (Integer.parseInt(userLevel) == 1) {
                        intent = new Intent(mContext, VipUpgradeActivity.class);
                        mContext.startActivity(intent);

                    } else if (Integer.parseInt(userLevel) == 2) {
                        toWebView("https://h5.shop.example/rest/v130//member.html");

                    } else {
                        toWebView("https://h5.shop.example/rest/v130//fans.html");

                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }
                break;
            // Only levels above 1 open the balance screen; level 1, null or non-numeric values do
            // nothing. The two cases after this one use the same rule.
            case R.id.profile_balance_num:
                try {
                    if (userLevel != null && !TextUtils.isEmpty(userLevel)) {
                        if (Integer.parseInt(userLevel) > 1) {
                            intent = new Intent(mContext, BalanceActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }
                break;
            case R.id.profile_balance_tip4:
                try {
                    if (userLevel != null && !TextUtils.isEmpty(userLevel)) {
                        if (Integer.parseInt(userLevel) > 1) {
                            intent = new Intent(mContext, BalanceActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }
                break;
            case R.id.profile_balance_tip:
                try {
                    if (userLevel != null && !TextUtils.isEmpty(userLevel)) {
                        if (Integer.parseInt(userLevel) > 1) {
                            intent = new Intent(mContext, BalanceActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }
                break;
            // At level 1 this text asks what frozen funds are, so the tap opens the explanation
            // dialog; other levels ignore the tap.
            case R.id.profile_balance_tip2:
                try {
                    if (userLevel != null && !TextUtils.isEmpty(userLevel)) {
                        if (Integer.parseInt(userLevel) == 1) {
                            ProfileTipDialog.tipDialogFreezingFunds(mContext);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }
                break;
            // Level 1 users are sent to the upgrade page with the activation analytics event;
            // every other parsable level goes to withdrawal with its own event. A null level
            // throws before either branch and is only logged.
            case R.id.profile_balance_withdrawal:

                try {
                    if (Integer.parseInt(userLevel) == 1) {
                        intent = new Intent(mContext, VipUpgradeActivity.class);
                        mContext.startActivity(intent);
                        MobclickAgent.onEvent(mContext, "setting_activation");
                    } else {
                        withdrawal();
                        MobclickAgent.onEvent(mContext, "profile_withdrawal");
                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }
                break;
            // The copy and toast are skipped when no invite code is loaded yet, but the analytics
            // event is still recorded on every tap.
            case R.id.profile_invitecode_copy_tv:
                if (!StringUtils.isEmpty(invitecode)) {
                    ClipboardUtils.copyText(invitecode, mContext);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_copy_success));
                }
                MobclickAgent.onEvent(mContext, "profile_copy");
                break;
            case R.id.profile_invitecode_more_tv:
                toWebView("https://h5.shop.example/rest/v130//Invitation.html");
                MobclickAgent.onEvent(mContext, "profile_more");
                break;
            case R.id.profile_level_tip_tv:
                intent = new Intent(mContext, VipUpgradeActivity.class);
                mContext.startActivity(intent);

                MobclickAgent.onEvent(mContext, "setting_activation");
                break;
            case R.id.profile_item_ketang_ll:

                // This check comes before the level check, so when the switch is "0" even upgraded
                // users see the upgrading toast; return is safe here because nothing follows the
                // switch.
                if ("0".equals(isStart)) {
                    ToastUtils.toast("功能升级中");
                    return;
                }

                try {
                    // An empty level does nothing. Level 1 gets a toast asking to upgrade, and any
                    // other parsable level opens the assistant screen.
                    if (userLevel != null && !TextUtils.isEmpty(userLevel)) {
                        if (Integer.parseInt(userLevel) == 1) {
                            ToastUtils.toast("请先升级为超级会员");
                        } else {
                            intent = new Intent(mContext, SmartAssistantNewStateActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("个人中心");
                }

                break;
            case R.id.profile_item_shouchang_ll:
                intent = new Intent(mContext, NewStoreActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.profile_item_dingdan_ll:
                intent = new Intent(mContext, NewOrderDeatilNewActivity.class);
                mContext.startActivity(intent);
                MobclickAgent.onEvent(mContext, "profile_order");
                break;
            case R.id.profile_item_team_ll:
                toWebView("https://h5.shop.example/rest/v130//fans.html");
                MobclickAgent.onEvent(mContext, "profile_team");
                break;
            case R.id.profile_item_shouyi_ll:
                intent = new Intent(mContext, EarningsActivity.class);
                mContext.startActivity(intent);
                MobclickAgent.onEvent(mContext, "profile_earnings");
                break;
            case R.id.profile_item_invite_ll:
                startActivity(new Intent(mContext, InviteFriendsTheThirdActivity2.class));
                MobclickAgent.onEvent(mContext, "profile_invite");
                break;
            case R.id.profile_item_question_ll:
                mContext.startActivity(new Intent(mContext, CustomerServiceActivity.class));
                break;
            // Passes the avatar URL and display name stored by disPlayData; both are null if no
            // load has succeeded.
            case R.id.profile_item_about_ll:
                Bundle bundle = new Bundle();
                bundle.putString(StoreActivity.USER_HEAD, userHead);
                bundle.putString(StoreActivity.USER_NAME, userName);
                intent = new Intent(mContext, StoreActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
                MobclickAgent.onEvent(mContext, "profile_store");
                break;
            case R.id.profile_item_background:
                mContext.startActivity(new Intent(mContext, OperaterBackGroundActivity.class));
                break;
            case R.id.profile_item_setting_iv:
                MobclickAgent.onEvent(mContext, "profile_setting");
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.profile_item_message_iv:
                MobclickAgent.onEvent(mContext, "profile_msg");
                mContext.startActivity(new Intent(mContext, NewMessageActivity.class));
                break;
            case R.id.profile_key_update_rl:
                intent = new Intent(mContext, IdentityOperaterActivity.class);
                mContext.startActivity(intent);
                break;

            case R.id.profile_item_business_cooperation:
                toWebView("https://h5.shop.example/rest/v130//business.html");
                break;
            case R.id.profile_item_msg_notice:
                mContext.startActivity(new Intent(mContext, BrowseRecordActivity.class));
                break;
            case R.id.profile_item_browsing_history:
                toWebView("https://h5.shop.example/rest/v130//FAQ2.html");
                break;
            case R.id.profile_item_common_problems:
                toWebView("https://h5.shop.example/rest/v130//popular.html");
                break;
            default:
                break;
        }
    }

    /**
     * Checks the connection first; when offline it shows a toast and returns without sending
     * anything, so none of the listener callbacks run for that attempt.
     */
    public void getProfileData(String token) {
        //判断网络状态并返回
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        // The request is signed: the "key" parameter comes from BaseSignUtils.sign over the
        // "?token=" string and the same current_time value that is sent. If the token parameter
        // changes, the signed string must change with it.
        String url = "https://api.shop.example/rest/v130/dmluser/center.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        //默认的参数
        request.add("token", token);
        String current_time = System.currentTimeMillis() + "";
        //加密所需
        String param = "?token=" + token;

        //获取签名和固定参数
        request
                .add("current_time", current_time)
                .add("os", BaseSignUtils.OS)
                .add("version", !StringUtils.isEmpty(AppUtils.getAppVersionName()) ? AppUtils.getAppVersionName() : BaseSignUtils.VERSIONNAME)
                .add("deviceabout", !StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.deviceInfo() : BaseSignUtils.UUID)
                .add("key", BaseSignUtils.sign(mContext, param, current_time));

        // Queued with what = 0; this listener handles only this one request, so what is never
        // checked.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The view may already be unbound when the reply arrives, so the refresh header is
                // stopped only if the binding still exists.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                LogUtils.i(" " + response.get());
                try {

                    Gson gson = new Gson();
                    // Code 1 means success. Any other code goes to CheckReturnState with the
                    // server message, and the UI keeps its previous data.
                    ProfileBaseInfo profileBaseInfo = gson.fromJson(response.get(), ProfileBaseInfo.class);
                    if (profileBaseInfo.getCode() == 1) {

                        try {
                            // Exceptions from disPlayData are caught here, so a bad field leaves
                            // the page partly updated: every step before the failing line has
                            // already been applied.
                            disPlayData(profileBaseInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //状态处理
                        CheckReturnState.check(mContext, profileBaseInfo.getCode(), profileBaseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }

                try {
                    if (isAdded() && getActivity() != null) {
                        dismissProgressDialog();
                    }
                } catch (Exception e) {
                }
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }


            @Override
            public void onFinish(int what) {
                try {
                    if (isAdded() && getActivity() != null) {
                        dismissProgressDialog();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Applies a successful response in a fixed order: stores it, updates push tags, rewrites the
     * cached login, shows any popups, sets the badge, copies fields used by clicks, then fills the
     * views and banner. An exception at any step stops the rest, and the caller catches it.
     */
    public void disPlayData(ProfileBaseInfo dataInfo) {
        profileBaseInfo = dataInfo;

        // Push tags are set with the server level name on the first run, and a flag is then saved.
        // Afterwards they are reset only when the cached login level name differs from the
        // server's. Example: login "A" and server "B" resets both tags; "A" and "A" leaves them
        // unchanged.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_getui_tag", Context.MODE_PRIVATE);
        // 添加个推 极光 标签
        String getuiTag = sharedPreferences.getString(PROFILE_TAG, "");
        String oldLevelName = userLoginInfo.getData().getLevel_name();
        String newLevelName = dataInfo.getData().getUser_info().getLevel_name();

        if (TextUtils.isEmpty(getuiTag)) {
            //设置个推 极光 标签
            GeTuiTools.setTag(mContext, newLevelName);
            JpushUtil.resetJpushTags(mContext, newLevelName);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PROFILE_TAG, "1");
            editor.commit();

        } else if (oldLevelName != null && newLevelName != null
                && !oldLevelName.equals(newLevelName)) {
            //设置个推 极光 标签
            GeTuiTools.setTag(mContext, newLevelName);
            JpushUtil.resetJpushTags(mContext, newLevelName);

        }

        // Reads a second copy of the cached login, merges the token and user ID from the field
        // with the profile fields from the response, and writes it back. If the cache entry has
        // expired this copy is null, and the exception ends disPlayData.
        UserLoginInfo userLoginInfo1 = (UserLoginInfo) aCache.getAsObject("token");
        userLoginInfo1.getData().setToken(userLoginInfo.getData().getToken());
        userLoginInfo1.getData().setLevel(dataInfo.getData().getUser_info().getLevel());
        userLoginInfo1.getData().setMobile(dataInfo.getData().getUser_info().getMobile());
        userLoginInfo1.getData().setUserID(userLoginInfo.getData().getUserID());
        userLoginInfo1.getData().setInvitecode(dataInfo.getData().getUser_info().getInvitecode());
        userLoginInfo1.getData().setPicurl(dataInfo.getData().getUser_info().getPicurl());
        userLoginInfo1.getData().setUsername(dataInfo.getData().getUser_info().getUsername());
        userLoginInfo1.getData().setLevel_name(dataInfo.getData().getUser_info().getLevel_name());

        // ACache takes the lifetime in seconds, so 1296000 keeps the entry for 15 days from this
        // write (1296000 / 86400 = 15).
        aCache.put("token", userLoginInfo1, 1296000);
        try {
            // A non-empty popArr shows its popups on every successful load, including each
            // pull-to-refresh.
            if (dataInfo.getData().getPopArr() != null && dataInfo.getData().getPopArr().size() > 0) {
                DialogHelper.getInstance().showSystemMsgDialogArray(getActivity(),
                        dataInfo.getData().getPopArr());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //消息条数
        try {

            // A count of 0 hides the badge. Any other count is shown, capped at "99+", and posted
            // on the event bus for other subscribers. This fragment also receives that post and
            // sets the same text again. A non-numeric count is only logged.
            String msgNum = dataInfo.getData().getUnreadMessageNum();


            int num = Integer.parseInt(msgNum);
            if (num == 0) {
                commonSearchMsgTv.setVisibility(View.GONE);
            } else {
                commonSearchMsgTv.setVisibility(View.VISIBLE);
                if (num > 99) {
                    commonSearchMsgTv.setText("99+");
                } else {
                    commonSearchMsgTv.setText(msgNum);
                }

                EventBus.getDefault().post(new MessageEvent("event_refresh_msg_num", msgNum));
            }
        } catch (Exception e) {
            LogUtils.e("消息条数" + e.toString());
        }

        userHead = dataInfo.getData().getUser_info().getPicurl();
        userUnionid = dataInfo.getData().getUser_info().getUnionId();
        alipay = dataInfo.getData().getUser_info().getAlipay();
        openid = dataInfo.getData().getUser_info().getOpenid();
        txopenid = dataInfo.getData().getUser_info().getTx_openid();
        userLevel = dataInfo.getData().getUser_info().getLevel();
        withdrawalmoney = dataInfo.getData().getUser_info().getMoney();
        operator_info = dataInfo.getData().getOperator_info();
        //充值
        recharge_text_wxpay = dataInfo.getData().getRecharge_text_wxpay();
        recharge_text_alipay = dataInfo.getData().getRecharge_text_alipay();
        recharge_img = dataInfo.getData().getRecharge_img();
        // 获取是否关闭功能升级起提示
        isStart = dataInfo.getData().getIs_start();
        isTips = dataInfo.getData().getIsTips();

        // Loads the avatar as a round image with a border of width 2 in the head colour; a null
        // URL goes straight to the Glide helper.
        GlideUtil.getInstance().loadRoundHeadImage(getActivity(), profileHeadIv, userHead, 2, getActivity().getResources().getColor(R.color.home_head_white));

        String tempUserName = dataInfo.getData().getUser_info().getUsername();
        // An empty nickname is replaced with a default label, and that label is also what the
        // store screen receives.
        userName = TextUtils.isEmpty(tempUserName) ? "木有昵称" : tempUserName;
        profileNicknameTv.setText(userName);

        // The "more" link is shown only when the user has more than one invite code; a non-numeric
        // count throws and ends disPlayData at this point.
        if (Integer.parseInt(dataInfo.getData().getUser_info().getCode_num()) > 1) {
            profileInvitecodeMoreTv.setVisibility(View.VISIBLE);
        } else {
            profileInvitecodeMoreTv.setVisibility(View.GONE);
        }

        // This local variable hides the userLevel field. Levels 1 to 4 each set the balance
        // labels, badge image and data rows; any other number leaves those views as the previous
        // load set them.
        int userLevel = Integer.parseInt(dataInfo.getData().getUser_info().getLevel());

        if (userLevel == 1) {
            profileLevelTipTv.setVisibility(View.VISIBLE);

            profileBalanceTip.setText("冻结预估佣金");
            profileBalanceWithdrawal.setText("立即解冻");
            profileBalanceNum.setTextColor(getActivity().getResources().getColor(R.color.profile_freeze_money));
            profileBalanceNum.setTextSize(16);

            profileLevelIv.setBackgroundResource(R.drawable.user_level_0);
            profileThisDataLl1.setVisibility(View.GONE);
            profileThisDataLl2.setVisibility(View.GONE);

            profileBalanceTip3Iv.setVisibility(View.VISIBLE);
            profileBalanceTip4.setVisibility(View.GONE);
        } else if (userLevel == 2) {
            profileBalanceTip.setText("余额");
            profileLevelTipTv.setVisibility(View.INVISIBLE);
            profileLevelIv.setBackgroundResource(R.drawable.user_level_1);
            profileThisDataLl1.setVisibility(View.VISIBLE);
            profileThisDataLl2.setVisibility(View.VISIBLE);

            profileBalanceWithdrawal.setText("立即提现");
            profileBalanceTip3Iv.setVisibility(View.GONE);
            profileBalanceTip4.setVisibility(View.VISIBLE);
        } else if (userLevel == 3) {
            profileBalanceTip.setText("余额");
            profileLevelTipTv.setVisibility(View.INVISIBLE);
            profileLevelIv.setBackgroundResource(R.drawable.user_level_2);
            profileThisDataLl1.setVisibility(View.VISIBLE);
            profileThisDataLl2.setVisibility(View.VISIBLE);

            profileBalanceWithdrawal.setText("立即提现");
            profileBalanceTip3Iv.setVisibility(View.GONE);
            profileBalanceTip4.setVisibility(View.VISIBLE);
        } else if (userLevel == 4) {
            profileBalanceTip.setText("余额");
            profileLevelTipTv.setVisibility(View.INVISIBLE);
            profileLevelIv.setBackgroundResource(R.drawable.user_level_3);
            profileThisDataLl1.setVisibility(View.VISIBLE);
            profileThisDataLl2.setVisibility(View.VISIBLE);

            profileBalanceWithdrawal.setText("立即提现");
            profileBalanceTip3Iv.setVisibility(View.GONE);
            profileBalanceTip4.setVisibility(View.VISIBLE);
        }

        // The expiry notice is only ever made visible, never hidden, by this code; level 1 users
        // and an empty message skip it.
        if (userLevel != 1 && !TextUtils.isEmpty(dataInfo.getData().getPastdue_msg())) {
            profileKeyUpdateRl.setVisibility(View.VISIBLE);
            profileKeyTv.setText(dataInfo.getData().getPastdue_msg());
        }

        // 底部dialog
        try {
        // The bottom bar texts come from popArrLevel; if it is null, the exception is caught here
        // so the rest of the page still loads.
        tvUpRight.setText(dataInfo.getData().getPopArrLevel().getButton());
        tvUpLeft.setText(dataInfo.getData().getPopArrLevel().getTxt());
        btnGuidance.setText(dataInfo.getData().getPopArrLevel().getButtonPop());
        }catch (Exception e){
            e.printStackTrace();
        }

        profileTeamNumTv.setText("团队  " + dataInfo.getData().getCount_fans());

        invitecode = dataInfo.getData().getUser_info().getInvitecode();

        profileInvitecodeTv.setText("我的邀请码: " + invitecode);

        // Level 1 shows the frozen amount with a fixed question as the tip; other levels show the
        // spendable money with a server-supplied tip.
        if (userLevel == 1) {
            profileBalanceTip2.setText("什么是冻结金额？");
            profileBalanceNum.setText(getActivity().getResources().getString(R.string.all_money_symbol) + dataInfo.getData().getUser_info().getFrozenAmount());
        } else {
            profileBalanceTip2.setText(dataInfo.getData().getMsg());
            profileBalanceNum.setText(getActivity().getResources().getString(R.string.all_money_symbol) + dataInfo.getData().getUser_info().getMoney());
        }

        profileThisMonthForecastTv.setText(getActivity().getResources().getString(R.string.all_money_symbol) + dataInfo.getData().getUser_info().getEstimate_money());
        profileTodayEaringsTv.setText(getActivity().getResources().getString(R.string.all_money_symbol) + dataInfo.getData().getUser_info().getDay_estimate_money());
        profileLastMonthSettlement.setText(getActivity().getResources().getString(R.string.all_money_symbol) + dataInfo.getData().getUser_info().getBalance_money_l());
        profileLastMonthForecastTv.setText(getActivity().getResources().getString(R.string.all_money_symbol) + dataInfo.getData().getUser_info().getEstimate_money_l());


        List<String> list_thumb = new ArrayList<>();
        // A null banner list throws here and skips every step below, including the banner card,
        // question dot and level-up dialog.
        for (NewHomeBean.DataBean.BannerEntity entity : dataInfo.getData().getBanner_list()) {
            list_thumb.add(entity.getThumb());
        }
        // With no banners the card is hidden and the method returns early. The question dot and
        // level-up dialog below are therefore applied only when at least one banner exists.
        if (list_thumb.size() == 0) {
            card_banner.setVisibility(View.GONE);
            return;
        } else {
            //设置图片
            banner.setImages(list_thumb);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoaderByMiddleBanner());
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    clickBannePosition = position;

                    try {
                        // Reads the entry at the tapped index from this response's list, which
                        // matches the images passed to the banner. The fixed jump type flags are
                        // written into the entry before the presenter routes it.
                        NewHomeBean.DataBean.BannerEntity entity = dataInfo.getData().getBanner_list().get(position);

                        // 设置跳转参数
                        entity.getValue().setIntentType("1");
                        entity.getValue().setIntentApiType("1");
                        entity.getValue().setClassType("2");
                        entity.getValue().setIntentJdType("1");

                        pictureClickPresenter.onPictureClick(entity);
                    } catch (Exception e) {
                        LogUtils.e("跳转  " + e.toString());
                    }
                }
            });

            // 开始启动
            banner.start();
        }
        if ("0".equals(isTips)) {
            profileQuestionPoint.setVisibility(View.GONE);
        } else {
            profileQuestionPoint.setVisibility(View.VISIBLE);
        }
        // The level-up dialog appears only when the server sends "1" and the application-wide flag
        // is still true. The flag is cleared first, so later refreshes skip the dialog until
        // something sets the flag again.
        if ("1".equals(dataInfo.getData().getIs_levelup())) {

            if (!WcbApplication.getInstance().getProfileTaskFalg()) {
                return;
            }
            WcbApplication.getInstance().setProfileTaskFalg(false);
            ProfileTipDialog.tipDialogIdentityOperaterByDialog(mContext, "1",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class)
                                    .putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
                        }
                    });
        }
    }

    /**
     * Passes the stored payment account fields and recharge texts to the withdrawal screen. The
     * "user_withdrawal_openid" extra carries txopenid, not openid; all values are null if no load
     * has succeeded.
     */
    public void withdrawal() {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("user_withdrawal_alipay", alipay);
        bundle.putString("user_withdrawal_openid", txopenid);
        bundle.putString("recharge_text_alipay", recharge_text_alipay);
        bundle.putString("recharge_text_wxpay", recharge_text_wxpay);
        intent = new Intent(mContext, WithdrawalActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Every web entry opens in CookieWebviewActivity, with the target passed under its LOAD_URL
     * key.
     */
    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }

    /**
     * Replaces the refresh listener and starts a refresh on each call. Because onResume calls it
     * every time the page is visible, each return to this page triggers a network reload.
     */
    public void initView() {
        try {

            // Auto load-more is turned on here, but load-more itself is turned off just below, so
            // only pull-to-refresh stays active.
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Without cached login data there is no token, so the pull ends with no
                    // request and no call to finishRefresh.
                    if (ProfileFragment.this.userLoginInfo != null) {
                        String token = ProfileFragment.this.userLoginInfo.getData().getToken();
                        getProfileData(token);
                    }
                }
            });

            refreshLayout.setEnableLoadMore(false);
            refreshLayout.autoRefresh();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Banner autoplay runs only between onStart and onStop; the null check covers calls made
     * before the view is bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null){
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null){
            banner.stopAutoPlay();
        }
    }
}
