/*
 * Opens older goods screens directly with the intent extras each reads, and checks paging,
 * sorting, the list/grid switch, empty results, opening a goods and the buy link against the
 * backend's goods. Screens built from fragments are inspected through page. homeItem hosts a
 * fragment on a bare FragmentActivity that it creates itself. Signed-out and signed-in states are
 * taken through driver.login inside a single test, so the order of the steps within
 * homeItemPagesListTheirGoodsPageAndBuyWithTheMembersLink matters.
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

import com.evvivo.wcbjdcoupon.ui.home.BannerGoodsActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.HomeItemOneFragment;
import com.evvivo.wcbjdcoupon.ui.home.HomeItemTwoFragment;
import com.evvivo.wcbjdcoupon.ui.home.PromotionActivity;
import com.evvivo.wcbjdcoupon.ui.home.PromotionOneFragment;
import com.evvivo.wcbjdcoupon.ui.home.PromotionTheThirdActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchNewActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchOneFragment;
import com.evvivo.wcbjdcoupon.ui.home.SearchTheThirdActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The older-version goods screens, which nothing in the app starts, opened by their host with the
 * extras their code reads: the older search results (three tabs, and the sortable list/grid), the
 * promotion pages, the banner goods and the home item pages, over the goods of the backend's data
 * ("优选" is in the name of every shop; activity 1 holds all 24 goods, activity 3 the Pinduoduo
 * ones).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderGoodsScreensTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void olderSearchListsTheKeywordsGoodsInTabsPagesAndOpensAGoods() throws Exception {
        BackendServer.start();
        // The keyword is "优选", which the class comment says every shop name contains, so the
        // search covers the backend's goods.
        Activity search = driver.start(new Intent(driver.app, SearchNewActivity.class).putExtra("SEARCH_CONTENT", "优选"));
        List<String> texts = AppDriver.texts(AppDriver.root(search));
        // The keyword and the three tab labels show before any results load.
        assertTrue(texts.containsAll(List.of("优选", "综合", "实付价", "销量")));

        View page = page(search, SearchOneFragment.class);
        ListView list = page.findViewById(R.id.aty_search_new_list_lv);
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        assertTrue(AppDriver.texts(list).contains("抽纸家庭装"));
        driver.pullUp(page.findViewById(R.id.refreshLayout), list);
        // A page holds 20, so a single pull-up is enough to show that a second page arrived.
        driver.waitFor(() -> list.getAdapter().getCount() > 20);
        int all = list.getAdapter().getCount();
        // Two seconds of virtual time pass before the next pull, which is followed by the
        // no-more-data toast.
        driver.pass(Duration.ofSeconds(2));
        driver.pullUp(page.findViewById(R.id.refreshLayout), list);
        driver.waitFor(() -> "没有更多数据了".equals(AppDriver.toast()));
        // The last pull adds nothing, so the count stays at the total already loaded.
        assertEquals(all, list.getAdapter().getCount());

        list.setSelection(0);
        driver.settle();
        // A goods without a coupon shows its promotion price.
        assertTrue(AppDriver.texts(list.getChildAt(2)).containsAll(List.of("不锈钢保温杯", "推广价", "140.4")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity details = driver.next();
        assertTrue(details instanceof GoodsDetailsActivity);
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(details)).stream().anyMatch(t -> t.contains("抽纸家庭装")));
    }

    @Test
    public void olderSearchResultsSortByPriceShowAsGridAndTellWhenNothingIsFound() throws Exception {
        BackendServer.start();
        // SearchTheThirdActivity reads its keyword from its own extra, not from the SEARCH_CONTENT
        // used above.
        Activity results = driver.start(new Intent(driver.app, SearchTheThirdActivity.class).putExtra("search_the_third_content", "优选"));
        ListView list = results.findViewById(R.id.aty_category_list_listview);
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        driver.pullUp(results.findViewById(R.id.refreshLayout), list);
        driver.waitFor(() -> list.getAdapter().getCount() > 20);

        results.findViewById(R.id.common_filter_price).performClick();
        // Here the cheapest goods must be the first text of the list exactly, not merely contain
        // the name.
        driver.waitFor(() -> list.getAdapter().getCount() == 20 && AppDriver.texts(list).get(0).equals("全麦面包"));
        results.findViewById(R.id.common_title_ll_right_rl).performClick();
        GridView grid = results.findViewById(R.id.aty_category_list_gridview);
        driver.waitFor(() -> grid.isShown() && grid.getAdapter() != null && !list.isShown());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity details = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(details)).stream().anyMatch(t -> t.contains("全麦面包")));

        // Starting a second instance with a keyword that matches no goods shows the no-result tip
        // instead of the list.
        Activity none = driver.start(new Intent(driver.app, SearchTheThirdActivity.class).putExtra("search_the_third_content", "不存在的宝贝"));
        driver.waitFor(() -> none.findViewById(R.id.aty_search_no_result_tip).isShown());
        assertTrue(AppDriver.texts(AppDriver.root(none)).contains("没有找到相关商品"));
    }

    @Test
    public void promotionPagesListTheActivitysGoodsPageAndOpenAGoods() throws Exception {
        BackendServer.start();
        // The activity type is an int extra for this screen, and activity 1 holds all 24 goods.
        Activity promotion = driver.start(new Intent(driver.app, PromotionActivity.class)
                .putExtra("promotion_type", 1).putExtra("promotion_type_name", "领券好货"));
        assertTrue(AppDriver.texts(AppDriver.root(promotion)).containsAll(List.of("领券好货", "综合", "实付价", "销量")));
        View page = page(promotion, PromotionOneFragment.class);
        ListView list = page.findViewById(R.id.aty_promotion_list_lv);
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        driver.pullUp(page.findViewById(R.id.refreshLayout), list);
        // 20 goods on the first page plus the remaining 4 after one pull-up gives 24.
        driver.waitFor(() -> list.getAdapter().getCount() == 24);

        // This screen takes its type as a string extra; activity 3 holds 8 goods, all on one page.
        Activity third = driver.start(new Intent(driver.app, PromotionTheThirdActivity.class)
                .putExtra("promotion_the_third_type", "3").putExtra("promotion_the_third_type_name", "拼购专区"));
        ListView goods = third.findViewById(R.id.aty_category_list_listview);
        driver.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 8);
        assertTrue(AppDriver.texts(AppDriver.root(third)).contains("拼购专区"));
        // Sales, the second tap: the best-selling first.
        third.findViewById(R.id.common_filter_sales).performClick();
        driver.settle();
        third.findViewById(R.id.common_filter_sales).performClick();
        // The first text of the list includes the "[smile] " prefix, so the comparison is against
        // the full rendered string.
        driver.waitFor(() -> AppDriver.texts(goods).get(0).equals("[smile] 纯棉四件套"));
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Activity details = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(details)).stream().anyMatch(t -> t.contains("纯棉四件套")));
    }

    @Test
    public void bannerGoodsListTheBannersGoodsAndOpenAGoods() throws Exception {
        BackendServer.start();
        Activity banner = driver.start(new Intent(driver.app, BannerGoodsActivity.class)
                .putExtra("banner_goods_new_type", "3").putExtra("banner_goods_new_type_name", "拼购专区"));
        ListView list = banner.findViewById(R.id.aty_category_list_lv);
        // The banner's 8 goods fit on one page.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        List<String> texts = AppDriver.texts(AppDriver.root(banner));
        // Besides the title and name, the row shows coupon and price figures taken from the
        // backend's data for the first goods.
        assertTrue(texts.containsAll(List.of("拼购专区", "加厚垃圾袋", "优惠券", "169.0", "10", "¥31.80")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity details = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(details)).stream().anyMatch(t -> t.contains("加厚垃圾袋")));
    }

    @Test
    public void homeItemPagesListTheirGoodsPageAndBuyWithTheMembersLink() throws Exception {
        BackendServer.start();
        // Signed out, buying asks for the login first.
        ListView coupons = homeItem(new HomeItemOneFragment());
        driver.waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 10);
        coupons.getChildAt(0).findViewById(R.id.adapter_category_goshop_url_ll).performClick();
        // getNextStartedActivity removes this intent from the queue, so the later wait sees only
        // the web page intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        // After signing in, a new fragment is hosted so that it reads the new login state.
        driver.login("13800000001", "coupon123");
        ListView list = homeItem(new HomeItemOneFragment());
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Rows show coupon figures taken from the backend's data for the goods in this list.
        assertTrue(AppDriver.texts(list).containsAll(List.of("抽纸家庭装", "券", "109.7", "5", "¥15.71")));
        // The refresh layout is looked up from the list's root view, because the fragment sits
        // directly in the host's content.
        driver.pullUp(list.getRootView().findViewById(R.id.refreshLayout), list);
        // This list pages by 10, so one pull-up gives 20.
        driver.waitFor(() -> list.getAdapter().getCount() == 20);
        list.setSelection(0);
        driver.settle();
        list.getChildAt(0).findViewById(R.id.adapter_category_goshop_url_ll).performClick();
        // Without the JD app Kepler opens the goods as a web page; without WeChat, in the browser.
        Intent[] page = new Intent[1];
        driver.waitFor(() -> (page[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertEquals("https://u.jd.example/135007?uid=1001", page[0].getDataString());

        // The second home item page lists 6 promoted goods showing their promotion price.
        ListView promoted = homeItem(new HomeItemTwoFragment());
        driver.waitFor(() -> promoted.getAdapter() != null && promoted.getAdapter().getCount() == 6);
        assertTrue(AppDriver.texts(promoted).containsAll(List.of("不锈钢保温杯", "推广价", "140.4")));
    }

    /**
     * The list of a home item page, hosted on a screen of its own, as nothing in the app hosts it.
     */
    private ListView homeItem(Fragment fragment) {
        // Each call builds a new host activity, so every fragment starts with a fresh view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists once this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Settling lets the fragment's first load start before the caller waits on the list.
        driver.settle();
        return fragment.getView().findViewById(R.id.fg_home_list_lv);
    }

    /**
     * Same lookup as in the category tests: the first attached fragment of the class. It throws
     * AssertionError when none is attached.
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
