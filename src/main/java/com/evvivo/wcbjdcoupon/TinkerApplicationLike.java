/*
 * Application delegate run through Tinker's entry class. When the base context attaches it
 * installs MultiDex and then Bugly's Tinker support. In onCreate it records whether the APK is a
 * debug build and configures Bugly's upgrade module, assigning every Beta field before Bugly.init
 * so the settings are in place when it starts. onTerminate shuts the upgrade module down.
 */
package com.evvivo.wcbjdcoupon;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;

public class TinkerApplicationLike extends DefaultApplicationLike {
    public TinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
        long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
            tinkerResultIntent);
    }
    public static final String TAG = "Tinker.SampleApplicationLike";
    /**
     * True when the APK is a debug build. It is set in onCreate and stays false until then.
     */
    public Boolean isToast =false;
    @Override
    public void onCreate() {
        super.onCreate();
          isToast = ToolUtils.isApkInDebug(getApplication());

        setBugly();
    }

    /**
     * 腾讯bug升级监控
     */
    private void setBugly() {
        /***** Beta高级设置 *****/
        /**
         * true表示app启动自动初始化升级模块;
         * false不会自动初始化;
         */
        Beta.autoInit = true;

        /**
         * true表示初始化时自动检查升级;
         * false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法;
         */
        Beta.autoCheckUpgrade = true;


        // Upgrade check period in milliseconds: 1*60*1000 = 60000, one minute.
        Beta.upgradeCheckPeriod = 1*60*1000;

        /**
         * 设置启动延时为1s，APP启动1s后初始化SDK
         */
        Beta.initDelay = 1 * 1000;

        /**
         * 设置通知栏大图标，largeIconId为项目中的图片资源;
         */
        Beta.largeIconId = R.mipmap.ic_launcher;
        /**
         * 设置状态栏小图标，smallIconId为项目中的图片资源id;
         */
        Beta.smallIconId = R.mipmap.ic_launcher;

        // The same launcher image also serves as the default banner.
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        /**
         * 设置sd卡的Download为更新资源存储目录;
         */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        /**
         * 已经确认过的弹窗在APP下次启动自动检查更新时会再次显示;
         */
        Beta.showInterruptedStrategy = true;

        // Fetched before Bugly.init but used only after it, for logging and for matching against
        // the listed development devices.
        String androidId = DeviceUtils.getAndroidID();
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        try {

            LogUtils.e("androidId "+androidId);
            // 这些设备作为开发设备上报
            if(androidId.equals("63aec35251f394d5") || androidId.equals("a93a9f87898e1d18") || androidId.equals("6f7ccbfb5a025d01") || androidId.equals("54b4a1e2d7edf9dc") || androidId.equals("b94467b95880d56c")|| androidId.equals("18a6e7a69e502ed1")){
                // Reached only when the Android ID equals one of the listed values. An exception,
                // for example from a null ID, is caught and logged, and the Bugly init above still
                // stands.
                Bugly.setIsDevelopmentDevice(getApplication(), true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        // MultiDex.install runs on the base context before Beta.installTinker, so classes in
        // secondary dex files can be loaded before Tinker support is set up.
        super.onBaseContextAttached(base);
        /**
         * 安装tinker
         */
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the upgrade module that setBugly configured.
        Beta.unInit();
    }
    /**
     * 注册Activity生命周期回调
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // Forwards to the real Application, because this delegate is not itself an Application.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
