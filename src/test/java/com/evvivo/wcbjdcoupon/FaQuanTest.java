/*
 * Robolectric tests of the second main tab (index 1) for a logged-in user, plus static helpers
 * other test classes reuse: shown, selectPage and frames. The tests select pages by tapping tab
 * views, then advance the clock while drawing frames so the pagers settle. They find views with
 * shown, which ignores anything not visible on screen. Results are checked through the
 * started-intent queue, dialogs, toasts, the clipboard, files written to external storage, and the
 * backend Store's JSON data. A test that posts a sticky EventBus event clears it in a finally
 * block, so later tests do not see it.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.ui.community.CommunityHotGoodsActivity;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsShareActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * The 发圈 tab of a signed in user: its hot goods page (save the pictures, copy the text with the
 * user's link, share, open the goods, a sold out post's notice, paging, the authorisation a Taobao
 * or PDD post asks for first, the hot goods event that selects the page) and its material pages
 * (the picture viewer, the poster with the user's invitation), and the daily hot goods screen its host opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FaQuanTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Starts the backend, logs in with the first account and selects tab 1. Every test but the
     * authorisation and daily-screen ones begins here.
     */
    private MainActivity faQuanTab() throws Exception {
        BackendServer.start();
        MainActivity main = driver.login("13800000001", "coupon123");
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 1);
        return main;
    }

    /**
     * The first view with this id that the user sees: shown and on the screen (not on a pager's
     * other page).
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View view, int id) {
        // A hidden or off-screen view ends the search for its whole subtree. A matching id on a
        // pager's other page is therefore never returned, and neither is anything when the
        // starting view itself is off screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // A view is checked before its children, so the result is the first visible match in
        // depth-first, child order.
        if (view.getId() == id) {
            // The cast is unchecked. A wrong T at the call site fails with a ClassCastException
            // only where the result is assigned.
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(AppDriver.root(activity));
    }

    private void selectPage(Activity main, String title) {
        // Selects a page of this tab's own page strip.
        selectPage(driver, main.findViewById(R.id.faquan_tab_layout), title);
    }

    /**
     * Taps the sliding tab with this title.
     */
    static void selectPage(AppDriver driver, View tabLayout, String title) {
        // Child 0 of the tab layout is the strip that holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (AppDriver.texts(tabs.getChildAt(i)).contains(title)) {
                tabs.getChildAt(i).performClick();
                // The pager animates after the tap. Without these frames, shown would still find
                // the old page's views.
                frames(driver, tabLayout.getRootView());
                return;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * A second of the screen's frames, in which a pager scrolls to its new page.
     */
    static void frames(AppDriver driver, View root) {
        // The canvas is as large as the root view, so the root must already be laid out.
        // Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 25 ms each give 1000 ms of clock. Drawing after each step lets views that
        // advance while drawing, such as a scrolling pager, reach their next position.
        for (int frame = 0; frame < 40; frame++) {
            driver.pass(Duration.ofMillis(25));
            root.draw(canvas);
        }
    }

    /**
     * Waits for the next launch and removes it from the application's queue, so successive calls
     * see successive launches.
     */
    private Intent nextStarted() {
        final Intent[] intent = new Intent[1];
        driver.waitFor(() -> (intent[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static int files(File dir) {
        // listFiles counts only regular files directly in the folder. It returns null while the
        // folder does not exist, which counts as 0, so waitFor can poll before the app creates it.
        File[] files = dir.listFiles(File::isFile);
        return files == null ? 0 : files.length;
    }

    @Test
    public void hotGoodsPageSavesPicturesAndOpensTheGoods() throws Exception {
        MainActivity main = faQuanTab();
        // The posts load in the background, so the test waits until a text with this prefix
        // appears.
        driver.waitFor(() -> texts(main).stream().anyMatch(t -> t.startsWith("【加厚垃圾袋】")));
        ListView posts = shown(AppDriver.root(main), R.id.fg_community_list_lv);

        // The first post's goods are sold out: its goods card says so.
        posts.getChildAt(0).findViewById(R.id.adapter_community_list_goods_ll).performClick();
        Dialog notice = driver.dialog();
        assertTrue(AppDriver.texts(notice.getWindow().getDecorView()).contains("好货已抢光~~"));
        notice.dismiss();

        posts.getChildAt(1).findViewById(R.id.adapter_community_list_goods_ll).performClick();
        Intent goods = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The goods screen receives the post's goods id in this extra.
        assertEquals("135014", goods.getStringExtra("goods_skuid"));

        File saved = new File(Environment.getExternalStorageDirectory(), "evvivo");
        posts.getChildAt(1).findViewById(R.id.adapter_community_list_save).performClick();
        // Saving writes the post's pictures in the background. The test waits until three files
        // exist in the folder.
        driver.waitFor(() -> files(saved) == 3);
        assertEquals("图片保存成功", AppDriver.toast());

        // The text is copied with the user's promotion link of the goods.
        posts.getChildAt(1).findViewById(R.id.tv_copy_text).performClick();
        // The copy finishes in the background, so waitFor polls the clipboard. The end of the text
        // is then checked for the link carrying the logged-in account's uid.
        driver.waitFor(() -> clipboard().startsWith("【加厚垃圾袋】"));
        assertTrue(clipboard().endsWith("https://p.pinduoduo.example/135014?uid=1001"));

        posts.getChildAt(1).findViewById(R.id.adapter_community_list_share).performClick();
        Intent share = nextStarted();
        assertEquals(GoodsShareActivity.class.getName(), share.getComponent().getClassName());
        // Sharing passes the same user link that the copy appended.
        assertEquals("https://p.pinduoduo.example/135014?uid=1001", share.getStringExtra("goods_share_info_link"));
        // The pictures the user saved stay.
        assertEquals(3, files(saved));

        // 18 posts: the next page gives the last 8. The user scrolls to the end and pulls on.
        posts.setSelection(posts.getCount() - 1);
        // The pause lets the list settle at its last row before the pull.
        driver.pass(Duration.ofSeconds(1));
        driver.pullUp(shown(AppDriver.root(main), R.id.refreshLayout), posts);
        // Before the pull the adapter holds 10 posts; the second page brings it to 18.
        driver.waitFor(() -> posts.getAdapter().getCount() == 18);
    }

    @Test
    public void taobaoAndPddPostsAskForTheAuthorisationFirst() throws Exception {
        // The Store is kept so the test can read, and later change, the backend's JSON data
        // directly.
        Store store = BackendServer.start().store();
        // User 1002 has not authorised Taobao.
        MainActivity main = driver.login("13800000002", "coupon456");
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 1);
        // The inner page strip of this tab selects the post list of one shopping platform.
        selectPage(driver, shown(AppDriver.root(main), R.id.business_tab_layout), "淘宝");
        driver.waitFor(() -> texts(main).stream().anyMatch(t -> t.startsWith("【不锈钢保温杯】")));
        ListView posts = shown(AppDriver.root(main), R.id.fg_community_list_lv);
        // For an account without the platform's authorisation, copying opens the authorisation
        // dialog instead of copying.
        posts.getChildAt(0).findViewById(R.id.tv_copy_text).performClick();

        // The condition insists on a dialog that is showing and has the confirm button, so no
        // other dialog is mistaken for it.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().isShowing()
                && driver.dialog().findViewById(R.id.dialog_oauth_ok) != null);
        driver.dialog().findViewById(R.id.dialog_oauth_ok).performClick();
        // Taobao's page, in the app's authorisation dialog, hands its code back to the app.
        driver.waitFor(() -> driver.dialog().findViewById(R.id.webview) != null);
        WebView page = driver.dialog().findViewById(R.id.webview);
        // The object the app registered on the WebView under the name android. Calling oauthTB by
        // reflection does what the page's script would do when it hands back its code.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("oauthTB", String.class).invoke(bridge, "tb-auth-code");

        driver.waitFor(() -> clipboard().startsWith("【不锈钢保温杯】"));
        assertTrue(clipboard().contains("打开手机淘宝即可领券下单"));
        // After the code exchange, the backend records a relation id under the user's entry in
        // platform_auth.
        assertEquals("2610001002", store.data.getAsJsonObject("platform_auth").getAsJsonObject("1002").get("relation_id").getAsString());

        // A PDD post: the dialog opens the user's PDD binding page.
        selectPage(driver, shown(AppDriver.root(main), R.id.business_tab_layout), "每日爆款");
        // The list is looked up again because the newly selected page shows its own list.
        ListView daily = shown(AppDriver.root(main), R.id.fg_community_list_lv);
        // The test taps row 1, so it waits until at least two rows are laid out.
        driver.waitFor(() -> daily.getChildCount() > 1);
        daily.getChildAt(1).findViewById(R.id.tv_copy_text).performClick();
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().isShowing()
                && driver.dialog().findViewById(R.id.dialog_oauth_ok) != null);
        driver.dialog().findViewById(R.id.dialog_oauth_ok).performClick();
        driver.waitFor(() -> driver.dialog().findViewById(R.id.webview) != null);
        WebView bind = driver.dialog().findViewById(R.id.webview);
        // The binding page's address carries the account's uid.
        assertEquals("https://h5.app.example/pdd/bind.html?uid=1002", shadowOf(bind).getLastLoadedUrl());
        // PDD's server tells the backend of the binding.
        store.data.getAsJsonObject("platform_auth").getAsJsonObject("1002").addProperty("pdd_bind", 1);
        Object pddBridge = shadowOf(bind).getJavascriptInterface("android");
        // The same bridge method is called with an empty string. The clipboard check below shows
        // the copy goes ahead once the Store records the binding.
        pddBridge.getClass().getMethod("oauthTB", String.class).invoke(pddBridge, "");
        driver.waitFor(() -> clipboard().endsWith("https://p.pinduoduo.example/135014?uid=1002"));
    }

    @Test
    public void hotGoodsEventSelectsTheHotGoodsPage() throws Exception {
        MainActivity main = faQuanTab();
        // Selecting the material page moves the pager to item 1, so the event has a page to
        // change.
        selectPage(main, "宣传素材");
        ViewPager pages = main.findViewById(R.id.faquan_view_pager);
        assertEquals(1, pages.getCurrentItem());
        // The main tab is switched away too, so the event must bring both the main tab and the
        // pager back.
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 0);
        try {
            // What a hot goods banner (type 202) posts.
            EventBus.getDefault().postSticky(new MessageEvent("event_bug_go_community_sticky", "1"));
            // Gives the subscriber's tab and page switches time to run and animate.
            frames(driver, AppDriver.root(main));
            assertEquals(1, main.tabLayout.getCurrentTab());
            assertEquals(0, pages.getCurrentItem());
        } finally {
            // EventBus.getDefault() is shared across tests. A sticky event left here would be
            // delivered again to subscribers in later tests.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    private String clipboard() {
        ClipData clip = ((ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty clipboard reads as an empty string, so the startsWith checks fail and waitFor
        // keeps polling.
        return clip == null ? "" : clip.getItemAt(0).getText().toString();
    }

    @Test
    public void materialPagesOpenTheViewerAndThePoster() throws Exception {
        // Runs before anything else because the share at the end checks the package of the
        // launched activity.
        WeChatApp.install(driver.app);
        MainActivity main = faQuanTab();
        selectPage(main, "宣传素材");
        driver.waitFor(() -> texts(main).contains("好物分享：居家必备清单"));
        ListView posts = shown(AppDriver.root(main), R.id.fg_community_list_lv);
        // Child 1 of the first post's picture grid is its second picture.
        ViewGroup grid = shown(posts.getChildAt(0), R.id.adapter_community_list_nine_grid_two);
        grid.getChildAt(1).performClick();
        Activity viewer = driver.next();
        assertTrue(viewer instanceof PhotoViewViewPaperAcitivity);
        // The title's right button saves the picture on show. The file goes to the public pictures
        // folder, and the test waits for exactly one.
        viewer.findViewById(R.id.common_title_tv_right).performClick();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        driver.waitFor(() -> files(pictures) == 1);
        assertEquals("保存成功", AppDriver.toast());
        // Finishing the viewer returns the test to the main screen.
        viewer.finish();

        selectPage(main, "新手必发");
        driver.waitFor(() -> texts(main).contains("新手第一条朋友圈这样发"));
        ListView tips = shown(AppDriver.root(main), R.id.fg_community_list_lv);
        // Posts on this page use a different grid id from the material page.
        ViewGroup posterGrid = shown(tips.getChildAt(0), R.id.adapter_community_list_nine_grid);
        posterGrid.getChildAt(0).performClick();
        // The poster with the user's invitation code is drawn, then offered to save or share.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.dialog_community_material_save) != null);
        Dialog poster = driver.dialog();
        // The poster full screen, closed by a tap.
        poster.findViewById(R.id.dialog_community_material_bg).performClick();
        // The full-screen picture opens as a dialog of its own, so the test waits for one that is
        // not the poster.
        driver.waitFor(() -> driver.dialog() != poster && driver.dialog().findViewById(R.id.aty_full_screen_iv) != null);
        Dialog fullScreen = driver.dialog();
        assertTrue(((ImageView) fullScreen.findViewById(R.id.aty_full_screen_iv)).getDrawable() != null);
        fullScreen.findViewById(R.id.aty_full_screen_iv).performClick();
        // Tapping the picture closes the full-screen dialog at once.
        assertFalse(fullScreen.isShowing());
        poster.findViewById(R.id.dialog_community_material_share).performClick();
        // The share choices are in the main activity's layout. Picking one launches an activity in
        // that app's package.
        main.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());

        // A second tap opens a new poster dialog, which is why the wait requires one other than
        // the first.
        posterGrid.getChildAt(0).performClick();
        driver.waitFor(() -> driver.dialog() != poster && driver.dialog().findViewById(R.id.dialog_community_material_save) != null);
        driver.dialog().findViewById(R.id.dialog_community_material_save).performClick();
        ((AlertDialog) driver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File root = Environment.getExternalStorageDirectory();
        // This save writes one file to the root of external storage, not to the folders used
        // above.
        driver.waitFor(() -> files(root) == 1);
        assertEquals("保存成功", AppDriver.toast());
    }

    @Test
    public void dailyHotGoodsScreenShowsTheDailyList() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        // The activity is started directly after login, without going through the main screen.
        Activity daily = driver.start(new Intent(driver.app, CommunityHotGoodsActivity.class));
        driver.waitFor(() -> texts(daily).stream().anyMatch(t -> t.startsWith("【加厚垃圾袋】")));
        assertTrue(texts(daily).contains("每日爆款"));
    }
}
