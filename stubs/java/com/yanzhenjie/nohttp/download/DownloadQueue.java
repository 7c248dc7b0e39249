/*
 * Stand-in for NoHttp 1.1.x (not served): runs downloads on worker threads, writing to a part file
 * that is renamed when complete, and calls the listener on the main thread.
 */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Network;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService workers;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<DownloadRequest> pending = ConcurrentHashMap.newKeySet();

    public DownloadQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        pending.add(request);
        request.start();
        workers.execute(() -> {
            try {
                String path = download(what, request, listener);
                main.post(() -> {
                    if (request.isCanceled()) {
                        listener.onCancel(what);
                    } else {
                        listener.onFinish(what, path);
                    }
                });
            } catch (Exception e) {
                main.post(() -> listener.onDownloadError(what, classify(e)));
            } finally {
                request.finish();
                pending.remove(request);
            }
        });
    }

    private String download(final int what, DownloadRequest request, final DownloadListener listener) throws Exception {
        File file = request.getFile();
        File part = request.getPartFile();
        if (file.exists() && !request.isDeleteOld()) {
            return file.getAbsolutePath();
        }
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            throw new StorageReadWriteError("Cannot create " + file.getParent());
        }
        final long rangeSize = request.isRange() && part.exists() ? part.length() : 0;
        if (rangeSize > 0) {
            request.setHeader("Range", "bytes=" + rangeSize + "-");
        }
        try (Network network = request.open()) {
            int code = network.getResponseCode();
            if (code >= 400) {
                throw new ServerError("The server answered " + code);
            }
            final boolean resumed = code == 206;
            final long start = resumed ? rangeSize : 0;
            String length = network.getResponseHeaders().getValue("Content-Length");
            final long allCount = length == null ? 0 : start + Long.parseLong(length);
            if (allCount > 0 && file.getParentFile().getUsableSpace() < allCount - start) {
                throw new StorageSpaceNotEnoughError("Not enough space for " + allCount + " bytes");
            }
            main.post(() -> listener.onStart(what, resumed, start, network.getResponseHeaders(), allCount));
            long done = start;
            long began = System.currentTimeMillis();
            int lastProgress = -1;
            try (InputStream in = network.getServerStream(); OutputStream out = new FileOutputStream(part, resumed)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (request.isCanceled()) {
                        return null;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final int progress = allCount > 0 ? (int) (done * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, System.currentTimeMillis() - began);
                        final long speed = (done - start) * 1000 / elapsed;
                        main.post(() -> listener.onProgress(what, progress, allCount, speed));
                    }
                }
            } catch (IOException e) {
                if (e instanceof SocketTimeoutException) {
                    throw e;
                }
                throw new StorageReadWriteError(e.getMessage());
            }
        }
        if ((file.exists() && !file.delete()) || !part.renameTo(file)) {
            throw new StorageReadWriteError("Cannot write " + file);
        }
        return file.getAbsolutePath();
    }

    private static Exception classify(Exception e) {
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage());
        } else if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            return new URLError(e.getMessage());
        } else if (e instanceof IOException) {
            return new NetworkError(e.getMessage());
        }
        return e;
    }

    /**
     * Cancels the download given as the sign, if it is still in this queue.
     */
    public void cancelBySign(Object sign) {
        // In this stub a download is cancelled only when the request object is itself the sign,
        // unlike NoHttp, which cancels each queued request whose cancel sign, set with
        // setCancelSign, is the given object.
        for (BasicRequest request : pending) {
            if (request == sign) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (BasicRequest request : pending) {
            request.cancel();
        }
    }
}
