/*
 * Keeps one shared NoHttp request queue with five worker threads, created on the first getInstance
 * call. Callers add requests through the public mRequestQueue field and cancel them here, either
 * by sign or all at once.
 */
package com.evvivo.wcbjdcoupon.http;

import com.blankj.utilcode.util.LogUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class CallServer {
    private static CallServer sInstance;
    public RequestQueue mRequestQueue;

    public static CallServer getInstance() {
        if (sInstance == null) {
            synchronized (CallServer.class) {
                if (sInstance == null) {
                    sInstance = new CallServer();
                }
            }
        }

        return sInstance;
    }

    private CallServer() {
        mRequestQueue = NoHttp.newRequestQueue(5);
    }

    /**
     * Cancel this request.
     */
    public void cancelBySign(Object sign) {
        mRequestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        // Any exception from cancelAll is logged and swallowed, so callers never see it.
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll();
            }
        } catch (Exception e) {
            LogUtils.e("CallServer" + e.toString());
        }
    }
}
