/*
 * Robolectric tests of the order screens for member 13800000001, each logging in against
 * BackendServer's data. They reach the newer order screen either through the profile tab or by
 * starting it with extras, and they host the older fragments in a bare FragmentActivity. The newer
 * pages load 20 orders and the older lists 10, and pulling up appends the next page, so the tests
 * wait on adapter counts. shownPage and itemList pick the visible nested fragment by its
 * user-visible hint, because pagers keep hidden fragments attached. The coupon rules test needs
 * neither backend nor login.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivo.wcbjdcoupon.ui.profile.NewOrderDeatilNewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.BusinessOrderFragment;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.OrderItemOneFragment;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.OrderMyFragment;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.OrderTeamFragment;
import com.evvivo.wcbjdcoupon.ui.report.CouponRulesActivity;
import com.evvivo.wcbjdcoupon.ui.report.OrderDetailActivity;
import com.evvivo.wcbjdcoupon.ui.report.OrderDetailItemFragment;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The orders of the member 13800000001 of the backend's data (22 Taobao orders of their own, some
 * on JD, Pinduoduo, Meituan and Kuaishou; the members they invited ordered on JD and Taobao): the
 * order screen of the profile tab, its starters' extras, the older order screens, and the coupon
 * rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void ordersOfTheProfileTabListTheMembersOrdersAndPage() throws Exception {
        BackendServer.start();
        MainActivity main = driver.login("13800000001", "coupon123");
        // Tab index 4 is the profile tab. The no-op callback is there because StartFlow is used
        // here only to switch tabs.
        new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
        driver.waitFor(() -> main.findViewById(R.id.profile_item_dingdan_ll).isShown());
        main.findViewById(R.id.profile_item_dingdan_ll).performClick();
        Activity orders = driver.next();
        assertTrue(orders instanceof NewOrderDeatilNewActivity);

        View page = shownPage(orders);
        RecyclerView list = page.findViewById(R.id.recycler_view_layout);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 of the member's 22 orders. Pulling up loads the remaining two,
        // which brings the count to 22.
        driver.waitFor(() -> adapter.getData().size() == 20);
        assertTrue(AppDriver.texts(page).contains("订单号: TB0102"));

        driver.pullUp(page.findViewById(R.id.smartrefresh_layout), list);
        driver.waitFor(() -> adapter.getData().size() == 22);
        // The list is scrolled to position 21, the last, so that the TB0122 row is bound and its
        // text can be read.
        list.scrollToPosition(21);
        driver.settle();
        assertTrue(AppDriver.texts(page).contains("订单号: TB0122"));
    }

    @Test
    public void startersExtrasOpenTheTeamOrdersOfAPlatform() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        // SHOWTYPE 1 together with the JD platform index opens JD orders placed by invited
        // members. Checking that no TB order appears shows the filter took effect.
        Activity orders = driver.start(new Intent(driver.app, NewOrderDeatilNewActivity.class)
                .putExtra(NewOrderDeatilNewActivity.SHOWTYPE, 1)
                .putExtra(NewOrderDeatilNewActivity.SHOWPLAFORM, GoodsUtils.Platform.JINGDONG.index));
        View page = shownPage(orders);
        // The JD orders of the two members whom 13800000001 invited.
        driver.waitFor(() -> AppDriver.texts(page).contains("订单号: JD0401"));
        List<String> texts = AppDriver.texts(page);
        assertTrue(texts.contains("订单号: JD0501"));
        assertTrue(texts.contains("收纳整理箱"));
        assertTrue(texts.stream().noneMatch(t -> t.startsWith("订单号: TB")));
    }

    @Test
    public void orderSearchNeedsBothDatesInOrder() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        Activity orders = driver.start(new Intent(driver.app, NewOrderDeatilNewActivity.class));
        View page = shownPage(orders);
        // With no dates chosen, the search is refused with the empty-time toast.
        page.findViewById(R.id.aty_order_search_iv).performClick();
        driver.settle();
        assertEquals("查询时间不能为空", AppDriver.toast());

        page.findViewById(R.id.aty_order_start_time).performClick();
        driver.settle();
        // A start of the 10th and an end of the 1st puts the end first, so the search is refused.
        // The start field still shows its picked value padded as 2025-06-10.
        driver.pickDate(2025, 6, 10);
        page.findViewById(R.id.aty_order_end_time).performClick();
        driver.settle();
        driver.pickDate(2025, 6, 1);
        page.findViewById(R.id.aty_order_search_iv).performClick();
        driver.settle();
        assertEquals("开始时间应小于结束时间", AppDriver.toast());
        assertEquals("2025-06-10", ((TextView) page.findViewById(R.id.aty_order_start_time)).getText().toString());
    }

    @Test
    public void olderOrderDetailScreenListsTheOrdersOfEachTab() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        Activity details = driver.start(new Intent(driver.app, OrderDetailActivity.class));
        ListView all = itemList(details, 0);
        // The first tab lists 30 orders. The fourth tab, checked below, lists a single one.
        driver.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 30);
        assertTrue(AppDriver.texts(all).contains("不锈钢保温杯"));

        ((ViewPager) details.findViewById(R.id.aty_order_detail_vp)).setCurrentItem(3);
        driver.settle();
        ListView cancelled = itemList(details, 3);
        driver.waitFor(() -> cancelled.getAdapter() != null && cancelled.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(cancelled).contains("厨房置物架"));
    }

    @Test
    public void olderOrderListShowsTheOrdersOfAStatusAndPages() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its child fragments exist when the loop
        // below reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderMyFragment.newInstance("profile")).commitNow();
        driver.settle();
        View page = null;
        // Looks for the visible OrderItemOneFragment among the child fragments of the hosted
        // fragment. If none is visible, page stays null and the next line throws.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof OrderItemOneFragment && fragment.getUserVisibleHint()) {
                page = fragment.getView();
            }
        }
        ListView list = page.findViewById(R.id.aty_order_item_listview);
        // The older list shows 10 orders per page, and one pull up brings it to 20.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertTrue(AppDriver.texts(list).contains("订单号: TB0102"));

        driver.pullUp(page.findViewById(R.id.refreshLayout), list);
        driver.waitFor(() -> list.getAdapter().getCount() == 20);

        // Pulled down again, the list shows the first page alone.
        driver.pass(Duration.ofSeconds(1));
        list.setSelection(0);
        driver.settle();
        HomeTest.drag(page.findViewById(R.id.refreshLayout), 0.2f, 0.8f);
        driver.waitFor(() -> list.getAdapter().getCount() == 10);
        // The ListView's own count equals the adapter's 10, so no header or footer row was added.
        assertEquals(10, list.getCount());
    }

    @Test
    public void olderTeamOrdersPageShowsTheFlashSaleSlots() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderTeamFragment.newInstance("profile")).commitNow();
        ViewPager pager = host.findViewById(R.id.aty_seconds_kill_viewPager);
        driver.waitFor(() -> pager.getAdapter() != null);
        driver.settle();
        // The tabs read in pairs of slot time and state. The first slot is running and the other
        // two are upcoming.
        assertEquals(List.of("10:00", "抢购中", "14:00", "即将开始", "20:00", "即将开始"),
                AppDriver.texts(host.findViewById(R.id.aty_seconds_kill_tabs1)));
        // The first page of the pager belongs to the running slot. Its list is awaited until it
        // holds 10 goods.
        ListView running = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.aty_seckill_listview);
        driver.waitFor(() -> running.getCount() == 10);
        assertTrue(AppDriver.texts(running).contains("马上抢"));
    }

    @Test
    public void couponRulesShowTheRulesPageOfTheAssets() throws Exception {
        // The rules page comes from the app's assets, so this test starts no backend and does not
        // log in.
        Activity rules = driver.start(new Intent(driver.app, CouponRulesActivity.class));
        assertTrue(AppDriver.texts(AppDriver.root(rules)).contains("规则说明"));
        WebView page = rules.findViewById(R.id.report_coupon_rules_webview);
        // The shadow only records the URL loaded, so the asset itself is opened to check its text.
        assertEquals("file:///android_asset/rules/couponrules.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = rules.getAssets().open("rules/couponrules.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用券规则"));
        }
    }

    /**
     * The page of orders that shows: the selected platform of the selected order tab.
     */
    private static View shownPage(Activity orders) {
        for (Fragment tab : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // Skips tabs that are hidden or have no view yet, since the pager keeps those
            // fragments attached too.
            if (!tab.getUserVisibleHint() || tab.getView() == null) {
                continue;
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof BusinessOrderFragment && page.getUserVisibleHint()) {
                    return page.getView();
                }
            }
        }
        // Throwing here fails the test with a clear message instead of a later null dereference.
        throw new AssertionError("no order page shows");
    }

    private static ListView itemList(Activity details, int tab) {
        for (Fragment fragment : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            // A fragment matches only while the pager's current item equals the tab asked for and
            // the fragment is the one shown.
            if (fragment instanceof OrderDetailItemFragment && fragment.getView() != null
                    && ((ViewPager) details.findViewById(R.id.aty_order_detail_vp)).getCurrentItem() == tab
                    && fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.fragment_order_detail_list_lv);
            }
        }
        throw new AssertionError("no list of tab " + tab);
    }
}
