/*
 * Registers new users through the invite-code screen in each way the app offers: a typed code, a
 * scanned code, a one-click number and an unbound WeChat account. Each result is checked in the
 * backend store and in the ACache login token. fromTheChooser reaches the invite screen with no
 * SIM, so the chooser shows; the one-click test sets the SIM ready and a carrier number instead.
 * Tests that change the running backend's shared store data set it back in finally.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.QrCodeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.RegActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.RegInviteCodeActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Registration under a referrer's invite code: typed (checked as the user types) or scanned, then
 * the mobile with its SMS code and a password; or, for this device's unregistered number that the
 * one-click login found, at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private Store store;

    @Before
    public void startBackend() throws Exception {
        // Each test gets the running backend's store, which it seeds and reads directly.
        store = BackendServer.start().store();
    }

    /**
     * The SIM state decides the profile tab's path: absent leads to the login chooser, ready lets
     * the one-click login try the carrier number.
     */
    private void simState(int state) {
        shadowOf((TelephonyManager) driver.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
    }

    private RegInviteCodeActivity fromTheChooser() {
        simState(TelephonyManager.SIM_STATE_ABSENT);
        MainActivity main = (MainActivity) driver.start(new Intent(driver.app, MainActivity.class));
        new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
        // The first next() is the chooser; its register button opens the invite-code screen.
        driver.next().findViewById(R.id.aty_choose_login_reg_reg_bt).performClick();
        return (RegInviteCodeActivity) driver.next();
    }

    /**
     * The referrer row only appears after the typed or scanned code has been checked; then the
     * nickname must match and the button must be enabled.
     */
    private void referrerShown(RegInviteCodeActivity invite, String name) {
        driver.waitFor(() -> invite.findViewById(R.id.aty_reg_invite_code_rl).isShown());
        assertEquals(name, ((TextView) invite.findViewById(R.id.aty_reg_invite_code_user_nickname)).getText().toString());
        assertTrue(invite.findViewById(R.id.aty_reg_invite_code_check_bt).isEnabled());
    }

    private UserLoginInfo loggedIn() {
        // The login is cached under the key "token" as a UserLoginInfo, whose user id is compared
        // with the new store row.
        return (UserLoginInfo) ACache.get(driver.app).getAsObject("token");
    }

    @Test
    public void typedInviteCodeLeadsToRegistrationUnderTheReferrer() {
        RegInviteCodeActivity invite = fromTheChooser();
        LoginTest.type(invite, R.id.aty_reg_invite_code_et, "ZZZZZZ");
        // An unknown code gives a toast and leaves the check button disabled.
        driver.waitFor(() -> "邀请码不存在".equals(AppDriver.toast()));
        assertFalse(invite.findViewById(R.id.aty_reg_invite_code_check_bt).isEnabled());
        LoginTest.type(invite, R.id.aty_reg_invite_code_et, "A1B2C3");
        referrerShown(invite, "小当家");

        invite.findViewById(R.id.aty_reg_invite_code_check_bt).performClick();
        RegActivity reg = (RegActivity) driver.next();
        LoginTest.type(reg, R.id.aty_reg_phone_et, "13900000001");
        reg.findViewById(R.id.aty_reg_getcode_tv).performClick();
        // The SMS request goes through a captcha step, which the driver passes before the code is
        // sent.
        driver.passCaptcha();
        driver.waitFor(() -> "验证码已发送".equals(AppDriver.toast()));
        // The code typed is the one the backend store recorded for this number.
        LoginTest.type(reg, R.id.aty_reg_smscode_et, store.smsCode("13900000001"));
        LoginTest.type(reg, R.id.aty_reg_pwd_et, "fresh123");
        reg.findViewById(R.id.aty_reg_bt).performClick();

        assertTrue(driver.next() instanceof MainActivity);
        JsonObject user = store.find("users", "mobile", "13900000001");
        // The new user row keeps the invite code itself as its referrer.
        assertEquals("A1B2C3", user.get("referrer").getAsString());
        assertEquals(user.get("id").getAsString(), loggedIn().getData().getUserID());
    }

    @Test
    public void scannedInviteCodeShowsTheReferrer() {
        RegInviteCodeActivity invite = fromTheChooser();
        invite.findViewById(R.id.aty_reg_invite_code_iv_qrcode).performClick();
        // peek leaves the scan Intent queued, so driver.next() still returns the scanner. The same
        // Intent is reused as the request when the scanner's result is handed back with
        // receiveResult.
        Intent scan = shadowOf(driver.app).peekNextStartedActivity();
        QrCodeActivity scanner = (QrCodeActivity) driver.next();
        // A URL without an inviteCode parameter is rejected as an invalid QR code.
        LoginTest.type(scanner, R.id.aty_qr_code_et, "https://h5.app.example/reg.html");
        scanner.findViewById(R.id.aty_qr_code_ok_bt).performClick();
        shadowOf(invite).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        driver.waitFor(() -> "无效的二维码".equals(AppDriver.toast()));

        invite.findViewById(R.id.aty_reg_invite_code_iv_qrcode).performClick();
        scanner = (QrCodeActivity) driver.next();
        LoginTest.type(scanner, R.id.aty_qr_code_et, "https://h5.app.example/reg.html?inviteCode=G7H8J9");
        scanner.findViewById(R.id.aty_qr_code_ok_bt).performClick();
        // The second scan's result is delivered against the first scan's Intent, since both
        // requests open the same scanner.
        shadowOf(invite).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        referrerShown(invite, "团长阿福");
    }

    @Test
    public void unregisteredOneClickNumberRegistersAtOnce() {
        store.data.addProperty("carrier_mobile", "13900000002");
        try {
            simState(TelephonyManager.SIM_STATE_READY);
            MainActivity main = (MainActivity) driver.start(new Intent(driver.app, MainActivity.class));
            new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
            // With the SIM ready, the chooser starts and then the invite screen, which carries the
            // found number in its phone extra.
            assertTrue(driver.next() instanceof ChooseLoginRegActivity);
            Activity invite = driver.next();
            assertEquals("13900000002", invite.getIntent().getStringExtra("phone"));
            LoginTest.type(invite, R.id.aty_reg_invite_code_et, "D4E5F6");
            referrerShown((RegInviteCodeActivity) invite, "省钱小能手");
            invite.findViewById(R.id.aty_reg_invite_code_check_bt).performClick();

            // No SMS or password step follows: the check leads straight to the main screen as the
            // new user.
            assertTrue(driver.next() instanceof MainActivity);
            JsonObject user = store.find("users", "mobile", "13900000002");
            assertEquals("D4E5F6", user.get("referrer").getAsString());
            assertEquals(user.get("id").getAsString(), loggedIn().getData().getUserID());
        } finally {
            // Puts back the carrier number the other tests rely on.
            store.data.addProperty("carrier_mobile", "13800000001");
        }
    }

    @Test
    public void unboundWeChatIsOfferedRegistration() throws Exception {
        JsonObject weChat = store.data.getAsJsonObject("wechat_account");
        // A unionid no user is bound to makes the WeChat login find no account.
        weChat.addProperty("unionid", "wxu-unbound");
        try {
            // WeChatApp is set up and then answers the auth request, so the WeChat login can run
            // without the real app.
            WeChatApp.install(driver.app);
            simState(TelephonyManager.SIM_STATE_ABSENT);
            Activity choose = driver.start(new Intent(driver.app, ChooseLoginRegActivity.class));
            choose.findViewById(R.id.aty_choose_login_reg_wxlogin_ll).performClick();
            WeChatApp.answerAuth(driver);
            driver.waitFor(() -> driver.dialog() != null && driver.dialog().isShowing()
                    && LoginTest.withText(driver.dialog().getWindow().getDecorView(), "你还没有注册或者未绑定微信哦！") != null);
            // The dialog's register button leads to the invite-code screen.
            LoginTest.withText(driver.dialog().getWindow().getDecorView(), "立即注册").performClick();
            assertTrue(driver.next() instanceof RegInviteCodeActivity);
        } finally {
            // Puts back the unionid bound to user 1001.
            weChat.addProperty("unionid", "wxu-1001");
        }
    }
}
