/** Stand-in for the Alibaba Baichuan trade SDK entry point (not served; needs Alibaba's servers). */
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    /** There is nothing to fetch here, so init succeeds; the answer is posted to the main thread. */
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
