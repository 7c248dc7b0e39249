/*
 * Tries a one-tap login through the JVerification SDK first and keeps a login/registration
 * fragment as the fallback screen. onCreate reads any cached login, then either starts loginAuth
 * or shows the fragment right away. loginAuth styles the SDK page through setUIConfig and
 * getPortraitConfig, then routes the result code. A 6000 result sends the SDK's message to login,
 * which exchanges it with the server over Retrofit and RxJava. Success reaches goMain, which
 * caches the user, clears the activity stack and opens MainActivity. Every failure path reuses the
 * shared chooseLoginRegFragment field to reveal the fallback.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.logreg.fragment.ChooseLoginRegFragment;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChooseLoginRegActivity extends BaseTwoActivity
{


        /**
         * Opened in onCreate; goMain later wipes it and rewrites the login entries.
         */
        private ACache aCache;

        /**
         * Filled in onCreate from a cached UserLoginInfo; stays null when nothing is cached under
         * "token".
         */
        private String token;

        /**
         * Starts this screen from the caller's context with no extra data.
         */
        public static void goLogin(Context context) {
            Intent intent = new Intent(context, ChooseLoginRegActivity.class);
            context.startActivity(intent);
        }

        private ChooseLoginRegFragment chooseLoginRegFragment;
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_choose_login);
            aCache = ACache.get(this);
            // The cast relies on goMain being what stores a UserLoginInfo under "token"; a null
            // result skips the token read below.
            UserLoginInfo infoCache = (UserLoginInfo) aCache.getAsObject("token");
            if (infoCache != null) {
                token = infoCache.getData().getToken();
            }
            chooseLoginRegFragment = new ChooseLoginRegFragment();

            getSupportFragmentManager().beginTransaction();
            // The fragment is added hidden so the one-click auth page opens over an empty screen.
            // It is shown only if that auth cannot start here, ends with a code other than 6000
            // or 6002, or ends with 6000 while there is no network.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, chooseLoginRegFragment).hide(chooseLoginRegFragment).commit();
            if (JVerificationInterface.checkVerifyEnable(this)) { //当前网络环境是否能够可以发起认证
                loginAuth(false);//开始登录认证
            } else {
                getSupportFragmentManager().beginTransaction().show(chooseLoginRegFragment).commit();
            }
        }

        /**
         * The progress dialog stays up until the SDK reports a result; isFinish is only forwarded
         * to setUIConfig.
         */
        private void loginAuth(final boolean isFinish) {
            showProgressDialog();
            setUIConfig(isFinish);
            JVerificationInterface.loginAuth(this, true, new VerifyListener() {
                @Override
                public void onResult(final int code, final String msg, String operator) {
                    try {
                        dismissProgressDialog();
                        LogUtils.d("code:"+code, "content:"+msg, "operator:"+operator);
                        // 6002 closes this screen without ever showing the fragment, 6000 passes
                        // msg to login as the login token, and any other code reveals the
                        // fragment.
                        if (code == 6002) {

                            finish();
                        } else if(code == 6000){
                            login(msg);
                        }else {

                            getSupportFragmentManager().beginTransaction().show(chooseLoginRegFragment).commit();
                        }
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                }

            }, new AuthPageEventListener() {

                @Override
                public void onEvent(int cmd, String msg) {
                }
            });
        }

        /**
         * Without a connection it shows a toast and reveals the fragment instead of calling the
         * server. Otherwise the server call runs on the io scheduler and the reply is handled on
         * the main thread.
         */
        public void login(String loginToken) {

            if (!NetworkUtils.isConnected()) {
                ToastUtils.toast(getString(R.string.toast_network_isconnected));
                getSupportFragmentManager().beginTransaction().show(chooseLoginRegFragment).commit();
                return;
            }


            // The same map goes to setParamsCompleteGetAPI and to jverifyLogin.
            Map<String, String> params = new HashMap<>();

            params.put("loginToken", loginToken);
            RetrofitHelper.setParamsCompleteGetAPI(params)
                    .jverifyLogin(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<UserLoginInfo>(this) {
                        @Override
                        protected void next(UserLoginInfo userLoginInfo) {
                            try {
                                // Code 1 logs in. Code 10053, or a reply with an empty mobile,
                                // opens RegInviteCodeActivity with that mobile as "phone", which
                                // may be empty. For example, code 10053 with mobile "" opens
                                // registration with an empty phone. Other codes fall through
                                // silently, and a null getData() throws into the toast below.
                                if (userLoginInfo.getCode() == 1){
                                    goMain(userLoginInfo);
                                }else if(userLoginInfo.getCode() == 10053 || TextUtils.isEmpty(userLoginInfo.getData().getMobile())) {
                                    startActivity(new Intent(getApplicationContext(), RegInviteCodeActivity.class).putExtra("phone",userLoginInfo.getData().getMobile()));
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtils.toast("登陆失败，请使用其他方式登陆!");
                            }
                            // Runs after every branch, including the exception, so this screen
                            // closes once the server replies.
                            finish();

                        }
                    });
        }

        /**
         * clear() drops every cached entry before the new login is stored. The expiry of 1296000
         * seconds equals 15 days (1296000 / 86400), while "islogin" is stored with no expiry. All
         * activities are finished before MainActivity starts, and the user ID is then bound as the
         * push alias.
         */
        public void goMain(UserLoginInfo userLoginInfo)
        {
            aCache.clear();
            aCache.put("token",userLoginInfo,1296000);
            aCache.put("islogin","1");
            ToastUtils.showAnimSuccessToast(getApplication(),"登陆成功");
            ActivityUtils.finishAllActivities();
            startActivity(new Intent(this, MainActivity.class));

            DialogLoading.hideLoading(this);
            GeTuiTools.bindAlias(WcbApplication.getInstance(),userLoginInfo.getData().getUserID());
            finish();
        }

        /**
         * 设置授权界面样式
         */
        private void setUIConfig(boolean isDialog) {
            // loginAuth calls this before starting the SDK, so the auth page opens with this
            // style.
            JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isDialog));


        }


        /**
         * The inflated jverify_view supplies tv_1 and iv_2 as body views, and tv_2 is built in
         * code for the nav bar.
         */
        private JVerifyUIConfig getPortraitConfig(boolean isDialog) {
            JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
            View jVerifyView = View.inflate(this, R.layout.jverify_view, null);
            View iv2 = jVerifyView.findViewById(R.id.iv_2);
            TextView tv_1 = jVerifyView.findViewById(R.id.tv_1);
            tv_1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

            TextView tv_2 = new TextView(this);
            tv_2.setText("注册账号");
            tv_2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tv_2.setTextColor(0xff333333);
            // Padding values are converted from dp through dp2Pix, so they scale with screen
            // density.
            tv_2.setPadding(dp2Pix (this, 5), dp2Pix(this, 15), dp2Pix(this, 20), dp2Pix(this, 5));
            tv_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins tv_2 to the right edge of the nav bar.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tv_2.setLayoutParams(layoutParams);
            // Offsets, sizes and colours here are fixed values. The privacy text width uses
            // integer division before scaling: a 1080 px screen gives 1080 / 5 * 4 = 864 px, which
            // px2dp then converts.
            configBuilder.


                    setAuthBGImgPath("main_bg")
                    .setNavColor(0xffffffff)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("ic_close")
                    .setLogoWidth(190)
                    .setLogoHeight(150)
                    .setLogoHidden(false)
                    .setNumberColor(0Xff333333)
                    .setLogBtnImgPath("yijiandenglu")
                    .setLogBtnText("一键登录")
                    .setLogBtnTextSize(18)
                    .setLogBtnHeight(dp2Pix(this,18))
                    .setLogBtnWidth(dp2Pix(this,100))
                    .setAppPrivacyOne("《多米粒用户协议》", "https://h5.app.example/rest/v130//Agreement-privacy.html")
                    .setAppPrivacyTwo("《隐私协议》", "https://h5.app.example/rest/v130//Agreement.html")
                    .setAppPrivacyColor(0xff999999, 0xffe93426)
                    .setPrivacyTextSize(13)
                    .setUncheckedImgPath("privacy_selecte")
                    .setCheckedImgPath("privacy_no_selecte")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("login_logo")
                    .setNumFieldOffsetY(237)
                    .setSloganOffsetY(285)
                    .setLogBtnOffsetY(350)
                    .setNumberSize(28)
                    .setSloganTextSize(13)
                    .setPrivacyState(true)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(22)
                    .setPrivacyTextWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth()/5*4))
                    .addCustomView(tv_1, false, new JVerifyUIClickCallback() {
                        // Opens LoginByCodeActivity over the auth page.
                        @Override
                        public void onClicked(Context context, View v) {
                            startActivity(new Intent(getApplicationContext(), LoginByCodeActivity.class));
                        }
                    })
                    .addCustomView(iv2, false, new JVerifyUIClickCallback() {
                        // Delegates to the fragment's static wxLogin, so it works even while the
                        // fragment is hidden.
                        @Override
                        public void onClicked(Context context, View v) {
                            ChooseLoginRegFragment.wxLogin();
                        }
                    })
                    .addNavControlView(tv_2, new JVerifyUIClickCallback() {
                        // Opens RegInviteCodeActivity without a "phone" extra, unlike the path in
                        // login.
                        @Override
                        public void onClicked(Context context, View v) {
                            startActivity(new Intent(getApplicationContext(), RegInviteCodeActivity.class));
                        }
                    });

            return configBuilder.build();
        }

        /**
         * Adds 0.5 before truncating to round to the nearest pixel. At density 2.0, 18 dp gives
         * 36.5, which truncates to 36. If reading the density throws, the dp value is returned
         * unscaled.
         */
        private int dp2Pix(Context context, float dpValue) {
            try {
                final float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            } catch (Exception e) {
                return (int) dpValue;
            }
        }

    }
