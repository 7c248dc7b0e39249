/*
 * Robolectric tests for the member's store and collection shop, reached from the profile tab of
 * the one-click user 1001 after a full start flow. Each test clicks through the screens, then
 * checks the UI and the backend's store record for user 1001 through storeOf. profileTab and
 * storeOf are static so other test classes reuse them; SmartAssistantTest calls profileTab. The
 * WeChat share is captured through WeChatApp, and album pictures are supplied through Gallery.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * The member's store from the profile tab (its address, poster and share, and renaming it) and
 * the collection shop (its goods page by page, and its background from the library or the album).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void myStoreShowsItsAddressPosterAndShareAndTakesANewName() throws Exception {
        BackendServer server = BackendServer.start();
        WeChatApp.install(driver.app);
        MainActivity main = profileTab(driver);
        main.findViewById(R.id.profile_item_shouchang_ll).performClick();
        Activity store = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(store)).contains("小当家的京东福利店"));

        store.findViewById(R.id.aty_new_store_get_store_address).performClick();
        Dialog address = driver.dialog();
        assertTrue(((TextView) address.findViewById(R.id.dialog_tip_content)).getText().toString()
                .contains("https://h5.shop.example/rest/v130//shop.html?sid=1001"));
        address.findViewById(R.id.dialog_tip_ok).performClick();
        driver.settle();

        store.findViewById(R.id.aty_new_store_get_store_poster).performClick();
        // The poster dialog has to load its picture, so the wait is on its background view
        // existing, and the next check is that the image has a drawable.
        driver.waitFor(() -> driver.dialog().findViewById(R.id.dialog_community_material_bg) != null);
        assertTrue(((ImageView) driver.dialog().findViewById(R.id.dialog_community_material_bg)).getDrawable() != null);
        driver.dialog().dismiss();
        driver.settle();

        store.findViewById(R.id.btn_share).performClick();
        driver.settle();
        store.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        SendMessageToWX.Req share = WeChatApp.receiveShare(driver);
        // The request sent to WeChat is a web page share whose URL equals the store address shown
        // in the address dialog.
        assertEquals("https://h5.shop.example/rest/v130//shop.html?sid=1001", ((WXWebpageObject) share.message.mediaObject).webpageUrl);

        store.findViewById(R.id.aty_new_store_get_store_title).performClick();
        Activity rename = driver.next();
        EditText name = rename.findViewById(R.id.aty_new_store_update_et);
        assertEquals("小当家的京东福利店", name.getText().toString());
        // A name of only spaces counts as empty, so the rename is refused with a toast and the
        // screen stays open.
        name.setText("  ");
        rename.findViewById(R.id.aty_new_store_update_name).performClick();
        driver.settle();
        assertEquals("请输入", AppDriver.toast());
        name.setText("小当家严选");
        rename.findViewById(R.id.aty_new_store_update_name).performClick();
        driver.waitFor(rename::isFinishing);
        // After the rename screen finishes, the backend's store for user 1001 holds the new name,
        // and the store screen behind it shows it too.
        assertEquals("小当家严选", storeOf(server, 1001).get("name").getAsString());
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(store)).contains("小当家严选"));
    }

    @Test
    public void collectionShopPagesItsGoodsAndTakesABackgroundFromTheLibraryOrTheAlbum() throws Exception {
        BackendServer server = BackendServer.start();
        MainActivity main = profileTab(driver);
        main.findViewById(R.id.profile_item_about_ll).performClick();
        Activity shop = driver.next();
        GridView goods = shop.findViewById(R.id.aty_store_gridview);
        // The first page of the collection holds 6 goods; one pull-up brings it to 9, and a second
        // pull shows the no-more-data tip instead of loading more.
        driver.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        assertTrue(AppDriver.texts(AppDriver.root(shop)).contains("抽纸家庭装"));

        // The pull is made on the refresh layout with the scroll view as its content, because the
        // grid sits inside that scroll view.
        driver.pullUp(shop.findViewById(R.id.refreshLayout), shop.findViewById(R.id.aty_store_scrollview));
        driver.waitFor(() -> goods.getAdapter().getCount() == 9);
        driver.settle();
        assertTrue(AppDriver.texts(AppDriver.root(shop)).contains("无线蓝牙耳机"));
        driver.pass(Duration.ofSeconds(2));
        driver.pullUp(shop.findViewById(R.id.refreshLayout), shop.findViewById(R.id.aty_store_scrollview));
        driver.waitFor(() -> shop.findViewById(R.id.layout_common_no_moredata_tip).isShown());

        // Deleting via the first row's delete label takes the grid from 9 to 8 and removes goods
        // 5001 from the stored store's goods array.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.adapter_store_goods_del_tv).performClick();
        driver.waitFor(() -> goods.getAdapter().getCount() == 8);
        assertFalse(storeOf(server, 1001).getAsJsonArray("goods").toString().contains("\"5001\""));

        shop.findViewById(R.id.aty_store_setting_bg).performClick();
        Activity source = driver.next();
        source.findViewById(R.id.aty_store_sel_pic_library).performClick();
        Activity library = driver.next();
        GridView banners = library.findViewById(R.id.aty_store_bg_gridview);
        driver.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 6);
        // performItemClick at position 2 chooses the third banner, which is why banner-3.png is
        // expected in the store afterwards.
        banners.performItemClick(banners.getAdapter().getView(2, null, banners), 2, 2);
        library.findViewById(R.id.sub_banner).performClick();
        // Submitting a library banner closes both the library and the source chooser under it,
        // returning straight to the shop.
        driver.waitFor(() -> library.isFinishing() && source.isFinishing());
        assertEquals("https://cdn.example/img/store/banner-3.png", storeOf(server, 1001).get("banner").getAsString());

        driver.settle();
        shop.findViewById(R.id.aty_store_setting_bg).performClick();
        Activity again = driver.next();
        again.findViewById(R.id.aty_store_sel_pic_album).performClick();
        driver.waitFor(again::isFinishing);
        // The chooser finishes before the album result comes in, so the picked picture is
        // delivered to the shop activity, which then uploads it.
        Gallery.pick(shop, Gallery.picture(shop, "my-background"));
        // An album background becomes an uploaded file, and the stored banner holds an upload path
        // with the user's id instead of a library address.
        driver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && storeOf(server, 1001).get("banner").getAsString().contains("/upload/1001-"));
    }

    /**
     * Runs the full start flow with a consumer that ignores every screen, then taps tab index 4,
     * the profile tab in StartFlow.TABS.
     */
    static MainActivity profileTab(AppDriver driver) {
        StartFlow flow = new StartFlow(driver, (name, root) -> { });
        MainActivity main = flow.run();
        flow.selectTab(main, 4);
        return main;
    }

    /**
     * Linear scan of the backend's stores array for the entry whose user equals the given id,
     * returned live so later reads see the app's writes; it returns null when no store matches.
     */
    static JsonObject storeOf(BackendServer server, int user) {
        for (JsonElement shop : server.store().data.getAsJsonArray("stores")) {
            if (shop.getAsJsonObject().get("user").getAsInt() == user) {
                return shop.getAsJsonObject();
            }
        }
        return null;
    }
}
