/*
 * Robolectric tests of the message centre and the browse history for member 13800000001, opened
 * through ProfileTabTest.profileOf. Each action is taken on screen. The tests then reach the
 * backend store through BackendServer.start() to confirm that the read marks, robot-group edits
 * and clearing were stored. Lists load a page at a time, so the tests wait on adapter counts after
 * each pull up.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BrowseRecordActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewMessageActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * The messages of each type with their unread counts, and the browse history.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileListsTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private static String text(View view, int id) {
        // The cast fails if the view found under the id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesAreReadOneByOneOrAllAtOnce() throws Exception {
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000001");
        TextView badge = main.findViewById(R.id.common_search_msg_tv);
        // The 25 unread messages are the 22 of the first tab plus the 3 of the second, as the next
        // wait checks.
        assertEquals("25", badge.getText().toString());
        main.findViewById(R.id.profile_item_message_iv).performClick();
        NewMessageActivity messages = (NewMessageActivity) driver.next();
        SlidingTabLayout tabs = messages.findViewById(R.id.new_message_tab_layout);
        driver.waitFor(() -> "22".equals(tabs.getMsgView(0).getText().toString()) && "3".equals(tabs.getMsgView(1).getText().toString()));
        RecyclerView system = (RecyclerView) ((ViewPager) messages.findViewById(R.id.new_message_viewpager))
                .getChildAt(0).findViewById(R.id.fg_recyclerview);
        // The first page shows 20 of the 22 messages of the first tab.
        driver.waitFor(() -> system.getAdapter().getItemCount() == 20);
        driver.pass(Duration.ofSeconds(1));

        // The newest message first; opening it reads it.
        View first = system.getLayoutManager().findViewByPosition(0);
        assertEquals("订单结算通知", text(first, R.id.adapter_msg_list_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.adapter_msg_list_point).getVisibility());
        // Opening the newest unread message starts the web screen with its notice URL and marks
        // the message read. The tab count drops from 22 to 21, the badge from 25 to 24, the dot
        // hides, and id 3001 is stored.
        first.performClick();
        driver.settle();
        Intent detail = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(CookieWebviewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://h5.app.example/notice/3001.html", detail.getStringExtra(CookieWebviewActivity.LOAD_URL));
        driver.waitFor(() -> "21".equals(tabs.getMsgView(0).getText().toString()));
        assertEquals(View.GONE, system.getLayoutManager().findViewByPosition(0).findViewById(R.id.adapter_msg_list_point).getVisibility());
        assertEquals("24", badge.getText().toString());
        // This user object is read again after the read-all step, where it then holds all 25 ids.
        JsonObject user = BackendServer.start().store().find("users", "id", "1001");
        assertTrue(user.getAsJsonArray("read_messages").contains(new JsonPrimitive("3001")));

        // Pulling the recycler's parent loads the two remaining messages.
        driver.pullUp((View) system.getParent(), system);
        driver.waitFor(() -> system.getAdapter().getItemCount() == 22);

        // The title's right button marks everything read, which hides the badge and both tab
        // counters.
        messages.findViewById(R.id.common_title_tv_right).performClick();
        driver.waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, tabs.getMsgView(0).getVisibility());
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        assertEquals(25, user.getAsJsonArray("read_messages").size());
    }

    private static View row(ListView list, String goods) {
        // Only rows currently attached to the list are scanned, so a goods scrolled off screen
        // yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(goods))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void browseHistoryListsTheViewedGoodsByDay() throws Exception {
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000001");
        main.findViewById(R.id.profile_item_msg_notice).performClick();
        BrowseRecordActivity history = (BrowseRecordActivity) driver.next();
        ListView list = history.findViewById(R.id.aty_browse_record_list_lv);
        // Today's and yesterday's goods, each day under its date.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        driver.pass(Duration.ofSeconds(1));
        assertEquals("今天", text(list.getChildAt(0), R.id.adapter_category_goods_date_title));
        assertTrue(AppDriver.texts(list.getChildAt(1)).stream().anyMatch(t -> t.contains("抽纸家庭装")));
        // Today's header reads 今天, while older days show the ISO date, for example yesterday's.
        assertEquals(LocalDate.now().minusDays(1).toString(), text(list.getChildAt(4), R.id.adapter_category_goods_date_title));

        // A goods in the robot's group says so; another one is added, then removed again.
        assertEquals("已加入", text(row(list, "加厚垃圾袋"), R.id.adapter_category_goods_robotIischecked_tv));
        // The goods array of the first robot group is read once and checked after each toggle
        // below.
        JsonArray robot = BackendServer.start().store().data.getAsJsonArray("robot_groups").get(0).getAsJsonObject().getAsJsonArray("goods");
        // Each click toggles the goods. The stored group entry is 135007, while the details screen
        // below receives id 5001.
        row(list, "抽纸家庭装").findViewById(R.id.adapter_category_goods_robotIischecked_tv).performClick();
        driver.waitFor(() -> "已加入".equals(text(row(list, "抽纸家庭装"), R.id.adapter_category_goods_robotIischecked_tv)));
        assertTrue(robot.contains(new JsonPrimitive("135007")));
        row(list, "抽纸家庭装").findViewById(R.id.adapter_category_goods_robotIischecked_tv).performClick();
        driver.waitFor(() -> "加入机器人".equals(text(row(list, "抽纸家庭装"), R.id.adapter_category_goods_robotIischecked_tv)));
        assertFalse(robot.contains(new JsonPrimitive("135007")));

        // A goods opens its details; a date opens nothing.
        row(list, "抽纸家庭装").findViewById(R.id.adapter_category_goods_content).performClick();
        Intent goods = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5001", goods.getStringExtra(GoodsDetailsActivity.GOODS_ID));
        // Clicking the date header at position 0 starts no screen, so nothing is waiting to be
        // read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(driver.app).getNextStartedActivity());

        // Older days come page by page, until there are none.
        driver.pullUp((View) list.getParent(), list);
        driver.waitFor(() -> list.getAdapter().getCount() == 14);
        driver.pass(Duration.ofSeconds(1));
        driver.pullUp((View) list.getParent(), list);
        driver.waitFor(() -> list.getFooterViewsCount() == 1);

        // Clearing asks for confirmation. Confirming shows the empty tip and removes every history
        // entry of user 1001 from the store.
        history.findViewById(R.id.common_title_browase_record_clear).performClick();
        driver.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空浏览记录？", text(confirm.getWindow().getDecorView(), R.id.dialog_allbutton_dialog_content));
        confirm.findViewById(R.id.dialog_allbutton_dialog_ok).performClick();
        driver.waitFor(() -> history.findViewById(R.id.aty_browse_record_no_result_tip).isShown());
        for (JsonElement entry : BackendServer.start().store().data.getAsJsonArray("browse_history")) {
            assertFalse(entry.getAsJsonObject().get("userId").getAsString().equals("1001"));
        }
    }
}
