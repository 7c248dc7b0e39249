/*
 * Tests the profile tab's settings screen against the BackendServer store. settings() logs in user
 * 1001 with mobile 13800000001 through ProfileTabTest.profileOf, opens the screen and keeps that
 * user's backend record in the user field. The tests then act on the screen and assert on that
 * record, on saved preferences, on the cache and on the activities and dialogs the screen starts.
 * ProfileTabTest.tap returns the intent that a tapped row starts, so each entry is checked by its
 * target class and extras. The operator test logs in with another mobile and does not call
 * settings(), so user stays null there.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.ui.logreg.ForgetPwdActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.AlipayActivity;
import com.evvivo.wcbjdcoupon.ui.profile.FeedBackActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewMessageActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SettingActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpdateMobileActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpdateNicknameActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The settings screen of the profile tab: its switches, cache, update check, avatar, WeChat
 * binding, the screens it opens and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Set by settings(); the tests poll its fields for the app's writes, so they rely on it being
     * the store's own record.
     */
    private JsonObject user;

    /**
     * The settings screen of user 1001, once it shows the backend's settings.
     */
    private SettingActivity settings() throws Exception {
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000001");
        // start() here gives the running server, whose store holds user 1001's record.
        user = BackendServer.start().store().find("users", "id", "1001");
        main.findViewById(R.id.profile_item_setting_iv).performClick();
        SettingActivity settings = (SettingActivity) driver.next();
        // The WeChat label is empty until the backend's settings arrive, so a non-empty label
        // marks the screen as loaded.
        driver.waitFor(() -> !label(settings, R.id.profile_home_setting_tv_weixin).isEmpty());
        return settings;
    }

    /**
     * Reads the current text of a TextView by id; the cast fails if id names another kind of view.
     */
    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesCacheAndUpdateCheck() throws Exception {
        SettingActivity settings = settings();
        // The backend has no Alipay bound for user 1001, and the app reports version 1.3.0.
        assertEquals("未绑定", label(settings, R.id.profile_home_setting_tv_alipay));
        assertEquals("1.3.0", label(settings, R.id.profile_home_setting_rl_check_tv_versionname));

        // Push follows the push SDK until the user chooses; the choice is kept.
        settings.findViewById(R.id.profile_home_setting_rl_msg_push_SwitchButton).performClick();
        // Once settled, the tap has turned push off in the push SDK and saved the string 2 under
        // SETTING_MSG_PUSH in the user_msg_push preferences.
        driver.settle();
        assertFalse(PushManager.getInstance().isPushTurnedOn(driver.app));
        assertEquals("2", driver.app.getSharedPreferences("user_msg_push", Context.MODE_PRIVATE)
                .getString(SettingActivity.SETTING_MSG_PUSH, ""));

        settings.findViewById(R.id.profile_home_setting_rl_privacy_SwitchButton).performClick();
        // The privacy switch is saved on the backend, so the record is polled until order_private
        // reads 1; a record without that field counts as empty.
        driver.waitFor(() -> "1".equals(user.has("order_private") ? user.get("order_private").getAsString() : ""));

        // Clearing the cache shows the success toast and leaves the size label empty.
        settings.findViewById(R.id.profile_home_setting_rl_clear_cache).performClick();
        driver.settle();
        assertEquals("清除成功", AppDriver.toast());
        assertEquals("", label(settings, R.id.profile_home_setting_rl_clear_cache_tv));

        // The installed version is the newest: the check says nothing. A newer one is offered.
        settings.findViewById(R.id.profile_home_setting_rl_check).performClick();
        // The check shows some dialog that closes on its own; the wait ends when it is gone, and
        // it must not be the update AlertDialog.
        driver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        JsonObject version = BackendServer.start().store().data.getAsJsonObject("version");
        // Raising version_number from 130 to 131 makes the backend report a newer build; the
        // finally puts 130 back even if the wait fails, so the store ends as it began.
        version.addProperty("version_number", "131");
        try {
            settings.findViewById(R.id.profile_home_setting_rl_check).performClick();
            driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            version.addProperty("version_number", "130");
        }
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).containsAll(
                List.of("发现新版本", "1. 首页改版 2. 修复已知问题", "立即更新")));
        // The negative button declines the update offer.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Opened again, the screen shows what was kept.
        Activity again = driver.start(new Intent(driver.app, SettingActivity.class));
        driver.waitFor(() -> !label(again, R.id.profile_home_setting_tv_weixin).isEmpty());
        driver.settle();
        assertFalse(((SwitchButton) again.findViewById(R.id.profile_home_setting_rl_msg_push_SwitchButton)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.profile_home_setting_rl_privacy_SwitchButton)).isChecked());
    }

    @Test
    public void avatarIsThePictureThatTheUserPicks() throws Exception {
        SettingActivity settings = settings();
        // The avatar URL before the change, to show later that the upload replaced it.
        String before = user.get("picurl").getAsString();

        settings.findViewById(R.id.profile_setting_head_iv).performClick();
        driver.settle();
        // getNextStartedActivity consumes the picker intent, which receiveResult answers below;
        // only its package prefix is checked.
        Intent picker = shadowOf(driver.app).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // The gallery, played here, hands back the picture that the user cropped.
        File picture = new File(driver.app.getCacheDir(), "head.png");
        // A 160 by 160 one-colour PNG is written to the cache directory as the picked file.
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 120, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Both the path and the compress path point to that file, and the item is marked
        // compressed.
        media.setPath(picture.getPath());
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The list goes back under extra_result_media with RESULT_OK, as if the picker had
        // returned it to settings.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));

        // The toast marks the upload as done; picurl must then differ from its earlier value.
        driver.waitFor(() -> "头像已更新".equals(AppDriver.toast()));
        assertNotEquals(before, user.get("picurl").getAsString());
    }

    @Test
    public void weChatIsUnboundAndBoundAgainWithItsNameAndHead() throws Exception {
        // WeChat is installed before the screen opens; user 1001 starts with WeChat bound.
        WeChatApp.install(driver.app);
        SettingActivity settings = settings();
        assertEquals("已绑定", label(settings, R.id.profile_home_setting_tv_weixin));

        settings.findViewById(R.id.profile_home_setting_rl_weixin).performClick();
        driver.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.waitFor(() -> "未绑定".equals(label(settings, R.id.profile_home_setting_tv_weixin)));
        assertEquals("", user.get("unionId").getAsString());

        // The name is changed first, so the later check shows that the binding overwrote it with
        // the WeChat nickname.
        user.addProperty("username", "改过的名字");
        String head = user.get("picurl").getAsString();
        settings.findViewById(R.id.profile_home_setting_rl_weixin).performClick();
        driver.settle();
        // answerAuth plays the WeChat app's answer to the login request that the tap sent.
        WeChatApp.answerAuth(driver);
        // The binding takes the WeChat account's nickname, then its head image as the avatar.
        driver.waitFor(() -> !head.equals(user.get("picurl").getAsString()));
        assertEquals("已绑定", label(settings, R.id.profile_home_setting_tv_weixin));
        assertEquals("wxu-1001", user.get("unionId").getAsString());
        assertEquals("小当家", user.get("username").getAsString());
    }

    @Test
    public void entriesOpenTheirScreensAndLogOutEndsTheSession() throws Exception {
        SettingActivity settings = settings();

        // The password row opens ForgetPwdActivity with the user's mobile and pwd_type 2.
        Intent forget = ProfileTabTest.tap(driver, settings.findViewById(R.id.profile_home_setting_rl_updatepwd));
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("13800000001", forget.getStringExtra("pwd_mobile"));
        assertEquals("2", forget.getStringExtra("pwd_type"));
        Intent alipay = ProfileTabTest.tap(driver, settings.findViewById(R.id.profile_home_setting_rl_alipay));
        assertEquals(AlipayActivity.class.getName(), alipay.getComponent().getClassName());
        // ALIPAY_TYPE must be 1; the default of 0 makes a missing extra fail.
        assertEquals(1, alipay.getIntExtra(AlipayActivity.ALIPAY_TYPE, 0));
        assertEquals(UpdateMobileActivity.class.getName(), ProfileTabTest.tap(driver,
                settings.findViewById(R.id.profile_home_setting_rl_mobile)).getComponent().getClassName());
        assertEquals(UpdateNicknameActivity.class.getName(), ProfileTabTest.tap(driver,
                settings.findViewById(R.id.profile_home_setting_rl_nickname)).getComponent().getClassName());
        assertEquals(NewMessageActivity.class.getName(), ProfileTabTest.tap(driver,
                settings.findViewById(R.id.profile_home_setting_rl_message)).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), ProfileTabTest.tap(driver,
                settings.findViewById(R.id.profile_home_setting_rl_feedback)).getComponent().getClassName());
        // Both agreement rows open the cookie web view; only the end of LOAD_URL is checked, and
        // Agreement-privacy.html does not end with Agreement.html, so the two pages stay apart.
        assertTrue(ProfileTabTest.tap(driver, settings.findViewById(R.id.profile_home_setting_agreement1))
                .getStringExtra(CookieWebviewActivity.LOAD_URL).endsWith("Agreement-privacy.html"));
        assertTrue(ProfileTabTest.tap(driver, settings.findViewById(R.id.profile_home_setting_agreement2))
                .getStringExtra(CookieWebviewActivity.LOAD_URL).endsWith("Agreement.html"));
        Intent about = ProfileTabTest.tap(driver, settings.findViewById(R.id.profile_home_setting_rl_about));
        // The about row opens an ACTION_VIEW intent rather than one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        // A super member has no operator rows.
        assertNotEquals(0, settings.findViewById(R.id.profile_home_setting_rl_operater).getVisibility());

        // Confirming logout opens a MainActivity, drops the cached token and finishes the settings
        // screen.
        settings.findViewById(R.id.profile_home_setting_rl_loginout).performClick();
        driver.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(driver.next() instanceof MainActivity);
        assertNull(ACache.get(driver.app).getAsObject("token"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anOperatorWithOperatorInfoOpensItsOperatorRow() throws Exception {
        // The user with mobile 13800000003 has the operator row; it only shows once the screen has
        // its data, so the wait uses isShown.
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000003");
        main.findViewById(R.id.profile_item_setting_iv).performClick();
        SettingActivity settings = (SettingActivity) driver.next();
        driver.waitFor(() -> settings.findViewById(R.id.profile_home_setting_rl_operater).isShown());
        Intent form = ProfileTabTest.tap(driver, settings.findViewById(R.id.profile_home_setting_rl_operater));
        assertEquals(UpgradeTheOperaterEditInfoNewActivity.class.getName(), form.getComponent().getClassName());
        // OPERATER_TYPE must be 2; the default of 0 makes a missing extra fail.
        assertEquals(2, form.getIntExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 0));
    }
}
