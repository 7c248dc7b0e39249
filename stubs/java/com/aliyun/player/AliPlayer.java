/**
 * Stand-in for the Aliyun player (not served; it decodes natively). Nothing is decoded or drawn:
 * it takes the UrlSource, reports prepared, then "plays" a fixed nominal duration with a main
 * thread Handler, reporting rendering start, the position (InfoCode.CurrentPosition) and
 * completion through the app's listeners. States: 0 idle, 1 initialized, 2 prepared,
 * 3 started, 4 paused, 5 stopped, 6 completion, 7 error.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {

    private static final long DURATION_MS = 15000;
    private static final long TICK_MS = 500;
    private static final long PREPARE_DELAY_MS = 100;

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int COMPLETION = 6;
    private static final int ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private SurfaceHolder display;
    private UrlSource source;
    private boolean autoPlay;
    private boolean loop;

    private int state = IDLE;
    private boolean preparing;
    private boolean startWhenPrepared;
    private boolean pauseWhenPrepared;
    private boolean renderingReported;
    private long position;
    private long lastTickAt;
    private volatile boolean released;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnRenderingStartListener renderingStartListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnStateChangedListener stateChangedListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (released) {
                return;
            }
            preparing = false;
            setState(PREPARED);
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            boolean auto = autoPlay && !pauseWhenPrepared && !startWhenPrepared;
            if (auto || startWhenPrepared) {
                startWhenPrepared = false;
                if (auto) {
                    info(InfoCode.AutoPlayStart, 0);
                }
                play();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (released || state != STARTED) {
                return;
            }
            advance();
            if (position < DURATION_MS) {
                info(InfoCode.CurrentPosition, position);
                handler.postDelayed(this, TICK_MS);
                return;
            }
            position = DURATION_MS;
            info(InfoCode.CurrentPosition, position);
            if (loop) {
                position = 0;
                lastTickAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, TICK_MS);
            } else {
                setState(COMPLETION);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        }
    };

    AliPlayer(Context context) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        setState(INITIALIZED);
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
        this.cacheConfig = config;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    /** Nothing is decoded, so there is no frame to draw again. */
    @Override
    public void redraw() {
    }

    @Override
    public void prepare() {
        if (released) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.removeCallbacks(prepared);
        if (source == null || source.getUri() == null || source.getUri().length() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(ERROR);
                    if (errorListener != null) {
                        errorListener.onError(new ErrorInfo("no data source"));
                    }
                }
            });
            return;
        }
        preparing = true;
        startWhenPrepared = false;
        pauseWhenPrepared = false;
        renderingReported = false;
        position = 0;
        handler.postDelayed(prepared, PREPARE_DELAY_MS);
    }

    @Override
    public void start() {
        if (released) {
            return;
        }
        if (preparing) {
            startWhenPrepared = true;
            pauseWhenPrepared = false;
        } else if (state == PREPARED || state == PAUSED || state == COMPLETION) {
            play();
        }
    }

    @Override
    public void pause() {
        if (preparing) {
            startWhenPrepared = false;
            pauseWhenPrepared = true;
        } else if (state == STARTED) {
            advance();
            handler.removeCallbacks(tick);
            setState(PAUSED);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
        preparing = false;
        if (state != IDLE) {
            setState(STOPPED);
        }
    }

    /** May be called from any thread; no callback runs after it. */
    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long to, SeekMode mode) {
        if (released) {
            return;
        }
        position = Math.max(0, Math.min(to, DURATION_MS));
        lastTickAt = SystemClock.uptimeMillis();
        final long reported = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
                info(InfoCode.CurrentPosition, reported);
            }
        });
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return new MediaInfo(source == null ? 0 : DURATION_MS);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** The nominal media has no size, so this is never called. */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    /** Nothing is fetched over the network, so there is no buffering to report. */
    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /** There are no subtitles, so this is never called. */
    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
    }

    /** There is only one track, so this is never called. */
    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    /** No frames exist to snapshot, so this is never called. */
    @Override
    public void setOnSnapShotListener(OnSnapShotListener listener) {
    }

    private void play() {
        if (state == COMPLETION) {
            position = 0;
        }
        lastTickAt = SystemClock.uptimeMillis();
        setState(STARTED);
        if (!renderingReported) {
            renderingReported = true;
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        position = Math.min(DURATION_MS, position + (now - lastTickAt));
        lastTickAt = now;
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value));
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }
}
