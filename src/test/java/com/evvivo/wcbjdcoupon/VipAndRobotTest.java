/*
 * Drives the app under Robolectric against the backend, whose Store is read directly to check what
 * each UI action changed on the server. The robot test signs in and opens the home tab. It uses
 * robotMark to get the robot mark of the item at adapter position 1, picks one group in the
 * dialog, checks that group's goods in the store, then refreshes and taps the mark again to take
 * the item out. The level test opens the profile tab, follows the upgrade entry and the gift zone,
 * and checks which goods detail a grid tap starts.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.ui.adapter.HomeGoodsAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * A home goods goes into a robot group the user picks and comes out of the groups again; a
 * member of level 1 sees the way to the super-member level and its gift zone.
 */
@RunWith(RobolectricTestRunner.class)
public class VipAndRobotTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void homeGoodsGoIntoAPickedRobotGroupAndOutOfAll() throws Exception {
        // The store is kept so that later assertions can read robot-group goods straight from
        // backend data after each UI action.
        Store store = BackendServer.start().store();
        // A member with two robot groups picks one.
        MainActivity main = driver.login("13800000004", "coupon000");
        // A StartFlow with a no-op callback is used only to switch MainActivity to tab index 0,
        // the home tab with the goods list.
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 0);
        RecyclerView list = main.findViewById(R.id.fg_recyclerview);
        TextView robot = robotMark(list);
        assertEquals("加入机器人", robot.getText().toString());

        robot.performClick();
        // The group dialog appears asynchronously, so the test polls for a dialog holding the OK
        // button before touching it; looking it up at once could return null.
        driver.waitFor(() -> HomeTest.dialogWith(R.id.fg_dialog_ok) != null);
        Dialog groups = HomeTest.dialogWith(R.id.fg_dialog_ok);
        HomeTest.tap(driver, groups.getWindow().getDecorView(), "张掌柜福利群");
        groups.findViewById(R.id.fg_dialog_ok).performClick();
        driver.waitFor(() -> !groups.isShowing());
        // Only the picked group 1004202 must now list sku 135007, and group 1004201 must not,
        // which shows the choice went to the one group tapped and not to every group.
        assertEquals(List.of("135007"), goodsOf(store, "1004202"));
        assertFalse(goodsOf(store, "1004201").contains("135007"));

        // The mark is looked up again after the refresh because the row may be rebound; its text
        // now comes from the reloaded data.
        refresh(main, list);
        assertEquals("已加入", robotMark(list).getText().toString());
        robotMark(list).performClick();
        // The removal is checked by waiting on the store until the sku leaves group 1004202, not
        // on the UI.
        driver.waitFor(() -> !goodsOf(store, "1004202").contains("135007"));
        refresh(main, list);
        assertEquals("加入机器人", robotMark(list).getText().toString());
    }

    @Test
    public void levelOneSeesTheWayUpAndTheGiftZone() throws Exception {
        BackendServer.start();
        MainActivity main = driver.login("13800000002", "coupon456");
        // Tab index 4 is the profile tab, where the upgrade entry lives.
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 4);
        // A fixed one-second pass lets the profile tab load before its upgrade layout is clicked.
        driver.pass(Duration.ofSeconds(1));
        main.findViewById(R.id.ll_up_layout).performClick();
        Activity upgrade = driver.next();
        assertTrue(upgrade instanceof VipUpgradeActivity);
        // The price text only shows once the upgrade data has arrived, so it is the signal to wait
        // for before all texts are collected in one go.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(upgrade)).contains("￥97.90"));
        List<String> texts = AppDriver.texts(AppDriver.root(upgrade));
        assertTrue(texts.containsAll(List.of("激活方式", "0人", "10人", "￥2.10", "100.00")));

        upgrade.findViewById(R.id.activity_vip_upgrade_way_thezone).performClick();
        Activity zone = driver.next();
        GridView gifts = zone.findViewById(R.id.activity_vip_upgrade_gridview);
        // The grid fills asynchronously; waiting for exactly four items makes the click on
        // position 1 below land on a real item.
        driver.waitFor(() -> gifts.getCount() == 4);
        assertTrue(AppDriver.texts(gifts).stream().anyMatch(t -> t.endsWith("无线蓝牙耳机")));
        gifts.performItemClick(gifts.getChildAt(1), 1, 0);
        // The click is checked through the intent recorded on the application shadow, reading its
        // sku extra without running the details activity.
        assertEquals("135049", shadowOf(driver.app).getNextStartedActivity().getStringExtra(GoodsDetailsActivity.GOODS_SKUID));
    }

    /**
     * The robot mark of the first home goods (抽纸家庭装).
     */
    private TextView robotMark(RecyclerView list) {
        // Position 1 is the row read, so the adapter must hold data first. After scrolling, its
        // holder may not be laid out yet, so the loop polls up to 20 times at 250 ms (5 s in all).
        // If it is still missing, the lookup below throws a NullPointerException.
        driver.waitFor(() -> !((HomeGoodsAdapter) list.getAdapter()).getData().isEmpty());
        list.scrollToPosition(1);
        for (int i = 0; i < 20 && list.findViewHolderForAdapterPosition(1) == null; i++) {
            driver.pass(Duration.ofMillis(250));
        }
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_category_goods_robotIischecked_tv);
    }

    /**
     * Pulls the home down to reload it, and waits for its goods list anew.
     */
    private void refresh(MainActivity main, RecyclerView list) {
        // The list is scrolled to the top and allowed to settle before the pull.
        list.scrollToPosition(0);
        driver.pass(Duration.ofMillis(500));
        // The current data list reference is captured so that the wait below ends only when the
        // adapter holds a different list object, since the comparison is by identity.
        List<?> shown = ((HomeGoodsAdapter) list.getAdapter()).getData();
        // HomeTest.drag is given 0.2 and 0.8 as fractions of the refresh layout, to pull it
        // downward.
        HomeTest.drag(main.findViewById(R.id.refreshLayout), 0.2f, 0.8f);
        driver.pass(Duration.ofSeconds(1));
        driver.waitFor(() -> ((HomeGoodsAdapter) list.getAdapter()).getData() != shown);
    }

    private static List<String> goodsOf(Store store, String group) {
        // find matches the group record on group_name_id. Its goods array holds sku ids as
        // strings, which are copied in order into a list so assertEquals can compare it with
        // List.of.
        JsonArray goods = store.find("robot_groups", "group_name_id", group).getAsJsonArray("goods");
        List<String> skuIds = new ArrayList<>();
        for (JsonElement element : goods) {
            skuIds.add(element.getAsString());
        }
        return skuIds;
    }
}
