package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeGoodsAdapter;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;
import com.youth.banner.Banner;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The home tab: its sections from the backend, the goods of its class tabs page by page, a pull to
 * refresh that keeps each section once, and the popups meant for the user's member level.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void homeShowsItsSectionsAndPagesTheGoodsOfEachClass() throws Exception {
        BackendServer.start();
        List<String> before = new ArrayList<>();
        StartFlow flow = new StartFlow(driver, (name, root) -> {
            if (name.equals("MainActivity before login, tab home")) {
                before.addAll(AppDriver.texts(root));
            }
        });
        MainActivity main = flow.run();
        flow.selectTab(main, 0);

        assertTrue(before.containsAll(List.of("京东", "直播", "今日爆款：纸巾买一送一", "天天领补贴", "精选", "为你推荐", "数码")));
        // The colours of the sections come from the preload that the start stored.
        assertEquals(Color.parseColor("#333333"), ((TextView) find(AppDriver.root(main), "京东")).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) find(main.findViewById(R.id.marqueeView), "今日爆款：纸巾买一送一")).getCurrentTextColor());
        RecyclerView list = main.findViewById(R.id.fg_recyclerview);
        HomeGoodsAdapter goods = (HomeGoodsAdapter) list.getAdapter();
        assertEquals(20, goods.getData().size());
        assertEquals("抽纸家庭装", goods.getData().get(0).getSkuName());

        // Pulled up at the end of the list, the next page follows.
        list.scrollToPosition(goods.getItemCount() - 1);
        driver.pass(Duration.ofSeconds(1));
        driver.pullUp(main.findViewById(R.id.refreshLayout), list);
        driver.pass(Duration.ofSeconds(1));
        driver.waitFor(() -> goods.getData().size() == 22);
        assertEquals("运动毛巾", goods.getData().get(21).getSkuName());

        // The first page of the food class: its goods in the backend, twenty a page.
        int food = 0;
        for (JsonElement element : BackendServer.start().store().list("goods")) {
            food += element.getAsJsonObject().get("classId").getAsInt() == 3 ? 1 : 0;
        }
        int firstPage = Math.min(20, food);
        list.scrollToPosition(0);
        driver.settle();
        tap(driver, main, "食品");
        driver.pass(Duration.ofSeconds(1));
        driver.waitFor(() -> goods.getData().size() == firstPage && goods.getData().get(0).getSkuName().equals("坚果混合装"));

        // Pulled down at the top, the home reloads with each section once and the class kept.
        List<NewHomeBean.classDataBean.NewLikeGoodsBean> shown = goods.getData();
        drag(main.findViewById(R.id.refreshLayout), 0.2f, 0.8f);
        driver.pass(Duration.ofSeconds(1));
        driver.waitFor(() -> goods.getData() != shown);
        driver.pass(Duration.ofSeconds(1));
        List<String> texts = AppDriver.texts(AppDriver.root(main));
        assertEquals(1, count(texts, "京东"));
        assertEquals(1, count(texts, "为你推荐"));
        assertEquals(23, ((RecyclerView) main.findViewById(R.id.gl_menu_layout)).getAdapter().getItemCount());
        assertEquals(firstPage, goods.getData().size());
        assertEquals("坚果混合装", goods.getData().get(0).getSkuName());
    }

    @Test
    public void popupsForTheUsersLevelShowOneAfterAnother() throws Exception {
        BackendServer.start();
        MainActivity main = driver.login("13800000003", "coupon789");
        driver.waitFor(() -> dialogWith(R.id.dialog_system_msg_bt) != null && dialogWith(R.id.dialog_task_iv_del) != null);

        Dialog notice = dialogWith(R.id.dialog_system_msg_bt);
        assertEquals("运营商专属：本月团队奖励已到账", ((TextView) notice.findViewById(R.id.dialog_system_msg_txt)).getText().toString());
        notice.findViewById(R.id.dialog_system_msg_bt).performClick();
        driver.settle();
        assertFalse(notice.isShowing());
        assertEquals(BalanceActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        // The next message of the queue follows the one closed.
        Dialog next = dialogWith(R.id.dialog_system_msg_bt);
        assertEquals("运营商学院本周开课", ((TextView) next.findViewById(R.id.dialog_system_msg_txt)).getText().toString());
        next.findViewById(R.id.dialog_system_msg_bt).performClick();
        driver.settle();
        assertEquals(null, dialogWith(R.id.dialog_system_msg_bt));

        // The task popup shows its tasks in turn; it clears the home task flag.
        Dialog tasks = dialogWith(R.id.dialog_task_iv_del);
        assertFalse(WcbApplication.getInstance().getHomeTaskFalg());
        tasks.findViewById(R.id.dialog_task_rl).performClick();
        driver.settle();
        Intent web = shadowOf(driver.app).getNextStartedActivity();
        assertEquals("https://h5.app.example/task/team.html?&token=" + WcbApplication.getInstance().getUserToken(),
                web.getStringExtra(CookieWebviewActivity.LOAD_URL));
        driver.pass(Duration.ofSeconds(1));
        assertTrue(tasks.isShowing());
        tasks.findViewById(R.id.dialog_task_iv_del).performClick();
        driver.settle();
        assertFalse(tasks.isShowing());
    }

    /**
     * The showing dialog that holds the view.
     */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    static void tap(AppDriver driver, Activity activity, String text) {
        tap(driver, AppDriver.root(activity), text);
    }

    /**
     * Taps the text as the user does: on the clickable view that holds it.
     */
    static void tap(AppDriver driver, View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        driver.settle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger's drag over the view, from and to a fraction of its height (pulling down, or a tap
     * when both are the same).
     */
    static void drag(View view, float from, float to) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y0 = view.getHeight() * from;
        float y1 = view.getHeight() * to;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /**
     * Swipes the banner to its image and taps it.
     */
    static void tapBanner(AppDriver driver, Banner banner, int index) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // A page the pager has not scrolled to yet is jumped to from its neighbour.
        pager.setCurrentItem(index + 2, false);
        pager.setCurrentItem(index + 1, false);
        driver.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                driver.settle();
                return;
            }
        }
        throw new AssertionError("no banner image " + index);
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
