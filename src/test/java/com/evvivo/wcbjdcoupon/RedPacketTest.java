package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import backend.BackendServer;

/**
 * The home's red packet: its label tells the running or the next session; in a session the user
 * opens one, shares to unlock one more, opens that too and goes to the balance, which only a
 * super member may see. The backend's sessions run 10:00-10:30 and 20:00-20:30 device time.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void openOneShareForAnotherAndGoToTheBalance() throws Exception {
        BackendServer.start();
        localTimeIs(LocalTime.of(10, 10));
        StartFlow flow = new StartFlow(driver, (name, root) -> { });
        MainActivity main = flow.run();
        flow.selectTab(main, 0);
        assertEquals("已开抢", ((TextView) main.findViewById(R.id.vlayout_redpacket_center_tv)).getText().toString());

        open(dialog(false));
        Dialog money = dialog(true);
        assertEquals("0.88", ((TextView) money.findViewById(R.id.redpacket_num)).getText().toString());
        // Sharing to WeChat unlocks one more red packet, offered a few seconds later.
        money.findViewById(R.id.dialog_task_rl_iv).performClick();
        driver.settle();
        main.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        offered();
        open(dialog(false));
        Dialog more = dialog(true);
        assertEquals("1.66", ((TextView) more.findViewById(R.id.redpacket_num)).getText().toString());
        more.findViewById(R.id.dialog_task_detail_tv_ll).performClick();
        driver.settle();

        assertEquals(BalanceActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("129.04", BackendServer.start().store().find("users", "id", "1001").get("money").getAsString());
    }

    @Test
    public void labelTellsTheNextSessionAndTheBalanceWaitsForTheSuperMember() throws Exception {
        BackendServer.start();
        localTimeIs(LocalTime.of(15, 0));
        MainActivity main = driver.login("13800000002", "coupon456");
        TextView label = main.findViewById(R.id.vlayout_redpacket_center_tv);
        driver.waitFor(() -> label.getText().toString().equals("今日20:00"));
        localTimeIs(LocalTime.of(21, 0));
        recheck(main);
        driver.waitFor(() -> label.getText().toString().equals("明日10:00"));

        // Once the day's red packet is opened without sharing, the next look asks to share first.
        localTimeIs(LocalTime.of(10, 10));
        recheck(main);
        open(dialog(false));
        dialog(true).findViewById(R.id.dialog_task_iv_del).performClick();
        driver.settle();
        recheck(main);
        dialog(false).findViewById(R.id.dialog_task_rl_iv).performClick();
        driver.settle();
        main.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        offered();
        open(dialog(false));
        dialog(true).findViewById(R.id.dialog_task_detail_tv_ll).performClick();
        driver.settle();

        assertEquals("请先升级成超级会员", AppDriver.toast());
        for (Intent started; (started = shadowOf(driver.app).getNextStartedActivity()) != null; ) {
            assertNotEquals(BalanceActivity.class.getName(), started.getComponent().getClassName());
        }
        assertEquals("10.74", BackendServer.start().store().find("users", "id", "1002").get("money").getAsString());
    }

    /**
     * Taps the floating red packet, which asks the backend again; the app drops a tap that comes
     * within half a second (wall-clock time) of the last one.
     */
    private void recheck(MainActivity main) throws InterruptedException {
        Thread.sleep(600);
        main.findViewById(R.id.vlayout_redpacket).performClick();
        driver.pass(Duration.ofSeconds(1));
    }

    /**
     * Lets time pass until the red packet offered a few seconds after the share shows.
     */
    private void offered() {
        for (int i = 0; i < 60 && HomeTest.dialogWith(R.id.dialog_task_rl_iv) == null; i++) {
            driver.pass(Duration.ofMillis(500));
        }
    }

    private void open(Dialog dialog) {
        dialog.findViewById(R.id.dialog_task_rl_iv).performClick();
        driver.settle();
        assertTrue(!dialog.isShowing());
    }

    /**
     * The red packet dialog that shows next: one with an amount, or one without.
     */
    private Dialog dialog(boolean amount) {
        Dialog[] shown = new Dialog[1];
        driver.waitFor(() -> (shown[0] = HomeTest.dialogWith(R.id.dialog_task_rl_iv)) != null
                && (shown[0].findViewById(R.id.redpacket_num) != null) == amount);
        return shown[0];
    }

    /**
     * Puts the device in the time zone where it is now this time of day.
     */
    private static void localTimeIs(LocalTime time) {
        int offset = time.toSecondOfDay() - ZonedDateTime.now(ZoneOffset.UTC).toLocalTime().toSecondOfDay();
        offset = Math.floorMod(offset + 12 * 3600, 24 * 3600) - 12 * 3600;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset / 60 * 60)));
    }
}
