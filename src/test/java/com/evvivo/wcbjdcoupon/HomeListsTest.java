/*
 * Starts home-area list screens directly by Intent and checks paging, the countdown, sharing and
 * login prompts against the backend's goods store. Lists load ten rows a page. To page on, the
 * driver jumps to the end, lets a second pass, pulls up and waits for the count to grow. Expected
 * counts are derived from the store's goods and capped at twenty, two pages. titles reads rows
 * through the adapter, so rows off screen count too. Each test starts the backend itself.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsRankingActivity;
import com.evvivo.wcbjdcoupon.ui.home.GroupBuyingActivity;
import com.evvivo.wcbjdcoupon.ui.home.HotActivityDeatilsActivity;
import com.evvivo.wcbjdcoupon.ui.home.SecondsKillActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The goods lists of the home area that nothing in the app opens, started as their host would:
 * the rankings, today's group buys, the flash sale by time slot and the hot activity details.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void rankingsByCommissionAndBySalesPageOn() throws Exception {
        BackendServer.start();
        // Ranking type 1 is the commission ranking; type 2, further down, ranks by sales.
        Activity commission = driver.start(new Intent(driver.app, GoodsRankingActivity.class)
                .putExtra(GoodsRankingActivity.HOME_RANKING_TYPE, 1));
        ListView list = commission.findViewById(R.id.activity_vip_upgrade_listview);
        // The first page holds ten rows.
        driver.waitFor(() -> list.getCount() == 10);
        assertTrue(AppDriver.texts(AppDriver.root(commission)).contains("高佣金排行榜"));
        assertTrue(titles(list).get(0).endsWith("坚果混合装"));
        // The second has a coupon: its original price shows, struck through.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list)
                .findViewById(R.id.adapter_category_goods_yuanjia_tv).getVisibility());

        // Scrolling the outer view down by the list's height brings the list's end into place
        // before the pulls.
        ScrollView sv = commission.findViewById(R.id.fg_home_observablescrollview);
        sv.scrollTo(0, list.getHeight());
        driver.pass(Duration.ofSeconds(1));
        // Pulled up without a network, the footer closes again, so a later pull loads the page.
        ConnectivityManager network = driver.app.getSystemService(ConnectivityManager.class);
        // The active network is saved so it can be restored. Setting it to null makes the app see
        // no connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        driver.pullUp(commission.findViewById(R.id.refreshLayout), list);
        driver.pass(Duration.ofSeconds(1));
        // With the network back, the second pull loads page two: 10 plus 10 gives 20 rows.
        shadowOf(network).setActiveNetworkInfo(online);
        driver.pullUp(commission.findViewById(R.id.refreshLayout), list);
        driver.pass(Duration.ofSeconds(1));
        driver.waitFor(() -> list.getCount() == 20);
        // Row 12 is on the second page. Its click must start the details screen, checked by the
        // started intent's class.
        list.performItemClick(list.getChildAt(12), 12, 0);
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        Activity sales = driver.start(new Intent(driver.app, GoodsRankingActivity.class)
                .putExtra(GoodsRankingActivity.HOME_RANKING_TYPE, 2));
        ListView salesList = sales.findViewById(R.id.activity_vip_upgrade_listview);
        driver.waitFor(() -> salesList.getCount() == 10);
        assertTrue(AppDriver.texts(AppDriver.root(sales)).contains("出单排行榜"));
        assertTrue(titles(salesList).get(0).endsWith("持妆粉底液"));
    }

    @Test
    public void aGuestsShareOfTodaysGroupBuysOpensNothing() throws Exception {
        BackendServer.start();
        // WeChat is installed but nobody is logged in: the share button must show no WeChat row,
        // and the screen stays open.
        WeChatApp.install(driver.app);
        Activity groupBuys = driver.start(new Intent(driver.app, GroupBuyingActivity.class));
        groupBuys.findViewById(R.id.common_title_iv_right1).performClick();
        driver.settle();
        assertEquals(null, groupBuys.findViewById(R.id.share_socialize_socialize_wx_rl));
        assertFalse(groupBuys.isFinishing());
    }

    @Test
    public void todaysGroupBuysCountDownToMidnightAndShare() throws Exception {
        // Today's group buys are the Pinduoduo goods, ten a page.
        int pinduoduo = 0;
        // Counts the store's goods with platformType 3. For example, 13 such goods would end the
        // list at 13 rather than 20.
        for (JsonElement goods : BackendServer.start().store().list("goods")) {
            pinduoduo += goods.getAsJsonObject().get("platformType").getAsInt() == 3 ? 1 : 0;
        }
        int twoPages = Math.min(20, pinduoduo);
        // Logged in here, unlike the guest share test above.
        driver.login("13800000001", "coupon123");
        Activity groupBuys = driver.start(new Intent(driver.app, GroupBuyingActivity.class));
        ListView list = groupBuys.findViewById(R.id.aty_group_buying_listview);
        driver.waitFor(() -> list.getCount() == 10);
        List<String> texts = AppDriver.texts(AppDriver.root(groupBuys));
        assertTrue(texts.contains("今日必拼"));
        assertTrue(texts.contains("立即拼"));
        assertTrue(titles(list).get(0).endsWith("纯棉四件套"));
        // The countdown view's first child holds the hours.
        TextView hours = (TextView) ((android.view.ViewGroup) groupBuys.findViewById(R.id.aty_group_buying_countdownview_tv)).getChildAt(0);
        String before = AppDriver.texts(groupBuys.findViewById(R.id.aty_group_buying_countdownview_tv)).toString();
        // Two seconds later the countdown text must differ. The hours stay under 24 while counting
        // to midnight.
        driver.pass(Duration.ofSeconds(2));
        assertFalse(before.equals(AppDriver.texts(groupBuys.findViewById(R.id.aty_group_buying_countdownview_tv)).toString()));
        assertTrue(Integer.parseInt(hours.getText().toString()) < 24);

        list.setSelection(list.getCount() - 1);
        driver.pass(Duration.ofSeconds(1));
        driver.pullUp(groupBuys.findViewById(R.id.refreshLayout), list);
        driver.pass(Duration.ofSeconds(1));
        driver.waitFor(() -> list.getCount() == twoPages);

        // Without WeChat there is nothing to share to; with it, the page of today's group buys
        // goes to a WeChat friend.
        groupBuys.findViewById(R.id.common_title_iv_right1).performClick();
        driver.settle();
        // WeChat is not installed yet at this point, so no WeChat row appears.
        assertEquals(null, groupBuys.findViewById(R.id.share_socialize_socialize_wx_rl));
        WeChatApp.install(driver.app);
        groupBuys.findViewById(R.id.common_title_iv_right1).performClick();
        driver.settle();
        groupBuys.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        Intent[] weChat = new Intent[1];
        // The one-element array lets the wait lambda keep the intent it found.
        driver.waitFor(() -> (weChat[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        SendMessageToWX.Req share = new SendMessageToWX.Req();
        share.fromBundle(weChat[0].getExtras());
        // The shared page's link carries the user's id as uid.
        assertEquals("https://h5.coupon.example/rest/v130//pintoday.html?uid=1001",
                ((WXWebpageObject) share.message.mediaObject).webpageUrl);
    }

    @Test
    public void flashSaleShowsEachTimeSlotPageByPage() throws Exception {
        // The backend deals the goods out to the three slots in turn, ten a page.
        int goods = BackendServer.start().store().list("goods").size();
        // Dealing goods to three slots in turn gives the first slot (n+2)/3 goods and the second
        // (n+1)/3, by integer division. For example, 31 goods give 11 and 10. Each is capped at
        // 20, two pages.
        int firstSlot = Math.min(20, (goods + 2) / 3);
        int secondSlot = Math.min(20, (goods + 1) / 3);
        Activity flashSale = driver.start(new Intent(driver.app, SecondsKillActivity.class));
        ViewPager pager = flashSale.findViewById(R.id.aty_seconds_kill_viewPager);
        driver.waitFor(() -> pager.getAdapter() != null);
        driver.settle();
        List<String> tabs = AppDriver.texts(flashSale.findViewById(R.id.aty_seconds_kill_tabs1));
        // The first slot is running; the other two are still to come.
        assertEquals(List.of("10:00", "抢购中", "14:00", "即将开始", "20:00", "即将开始"), tabs);

        ListView running = slotList(pager);
        assertEquals(10, running.getCount());
        assertTrue(AppDriver.texts(running).contains("马上抢"));
        nextPage(running);
        driver.waitFor(() -> running.getCount() == firstSlot);

        // HomeTest.tap selects the tab whose text is "14:00".
        HomeTest.tap(driver, flashSale.findViewById(R.id.aty_seconds_kill_tabs1), "14:00");
        ListView coming = slotList(pager);
        assertTrue(AppDriver.texts(coming).contains("即将开抢"));
        List<String> first = titles(coming);
        nextPage(coming);
        driver.waitFor(() -> coming.getCount() == secondSlot);
        List<String> all = titles(coming);
        // The second page must keep the first ten rows and add only goods not already among them.
        assertEquals(first, all.subList(0, 10));
        assertFalse(all.subList(10, secondSlot).stream().anyMatch(first::contains));
    }

    @Test
    public void hotActivityDetailsAskLoggedOutUsersToLogIn() throws Exception {
        BackendServer.start();
        // Without a login, the screen must show the expired-login dialog.
        Activity loggedOut = driver.start(new Intent(driver.app, HotActivityDeatilsActivity.class));
        assertTrue(AppDriver.texts(AppDriver.root(loggedOut)).contains("活动详情"));
        // dialogWith gives the dialog that holds this view, or null when there is none.
        Dialog overdue = HomeTest.dialogWith(R.id.textView4);
        assertEquals("登录已过期，请重新登录", ((TextView) overdue.findViewById(R.id.textView1)).getText().toString());
        overdue.findViewById(R.id.textView4).performClick();
        driver.settle();
        assertEquals(ChooseLoginRegActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        driver.login("13800000001", "coupon123");
        Activity loggedIn = driver.start(new Intent(driver.app, HotActivityDeatilsActivity.class));
        assertTrue(AppDriver.texts(AppDriver.root(loggedIn)).contains("活动详情"));
        assertEquals(null, HomeTest.dialogWith(R.id.textView4));
        // Logged in, no dialog shows, and the back control finishes the screen.
        loggedIn.findViewById(R.id.common_title_ll_back).performClick();
        assertTrue(loggedIn.isFinishing());
    }

    /**
     * The goods list of the flash-sale slot that the tabs have selected.
     */
    private ListView slotList(ViewPager pager) {
        // The one-element array lets the wait lambda set the list. The page's view is null until
        // its fragment has created it, and the list only counts once it has rows.
        ListView[] list = new ListView[1];
        driver.waitFor(() -> {
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            list[0] = page == null ? null : page.findViewById(R.id.aty_seckill_listview);
            return list[0] != null && list[0].getCount() > 0;
        });
        return list[0];
    }

    /**
     * Jumps to the last row, lets a second pass, pulls up on the list's parent as the pull target,
     * then gives the load another second. Callers wait for the new count themselves.
     */
    private void nextPage(ListView list) {
        list.setSelection(list.getCount() - 1);
        driver.pass(Duration.ofSeconds(1));
        driver.pullUp((View) list.getParent(), list);
        driver.pass(Duration.ofSeconds(1));
    }

    /**
     * Builds every row through the adapter with no view to reuse, so rows off screen are included,
     * and trims each title. Callers compare with endsWith.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.adapter_category_goods_title_tv)).getText().toString().trim());
        }
        return titles;
    }
}
