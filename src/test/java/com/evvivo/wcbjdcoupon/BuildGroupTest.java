/*
 * Runs two flows against a local backend. The first stores the carrier number, opens the profile
 * tab and checks that the assistant entry toasts without starting anything. It then goes from the
 * upgrade page to the build-group page, picks two pictures and submits, and checks the toasts and
 * the group record in the backend store. The second starts the example screen directly with an
 * image address extra and waits for the picture to load.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.evvivo.wcbjdcoupon.ui.profile.BuildGroupTipActivity;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * A plain member (level 1; the device's SIM card is that member's number): the smart assistant asks
 * for the upgrade first, and the upgrade page's build-group way takes the group's screenshots; the
 * build group's example screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildGroupTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void plainMemberUpgradesByBuildingAGroup() throws Exception {
        BackendServer server = BackendServer.start();
        // The number is stored before profileTab runs, so it is in place when the app first talks
        // to the backend.
        server.store().data.addProperty("carrier_mobile", "13800000002");
        MainActivity main = StoreTest.profileTab(driver);
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(main)).contains("省钱小能手"));

        main.findViewById(R.id.profile_item_ketang_ll).performClick();
        driver.settle();
        assertEquals("请先升级为超级会员", AppDriver.toast());
        // Peeking does not remove anything from the queue; null means the tap started no activity.
        assertNull(shadowOf(driver.app).peekNextStartedActivity());

        main.findViewById(R.id.ll_up_layout).performClick();
        // The upgrade page is kept so the test can check later that submitting finishes it as
        // well.
        Activity upgrade = driver.next();
        upgrade.findViewById(R.id.activity_vip_upgrade_way_build_group).performClick();
        Activity build = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(build)).contains("升级进展：待上传截图"));
        // The group number sits inside a longer line, so each text is matched with contains.
        assertTrue(AppDriver.texts(AppDriver.root(build)).stream().anyMatch(t -> t.contains("为您分配的微信群编号:301002")));
        build.findViewById(R.id.aty_build_group_upload_tip_tv).performClick();
        driver.settle();
        // Submitting before any upload only shows a toast.
        assertEquals("请上传截图", AppDriver.toast());

        build.findViewById(R.id.aty_build_group_upload_iv).performClick();
        driver.dialog().findViewById(R.id.tv_edit_album).performClick();
        // The count is taken before picking, so the wait can expect exactly two more toasts, one
        // for each picture.
        int toasts = ShadowToast.shownToastCount();
        Gallery.pick(build, Gallery.picture(build, "owner"), Gallery.picture(build, "members"));
        // Each picture is uploaded on its own and says so.
        driver.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("上传成功", AppDriver.toast());
        driver.settle();
        build.findViewById(R.id.aty_build_group_upload_tip_tv).performClick();
        // Submitting finishes both the build-group page and the upgrade page under it.
        driver.waitFor(() -> build.isFinishing() && upgrade.isFinishing());
        assertEquals("提交成功，3个工作日内审核", AppDriver.toast());
        JsonElement group = server.store().data.getAsJsonObject("build_group").getAsJsonArray("groups").get(0);
        assertEquals("1", group.getAsJsonObject().get("status").getAsString());
        // file_url holds the uploaded addresses comma-joined, so two pictures give two parts.
        assertEquals(2, group.getAsJsonObject().get("file_url").getAsString().split(",").length);
    }

    @Test
    public void buildGroupTipShowsTheExampleScreenshot() throws Exception {
        BackendServer.start();
        Activity tip = driver.start(new Intent(driver.app, BuildGroupTipActivity.class)
                .putExtra(BuildGroupTipActivity.BUILD_GROUP_URL, "https://cdn.example/img/build-group/example.png"));
        assertTrue(AppDriver.texts(AppDriver.root(tip)).contains("截图示例"));
        // The picture loads asynchronously, so the test polls until the ImageView has a drawable.
        driver.waitFor(() -> ((ImageView) tip.findViewById(R.id.build_group_iv)).getDrawable() != null);
    }
}
