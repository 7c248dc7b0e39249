/*
 * Stand-in for NoHttp 1.1.x (not served): runs requests on worker threads and calls each
 * listener on the main thread: onStart, then onSucceed with the parsed answer (any HTTP status)
 * or onFailed when the exchange or the parsing failed, then onFinish. A cancelled request gets
 * no more callbacks.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Network;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService workers;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<BasicRequest> pending = ConcurrentHashMap.newKeySet();

    public RequestQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-worker");
            thread.setDaemon(true);
            return thread;
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        pending.add(request);
        workers.execute(() -> {
            if (request.isCanceled()) {
                return;
            }
            request.start();
            post(request, () -> listener.onStart(what));
            Response<T> response;
            boolean succeeded;
            try (Network network = request.open()) {
                T result = request.parseResponse(network.getResponseHeaders(), BasicRequest.readAll(network.getServerStream()));
                response = new Response<>(network.getResponseCode(), result, null);
                succeeded = true;
            } catch (Exception e) {
                response = new Response<>(0, null, e);
                succeeded = false;
            }
            final Response<T> answer = response;
            final boolean ok = succeeded;
            post(request, () -> {
                if (ok) {
                    listener.onSucceed(what, answer);
                } else {
                    listener.onFailed(what, answer);
                }
                listener.onFinish(what);
                request.finish();
                pending.remove(request);
            });
        });
    }

    private void post(final BasicRequest request, final Runnable callback) {
        main.post(() -> {
            if (!request.isCanceled()) {
                callback.run();
            }
        });
    }

    /**
     * Cancels the request given as the sign, if it is still in this queue.
     */
    public void cancelBySign(Object sign) {
        for (BasicRequest request : pending) {
            if (request == sign) {
                request.cancel();
                pending.remove(request);
            }
        }
    }

    public void cancelAll() {
        for (BasicRequest request : pending) {
            request.cancel();
        }
        pending.clear();
    }

    /** Ends the worker threads; a request added after this is not run. */
    public void stop() {
        workers.shutdown();
    }
}
