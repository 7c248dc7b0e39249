/*
 * Runs the withdrawal flows against the backend store, reading the MOBILE user's money before and
 * after each action and comparing balances as exact decimal strings. profile signs in and waits
 * for the profile tab to show either the balance or the unfreeze prompt. withdrawalPage then goes
 * from the withdrawal entry to the Alipay or WeChat page. Valid amounts go through the captcha
 * before the balance changes, while invalid ones are refused with a toast and no captcha. A WeChat
 * amount of 900 is refused with a dialog that carries it over to Alipay.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.report.WithdrawalAliPayActivity;
import com.evvivo.wcbjdcoupon.ui.report.WithdrawalRecordActivity;
import com.evvivo.wcbjdcoupon.ui.tab.ProfileFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.captchasdk.TCaptchaDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * Withdrawal from the profile tab, to Alipay and to WeChat, by the member 13800000004 of the
 * backend's data (balance 1288.00, Alipay and WeChat bound): the amount rules, the backend's checks
 * and the withdrawal records it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    /**
     * This member's withdrawal records carry user id 1004, which withdrawals counts.
     */
    private static final String MOBILE = "13800000004";

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void withdrawalToAlipayLowersTheBalanceTheProfileShows() throws Exception {
        Store store = BackendServer.start().store();
        // The records are counted before submitting so the check after it can require exactly one
        // new record.
        int kept = withdrawals(store);
        MainActivity main = profile(MOBILE, "coupon000");
        String before = store.find("users", "mobile", MOBILE).get("money").getAsString();
        Activity alipay = withdrawalPage(main, R.id.withdrawal_alipay_rl, before);
        // The Alipay page shows the bound account masked, which confirms that it loaded the
        // binding.
        assertTrue(AppDriver.texts(AppDriver.root(alipay)).contains("zha***@example.com"));

        ((EditText) alipay.findViewById(R.id.profile_alipay_et_money)).setText("100");
        alipay.findViewById(R.id.activity_withdrawal_bt_submit).performClick();
        // passCaptcha completes the captcha opened by the submit; the page finishes once the
        // withdrawal succeeds.
        driver.passCaptcha();
        driver.waitFor(alipay::isFinishing);

        assertEquals("提交成功", AppDriver.toast());
        // The expected balance is computed with BigDecimal at scale 2 to match the store's money
        // string: 1288.00 minus 100 gives 1188.00.
        String after = new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("100")).setScale(2).toPlainString();
        assertEquals(after, store.find("users", "mobile", MOBILE).get("money").getAsString());
        assertEquals(kept + 1, withdrawals(store));
        // The user pulls the profile down to refresh it.
        ((SmartRefreshLayout) profileView(main).findViewById(R.id.refreshLayout)).autoRefresh();
        driver.waitFor(() -> AppDriver.texts(profileView(main)).contains("¥" + after));
    }

    @Test
    public void amountsOutsideTheRulesAreRefusedBeforeTheCaptcha() throws Exception {
        Store store = BackendServer.start().store();
        String balance = store.find("users", "mobile", MOBILE).get("money").getAsString();
        driver.login(MOBILE, "coupon000");
        Activity alipay = driver.start(new Intent(driver.app, WithdrawalAliPayActivity.class));
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(alipay)).contains(balance));
        // Each case pairs an amount with the toast it must raise: empty, below the minimum, and
        // 99999, above the 1288.00 balance. None of them may open the captcha or leave the submit
        // button disabled.
        String[][] cases = {
                {"", alipay.getString(R.string.toast_withdrawal_money)},
                {"5", alipay.getString(R.string.toast_withdrawal_min_money)},
                {"99999", alipay.getString(R.string.toast_withdrawal_money_morethan)}};
        for (String[] amountAndToast : cases) {
            ((EditText) alipay.findViewById(R.id.profile_alipay_et_money)).setText(amountAndToast[0]);
            alipay.findViewById(R.id.activity_withdrawal_bt_submit).performClick();
            // settle runs the pending work so the toast and any dialog are in place before the
            // asserts.
            driver.settle();
            assertEquals(amountAndToast[1], AppDriver.toast());
            assertFalse(driver.dialog() instanceof TCaptchaDialog);
            assertTrue(alipay.findViewById(R.id.activity_withdrawal_bt_submit).isEnabled());
        }
        // After all three refusals the balance is unchanged.
        assertEquals(balance, store.find("users", "mobile", MOBILE).get("money").getAsString());
    }

    @Test
    public void weChatRefusesLargeAmountsAndOffersAlipay() throws Exception {
        Store store = BackendServer.start().store();
        MainActivity main = profile(MOBILE, "coupon000");
        String balance = store.find("users", "mobile", MOBILE).get("money").getAsString();
        Activity weChat = withdrawalPage(main, R.id.withdrawal_wechat_rl, balance);

        ((EditText) weChat.findViewById(R.id.profile_alipay_et_money)).setText("900");
        weChat.findViewById(R.id.activity_withdrawal_bt_submit).performClick();
        driver.passCaptcha();
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.dialog_withdraw_wechat_ok) != null);

        Dialog limit = driver.dialog();
        assertTrue(AppDriver.texts(limit.getWindow().getDecorView()).contains("800元以上金额请通过支付宝方式进行提现"));
        assertEquals(balance, store.find("users", "mobile", MOBILE).get("money").getAsString());
        // Confirming the dialog opens the Alipay page with the same 900 already filled in.
        limit.findViewById(R.id.dialog_withdraw_wechat_ok).performClick();
        Activity alipay = driver.next();
        assertTrue(alipay instanceof WithdrawalAliPayActivity);
        assertEquals("900", ((EditText) alipay.findViewById(R.id.profile_alipay_et_money)).getText().toString());
    }

    @Test
    public void weChatWithdrawalCanBeTriedAgainAfterTheCaptchaIsClosed() throws Exception {
        Store store = BackendServer.start().store();
        MainActivity main = profile(MOBILE, "coupon000");
        String before = store.find("users", "mobile", MOBILE).get("money").getAsString();
        Activity weChat = withdrawalPage(main, R.id.withdrawal_wechat_rl, before);
        View submit = weChat.findViewById(R.id.activity_withdrawal_bt_submit);

        ((EditText) weChat.findViewById(R.id.profile_alipay_et_money)).setText("250");
        submit.performClick();
        driver.waitFor(() -> driver.dialog() instanceof TCaptchaDialog && driver.dialog().isShowing());
        // The captcha is cancelled rather than passed; the submit button must then be enabled
        // again and the balance untouched, so the same amount can be sent once more.
        driver.dialog().cancel();
        driver.settle();
        assertTrue(submit.isEnabled());
        assertEquals(before, store.find("users", "mobile", MOBILE).get("money").getAsString());

        submit.performClick();
        driver.passCaptcha();
        driver.waitFor(weChat::isFinishing);
        // From a balance of 1288.00 this gives 1038.00.
        String after = new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("250")).setScale(2).toPlainString();
        assertEquals(after, store.find("users", "mobile", MOBILE).get("money").getAsString());
    }

    @Test
    public void withdrawalRecordListsTheWithdrawalsTheBackendKeeps() throws Exception {
        BackendServer.start();
        driver.login(MOBILE, "coupon000");
        Activity records = driver.start(new Intent(driver.app, WithdrawalRecordActivity.class));
        // The record list loads asynchronously, so one known Alipay entry is waited for before all
        // texts are read together.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(records)).contains("提现到支付宝 ¥100.00"));
        List<String> texts = AppDriver.texts(AppDriver.root(records));
        assertTrue(texts.contains("提现到微信 ¥30.00"));
        assertTrue(texts.contains("2025-05-06 09:12"));
        assertTrue(texts.contains("已到账"));
    }

    @Test
    public void anOrdinaryMemberIsSentToUpgradeInsteadOfWithdrawing() throws Exception {
        BackendServer.start();
        MainActivity main = profile("13800000002", "coupon456");
        // This member's profile shows the unfreeze prompt, and the withdrawal entry leads to the
        // upgrade page instead of the choice of ways.
        driver.waitFor(() -> AppDriver.texts(profileView(main)).contains("立即解冻"));
        main.findViewById(R.id.profile_balance_withdrawal).performClick();
        assertTrue(driver.next() instanceof VipUpgradeActivity);
    }

    /**
     * Signs in and opens the profile tab once it shows the member's balance.
     */
    private MainActivity profile(String mobile, String password) throws Exception {
        MainActivity main = driver.login(mobile, password);
        new StartFlow(driver, (name, view) -> { }).selectTab(main, 4);
        String money = BackendServer.start().store().find("users", "mobile", mobile).get("money").getAsString();
        // The money is read from the store and matched with the ¥ prefix; the unfreeze text is
        // accepted too because the ordinary member sees it in place of a balance.
        driver.waitFor(() -> AppDriver.texts(profileView(main)).contains("¥" + money)
                || AppDriver.texts(profileView(main)).contains("立即解冻"));
        return main;
    }

    /**
     * Taps 立即提现 on the profile tab, then the given way, and waits until its page shows the balance.
     */
    private Activity withdrawalPage(MainActivity main, int way, String balance) {
        main.findViewById(R.id.profile_balance_withdrawal).performClick();
        // The first next() is the way chooser started by the balance entry; the second is the page
        // for the chosen way.
        driver.next().findViewById(way).performClick();
        Activity page = driver.next();
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(page)).contains(balance));
        return page;
    }

    private static View profileView(MainActivity main) {
        // The profile view is found among the attached fragments; an AssertionError is thrown if
        // no ProfileFragment exists yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no profile tab");
    }

    private static int withdrawals(Store store) {
        int count = 0;
        for (JsonElement record : store.list("withdrawals")) {
            // Each record's user field is an integer id, and only records of 1004 are counted.
            if (((JsonObject) record).get("user").getAsInt() == 1004) {
                count++;
            }
        }
        return count;
    }
}
