/*
 * Checks where each home entry leads by tapping it and reading the next Intent the app asks the
 * system to start, against a local backend. Inside the start flow's callback, two entries are
 * tapped on the logged-out home, and both must lead to the login-choice screen. After the flow
 * returns the MainActivity, the test taps banners, the dragged buoy, grid items and labelled
 * entries one at a time. Each tap is followed by next(), which takes exactly one started Intent
 * off the Robolectric queue and checks its class when one is given. The nested provider keeps, in
 * a static list, the path and arguments of the query made when a mini-program is launched, and the
 * test reads that list afterwards.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity1;
import com.evvivo.wcbjdcoupon.ui.home.BanneractivitiesActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.HomeCouponActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchBaseActivity;
import com.evvivo.wcbjdcoupon.ui.home.ThemeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The home's banners, headlines and menu entries go through the picture click router: each type
 * opens its target with the extras that target reads, and one that needs login asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerRouterTest {
    /**
     * Every helper here goes through this driver; its app field is handed to shadowOf to read the
     * Intents the app started.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void eachBannerTypeOpensItsTarget() throws Exception {
        // The backend runs before the flow starts, so the screens load from it from the first one
        // on.
        BackendServer.start();
        // Holds the two Intents started from the logged-out home, in tap order: index 0 comes from
        // the first tap and index 1 from the second.
        List<Intent> beforeLogin = new ArrayList<>();
        // The callback gets the name of each screen the flow passes, and only the logged-out home
        // tab triggers the taps.
        StartFlow flow = new StartFlow(driver, (name, root) -> {
            if (name.equals("MainActivity before login, tab home")) {
                HomeTest.tap(driver, root, "超级会员升级送权益");
                // getNextStartedActivity removes the Intent it returns, so the second read yields
                // the second tap's Intent rather than the first one again.
                beforeLogin.add(shadowOf(driver.app).getNextStartedActivity());
                HomeTest.tap(driver, root, "直播");
                beforeLogin.add(shadowOf(driver.app).getNextStartedActivity());
            }
        });
        // run() returns only after the callback has run, so beforeLogin is filled by the time the
        // asserts below read it.
        MainActivity main = flow.run();
        assertEquals(ChooseLoginRegActivity.class.getName(), beforeLogin.get(0).getComponent().getClassName());
        assertEquals(ChooseLoginRegActivity.class.getName(), beforeLogin.get(1).getComponent().getClassName());
        // Tab 0 puts the home's views back in place for the id lookups below. The token is
        // appended to each web address the app builds, as in "...new-user.html?&token=" followed
        // by the token.
        flow.selectTab(main, 0);
        String token = WcbApplication.getInstance().getUserToken();

        // Banner position 0 carries a theme, so its id and title reach ThemeActivity as extras;
        // position 1 is a web page with the token suffix.
        HomeTest.tapBanner(driver, main.findViewById(R.id.top_banner), 0);
        Intent theme = next(ThemeActivity.class);
        assertEquals("11", theme.getStringExtra("theme_id"));
        assertEquals("年货节", theme.getStringExtra("theme_title"));
        HomeTest.tapBanner(driver, main.findViewById(R.id.top_banner), 1);
        assertEquals("https://h5.app.example/activity/new-user.html?&token=" + token,
                next(CookieWebviewActivity.class).getStringExtra(CookieWebviewActivity.LOAD_URL));

        // The floating buoy, the subject and plate pictures and the subsidy row route too.
        HomeTest.drag(main.findViewById(R.id.drag_view), 0.5f, 0.5f);
        // Once dragged, the buoy routes like a banner: it opens a web page with the same token
        // suffix.
        assertEquals("https://h5.app.example/redpacket.html?&token=" + token,
                next(CookieWebviewActivity.class).getStringExtra(CookieWebviewActivity.LOAD_URL));
        ((RecyclerView) main.findViewById(R.id.gl_subject_layout)).getChildAt(0).performClick();
        // Child 0 of the subject grid and child 1 of the plate grid each open the category list,
        // with the item's name as the title extra; the checks depend on the order of the grid
        // items.
        assertEquals("居家好物", next(CategoryTheThirdListActivity1.class).getStringExtra("category_the_third_type_name"));
        ((RecyclerView) main.findViewById(R.id.gl_plate_layout)).getChildAt(1).performClick();
        assertEquals("数码尖货", next(CategoryTheThirdListActivity1.class).getStringExtra("category_the_third_type_name"));
        main.findViewById(R.id.rl_subsid_layout).performClick();
        assertEquals("限时补贴", next(BanneractivitiesActivity.class).getStringExtra("activities_banner_title"));

        // From here on, entries are found by their visible label; open() taps the label, waits for
        // an Intent of the given class and returns its extras.
        Bundle goods = open(main, "今日爆款：纸巾买一送一", GoodsDetailsActivity.class);
        assertEquals("135007", goods.getString(GoodsDetailsActivity.GOODS_SKUID));
        assertEquals("1", goods.getString(GoodsDetailsActivity.PLATFORM));

        // A platform entry carries systype_id and platform, while a goods entry carries its ids
        // comma-joined, e.g. "135007,135049", with recommend value "2".
        Bundle category = open(main, "京东", CategoryTheThirdListActivity1.class);
        assertEquals("京东", category.getString("category_the_third_type_name"));
        assertEquals("1", category.getString("systype_id"));
        assertEquals("1", category.getString("platform"));
        Bundle goodsIds = open(main, "品牌精选", CategoryTheThirdListActivity1.class);
        assertEquals("135007,135049", goodsIds.getString("category_the_third_goods_id"));
        assertEquals("2", goodsIds.getString("category_the_third_recommend_val"));

        // A JD link becomes the user's promotion link, opened in the browser without the JD app.
        HomeTest.tap(driver, main, "京东好券");
        // Passing null skips the class check, so this browser Intent is checked only by its data.
        assertEquals("https://union-click.jd.example/jdc?e=A1B2C3&to=https%3A%2F%2Fitem.jd.example%2F135007.html",
                next(null).getDataString());
        // Another platform's link goes to buying on that platform: Pinduoduo's page without its app.
        assertEquals("https://mobile.yangkeduo.example/goods.html?goods_id=135014",
                open(main, "拼多多好货", CookieWebviewActivity.class).getString(CookieWebviewActivity.LOAD_URL));

        // Both subsidy entries open the same screen: api type "1" comes with the entry's id and
        // title, while api type "2" comes with type "-1".
        Bundle subsidy = open(main, "天天补贴", BanneractivitiesActivity.class);
        assertEquals("21", subsidy.getString("activities_banner_id"));
        assertEquals("天天补贴", subsidy.getString("activities_banner_title"));
        assertEquals("1", subsidy.getString("activities_banner_api_type"));
        Bundle limited = open(main, "限时补贴", BanneractivitiesActivity.class);
        assertEquals("-1", limited.getString("activities_banner_type"));
        assertEquals("2", limited.getString("activities_banner_api_type"));
        // This is an exact string match, so the double slash in the path is part of the expected
        // value.
        assertEquals("https://h5.shop.example/rest/v130//activityWord.html?id=31&type=4",
                open(main, "新人活动", CookieWebviewActivity.class).getString(CookieWebviewActivity.LOAD_URL));
        // The mall entry starts a plain ACTION_VIEW Intent with the address as its data, so it is
        // read with next(null).
        HomeTest.tap(driver, main, "官方商城");
        Intent browser = next(null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://mall.app.example/", browser.getDataString());
        // Only the target class is checked for the coupon entry.
        open(main, "优惠券", HomeCouponActivity.class);
        Bundle search = open(main, "全网搜", SearchActivity.class);
        assertEquals("1", search.getString(SearchActivity.SEARCH_PLATFORM));
        assertEquals("纸巾", search.getString(SearchActivity.SEARCH_KEYWORK));
        assertEquals("51", search.getString(SearchActivity.SEARCH_SYSTEM_ID));
        // The search screens' own start helper opens the same screen.
        SearchBaseActivity.start(main, "1", "纸巾", "51");
        assertEquals("纸巾", next(SearchActivity.class).getStringExtra(SearchActivity.SEARCH_KEYWORK));
        // Now that the user is signed in, the live entry opens the live page instead of the login
        // choice it led to earlier.
        open(main, "直播", KSContentLivePageActivity.class);

        // A mini-program opens in WeChat through WeChat's provider.
        WeChatApp.install(driver.app);
        // The WeChat package is installed first; the provider is then registered under the
        // authority the WeChat SDK queries, so the launch query reaches WeChatProvider.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        HomeTest.tap(driver, main, "小程序");
        // Entry 0 is the Uri's path; the remaining entries are the selection arguments, and one of
        // them must be the mini-program's page path.
        assertEquals("/launchWXMiniprogram", WeChatProvider.query.get(0));
        assertTrue(WeChatProvider.query.contains("pages/index/index"));

        // The community entries switch tabs: the hot goods to Community, the materials to 发圈.
        HomeTest.tap(driver, main, "每日爆款");
        // The hot goods entry switches to tab 3, and selectTab then returns to home so that the
        // materials entry is on screen and switches to tab 1.
        assertEquals(3, main.tabLayout.getCurrentTab());
        flow.selectTab(main, 0);
        HomeTest.tap(driver, main, "宣传素材");
        assertEquals(1, main.tabLayout.getCurrentTab());
    }

    /**
     * WeChat's provider that the WeChat SDK asks to launch a mini-program: it keeps the last
     * query's path and arguments.
     */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static, so the test can read it without holding the instance Robolectric created; each
         * query clears it.
         */
        static final List<String> query = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Clearing first leaves only the latest query in the list.
            query.clear();
            query.add(uri.getPath());
            // Expects non-null selection arguments, each of which becomes one entry after the
            // path.
            query.addAll(Arrays.asList(selectionArgs));
            // Returns no cursor; the test needs only what was recorded.
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Fails if the next started Intent is of a different class than target.
     */
    private Bundle open(MainActivity main, String text, Class<?> target) {
        HomeTest.tap(driver, main, text);
        return next(target).getExtras();
    }

    /**
     * The activity the app asks for next, of the class if one is given.
     */
    private Intent next(Class<?> target) {
        // A one-element array lets the lambda below store the Intent it polls.
        Intent[] next = new Intent[1];
        // Lets 1.5 seconds of app time pass first, so starts that were posted with a delay have
        // happened before polling.
        driver.pass(Duration.ofMillis(1500));
        // Polls until an Intent appears, taking it off the queue.
        driver.waitFor(() -> (next[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        if (target != null) {
            // The class is compared by name only when a target is given.
            assertEquals(target.getName(), next[0].getComponent().getClassName());
        }
        return next[0];
    }
}
