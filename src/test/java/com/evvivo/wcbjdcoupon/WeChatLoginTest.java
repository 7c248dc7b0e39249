/*
 * Signs in through WeChat with the SIM marked absent, so the entry point is the WeChat button of
 * ChooseLoginRegActivity. WeChatApp.install adds a signed WeChat package so the SDK will send the
 * auth request. answerAuth then replies into WXEntryActivity with a fresh code, after which the
 * app must reach MainActivity with the cached login of user 1001. The second test runs the first
 * again with the account's headimgurl blanked in the backend data.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Without a SIM card there is no one-click login, so the login chooser shows; its WeChat login
 * goes through the WeChat app and WeChat's server to the account bound to that WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void weChatLoginSignsInTheBoundUser() throws Exception {
        BackendServer.start();
        // The SIM state is set before the chooser starts, so the chooser is shown rather than a
        // one-click login.
        shadowOf((TelephonyManager) driver.app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        WeChatApp.install(driver.app);
        Activity choose = driver.start(new Intent(driver.app, ChooseLoginRegActivity.class));
        choose.findViewById(R.id.aty_choose_login_reg_wxlogin_ll).performClick();
        // answerAuth takes the next started intent, so it must come after the click that sent the
        // auth request.
        WeChatApp.answerAuth(driver);

        assertTrue(driver.next() instanceof MainActivity);
        // The login is read back from ACache under the key token, where the app keeps the
        // signed-in user.
        UserLoginInfo login = (UserLoginInfo) ACache.get(driver.app).getAsObject("token");
        assertEquals("1001", login.getData().getUserID());
    }

    @Test
    public void weChatAccountWithoutHeadImageSignsInToo() throws Exception {
        // The account JsonObject is edited in place in the backend data, so the sign-in below sees
        // the blank headimgurl.
        JsonObject account = BackendServer.start().store().data.getAsJsonObject("wechat_account");
        String head = account.get("headimgurl").getAsString();
        account.addProperty("headimgurl", "");
        try {
            weChatLoginSignsInTheBoundUser();
        } finally {
            // The finally block puts the original headimgurl back even if the inner test throws.
            account.addProperty("headimgurl", head);
        }
    }
}
