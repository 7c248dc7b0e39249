/*
 * Tests of link conversion: the coupon list whose tap converts and opens a result, the conversion
 * screen's checks on empty, link-less and unauthorised input, the result and failure-report
 * screens, and the clipboard tip dialogs. The dialogs are opened by calling the static methods of
 * SearchTip and UrlEncodeTip directly on the main activity with the text to show. Navigation
 * helpers (home, loaded, count, openSearch) come from SearchTest and sentToWeChat from
 * CategoryAndThemeTest. Outcomes are read from driver.next(), driver.dialog(), toasts, the
 * clipboard, started intents and the backend's stored link_reports.
 */
package com.evvivo.wcbjdcoupon;

import static com.evvivo.wcbjdcoupon.CategoryAndThemeTest.sentToWeChat;
import static com.evvivo.wcbjdcoupon.SearchTest.count;
import static com.evvivo.wcbjdcoupon.SearchTest.home;
import static com.evvivo.wcbjdcoupon.SearchTest.loaded;
import static com.evvivo.wcbjdcoupon.SearchTest.openSearch;
import static com.evvivo.wcbjdcoupon.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evvivo.wcbjdcoupon.bean.ContentDiscernBean;
import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.ui.dialog.SearchTip;
import com.evvivo.wcbjdcoupon.ui.dialog.UrlEncodeTip;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.HomeCouponActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchTheThirdActivity1;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkActivity;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkFailSubmitActivity;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkSuccessActivity;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkSuccessManyLlinesActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

/**
 * The coupon list with its one-tap conversion, the link conversion screen with the
 * authorisations it asks for, its result screens, the report of a failed link, and the clipboard
 * dialogs that lead to a search or a conversion.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkConversionTest {
    /**
     * Text around a JD link; conversion swaps only the link and keeps the words on both sides, as
     * the check after the JD conversion shows.
     */
    private static final String JD_EARPHONES = "好物推荐 https://item.jd.com/135133.html 快抢";
    /**
     * A Taobao link, used where a member without Taobao authorisation must be prompted.
     */
    private static final String TAOBAO_CUP = "保温杯 https://item.taobao.com/item.htm?id=135021";

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void aCouponConvertsInOneTap() throws Exception {
        // WeChat must be installed for the WeChat share row to send.
        WeChatApp.install(driver.app);
        MainActivity main = home(driver);
        // The third picture under the menus.
        RecyclerView subjects = main.findViewById(R.id.gl_subject_layout);
        subjects.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity coupons = driver.next();
        assertTrue(coupons instanceof HomeCouponActivity);
        ListView list = coupons.findViewById(R.id.aty_home_coupon_list_lv);
        // First page holds six coupons; the pull-up loads a second page, bringing the count to
        // eight.
        loaded(driver, () -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        driver.pullUp(coupons.findViewById(R.id.refreshLayout), list);
        loaded(driver, () -> list.getAdapter().getCount() == 8);

        // performItemClick with a null view still fires the list's item listener for position 0.
        list.performItemClick(null, 0, 0);
        Activity result = driver.next();
        assertTrue(result instanceof TransferLinkSuccessManyLlinesActivity);
        String converted = ((EditText) result.findViewById(R.id.aty_transferlinksuccess_tip_et)).getText().toString();
        // The converted line carries uid=1001 in its link, the same user id the failure report
        // stores later for this login.
        assertEquals("【京东】抽纸家庭装 券后¥104.7 领券下单立减5元 https://s.coupon.example/1/135007?uid=1001", converted);
        assertTrue(AppDriver.texts(AppDriver.root(result)).contains("京东已转换链接"));
        assertTrue(AppDriver.texts(AppDriver.root(result)).contains("¥15.71"));
        result.findViewById(R.id.aty_transferlinksuccess_copy_link).performClick();
        assertEquals(converted, clipboard());
        assertEquals("复制成功", toast());
        driver.settle();
        result.findViewById(R.id.aty_transferlinksuccess_share_link).performClick();
        result.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        // Here the share is a text object holding exactly the converted text.
        assertEquals(converted, ((WXTextObject) sentToWeChat(driver).message.mediaObject).text);
        // Buying opens the user's link of the goods: through Kepler, without the JD app and WeChat
        // in the browser.
        shadowOf(driver.app.getPackageManager()).removePackage("com.tencent.mm");
        driver.settle();
        // With WeChat's package removed just before, buying goes to the goods page in a browser
        // intent.
        result.findViewById(R.id.tv_buy).performClick();
        // A one-element array lets the polling lambda keep the intent it pulls, since a lambda
        // cannot assign a local variable.
        Intent[] page = new Intent[1];
        driver.waitFor(() -> (page[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals("https://u.jd.example/135007?uid=1001", page[0].getDataString());

        // A shop coupon is no goods: the dialog lists the link that failed.
        driver.pass(Duration.ofSeconds(1));
        // Position 7 is the last of the eight rows, on the second page.
        list.performItemClick(null, 7, 7);
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().isShowing()
                && AppDriver.texts(driver.dialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("该链接不是可推广的商品")));
    }

    /**
     * Conversion needs a link; for a member who hasn't authorised the platforms yet, a Taobao
     * link first asks for the Taobao authorisation, a Pinduoduo one for the Pinduoduo binding.
     */
    @Test
    public void theConversionScreenAsksForALinkAndForAuthorisation() throws Exception {
        BackendServer.start();
        MainActivity main = driver.login("13800000002", "coupon456");
        // Calling tipDialog directly shows the same dialog a copied Taobao link would; this member
        // has not yet authorised Taobao.
        UrlEncodeTip.tipDialog(main, TAOBAO_CUP);
        driver.dialog().findViewById(R.id.taobao_zhuanlian).performClick();
        driver.waitFor(() -> oauthTip("淘宝"));
        // Dismissed so later driver.dialog() checks see only new dialogs.
        driver.dialog().dismiss();

        FragmentActivity screen = (FragmentActivity) driver.start(new Intent(driver.app, TransferLinkActivity.class));
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(screen)).stream().anyMatch(t -> t.startsWith("淘宝商品需先完成淘宝授权")));
        EditText input = screen.findViewById(R.id.aty_transferlink_et);
        View submit = screen.findViewById(R.id.aty_transferlink_submit_rl);
        // The empty-input toast appears at once, so it is asserted without waiting; the link-less
        // case below goes through recognition and must be waited for.
        submit.performClick();
        assertEquals("请粘贴需要转链的商品链接或文案", toast());
        // Settling between submits keeps one toast from being read as the next.
        driver.settle();
        input.setText("今天的好物");
        submit.performClick();
        driver.waitFor(() -> "未识别到商品链接，请检查后重试".equals(toast()));
        driver.settle();

        input.setText(TAOBAO_CUP);
        submit.performClick();
        driver.waitFor(() -> oauthTip("淘宝"));
        driver.dialog().findViewById(R.id.dialog_oauth_ok).performClick();
        driver.settle();
        // Accepting the prompt adds the authorisation page as a fragment tagged OauthDialog.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("OauthDialog"));

        input.setText("垃圾袋 https://mobile.yangkeduo.com/goods.html?goods_id=135014");
        driver.pass(Duration.ofSeconds(1));
        submit.performClick();
        driver.waitFor(() -> oauthTip("拼多多"));
        driver.dialog().findViewById(R.id.dialog_oauth_ok).performClick();
        // The Pinduoduo prompt reuses the same tag, and its url argument points at the binding
        // page for uid=1002.
        driver.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("OauthDialog").getArguments()
                .getString("url").endsWith("/pdd/bind.html?uid=1002"));
    }

    @Test
    public void theSingleGoodsResultAndAFailedLinkReport() throws Exception {
        home(driver);
        // Gson reads this unquoted, single-quoted JSON leniently; only id, content and link are
        // given, and the screen loads the name and prices itself, hence the wait on the name.
        TransferLinkInfo info = new Gson().fromJson("{code:1,data:{good_id:'5019',content:'https://s.coupon.example/1/135133?uid=1001',"
                + "link:'https://s.coupon.example/1/135133?uid=1001'}}", TransferLinkInfo.class);
        Activity result = driver.start(new Intent(driver.app, TransferLinkSuccessActivity.class)
                .putExtra(TransferLinkSuccessActivity.URL_DECODE_SUCCESS_DATA, info));
        TextView name = result.findViewById(R.id.aty_transferlinksuccess_gooods_name);
        driver.waitFor(() -> name.getText().toString().equals("[京东] 无线蓝牙耳机"));
        assertEquals("￥22.02", ((TextView) result.findViewById(R.id.aty_transferlinksuccess_gooods_yongjin_num)).getText().toString());
        String text = ((EditText) result.findViewById(R.id.aty_transferlinksuccess_tip_et)).getText().toString();
        assertTrue(text.contains("京东价：￥295.2\n券后价：￥275.20\n抢购链接：https://s.coupon.example/1/135133?uid=1001"));
        result.findViewById(R.id.aty_transferlinksuccess_copy_link).performClick();
        // Copy joins the title, a blank line, the trimmed text and a trailing newline.
        assertEquals("[京东] 无线蓝牙耳机\n\n" + text.trim() + "\n", clipboard());
        driver.settle();
        result.findViewById(R.id.aty_transferlinksuccess_share_link).performClick();
        // Share first copies the content and toasts, then shows the panel with the WeChat row.
        assertEquals("分享内容已经复制到粘贴板中", toast());
        assertTrue(result.findViewById(R.id.share_socialize_socialize_wx_rl).isShown());

        Activity report = driver.start(new Intent(driver.app, TransferLinkFailSubmitActivity.class)
                .putExtra(TransferLinkFailSubmitActivity.URL_ENCODE_FAIL_CONTENT, "https://pro.jd.com/mall/active/coupon.html"));
        report.findViewById(R.id.aty_transferlink_fail_submit_bt).performClick();
        driver.waitFor(() -> "提交成功".equals(toast()));
        // BackendServer.start() is used here for its store; the first link_reports entry is the
        // report just submitted, carrying the content and the user id.
        JsonElement last = BackendServer.start().store().list("link_reports").get(0);
        assertEquals("https://pro.jd.com/mall/active/coupon.html", last.getAsJsonObject().get("content").getAsString());
        assertEquals("1001", last.getAsJsonObject().get("userId").getAsString());
    }

    /**
     * A copied title asks whether to search for it, a copied link on which platform to convert
     * it, a recognised goods whether to open it, a coupon text offers to copy it.
     */
    @Test
    public void theClipboardDialogsLeadToSearchAndConversion() throws Exception {
        MainActivity main = home(driver);
        // Search-tip dialog for a copied title; confirming opens the results screen.
        SearchTip.tipSearchDialog(main, "保温杯");
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("保温杯"));
        driver.dialog().findViewById(R.id.search_dialog_ok).performClick();
        Activity results = driver.next();
        assertTrue(results instanceof SearchTheThirdActivity1);
        RecyclerView list = results.findViewById(R.id.aty_category_recyclerView);
        loaded(driver, () -> count(list) == 6);
        // Searching from the dialog also records the word in the search history.
        assertTrue(AppDriver.texts(openSearch(driver, main).findViewById(R.id.aty_search_history_flowlayout)).contains("保温杯"));

        UrlEncodeTip.tipDialog(main, JD_EARPHONES);
        driver.dialog().findViewById(R.id.jingdong_zhuanlian).performClick();
        // The JD button opens the conversion screen, which converts without further taps and opens
        // the result about a second later.
        Activity screen = driver.next();
        assertTrue(screen instanceof TransferLinkActivity);
        driver.pass(Duration.ofSeconds(1));
        Activity converted = driver.next();
        assertEquals("好物推荐 https://s.coupon.example/1/135133?uid=1001 快抢",
                ((EditText) converted.findViewById(R.id.aty_transferlinksuccess_tip_et)).getText().toString());

        // A recognised goods built by hand; the card shows its extensionPrice, and confirming
        // opens details with its skuId.
        ContentDiscernBean.DataBean.GoodsBean goods = new Gson().fromJson("{skuId:'135133',skuName:'无线蓝牙耳机',platformType:1,"
                + "goodsType:'1',discount:'20',extensionPrice:'275.2',originalPrice:'295.2',estimateMoney:'22.02'}",
                ContentDiscernBean.DataBean.GoodsBean.class);
        SearchTip.tipDialog(main, JD_EARPHONES, goods);
        Dialog card = driver.dialog();
        assertTrue(AppDriver.texts(card.getWindow().getDecorView()).contains("￥275.2"));
        card.findViewById(R.id.search_dialog_ok).performClick();
        Activity details = driver.next();
        assertTrue(details instanceof GoodsDetailsActivity);
        assertEquals("135133", details.getIntent().getStringExtra("goods_skuid"));

        // A coupon text with no link; confirming copies the text unchanged.
        UrlEncodeTip.tipHomeCouponDialog(main, "京东超市满199减100");
        driver.dialog().findViewById(R.id.search_dialog_ok).performClick();
        assertEquals("京东超市满199减100", clipboard());
    }

    /**
     * True only while a dialog is showing with the exact authorisation prompt for the platform, so
     * it can serve as a waitFor condition.
     */
    private boolean oauthTip(String platform) {
        Dialog dialog = driver.dialog();
        return dialog != null && dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView())
                .contains("需要先完成" + platform + "授权才能继续，是否去授权？");
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
