/*
 * Plays a video whose address arrives in the VIDEO_ADDRESS extra, with standard media controls,
 * under a title bar whose back icon closes the screen. A missing intent or an empty address
 * returns early, leaving the screen with its title and no playback. The loading dialog is shown
 * and hidden within the same onCreate call, so it does not wait for the video to be prepared.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;

public class VideoViewActivity extends BaseActivity {

    /**
     * Intent extra key; the value must be a string that Uri.parse accepts as the video location.
     */
    public static String VIDEO_ADDRESS = "video_address";
    String videoAddress;

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("视频播放");
        Intent intent = getIntent();
        if (intent != null) {
            videoAddress = intent.getStringExtra(VIDEO_ADDRESS);
            // TextUtils.isEmpty covers both null and "", so either skips the loading dialog and
            // playback.
            if (TextUtils.isEmpty(videoAddress)) {
                return;
            }
            DialogLoading.displayLoading(this);
        } else {
            return;
        }

        Uri uri = Uri.parse(videoAddress);
        videoView = (VideoView) findViewById(R.id.videoView);
        //设置视频控制器
        videoView.setMediaController(new MediaController(this));
        //播放完成回调
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

//设置视频路径
        videoView.setVideoURI(uri);

//开始播放视频
        videoView.start();

        DialogLoading.hideLoading(this);

    }

    @OnClick(R.id.common_title_iv_back)
    public void OnBack() {
        finish();
    }


}
