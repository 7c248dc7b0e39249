/*
 * Drives search end to end under Robolectric against the local BackendServer. home() starts the
 * backend, runs the start flow and selects tab 0. openSearch() then taps the home search bar and
 * hands back the SearchActivity that opened. Each test acts on views and waits with the AppDriver
 * rule, whose next() returns each newly started activity. The static helpers read the results
 * list, tap shown text and wait out list loads; most waits poll a condition, since list answers
 * arrive asynchronously.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchTheThirdActivity1;
import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

/**
 * Search from the home tab's search bar: hot words and suggestions, the results of a platform with
 * their switches, sort and pages, the history kept on the device, and the rules of the search box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own driver;
     * driver.app is the application the activities run in.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void aSuggestionSearchesTaobaoAndTheResultsPage() throws Exception {
        Activity search = openSearch(driver, home(driver));
        AutoCompleteTextView box = search.findViewById(R.id.aty_search_et);
        // Typing only starts once the hot word is on screen, so the later steps act on a screen
        // that has loaded its backend data.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(search)).contains("全麦面包"));
        box.setText("保温");
        // Suggestions arrive asynchronously, so the adapter is polled until it holds at least one
        // item; item 0 must then be the completed word.
        driver.waitFor(() -> box.getAdapter().getCount() > 0);
        assertEquals("保温杯", box.getAdapter().getItem(0));
        // The item listener is called directly with position 0 and a null parent and view, so the
        // test relies on the listener picking the suggestion by position alone.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);

        Activity results = driver.next();
        assertTrue(results instanceof SearchTheThirdActivity1);
        RecyclerView list = results.findViewById(R.id.aty_category_recyclerView);
        View refresh = results.findViewById(R.id.refreshLayout);
        // The coupon switch starts on: 7 Taobao cups have a coupon, 6 come on the first page.
        loaded(driver, () -> count(list) == 6);
        assertTrue(AppDriver.texts(list).stream().anyMatch(t -> t.contains("316不锈钢保温杯大容量")));
        // A pull-up on the refresh layout asks for the next page; with the switch on it adds only
        // the seventh couponed cup, taking the count from 6 to 7.
        driver.pullUp(refresh, list);
        loaded(driver, () -> count(list) == 7);

        // Without the coupon switch the cup without a coupon comes too.
        results.findViewById(R.id.aty_category_coupon_SwitchButton).performClick();
        // Toggling the switch reloads from page one, so the count first drops back to 6; the next
        // page then adds 3, for 9 in all.
        loaded(driver, () -> count(list) == 6);
        driver.pullUp(refresh, list);
        loaded(driver, () -> count(list) == 9);

        // Price, highest first; then the grid.
        results.findViewById(R.id.common_filter_price).performClick();
        // The earlier page also held 6 items, so the wait checks the first title as well to be
        // sure the list is the re-sorted one.
        loaded(driver, () -> count(list) == 6 && title(list, 0).contains("商务保温杯礼盒装"));
        results.findViewById(R.id.common_filter_ll_right_rl).performClick();
        // settle lets the switch of layout manager take effect before it is checked.
        driver.settle();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        // In grid mode the click goes to the cell's grid layout; item 0 is the first of the
        // price-sorted list, so its skuid is the one the details intent must carry.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_category_list_thethird_gridview_ll).performClick();
        Activity details = driver.next();
        assertTrue(details instanceof GoodsDetailsActivity);
        assertEquals("135305", details.getIntent().getStringExtra("goods_skuid"));
    }

    @Test
    public void searchesAreKeptAsHistoryUntilCleared() throws Exception {
        MainActivity main = home(driver);
        Activity search = openSearch(driver, main);
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(search)).contains("全麦面包"));
        // Tapping the hot word starts the search at once, with the word passed as
        // search_the_third_content.
        clickText(AppDriver.root(search), "全麦面包");
        Activity results = driver.next();
        assertEquals("全麦面包", results.getIntent().getStringExtra("search_the_third_content"));
        RecyclerView list = results.findViewById(R.id.aty_category_recyclerView);
        // Exactly one bread item is expected, which also shows the search ran with that exact
        // word.
        driver.waitFor(() -> count(list) == 1 && title(list, 0).contains("全麦面包"));

        // A second search screen, opened from the same home activity, must read the saved history.
        Activity again = openSearch(driver, main);
        TagFlowLayout history = again.findViewById(R.id.aty_search_history_flowlayout);
        assertEquals(Arrays.asList("全麦面包"), AppDriver.texts(history));
        // Clearing hides the history flow layout and shows the no-history text instead.
        again.findViewById(R.id.aty_search_history_del).performClick();
        driver.settle();
        assertFalse(history.isShown());
        assertTrue(AppDriver.texts(AppDriver.root(again)).contains("暂无搜索记录"));
        // A third search screen with no history shows that the clearing was stored and not only
        // hidden on the screen before.
        assertTrue(AppDriver.texts(openSearch(driver, main).findViewById(R.id.aty_search_history_flowlayout)).isEmpty());
    }

    /**
     * An empty search is refused with the app's message; "&" and "?" go on as full-width signs;
     * a search without goods shows the empty tip, and another platform's tab its goods.
     */
    @Test
    public void theSearchBoxRulesAndAnEmptyResult() throws Exception {
        Activity search = openSearch(driver, home(driver));
        AutoCompleteTextView box = search.findViewById(R.id.aty_search_et);
        // Searching with an empty box must show the toast and start nothing;
        // peekNextStartedActivity reads the queue of started activities without consuming it.
        search.findViewById(R.id.aty_search_ll_search).performClick();
        driver.settle();
        assertEquals("请输入搜索内容", AppDriver.toast());
        assertNull(shadowOf(driver.app).peekNextStartedActivity());

        // The half-width question mark has to arrive in the intent extra as the full-width one.
        box.setText("无线?");
        search.findViewById(R.id.aty_search_ll_search).performClick();
        Activity results = driver.next();
        assertEquals("无线？", results.getIntent().getStringExtra("search_the_third_content"));
        // No Taobao goods: the app asks again without the coupon switch, then shows the tip.
        driver.waitFor(() -> results.findViewById(R.id.aty_search_no_result_tip).isShown());
        assertTrue(AppDriver.texts(AppDriver.root(results)).contains("没有找到相关商品"));

        driver.pass(java.time.Duration.ofSeconds(1));
        ((AutoCompleteTextView) results.findViewById(R.id.aty_search_et)).setText("无线");
        // The results screen has its own search box; searching from it reloads this same screen,
        // so results keeps being used and no new activity is awaited.
        results.findViewById(R.id.aty_search_ll_search).performClick();
        loaded(driver, () -> results.findViewById(R.id.aty_search_no_result_tip).isShown());
        CommonTabLayout platforms = results.findViewById(R.id.jd_jx_tab_layout);
        ((ViewGroup) platforms.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = results.findViewById(R.id.aty_category_recyclerView);
        loaded(driver, () -> count(list) == 1 && title(list, 0).contains("无线蓝牙耳机"));
    }

    static MainActivity home(AppDriver driver) throws Exception {
        // The backend starts before the start flow, so the app's first requests have a server to
        // answer them.
        BackendServer.start();
        // The callback given to StartFlow takes no action at any step.
        StartFlow flow = new StartFlow(driver, (name, root) -> {
        });
        MainActivity main = flow.run();
        flow.selectTab(main, 0);
        return main;
    }

    /**
     * Fails the test unless the tap opened a SearchActivity; callers get the new activity to look
     * up its views.
     */
    static Activity openSearch(AppDriver driver, MainActivity main) {
        main.findViewById(R.id.home_new_search_tv).performClick();
        Activity search = driver.next();
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /**
     * Taps the shown text as the user does: on the nearest view that takes the click.
     */
    static void clickText(View root, String text) {
        // The match is often a plain text view inside a clickable row, so the loop climbs to the
        // first ancestor with a click listener; if the text is not shown or no ancestor has one,
        // the assertion fails naming the text.
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertNotNull("no clickable " + text, view);
        view.performClick();
    }

    /**
     * Depth-first in child order, returns the first shown TextView whose trimmed text equals text
     * exactly; a hidden view ends its subtree at once, and isShown is also false under any hidden
     * ancestor.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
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

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so a wait on the count can begin before the
        // screen sets its adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String title(RecyclerView list, int position) {
        // A position with no bound holder, scrolled off or not yet laid out, gives an empty title,
        // so contains checks just fail and the surrounding wait tries again.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.adapter_category_goods_title_tv)).getText().toString();
    }

    /**
     * Waits for the list's answer, then lets the refresh or load-more footer slide away, as the
     * user does before the next touch.
     */
    static void loaded(AppDriver driver, java.util.function.BooleanSupplier condition) {
        driver.waitFor(condition);
        driver.pass(java.time.Duration.ofSeconds(1));
    }
}
