package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.evvivo.wcbjdcoupon.bean.GoodsShareRecyclerviewInfo;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperByShareAcitivity;
import com.evvivo.wcbjdcoupon.ui.community.VideoViewActivity;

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
 * and the video player.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    @SuppressWarnings("unchecked")
    public void sharePickerSavesAndHandsBackTheChosenPictures() throws Exception {
        BackendServer.start();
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
        CheckBox chosen = picker.findViewById(R.id.common_title_cb);
        assertTrue(chosen.isChecked());
        chosen.performClick();
        assertFalse(chosen.isChecked());
        driver.settle();

        picker.findViewById(R.id.photo_save_photo).performClick();
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        driver.waitFor(() -> gallery.listFiles() != null && gallery.listFiles().length == 1);
        assertEquals("保存成功", AppDriver.toast());

        picker.findViewById(R.id.common_title_ll_back).performClick();
        driver.settle();
        assertTrue(picker.isFinishing());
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
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.findViewById(R.id.common_title_iv_back).performClick();
        driver.settle();
        assertTrue(player.isFinishing());
    }
}
