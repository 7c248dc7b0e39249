package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Field;

import java.util.UUID;

/**
 * The WeChat app, a host program that can't run here, played by the tests: installed on the
 * device, it answers a SendAuth request the way WeChat does, by starting the app's
 * wxapi.WXEntryActivity with the response (an auth code the WeChat server stand-in accepts).
 */
class WeChatApp {
    private static final String PACKAGE = "com.tencent.mm";

    /**
     * Installs WeChat with the signing certificate that the WeChat SDK checks for.
     */
    static void install(Application app) throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static Activity answerAuth(AppDriver driver) {
        Intent request = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(PACKAGE, request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-" + UUID.randomUUID();
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent answer = new Intent().setClassName(driver.app, driver.app.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, PACKAGE))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return driver.start(answer);
    }

    /**
     * Receives the message the app asked WeChat to share (SendMessageToWX), as WeChat reads it.
     */
    static SendMessageToWX.Req receiveShare(AppDriver driver) {
        Intent[] request = new Intent[1];
        driver.waitFor(() -> (request[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals(PACKAGE, request[0].getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(request[0].getExtras());
        return req;
    }
}
