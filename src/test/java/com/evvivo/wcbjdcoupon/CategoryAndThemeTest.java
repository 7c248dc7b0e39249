package com.evvivo.wcbjdcoupon;

import static com.evvivo.wcbjdcoupon.SearchTest.clickText;
import static com.evvivo.wcbjdcoupon.SearchTest.count;
import static com.evvivo.wcbjdcoupon.SearchTest.home;
import static com.evvivo.wcbjdcoupon.SearchTest.loaded;
import static com.evvivo.wcbjdcoupon.SearchTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity1;
import com.evvivo.wcbjdcoupon.ui.home.BanneractivitiesActivity;
import com.evvivo.wcbjdcoupon.ui.home.ThemeActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods list of a home menu's channel with its sort bar, switches, platform tabs, grid and
 * pages; a theme page from the home banner with its activity cards, and a banner activity's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndThemeTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void aHomeMenuOpensItsChannelGoods() throws Exception {
        MainActivity main = home(driver);
        clickText(AppDriver.root(main), "京东");
        Activity category = driver.next();
        assertTrue(category instanceof CategoryTheThirdListActivity1);
        assertTrue(AppDriver.texts(AppDriver.root(category)).contains("京东"));
        RecyclerView list = category.findViewById(R.id.aty_category_recyclerView);
        View refresh = category.findViewById(R.id.refreshLayout);
        CommonTabLayout platforms = category.findViewById(R.id.jd_jx_tab_layout);
        // The menu's platform selects the JD tab: 8 JD goods, 6 a page.
        loaded(driver, () -> count(list) == 6);
        assertEquals(1, platforms.getCurrentTab());
        driver.pullUp(refresh, list);
        loaded(driver, () -> count(list) == 8);

        // JD's own shops, then with a coupon, then by sales.
        category.findViewById(R.id.aty_category_jd_SwitchButton).performClick();
        loaded(driver, () -> count(list) == 4);
        category.findViewById(R.id.aty_category_coupon_SwitchButton).performClick();
        loaded(driver, () -> count(list) == 3);
        category.findViewById(R.id.common_filter_sales).performClick();
        loaded(driver, () -> title(list, 0).contains("补水保湿面膜") && title(list, 2).contains("抽纸家庭装"));
        category.findViewById(R.id.common_filter_ll_right_rl).performClick();
        driver.settle();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        // Taobao has no JD switches but a Tmall one.
        ((ViewGroup) platforms.getChildAt(0)).getChildAt(0).performClick();
        loaded(driver, () -> count(list) > 0 && title(list, 0).length() > 0);
        assertFalse(category.findViewById(R.id.aty_category_jd_self_jd).isShown());
        assertTrue(category.findViewById(R.id.aty_category_tianmao).isShown());
    }

    /**
     * The home banner's theme: running, coming and ended activities. A coming or ended card only
     * says so; a running in-app one lists its goods under its rules, which pop up once per
     * activity, and shares the activity's page to WeChat; a running web one opens its page.
     */
    @Test
    public void aThemeFromTheHomeBannerAndItsActivities() throws Exception {
        WeChatApp.install(driver.app);
        MainActivity main = home(driver);
        clickCurrentPage(main.findViewById(R.id.top_banner));
        Activity theme = driver.next();
        assertTrue(theme instanceof ThemeActivity);
        RecyclerView cards = theme.findViewById(R.id.fg_recyclerview);
        // The picture, "running" with 2 cards, "coming" with 1, "ended" with 1.
        driver.waitFor(() -> count(cards) == 8);
        assertEquals("年货节", ((TextView) theme.findViewById(R.id.common_title_tv_center)).getText().toString());
        assertEquals("活动进行中", ((TextView) card(cards, 2, R.id.adapter_theme_list_banner_tv_title)).getText().toString());
        assertTrue(((TextView) card(cards, 2, R.id.adapter_theme_list_banner_tv_time)).getText().toString().startsWith("活动时间：2020.01.01-"));
        assertEquals("活动未开始", ((TextView) card(cards, 5, R.id.adapter_theme_list_banner_tv_title)).getText().toString());
        card(cards, 5, R.id.adapter_theme_list_banner_iv).performClick();
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("活动未开始"));
        driver.dialog().dismiss();
        assertEquals("活动已结束", ((TextView) card(cards, 7, R.id.adapter_theme_list_banner_tv_title)).getText().toString());
        card(cards, 7, R.id.adapter_theme_list_banner_iv).performClick();
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("活动已结束"));
        driver.dialog().dismiss();
        assertNull(shadowOf(driver.app).peekNextStartedActivity());

        card(cards, 3, R.id.adapter_theme_list_banner_iv).performClick();
        Activity web = driver.next();
        assertTrue(web.getIntent().getStringExtra(CookieWebviewActivity.LOAD_URL).endsWith("activityWord.html?id=22&type=5"));

        card(cards, 2, R.id.adapter_theme_list_banner_iv).performClick();
        Activity activity = driver.next();
        assertTrue(activity instanceof BanneractivitiesActivity);
        RecyclerView list = activity.findViewById(R.id.aty_category_recyclerView);
        // The header picture and 6 of the 8 goods.
        loaded(driver, () -> count(list) == 7);
        Dialog rules = driver.dialog();
        assertTrue(AppDriver.texts(rules.getWindow().getDecorView()).contains("活动期间下单享额外补贴，每个账号限领一次，补贴以订单结算为准。"));
        rules.findViewById(R.id.dialog_tip_ok).performClick();
        assertEquals("坚果零食节", ((TextView) activity.findViewById(R.id.common_title_tv_center)).getText().toString());
        driver.pullUp(activity.findViewById(R.id.refreshLayout), list);
        loaded(driver, () -> count(list) == 9);

        activity.findViewById(R.id.common_title_iv_right).performClick();
        activity.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        SendMessageToWX.Req req = sentToWeChat(driver);
        assertEquals("坚果零食节，领券再减", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("BannerGoods2.html?bannerid=21&uid=1001&type=5"));

        // The rules popped up once for this activity.
        card(cards, 2, R.id.adapter_theme_list_banner_iv).performClick();
        Activity again = driver.next();
        RecyclerView againList = again.findViewById(R.id.aty_category_recyclerView);
        loaded(driver, () -> count(againList) == 7);
        assertSame(rules, driver.dialog());
    }

    /**
     * The view of a card, once the list has scrolled to it.
     */
    private View card(RecyclerView cards, int position, int id) {
        cards.scrollToPosition(position);
        driver.settle();
        return cards.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The message that the app hands to the WeChat app.
     */
    static SendMessageToWX.Req sentToWeChat(AppDriver driver) {
        Intent[] started = new Intent[1];
        driver.waitFor(() -> (started[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", started[0].getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(started[0].getExtras());
        return req;
    }

    /**
     * Taps the banner's picture on show.
     */
    static void clickCurrentPage(Banner banner) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no page on show");
    }
}
