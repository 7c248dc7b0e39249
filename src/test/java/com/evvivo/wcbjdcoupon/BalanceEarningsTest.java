package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.EarningsActivity;
import com.evvivo.wcbjdcoupon.ui.profile.EarningsDetailsOtherActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * The balance ledger and the earnings of the member 13800000001 of the backend's data (balance
 * 126.50), from the profile tab; the ledger of data.json runs from January to June 2025.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceEarningsTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void balanceShowsTheLedgerByMonthPagesAndPicksAMonth() throws Exception {
        BackendServer.start();
        MainActivity main = profile();
        main.findViewById(R.id.profile_balance_num).performClick();
        Activity balance = driver.next();
        assertTrue(balance instanceof BalanceActivity);
        driver.waitFor(() -> texts(balance).contains("2025年06月"));
        List<String> firstPage = texts(balance);
        assertTrue(firstPage.containsAll(List.of("2025年05月", "2025年04月", "5月订单结算收入", "+¥46.20", "−¥30.00")));
        assertFalse(firstPage.contains("2025年03月"));

        driver.pullUp(balance.findViewById(R.id.refreshLayout), balance.findViewById(R.id.aty_message_list_lv));
        driver.waitFor(() -> rows(balance) == 6);

        balance.findViewById(R.id.common_title_iv_right).performClick();
        driver.settle();
        driver.pickDate(2025, 2);
        driver.waitFor(() -> rows(balance) == 2);
        assertTrue(texts(balance).containsAll(List.of("2025年02月", "2025年01月", "1月订单结算收入")));
    }

    @Test
    public void earningsShowThePeriodOfEachTab() throws Exception {
        BackendServer.start();
        MainActivity main = profile();
        main.findViewById(R.id.profile_item_shouyi_ll).performClick();
        Activity earnings = driver.next();
        assertTrue(earnings instanceof EarningsActivity);
        // Today two orders of 1.20 and 2.30, yesterday two of 0.85 and 3.10.
        driver.waitFor(() -> text(earnings, R.id.tv_yugushouru).equals("3.50"));
        assertEquals("2", text(earnings, R.id.tv_dingdanshu));
        assertEquals("账户余额（元）：¥126.50", text(earnings, R.id.aty_earnings_tip2));

        ((ViewGroup) ((ViewGroup) earnings.findViewById(R.id.sliding_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        driver.waitFor(() -> text(earnings, R.id.tv_yugushouru).equals("3.95"));
        assertEquals("2", text(earnings, R.id.tv_dingdanshu));
        assertEquals(View.GONE, earnings.findViewById(R.id.ll_wanchengshouru).getVisibility());
    }

    @Test
    public void earningsChartShowsTheDaysOfTheChosenRange() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        Activity chart = driver.start(new Intent(driver.app, EarningsDetailsOtherActivity.class)
                .putExtra(EarningsDetailsOtherActivity.EARNINGS_TYPE, "0")
                .putExtra(EarningsDetailsOtherActivity.EARNINGS_DATE, "week"));
        // The member's valid orders of the last 7 days: 12 orders, 27.05 in all.
        driver.waitFor(() -> text(chart, R.id.aty_earnings_other_details_tv1).equals("12"));
        assertEquals("预估收益明细", text(chart, R.id.common_title_tv_center));
        assertEquals("27.05", text(chart, R.id.aty_earnings_other_details_tv2));
        assertEquals(7, points(chart));
        assertEquals(7, ((ViewGroup) chart.findViewById(R.id.aty_goods_details_list_lv)).getChildCount());

        chart.findViewById(R.id.earnings_radio_button_2).performClick();
        driver.waitFor(() -> points(chart) == 30);
        assertEquals(30, ((ViewGroup) chart.findViewById(R.id.aty_goods_details_list_lv)).getChildCount());

        chart.findViewById(R.id.earnings_radio_button_3).performClick();
        driver.settle();
        chart.findViewById(R.id.earnings_ll_search_iv).performClick();
        driver.settle();
        assertEquals("请选择时间", AppDriver.toast());
    }

    /**
     * Signs in and opens the profile tab once it shows the member's balance.
     */
    private MainActivity profile() {
        MainActivity main = driver.login("13800000001", "coupon123");
        new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
        driver.waitFor(() -> texts(main).contains("¥126.50"));
        return main;
    }

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(AppDriver.root(activity));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity balance) {
        return ((ListView) balance.findViewById(R.id.aty_message_list_lv)).getAdapter().getCount();
    }

    private static int points(Activity chart) {
        LineChart lineChart = chart.findViewById(R.id.aty_earnings_other_chart);
        return lineChart.getData() == null ? 0 : lineChart.getData().getDataSetByIndex(0).getEntryCount();
    }
}
