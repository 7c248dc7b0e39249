/*
 * Keeps one shared NoHttp download queue, created lazily through getInstance, and forwards
 * downloads and cancellations to it. Each download is queued with a caller-chosen what value and a
 * listener. Unlike CallServer, the queue is not exposed, so every download must go through
 * download.
 */
package com.evvivo.wcbjdcoupon.http;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

public class Download {

    private static Download instance;

    private DownloadQueue mDownloadQueue = NoHttp.newDownloadQueue();

    public static Download getInstance() {
        if (null == instance) {
            synchronized (Download.class) {
                if(null == instance){
                    instance = new Download();
                }
            }
        }
        return instance;
    }

    private Download() {
    }

    /**
     * The what value is passed back to the listener's callbacks, so one listener can tell several
     * queued downloads apart.
     */
    public void download(int what, DownloadRequest downloadRequest, DownloadListener downloadListener) {
        mDownloadQueue.add(what, downloadRequest, downloadListener);
    }

    /**
     * Cancel this request.
     */
    public void cancelBySign(Object sign) {
        mDownloadQueue.cancelBySign(sign);
    }

    /**
     * Cancel all request.
     */
    public void cancelAll() {
        if (mDownloadQueue != null) {
            mDownloadQueue.cancelAll();
        }
    }
}
