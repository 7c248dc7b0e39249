/*
 * Robolectric tests that start viewer activities directly with intents and extras, plus the smart
 * assistant's state notices, reached through a password login of another user. The share picker
 * gets a list of pictures, and the test checks what it saves to the public pictures directory and
 * the list it hands back as its result. The video player's test checks the video view's shadow
 * state. The notices test registers a WeChat launcher activity, clicks each group row in turn, and
 * checks its dialog and the activity started next.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.VideoView;

import com.evvivo.wcbjdcoupon.bean.GoodsShareRecyclerviewInfo;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperByShareAcitivity;
import com.evvivo.wcbjdcoupon.ui.community.VideoViewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewUpLoadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;

/**
 * The viewers their hosts open: the share-picture picker, which hands the chosen pictures back,
 * and the video player; and the smart assistant's notices where its groups show them.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    @SuppressWarnings("unchecked")
    public void sharePickerSavesAndHandsBackTheChosenPictures() throws Exception {
        BackendServer.start();
        // All three pictures start checked, so the result below shows that only the one unchecked
        // in the picker, index 1, changed.
        ArrayList<GoodsShareRecyclerviewInfo> pictures = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            GoodsShareRecyclerviewInfo picture = new GoodsShareRecyclerviewInfo();
            picture.picUrl = "https://cdn.example/img/goods/5001-" + i + ".png";
            picture.isCheck = true;
            pictures.add(picture);
        }
        // The second picture is opened; "2" shares the pictures as they are.
        Activity picker = driver.start(new Intent(driver.app, PhotoViewViewPaperByShareAcitivity.class)
                .putExtra(PhotoViewViewPaperByShareAcitivity.PHOTE_LIST, pictures)
                .putExtra(PhotoViewViewPaperByShareAcitivity.PHOTE_LIST_SEL, 1)
                .putExtra(PhotoViewViewPaperByShareAcitivity.PHOTE_LIST_SEL_TYPE, "2"));
        assertTrue(AppDriver.texts(AppDriver.root(picker)).contains("图片详情"));
        // The title checkbox reflects the picture opened at index 1, so unchecking it changes that
        // picture's flag alone.
        CheckBox chosen = picker.findViewById(R.id.common_title_cb);
        assertTrue(chosen.isChecked());
        chosen.performClick();
        assertFalse(chosen.isChecked());
        driver.settle();

        picker.findViewById(R.id.photo_save_photo).performClick();
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saving writes the shown picture into the public pictures directory; the wait ends once
        // that directory holds exactly one file.
        driver.waitFor(() -> gallery.listFiles() != null && gallery.listFiles().length == 1);
        assertEquals("保存成功", AppDriver.toast());

        picker.findViewById(R.id.common_title_ll_back).performClick();
        driver.settle();
        assertTrue(picker.isFinishing());
        // Leaving by the back control still sets RESULT_OK and puts the edited list under the
        // extra named result, which is how the host gets the choices back.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<GoodsShareRecyclerviewInfo> result = (ArrayList<GoodsShareRecyclerviewInfo>)
                shadowOf(picker).getResultIntent().getSerializableExtra("result");
        assertTrue(result.get(0).isCheck());
        assertFalse(result.get(1).isCheck());
        assertTrue(result.get(2).isCheck());
    }

    @Test
    public void videoPlayerPlaysTheGivenAddress() throws Exception {
        Activity player = driver.start(new Intent(driver.app, VideoViewActivity.class)
                .putExtra(VideoViewActivity.VIDEO_ADDRESS, "https://cdn.example/video/9003.mp4"));
        assertTrue(AppDriver.texts(AppDriver.root(player)).contains("视频播放"));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("https://cdn.example/video/9003.mp4", video.getVideoURIString());
        // The video view is already in the START state once the activity is up, so playback starts
        // without any tap.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.findViewById(R.id.common_title_iv_back).performClick();
        driver.settle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void assistantGroupsExplainTheirState() throws Exception {
        BackendServer.start();
        WeChatApp.install(driver.app);
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the WeChat launcher activity with a MAIN and LAUNCHER filter lets the app's
        // launch of WeChat resolve, so it can be seen as the next started activity.
        shadowOf(driver.app.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(driver.app.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        // This user logs in by phone and password instead of the one-click number, and has four
        // assistant groups in differing states.
        MainActivity main = driver.login("13800000003", "coupon789");
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 4);
        // The profile is ready once the user's nickname appears, and only then is the assistant
        // item tapped.
        driver.waitFor(() -> AppDriver.texts(AppDriver.root(main)).contains("团长阿福"));
        main.findViewById(R.id.profile_item_ketang_ll).performClick();
        Activity state = driver.next();
        ListView groups = state.findViewById(R.id.aty_smart_assistant_new_state_list_lv);
        driver.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 4);
        driver.settle();

        // Under review: a notice.
        groups.getAdapter().getView(1, null, groups).findViewById(R.id.aty_smart_assistant_new_state_item_rl1).performClick();
        Dialog notice = driver.dialog();
        assertTrue(AppDriver.texts(notice.getWindow().getDecorView()).contains("你的申请正在审核中"));
        notice.findViewById(R.id.dialog_allbutton_dialog_ok).performClick();
        // Confirming the under-review notice only closes it; the refused and out-of-order rows
        // below lead elsewhere.
        assertFalse(notice.isShowing());

        // Refused: the notice leads to a new application for that group.
        groups.getAdapter().getView(2, null, groups).findViewById(R.id.aty_smart_assistant_new_state_item_rl1).performClick();
        driver.dialog().findViewById(R.id.dialog_allbutton_dialog_ok).performClick();
        Intent apply = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(SmartAssistantNewUpLoadActivity.class.getName(), apply.getComponent().getClassName());
        // The new application is started with the refused group's id in the GroupID extra, so the
        // upload screen is for that same group.
        assertEquals("1003203", apply.getStringExtra(SmartAssistantNewUpLoadActivity.GroupID));

        // Out of order: the notice copies the service's WeChat number and opens WeChat.
        groups.getAdapter().getView(3, null, groups).findViewById(R.id.aty_smart_assistant_new_state_item_rl1).performClick();
        driver.dialog().findViewById(R.id.dialog_allbutton_dialog_ok).performClick();
        assertEquals("复制成功", AppDriver.toast());
        ClipData copied = ((ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("wcb-zhuli-01", copied.getItemAt(0).getText().toString());
        // After the number is copied to the clipboard, the next started activity is WeChat's
        // launcher component that was registered above.
        assertEquals(weChat, shadowOf(driver.app).getNextStartedActivity().getComponent());
    }
}
