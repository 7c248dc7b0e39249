/*
 * Checks the profile tab for each seeded level: super member 13800000001, ordinary member
 * 13800000002, operator 13800000003 and 13800000004, who is prompted to level up. profileOf walks
 * the whole first launch (launch dialog, splash, guide pages, main screen and one-click login) and
 * ProfileServicesTest reuses it. tap clicks one view and returns the Intent it started, so each
 * entry's target is checked by component class, and a web page also by its LOAD_URL extra. Level
 * rules show up as which entries lead to VipUpgradeActivity or open nothing.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BrowseRecordActivity;
import com.evvivo.wcbjdcoupon.ui.profile.CustomerServiceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.EarningsActivity;
import com.evvivo.wcbjdcoupon.ui.profile.IdentityOperaterActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.ui.profile.NewMessageActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewOrderDeatilNewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewStoreActivity;
import com.evvivo.wcbjdcoupon.ui.profile.OperaterBackGroundActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SettingActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewStateActivity;
import com.evvivo.wcbjdcoupon.ui.profile.StoreActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.ui.report.WithdrawalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The profile tab of each member level: the user card, balances, invite code, banners, the
 * message badge, the expiry row and where each entry leads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /**
     * JUnit makes a new driver for each test method.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Starts the app on a device whose SIM card has this number, goes to the profile tab, which
     * asks for login, lets the one-click login sign in that number's user and ends on the profile
     * tab once it shows the user's name.
     */
    static MainActivity profileOf(AppDriver driver, String mobile) throws Exception {
        // The carrier number is put into the backend store before launch, so the later one-click
        // login resolves to the seeded user with this mobile.
        BackendServer.start().store().data.addProperty("carrier_mobile", mobile);
        driver.launch();
        // Accepts the dialog shown at launch through its first_ok button; the splash is only
        // waited on after that.
        driver.dialog().findViewById(R.id.first_ok).performClick();
        // The splash moves on once its version check, its ad and the ad's countdown are done.
        long deadline = System.currentTimeMillis() + 30000;
        Intent guide;
        // The deadline is in wall-clock milliseconds, while pass moves the app's clock in 250 ms
        // steps. The loop therefore ends on whichever comes first: the splash starting its next
        // screen, or 30 s of real time.
        while ((guide = shadowOf(driver.app).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            driver.pass(Duration.ofMillis(250));
        }
        Activity guideActivity = driver.start(guide);
        ViewPager pages = guideActivity.findViewById(R.id.activity_guide_viewpager);
        // Jumps straight to the last guide page, which holds the go-to-main button; settle lets
        // the page change finish before the tap.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        driver.settle();
        guideActivity.findViewById(R.id.activity_guide_iv_gomain).performClick();
        // StartFlow is used here only to select tabs; its callback, which takes a name and a root
        // view, does nothing.
        StartFlow flow = new StartFlow(driver, (name, root) -> { });
        // Tab 4 is the profile. Selecting it starts the login flow: the first next() takes the
        // login screen, and the second takes the MainActivity that login opens, where tab 4 must
        // be selected again.
        flow.selectTab((MainActivity) driver.next(), 4);
        driver.next();
        MainActivity main = (MainActivity) driver.next();
        flow.selectTab(main, 4);
        // The expected nickname comes from the store row with this mobile, so the wait holds for
        // any seeded user.
        String name = BackendServer.start().store().find("users", "mobile", mobile).get("username").getAsString();
        // The nickname appears only once the profile has loaded, so every later check in the
        // calling test can rely on loaded data.
        driver.waitFor(() -> name.equals(((TextView) main.findViewById(R.id.profile_nickname_tv)).getText().toString()));
        return main;
    }

    /**
     * Taps the view and gives back the Intent of the screen it opens, or null.
     */
    static Intent tap(AppDriver driver, View view) {
        view.performClick();
        driver.settle();
        // getNextStartedActivity removes the Intent it returns. Each tap's Intent is therefore
        // read once, and a tap that starts nothing gives null, provided no earlier Intent was left
        // unread.
        return shadowOf(driver.app).getNextStartedActivity();
    }

    @Test
    public void superMemberSeesBalanceAndEachEntryOpensItsScreen() throws Exception {
        MainActivity main = profileOf(driver, "13800000001");

        // containsAll ignores order, so this only checks that the level name, invite code, team
        // count and amounts are somewhere on the screen.
        assertTrue(AppDriver.texts(AppDriver.root(main)).containsAll(List.of(
                "小当家", "我的邀请码: A1B2C3", "团队  2", "余额", "¥126.50", "¥35.20", "¥3.80", "¥88.60", "¥96.30")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_banner).getVisibility());
        // A tap on the banner shown opens its page.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.profile_banner)).getChildAt(0);
        String bannerPage = null;
        for (int i = 0; i < banners.getChildCount(); i++) {
            // The banner on screen is the child whose left edge equals the pager's scroll offset;
            // only that child is tapped and its URL kept.
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                bannerPage = tap(driver, banners.getChildAt(i)).getStringExtra(CookieWebviewActivity.LOAD_URL);
            }
        }
        // bannerPage is the failure message, so a failing check shows the URL that actually
        // opened.
        assertTrue(bannerPage, bannerPage.startsWith("https://h5.app.example/invitation.html?"));
        // The identity expiry row is hidden for this level and shown for the operator below.
        assertEquals(View.GONE, main.findViewById(R.id.profile_key_update_rl).getVisibility());
        // Every message is still unread.
        assertEquals("25", ((TextView) main.findViewById(R.id.common_search_msg_tv)).getText().toString());

        // Copying the invite code starts no screen; it fills the clipboard and shows a toast.
        assertNull(tap(driver, main.findViewById(R.id.profile_invitecode_copy_tv)));
        assertEquals("A1B2C3", ((ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", AppDriver.toast());

        // The map is keyed by view id because two entries (balance number and tip4) lead to the
        // same class. A LinkedHashMap keeps the taps in this order.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.profile_item_setting_iv, SettingActivity.class);
        screens.put(R.id.profile_item_message_iv, NewMessageActivity.class);
        screens.put(R.id.profile_balance_num, BalanceActivity.class);
        screens.put(R.id.profile_balance_tip4, BalanceActivity.class);
        screens.put(R.id.profile_balance_withdrawal, WithdrawalActivity.class);
        screens.put(R.id.profile_item_dingdan_ll, NewOrderDeatilNewActivity.class);
        screens.put(R.id.profile_item_shouyi_ll, EarningsActivity.class);
        screens.put(R.id.profile_item_invite_ll, InviteFriendsTheThirdActivity2.class);
        screens.put(R.id.profile_item_ketang_ll, SmartAssistantNewStateActivity.class);
        screens.put(R.id.profile_item_shouchang_ll, NewStoreActivity.class);
        screens.put(R.id.profile_item_about_ll, StoreActivity.class);
        screens.put(R.id.profile_item_msg_notice, BrowseRecordActivity.class);
        screens.put(R.id.profile_item_question_ll, CustomerServiceActivity.class);
        screens.put(R.id.profile_item_background, OperaterBackGroundActivity.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            Intent intent = tap(driver, main.findViewById(screen.getKey()));
            // The view's entry name is the failure message. A tap that opens nothing compares the
            // expected class name against null and fails under that name.
            assertEquals(main.getResources().getResourceEntryName(screen.getKey()),
                    screen.getValue().getName(), intent == null ? null : intent.getComponent().getClassName());
        }

        // Every web entry opens CookieWebviewActivity; only the end of the URL is matched, so the
        // host and the query may vary.
        Map<Integer, String> pages = new LinkedHashMap<>();
        pages.put(R.id.ll_up_layout, "member.html");
        pages.put(R.id.profile_item_team_ll, "fans.html");
        pages.put(R.id.profile_item_browsing_history, "FAQ2.html");
        pages.put(R.id.profile_item_common_problems, "popular.html");
        pages.put(R.id.profile_item_business_cooperation, "business.html");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            Intent intent = tap(driver, main.findViewById(page.getKey()));
            assertEquals(CookieWebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra(CookieWebviewActivity.LOAD_URL).endsWith(page.getValue()));
        }
    }

    @Test
    public void ordinaryMemberSeesItsPopupsAndFrozenEarningsAndIsSentToUpgrade() throws Exception {
        MainActivity main = profileOf(driver, "13800000002");

        // The server's popups for this member show one after another; a button opens its target.
        Dialog notice = HomeTest.dialogWith(R.id.dialog_system_msg_bt);
        assertEquals("你的首笔佣金已到账", ((TextView) notice.findViewById(R.id.dialog_system_msg_txt)).getText().toString());
        assertEquals(BalanceActivity.class.getName(),
                tap(driver, notice.findViewById(R.id.dialog_system_msg_bt)).getComponent().getClassName());
        Dialog next = HomeTest.dialogWith(R.id.dialog_system_msg_bt);
        assertEquals("升级超级会员，佣金可随时提现", ((TextView) next.findViewById(R.id.dialog_system_msg_txt)).getText().toString());
        assertNull(tap(driver, next.findViewById(R.id.dialog_system_msg_bt)));
        assertNull(HomeTest.dialogWith(R.id.dialog_system_msg_bt));

        assertTrue(AppDriver.texts(AppDriver.root(main)).containsAll(List.of(
                "省钱小能手", "冻结预估佣金", "¥0.00", "立即解冻", "什么是冻结金额？", "立即激活")));
        // The data row hidden here belongs to levels above ordinary member.
        assertEquals(View.GONE, main.findViewById(R.id.profile_this_data_ll1).getVisibility());

        // Level 1 can't withdraw, see the balance details or use the smart assistant.
        assertEquals(VipUpgradeActivity.class.getName(),
                tap(driver, main.findViewById(R.id.profile_balance_withdrawal)).getComponent().getClassName());
        assertEquals(VipUpgradeActivity.class.getName(),
                tap(driver, main.findViewById(R.id.profile_level_tip_tv)).getComponent().getClassName());
        assertEquals(VipUpgradeActivity.class.getName(),
                tap(driver, main.findViewById(R.id.ll_up_layout)).getComponent().getClassName());
        // The balance and the smart assistant open nothing. Only the last toast is read
        // afterwards, so it checks the reason given for the smart assistant tap.
        assertNull(tap(driver, main.findViewById(R.id.profile_balance_num)));
        assertNull(tap(driver, main.findViewById(R.id.profile_item_ketang_ll)));
        assertEquals("请先升级为超级会员", AppDriver.toast());
    }

    @Test
    public void superMemberAskedToLevelUpGoesOnToTheOperatorApplication() throws Exception {
        profileOf(driver, "13800000004");
        // 13800000004 gets a tip dialog showing the profile_identity_operater_tip string, and its
        // OK button opens the operator form.
        Dialog prompt = HomeTest.dialogWith(R.id.dialog_tip_ok);
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView()).contains(driver.app.getString(R.string.profile_identity_operater_tip)));
        Intent form = tap(driver, prompt.findViewById(R.id.dialog_tip_ok));
        assertEquals(UpgradeTheOperaterEditInfoNewActivity.class.getName(), form.getComponent().getClassName());
        // A result of 0 would be getIntExtra's default, meaning the extra was missing; 1 is the
        // type the form is opened with.
        assertEquals(1, form.getIntExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 0));
    }

    @Test
    public void operatorSeesTheExpiryOfItsIdentity() throws Exception {
        MainActivity main = profileOf(driver, "13800000003");

        // Only the operator has the expiry row visible; its text starts with the identity's expiry
        // notice.
        TextView expiry = main.findViewById(R.id.profile_key_tv);
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_key_update_rl).getVisibility());
        assertTrue(expiry.getText().toString(), expiry.getText().toString().startsWith("运营商身份将于"));
        assertEquals("¥1520.00", ((TextView) main.findViewById(R.id.profile_balance_num)).getText().toString());
        assertEquals(IdentityOperaterActivity.class.getName(),
                tap(driver, main.findViewById(R.id.profile_key_update_rl)).getComponent().getClassName());
    }

    @Test
    public void upgradeBarTappedBeforeTheProfileLoadedOpensNothing() throws Exception {
        // The backend is running before driver.login signs in with a password.
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        // The app is opened again without a network, so its profile tab never loads.
        shadowOf(driver.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = (MainActivity) driver.start(new Intent(driver.app, MainActivity.class));
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 4);
        // For the super member this bar opens a web page, but with no profile loaded it starts
        // nothing.
        assertNull(tap(driver, main.findViewById(R.id.ll_up_layout)));
    }
}
