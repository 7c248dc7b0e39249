/*
 * Runs the account settings screen. On creation it reads the cached login, asks the server for the
 * user's settings, and fills in the head image, the two binding labels, the operator rows and the
 * order privacy switch. Taps either open other screens or start a flow here: binding or unbinding
 * WeChat, uploading a head picture, checking for a new version, then downloading and installing
 * it, and logging out. Every server call adds a millisecond timestamp, os, version and device
 * fields, and a key signed over its business parameters. Binding results from other screens arrive
 * as EventBus messages.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.MySettingInfo;
import com.evvivo.wcbjdcoupon.bean.SettingAlipayInfo;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.VersionUpgradeInfo;
import com.evvivo.wcbjdcoupon.bean.WxAuthInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.Download;
import com.evvivo.wcbjdcoupon.jpush.JpushUtil;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.ForgetPwdActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideClearCache;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.InstallRationale;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideEngine;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    /**
     * ButterKnife fills all of these bound views during bind() in onCreate. They are null before
     * that call, so no code that runs earlier may touch them.
     */
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_setting_head_iv)
    CircleImageView profileSettingHeadIv;
    @BindView(R.id.profile_home_setting_rl_clear_cache_tv)
    TextView profileCacheTv;
    @BindView(R.id.profile_home_setting_rl_check_tv_versionname)
    TextView profileVersionName;
    @BindView(R.id.profile_home_setting_tv_alipay)
    TextView profileHomeSettingTvAlipay;
    @BindView(R.id.profile_home_setting_tv_weixin)
    TextView profileHomeSettingTvWeixin;
    @BindView(R.id.profile_home_setting_rl_operater)
    View profileHomeSettingRlOperater;
    @BindView(R.id.profile_home_setting_rl_operater_background)
    RelativeLayout profileHomeSettingRlOperaterBackground;
    @BindView(R.id.profile_home_setting_rl_operater_line18)
    View profileHomeSettingRlOperaterLine18;
    @BindView(R.id.profile_home_setting_rl_msg_push_SwitchButton)
    SwitchButton profileHomeSettingRlMsgPushSwitchButton;
    @BindView(R.id.profile_home_setting_rl_privacy_SwitchButton)
    SwitchButton profileHomeSettingRlPrivacyhSwitchButton;

    private Context mContext;
    public static String SETTTING_OPERATOR_INFO = "setting_operator_info";
    /**
     * token and userId come from the cached login in onCreate. folder and filename are set by
     * checkDownloadState and read back in the download listener's onFinish to rebuild the APK
     * path. They must therefore keep their values while a download is running. apkPath and
     * instalType are only filled once a download finishes.
     */
    String token, instalType, apkPath, filename, folder, userId;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Binding flags taken from the settings response, where 1 means bound. Both start at 0 until
     * getSettingData succeeds. The event handler and the unbind response then update them locally,
     * so later taps choose the right flow without fetching the settings again.
     */
    int isBindAliPay, isBindWx;
    /**
     * Filled from the settings response together with the binding flags; it starts as an empty
     * string when no response has arrived.
     */
    String userUnionid = "";
    Activity activity;
    ProgressBar mProgressBar;
    MaterialDialog materialDialog;
    /**
     * Strings from the settings response. operator_info and isfirm decide the operator rows and
     * what tapping them does. order_private is the last privacy value the server confirmed, "0"
     * for off or "1" for on; the switch listener and settingOrderPrivate always compare against
     * it.
     */
    String operator_info, isfirm, order_private;
    /**
     * Key inside the "user_msg_push" preferences. "1" records that the user turned push on, "2"
     * that they turned it off, and a missing value means the user has never chosen.
     */
    public static String SETTING_MSG_PUSH = "setting_msg_push";
    /**
     * Stays true until disPlayData has set the privacy switch from server data. While it is true
     * the switch listener returns at once, so setting the switch for display never sends a change
     * to the server.
     */
    boolean isFirstShowPrivateSwitchButton = true;

    /**
     * Order matters here. ButterKnife must bind before any view is used, and the EventBus
     * registration is paired with the unregister in onDestroy. Without a cached login the settings
     * request is skipped and the expired-token dialog is shown, but initView still runs so the
     * push switch and cache size appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        commonTitleTvCenter.setText("设置");
        aCache = ACache.get(mContext);
        // The login object is cached under the key "token". Its data supplies the token for every
        // request and the userId used later to unbind the push alias at logout.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            userId = userLoginInfo.getData().getUserID();
            getSettingData(token);
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
        profileVersionName.setText(AppUtils.getAppVersionName());
        initView();
    }

    /**
     * Sets up the push and privacy switches and the cache size label. None of this waits for the
     * server, so it runs even when no login is cached.
     */
    public void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_msg_push", Context.MODE_PRIVATE);
        String msgPushValue = sharedPreferences.getString(SETTING_MSG_PUSH, "");
        // Worked case: a fresh install has no stored value, so the switch mirrors whether the push
        // SDK reports push as on. Once the user flips the switch, "1" or "2" is stored, and that
        // value wins over the SDK state on later visits.
        if ("".equals(msgPushValue)) {
            if (PushManager.getInstance().isPushTurnedOn(mContext)) {
                profileHomeSettingRlMsgPushSwitchButton.setChecked(true);
            } else {
                profileHomeSettingRlMsgPushSwitchButton.setChecked(false);
            }
        } else if ("1".equals(msgPushValue)) {
            profileHomeSettingRlMsgPushSwitchButton.setChecked(true);
        } else if ("2".equals(msgPushValue)) {
            profileHomeSettingRlMsgPushSwitchButton.setChecked(false);
        }
        profileHomeSettingRlMsgPushSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The push SDK is switched first and the choice is then persisted. commit writes
                // synchronously, so the stored value is on disk before the listener returns and
                // initView reads it back on the next visit.
                if (isChecked) {
                    PushManager.getInstance().turnOnPush(mContext);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(SETTING_MSG_PUSH, "1");
                    editor.commit();
                } else {
                    PushManager.getInstance().turnOffPush(mContext);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(SETTING_MSG_PUSH, "2");
                    editor.commit();
                }
            }
        });
        profileHomeSettingRlPrivacyhSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isFirstShowPrivateSwitchButton) {
                    return;
                }
                // A request is sent only when the switch moves away from the confirmed value.
                // Example: with order_private "0", checking the switch sends "1", while unchecking
                // it sends nothing. This is also why settingOrderPrivate can set the switch back
                // to the confirmed value without starting another request.
                if (isChecked && "0".equals(order_private)) {
                    settingOrderPrivate(token, "1");
                } else if (!isChecked && "1".equals(order_private)) {
                    settingOrderPrivate(token, "0");
                }
            }
        });
        // The size is taken from the parent of Glide's photo cache folder, so it counts every file
        // under that directory, not only cached images. GlideClearCache sums the bytes and turns
        // the total into a readable unit for the label.
        File file = Glide.getPhotoCacheDir(this).getParentFile();
        String dataSize = GlideClearCache.byteConversionGBMBKB(GlideClearCache.getDirSize(file));
        profileCacheTv.setText(dataSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it EventBus would keep a reference to the
        // destroyed activity and keep delivering messages to its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the views can be updated directly. A
     * message with empty text is ignored, and any text other than the two below has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if ("event_bug_wx_bind".equals(msg)) {
            // For this event the extra is the path of the downloaded WeChat head image. It marks
            // WeChat as bound locally before the nickname sync starts.
            String picPath = (String) messageEvent.getExtra();
            isBindWx = 1;
            profileHomeSettingTvWeixin.setText(mContext.getResources().getString(R.string.setting_default_tip3));
            if (userLoginInfo != null) {
                // The WeChat user data is read from the cache under "wx_bean". Its nickname is
                // sent first, and updateNickName then uploads picPath as the new head image unless
                // the path is empty.
                WxAuthInfo wxAuthInfo = (WxAuthInfo) aCache.getAsObject("wx_bean");
                updateNickName(userLoginInfo, wxAuthInfo.getWxUserInfo().getNickname(), picPath);
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }
        } else if ("event_bug_alipay_bind".equals(msg)) {
            isBindAliPay = 1;
            profileHomeSettingTvAlipay.setText(mContext.getResources().getString(R.string.setting_default_tip3));
            // For an Alipay binding this screen only changes its flag and label. The
            // "event_profile_refresh_head" message asks other subscribers to refresh the profile.
            EventBus.getDefault().post(new MessageEvent("event_profile_refresh_head", ""));
        }
    }

    @OnClick({R.id.common_title_ll_back, R.id.profile_home_setting_rl_updatepwd, R.id.profile_home_setting_rl_message,
            R.id.profile_home_setting_rl_clear_cache, R.id.profile_home_setting_rl_mobile, R.id.profile_home_setting_rl_operater,
            R.id.profile_home_setting_rl_nickname, R.id.profile_home_setting_rl_alipay, R.id.profile_home_setting_rl_weixin,
            R.id.profile_home_setting_agreement1, R.id.profile_home_setting_rl_privacy, R.id.profile_home_setting_rl_loginout,
            R.id.profile_home_setting_rl_feedback, R.id.profile_home_setting_agreement2, R.id.profile_home_setting_rl_about,
            R.id.profile_setting_head_iv, R.id.profile_home_setting_rl_check, R.id.profile_home_setting_rl_operater_background})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.profile_home_setting_rl_updatepwd:
                // Opens the password screen in the mode that "pwd_type" "2" selects, prefilled
                // with the cached mobile number, or with an empty string when none is stored.
                String userMobile = userLoginInfo.getData().getMobile();
                Bundle login_name_pwd = new Bundle();
                login_name_pwd.putString("pwd_mobile", TextUtils.isEmpty(userMobile) ? "" : userMobile);
                login_name_pwd.putString("pwd_type", "2");
                Intent toForgetPwdActivityIntent = new Intent(mContext, ForgetPwdActivity.class);
                toForgetPwdActivityIntent.putExtras(login_name_pwd);
                startActivity(toForgetPwdActivityIntent);
                MobclickAgent.onEvent(mContext, "setting_pwd");
                break;
            case R.id.profile_home_setting_rl_mobile:
                mContext.startActivity(new Intent(mContext, UpdateMobileActivity.class));
                MobclickAgent.onEvent(mContext, "setting_phone");
                break;
            case R.id.profile_home_setting_rl_clear_cache:
                // Glide requires its disk cache to be cleared off the main thread, so the clear
                // runs on a new thread. The toast and the emptied size label appear at once,
                // before that thread has finished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                    }
                }).start();
                ToastUtils.toast("清除成功");
                profileCacheTv.setText("");
                break;
            case R.id.profile_home_setting_rl_message:
                mContext.startActivity(new Intent(mContext, NewMessageActivity.class));
                MobclickAgent.onEvent(mContext, "setting_msg");
                break;
            case R.id.profile_home_setting_rl_alipay:
                // With a bound account, getAliPayData fetches the saved account first so the
                // Alipay screen opens with it. An unbound account opens the screen at once as type
                // 1, with an empty account and name.
                if (isBindAliPay == 1) {
                    getAliPayData(userLoginInfo.getData().getToken());
                } else {
                    Bundle alipayBundle = new Bundle();
                    alipayBundle.putInt("alipay_type", 1);
                    alipayBundle.putString("alipay_account", "");
                    alipayBundle.putString("alipay_name", "");
                    Intent alipayIntent = new Intent(mContext, AlipayActivity.class);
                    alipayIntent.putExtras(alipayBundle);
                    startActivity(alipayIntent);
                }
                MobclickAgent.onEvent(mContext, "setting_alipay");
                break;
            case R.id.profile_home_setting_rl_weixin:
                // With no binding, the WeChat app must be installed before the login request is
                // sent; the early return then also skips the analytics event. With a binding, the
                // user is asked to confirm the unbinding. Any other flag value only records the
                // analytics event.
                if (isBindWx == 0) {
                    if (!isWeChatAppInstalled(this)) {
                        ToastUtils.toast(getResources().getString(R.string.errcode_uninstall));
                        return;
                    }
                    wxLogin();
                } else if (isBindWx == 1) {
                    unBindWx();
                }
                MobclickAgent.onEvent(mContext, "setting_wx");
                break;
            case R.id.profile_home_setting_rl_nickname:
                mContext.startActivity(new Intent(mContext, UpdateNicknameActivity.class));
                MobclickAgent.onEvent(mContext, "setting_update_nickname");
                break;
            case R.id.profile_home_setting_rl_operater:
                // The operator edit screen opens only when isfirm is "0" or "1"; a null or any
                // other value opens nothing, though the analytics event is still recorded.
                if ("1".equals(isfirm)) {
                    startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class)
                            .putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 2));
                } else if ("0".equals(isfirm)) {
                    startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class)
                            .putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 2));
                }
                MobclickAgent.onEvent(mContext, "setting_operater");
                break;
            case R.id.profile_home_setting_rl_operater_background:
                mContext.startActivity(new Intent(mContext, OperaterBackGroundActivity.class));
                break;
            // Tapping the privacy row itself does nothing. The privacy setting changes only
            // through the switch listener set up in initView.
            case R.id.profile_home_setting_rl_privacy:
                break;
            case R.id.profile_home_setting_agreement1:
                // The privacy agreement and, below, the user agreement both open in the in-app web
                // view, which takes the page address from the LOAD_URL extra.
                Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                intent.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.shop.example/rest/v130//Agreement-privacy.html");
                mContext.startActivity(intent);
                break;
            case R.id.profile_home_setting_agreement2:
                Intent intent2 = new Intent(WcbApplication.getContext(), CookieWebviewActivity.class);
                intent2.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.shop.example/rest/v130//Agreement.html");
                mContext.startActivity(intent2);
                break;
            case R.id.profile_home_setting_rl_feedback:
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.profile_home_setting_rl_about:
                // The about page is opened in whatever app handles an implicit ACTION_VIEW intent,
                // not in the in-app web view.
                Uri uri = Uri.parse("http://www.shop.example/");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent1);
                MobclickAgent.onEvent(mContext, "profile_about");
                break;
            case R.id.profile_setting_head_iv:
                uploadHeadAboutPermission();
                MobclickAgent.onEvent(mContext, "setting_update_head");
                break;
            case R.id.profile_home_setting_rl_check:
                // The installed version code is sent as a string, and the server's response
                // decides whether an upgrade dialog appears.
                getVersion(String.valueOf(AppUtils.getAppVersionCode()));
                break;
            case R.id.profile_home_setting_rl_loginout:
                MobclickAgent.onEvent(mContext, "setting_logout");
                //清空个推标签
                GeTuiTools.setTag(mContext, "");
                logOut();
                break;
        }
    }

    /**
     * Asks the server to drop the WeChat binding; it is called from the unbind confirmation. On
     * code 1 it resets isBindWx to 0 and the label, so the next tap on the row starts a new WeChat
     * login. Other codes go to CheckReturnState, and unparsable responses are only logged.
     */
    public void setCleanOpenID(String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/cleanOpenId.do", RequestMethod.POST);
        request.add("token", token);
        // The timestamp is sent as a field and is also passed to sign, together with signSource,
        // the business parameters written as a query string. For example, token "abc" gives
        // "?token=abc". os, version and deviceabout fall back to BaseSignUtils constants when the
        // live values are empty.
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
        // onStart shows the progress dialog and onFinish hides it. onFailed also hides it and
        // shows the generic failure toast.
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
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("解绑成功");
                        isBindWx = 0;
                        profileHomeSettingTvWeixin.setText(mContext.getResources().getString(R.string.setting_default_tip2));
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the settings once for each creation of the screen. On code 1 it stores the flags and
     * strings that the click handlers and the privacy switch rely on, and only then calls
     * disPlayData, which reads operator_info and order_private from these fields.
     */
    public void getSettingData(String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/userSetting.do", RequestMethod.POST);
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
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
                    MySettingInfo baseInfo = gson.fromJson(response.get(), MySettingInfo.class);
                    if (baseInfo.getCode() == 1) {
                        isBindAliPay = baseInfo.getData().getAlipay();
                        userUnionid = baseInfo.getData().getUnionId();
                        isBindWx = baseInfo.getData().getWx();
                        operator_info = baseInfo.getData().getOperator_info();
                        isfirm = baseInfo.getData().getIsfirm();
                        order_private = baseInfo.getData().getOrder_private();
                        disPlayData(baseInfo);
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the privacy value the switch listener asks for, "1" to turn it on or "0" to turn it
     * off. The on-screen switch is always brought back in line with whatever the server has
     * confirmed.
     */
    public void settingOrderPrivate(String token, String type) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/orderPrivate.do", RequestMethod.POST);
        request.add("token", token);
        request.add("type", type);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Both parameters are signed in the order they are sent. For example, token "abc" with
        // type "1" gives "?token=abc&type=1".
        String signSource = "?token=" + token + "&type=" + type;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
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
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    // Only a code-1 response moves order_private to the requested value. A refused
                    // change keeps the old value, and the switch is set back to it before the
                    // error is handled.
                    if (baseInfo.getCode() == 1) {
                        order_private = type;
                    } else {
                        if ("0".equals(order_private)) {
                            profileHomeSettingRlPrivacyhSwitchButton.setChecked(false);
                        } else if ("1".equals(order_private)) {
                            profileHomeSettingRlPrivacyhSwitchButton.setChecked(true);
                        }
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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

            // onFinish also follows onFailed and responses that cannot be parsed. A lost
            // connection therefore resets the switch too, and, as in initView, that reset sends no
            // new request.
            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
                // The switch always ends on the last value the server confirmed.
                if ("0".equals(order_private)) {
                    profileHomeSettingRlPrivacyhSwitchButton.setChecked(false);
                } else if ("1".equals(order_private)) {
                    profileHomeSettingRlPrivacyhSwitchButton.setChecked(true);
                }
            }
        });
    }

    /**
     * Renders one settings response. The head image is loaded with a border of 2 in the
     * profile_setting_head_round color. Each binding label shows tip3 when its value is 1 and tip2
     * for any other value.
     */
    private void disPlayData(MySettingInfo baseInfo) {
        GlideUtil.getInstance().loadRoundHeadImage(mContext, profileSettingHeadIv, baseInfo.getData().getPicurl(), 2,
                mContext.getResources().getColor(R.color.profile_setting_head_round));
        if (baseInfo.getData().getAlipay() == 1) {
            profileHomeSettingTvAlipay.setText(mContext.getResources().getString(R.string.setting_default_tip3));
        } else {
            profileHomeSettingTvAlipay.setText(mContext.getResources().getString(R.string.setting_default_tip2));
        }
        if (baseInfo.getData().getWx() == 1) {
            profileHomeSettingTvWeixin.setText(mContext.getResources().getString(R.string.setting_default_tip3));
        } else {
            profileHomeSettingTvWeixin.setText(mContext.getResources().getString(R.string.setting_default_tip2));
        }
        // Worked case: level "3" with operator_info "1" shows the operator row and its divider,
        // "0" hides them, and the background row keeps its layout visibility. Levels 1 and 2 hide
        // all three rows, 4 shows the two, and any other number changes nothing. A level that is
        // not a number throws inside the caller's try block, where it is logged.
        switch (Integer.parseInt(baseInfo.getData().getLevel())) {
            case 1:
            case 2:
                profileHomeSettingRlOperaterLine18.setVisibility(View.GONE);
                profileHomeSettingRlOperater.setVisibility(View.GONE);
                profileHomeSettingRlOperaterBackground.setVisibility(View.GONE);
                break;
            case 3:
                if ("0".equals(operator_info)) {
                    profileHomeSettingRlOperaterLine18.setVisibility(View.GONE);
                    profileHomeSettingRlOperater.setVisibility(View.GONE);
                } else if ("1".equals(operator_info)) {
                    profileHomeSettingRlOperaterLine18.setVisibility(View.VISIBLE);
                    profileHomeSettingRlOperater.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                profileHomeSettingRlOperaterLine18.setVisibility(View.VISIBLE);
                profileHomeSettingRlOperater.setVisibility(View.VISIBLE);
                break;
        }
        // The switch is set from order_private before the flag below is cleared, so the listener
        // ignores this change and sends nothing.
        if ("0".equals(order_private)) {
            profileHomeSettingRlPrivacyhSwitchButton.setChecked(false);
        } else if ("1".equals(order_private)) {
            profileHomeSettingRlPrivacyhSwitchButton.setChecked(true);
        }
        // From here on, a user change to the privacy switch may send a request.
        isFirstShowPrivateSwitchButton = false;
    }

    /**
     * 调用微信登录
     */
    public static void wxLogin() {
        // Builds a WeChat authorization request with the user-info scope and a fixed state string,
        // and sends it through the application-wide API. No result comes back to this method; this
        // screen only reacts to the later "event_bug_wx_bind" message.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "test_login";
        WcbApplication.mWxApi.sendReq(req);
    }

    /**
     * 获取微信是否安装
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // Creates a fresh API instance and registers it only to ask whether WeChat is installed;
        // it does not use the application's mWxApi.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null); // 初始化一个WXAPI实例
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
        return iwxapi.isWXAppInstalled(); // 判断 是否安装微信
    }

    public void unBindWx() {
        // The dialog cannot be dismissed with back or an outside tap. Only its positive button
        // calls setCleanOpenID with the token read in onCreate.
        new AlertDialog.Builder(mContext).setCancelable(false)
                .setTitle(mContext.getString(R.string.unbind_wx_tip1))
                .setMessage(mContext.getString(R.string.unbind_wx_tip2))
                .setPositiveButton(mContext.getString(R.string.profile_logout_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        setCleanOpenID(token);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.profile_logout_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * On code 1 it opens the Alipay screen as type 2 when the server returns an account, or as
     * type 1 when the account is empty. In both cases the account and full name are passed along.
     */
    public void getAliPayData(String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/drawPage.do", RequestMethod.POST);
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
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
                    SettingAlipayInfo baseInfo = gson.fromJson(response.get(), SettingAlipayInfo.class);
                    if (baseInfo.getCode() == 1) {
                        Bundle bundle = new Bundle();
                        if (StringUtils.isEmpty(baseInfo.getData().getAlipay())) {
                            bundle.putInt("alipay_type", 1);
                        } else {
                            bundle.putInt("alipay_type", 2);
                        }
                        bundle.putString("alipay_account", baseInfo.getData().getAlipay());
                        bundle.putString("alipay_name", baseInfo.getData().getFullname());
                        Intent intent = new Intent(mContext, AlipayActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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
                dismissProgressDialog();
            }
        });
    }

    public void logOut() {
        // Returns when the activity is finishing, so no dialog is built for a window that is going
        // away.
        if (isFinishing()) {
            return;
        }
        // Everything below runs only after the user confirms. The dialog cannot be dismissed
        // except through its two buttons.
        new AlertDialog.Builder(mContext).setCancelable(false)
                .setTitle(mContext.getString(R.string.toast_profile_logout_tip2))
                .setMessage(mContext.getString(R.string.toast_profile_logout_tip1))
                .setPositiveButton(mContext.getString(R.string.profile_logout_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        //退出时，解除个推绑定
                        GeTuiTools.unBindAlias(mContext, userId);
                        //退出时，解除极光推送绑定
                        JpushUtil.clearJpush(mContext);
                        WcbApplication.getInstance().setHomeRedPacketTaskFalg(true);//红包任务
                        WcbApplication.getInstance().setHomeOperaterTaskFalg(true);
                        WcbApplication.getInstance().setProfileTaskFalg(true);//我的里面的任务
                        WcbApplication.getInstance().setHomeTaskFalg(true);//首页任务
                        //退出登录时，清除个推标签缓存
                        SharedPreferences sharedPreferences = getSharedPreferences("user_getui_tag", Context.MODE_PRIVATE);
                        if (sharedPreferences != null) {
                            sharedPreferences.edit().clear().commit();
                        }
                        //退出登录时，清除消息推送缓存
                        SharedPreferences sharedPreferences2 = getSharedPreferences("user_msg_push", Context.MODE_PRIVATE);
                        if (sharedPreferences2 != null) {
                            sharedPreferences2.edit().clear().commit();
                        }
                        // aCache.clear removes the cached login stored under "token" along with
                        // every other cached entry. After that every activity is finished and
                        // MainActivity is started fresh.
                        aCache.clear();
                        ActivityUtils.finishAllActivities();
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                    }
                })
                .setNegativeButton(mContext.getString(R.string.profile_logout_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Reports a device action to the server. For example, token "abc", cid "c1", type "1" and
     * action "2" are signed as "?token=abc&cid=c1&type=1&action=2". No progress dialog is shown,
     * and every outcome, whether success, refusal or network failure, leads to logOut's
     * confirmation dialog.
     */
    public void updateDevice(String token, String cid, String type, String action) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/updateDevice.do", RequestMethod.POST);
        request.add("token", token);
        request.add("cid", cid);
        request.add("type", type);
        request.add("action", action);
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token + "&cid=" + cid + "&type=" + type + "&action=" + action;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    // logOut is called before the response code is checked, so the dialog appears
                    // even when the server refuses. A non-1 code is then also passed to
                    // CheckReturnState.
                    logOut();
                    if (baseInfo.getCode() != 1) {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                logOut();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Sends the installed version code. On code 1 the response goes to isUpdataApk, which decides
     * from it which dialog, if any, to show.
     */
    public void getVersion(String version_number) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/version/version.do", RequestMethod.POST);
        request.add("version_number", version_number);
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?version_number=" + version_number;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                // The progress dialog is hidden before isUpdataApk opens the upgrade dialog, so
                // the two are never shown together; onFinish hides it again afterward.
                dismissProgressDialog();
                try {
                    Gson gson = new Gson();
                    VersionUpgradeInfo versionUpgradeInfo = gson.fromJson(response.get(), VersionUpgradeInfo.class);
                    if (versionUpgradeInfo.getCode() == 1) {
                        isUpdataApk(versionUpgradeInfo);
                    } else {
                        CheckReturnState.check(mContext, versionUpgradeInfo.getCode(), versionUpgradeInfo.getMessage());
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
                dismissProgressDialog();
            }
        });
    }

    /**
     * First step of syncing a new WeChat binding: it sets the nickname and, on success, uploads
     * picPath as the head image. The userLoginInfo parameter shadows the field. DialogLoading is
     * shown in onStart and hidden in onFailed and onFinish.
     */
    public void updateNickName(final UserLoginInfo userLoginInfo, String nick_name, final String picPath) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/editUserNickname.do", RequestMethod.POST);
        request.add("token", userLoginInfo.getData().getToken());
        request.add("nickname", nick_name);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Example: token "abc" with nickname "Tom" is signed as "?token=abc&nickname=Tom".
        String signSource = "?token=" + userLoginInfo.getData().getToken() + "&nickname=" + nick_name;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                DialogLoading.displayLoading(mContext);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    SuccessfulRequestInfo baseInfo = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    if (baseInfo.getCode() == 1) {
                        // An empty path means the WeChat head could not be downloaded: only the
                        // nickname changes.
                        if (TextUtils.isEmpty(picPath)) {
                            DialogLoading.hideLoading(mContext);
                            return;
                        }
                        // The same login token that signed the nickname change is used for the
                        // upload that follows.
                        String userToken = userLoginInfo.getData().getToken();
                        File imgFile = new File(picPath);
                        uploadPicByWx(userToken, imgFile, picPath);
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
            }
        });
    }

    /**
     * Uses the same endpoint and parameters as uploadPic but runs quietly: no dialog when it
     * starts and no toast on success. On code 1 the local file is decoded and shown in the head
     * view directly, then the refresh message is posted for other subscribers.
     */
    public void uploadPicByWx(String token, File file, String picPath) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/editUserPic.do", RequestMethod.POST);
        request.add("token", token);
        // The image is sent as a FileBinary part. The key is signed over the token alone, so the
        // file is not part of signSource.
        request.add("file", new FileBinary(file));
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                        Glide.with(mContext)
                                .load(bitmap)
                                .apply(GildeOptions.headOptions)
                                .into(profileSettingHeadIv);
                        EventBus.getDefault().post(new MessageEvent("event_profile_refresh_head", ""));
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
            }
        });
    }


    /**
     * Uploads the head picture the user chose in the picker. It shows the progress dialog while
     * running and toasts the server's message on success.
     */
    public void uploadPic(String token, File file, String picPath) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/editUserPic.do", RequestMethod.POST);
        request.add("token", token);
        request.add("file", new FileBinary(file));
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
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
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        // The view shows the local file rather than reloading the picture from the
                        // server, so the new head appears without a second download.
                        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                        Glide.with(mContext)
                                .load(bitmap)
                                .apply(GildeOptions.headOptions)
                                .into(profileSettingHeadIv);
                        EventBus.getDefault().post(new MessageEvent("event_profile_refresh_head", ""));
                        ToastUtils.toast(baseInfo.getMessage());
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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
                dismissProgressDialog();
            }
        });
    }


    //获取头像权限
    public void uploadHeadAboutPermission() {
        // Storage access is required before the picker opens. On denial a failure toast is shown,
        // and when the denial is permanent and the activity is still alive, the settings dialog is
        // offered.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        uploadHeadPictureSelector();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            if (isFinishing()) {
                                return;
                            } else {
                                showSettingDialog(mContext, permissions);
                            }
                        }
                    }
                })
                .start();
    }

    public void uploadHeadPictureSelector() {
        // Opens a single-image picker that also allows the camera, crops to a 1:1 square and
        // compresses the result. The request code 188 here must match the case in
        // onActivityResult, or the chosen image is never uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .imageEngine(new GlideEngine(160, 160))
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the picker's request code 188 is acted on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns without uploading.
                    if (selectList.size() == 0) {
                        return;
                    }
                    String imagePath;
                    LocalMedia media = selectList.get(0);
                    // The compressed file is preferred because the picker enables compression; the
                    // original path is the fallback. An empty path returns without uploading.
                    if (media.isCompressed()) {
                        imagePath = media.getCompressPath();
                    } else {
                        imagePath = media.getPath();
                    }
                    if (StringUtils.isEmpty(imagePath)) {
                        return;
                    }
                    File imgFile = new File(imagePath);
                    if (userLoginInfo != null) {
                        uploadPic(userLoginInfo.getData().getToken(), imgFile, imagePath);
                    } else {
                        SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                    }
                    break;
            }
        }
    }

    //判断是否要更新
    public void isUpdataApk(final VersionUpgradeInfo versionUpgradeInfo) {
        // When is_force is 1 the dialog has only the update button and cannot be cancelled, so the
        // user can only download. When it is 0 a cancel button is added. Any other value shows no
        // dialog. The content is server HTML rendered through Html.fromHtml, and both update
        // buttons request storage access before downloading.
        int isForce = versionUpgradeInfo.getData().getIs_force();
        if (isForce == 1) {
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setTitle(mContext.getString(R.string.toast_profile_version_tip3))
                    .setMessage(Html.fromHtml(versionUpgradeInfo.getData().getContent()))
                    .setPositiveButton(mContext.getString(R.string.profile_update_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            String url = versionUpgradeInfo.getData().getUrl();
                            requestPermission(Permission.Group.STORAGE, url);
                        }
                    }).show();
        } else if (isForce == 0) {
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setTitle(mContext.getString(R.string.toast_profile_version_tip3))
                    .setMessage(Html.fromHtml(versionUpgradeInfo.getData().getContent()))
                    .setPositiveButton(mContext.getString(R.string.profile_update_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            String url = versionUpgradeInfo.getData().getUrl();
                            requestPermission(Permission.Group.STORAGE, url);
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.profile_update_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    public void checkDownloadState(String url) {
        // Write permission is checked again even after the grant callback, and storage must also
        // be available, before any download starts.
        if (!PermissionUtils.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.toast(mContext.getString(R.string.toast_profile_version_tip1));
            return;
        }
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            ToastUtils.toast(mContext.getString(R.string.toast_profile_version_tip2));
            return;
        }
        // getRootPath falls back to the internal files directory when external storage is not
        // writable. The folder and filename are kept in fields because the listener's onFinish
        // rebuilds the APK path from them.
        folder = getRootPath(mContext).getAbsolutePath() + File.separator + "duomili";
        filename = "duomili.apk";
        downloadApk(url, folder, filename);
    }


    public void downloadApk(String url, String folder, String filetext) {
        // Acts as a toggle. A running download is cancelled, so a second tap stops it and onCancel
        // closes the dialog. With no request yet, or a finished one, a new request is started. A
        // request that exists but has not started and has not finished is left alone.
        if (mDownloadRequest != null && mDownloadRequest.isStarted() && !mDownloadRequest.isFinished()) {
            mDownloadRequest.cancel();
        } else if (mDownloadRequest == null || mDownloadRequest.isFinished()) {
            mDownloadRequest = new DownloadRequest(url, RequestMethod.GET, folder, filetext, true, true);
            Download.getInstance().download(0, mDownloadRequest, downloadListener);
        }
    }

    private void requestPermission(String[] permissions, final String url) {
        // Same flow as the head picture permission. A grant leads to checkDownloadState with the
        // server's URL, and a permanent denial offers the settings dialog.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        checkDownloadState(url);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));

                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            showSettingDialog(mContext, permissions);
                        }
                    }
                }).start();
    }

    private void requestPermissionForInstall(final String apkpath, final String instaltype, final String... permissions) {
        // Runs the package-install permission flow with its rationale. A grant re-enters
        // allInstallApp, which now finds installs allowed; a denial shows the failure toast.
        AndPermission.with(this)
                .install()
                .rationale(new InstallRationale())
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File file) {
                        allInstallApp(apkpath, instaltype);
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File file) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        AndPermission.hasAlwaysDeniedPermission(mContext, permissions);
                    }
                })

                .start();
    }

    /**
     * @return SdCard相关根路径信息
     */
    public static File getRootPath(Context context) {
        // Returns the external storage root when it is mounted and writable; otherwise it returns
        // the app's internal files directory.
        if (sdCardIsAvailable()) {
            return Environment.getExternalStorageDirectory(); // 取SD卡路径
        } else {
            return context.getFilesDir(); // 直接存在/data/data里，非root手机是看不到的
        }
    }

    /**
     * 通过判断外部存储是否被挂载来判断sdCard是否可用
     *
     * @return true sd卡可以用 false sd卡不可用
     */
    public static boolean sdCardIsAvailable() {
        // Both conditions must hold. Storage mounted read-only fails the first check, and a
        // mounted root that cannot be written fails the second.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return new File(Environment.getExternalStorageDirectory().getPath())
                .canWrite(); // 是否可写
    }

    /**
     * 安装应用的流程
     */
    public static void installApk(Context context, String pathString) {
        // Starts whatever handles an ACTION_VIEW intent for the file at pathString, using the APK
        // MIME type and a file URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(pathString)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, has at least one signature, names this app's
     * package, and its signature array equals the installed one element by element and in order.
     * Any failure to parse, a missing signature, a different package or a different certificate
     * gives false, as does NameNotFoundException.
     */
    private boolean isSignedLikeThisApp(String apkpath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkpath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //全安装app
    public void allInstallApp(String apkpath, String instaltype) {
        // From Android 8.0 (O), installing packages needs a permission granted by the user. When
        // it is missing, the install flow is requested and leads back here once granted. Older
        // versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                AppUtils.installApp(apkpath);
            } else {
                String[] apps = new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES};
                requestPermissionForInstall(apkpath, instaltype, apps);
            }
        } else {
            AppUtils.installApp(apkpath);
        }
    }

    // 当没有授权且选择了始终拒绝时，弹窗提示并跳转到设置界面重新设置
    public void showSettingDialog(Context context, final List<String> permissions) {
        // Builds the message from readable permission names, one per line. The positive button
        // opens system settings through setPermission; the negative button only closes the dialog.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    // 可以重新设置权限
    private void setPermission(final List<String> permissions) {
        // Opens the app's permission settings. When the user comes back the permissions are
        // checked again, and if any is still missing a toast is shown; nothing is retried, so the
        // user must tap again.
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                }).start();
    }

    /**
     * The current download, null until the first one starts. downloadApk reads its state to decide
     * whether to cancel it or start a new one.
     */
    private DownloadRequest mDownloadRequest;
    /**
     * Receives events for the APK download. onStart creates materialDialog, and the other
     * callbacks update, dismiss or check it.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            String format = getString(R.string.download_error);
            String message;

            // The first matching exception type picks the message, and anything unmatched gets the
            // generic one. The chosen text is then placed into the download_error format using the
            // default locale.
            if (exception instanceof ServerError)
                message = getString(R.string.download_error_server);
            else if (exception instanceof NetworkError)
                message = getString(R.string.download_error_network);
            else if (exception instanceof StorageReadWriteError)
                message = getString(R.string.download_error_storage);
            else if (exception instanceof StorageSpaceNotEnoughError)
                message = getString(R.string.download_error_space);
            else if (exception instanceof TimeoutError)
                message = getString(R.string.download_error_timeout);
            else if (exception instanceof UnKnownHostError)
                message = getString(R.string.download_error_un_know_host);
            else if (exception instanceof URLError)
                message = getString(R.string.download_error_url);
            else
                message = getString(R.string.download_error_un);

            String error = String.format(Locale.getDefault(), format, message);
            ToastUtils.toast(error);
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            // Worked case: resuming with 3,000,000 of 12,000,000 bytes already downloaded gives
            // 3,000,000 * 100 / 12,000,000 = 25. An unknown total, allCount 0, gives 0 instead of
            // dividing by zero. The product is computed in long arithmetic before the cast to int.
            int progress = allCount == 0 ? 0 : (int) (rangeSize * 100 / allCount);
            // The progress dialog is built only while the activity is alive. Its 0 to 100 scale
            // matches the percentages passed to updateProgress.
            if (!((Activity) mContext).isFinishing()) {
                materialDialog = new MaterialDialog.Builder(mContext)
                        .cancelable(false)
                        .title(mContext.getString(R.string.download_progress_dialog))
                        .content(mContext.getString(R.string.download_please_wait))
                        .progress(false, 100, true)
                        .show();
            }
            updateProgress(progress, 0);
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            updateProgress(progress, speed);
        }

        @Override
        public void onFinish(int what, String filePath) {
            // After the dialog is closed, the path is rebuilt from the folder and filename fields
            // set in checkDownloadState, and instalType becomes the package name plus ".provider".
            materialDialog.setContent(getString(R.string.download_please_done));
            materialDialog.dismiss();
            String str = AppUtils.getAppPackageName();
            instalType = str + ".provider";
            apkPath = folder + "/" + filename;
            // A downloaded file whose package name or signing certificates differ from the
            // installed app is deleted and reported with the generic download error instead of
            // being installed.
            if (!isSignedLikeThisApp(apkPath)) {
                new File(apkPath).delete();
                ToastUtils.toast(String.format(Locale.getDefault(), getString(R.string.download_error),
                        getString(R.string.download_error_un)));
                return;
            }
            allInstallApp(apkPath, instalType);
        }

        @Override
        public void onCancel(int what) {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        }

        // Receives a percentage from 0 to 100 for the dialog's bar, matching the maximum of 100
        // given in onStart.
        private void updateProgress(int progress, long speed) {
            Double d = speed + 0.0;

            DecimalFormat df = new DecimalFormat("###0.00");

            String format = getString(R.string.download_progress);
            String info = String.format(Locale.getDefault(), format, progress, df.format(d / 1024));
            materialDialog.setProgress(progress);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; it is paired with MobclickAgent.onPause in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session that onResume started.
        MobclickAgent.onPause(this);
    }

}
