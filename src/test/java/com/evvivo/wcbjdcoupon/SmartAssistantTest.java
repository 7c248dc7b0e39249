/*
 * Robolectric tests that drive the super member's smart assistant screens through the AppDriver
 * rule against a BackendServer started in each test. The assistant helper runs the whole start and
 * login flow, opens the assistant from the profile tab and waits for its two-row group list. Tests
 * then click rows, fill fields and press submit. They check the toasts and dialogs, and through
 * the group helper they check the backend's stored group records that the app's requests changed.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * The smart assistant of a super member from the profile tab: the groups and their state, applying
 * for a group with screenshots, managing an opened group (its settings, its goods); and the older
 * apply screen with its manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartAssistantTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void applyForAGroupWithAScreenshot() throws Exception {
        BackendServer server = BackendServer.start();
        Activity state = assistant();
        ListView groups = state.findViewById(R.id.aty_smart_assistant_new_state_list_lv);
        assertTrue(AppDriver.texts(AppDriver.root(state)).contains("去开通"));

        // The row is built fresh from the adapter for position 1 rather than taken from the
        // visible list, so the click relies on whatever listener the adapter's getView puts on
        // that row's region; position 1 is a group not yet opened.
        groups.getAdapter().getView(1, null, groups).findViewById(R.id.aty_smart_assistant_new_state_item_rl1).performClick();
        Activity apply = driver.next();
        // The upload screen has to load the group's details first; the wait ends only once some
        // text on screen contains that group's name and number.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(apply)).stream().anyMatch(t -> t.contains("京东内购福利群1001202")));
        apply.findViewById(R.id.aty_smart_assistant_upload_submit).performClick();
        driver.settle();
        // Submitting with an empty WeChat account is refused first, and the screenshot check below
        // only comes after an account is typed.
        assertEquals("请输入微信号", AppDriver.toast());
        ((EditText) apply.findViewById(R.id.aty_smart_assistant_upload_edit_wx_account)).setText("xdj-002");
        apply.findViewById(R.id.aty_smart_assistant_upload_submit).performClick();
        driver.settle();
        assertEquals("请上传截图", AppDriver.toast());

        // Tapping the upload area opens a chooser dialog; its album entry starts the picker that
        // Gallery.pick then answers with a generated picture.
        apply.findViewById(R.id.aty_smart_assistant_upload_view).performClick();
        driver.dialog().findViewById(R.id.tv_edit_album).performClick();
        Gallery.pick(apply, Gallery.picture(apply, "group"));
        TextView count = apply.findViewById(R.id.aty_smart_assistant_upload_num_tv);
        // The counter only changes after the picked picture has been handled, so the test waits on
        // its text instead of checking right after the pick.
        driver.waitFor(() -> "1/2".equals(count.getText().toString()));
        driver.settle();
        apply.findViewById(R.id.aty_smart_assistant_upload_submit).performClick();
        driver.waitFor(apply::isFinishing);
        assertEquals("提交成功，请等待审核", AppDriver.toast());
        // After the accepted submission, the backend's record for group 1001202 must now hold
        // status 1, which shows the app's request reached the store.
        assertEquals(1, group(server, "1001202").get("status").getAsInt());
        // The state list, still open behind the finished upload screen, must refresh on its own to
        // show the group as under review.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(state)).contains("审核中"));
    }

    @Test
    public void manageAnOpenedGroupsSettingsAndGoods() throws Exception {
        BackendServer server = BackendServer.start();
        Activity state = assistant();
        ListView groups = state.findViewById(R.id.aty_smart_assistant_new_state_list_lv);
        // Position 0 is the group already opened, so the click leads to the manager screen rather
        // than the upload screen.
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.aty_smart_assistant_new_state_item_rl1).performClick();
        Activity manage = driver.next();
        EditText name = manage.findViewById(R.id.aty_smart_assisstant_manmager_groupName_et);
        driver.waitFor(() -> "小当家福利1群".equals(name.getText().toString()));
        assertTrue(AppDriver.texts(AppDriver.root(manage)).contains("群编号：1001201"));

        // The name of the member's other group is refused with the server's tip.
        name.setText("小当家福利2群");
        // The submit button's enabled state is read only after three seconds of app time have
        // passed since typing; the stopped-assistant test below makes the same wait and finds it
        // disabled.
        driver.pass(Duration.ofSeconds(3));
        assertTrue(manage.findViewById(R.id.aty_smart_assistant_upload_submit).isEnabled());
        manage.findViewById(R.id.aty_smart_assistant_upload_submit).performClick();
        // The tip dialog can show up only after the save request returns, so both its content view
        // and its showing state are polled.
        driver.waitFor(() -> driver.dialog().findViewById(R.id.dialog_tip_content) != null && driver.dialog().isShowing());
        Dialog tip = driver.dialog();
        assertTrue(((TextView) tip.findViewById(R.id.dialog_tip_content)).getText().toString().contains("已用于你的另一个群"));
        tip.findViewById(R.id.dialog_tip_ok).performClick();

        manage.findViewById(R.id.community_radio_button_material).performClick();
        driver.settle();
        ListView goods = manage.findViewById(R.id.fg_community_list_lv);
        // The goods tab loads its first page of 6 items, while the header counts 8 added in all;
        // the pull-up below loads the other 2, for 8 rows.
        driver.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        assertTrue(AppDriver.texts(AppDriver.root(manage)).contains("已添加：8个"));
        driver.pullUp(manage.findViewById(R.id.refreshLayout), goods);
        driver.waitFor(() -> goods.getAdapter().getCount() == 8);

        // Switching back to the first tab before saving, then renaming to a name not taken, lets
        // the same submit succeed and close the screen.
        manage.findViewById(R.id.community_radio_button_hotgoods).performClick();
        driver.settle();
        name.setText("小当家严选群");
        manage.findViewById(R.id.aty_smart_assistant_upload_submit).performClick();
        driver.waitFor(manage::isFinishing);
        assertEquals("保存成功", AppDriver.toast());
        // The backend keeps the group's new name under note_name, which is the field the save must
        // write.
        assertEquals("小当家严选群", group(server, "1001201").get("note_name").getAsString());
    }

    @Test
    public void aGroupWhoseAssistantStoppedSinceTheListShowedItOpensAManagerWithNothingToSave() throws Exception {
        BackendServer server = BackendServer.start();
        Activity state = assistant();
        // The assistant goes wrong after the list was shown: the server now has no settings for the group.
        group(server, "1001201").addProperty("status", 4);
        // The dialog showing before the click is remembered, so the wait below can tell a newer
        // dialog apart from it and see that it has closed.
        Dialog before = driver.dialog();
        ListView groups = state.findViewById(R.id.aty_smart_assistant_new_state_list_lv);
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.aty_smart_assistant_new_state_item_rl1).performClick();
        Activity manage;
        try {
            manage = driver.next();
            // The wait ends once a dialog other than the earlier one is current and no longer
            // showing, which here marks the manager's failed load being over.
            driver.waitFor(() -> driver.dialog() != before && !driver.dialog().isShowing());
        } finally {
            // The status goes back to 10 even if the screen never opens or the wait times out, so
            // the changed record does not outlive this test.
            group(server, "1001201").addProperty("status", 10);
        }

        ((EditText) manage.findViewById(R.id.aty_smart_assisstant_manmager_groupName_et)).setText("小当家福利群");
        driver.pass(Duration.ofSeconds(3));
        // Without settings from the server, the same three-second wait after typing leaves submit
        // disabled, so nothing can be saved; the back button is the only way out.
        assertFalse(manage.findViewById(R.id.aty_smart_assistant_upload_submit).isEnabled());
        manage.findViewById(R.id.common_title_ll_back).performClick();
        driver.waitFor(manage::isFinishing);
    }

    @Test
    public void olderApplyScreenShowsTheGroupsAndItsManagerTheOpenedOnes() throws Exception {
        BackendServer.start();
        StoreTest.profileTab(driver);
        // The older apply screen is started directly by intent, after profileTab has logged the
        // user in; it does not go through a profile item.
        Activity apply = driver.start(new Intent(driver.app, SmartAssistantActivity.class));
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(apply)).contains("1001201"));
        assertTrue(AppDriver.texts(AppDriver.root(apply)).contains("已通过"));

        // The title bar's right-hand text opens the older manager, whose list holds only the
        // opened groups, 1 of them for this user.
        apply.findViewById(R.id.common_title_tv_right).performClick();
        Activity manager = driver.next();
        ListView opened = manager.findViewById(R.id.fg_community_list_lv);
        driver.waitFor(() -> opened.getAdapter() != null && opened.getAdapter().getCount() == 1);
        driver.settle();
        assertTrue(AppDriver.texts(AppDriver.root(manager)).stream().anyMatch(t -> t.contains("1001201")));
        manager.findViewById(R.id.aty_smart_assisstant_tip_rl).performClick();
        // The tip row hides itself on a single click, and the check runs right after the click,
        // with no settle in between.
        assertEquals(android.view.View.GONE, manager.findViewById(R.id.aty_smart_assisstant_tip_rl).getVisibility());
    }

    /**
     * The assistant's state page, from the profile tab of the one-click user (a super member).
     */
    private Activity assistant() {
        // Runs the whole start flow up to the logged-in profile tab, so each test using this
        // helper starts from a fresh login.
        MainActivity main = StoreTest.profileTab(driver);
        main.findViewById(R.id.profile_item_ketang_ll).performClick();
        Activity state = driver.next();
        ListView groups = state.findViewById(R.id.aty_smart_assistant_new_state_list_lv);
        // The state page is only returned once its list holds exactly the two groups of this user,
        // so tests can index rows 0 and 1.
        driver.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        driver.settle();
        return state;
    }

    /**
     * Scans the backend's robot_groups array for the record whose group_name_id equals the given
     * id as a string, and returns that live object so tests can read or change it; it returns null
     * when no group matches.
     */
    private static JsonObject group(BackendServer server, String id) {
        for (JsonElement group : server.store().data.getAsJsonArray("robot_groups")) {
            if (group.getAsJsonObject().get("group_name_id").getAsString().equals(id)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }
}
