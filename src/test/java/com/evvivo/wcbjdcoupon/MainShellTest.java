/*
 * Tests MainActivity after a one-click login: the status-bar colour set for each tab, the tab
 * switches triggered by EventBus messages (plain and sticky), a splash ad that opens a given tab,
 * and leaving the app with two back presses. logIn starts the backend itself and is also used by
 * LoginTest. EventBus.getDefault() is a process-wide instance, so tests that post sticky events or
 * change the splash data undo those changes before they end.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.view.KeyEvent;

import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import backend.BackendServer;

/**
 * The main shell: each tab's status-bar colour, the EventBus messages that switch tabs, and the
 * double back press that ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * A tab other than home asks for login; the one-click login (this device's SIM) brings the
     * user back to MainActivity.
     */
    static MainActivity logIn(AppDriver driver) throws Exception {
        // Each caller gets a freshly started backend.
        BackendServer.start();
        MainActivity main = (MainActivity) driver.start(new Intent(driver.app, MainActivity.class));
        new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
        // Unlike LoginTest, this does not mark the SIM absent. The chooser is followed directly by
        // MainActivity with no typing, which is the one-click path.
        assertTrue(driver.next() instanceof ChooseLoginRegActivity);
        return (MainActivity) driver.next();
    }

    @Test
    public void eachTabColoursTheStatusBar() throws Exception {
        MainActivity main = logIn(driver);
        StartFlow flow = new StartFlow(driver, (name, view) -> { });
        // Expected colours in tab order: tabs 0 and 2 have their own colours, and tabs 1, 3 and 4
        // are white.
        int[] colours = {Color.parseColor("#E8453C"), Color.WHITE, Color.parseColor("#EC217C"), Color.WHITE, Color.WHITE};
        for (int tab = 0; tab < colours.length; tab++) {
            flow.selectTab(main, tab);
            assertEquals(tab, main.tabLayout.getCurrentTab());
            // The tab number is in the failure message, so a mismatch names the tab that failed.
            assertEquals("tab " + tab, colours[tab], main.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void messagesSwitchTabs() throws Exception {
        MainActivity main = logIn(driver);
        EventBus.getDefault().post(new MessageEvent("event_home_new_go_category", ""));
        // Each post is followed by settle, so the subscriber has run before the current tab is
        // read.
        driver.settle();
        assertEquals(1, main.tabLayout.getCurrentTab());
        // The community message lands on tab 3. Its "2" payload does not choose the tab index.
        EventBus.getDefault().post(new MessageEvent("event_bug_go_community", "2"));
        driver.settle();
        assertEquals(3, main.tabLayout.getCurrentTab());
        EventBus.getDefault().post(new MessageEvent("event_home_go_homepage", ""));
        driver.settle();
        assertEquals(0, main.tabLayout.getCurrentTab());

        // Starting from tab 0, the sticky variant with payload "1" lands on tab 1.
        EventBus.getDefault().postSticky(new MessageEvent("event_bug_go_community_sticky", "1"));
        driver.settle();
        // Sticky events stay on the shared bus, so they are removed once delivered and later tests
        // do not receive them on registration.
        EventBus.getDefault().removeAllStickyEvents();
        assertEquals(1, main.tabLayout.getCurrentTab());
    }

    /**
     * A splash ad of the community posts its message before MainActivity starts; MainActivity
     * opens on the community tab.
     */
    @Test
    public void communitySplashAdOpensTheCommunityTab() throws Exception {
        // Changes the backend's shared splash data in place, so the finally block must set the
        // type back to "2".
        JsonObject ad = BackendServer.start().store().data.getAsJsonObject("splash");
        ad.addProperty("type", "201");
        try {
            Activity splash = driver.launch();
            // Dismisses the dialog that the first launch shows before the splash can continue.
            driver.dialog().findViewById(R.id.first_ok).performClick();
            // The skip tip showing means the ad is on screen, so clicking it now opens the ad's
            // target.
            driver.waitFor(() -> splash.findViewById(R.id.splash_tip_jumpover).isShown());
            splash.findViewById(R.id.iv_splash).performClick();
            Activity guide = driver.next();
            guide.findViewById(R.id.activity_guide_iv_gomain).performClick();
            MainActivity main = (MainActivity) driver.next();
            // The ad's message reached MainActivity before it started, so it opens on tab 3, the
            // same tab as the community message above.
            assertEquals(3, main.tabLayout.getCurrentTab());
        } finally {
            ad.addProperty("type", "2");
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void secondBackPressEndsTheApp() throws Exception {
        MainActivity main = logIn(driver);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        driver.settle();
        // The first press only shows the hint toast and leaves the activity running.
        assertEquals("再按一次退出程序", AppDriver.toast());
        assertFalse(main.isFinishing());

        // No settle and no time pass between the presses, so the second press falls inside the
        // window opened by the first.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Besides finishing the activity, the second press kills the process, which Robolectric's
        // shadow records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
