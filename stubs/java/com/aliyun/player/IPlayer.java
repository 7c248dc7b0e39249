/** Stand-in for the Aliyun player interface (not served): playback calls and listeners. */
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;

public interface IPlayer {

    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnSubtitleDisplayListener {
        void onSubtitleShow(long id, String data);

        void onSubtitleHide(long id);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig config);

    void setDisplay(SurfaceHolder holder);

    void redraw();

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position, SeekMode mode);

    void setAutoPlay(boolean autoPlay);

    boolean isAutoPlay();

    void setLoop(boolean loop);

    MediaInfo getMediaInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);
}
