/*
 * Robolectric tests that drive the operator upgrade screens against an in-process BackendServer
 * whose JSON store they seed and then inspect. Each test starts the server and writes
 * carrier_mobile into the store. It reaches the profile tab through StoreTest.profileTab and steps
 * from screen to screen with driver.next(). Toasts are asserted after each refused submit, and
 * after the valid submit the operator helper reads the stored record by user id to check what the
 * form sent. The submit helper settles the driver on both sides of every click, so queued work and
 * toasts land before any assertion.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeUpdataStatusOperaterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The operator's identity and application: an operator (the device's SIM card is theirs) updates
 * their details from the profile tab's expiry row; a super member reads and downloads the contract
 * and applies; a firm operator's older contract panel leads to the older form with the photos of
 * the signed contract and the identity papers.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorTest {
    /**
     * The rule supplies the app context, screen stepping (next, start), waiting, dialogs and toast
     * reading for every test.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void operatorUpdatesTheirDetailsFromTheExpiryRow() throws Exception {
        BackendServer server = BackendServer.start();
        // The seeded number is the one the form later shows prefilled in its phone field. The
        // record checked at the end is user 1003's.
        server.store().data.addProperty("carrier_mobile", "13800000003");
        MainActivity main = StoreTest.profileTab(driver);
        // The row is not relied on to be shown at once, so the test waits until it is before
        // clicking it.
        driver.waitFor(() -> main.findViewById(R.id.profile_key_update_rl).isShown());
        main.findViewById(R.id.profile_key_update_rl).performClick();
        Activity identity = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(identity)).contains("王阿福"));
        assertTrue(AppDriver.texts(AppDriver.root(identity)).contains("2027-06-30"));
        assertTrue(AppDriver.texts(AppDriver.root(identity)).contains("运营商协议"));

        identity.findViewById(R.id.identity_operater_bt).performClick();
        Activity form = driver.next();
        EditText phone = form.findViewById(R.id.aty_upgrade_edit_info_phone_et4);
        // The phone text is waited on rather than read directly, because the field is filled after
        // the form starts.
        driver.waitFor(() -> "13800000003".equals(phone.getText().toString()));
        assertEquals("修改", ((TextView) form.findViewById(R.id.aty_upgrade_edit_info_submit)).getText().toString());
        // In this mode the button reads 修改 and the name field cannot take focus, so only the other
        // fields can be edited.
        assertFalse(form.findViewById(R.id.aty_upgrade_edit_info_name_et1).isFocusable());

        // Three submits walk the checks in order. An empty phone fails completeness at once, seven
        // digits pass completeness but fail the format check, and eleven digits go through.
        phone.setText("");
        submit(form, R.id.aty_upgrade_edit_info_submit);
        assertEquals("请完整填写所有资料", AppDriver.toast());
        phone.setText("1390000");
        submit(form, R.id.aty_upgrade_edit_info_submit);
        // A wait is used here instead of an assertion, since the format toast appears only after
        // the click has settled.
        driver.waitFor(() -> "手机号格式不正确".equals(AppDriver.toast()));
        phone.setText("13900000003");
        submit(form, R.id.aty_upgrade_edit_info_submit);
        Activity done = driver.next();
        assertTrue(done instanceof UpgradeUpdataStatusOperaterActivity);
        assertTrue(AppDriver.texts(AppDriver.root(done)).contains("资料已提交"));
        // Reading the store shows that the new number was saved for user 1003, not just accepted
        // by the screen.
        assertEquals("13900000003", operator(server, 1003).get("mobile").getAsString());
    }

    @Test
    public void superMemberDownloadsTheContractAndApplies() throws Exception {
        BackendServer server = BackendServer.start();
        server.store().data.addProperty("carrier_mobile", "13800000001");
        StoreTest.profileTab(driver);
        Activity contract = driver.start(new Intent(driver.app, UpgradeUpdataStatusOperaterActivity.class)
                .putExtra(UpgradeUpdataStatusOperaterActivity.UPGRADE_THE_OPERATER_TYPE, "1"));
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(contract)).stream().anyMatch(t -> t.contains("请下载合同")));

        // The download shows two toasts. Waiting for the count to grow by two makes sure the last
        // toast, 保存成功, is the one read.
        int toasts = ShadowToast.shownToastCount();
        contract.findViewById(R.id.aty_upgrade_the_operater_download_concract).performClick();
        driver.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("保存成功", AppDriver.toast());

        // Submitting before the box is checked is refused with the agreement toast. Once it is
        // checked, the same submit opens the form.
        submit(contract, R.id.paty_upgrade_the_operater_submit);
        assertEquals("请先阅读并勾选同意协议", AppDriver.toast());
        ((CheckBox) contract.findViewById(R.id.checkBox)).setChecked(true);
        submit(contract, R.id.paty_upgrade_the_operater_submit);
        Activity form = driver.next();
        ((EditText) form.findViewById(R.id.aty_upgrade_edit_info_name_et1)).setText("李小当");
        ((EditText) form.findViewById(R.id.aty_upgrade_edit_info_card_et2)).setText("110101199203034567");
        ((EditText) form.findViewById(R.id.aty_upgrade_edit_info_phone_et4)).setText("13800000001");
        // With every text field filled but no picture chosen, the form asks for an upload.
        submit(form, R.id.aty_upgrade_edit_info_submit);
        assertEquals("请上传图片", AppDriver.toast());

        // A picture is chosen through the image view, the dialog's album entry, then Gallery.pick
        // with a generated file. The upload ends asynchronously, which 上传成功 signals.
        form.findViewById(R.id.aty_upgrade_edit_info_iv9).performClick();
        driver.dialog().findViewById(R.id.tv_edit_album).performClick();
        Gallery.pick(form, Gallery.picture(form, "wechat-qr"));
        driver.waitFor(() -> "上传成功".equals(AppDriver.toast()));
        submit(form, R.id.aty_upgrade_edit_info_submit);
        assertTrue(driver.next() instanceof UpgradeUpdataStatusOperaterActivity);
        JsonObject applied = operator(server, 1001);
        assertEquals("李小当", applied.get("real_name").getAsString());
        // The stored picture URL carries the uploader's user id and a dash after the upload path,
        // here 1001-.
        assertTrue(applied.get("ww_ercode").getAsString().startsWith("https://cdn.example/img/upload/1001-"));
    }

    @Test
    public void firmOperatorAppliesInTheOlderFormWithTheContractAndIdentityPhotos() throws Exception {
        BackendServer server = BackendServer.start();
        server.store().data.addProperty("carrier_mobile", "13800000003");
        StoreTest.profileTab(driver);
        Activity contract = driver.start(new Intent(driver.app, UpgradeTheOperaterActivity.class)
                .putExtra(UpgradeTheOperaterActivity.UPGRADE_THE_OPERATER_TYPE, "1"));
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(contract)).stream().anyMatch(t -> t.contains("请下载合同")));
        ((CheckBox) contract.findViewById(R.id.checkBox)).setChecked(true);
        submit(contract, R.id.paty_upgrade_the_operater_submit);
        Activity form = driver.next();
        // Each pair holds an id suffix and a value. The loop builds the full name, for example
        // name_et1 becomes aty_upgrade_edit_info_name_et1, and resolves it with getIdentifier.
        String[][] fields = {{"name_et1", "王阿福"}, {"card_et2", "110101199001011234"}, {"phone_et4", "13800000003"},
                {"email_et5", "afu@example.com"}, {"address_et6", "北京市东城区"}, {"unionid_et8", "1003001"},
                {"key_et9", "jd-key-1003b"}, {"keydate_et10", "2028-6-30"}, {"appkey_et11", "jd-appkey-1003b"},
                {"secretkey_et12", "jd-secret-1003b"}};
        for (String[] field : fields) {
            int id = form.getResources().getIdentifier("aty_upgrade_edit_info_" + field[0], "id", form.getPackageName());
            ((TextView) form.findViewById(id)).setText(field[1]);
        }
        submit(form, R.id.aty_upgrade_edit_info_submit);
        // Photos are checked one set at a time: upgrade_pic_tip3 until bt3's photo is supplied,
        // then upgrade_pic_tip4 until bt7's are.
        assertEquals(form.getString(R.string.upgrade_pic_tip3), AppDriver.toast());

        takePhotos(form, R.id.aty_upgrade_edit_info_bt3, 1);
        submit(form, R.id.aty_upgrade_edit_info_submit);
        assertEquals(form.getString(R.string.upgrade_pic_tip4), AppDriver.toast());
        // bt7 asks for eight photos, which matches the eight entries of operator_img checked
        // below.
        takePhotos(form, R.id.aty_upgrade_edit_info_bt7, 8);
        submit(form, R.id.aty_upgrade_edit_info_submit);
        Activity done = driver.next();
        // The status screen is again an UpgradeTheOperaterActivity, now showing that the details
        // were submitted.
        assertTrue(done instanceof UpgradeTheOperaterActivity);
        assertTrue(AppDriver.texts(AppDriver.root(done)).contains("资料已提交"));
        JsonObject operator = operator(server, 1003);
        assertEquals("jd-appkey-1003b", operator.get("appkey").getAsString());
        // hold_img holds one uploaded picture object with a full_url under user 1003's prefix.
        // operator_img is an array with one entry per picture.
        assertTrue(operator.getAsJsonObject("hold_img").get("full_url").getAsString().startsWith("https://cdn.example/img/upload/1003-"));
        assertEquals(8, operator.getAsJsonArray("operator_img").size());
    }

    /**
     * The form's photo button opens the picture screen, where the user adds the photos from the
     * gallery; its result goes back to the form.
     */
    private void takePhotos(Activity form, int button, int number) throws Exception {
        submit(form, button);
        Activity photos = driver.next();
        TextView count = photos.findViewById(R.id.aty_upgrade_pic_num);
        // The counter starts at 0/number, so the picture screen's limit equals the number asked
        // for, for example 0/8 for bt7.
        assertEquals("0/" + number, count.getText().toString());
        GridView grid = photos.findViewById(R.id.aty_upgrade_pic_gridview);
        // Clicking the grid's first cell while it is empty opens the picture-source dialog.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        driver.dialog().findViewById(R.id.tv_edit_album).performClick();
        java.io.File[] pictures = new java.io.File[number];
        for (int i = 0; i < number; i++) {
            // Each file name joins the button id and the index, so the pictures of the two calls
            // never share a name.
            pictures[i] = Gallery.picture(photos, "photo-" + button + "-" + i);
        }
        Gallery.pick(photos, pictures);
        // The counter reaching number/number, for example 1/1 or 8/8, shows that every picked
        // picture was added.
        driver.waitFor(() -> (number + "/" + number).equals(count.getText().toString()));
        submit(photos, R.id.aty_upgrade_pic_submit);
        assertTrue(photos.isFinishing());
        // The finished screen's result code and intent are handed to the form through its shadow.
        // This is how the form gets the photos before its next submit.
        shadowOf(form).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
    }

    private void submit(Activity activity, int button) {
        // Settling first finishes earlier work. Settling again after the click lets its toasts and
        // started screens appear before the caller asserts.
        driver.settle();
        activity.findViewById(button).performClick();
        driver.settle();
    }

    /**
     * Scans the operators array for the matching user id and returns null when none matches. A
     * caller that then calls get would throw.
     */
    private static JsonObject operator(BackendServer server, int user) {
        for (JsonElement operator : server.store().data.getAsJsonArray("operators")) {
            if (operator.getAsJsonObject().get("user").getAsInt() == user) {
                return operator.getAsJsonObject();
            }
        }
        return null;
    }
}
