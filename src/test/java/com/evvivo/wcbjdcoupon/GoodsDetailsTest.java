/*
 * Drives the app from the home tab into a goods' details screen and checks what it shows and what
 * the backend store holds afterwards. Each test reaches the main screen through StartFlow, logged
 * in with run() or not with toMain(). homeGoods taps a list row, and loaded waits for the details
 * content. The assertions then read the visible texts or the newest browse-history or error-report
 * record in the store. The backend is started once before any test of the class.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

/**
 * Goods details as the home tab's goods list opens them: the backend's goods with its price,
 * coupon, the earning the user's level may see and the recommended goods; the view enters the
 * user's browse history. The error report of a goods, kept by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets a new driver
     * through this rule.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /**
     * Taps the home tab's goods at this position of its list (1 is the first goods, under the
     * header) and gives its details once they have loaded.
     */
    static Activity homeGoods(AppDriver driver, MainActivity main, int position) {
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        // The first tab is child 0 of the tab strip, which is child 0 of the tab layout. Settling
        // lets the switch finish before the list is looked up.
        driver.settle();
        RecyclerView list = main.findViewById(R.id.fg_recyclerview);
        // Scroll first and settle, because findViewHolderForAdapterPosition gives null for a row
        // with no bound view, and the click below would then throw.
        list.scrollToPosition(position);
        driver.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The activity the click started is taken from driver.next() and handed to loaded.
        return loaded(driver, driver.next());
    }

    static Activity loaded(AppDriver driver, Activity details) {
        // Details count as loaded once their content scroll view is shown.
        driver.waitFor(() -> details.findViewById(R.id.goods_details_content_sv).isShown());
        return details;
    }

    @Test
    public void homeGoodsShowsItsDetailsAndEntersTheBrowseHistory() throws Exception {
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        Activity details = homeGoods(driver, main, 1);

        List<String> texts = AppDriver.texts(AppDriver.root(details));
        // Goods 5001: JD, gift price 104.7 with a 5 yuan coupon; user 1001 (level 2) sees the
        // earning, commission and subsidy together; the recommended goods are of its category.
        assertTrue(texts.containsAll(List.of("礼金价", "104.7", "¥109.7", "¥5优惠券", "预估收益 ¥18.85(含补贴)",
                "抽纸家庭装，好评如潮，领券更划算", "[smile] 加厚垃圾袋", "[smile] 不锈钢保温杯")));
        // The newest record is taken as the last one in the list. Its date must equal today as
        // LocalDate.toString writes it, year-month-day.
        JsonArray history = BackendServer.start().store().list("browse_history");
        JsonObject viewed = history.get(history.size() - 1).getAsJsonObject();
        assertEquals(1001, viewed.get("userId").getAsInt());
        assertEquals("5001", viewed.get("goodsId").getAsString());
        assertEquals(LocalDate.now().toString(), viewed.get("date").getAsString());
    }

    @Test
    public void errorReportIsKeptWithTheChosenReason() throws Exception {
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        Activity details = homeGoods(driver, main, 1);
        details.findViewById(R.id.common_title_tv_right).performClick();
        Activity report = driver.next();
        ListView reasons = report.findViewById(R.id.aty_error_recovery_listview);
        // Wait until the adapter is set and all five reason rows are laid out, so getChildAt(1)
        // below is a real row.
        driver.waitFor(() -> reasons.getAdapter() != null && reasons.getChildCount() == 5);

        // The reason at position 1 is the one expected back as type "2" in the stored report.
        reasons.performItemClick(reasons.getChildAt(1), 1, 0);
        ((EditText) report.findViewById(R.id.aty_error_recovery_et)).setText("券已领完");
        report.findViewById(R.id.aty_error_recovery_bt).performClick();
        // Waiting for the thanks dialog puts the store read below after the report was sent.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().isShowing());
        Dialog thanks = driver.dialog();
        assertTrue(AppDriver.texts(thanks.getWindow().getDecorView()).contains("感谢您的反馈！我们会尽快核实并处理这件商品的问题。"));
        thanks.findViewById(R.id.dialog_tip_ok).performClick();
        // Confirming the thanks dialog finishes the report screen.
        assertTrue(report.isFinishing());

        JsonArray reports = BackendServer.start().store().list("goods_error_reports");
        JsonObject kept = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(1001, kept.get("userId").getAsInt());
        assertEquals("5001", kept.get("goodsId").getAsString());
        assertEquals("2", kept.get("type").getAsString());
        assertEquals("券已领完", kept.get("content").getAsString());
    }

    @Test
    public void errorReportWithoutLoginAsksToLogIn() throws Exception {
        // toMain is used in place of run, so no user is logged in, and the hidden earning below
        // depends on that.
        MainActivity main = new StartFlow(driver, (name, root) -> { }).toMain();
        Activity details = homeGoods(driver, main, 1);
        // Without login the earning stays hidden.
        assertTrue(AppDriver.texts(AppDriver.root(details)).stream().noneMatch(t -> t.startsWith("预估收益")));
        details.findViewById(R.id.common_title_tv_right).performClick();
        // The report screen still starts; the expired-login dialog is then taken from the driver.
        driver.next();
        Dialog overdue = driver.dialog();
        assertTrue(AppDriver.texts(overdue.getWindow().getDecorView()).contains("登录已过期，请重新登录"));
        // textView4 is the dialog button that must lead to the login/register choice screen.
        overdue.findViewById(R.id.textView4).performClick();
        assertTrue(driver.next() instanceof ChooseLoginRegActivity);
    }

    @Test
    public void goodsTheBackendNoLongerHasShowsTheNoResultTip() {
        // The Intent of GoodsDetailsActivity.start(context, skuId, platform).
        Activity details = driver.start(new Intent(driver.app, GoodsDetailsActivity.class)
                .putExtra(GoodsDetailsActivity.GOODS_SKUID, "999999").putExtra(GoodsDetailsActivity.PLATFORM, "1"));
        // A SKU missing from the store must show the no-result tip while the bottom bar stays
        // hidden.
        driver.waitFor(() -> details.findViewById(R.id.goods_details_no_result_tip).isShown());
        assertFalse(details.findViewById(R.id.goods_details_bottom_ll).isShown());
    }
}
