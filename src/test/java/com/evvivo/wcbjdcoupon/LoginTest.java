/*
 * Drives the login screens through Robolectric against a backend that is restarted before each
 * test, then checks toasts, the activities that start, the session the app caches and the rows the
 * backend stores. codeLogin and passwordLogin reach the SMS-code and password screens from
 * MainActivity's profile tab after marking the SIM absent. Each test types into fields, clicks,
 * gets past the captcha through the driver, and then waits for a toast or for the next activity.
 * Password changes are checked against the backend's stored MD5 hash, and sign-ins are checked
 * through the user ID read from ACache.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ForgetPwdActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginByCodeActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/**
 * Password login (with its captcha), SMS-code login and the forgotten password, from the login
 * chooser that a tab asks for when the device has no SIM card for the one-click login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new driver for every test: its app, start, next, waitFor and passCaptcha calls carry every
     * step below.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Gives access to the backend's data, which the tests use to read the SMS code it issued and
     * the password hash it stored after a reset.
     */
    private Store store;

    @Before
    public void startBackend() throws Exception {
        // The store comes from the server started here, so the SMS codes read later are the ones
        // this backend issued.
        store = BackendServer.start().store();
    }

    /**
     * Without a SIM card, MainActivity's profile tab asks for login on the chooser, whose phone
     * login opens the SMS-code login.
     */
    static LoginByCodeActivity codeLogin(AppDriver driver) {
        // Setting the SIM state to absent is what makes the profile tab open the chooser rather
        // than the one-click login used by MainShellTest.logIn.
        shadowOf((TelephonyManager) driver.app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MainActivity main = (MainActivity) driver.start(new Intent(driver.app, MainActivity.class));
        // Tab index 4 is the profile tab that asks for login. The empty callback ignores what
        // StartFlow reports for each view.
        new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
        Activity choose = driver.next();
        // This fails early if the tab started anything other than the chooser, instead of failing
        // later on a bad cast.
        assertTrue(choose instanceof ChooseLoginRegActivity);
        choose.findViewById(R.id.aty_choose_login_reg_phonelogin_ll).performClick();
        return (LoginByCodeActivity) driver.next();
    }

    /**
     * The password screen is reached only through the code screen's link, so it depends on
     * codeLogin's SIM setup.
     */
    static LoginActivity passwordLogin(AppDriver driver) {
        codeLogin(driver).findViewById(R.id.aty_login_pwdlogin_tv).performClick();
        return (LoginActivity) driver.next();
    }

    /**
     * setText replaces the field's whole content, so typing again into the same field overwrites
     * the earlier value instead of appending to it.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search for the first TextView whose text exactly equals the given string.
     * Returns null when nothing matches, so a caller that clicks the result gets a
     * NullPointerException. For example, a Button is a TextView, so the captcha dialog's "Close"
     * button is found inside its decor view.
     */
    static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled (Spanned) text also matches
        // without calling toString.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A successful login caches a UserLoginInfo under the "token" key. If nothing is cached,
     * getAsObject yields null and this throws.
     */
    private String loggedInUser() {
        return ((UserLoginInfo) ACache.get(driver.app).getAsObject("token")).getData().getUserID();
    }

    /**
     * Blocks until the driver's current toast text equals the given text exactly. The time limit
     * is whatever waitFor applies.
     */
    private void toastSays(String text) {
        driver.waitFor(() -> text.equals(AppDriver.toast()));
    }

    @Test
    public void passwordLoginSignsInToTheProfile() {
        LoginActivity login = passwordLogin(driver);
        type(login, R.id.aty_login_phone_et, "13800000002");
        type(login, R.id.aty_login_pwd_et, "coupon456");
        login.findViewById(R.id.aty_login_bt).performClick();
        // The login click opens a captcha first; the request is only sent once the driver has
        // passed it.
        driver.passCaptcha();

        // On success MainActivity starts again with the profile tab (index 4) still selected. The
        // backend's user for this mobile has ID 1002.
        MainActivity main = (MainActivity) driver.next();
        assertEquals("1002", loggedInUser());
        assertEquals(4, main.tabLayout.getCurrentTab());
        // The profile fills in after the activity starts, so the test waits for this user's text
        // to appear in the tab rather than asserting it at once.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(main)).contains("省钱小能手"));
    }

    @Test
    public void passwordLoginRefusesMistakes() {
        LoginActivity login = passwordLogin(driver);
        login.findViewById(R.id.aty_login_bt).performClick();
        // The first click, with both fields empty, gets the phone prompt.
        toastSays("请输入手机号");
        type(login, R.id.aty_login_phone_et, "1380000000");
        login.findViewById(R.id.aty_login_bt).performClick();
        // A ten-digit phone with no password gets the password prompt, not the phone-format error.
        // The empty password is therefore reported before the phone format is checked.
        toastSays("请输入密码");
        type(login, R.id.aty_login_pwd_et, "coupon456");
        login.findViewById(R.id.aty_login_bt).performClick();
        // The phone format is only reported once the password is filled in.
        toastSays("请输入正确的手机号");

        type(login, R.id.aty_login_phone_et, "13800000002");
        login.findViewById(R.id.aty_login_bt).performClick();
        // Closing the captcha with its Close button instead of passing it ends the attempt with
        // the retry toast, and no login request is made.
        withText(driver.dialog().getWindow().getDecorView(), "Close").performClick();
        toastSays("验证失败，请重试");

        // The valid phone typed above stays in its field; only the password changes, to one the
        // backend rejects.
        type(login, R.id.aty_login_pwd_et, "coupon789");
        login.findViewById(R.id.aty_login_bt).performClick();
        driver.passCaptcha();
        toastSays("密码错误");
        // A wrong password leaves the login screen open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginWithTheIssuedCode() {
        LoginByCodeActivity login = codeLogin(driver);
        TextView getCode = login.findViewById(R.id.aty_forgetpwd_getcode_tv);
        type(login, R.id.aty_login_phone_et, "13800000003");
        getCode.performClick();
        driver.passCaptcha();
        // The code is only sent after the captcha is passed.
        toastSays("验证码已发送");
        assertTrue(getCode.getText().toString().startsWith("重新发送("));
        // While the countdown runs, the button is disabled and its label starts with the resend
        // prefix.
        assertFalse(getCode.isEnabled());
        // Advancing 61 seconds of virtual time outlasts the countdown, which restores the original
        // label and re-enables the button.
        driver.pass(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String code = store.smsCode("13800000003");
        // Builds a code that is always wrong: add one modulo a million, then zero-pad to six
        // digits. For example "000123" parses to 123 and becomes "000124", and "999999" wraps to
        // "000000".
        type(login, R.id.aty_forgetpwd_smscode_et, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        login.findViewById(R.id.aty_login_bt).performClick();
        toastSays("验证码错误");
        type(login, R.id.aty_forgetpwd_smscode_et, code);
        login.findViewById(R.id.aty_login_bt).performClick();

        // The correct code signs in at once; no captcha is needed for the code login itself.
        assertTrue(driver.next() instanceof MainActivity);
        assertEquals("1003", loggedInUser());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = passwordLogin(driver);
        type(login, R.id.aty_login_phone_et, "13800000003");
        // The phone already typed on the login screen is carried over into the reset screen's
        // phone field, as the assertion below checks.
        login.findViewById(R.id.aty_login_forpwd_tv).performClick();
        ForgetPwdActivity forget = (ForgetPwdActivity) driver.next();
        // The title shows this is the forgotten-password mode of ForgetPwdActivity; the settings
        // path below opens the same screen with another title.
        assertTrue(AppDriver.texts(AppDriver.root(forget)).contains("找回密码"));
        assertEquals("13800000003", ((EditText) forget.findViewById(R.id.aty_forgetpwd_phone_et)).getText().toString());

        forget.findViewById(R.id.aty_forgetpwd_getcode_tv).performClick();
        driver.passCaptcha();
        toastSays("验证码已发送");
        type(forget, R.id.aty_forgetpwd_smscode_et, store.smsCode("13800000003"));
        type(forget, R.id.aty_forgetpwd_pwd_et, "newpass99");
        // A reset needs the issued code and the new password. Success closes the screen with the
        // re-login toast.
        forget.findViewById(R.id.aty_forgetpwd_bt).performClick();
        toastSays("密码已重置，请重新登录");
        assertTrue(forget.isFinishing());
        // The store holds the MD5 hex of the password. The comparison ignores case, so either hex
        // case in the store matches EncryptUtils' output.
        assertTrue(EncryptUtils.encryptMD5ToString("newpass99").equalsIgnoreCase(
                store.find("users", "mobile", "13800000003").get("password_md5").getAsString()));

        // Back on the login screen, which is still open, a password other than the new one is now
        // refused.
        type(login, R.id.aty_login_pwd_et, "coupon789");
        login.findViewById(R.id.aty_login_bt).performClick();
        driver.passCaptcha();
        toastSays("密码错误");
        type(login, R.id.aty_login_pwd_et, "newpass99");
        login.findViewById(R.id.aty_login_bt).performClick();
        driver.passCaptcha();
        assertTrue(driver.next() instanceof MainActivity);
        assertEquals("1003", loggedInUser());
    }

    @Test
    public void passwordIsChangedFromTheSettings() throws Exception {
        // Signs in through the one-click path, so the settings belong to the backend's member with
        // mobile 13800000001.
        MainActivity main = MainShellTest.logIn(driver);
        // The profile's settings icon appears only after the profile loads, so the test waits
        // until it exists and is shown before clicking.
        driver.waitFor(() -> main.findViewById(R.id.profile_item_setting_iv) != null && main.findViewById(R.id.profile_item_setting_iv).isShown());
        main.findViewById(R.id.profile_item_setting_iv).performClick();
        Activity settings = driver.next();
        settings.findViewById(R.id.profile_home_setting_rl_updatepwd).performClick();
        ForgetPwdActivity change = (ForgetPwdActivity) driver.next();
        assertTrue(AppDriver.texts(AppDriver.root(change)).contains("修改密码"));

        // No phone is typed here: the code goes to the signed-in member's mobile, which is why it
        // is read from the store under that number.
        change.findViewById(R.id.aty_forgetpwd_getcode_tv).performClick();
        driver.passCaptcha();
        toastSays("验证码已发送");
        type(change, R.id.aty_forgetpwd_smscode_et, store.smsCode("13800000001"));
        type(change, R.id.aty_forgetpwd_pwd_et, "changed01");
        change.findViewById(R.id.aty_forgetpwd_bt).performClick();
        toastSays("密码已重置，请重新登录");
        // Changing the password from the settings rewrites the same stored hash as the
        // forgotten-password flow.
        assertTrue(EncryptUtils.encryptMD5ToString("changed01").equalsIgnoreCase(
                store.find("users", "mobile", "13800000001").get("password_md5").getAsString()));
    }
}
