/*
 * Stand-in for NoHttp 1.1.x (not served): the members the app calls. Requests really go over HTTP
 * through the NetworkExecutor given at initialisation; listeners are called on the main thread.
 */
package com.yanzhenjie.nohttp;

import android.graphics.Bitmap;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.ImageRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {
    private static InitializationConfig sConfig;

    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    public static InitializationConfig getInitializeConfig() {
        if (sConfig == null) {
            throw new IllegalStateException("NoHttp.initialize() has not been called.");
        }
        return sConfig;
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(3);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(3);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static Request<Bitmap> createImageRequest(String url, RequestMethod method) {
        return new ImageRequest(url, method);
    }
}
