/*
 * Drives the profile's service screens end to end on Robolectric through the AppDriver rule. Each
 * test first signs in a seeded user with ProfileTabTest.profileOf and then taps into one screen.
 * The feedback test checks the length rule, the content the backend store keeps, the paged reply
 * list and the unread dot. The other tests check what lands on the clipboard, the toasts, the save
 * dialog and the back button of the title bar.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.ui.profile.AboutActivity;
import com.evvivo.wcbjdcoupon.ui.profile.CustomerServiceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.FeedBackActivity;
import com.evvivo.wcbjdcoupon.ui.profile.OperaterBackGroundActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/**
 * Feedback, the operator back-office address, customer service and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileServicesTest {
    /**
     * JUnit builds a new test instance, and so a new driver, for each test method, so no activity
     * or toast carries over between tests.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Reads the first item of the primary clip as text, so it only works after something has been
     * copied.
     */
    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Reaches feedback through settings: the settings icon opens the settings screen, whose
     * feedback row opens FeedBackActivity. driver.next() returns each started activity in order.
     */
    private FeedBackActivity feedback(MainActivity main) {
        main.findViewById(R.id.profile_item_setting_iv).performClick();
        Activity settings = driver.next();
        settings.findViewById(R.id.profile_home_setting_rl_feedback).performClick();
        return (FeedBackActivity) driver.next();
    }

    @Test
    public void feedbackIsSubmittedAndListedWithItsReplies() throws Exception {
        // 13800000001 is the seeded super member that ProfileTabTest also uses.
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000001");
        FeedBackActivity feedback = feedback(main);
        ViewGroup tabs = feedback.findViewById(R.id.community_radio_button_rl);
        // Replies the user has not read yet put a dot on the list's tab.
        driver.waitFor(() -> tabs.getChildCount() == 2);

        EditText text = feedback.findViewById(R.id.feedback_et);
        // This is 16 characters plus 3 spaces, 19 in all, which is short of the 20 the toast asks
        // for, so the submission is refused whether or not the spaces count.
        text.setText("  推广订单能不能显示预计到账日期？ ");
        feedback.findViewById(R.id.feedback_bt).performClick();
        driver.settle();
        assertEquals("至少输入20个字符", AppDriver.toast());
        // Here the text is 27 characters (16 + 8 + "&" + 2), so it passes the 20-character rule.
        text.setText("推广订单能不能显示预计到账日期？这样方便安排提现&规划");
        feedback.findViewById(R.id.feedback_bt).performClick();
        driver.waitFor(() -> "提交成功".equals(AppDriver.toast()));
        // A successful submit empties the input box.
        assertEquals("", text.getText().toString());
        // Calling start() again reaches the running server's store. The last entry of its feedback
        // array is taken to be the one just sent.
        JsonArray all = BackendServer.start().store().data.getAsJsonArray("feedback");
        JsonElement stored = all.get(all.size() - 1);
        // The expected stored text has the full-width ＆ where the typed text had a half-width &,
        // so this checks the content as the backend keeps it.
        assertEquals("推广订单能不能显示预计到账日期？这样方便安排提现＆规划", stored.getAsJsonObject().get("content").getAsString());

        feedback.findViewById(R.id.community_radio_button_material).performClick();
        ListView list = feedback.findViewById(R.id.fg_community_list_lv);
        // Opening the list tab loads the first page, which the wait expects to hold exactly 10
        // rows.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The tab strip's second child is the dot, which is hidden once the replies have been
        // listed.
        assertFalse(tabs.getChildAt(1).isShown());
        // The pull-to-refresh header closes.
        driver.pass(Duration.ofSeconds(1));
        assertEquals("推广订单能不能显示预计到账日期？这样方便安排提现＆规划", AppDriver.texts(list).get(0));
        assertTrue(AppDriver.texts(list).contains("图片服务器已扩容，现已恢复正常"));

        // Pulling up on the list's refresh container loads the next page, which takes the row
        // count from 10 to 12.
        driver.pullUp((View) list.getParent(), list);
        driver.waitFor(() -> list.getAdapter().getCount() == 12);

        // Once read, the replies no longer put a dot on the tab.
        Activity again = driver.start(new Intent(driver.app, FeedBackActivity.class));
        driver.pass(Duration.ofSeconds(1));
        // On a fresh visit the tab strip has only one child, meaning no dot, because the earlier
        // visit read the replies.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.community_radio_button_rl)).getChildCount());
    }

    @Test
    public void operatorBackOfficeAddressIsCopied() throws Exception {
        // 13800000003 is the operator, whose profile has the back-office entry.
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000003");
        main.findViewById(R.id.profile_item_background).performClick();
        OperaterBackGroundActivity backOffice = (OperaterBackGroundActivity) driver.next();
        assertTrue(AppDriver.texts(AppDriver.root(backOffice)).contains("https://admin.operator-app.example/login"));

        backOffice.findViewById(R.id.aty_operater_back_ground_copyurl).performClick();
        // settle lets the click's work and its toast run before the clipboard and the toast are
        // read.
        driver.settle();
        assertEquals("https://admin.operator-app.example/login", clipboard(driver.app));
        assertEquals("复制成功", AppDriver.toast());
    }

    @Test
    public void customerServiceWeChatIsCopiedAndItsCodeSaved() throws Exception {
        MainActivity main = ProfileTabTest.profileOf(driver, "13800000001");
        main.findViewById(R.id.profile_item_question_ll).performClick();
        CustomerServiceActivity service = (CustomerServiceActivity) driver.next();
        TextView teacher = service.findViewById(R.id.common_service_about_wxnumber_operatorservice);
        // The teacher's WeChat id loads later, so the test waits until the view is shown and holds
        // it. The exclusive id is then checked without a wait.
        driver.waitFor(() -> teacher.isShown() && "coupon-teacher".equals(teacher.getText().toString()));
        assertEquals("coupon-kefu01", ((TextView) service.findViewById(R.id.common_service_about_wxnumber_exclusiveservice)).getText().toString());

        service.findViewById(R.id.common_service_about_copywxnumber_exclusiveservice).performClick();
        driver.settle();
        assertEquals("coupon-kefu01", clipboard(driver.app));

        service.findViewById(R.id.common_service_about_save_operatorservice).performClick();
        // The save button first asks in an AlertDialog. After the positive button is tapped, the
        // outcome comes back as a toast, which is awaited until it is non-empty before it is
        // compared.
        driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(save.getWindow().getDecorView()).contains("保存图片到本地相册?"));
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.waitFor(() -> !AppDriver.toast().isEmpty());
        assertEquals("保存成功", AppDriver.toast());
    }

    @Test
    public void aboutScreenShowsItsTitleAndGoesBack() {
        // Nothing in the app opens it; its host does.
        Activity about = driver.start(new Intent(driver.app, AboutActivity.class));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.common_title_tv_center)).getText().toString());
        // The back button of the shared title bar finishes the activity.
        about.findViewById(R.id.common_title_ll_back).performClick();
        assertTrue(about.isFinishing());
    }
}
