/*
 * Tests that run the invite screens under Robolectric against BackendServer, each reaching the
 * profile tab through StoreTest.profileTab before opening a screen and waiting for its data to
 * load. The poster test gets to its screen by tapping the profile item, while the other tests
 * start each activity straight from an Intent. Results are checked through the system clipboard,
 * the message WeChatApp captures, ShadowDialog's dialogs and the app's toasts, with the clipboard
 * helper shared by all the copy checks.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.ui.profile.InviteCodeMoreActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsThrThirdActivity;
import com.evvivo.wcbjdcoupon.ui.profile.MyFansActivity;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Inviting friends: the poster screen from the profile tab (a card with the QR code per poster,
 * copy, share to WeChat, save), and the older invite, invite-code and fans screens as a host starts
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * The registration link the copy buttons produce: the poster screen wraps it in a prefix and
     * appends the invite code, the single invite screen copies it bare.
     */
    private static final String LINK = "https://h5.shop.example/rest/v130//register.html?code=A1B2C3";

    /**
     * A fresh AppDriver per test; its app is the context for intents and the clipboard.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void posterCardsCopyShareAndSave() throws Exception {
        BackendServer.start();
        // Without an installed WeChat the share row has nothing to hand the message to;
        // WeChatApp.receiveShare later returns what was sent.
        WeChatApp.install(driver.app);
        MainActivity main = StoreTest.profileTab(driver);
        main.findViewById(R.id.profile_item_invite_ll).performClick();
        Activity invite = driver.next();
        ViewPager cards = invite.findViewById(R.id.profile_invitefriends_viewPager);
        // The adapter is set only once the posters arrive, so the wait covers both its absence and
        // a partial count; three cards are expected.
        driver.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);

        invite.findViewById(R.id.profile_invitefriends_bt_copyurl).performClick();
        driver.settle();
        // Expected form: prefix + LINK + ", 邀请码:" + the same code A1B2C3 that ends LINK.
        assertEquals("多米粒注册链接" + LINK + ", 邀请码:A1B2C3", clipboard());

        invite.findViewById(R.id.profile_invitefriends_bt_shareurl).performClick();
        // The share panel's views exist only after the share tap, so the WeChat row is polled for
        // before it is clicked.
        driver.waitFor(() -> invite.findViewById(R.id.share_socialize_socialize_wx_rl) != null);
        invite.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        // The poster is shared as an image object, not as text.
        assertTrue(WeChatApp.receiveShare(driver).message.mediaObject instanceof WXImageObject);

        invite.findViewById(R.id.common_title_tv_right).performClick();
        // getLatestDialog may still be an earlier dialog, so the wait needs both a showing
        // AlertDialog before its positive button is pressed.
        driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.waitFor(() -> "保存成功".equals(AppDriver.toast()));
    }

    @Test
    public void olderInviteScreensShowThePostersAndCopyTheLink() throws Exception {
        BackendServer.start();
        StoreTest.profileTab(driver);

        Activity single = driver.start(new Intent(driver.app, InviteFriendsActivity.class));
        // The QR image is filled in after the screen's request returns; a null drawable means it
        // has not loaded yet.
        driver.waitFor(() -> ((ImageView) single.findViewById(R.id.profile_invitefriends_iv_qrcode)).getDrawable() != null);
        single.findViewById(R.id.profile_invitefriends_bt_copyurl).performClick();
        // Unlike the poster screen, this screen copies LINK with no prefix or code.
        assertEquals(LINK, clipboard());

        Activity pager = driver.start(new Intent(driver.app, InviteFriendsTheThirdActivity.class));
        ViewPager cards = pager.findViewById(R.id.profile_invitefriends_viewPager);
        driver.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);

        Activity carousel = driver.start(new Intent(driver.app, InviteFriendsThrThirdActivity.class));
        RecyclerView posters = carousel.findViewById(R.id.profile_invitefriends_recycler_qrcode);
        driver.waitFor(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 3);
        // The settle lets the RecyclerView lay out rows, so children exist only after it.
        driver.settle();
        assertTrue(posters.getChildCount() > 0);
    }

    @Test
    public void inviteCodesAndFansOpenWithTheirData() throws Exception {
        BackendServer.start();
        StoreTest.profileTab(driver);

        Activity codes = driver.start(new Intent(driver.app, InviteCodeMoreActivity.class));
        ListView codeList = codes.findViewById(R.id.aty_invitecode_list_lv);
        driver.waitFor(() -> codeList.getAdapter() != null && codeList.getAdapter().getCount() == 2);
        driver.settle();
        assertTrue(AppDriver.texts(AppDriver.root(codes)).contains("Q7W8E9"));
        // getView with a null convertView builds a new row for position 1, the second code, whose
        // copy button puts that code on the clipboard.
        codeList.getAdapter().getView(1, null, codeList).findViewById(R.id.adapter_user_code_copy).performClick();
        assertEquals("Q7W8E9", clipboard());

        Activity fans = driver.start(new Intent(driver.app, MyFansActivity.class));
        ListView fanList = fans.findViewById(R.id.profile_myfans_lv);
        driver.waitFor(() -> fanList.getAdapter() != null && fanList.getAdapter().getCount() == 2);
        driver.settle();
        assertTrue(AppDriver.texts(AppDriver.root(fans)).contains("省钱小能手"));
        // The fan's phone number is shown masked, so the assertion matches the masked form.
        assertTrue(AppDriver.texts(AppDriver.root(fans)).contains("138****0003"));
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
