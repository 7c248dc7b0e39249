package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.profile.AlipayActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SettingActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpdateMobileActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpdateNicknameActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/**
 * The account changes that settings lead to: binding an Alipay account, changing the mobile
 * number and the nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private MainActivity main;

    private SettingActivity settings(String mobile) throws Exception {
        main = ProfileTabTest.profileOf(driver, mobile);
        main.findViewById(R.id.profile_item_setting_iv).performClick();
        SettingActivity settings = (SettingActivity) driver.next();
        driver.waitFor(() -> !((TextView) settings.findViewById(R.id.profile_home_setting_tv_alipay)).getText().toString().isEmpty());
        return settings;
    }

    private Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return driver.next();
    }

    /**
     * Taps the button that sends an SMS code, passes the captcha and gives back the code that the
     * backend sent to the mobile.
     */
    private String smsCode(Activity activity, int sendButton, String mobile) throws Exception {
        Store store = BackendServer.start().store();
        String before = store.smsCode(mobile);
        activity.findViewById(sendButton).performClick();
        driver.passCaptcha();
        driver.waitFor(() -> store.smsCode(mobile) != null && !store.smsCode(mobile).equals(before));
        return store.smsCode(mobile);
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String submit(Activity activity, int id) {
        activity.findViewById(id).performClick();
        driver.settle();
        return AppDriver.toast();
    }

    @Test
    public void alipayAccountIsBoundWithTheSmsCode() throws Exception {
        SettingActivity settings = settings("13800000001");
        JsonObject user = BackendServer.start().store().find("users", "id", "1001");
        Activity alipay = open(settings, R.id.profile_home_setting_rl_alipay);
        assertEquals("绑定支付宝", ((TextView) alipay.findViewById(R.id.common_title_tv_center)).getText().toString());
        assertEquals("13800000001", ((TextView) alipay.findViewById(R.id.profile_alipay_et_mobile)).getText().toString());

        assertEquals("请输入支付宝实名认证的姓名", submit(alipay, R.id.profile_alipay_bt_submit_new));
        type(alipay, R.id.profile_alipay_et_name, "张小当");
        assertEquals("请输入支付宝账号", submit(alipay, R.id.profile_alipay_bt_submit_new));
        type(alipay, R.id.profile_alipay_et_alipayuser, "xiaodang@example.com");
        assertEquals("请输入验证码", submit(alipay, R.id.profile_alipay_bt_submit_new));

        String code = smsCode(alipay, R.id.profile_alipay_bt_send_verif_code, "13800000001");
        assertEquals(false, alipay.findViewById(R.id.profile_alipay_bt_send_verif_code).isEnabled());
        type(alipay, R.id.profile_alipay_et_verif_code, code.equals("000000") ? "111111" : "000000");
        alipay.findViewById(R.id.profile_alipay_bt_submit_new).performClick();
        driver.waitFor(() -> "验证码错误".equals(AppDriver.toast()));
        type(alipay, R.id.profile_alipay_et_verif_code, code);
        alipay.findViewById(R.id.profile_alipay_bt_submit_new).performClick();
        driver.waitFor(alipay::isFinishing);
        assertEquals("xiaodang@example.com", user.get("alipay").getAsString());
        assertEquals("张小当", user.get("fullname").getAsString());
        assertEquals("已绑定", ((TextView) settings.findViewById(R.id.profile_home_setting_tv_alipay)).getText().toString());

        // Settings opened again edit the bound account.
        SettingActivity again = settings(main);
        AlipayActivity edit = (AlipayActivity) open(again, R.id.profile_home_setting_rl_alipay);
        assertEquals("修改支付宝", ((TextView) edit.findViewById(R.id.common_title_tv_center)).getText().toString());
        assertEquals("xiaodang@example.com", ((EditText) edit.findViewById(R.id.profile_alipay_et_alipayuser)).getHint().toString());
    }

    private SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.profile_item_setting_iv).performClick();
        SettingActivity settings = (SettingActivity) driver.next();
        driver.waitFor(() -> "已绑定".equals(((TextView) settings.findViewById(R.id.profile_home_setting_tv_alipay)).getText().toString()));
        return settings;
    }

    @Test
    public void mobileIsChangedAfterTheCurrentOneIsConfirmed() throws Exception {
        SettingActivity settings = settings("13800000002");
        JsonObject user = BackendServer.start().store().find("users", "id", "1002");
        Activity mobile = open(settings, R.id.profile_home_setting_rl_mobile);
        assertEquals("13800000002", ((TextView) mobile.findViewById(R.id.profile_mobile_et_old_phone)).getText().toString());

        assertEquals("请输入验证码", submit(mobile, R.id.profile_mobile_bt_submit));
        type(mobile, R.id.profile_mobile_et_code, smsCode(mobile, R.id.profile_mobile_bt_send_verif_code, "13800000002"));
        mobile.findViewById(R.id.profile_mobile_bt_submit).performClick();
        driver.waitFor(() -> "立即绑定".equals(((TextView) mobile.findViewById(R.id.profile_mobile_bt_submit)).getText().toString()));
        assertEquals("新手机号", ((TextView) mobile.findViewById(R.id.profile_mobile_tv_old_phone_tip)).getText().toString());

        // A number that another user has is refused.
        type(mobile, R.id.profile_mobile_et_old_phone, "13800000003");
        type(mobile, R.id.profile_mobile_et_code, smsCode(mobile, R.id.profile_mobile_bt_send_verif_code, "13800000003"));
        mobile.findViewById(R.id.profile_mobile_bt_submit).performClick();
        driver.waitFor(() -> "你的手机号码已被注册".equals(AppDriver.toast()));

        // The code can be sent again once the countdown has run out.
        driver.pass(Duration.ofSeconds(61));
        type(mobile, R.id.profile_mobile_et_old_phone, "13900000002");
        type(mobile, R.id.profile_mobile_et_code, smsCode(mobile, R.id.profile_mobile_bt_send_verif_code, "13900000002"));
        mobile.findViewById(R.id.profile_mobile_bt_submit).performClick();
        driver.waitFor(mobile::isFinishing);
        assertEquals("13900000002", user.get("mobile").getAsString());
        assertEquals("13900000002", ((UserLoginInfo) ACache.get(driver.app).getAsObject("token")).getData().getMobile());
    }

    @Test
    public void nicknameIsChangedAndTheProfileShowsIt() throws Exception {
        SettingActivity settings = settings("13800000001");
        UpdateNicknameActivity nickname = (UpdateNicknameActivity) open(settings, R.id.profile_home_setting_rl_nickname);

        assertEquals("请输入昵称", submit(nickname, R.id.report_update_nickname_bt_submit));
        type(nickname, R.id.report_update_nickname_et, "  当家的  ");
        nickname.findViewById(R.id.report_update_nickname_bt_submit).performClick();
        driver.waitFor(nickname::isFinishing);
        assertEquals("当家的", BackendServer.start().store().find("users", "id", "1001").get("username").getAsString());
        driver.waitFor(() -> "当家的".equals(((TextView) main.findViewById(R.id.profile_nickname_tv)).getText().toString()));
        assertTrue(AppDriver.texts(AppDriver.root(main)).contains("当家的"));
    }
}
