/*
 * Plays a single video URI inside a white dialog that cannot be cancelled. newInstance stores the
 * URI string in the arguments, and onCreate reads it back. onCreateDialog wires a VideoView with
 * the standard media controls and starts playback straight away. When playback ends a play icon
 * appears, and tapping it starts the video again. The close icon stops playback and then dismisses
 * the dialog.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;

public class CommunityMyRelaseVideoDialog extends DialogFragment {
    static String MY_RELASE_VIDEO_DATA = "my_relase_video_data";

    String videoData;

    Context mContext;


    public static CommunityMyRelaseVideoDialog newInstance(String data) {
        CommunityMyRelaseVideoDialog frag = new CommunityMyRelaseVideoDialog();
        Bundle args = new Bundle();
        // The value is stored with putSerializable but read with getString. Because a String goes
        // in, getString returns it unchanged.
        args.putSerializable(MY_RELASE_VIDEO_DATA, data);
        frag.setArguments(args);
        return frag;
    }

    int selPicPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the arguments are missing, the exception is logged and videoData stays null.
            // Uri.parse in onCreateDialog then receives that null.
            videoData = getArguments().getString(MY_RELASE_VIDEO_DATA);

        } catch (Exception e) {
            LogUtils.i("CommunityMyRelasePicDialog获取数据 " + e.toString());
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View viewC = getActivity().getLayoutInflater().inflate(R.layout.dialog_community_video, null);
        Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(viewC);
        // Back presses and outside touches are ignored, so the close icon is the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        //宽度铺满屏幕，高度自适应
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口重力
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        VideoView videoView = (VideoView) viewC.findViewById(R.id.videoView);

        ImageView dialog_community_video_player = (ImageView) viewC.findViewById(R.id.dialog_community_video_player);
        ImageView dialog_community_video_close = (ImageView) viewC.findViewById(R.id.dialog_community_video_close);

        Uri videoUri = Uri.parse(videoData);

        // MediaController attaches the standard pause, seek and progress controls to the
        // VideoView.
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The play icon is shown when playback completes. It is not hidden again when its
                // click restarts the video.
                dialog_community_video_player.setVisibility(View.VISIBLE);
            }
        });
        videoView.setVideoURI(videoUri);
        // start is called while the dialog is being built. VideoView begins playing once the URI
        // has been prepared.
        videoView.start();

        dialog_community_video_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
            }
        });

        dialog_community_video_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopPlayback runs before dismiss so the player is released and the sound does
                // not continue after the dialog is gone.
                videoView.stopPlayback();
                dialog.dismiss();
            }
        });

        return dialog;
    }

}
