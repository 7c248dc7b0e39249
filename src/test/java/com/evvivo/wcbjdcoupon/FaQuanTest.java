package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.ui.community.CommunityHotGoodsActivity;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The 发圈 tab of a signed in user: its hot goods page (save the pictures, open the goods, a sold
 * out post's notice, paging) and its material pages (the picture viewer, the poster with the
 * user's invitation), and the daily hot goods screen its host opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FaQuanTest {
    @Rule
    public final AppDriver driver = new AppDriver();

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
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() == id) {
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
        selectPage(driver, main.findViewById(R.id.faquan_tab_layout), title);
    }

    /**
     * Taps the sliding tab with this title.
     */
    static void selectPage(AppDriver driver, View tabLayout, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (AppDriver.texts(tabs.getChildAt(i)).contains(title)) {
                tabs.getChildAt(i).performClick();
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
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            driver.pass(Duration.ofMillis(25));
            root.draw(canvas);
        }
    }

    private Intent nextStarted() {
        final Intent[] intent = new Intent[1];
        driver.waitFor(() -> (intent[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static int files(File dir) {
        File[] files = dir.listFiles(File::isFile);
        return files == null ? 0 : files.length;
    }

    @Test
    public void hotGoodsPageSavesPicturesAndOpensTheGoods() throws Exception {
        MainActivity main = faQuanTab();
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
        assertEquals("135014", goods.getStringExtra("goods_skuid"));

        File saved = new File(Environment.getExternalStorageDirectory(), "evvivo");
        posts.getChildAt(1).findViewById(R.id.adapter_community_list_save).performClick();
        driver.waitFor(() -> files(saved) == 3);
        assertEquals("图片保存成功", AppDriver.toast());
    }

    @Test
    public void materialPagesOpenTheViewerAndThePoster() throws Exception {
        MainActivity main = faQuanTab();
        selectPage(main, "宣传素材");
        driver.waitFor(() -> texts(main).contains("好物分享：居家必备清单"));
        ListView posts = shown(AppDriver.root(main), R.id.fg_community_list_lv);
        ViewGroup grid = shown(posts.getChildAt(0), R.id.adapter_community_list_nine_grid_two);
        grid.getChildAt(1).performClick();
        Activity viewer = driver.next();
        assertTrue(viewer instanceof PhotoViewViewPaperAcitivity);
        viewer.findViewById(R.id.common_title_tv_right).performClick();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        driver.waitFor(() -> files(pictures) == 1);
        assertEquals("保存成功", AppDriver.toast());
        viewer.finish();

        selectPage(main, "新手必发");
        driver.waitFor(() -> texts(main).contains("新手第一条朋友圈这样发"));
        ListView tips = shown(AppDriver.root(main), R.id.fg_community_list_lv);
        ViewGroup posterGrid = shown(tips.getChildAt(0), R.id.adapter_community_list_nine_grid);
        posterGrid.getChildAt(0).performClick();
        // The poster with the user's invitation code is drawn, then offered to save or share.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.dialog_community_material_save) != null);
        Dialog poster = driver.dialog();
        // The poster full screen, closed by a tap.
        poster.findViewById(R.id.dialog_community_material_bg).performClick();
        driver.waitFor(() -> driver.dialog() != poster && driver.dialog().findViewById(R.id.aty_full_screen_iv) != null);
        Dialog fullScreen = driver.dialog();
        assertTrue(((ImageView) fullScreen.findViewById(R.id.aty_full_screen_iv)).getDrawable() != null);
        fullScreen.findViewById(R.id.aty_full_screen_iv).performClick();
        assertFalse(fullScreen.isShowing());
        poster.findViewById(R.id.dialog_community_material_save).performClick();
        ((AlertDialog) driver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File root = Environment.getExternalStorageDirectory();
        driver.waitFor(() -> files(root) == 1);
        assertEquals("保存成功", AppDriver.toast());
    }

    @Test
    public void dailyHotGoodsScreenShowsTheDailyList() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        Activity daily = driver.start(new Intent(driver.app, CommunityHotGoodsActivity.class));
        driver.waitFor(() -> texts(daily).stream().anyMatch(t -> t.startsWith("【加厚垃圾袋】")));
        assertTrue(texts(daily).contains("每日爆款"));
    }
}
