package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The member's store from the profile tab: its address, poster and share, and renaming it.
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
        driver.waitFor(() -> driver.dialog().findViewById(R.id.dialog_community_material_bg) != null);
        assertTrue(((ImageView) driver.dialog().findViewById(R.id.dialog_community_material_bg)).getDrawable() != null);
        driver.dialog().dismiss();
        driver.settle();

        store.findViewById(R.id.btn_share).performClick();
        driver.settle();
        store.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        SendMessageToWX.Req share = sentToWeChat(driver);
        assertEquals("https://h5.shop.example/rest/v130//shop.html?sid=1001", ((WXWebpageObject) share.message.mediaObject).webpageUrl);

        store.findViewById(R.id.aty_new_store_get_store_title).performClick();
        Activity rename = driver.next();
        EditText name = rename.findViewById(R.id.aty_new_store_update_et);
        assertEquals("小当家的京东福利店", name.getText().toString());
        name.setText("  ");
        rename.findViewById(R.id.aty_new_store_update_name).performClick();
        driver.settle();
        assertEquals("请输入", toast());
        name.setText("小当家严选");
        rename.findViewById(R.id.aty_new_store_update_name).performClick();
        driver.waitFor(rename::isFinishing);
        assertEquals("小当家严选", storeOf(server, 1001).get("name").getAsString());
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(store)).contains("小当家严选"));
    }

    static MainActivity profileTab(AppDriver driver) {
        StartFlow flow = new StartFlow(driver, (name, root) -> { });
        MainActivity main = flow.run();
        flow.selectTab(main, 4);
        return main;
    }

    static JsonObject storeOf(BackendServer server, int user) {
        for (com.google.gson.JsonElement shop : server.store().data.getAsJsonArray("stores")) {
            if (shop.getAsJsonObject().get("user").getAsInt() == user) {
                return shop.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The text of the app's last toast (its own toast view).
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.chapterName)).getText().toString();
    }

    /**
     * The message that the app handed to the WeChat app to share.
     */
    static SendMessageToWX.Req sentToWeChat(AppDriver driver) {
        Intent[] sent = new Intent[1];
        driver.waitFor(() -> (sent[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(sent[0].getExtras());
        return req;
    }
}
