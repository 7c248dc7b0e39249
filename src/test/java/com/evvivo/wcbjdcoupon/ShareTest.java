/*
 * Opens each of the app's share sheets in a host activity, taps a WeChat entry and checks what
 * reaches WeChat. Before each test the backend is started and WeChatApp.install puts the WeChat
 * app in place. For the text, page and picture shares, WeChatApp.receiveShare returns the
 * SendMessageToWX request the SDK passed on, and its scene and media object are asserted. Several
 * pictures instead go by a started ACTION_SEND_MULTIPLE intent, and the video case runs
 * FileDownloader's service in the test, then checks the saved file and the backend's download
 * count.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkSuccessManyLlinesActivity;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import backend.BackendServer;

/**
 * The share sheets the screens open: the chosen WeChat scene gets the text, page, picture or
 * pictures through the WeChat SDK, which hands them to the WeChat app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Before
    public void weChatIsInstalled() throws Exception {
        BackendServer.start();
        WeChatApp.install(driver.app);
    }

    private Activity host() {
        // A plain MainActivity is the activity that the static sheet methods attach to.
        return driver.start(new Intent(driver.app, MainActivity.class));
    }

    @Test
    public void transferredLinksAreSharedAsText() {
        // The link screen takes a parsed TransferLinkInfo; data.content is the text that must
        // reach WeChat unchanged.
        TransferLinkInfo links = new Gson().fromJson("{\"code\":1,\"data\":{\"content\":\"抽纸家庭装 领券立减5元 https://u.jd.example/a1\"}}",
                TransferLinkInfo.class);
        Activity done = driver.start(new Intent(driver.app, TransferLinkSuccessManyLlinesActivity.class)
                .putExtra(TransferLinkSuccessManyLlinesActivity.URL_DECODE_MANY_LINES_SUCCESS_DATA, links));
        done.findViewById(R.id.aty_transferlinksuccess_share_link).performClick();
        // The share button opens the sheet on this screen; the wx2 entry sends to the Timeline
        // scene.
        done.findViewById(R.id.share_socialize_wx2_rl).performClick();

        SendMessageToWX.Req share = WeChatApp.receiveShare(driver);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("抽纸家庭装 领券立减5元 https://u.jd.example/a1", ((WXTextObject) share.message.mediaObject).text);
    }

    @Test
    public void severalPicturesGoToWeChatsShareScreen() throws Exception {
        Activity host = host();
        ArrayList<String> files = new ArrayList<>();
        // Writes two real 20 by 20 PNG files in the external cache directory; EXTRA_STREAM must
        // carry one Uri for each.
        for (int i = 0; i < 2; i++) {
            File file = new File(driver.app.getExternalCacheDir(), "share-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file.getAbsolutePath());
        }
        ShareDialog.showBottomByMulti(host, files);
        // This entry starts WeChat's share activity directly, so the check reads the started
        // intent rather than receiveShare.
        host.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();

        Intent share = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        ArrayList<Uri> pictures = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, pictures.size());
    }

    @Test
    public void redPacketInviteIsSharedAsItsPage() {
        Activity host = host();
        // The first argument must come back as the page URL and the second as the message title.
        ShareDialog.showBottomByRedPacket(host, "https://h5.app.example/redpacket/invite.html?code=A1B2C3",
                "抢红包", "邀你一起抢现金红包", "https://cdn.example/img/redpacket/share.png");
        host.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();

        SendMessageToWX.Req share = WeChatApp.receiveShare(driver);
        // This entry sends to the Session scene, unlike the Timeline entries of the other tests.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("抢红包", share.message.title);
        assertEquals("https://h5.app.example/redpacket/invite.html?code=A1B2C3", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
    }

    @Test
    public void invitePosterIsSharedAsAPicture() {
        Activity host = host();
        ShareDialogByInviteFridends.showInviteDialog(host, "邀请好友", Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
        // settle shows the invite dialog, so its grid exists and has laid out the child view that
        // performItemClick needs.
        driver.settle();
        GridView grid = driver.dialog().findViewById(R.id.dialog_gv);
        // Grid item 1 is the entry that sends to the Timeline scene.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));

        SendMessageToWX.Req share = WeChatApp.receiveShare(driver);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertTrue(share.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void communityVideoIsSavedAndCounted() throws Exception {
        // The host is a logged-in main screen from MainShellTest.
        Activity host = MainShellTest.logIn(driver);
        // The download runs in FileDownloader's own service, which the platform binds.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // Binding to SeparateProcessService now returns the binder of the service built above, so
        // the downloader's calls run in the test's own process.
        shadowOf(driver.app).setComponentNameAndServiceForBindService(
                new ComponentName(driver.app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // External storage is marked mounted, so the public DCIM directory can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShareDialog.showBottomByCommunityShare(host, "晒单视频", "开箱看看", "https://h5.app.example/community/7.html",
                "https://cdn.example/img/community/7.png", "https://cdn.example/video/community/7.mp4", "7");
        host.findViewById(R.id.share_socialize_save_video).performClick();

        // FileDownloader hands its callbacks to the main thread on a short timer.
        driver.waitFor(() -> {
            // Each poll moves the main looper 50 ms of virtual time on, so those timed callbacks
            // run; the wait ends at the success toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "下载成功".equals(AppDriver.toast());
        });
        // The video must land as the one file in DCIM/Camera/duomili, 64 KiB long, and the
        // backend's downloads entry for item 7 must count one.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/duomili").listFiles();
        assertEquals(1, saved.length);
        assertEquals(64 * 1024, saved[0].length());
        assertEquals(1, BackendServer.start().store().data.getAsJsonObject("downloads").get("7").getAsInt());
    }
}
