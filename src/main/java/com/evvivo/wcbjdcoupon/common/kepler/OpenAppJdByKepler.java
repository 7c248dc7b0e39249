/*
 * Opens a product link in an installed shopping app, falling back through several targets. When
 * the status flag is "1", goJdGoods first tries a deep link into the com.jd.pingou app. Otherwise
 * it hands the link to the Kepler SDK, right away or only after a DelayCloseDialog is dismissed
 * when com.jingdong.app.mall is installed. openJd posts the SDK status back to a Handler made on
 * the caller's thread. There, status 3 opens a WeChat mini program or the browser, and other codes
 * show a toast or launch the app. The static mKelperTask keeps the SDK's last task and is cleared
 * on any status other than 1.
 */
package com.evvivo.wcbjdcoupon.common.kepler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.widget.dialog.DelayCloseDialog;
import com.evvivo.wcbjdcoupon.widget.multiimageshare.ShareTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方调起API
 */
public class OpenAppJdByKepler {

    public final static int timeOut = 15;

    public static KelperTask mKelperTask = null;

    public static void goJdGoods(Context mContext, String jdGoodsLink, String mAlibcStatu) {

        // Only a non-empty flag equal to "1" tries the com.jd.pingou deep link. Any other value,
        // or that app being absent, falls through to the Kepler path.
        if (!TextUtils.isEmpty(mAlibcStatu)) {
            if ("1".equals(mAlibcStatu)){
                if (ShareTools.isAppAvilible(mContext, "com.jd.pingou")) {
                    try {
                        Map<String, String> jumpParam = new HashMap<>();
                        jumpParam.put("des", "union");
                        jumpParam.put("url", jdGoodsLink);
                        jumpParam.put("category", "jump");
                        // Gson turns the map into a JSON object holding des=union, the link as
                        // url, and category=jump. That JSON is appended as the params query value.
                        String scheme = "openapp.jdpingou://virtual?params=" + new Gson().toJson(jumpParam);//拼接参数
                        Uri uri = Uri.parse(scheme);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns even when starting the activity threw, so a failed deep link never
                    // falls back to the Kepler path.
                    return;
                }
            }
        }

        // Created on the calling thread, whose Looper later runs the status callbacks. goJdGoods
        // must therefore be called from a thread with a Looper, such as the main thread.
        final Handler mHandler = new Handler();
        if (ShareTools.isAppAvilible(mContext, "com.jingdong.app.mall")) {
            // With com.jingdong.app.mall installed, the Kepler call waits until this dialog is
            // dismissed.
            DelayCloseDialog dialog = new DelayCloseDialog(mContext, GoodsUtils.Platform.JINGDONG.index, 1000L);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OpenAppJdByKepler.openJd(mHandler, mContext, jdGoodsLink);
                }
            });
            dialog.show();
        }else {
            openJd(mHandler, mContext, jdGoodsLink);
        }
    }

    private static void openJd(final Handler mHandler, final Context mContext, final String jdGoodsLink) {
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        OpenAppAction openAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, String s) {
                // 切到Handler所在线程处理回调结果
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {


                        // Any status but 1 ends the task, so mKelperTask is cleared before the
                        // status is acted on.
                        if (status != 1) {
                            mKelperTask = null;
                        }
                        // Statuses other than 2, 3, 4 and -1100 get no response here apart from
                        // the task reset above.
                        if (status == 3) {  //H5
                            // 已安装微信则打开小程序，否则直接加载网页
                            if (isWeChatAppInstalled(mContext)) {
                                try {
                                    // An exception from the mini program launch is only printed;
                                    // no browser fallback follows.
                                    ToolUtils.wxLaunchMiniProgramByJd(jdGoodsLink);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                Uri webUrl = Uri.parse(jdGoodsLink);
                                Intent intent = new Intent("android.intent.action.VIEW", webUrl);
                                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is
                                // not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        } else if (status == 4) {  //不在白名单
                            // url为空时直接启动京东App，否则提示不在白名单
                            if (TextUtils.isEmpty(jdGoodsLink)) {
                                Intent intentNew = mContext.getPackageManager().getLaunchIntentForPackage("com.jingdong.app.mall");
                                // getLaunchIntentForPackage returns null when the package has no
                                // launch activity, and then nothing is started.
                                if(intentNew !=null)
                                {
                                    intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intentNew);
                                }
                            }else {
                                ToastUtils.toast("App不在白名单");
                            }
                        } else if (status == 2) {
                            ToastUtils.toast(  "协议错误");
                        } else if (status == -1100) {// 网络异常
                            ToastUtils.toast(  "网络异常");
                        }
                    }
                });
            }
        };
        try {
            // An exception from the SDK call is only printed, which leaves mKelperTask at its
            // previous value.
            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, jdGoodsLink, keplerAttachParameter, openAppAction);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 判断是否安装微信
     *
     * @return true 已安装  false 未安装
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // Each call creates a new API object and registers the app id with it before asking
        // whether WeChat is installed.
        IWXAPI iwxapi=WXAPIFactory.createWXAPI(context,null); //初始化微信api
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 注册appid
        return iwxapi.isWXAppInstalled();  //调用isWXAppInstalled()方法，判断是否安装微信
    }
}
