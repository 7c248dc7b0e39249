/*
 * Shows how far the logged-in user is toward two upgrade targets, a fan count and a money amount,
 * and offers four image buttons that open other screens. onCreate binds the views, reads the
 * cached login object stored under the key "token" and, only when one is found, passes its token
 * to getVipUpgradeProgress. That method posts a signed request through the shared CallServer
 * queue. A reply with code 1 goes to disPlayData, and any other code goes to CheckReturnState.
 * disPlayData fills the texts, the two progress bars and a floating label for each target, all
 * from strings in the reply's data.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.VipUpgradeProgressInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.profile.BuildGroupActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;

/**
 * 激活方式
 */
public class VipUpgradeActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @BindView(R.id.activity_vip_upgrade_way_fans)
    ImageView activityVipUpgradeWayFans;
    @BindView(R.id.activity_vip_upgrade_way_fans_tv1)
    TextView activityVipUpgradeWayFansTv1;
    @BindView(R.id.activity_vip_upgrade_way_fans_tv2)
    TextView activityVipUpgradeWayFansTv2;
    @BindView(R.id.activity_vip_upgrade_way_ll_fans)
    LinearLayout activityVipUpgradeWayLlFans;
    //粉丝进度条
    @BindView(R.id.aty_vip_upgrade_fans_progressBar)
    ProgressBar atyVipUpgradeFansProgressBar;
    @BindView(R.id.aty_vip_upgrade_fans_progresstv_left)
    TextView atyVipUpgradeFansProgresstvLeft;
    @BindView(R.id.aty_vip_upgrade_fans_progresstv_right)
    TextView atyVipUpgradeFansProgresstvRight;

    @BindView(R.id.activity_vip_upgrade_way_general)
    ImageView activityVipUpgradeWayGeneral;
    @BindView(R.id.activity_vip_upgrade_way_general_tv1)
    TextView activityVipUpgradeWayGeneralTv1;
    @BindView(R.id.activity_vip_upgrade_way_general_tv2)
    TextView activityVipUpgradeWayGeneralTv2;
    @BindView(R.id.activity_vip_upgrade_way_ll)
    LinearLayout activityVipUpgradeWayLl;
    //gmv进度条
    @BindView(R.id.aty_vip_upgrade_progressBar)
    ProgressBar atyVipUpgradeProgressBar;
    @BindView(R.id.aty_vip_upgrade_progresstv_left)
    TextView atyVipUpgradeProgresstvLeft;
    @BindView(R.id.aty_vip_upgrade_progresstv_right)
    TextView atyVipUpgradeProgresstvRight;

    @BindView(R.id.activity_vip_upgrade_way_thezone)
    ImageView activityVipUpgradeWayThezone;
    @BindView(R.id.activity_vip_upgrade_way_build_group)
    ImageView activityVipUpgradeWayBuildGroup;

    /**
     * Set to this activity in onCreate and used to start screens, inflate labels and load images.
     * aCache and userLoginInfo are also filled in onCreate.
     */
    Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_upgrade);
        // Binding must follow setContentView because the bound fields are looked up in the layout
        // just set. The title text on the next line needs commonTitleTvCenter to be bound already.
        ButterKnife.bind(this);
        this.mContext = this;
        commonTitleTvCenter.setText("激活方式");
        aCache = ACache.get(this.mContext);
        // When no login object is cached, no request is sent and the screen keeps its layout
        // defaults.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            getVipUpgradeProgress(userLoginInfo.getData().getToken());
        }
    }

    @OnClick({R.id.common_title_ll_back})
    public void onBack() {
        finish();
    }

    @OnClick({R.id.activity_vip_upgrade_way_build_group})
    public void onBuildGroup() {
        mContext.startActivity(new Intent(mContext, BuildGroupActivity.class));
    }

    @OnClick({R.id.activity_vip_upgrade_way_thezone})
    public void theZone() {
        mContext.startActivity(new Intent(mContext, VipUpgradeTheZoneActivity.class));
    }

    @OnClick({R.id.activity_vip_upgrade_way_fans})
    public void goFans() {
        mContext.startActivity(new Intent(mContext, InviteFriendsTheThirdActivity2.class));
    }

    @OnClick({R.id.activity_vip_upgrade_way_general})
    public void goGmv() {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * 获取升级进度
     *
     * @param token
     */
    public void getVipUpgradeProgress(String token) {
        // With no connection a toast is shown and nothing is sent, so the views keep their layout
        // values.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.shop.example/rest/v130/dmluser/upgradeProgress.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("token", token);
        //接口签名
        String current_time = String.valueOf(System.currentTimeMillis());
        // The key is computed from this token query string together with the same current_time
        // value sent as a field, so both come from one timestamp.
        String str = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app version name is empty. The next
        // field falls back to BaseSignUtils.UUID in the same way when deviceInfo() is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext,str, current_time));

        // Queued with what = 0. The callbacks below receive that value but never read it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                // A JSON parse failure, or a null object from Gson, is logged and swallowed,
                // leaving the screen unchanged.
                try {
                    VipUpgradeProgressInfo vipUpgradeProgressInfo = new Gson().fromJson(response.get(), VipUpgradeProgressInfo.class);
                    int code = vipUpgradeProgressInfo.getCode();
                    // Only code 1 counts as success. Any other code is passed with its message to
                    // CheckReturnState.check.
                    if (code == 1) {
                        disPlayData(vipUpgradeProgressInfo);
                    } else {
                        CheckReturnState.check(mContext, code, vipUpgradeProgressInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                // Only the generic failure toast is shown; no data is displayed.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Expects the fan and money fields of the reply to be numeric strings. If parsing fails,
     * control jumps to the catch, so every later step is skipped, including the whole money
     * section when the fan figures fail.
     */
    private void disPlayData(VipUpgradeProgressInfo vipUpgradeProgressInfo) {
        try {
            GlideUtil.getInstance().loadUserBannerImage(mContext, activityVipUpgradeWayGeneral, vipUpgradeProgressInfo.getData().getMoney_img(), 0);
            GlideUtil.getInstance().loadUserBannerImage(mContext.getApplicationContext(), activityVipUpgradeWayFans, vipUpgradeProgressInfo.getData().getUser_img(), 0);

            String userFansCount = vipUpgradeProgressInfo.getData().getUserFansNum();
            String fansCount = vipUpgradeProgressInfo.getData().getUpgradeFansNum();
            float userFans = Float.parseFloat(userFansCount);
            float fans = Float.parseFloat(fansCount);

            // Remaining fans is the target minus the current count. For example, a target of 100
            // and a current count of 37 give "63人", while a count at or above the target shows
            // "0人". The long pattern prints whole numbers with no decimal point.
            double d = fans - userFans;
            if (d > 0) {
                DecimalFormat df = new DecimalFormat("###################.###########");
                String format = df.format(d);
                activityVipUpgradeWayFansTv2.setText(format + "人");
            } else {
                activityVipUpgradeWayFansTv2.setText("0人");
            }

            activityVipUpgradeWayFansTv1.setText(userFansCount + "人");
            atyVipUpgradeFansProgresstvRight.setText(fansCount + "人");
            // ProgressBar takes ints, so both values are rounded; a count of 37.6 against 100
            // becomes 38 of 100.
            atyVipUpgradeFansProgressBar.setMax(Math.round(fans));
            atyVipUpgradeFansProgressBar.setProgress(Math.round(userFans));

            // Inflated with no parent, so its size comes only from lp1 set below.
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.vip_upgrade_top_content_view_fans, null, false);

            // 标签左边距随当前进度移动
            float fansRatio = fans > 0 ? Math.min(1f, userFans / fans) : 1f;
            // The track is the screen width minus 24dp and 55dp. It is scaled by the ratio, which
            // is capped at 1 and set to 1 when the target is 0 or less, then divided by density to
            // get dp for dp2px. For example, a 1080px screen at density 3 has a 843px track, and a
            // ratio of 0.5 gives 140.5dp, about a 422px left margin.
            float oPointMdpi = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24) - ConvertUtils.dp2px(55)) * fansRatio / ScreenUtils.getScreenDensity();
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    ConvertUtils.dp2px(25));
            lp1.setMargins(ConvertUtils.dp2px(oPointMdpi), ConvertUtils.dp2px(0), ConvertUtils.dp2px(0), 0);

            TextView isb_progress_test = view1.findViewById(R.id.isb_progress_test);
            LinearLayout viewBg = view1.findViewById(R.id.vip_upgrade_top_content_view_bg);
            isb_progress_test.setText(userFansCount + "人");

            // The left background is used at zero fans and the right one when the count equals the
            // target exactly. Every other case, including a count above the target, gets the
            // center one.
            if (userFans == 0) {
                viewBg.setBackgroundResource(R.drawable.vip_upgrade_progress_left_fans);
            } else {
                if (userFans == fans) {
                    viewBg.setBackgroundResource(R.drawable.vip_upgrade_progress_right_fans);
                } else {
                    viewBg.setBackgroundResource(R.drawable.vip_upgrade_progress_center_fans);
                }
            }
            view1.setLayoutParams(lp1);
            // lp1 is passed again here so the left margin holds inside the container.
            activityVipUpgradeWayLlFans.addView(view1, lp1);

            String userMoneys = vipUpgradeProgressInfo.getData().getUserMoney();
            String moneys = vipUpgradeProgressInfo.getData().getUpgradeMoney();
            float userMoney = Float.parseFloat(userMoneys);
            float money = Float.parseFloat(moneys);
            // The ".00" pattern always prints two fraction digits, so a remainder of 12.5 prints
            // "12.50".
            DecimalFormat format = new DecimalFormat(".00");

            double remainingMoney = money - userMoney;
            if (remainingMoney > 0) {
                String test = format.format(remainingMoney);
                activityVipUpgradeWayGeneralTv2.setText("￥" + test);
            } else {
                activityVipUpgradeWayGeneralTv2.setText("￥" + "0.00");
            }

            activityVipUpgradeWayGeneralTv1.setText("￥" + userMoneys);
            // Unlike the fans side, the target money is shown without the yen sign.
            atyVipUpgradeProgresstvRight.setText(moneys);
            // Rounded the same way as the fan bar, so 59.5 of 100.4 becomes 60 of 100.
            atyVipUpgradeProgressBar.setMax(Math.round(money));
            atyVipUpgradeProgressBar.setProgress(Math.round(userMoney));

            View view = LayoutInflater.from(mContext).inflate(R.layout.vip_upgrade_top_content_view, null, false);

            // Uses the same track-width formula as the fans label, with userMoney / money taken as
            // the ratio directly. For example, 30 of 60 places the label halfway along the track.
            float oPoint = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24) - ConvertUtils.dp2px(55)) * (userMoney / money) / ScreenUtils.getScreenDensity();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    ConvertUtils.dp2px(25));
            lp.setMargins(ConvertUtils.dp2px(oPoint), ConvertUtils.dp2px(0), ConvertUtils.dp2px(0), 0);

            TextView isb_progress_test1 = view.findViewById(R.id.isb_progress_test);
            LinearLayout viewBg1 = view.findViewById(R.id.vip_upgrade_top_content_view_bg);
            isb_progress_test1.setText("￥" + userMoneys);

            // Uses the same three-way background choice as the fans label, but with the money
            // drawables.
            if (userMoney == 0) {
                viewBg1.setBackgroundResource(R.drawable.vip_upgrade_progress_left);
            } else {
                if (userMoney == money) {
                    viewBg1.setBackgroundResource(R.drawable.vip_upgrade_progress_right);
                } else {
                    viewBg1.setBackgroundResource(R.drawable.vip_upgrade_progress_center);
                }
            }
            view.setLayoutParams(lp);
            activityVipUpgradeWayLl.addView(view, lp);
        } catch (Exception e) {
            // Any failure while parsing or laying out is logged under a fixed tag. Views already
            // set keep their values, and nothing is retried.
            LogUtils.e("激活");
        }
    }
}
