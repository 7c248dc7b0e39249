/*
 * Robolectric tests of the buy button on the goods details screen. The backend is started once for
 * the class, and StartFlow and GoodsDetailsTest.homeGoods lead to a goods screen. After the tap,
 * the tests check the launched intent: either ACTION_VIEW with the user's link from the backend,
 * or the app's web page with the link in LOAD_URL. For some platforms a self-closing notice shows
 * first, and goingTo reads it and lets it close. The last test reaches the goods screen logged
 * out, logs in by password as an account without the platform's authorisation, and checks that
 * cancelling the authorisation launches nothing.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.widget.dialog.DelayCloseDialog;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * Buying from the goods details: the user's promotion link of the goods from the backend opens
 * the goods on its platform (JD through Kepler, Taobao through Baichuan, PDD in its page); a
 * platform the user has not authorised asks for the authorisation first.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Runs once before all tests of the class, so the backend is shared by every test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /**
     * Waits for the next launched intent and removes it from the application's queue.
     */
    private Intent opened() {
        final Intent[] intent = new Intent[1];
        driver.waitFor(() -> (intent[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * The notice shown before the shopping app opens, which closes itself after a second.
     */
    private String goingTo() {
        // Polls until the notice is a DelayCloseDialog that is showing. The first text in its
        // window is the message.
        driver.waitFor(() -> driver.dialog() instanceof DelayCloseDialog && driver.dialog().isShowing());
        String text = AppDriver.texts(driver.dialog().getWindow().getDecorView()).get(0);
        // One second passes so the notice closes itself before the test goes on.
        driver.pass(Duration.ofSeconds(1));
        return text;
    }

    @Test
    public void jdGoodsOpensTheUsersLinkThroughKepler() {
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        // The home list's goods at index 1, as homeGoods opens them.
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 1);
        details.findViewById(R.id.goods_details_buy_tv).performClick();

        // Without the JD app Kepler opens the goods as a web page; without WeChat, in the browser.
        Intent page = opened();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // With no app to hand the link to, the link goes out as a plain view intent.
        assertEquals("https://u.jd.example/135007?uid=1001", page.getDataString());
    }

    @Test
    public void taobaoGoodsFromTheRecommendedOpensTheUsersLinkThroughBaichuan() {
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 1);
        ListView recommended = details.findViewById(R.id.goods_details_like_lv);
        // Row 1 of the laid-out recommended list, at position 1, with id 0.
        recommended.performItemClick(recommended.getChildAt(1), 1, 0);
        // loaded waits until the newly opened goods screen has its data.
        Activity taobao = GoodsDetailsTest.loaded(driver, driver.next());
        // The price and the title must be shown before buying.
        assertTrue(AppDriver.texts(AppDriver.root(taobao)).containsAll(List.of("到手价", "140.4", "[smile] 不锈钢保温杯")));
        taobao.findViewById(R.id.goods_details_buy_tv).performClick();

        // The notice is read before the intent, because the intent only follows once the notice is
        // handled.
        assertEquals("正在前往淘宝…", goingTo());
        Intent page = opened();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://s.click.taobao.example/135021?uid=1001", page.getDataString());
    }

    @Test
    public void pddGoodsOpensTheUsersShortLinkInTheWebPage() {
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        // The home list's goods at index 2 open this platform's goods.
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 2);
        details.findViewById(R.id.goods_details_buy_tv).performClick();

        assertEquals("正在前往拼多多…", goingTo());
        Intent page = opened();
        assertEquals(CookieWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://p.pinduoduo.example/135014?uid=1001", page.getStringExtra(CookieWebviewActivity.LOAD_URL));
    }

    @Test
    public void platformNotAuthorisedAsksForTheAuthorisationFirst() {
        // User 1002 logs in by password (no SIM card, so no one-click login); a level 1 member,
        // who has not bound PDD.
        shadowOf((TelephonyManager) driver.app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // toMain reaches the main screen without a login, so the buy tap leads to the login
        // choice.
        MainActivity main = new StartFlow(driver, (name, root) -> { }).toMain();
        GoodsDetailsTest.homeGoods(driver, main, 2).findViewById(R.id.goods_details_buy_tv).performClick();
        Activity choose = driver.next();
        choose.findViewById(R.id.aty_choose_login_reg_phonelogin_ll).performClick();
        driver.next().findViewById(R.id.aty_login_pwdlogin_tv).performClick();
        Activity login = driver.next();
        ((EditText) login.findViewById(R.id.aty_login_phone_et)).setText("13800000002");
        ((EditText) login.findViewById(R.id.aty_login_pwd_et)).setText("coupon456");
        login.findViewById(R.id.aty_login_bt).performClick();
        // The login is confirmed by passing the captcha step through the driver.
        driver.passCaptcha();
        MainActivity loggedIn = (MainActivity) driver.next();

        Activity details = GoodsDetailsTest.homeGoods(driver, loggedIn, 2);
        // No text starts with the earnings label for this member level.
        assertTrue(AppDriver.texts(AppDriver.root(details)).stream().noneMatch(t -> t.startsWith("预估收益")));
        details.findViewById(R.id.goods_details_buy_tv).performClick();
        // The wait asks for the dialog's content view, so only the authorisation dialog matches.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().isShowing()
                && driver.dialog().findViewById(R.id.dialog_oauth_content) != null);
        Dialog ask = driver.dialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains("需要先完成拼多多授权才能继续，是否去授权？"));
        ask.findViewById(R.id.dialog_oauth_cancel).performClick();
        // settle runs pending work, so a dismissal or launch caused by the cancel has taken effect
        // before the checks.
        driver.settle();
        assertFalse(ask.isShowing());
        // The queue is empty: cancelling neither opens the binding page nor launches anything.
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }
}
