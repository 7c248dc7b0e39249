/*
 * Stand-in for NoHttp 1.1.x (not served): the callbacks of a download, on the main thread.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    /**
     * rangeSize: bytes already on disk from an earlier try; allCount: the whole file's size.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * progress in percent, fileCount the whole size, speed in bytes per second.
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
