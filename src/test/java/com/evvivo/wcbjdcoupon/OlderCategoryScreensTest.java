/*
 * Opens three older category screens directly with the intent extras each reads, and checks their
 * paging, price sorting, list/grid switching, item opening and the member's buy link against the
 * backend's category 3 goods. foodGoods counts those goods in the backend's data, so the expected
 * total after paging comes from the data rather than a fixed number. page finds a tab's fragment
 * view by class, because the tabbed screen hosts its lists inside fragments.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvivo.wcbjdcoupon.ui.category.CategoryListActivity;
import com.evvivo.wcbjdcoupon.ui.category.CategoryNewListActivity;
import com.evvivo.wcbjdcoupon.ui.category.CategoryOneFragment;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTwoFragment;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * The older-version category screens, which nothing in the app starts, opened by their host with
 * the extras their code reads, over the goods of category 3 (食品) of the backend's data (more than
 * one page of 20), the cheapest 全麦面包.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCategoryScreensTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void categoryListListsTheCategorysGoodsPagesAndBuysWithTheMembersLink() throws Exception {
        // The first test to run needs the backend started; the later tests in this file start it
        // through foodGoods.
        BackendServer.start();
        // Signs in as member 1001, whose ID appears as the uid in the buy link checked below.
        driver.login("13800000001", "coupon123");
        Activity category = driver.start(new Intent(driver.app, CategoryListActivity.class)
                .putExtra("category_type", 3).putExtra("category_type_name", "食品"));
        ListView list = category.findViewById(R.id.category_list_lv);
        // This screen loads 10 goods per page, so the first page has 10 and one pull-up brings the
        // total to 20.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        List<String> texts = AppDriver.texts(AppDriver.root(category));
        assertTrue(texts.containsAll(List.of("食品", "京东", "坚果混合装", "优惠券")));
        driver.pullUp(category.findViewById(R.id.refreshLayout), list);
        driver.waitFor(() -> list.getAdapter().getCount() == 20);

        // Scrolling to the top and settling makes getChildAt(0) the row of the first goods and not
        // a recycled row further down.
        list.setSelection(0);
        driver.settle();
        list.getChildAt(0).findViewById(R.id.adapter_category_goshop_url_ll).performClick();
        // Without the JD app Kepler opens the goods as a web page.
        Intent[] page = new Intent[1];
        // getNextStartedActivity takes the intent out of the queue, so the loop waits until the
        // web page intent has actually been started.
        driver.waitFor(() -> (page[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertEquals("https://u.jd.example/135049?uid=1001", page[0].getDataString());
    }

    @Test
    public void thirdLevelListPagesSortsByPriceShowsAsGridAndOpensAGoods() throws Exception {
        int food = foodGoods();
        Activity third = driver.start(new Intent(driver.app, CategoryTheThirdListActivity.class)
                .putExtra("category_the_third_type", "3").putExtra("category_the_third_type_name", "食品"));
        ListView list = third.findViewById(R.id.aty_category_list_listview);
        // This screen pages by 20. The category holds more than 20 goods, so the first page is
        // full.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        assertTrue(AppDriver.texts(AppDriver.root(third)).contains("食品"));
        driver.pullUp(third.findViewById(R.id.refreshLayout), list);
        // A single pull-up is enough to reach the full count, which requires the category to hold
        // at most 40 goods.
        driver.waitFor(() -> list.getAdapter().getCount() == food);

        third.findViewById(R.id.common_filter_price).performClick();
        // Sorting by price reloads from the first page, so the count drops back to 20, with the
        // cheapest goods first.
        driver.waitFor(() -> list.getAdapter().getCount() == 20 && AppDriver.texts(list).get(0).contains("全麦面包"));
        // The title's right button switches from the list to the grid; the wait checks both that
        // the grid shows and that the list is hidden.
        third.findViewById(R.id.common_title_ll_right_rl).performClick();
        GridView grid = third.findViewById(R.id.aty_category_list_gridview);
        driver.waitFor(() -> grid.isShown() && grid.getAdapter() != null && !list.isShown());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity details = driver.next();
        assertTrue(details instanceof GoodsDetailsActivity);
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(details)).stream().anyMatch(t -> t.contains("全麦面包")));
    }

    @Test
    public void categoryTabsListTheCategorysGoodsPageSortByPriceAndOpenAGoods() throws Exception {
        int food = foodGoods();
        Activity category = driver.start(new Intent(driver.app, CategoryNewListActivity.class)
                .putExtra("category_new_type", 3).putExtra("category_new_type_name", "食品"));
        // The tab labels are on screen as soon as the activity starts, before any goods load.
        assertTrue(AppDriver.texts(AppDriver.root(category)).containsAll(List.of("食品", "综合", "实付价", "销量")));
        View page = page(category, CategoryOneFragment.class);
        ListView list = page.findViewById(R.id.aty_category_list_lv);
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        driver.pullUp(page.findViewById(R.id.refreshLayout), list);
        driver.waitFor(() -> list.getAdapter().getCount() == food);

        // The second tab orders by price, the cheapest first.
        ListView byPrice = page(category, CategoryTwoFragment.class).findViewById(R.id.aty_category_list_lv);
        driver.waitFor(() -> byPrice.getAdapter() != null && AppDriver.texts(byPrice).get(0).contains("全麦面包"));

        list.setSelection(0);
        driver.settle();
        // In the default order of the first tab, the first goods is the one the details screen
        // must show.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity details = driver.next();
        assertTrue(details instanceof GoodsDetailsActivity);
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(details)).stream().anyMatch(t -> t.contains("坚果混合装")));
    }

    /**
     * Counts goods whose classId is 3. A goods without classId would throw a NullPointerException.
     */
    private static int foodGoods() throws Exception {
        int food = 0;
        for (JsonElement element : BackendServer.start().store().list("goods")) {
            food += element.getAsJsonObject().get("classId").getAsInt() == 3 ? 1 : 0;
        }
        return food;
    }

    /**
     * Returns the view of the first fragment of the given class. It throws AssertionError when
     * none is attached, and it returns null if that fragment has no view yet.
     */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
