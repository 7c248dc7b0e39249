/*
 * Runs the app's launch screen: after a one-time agreement dialog and a startup permission
 * request, it starts a version check, a start-up ad request and a home-page preload. The ad and
 * version paths each set one of two flags, adCountDown and vsersionUpgrade, and the path that sets
 * the second one calls initData, which opens the guide or main screen and finishes this activity.
 * A loaded ad runs a six-second CountDownTimer that onPause cancels and onResume replaces, and
 * tapping the ad hands its banner to PictureClickPresenter. When the server reports a new version,
 * a forced or optional dialog leads through storage permission, a NoHttp APK download with a
 * progress dialog, and an install-permission request.
 */
package com.evvivo.wcbjdcoupon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.ExtensionLinkInfo;
import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.bean.NewSplashAdInfo;
import com.evvivo.wcbjdcoupon.bean.NewSplashAdInfo2;
import com.evvivo.wcbjdcoupon.bean.SplashAdInfo;
import com.evvivo.wcbjdcoupon.bean.VersionUpgradeInfo;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.Download;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.presenter.PictureClickContract;
import com.evvivo.wcbjdcoupon.presenter.PictureClickPresenter;
import com.evvivo.wcbjdcoupon.ui.dialog.FirstDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.InstallRationale;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 欢迎界面跟广告页
 */
public class SplashActivity extends BaseTwoActivity implements PictureClickContract.View {
    /**
     * Key in the "is_agrument" preferences that holds "1" once the first-run dialog has been
     * accepted; while it is empty, onCreate shows the dialog on every launch.
     */
    public static String FIRST_LOAD_DIALOG = "first_load_dialog";
    ImageView splashRlBgIv;
    TextView splashTipTag;
    TextView splashTipJumpover;
    RelativeLayout splashTipRl;
    MaterialDialog materialDialog;
    /**
     * Ad countdown; each initCountDownTimer call replaces it, so onPause and onResume always act
     * on the latest instance.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True only between onPause cancelling a running timer and onResume replacing it; every tick
     * and onFinish set it back to false.
     */
    private boolean timerPase = false;
    /**
     * Remaining milliseconds as last reported by onTick; onResume zeroes it before building the
     * replacement timer.
     */
    private long timeLeft = 0L;

    Context mContext;
    Activity activity;
    private boolean adIsShow = false;
    ACache aCache;

    SplashAdInfo splashAdInfo;
    /**
     * Force flag from the last successful version response (1 forced, 0 optional); the
     * permission-denial handlers read it to decide whether the user may go on to initData.
     */
    int is_force;
    /**
     * Download target set by checkDownloadState and read again by the download listener's onFinish
     * to rebuild the APK path, so both must be set before downloadApk runs.
     */
    String folder;
    String filename;
    /**
     * Both are filled in the download onFinish: the APK file path and the package name followed by
     * ".provider".
     */
    String instalType;
    String apkPath;
    ProgressBar mProgressBar;
    /**
     * Gate flags for leaving the splash: vsersionUpgrade turns true once the version check stops
     * blocking (no network, request or parse failure, a non-1 code, or an optional update
     * declined), adCountDown once the ad has finished or been given up.
     */
    boolean vsersionUpgrade = false;
    boolean adCountDown = false;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Chooses the startup permission set by API level: on API 29 and up only read storage, on 23
     * to 28 write storage and phone state; below 23 there are no runtime permissions, so the
     * version check and splash start at once.
     */
    private void gorequestPermission() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            //兼容Android10
            String[] PERMS_INITIAL = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissionFirst(PERMS_INITIAL);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //兼容Android6
            String[] PERMS_INITIAL = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};

            requestPermissionFirst(PERMS_INITIAL);
        } else {
            // The version code is sent as a decimal string, e.g. 42 becomes "42", which getVersion
            // also places into its sign string.
            String versionNumber = String.valueOf(AppUtils.getAppVersionCode());
            getVersion(versionNumber);
            initSplash();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        activity = this;
        splashRlBgIv = findViewById(R.id.iv_splash);
        splashTipTag = findViewById(R.id.splash_tip_tag);
        splashTipJumpover = findViewById(R.id.splash_tip_jumpover);
        splashTipRl = findViewById(R.id.splash_tip_rl);
        try {
            // A failure here is only printed, leaving aCache null.
            aCache = ACache.get(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Created before any ad can be shown, since the ad click handler calls into it.
        pictureClickPresenter = new PictureClickPresenter(this, mContext);


        SharedPreferences sp = getSharedPreferences("is_agrument", MODE_PRIVATE);

        // "".endsWith(x) is true only when x is empty, so the dialog shows until a value has been
        // stored; any non-empty stored value skips it.
        if ("".endsWith(sp.getString(FIRST_LOAD_DIALOG, ""))) {
            FirstDialog.tipDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written with commit(), which writes synchronously, before
                    // permissions are requested, so the dialog does not come back on a later
                    // launch even if this start is interrupted.
                    FirstDialog.dialog.dismiss();
                    SharedPreferences sp2 = getSharedPreferences("is_agrument", MODE_PRIVATE);
                    SharedPreferences.Editor edit2 = sp2.edit();
                    edit2.putString(FIRST_LOAD_DIALOG, "1");
                    edit2.commit();
                    gorequestPermission();


                }
            });
        } else {

            // Returning users go straight to the permission step, which always leads on to the
            // version check and the splash.
            gorequestPermission();

        }
    }

    /**
     * Leaves the splash: an empty GUIDE_FIRST value in "user_sp_guide" sends the user to
     * GuideActivity, any other value to MainActivity, and this activity finishes either way. The
     * ad, version and skip paths call it, and all of them first check the other gate flag.
     */
    public void initData() {
        SharedPreferences sp2 = getSharedPreferences("user_sp_guide", MODE_PRIVATE);
        String guide_first = sp2.getString(GuideActivity.GUIDE_FIRST, "");
        if (guide_first.equals("")) {
            Intent intent = new Intent(mContext, GuideActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intend = new Intent(SplashActivity.this, MainActivity.class);
            mContext.startActivity(intend);
        }
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private PictureClickPresenter pictureClickPresenter;

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i(" life onPause");
        // Cancelling stops further ticks and onFinish while the activity is in the background, and
        // timerPase records that onResume must replace the timer.
        if (mCountDownTimer != null && !timerPase) {
            mCountDownTimer.cancel();
            timerPase = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(" life onResume");
        // timeLeft is zeroed before it is used, so the replacement timer has zero length;
        // CountDownTimer.start then calls onFinish at once, which marks the ad as done and, if the
        // version check is clear, leaves through initData.
        timeLeft = 0;
        if (mCountDownTimer != null && timerPase) {
            initCountDownTimer(timeLeft);
            mCountDownTimer.start();
            timerPase = false;
        }
    }

    /**
     * Starts the ad request and the home preload; they run independently, and only the ad path
     * feeds the adCountDown gate.
     */
    public void initSplash() {
        getSplashAdNew();
        getHomePreLoad();
    }

    /**
     * Shows a loaded ad bitmap, starts a countdown of splashCountDownTime seconds and wires the ad
     * and skip taps; getSplashAdNew passes 6.
     */
    public void disPlayAd(Bitmap adBitmap, int splashCountDownTime, NewHomeBean.DataBean.BannerEntity data) {

        try {
            splashRlBgIv.setImageBitmap(adBitmap);

        } catch (Exception e) {
            LogUtils.e("adBitmap to Drawable fail");
        }

        adIsShow = true;
        splashTipRl.setVisibility(View.VISIBLE);
        splashTipTag.setText("");

        // Seconds become milliseconds, e.g. 6 × 1000 = 6000 ms; the first tick arrives right after
        // start with just under 6000 left, shown as "跳过  5" by integer division.
        initCountDownTimer(splashCountDownTime * 1000);
        mCountDownTimer.start();
        // Reset after start so that a pause during the ad is recorded fresh by onPause.
        timerPase = false;
        splashRlBgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下面进行统计
                MobclickAgent.onEvent(mContext, "splash_ad");
                // The banner value is stamped with intent type "3" and API type "1", overwriting
                // what the server sent, before it goes to onPictureClick.
                data.getValue().setIntentType("3");
                data.getValue().setIntentApiType("1");
                pictureClickPresenter.onPictureClick(data);

            }
        });
        splashTipJumpover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping only shortens the ad: the user leaves once the version check has set
                // vsersionUpgrade; until then a toast asks them to wait.
                if (vsersionUpgrade) {
                    initData();
                } else {
                    ToastUtils.toast("正在检查版本更新,请稍后...");
                }
            }
        });

    }

    /**
     * Fetches a promotion link for goodUrl and passes it to jumpByUrl; without a login token the
     * login chooser opens instead, and without network only a toast is shown.
     */
    public void getExtensionLink(String goodUrl, int intentType, int urlType) {
        String token = WcbApplication.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)) {
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // Signed POST: the business parameters plus current_time, os, version and deviceabout,
        // with key computed by BaseSignUtils.sign from a query string of the business parameters
        // and the same timestamp, so the sign string must list exactly the values added to the
        // request.
        Request<String> mRequest = NoHttp.createStringRequest("https://api.shop.example/rest/v130/other/getExtensionLink.do", RequestMethod.POST);
        mRequest.add("url", goodUrl);
        mRequest.add("token", token);
        mRequest.add("sj_h5", "1");

        String c_time = String.valueOf(System.currentTimeMillis());
        String sign = "?url=" + goodUrl + "&token=" + token + "&sj_h5=1";
        mRequest.add("current_time", c_time);
        mRequest.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils constants when the app version name or the device info is
        // empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, sign, c_time);
        mRequest.add("key", key);


        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    ExtensionLinkInfo extensionLinkInfo = new Gson().fromJson(response.get(), ExtensionLinkInfo.class);
                    // Code 1 means success; any other code goes to CheckReturnState with the
                    // server message, and a parse failure is only logged.
                    if (extensionLinkInfo.getCode() == 1) {
                        jumpByUrl(intentType, urlType, extensionLinkInfo.getData().getLink(), goodUrl);
                    } else {
                        CheckReturnState.check(mContext, extensionLinkInfo.getCode(), extensionLinkInfo.getMessage());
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


    public void jumpByUrl(int intentApiType, int intentType, String url, String goodUrl) {

    }


    /**
     * Builds, but does not start, a timer of countTime ms that ticks every 1000 ms; callers must
     * call start() on mCountDownTimer afterwards.
     */
    public void initCountDownTimer(long countTime) {
        mCountDownTimer = new CountDownTimer(countTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                //millisUntilFinished 当前的时间
                timeLeft = millisUntilFinished;
                LogUtils.i("倒计时 剩余时间   " + millisUntilFinished);

                // Each tick shows the skip button with the whole seconds left, e.g. 3400 ms shows
                // 3.
                splashTipJumpover.setVisibility(View.VISIBLE);
                splashTipJumpover.setText("跳过  " + millisUntilFinished / 1000);
                timerPase = false;
            }

            @Override
            public void onFinish() {
                timerPase = false;
                mCountDownTimer.cancel();

                splashTipJumpover.setText("跳转");
                // Ad done; the user leaves only if the version check has also cleared, otherwise
                // the version path calls initData once it clears.
                adCountDown = true;
                    if (vsersionUpgrade) {
                        initData();
                    }

            }
        };


    }


    /**
     * Starts as an empty object so the fallback parse in onSucceed can fill it field by field.
     */
    private NewSplashAdInfo splashAdResponse = new NewSplashAdInfo();

    /**
     * Requests the start-up ad; when no ad is shown because of no network, a failed request, a
     * non-1 code or a failed image load, adCountDown is set so the splash does not wait for an ad.
     */
    public void getSplashAdNew() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            adCountDown = true;
            if (vsersionUpgrade) {
                initData();
            }
            return;
        }
        Request<String> mRequest = NoHttp.createStringRequest("https://api.shop.example/rest/v130/other/getNewStartAdvertising.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        String c_time = String.valueOf(System.currentTimeMillis());
        mRequest.add("token", token);
        String sign = "?token=" + token;
        mRequest.add("current_time", c_time);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, sign, c_time);
        mRequest.add("key", key);

        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                dismissProgressDialog();
                try {
                    splashAdResponse = new Gson().fromJson(response.get(), NewSplashAdInfo.class);
                } catch (Exception e) {
                    // When the first parse throws, the response is read again as NewSplashAdInfo2
                    // and its code, message and the first element of its data are copied in; if
                    // this also throws, for example on empty data, the error is logged and the
                    // response dropped.
                    try {
                        NewSplashAdInfo2 newSplashAdInfo = new Gson().fromJson(response.get(), NewSplashAdInfo2.class);
                        splashAdResponse.setCode(newSplashAdInfo.getCode());
                        splashAdResponse.setMessage(newSplashAdInfo.getMessage());
                        splashAdResponse.setData(newSplashAdInfo.getData().get(0));
                    } catch (Exception e1) {
                        LogUtils.e(e1);
                        return;
                    }
                }

                try {
                    if (splashAdResponse.getCode() == 1) {
                        String url = splashAdResponse.getData().getThumb();
                        // Captured in a local so the Glide callback uses this response even if the
                        // field is assigned again later.
                        NewSplashAdInfo newSplashAdInfo1 = splashAdResponse;

                        // Glide decodes the thumb URL into a Bitmap; only once it is ready does
                        // the ad appear and its countdown start.
                        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Every ad loaded here gets a six-second countdown.
                                disPlayAd(resource, 6, newSplashAdInfo1.getData());
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                adCountDown = true;
                                if (vsersionUpgrade) {
                                    initData();
                                }
                            }
                        });
                    } else {
                        // A non-1 code means there is no ad to show, so the ad gate opens at once.
                        adCountDown = true;
                        if (vsersionUpgrade) {
                            initData();
                        }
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
                adCountDown = true;
                if (vsersionUpgrade) {
                    initData();
                }
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    //网络请求
    public void getHomePreLoad() {
        // Without network the preload is skipped, without touching either splash gate.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WcbApplication.getInstance().getUserToken());

        // The request runs on the io scheduler and delivers on the main thread; HttpResultFuct
        // maps the wrapped result to a DataEntity before ProgressObserver.next receives it.
        RetrofitHelper.setParamsCompleteGetAPI(params).preload(params)

                .map(new RetrofitHelper.HttpResultFuct<HomePreLoadInfo.DataEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<HomePreLoadInfo.DataEntity>(mContext) {
                    @Override
                    protected void next(HomePreLoadInfo.DataEntity dataEntity) {

                        // The DataEntity is turned back into JSON and stored under "home_preload"
                        // in the default SPUtils preferences.
                        Gson gson = new Gson();
                        String dataEntity2Json = gson.toJson(dataEntity);
                        SPUtils.getInstance().put("home_preload", dataEntity2Json);
                    }
                });

    }


    /**
     * Shows the new-version dialog: is_force 1 offers only the update button and never sets
     * vsersionUpgrade, while 0 adds a cancel button that sets vsersionUpgrade and leaves if the ad
     * is done. Any other value shows no dialog and leaves vsersionUpgrade false.
     */
    public void isUpdataApk(VersionUpgradeInfo versionUpgradeInfo) {

        int is_force = versionUpgradeInfo.getData().getIs_force();// 0 不强制更新， 1强制更新

        if (is_force == 1) {// 强制更新
            // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
            // a button must be chosen; the content is rendered from server HTML.
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setTitle(mContext.getString(R.string.toast_profile_version_tip3))// 提示：发现新版本：
                    .setMessage(Html.fromHtml(versionUpgradeInfo.getData().getContent()))

                    .setPositiveButton(mContext.getString(R.string.profile_update_ok),// 确定(更新)
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //请求运行时权限
                                    requestPermission(Permission.Group.STORAGE, versionUpgradeInfo.getData().getUrl());
                                }
                            }).show();
        } else if (is_force == 0) {// 不强制更新
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setTitle(mContext.getString(R.string.toast_profile_version_tip3))// 提示：发现新版本：
                    .setMessage(Html.fromHtml(versionUpgradeInfo.getData().getContent()))
                    .setPositiveButton(mContext.getString(R.string.profile_update_ok),// 确定(更新)
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //请求运行时权限
                                    requestPermission(Permission.Group.STORAGE, versionUpgradeInfo.getData().getUrl());

                                }
                            })
                    .setNegativeButton(mContext.getString(R.string.profile_update_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {// 取消：程序正常运行(跳转至主界面)
                                    dialog.dismiss();
                                    vsersionUpgrade = true;
                                    if (adCountDown) {
                                        initData();
                                    }

                                }
                            }).show();
        }
    }

    /**
     * 检查下载状态
     */
    public void checkDownloadState(String downloadurl) {
        // Checks write permission and then usable storage, each failure ending with a toast, then
        // fixes the target to duomili/duomili.apk under getRootPath and starts the download.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.toast(mContext.getString(R.string.toast_profile_version_tip1));
            return;
        }

        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            ToastUtils.toast(mContext.getString(R.string.toast_profile_version_tip2));
            return;
        }
        // 获取到apk的存储路径
        folder = getRootPath(mContext).getAbsolutePath() + File.separator + "duomili";
        //获取到文件名
        filename = "duomili.apk";

        downloadApk(downloadurl, folder, filename);


    }


    /**
     * ------------下载-----------
     */
    private DownloadRequest mDownloadRequest;

    /**
     * Acts as a toggle: a call while a download is running cancels it instead of starting another;
     * a new request is created only when none exists or the last one has finished, and one that
     * exists but has not started yet is left alone.
     */
    public void downloadApk(String url, String fileFolder, String fileName) {
        // 当前任务是否下载中。
        if (mDownloadRequest != null && mDownloadRequest.isStarted() && !mDownloadRequest.isFinished()) {
            mDownloadRequest.cancel();
        } else if (mDownloadRequest == null || mDownloadRequest.isFinished()) {
            mDownloadRequest = new DownloadRequest(url, RequestMethod.GET, fileFolder, fileName, true, true);
            Download.getInstance().download(0, mDownloadRequest, downloadListener);
        }
    }

    /**
     * Drives the progress dialog from NoHttp download events and hands the finished file to the
     * install flow.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            LogUtils.i("进度显示allCount" + allCount);
            // Progress at start reflects a range already on disk, e.g. resuming with 2,500,000 of
            // 10,000,000 bytes gives 25; allCount 0 leaves it at 0 instead of dividing by zero.
            int progress = 0;
            if (allCount != 0) {
                progress = (int) ((rangeSize * 100) / allCount);
            }
            // The dialog is created only when none exists yet and the activity is not finishing;
            // without it, progress updates change nothing on screen.
            if (materialDialog == null) {
                if (!((Activity) mContext).isFinishing()) {
                    materialDialog = new MaterialDialog.Builder(mContext)
                            .cancelable(false)
                            .title(mContext.getString(R.string.download_progress_dialog))
                            .content(mContext.getString(R.string.download_please_wait))
                            .progress(false, 100, true)
                            .show();
                }
            }
            updateProgress(progress, 0);
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            updateProgress(progress, speed);
        }

        @Override
        public void onFinish(int what, String filePath) {
            // The dialog is touched only while the activity is alive.
            if (!SplashActivity.this.isFinishing()) {
                if (materialDialog != null) {
                    materialDialog.setContent(getString(R.string.download_please_done));
                    materialDialog.dismiss();
                }
            }

            // The install path is rebuilt from the folder and filename fields set in
            // checkDownloadState, e.g. <root>/duomili/duomili.apk.
            String packageName = AppUtils.getAppPackageName();
            instalType = packageName + ".provider";
            apkPath = folder + "/" + filename;

            allInstallApp(apkPath, instalType);
        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            // The first matching NoHttp error type picks the reason, which is inserted into the
            // download_error template and toasted, and the progress dialog is closed.
            String messageFormat = getString(R.string.download_error);
            String message = "";
            if (exception instanceof ServerError) {
                message = getString(R.string.download_error_server);
            } else if (exception instanceof NetworkError) {
                message = getString(R.string.download_error_network);
            } else if (exception instanceof StorageReadWriteError) {
                message = getString(R.string.download_error_storage);
            } else if (exception instanceof StorageSpaceNotEnoughError) {
                message = getString(R.string.download_error_space);
            } else if (exception instanceof TimeoutError) {
                message = getString(R.string.download_error_timeout);
            } else if (exception instanceof UnKnownHostError) {
                message = getString(R.string.download_error_un_know_host);
            } else if (exception instanceof URLError) {
                message = getString(R.string.download_error_url);
            } else {
                message = getString(R.string.download_error_un);
            }
            message = String.format(Locale.getDefault(), messageFormat, message);
            ToastUtils.toast(message);
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        }

        @Override
        public void onCancel(int what) {
        }

        // Speed arrives in bytes per second and is turned into KB with two decimals, e.g. 153600
        // becomes "150.00"; the dialog bar takes progress directly because it was built with a 0
        // to 100 range.
        private void updateProgress(int progress, long speed) {
            DecimalFormat decimalFormat = new DecimalFormat("###0.00");
            double sp = speed;
            sp = sp / 1024.0;
            String message = getString(R.string.download_progress);
            message = String.format(Locale.getDefault(), message, progress, decimalFormat.format(sp));
            LogUtils.i("进度显示progress" + progress);
            if (materialDialog != null) {
                materialDialog.setProgress(progress);
            }
        }
    };


    /**
     * 请求存储权限
     */
    private void requestPermission(String[] permission, final String downloadurl) {
        // Asks for the storage group before downloading: a grant goes on to checkDownloadState; on
        // denial a permanent refusal offers the settings dialog, while an ordinary refusal lets an
        // optional update (is_force 0) go on to initData.
        AndPermission.with(SplashActivity.this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        checkDownloadState(downloadurl);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            if (!((Activity) mContext).isFinishing()) {
                                showSettingDialog(mContext, permissions, downloadurl);
                            }
                        } else if (is_force == 0) {
                            initData();
                        }
                    }
                })
                .start();
    }

    //// 第一次权限请求

    private void requestPermissionFirst(String[] permission) {
        // Startup permissions never block launch: grant and denial both run the version check and
        // the splash in the same way.
        AndPermission.with(SplashActivity.this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())

                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String versionNumber = String.valueOf(AppUtils.getAppVersionCode());
                        getVersion(versionNumber);
                        initSplash();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {

                        String versionNumber = String.valueOf(AppUtils.getAppVersionCode());
                        getVersion(versionNumber);
                        initSplash();
                    }
                })
                .start();

    }

    /**
     * 请求INSTALL_PACKAGES权限
     */
    private void requestPermissionForInstall(final String apkPath, final String instalType, final String... permission) {

        // Asks for permission to install the APK at apkPath, with InstallRationale shown when
        // needed; denial shows a failure toast.
        AndPermission.with(SplashActivity.this)
                .install()
                .file(new File(apkPath))
                .rationale(new InstallRationale())
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {

                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        AndPermission.hasAlwaysDeniedPermission(mContext, permission);
                    }
                })
                .start();

    }

    /**
     * 获取是否有最新版本的网络请求
     */
    public void getVersion(final String versionNumber) {
        // Checks versionNumber with the server; code 1 stores is_force and shows the update
        // dialog, while no network, a non-1 code, a parse failure or a failed request all set
        // vsersionUpgrade and leave if the ad is done.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            vsersionUpgrade = true;
            if (adCountDown) {
                initData();
            }
            return;
        }

        // Signed the same way as the other requests, with the sign string "?version_number=" plus
        // the code, e.g. "?version_number=42".
        Request<String> mRequest = NoHttp.createStringRequest("https://api.shop.example/rest/v130/version/version.do", RequestMethod.POST);
        mRequest.add("version_number", versionNumber);

        String c_time = String.valueOf(System.currentTimeMillis());
        String sign = "?version_number=" + versionNumber;
        mRequest.add("current_time", c_time);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, sign, c_time);
        mRequest.add("key", key);

        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(response.get());
                dismissProgressDialog();
                try {
                    VersionUpgradeInfo versionUpgradeInfo = new Gson().fromJson(response.get(), VersionUpgradeInfo.class);
                    if (versionUpgradeInfo.getCode() == 1) {
                        // is_force is kept in the field so the permission-denial handlers can tell
                        // an optional update from a forced one after the dialog.
                        is_force = versionUpgradeInfo.getData().getIs_force();
                        isUpdataApk(versionUpgradeInfo);
                    } else {
                        vsersionUpgrade = true;
                        if (adCountDown) {
                            initData();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    vsersionUpgrade = true;
                    if (adCountDown) {
                        initData();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                vsersionUpgrade = true;
                if (adCountDown) {
                    initData();
                }
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * ----------------安装app-----------
     */
    public static File getRootPath(Context context) {
        // Prefers the shared external storage root when it is mounted and writable, otherwise the
        // app's private files directory.
        if (sdCardIsAvailable()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return context.getFilesDir();
        }
    }

    public static boolean sdCardIsAvailable() {
        String sdStatus = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only or removed media return false before the
        // writability check.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        } else {
            File sdFile = new File(Environment.getExternalStorageDirectory().getPath());
            return sdFile.canWrite();
        }
    }

    public static void installApk(Context context, String path) {
        // Opens the system installer for a file Uri with the APK MIME type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public void allInstallApp(final String apkPath, final String instalType) {
        // Routes the finished APK into the install-permission request, naming
        // REQUEST_INSTALL_PACKAGES.
        requestPermissionForInstall(apkPath, instalType, Manifest.permission.REQUEST_INSTALL_PACKAGES);
    }

    public void showSettingDialog(Context context, final List<String> permissions, final String downloadurl) {

        // Lists the permanently denied permissions by their readable names, one per line, inside
        // the message template.
        final String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // Offers the system settings page; cancelling lets an optional update go on to initData
        // but keeps the user on the splash for a forced one.
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        setPermission(permissions, downloadurl);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (is_force == 0) {
                            initData();
                        }
                    }
                })
                .show();
    }

    private void setPermission(final List<String> permissions, final String downloadurl) {
        // Opens the app's permission settings page through AndPermission and runs the comeback
        // action once the user returns to this screen.
        AndPermission.with(SplashActivity.this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {

                        if (!AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        } else {
                            checkDownloadState(downloadurl);
                        }

                    }
                })
                .start();
    }
}
