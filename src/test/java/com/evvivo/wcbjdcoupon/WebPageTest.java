/*
 * Opens the business-cooperation web page from the profile tab and exercises the AndroidInterface
 * object registered as the JS bridge named android. openPage stores the WebView and the bridge in
 * fields, so every test calls it before using web or page. Bridge methods are then called directly
 * with the JSON strings a page script would pass. Results are checked through the next started
 * activity, toasts, the clipboard, dialogs, shares caught by WeChatApp.receiveShare, files in
 * external storage and records in the backend store.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.other.AndroidInterface;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewStateActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;

/**
 * The in-app web page (a profile entry) and its JS bridge "android". Robolectric's WebView loads
 * no page and runs no script, so the test plays the page: the engine finishing the load, and the
 * page's script calling the bridge's methods.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private WebView web;
    private AndroidInterface page;

    private CookieWebviewActivity openPage() throws Exception {
        // MainShellTest.logIn supplies the signed-in MainActivity; the super-member test instead
        // signs in another user by hand and calls the other overload.
        return openPage(MainShellTest.logIn(driver));
    }

    private CookieWebviewActivity openPage(MainActivity main) throws Exception {
        // WeChat is installed before the page opens so the share and bind actions started from the
        // page have a WeChat package to go to.
        WeChatApp.install(driver.app);
        // The profile entry is waited for until it is shown on screen before it is clicked.
        driver.waitFor(() -> main.findViewById(R.id.profile_item_business_cooperation).isShown());
        main.findViewById(R.id.profile_item_business_cooperation).performClick();
        CookieWebviewActivity activity = (CookieWebviewActivity) driver.next();
        web = find(AppDriver.root(activity), WebView.class);
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, so the
        // bridge the activity registered can be fetched by its name and called the way page script
        // would.
        page = (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
        return activity;
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * view of the given type, or null if there is none; callers that use the result straight away
     * need that type to be present.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String token() {
        // Reads the token from the login cached under key token; if no login is cached this throws
        // a NullPointerException.
        return ((UserLoginInfo) ACache.get(driver.app).getAsObject("token")).getData().getToken();
    }

    /**
     * Pops the next started activity intent from the application shadow, so each call uses up one
     * start; null means nothing was started since the last call.
     */
    private String nextStarted() {
        Intent intent = shadowOf(driver.app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void pageGetsTheTokenAndSharesThroughWeChat() throws Exception {
        CookieWebviewActivity activity = openPage();
        String url = "https://h5.shop.example/rest/v130//business.html?&token=" + token();
        // The assert pins the exact URL the activity loads, with the cached token appended as a
        // query parameter.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The WebView never finishes loading on its own here, so onPageFinished is called by hand;
        // the activity's client then passes the token to the page by evaluating gettoken with it.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("gettoken(\"" + token() + "\")", shadowOf(web).getLastEvaluatedJavascript());

        page.locShare("{\"share_type\":\"1\",\"share_title\":\"商务合作\",\"share_text\":\"一起赚钱\","
                + "\"share_img\":\"https://cdn.example/img/share/business.png\",\"share_url\":\"https://h5.shop.example/business.html\"}");
        // settle runs the pending work so the share panel's views exist before the WeChat tile is
        // clicked.
        driver.settle();
        activity.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        SendMessageToWX.Req share = WeChatApp.receiveShare(driver);
        // This tile shares to a chat (WXSceneSession) as a web page object whose URL is the
        // share_url passed in.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("商务合作", share.message.title);
        assertEquals("https://h5.shop.example/business.html", ((WXWebpageObject) share.message.mediaObject).webpageUrl);

        // When every field is empty, the bridge refuses the share with a toast.
        page.locShare("{\"share_type\":\"1\",\"share_title\":\"\",\"share_text\":\"\",\"share_img\":\"\",\"share_url\":\"\"}");
        assertEquals("活动链接不存在", AppDriver.toast());
    }

    @Test
    public void bridgeOpensTheAppsScreens() throws Exception {
        CookieWebviewActivity activity = openPage();
        // Each bridge call below is followed by nextStarted, so each assertion checks exactly the
        // start made by the call before it.
        page.detailGoods("{\"skuid\":\"135007\",\"platform\":1}");
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted());
        page.invite();
        assertEquals(InviteFriendsTheThirdActivity2.class.getName(), nextStarted());
        page.upgrade();
        assertEquals(VipUpgradeActivity.class.getName(), nextStarted());
        page.callAndroidOperater();
        assertEquals(UpgradeTheOperaterEditInfoNewActivity.class.getName(), nextStarted());
        page.goLoginReg();
        assertEquals(ChooseLoginRegActivity.class.getName(), nextStarted());
        // The one-click user is a super member, who may open the smart assistant.
        page.goOpeningAssistant();
        assertEquals(SmartAssistantNewStateActivity.class.getName(), nextStarted());
        page.ImageShow("{\"index\":1,\"imgs\":[\"https://cdn.example/img/h5/1.png\",\"https://cdn.example/img/h5/2.png\"]}");
        assertEquals(PhotoViewViewPaperAcitivity.class.getName(), nextStarted());
        // NativeAction takes a JSON array whose first element names the action; goHome starts
        // MainActivity.
        page.NativeAction("[\"goHome\",\"\"]");
        assertEquals(MainActivity.class.getName(), nextStarted());

        page.activityListCopy("复制这段文案");
        assertEquals("复制成功", AppDriver.toast());
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制这段文案", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        page.goBack("");
        // isFinishing is checked because finish() has been called but destruction has not yet run.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlySuperMembersOpenTheSmartAssistant() throws Exception {
        // Unlike the other tests, this one signs in through the password screen as the level-one
        // member, not through MainShellTest.logIn.
        BackendServer.start();
        LoginActivity login = LoginTest.passwordLogin(driver);
        LoginTest.type(login, R.id.aty_login_phone_et, "13800000002");
        LoginTest.type(login, R.id.aty_login_pwd_et, "coupon456");
        login.findViewById(R.id.aty_login_bt).performClick();
        driver.passCaptcha();
        openPage((MainActivity) driver.next());

        page.goOpeningAssistant();
        assertEquals("请先升级为超级会员！", AppDriver.toast());
        // After the refusal only the toast may appear; no activity may be started.
        assertNull(nextStarted());
    }

    @Test
    public void kuaishouLivePageFromTheBannerRouter() throws Exception {
        openPage();
        // CustomAction takes a banner-style JSON, and the inner value type 701 selects the live
        // page activity.
        page.CustomAction("{\"type\":\"1\",\"value\":{\"type\":\"701\",\"name\":\"快手直播\",\"value\":{}}}");
        Activity live = driver.next();
        assertTrue(live instanceof KSContentLivePageActivity);
        assertTrue(AppDriver.texts(AppDriver.root(live)).stream().anyMatch(t -> t.startsWith("live page")));

        // With the cache cleared (no login cached) it opens all the same.
        ACache.get(driver.app).clear();
        page.CustomAction("{\"type\":\"1\",\"value\":{\"type\":\"701\",\"name\":\"快手直播\",\"value\":{}}}");
        Activity guest = driver.next();
        assertTrue(AppDriver.texts(AppDriver.root(guest)).stream().anyMatch(t -> t.startsWith("live page")));
    }

    @Test
    public void pictureIsSavedOnTheDevice() throws Exception {
        // Storage is marked mounted before the page opens so savePic has external storage to write
        // the file to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openPage();
        page.savePic("https://cdn.example/img/h5/poster.png");
        driver.waitFor(() -> driver.dialog() instanceof AlertDialog && driver.dialog().isShowing());
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("保存图片到本地相册?"));
        ((AlertDialog) driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.waitFor(() -> "保存成功".equals(AppDriver.toast()));
        // Exactly one non-empty .jpg must appear in the external storage root.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void activityTextIsCopiedAndItsPictureShared() throws Exception {
        CookieWebviewActivity activity = openPage();
        // activityShare copies the text at once, with a toast, and builds a share view from the
        // picture URL. The test waits for ll_display before tapping the second WeChat tile, which
        // shares to the timeline as an image.
        page.activityShare("邀请你一起领券", "https://cdn.example/img/h5/qrcode.png");
        assertEquals("文案已复制", AppDriver.toast());
        driver.waitFor(() -> activity.findViewById(R.id.ll_display) != null);
        activity.findViewById(R.id.share_socialize_wx2_rl).performClick();
        SendMessageToWX.Req share = WeChatApp.receiveShare(driver);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertTrue(share.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void buyOpensTheShopAndBindWeChatBindsTheAccount() throws Exception {
        openPage();
        // With platform 3 the link opens in a new CookieWebviewActivity; the 1.5 s pass comes
        // before the started activity is taken, and the URL is matched by prefix, so anything
        // appended after the link is allowed.
        page.goToBuy("{\"platform\":\"3\",\"link\":\"https://mobile.pdd.example/goods.html?goods_id=7\"}");
        driver.pass(Duration.ofMillis(1500));
        Activity shop = driver.next();
        assertTrue(shop instanceof CookieWebviewActivity);
        assertTrue(shop.getIntent().getStringExtra(CookieWebviewActivity.LOAD_URL).startsWith("https://mobile.pdd.example/goods.html?goods_id=7"));

        // The user record is fetched before binding and polled afterwards, so the check relies on
        // the backend updating this same record in place.
        JsonObject user = BackendServer.start().store().find("users", "mobile", "13800000001");
        page.NativeAction("[\"bindWx\",\"\"]");
        WeChatApp.answerAuth(driver);
        // bindWx sends a WeChat auth request that answerAuth answers; the bind is done once the
        // record's openid becomes wxo-1001.
        driver.waitFor(() -> "wxo-1001".equals(user.get("openid").getAsString()));
    }
}
