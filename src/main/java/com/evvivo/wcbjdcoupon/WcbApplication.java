/*
 * Sets up the application process: after the Tinker base class runs, onCreate stores static
 * handles to the instance and context, registers activity tracking, starts the SDKs in a fixed
 * order and sets a group of session task flags. It also serves as a global holder. Its instance
 * methods re-read the UserLoginInfo cached in ACache under "token" to answer login questions such
 * as token, user ID, level, sale hiding and robot visibility. getContext, getInstance and mWxApi
 * stay null until onCreate has run, so callers must not use them earlier. getResources forces the
 * default configuration whenever the system font scale is not 1.
 */
package com.evvivo.wcbjdcoupon;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.taobao.randy.utils.BaichuanHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.http.OkHttpNetworkExecutor1;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.AdSDKInitUtil;
import com.evvivo.wcbjdcoupon.utils.AppManager;
import com.evvivo.wcbjdcoupon.utils.AppRunningStatusCallbacks;
import com.evvivo.wcbjdcoupon.utils.DynamicTimeFormat;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.util.List;

public class WcbApplication extends TinkerApplication {
    /**
     * Created and registered by registToWX during onCreate; null before that.
     */
    public static IWXAPI mWxApi;
    /**
     * Set to 1 the first time any activity starts; nothing in this class sets it back.
     */
    public static int APP_STATUS;  //监控状态
    /**
     * Application context captured in onCreate and returned by getContext.
     */
    private static Context context;
    private static final String TAG = "WcbApplication";
    /**
     * Set in onCreate before any init call; the ACache lookups and the Glide memory callbacks all
     * go through it.
     */
    public static WcbApplication wcbApplication;
    /**
     * Computed from ToolUtils.isApkInDebug before initUtils and initNoHttp run, because both read
     * it to switch logging on or off.
     */
    public Boolean isDebug=false;
    public String banneractivitiesFlag="";
    public String myChannel = "duomili_android";

    //闪屏拉新任务标识
    public Boolean homeTaskFalg;//首页
    /**
     * These boxed flags, like homeTaskFalg above, are null until onCreate sets them all to true,
     * so a getter called earlier returns null.
     */
    public Boolean profileTaskFalg;//我的提现
    public Boolean homeOperaterTaskFalg;//今日热推
    public Boolean membersTaskFalg;//开通vip
    public Boolean homeRedPacketTaskFalg;//闪屏领取红包
    public Boolean smartAssistant;//智能助手
    /**
     * getIsShowRobot unboxes this, so it must be non-null by then; onCreate sets it to false.
     */
    public Boolean isShowRobot;
    public boolean isShowPdd=true;
    /**
     * Null until setGoodsId is called.
     */
    public String goodsId;

    public Boolean getHomeTaskFalg() {
        return homeTaskFalg;
    }
    public void setHomeTaskFalg(Boolean homeTaskFalg) {
        this.homeTaskFalg = homeTaskFalg;
    }

    public Boolean getProfileTaskFalg() {
        return profileTaskFalg;
    }
    public void setProfileTaskFalg(Boolean profileTaskFalg) {
        this.profileTaskFalg = profileTaskFalg;
    }

    public Boolean getHomeOperaterTaskFalg() {
        return homeOperaterTaskFalg;
    }
    public void setHomeOperaterTaskFalg(Boolean homeOperaterTaskFalg) {
        this.homeOperaterTaskFalg = homeOperaterTaskFalg;
    }

    public String getBanneractivitiesFlag() {
        return banneractivitiesFlag;
    }

    public void setBanneractivitiesFlag(String banneractivitiesFlag) {
        this.banneractivitiesFlag = banneractivitiesFlag;
    }

    public Boolean getHomeRedPacketTaskFalg() {
        return homeRedPacketTaskFalg;
    }

    public void setHomeRedPacketTaskFalg(Boolean homeRedPacketTaskFalg) {
        this.homeRedPacketTaskFalg = homeRedPacketTaskFalg;
    }

    public Boolean getSmartAssistant() {
        return smartAssistant;
    }

    public void setSmartAssistant(Boolean smartAssistant) {
        this.smartAssistant = smartAssistant;
    }

    public Boolean getMembersTaskFalg() {
        return membersTaskFalg;
    }

    public void setMembersTaskFalg(Boolean membersTaskFalg) {
        this.membersTaskFalg = membersTaskFalg;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Passes the loader flags and the fully qualified name of the delegate class to
     * TinkerApplication, which loads that class by reflection, so the string must match the class
     * name exactly.
     */
    public WcbApplication() {
        super(15, "com.evvivo.wcbjdcoupon.TinkerApplicationLike");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppRunningStatusCallbacks());
        // Assigned before the SDK calls because initJupsh reads getContext() and the ACache
        // helpers read wcbApplication.
        wcbApplication = this;
        context = getApplicationContext();
        // Must precede initUtils and initNoHttp, which choose their log switches from this value.
        isDebug = ToolUtils.isApkInDebug(getApplicationContext());
        registerActivityListener();
        initUmeng(wcbApplication);
        initJupsh();
        initUtils(wcbApplication);
        initNoHttp(wcbApplication);
        registToWX();
        initBugly(wcbApplication);
        initJdKepler(wcbApplication);
        initAliSdk();
        initKsSDk();
        initSmartRefreshLayout();

        // Flags are set after the SDK setup, so every new process starts with all task flags true
        // and the robot hidden.
        homeTaskFalg=true;
        profileTaskFalg=true;
        homeOperaterTaskFalg=true;
        membersTaskFalg=true;
        homeRedPacketTaskFalg=true;
        smartAssistant=true;
        isShowRobot =false;

        // Glide keeps its request in a view tag under this id, which leaves the plain view tag
        // free for the app's own setTag calls.
        ViewTarget.setTagId(R.id.glide_tag);
        fixWebView9(WcbApplication.getContext());
    }

    private void initKsSDk() {
        // Starts the ad SDK only in the main process, whose name equals the package name; a
        // secondary process such as a push process skips it.
        if(getCurProcessName(this).equals(this.getPackageName())){
            AdSDKInitUtil.initSDK(this);
        }
    }

    private void initAliSdk() {
        BaichuanHelper.init(this);
    }

    /**
     * JVerificationInterface.init uses the static context, so this must run after context is
     * assigned in onCreate.
     */
    private void initJupsh() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JVerificationInterface.init(WcbApplication.getContext());
        JVerificationInterface.setDebugMode(true);
    }

    public void initBugly(WcbApplication wcbApplication) {
    }
    /**
     * From API 28, WebView refuses to share one data directory between processes, so each process
     * other than the main one gets its own suffix named after that process. The Throwable catch
     * covers setDataDirectorySuffix throwing once WebView is already in use.
     */
    public void fixWebView9(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getCurProcessName(context);
                if (!"com.evvivo.wcbjdcoupon".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static WcbApplication getInstance(){
        return wcbApplication;
    }


    protected void registerActivityListener() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStopped(Activity activity) {
                    // Paired with the increment in onActivityStarted; for example, A starts (1), B
                    // starts (2), A stops (1), and reaching 0 means no activity is started.
                    mFinalCount--;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mFinalCount++;
                    WcbApplication.APP_STATUS=1;

                }


                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity,
                                                        Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Mirrors onActivityCreated, so AppManager holds exactly the activities that
                    // are created and not yet destroyed.
                    if (null != activity) {
                        AppManager.getInstance().finishActivity(activity);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    AppManager.getInstance().addActivity(activity);

                }
            });
        }

    }
    /**
     * Net count of started minus stopped activities, kept by the listener registered in
     * registerActivityListener.
     */
    protected int mFinalCount;

    public boolean isInitedAliSdk;

    /**
     * Returns false only for a cached user with a non-empty token and a level other than "1". No
     * cached user, an empty token, or level "1" all give true; for example, token "abc" with level
     * "2" gives false.
     */
    public boolean isHideSale(){
        UserLoginInfo user = (UserLoginInfo) ACache.get(wcbApplication).getAsObject("token");

        if(user!=null) {
            if (TextUtils.isEmpty(user.getData().getToken())||user.getData().getLevel().equals("1")) {
                return true;
            } else {
                return false;
            }
        }else{
            return true;
        }
    }
    /**
     * Turns both a missing cached user and an empty token into "", so callers can test login with
     * TextUtils.isEmpty; each call reads ACache again.
     */
    public String getUserToken(){
        UserLoginInfo user = (UserLoginInfo) ACache.get(wcbApplication).getAsObject("token");

        if(user!=null) {
            String header =user.getData().getToken();
            if(TextUtils.isEmpty(header)){
                return "";
            }
            return header;
        }else{
            return "";
        }
    }

    /**
     * Same pattern as getUserToken, but for the user ID: an absent user or empty ID yields "".
     */
    public String getUserID(){
        UserLoginInfo user = (UserLoginInfo) ACache.get(wcbApplication).getAsObject("token");
        if(user!=null) {
            String header =user.getData().getUserID();
            if(TextUtils.isEmpty(header)){
                return "";
            }
            return header;
        }else{
            return "";
        }
    }

    /**
     * Same pattern for the level string; isHideSale compares this value with "1".
     */
    public String getUserLevel(){
        UserLoginInfo user = (UserLoginInfo) ACache.get(wcbApplication).getAsObject("token");
        if(user!=null) {
            String header =user.getData().getLevel();
            if(TextUtils.isEmpty(header)){
                return "";
            }
            return header;
        }else{
            return "";
        }
    }

    /**
     * True only when a token is cached and isShowRobot is true; a logged-out user never sees the
     * robot, whatever the flag says.
     */
    public boolean getIsShowRobot(){
        boolean isLogin=false;
        if(!TextUtils.isEmpty(getUserToken())) {
            isLogin = true;
            if(isLogin && isShowRobot ) {
                return true;
            }
            return false;
        }
        return false;
    }

    private void registToWX(){
        // The third argument turns off signature checking; registerApp then registers the same app
        // id with the WeChat client so later share and login calls through mWxApi are accepted.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initUtils(WcbApplication application) {
        // Utils.init must run before any Utils.getApp() call; getAppVersionName depends on it.
        Utils.init(application);
        if (isDebug) {
            LogUtils.getConfig().setLogSwitch(true);
        } else {
            LogUtils.getConfig().setLogSwitch(false);
        }
        LogUtils.getConfig().setGlobalTag("wcb_coupon");
    }

    /**
     * 初始化nohttp
     */
    private void initNoHttp(WcbApplication wcbApplication) {
        if (isDebug) {
            Logger.setDebug(true);
        } else {
            Logger.setDebug(false);
        }
        Logger.setTag("wcb_coupon_nohttp");

        // Requests use 30-second connect and read timeouts and run on OkHttpNetworkExecutor1. The
        // database response cache is disabled, while cookies persist in the database across
        // launches.
        NoHttp.initialize(
                InitializationConfig.newBuilder(wcbApplication)
                        .connectionTimeout(30 * 1000)
                        .readTimeout(30 * 1000)
                        .cacheStore(
                                new DBCacheStore(this).setEnable(false)
                        )

                        .cookieStore(
                                new DBCookieStore(this).setEnable(true)
                        )
                        .networkExecutor(new OkHttpNetworkExecutor1())
                        .build()
        );
    }

    /*
    *JD sdk初始化
     */
    private void initJdKepler(WcbApplication wcbApplication) {
        // Initialization is asynchronous and its outcome is only logged; on failure the message
        // points to the package name and signing certificate matching the registration.
        KeplerApiManager.asyncInitSdk(wcbApplication, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", new AsyncInitListener() {
            @Override
            public void onSuccess() {
                LogUtils.e("Kepler", "Kepler asyncInitSdk onSuccess ");
            }

            @Override
            public void onFailure() {
                LogUtils.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });
    }

    /**
     * Looks up this process's pid among running app processes and returns null if no entry
     * matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager
                .getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }

        }

        return null;
    }

    @Override
    public Resources getResources() {

        // Whenever the font scale differs from 1, the whole configuration is replaced by defaults,
        // so text is sized as at scale 1.0 (a system setting of 1.3 is ignored). After that update
        // the scale reads 1, so later calls return without rewriting.
        Resources resources = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        if (resources.getConfiguration().fontScale != 1) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;

    }
    /**
     * 友盟初始化
     */
    public void initUmeng(WcbApplication wcbApplication) {
        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数3:Push推送业务的secret，填充Umeng Message Secret对应信息
         */

        UMConfigure.init(wcbApplication, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Umeng logging and debug mode stay off whatever isDebug says, while activity-duration
        // tracking is on and the scenario type is normal.
        UMConfigure.setLogEnabled(false);
        //页面采集开关，默认开启
        MobclickAgent.openActivityDurationTrack(true);
        //开启debug调试
        MobclickAgent.setDebugMode(false);
        //设置场景类型
        MobclickAgent.setScenarioType(wcbApplication, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }


    private void initSmartRefreshLayout() {
        // Lets vector drawables be used inside resource-based drawable containers on older API
        // levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Applied to every SmartRefreshLayout: it loads more automatically, including when
                // content doesn't fill the screen, bounces on overscroll without allowing drag,
                // and scrolls content after a refresh.
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);
            }
        });
        //全局设置页面头部实例
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public @NonNull
            RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The header shows the last refresh time through DynamicTimeFormat, which fills %s
                // in the given pattern.
                return new ClassicsHeader(context) {
                    @Override
                    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
                        super.onFinish(layout, success);
                        // 刷新完成后不停留，立即收起
                        return 0;
                    }
                }.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            }
        });
        //全局设置页面底部实例
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer icon size is given in dp.
                return new ClassicsFooter(context).setDrawableSize(20);

            }
        });

    }
    /**
     * Relies on Utils.init having run; returns null if the package is not found or no PackageInfo
     * comes back.
     */
    public static String getAppVersionName(WcbApplication application) {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info == null ? null : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    ComponentCallbacks2 callbacks2 = new ComponentCallbacks2() {

        @Override
       public  void onTrimMemory(int level) {
           // When the UI is hidden or memory is moderately low, Glide's whole memory cache is
           // cleared first. trimMemory then runs for every level so Glide can trim in proportion.
           if (level==TRIM_MEMORY_UI_HIDDEN||level==TRIM_MEMORY_RUNNING_MODERATE) {

                Glide.get(wcbApplication).clearMemory();
               LogUtils.e("callbacks2  onTrimMemory  clearMemory");

            }
            Glide.get(wcbApplication).trimMemory(level);
            LogUtils.e("callbacks2  onTrimMemory trimMemory");
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }
        @Override
        public void onLowMemory() {
            // Clears Glide's memory cache entirely, the same reaction as the strongest trim
            // levels.
            Glide.get(wcbApplication).clearMemory();
            LogUtils.e("callbacks2 onLowMemory trimMemory");

        }
    };
}
