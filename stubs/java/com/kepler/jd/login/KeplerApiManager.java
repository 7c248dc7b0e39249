/**
 * Stand-in for the JD Kepler SDK (not served; it talks to JD's app and servers). Init succeeds.
 * JD's app is not installed here, so opening a page answers the app's OpenAppAction with status 3
 * (open as H5), the status on which the app falls back to WeChat or the browser.
 */
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final int STATUS_OPEN_H5 = 3;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static void asyncInitSdk(Application application, String appKey, String appSecret,
                                    final AsyncInitListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public static class WebViewService {

        public KelperTask openAppWebViewPage(Context context, final String url,
                                            KeplerAttachParameter parameter,
                                            final OpenAppAction action) {
            KelperTask task = new KelperTask();
            // Answered after the task is returned, as the app stores the task first.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (action != null) {
                        action.onStatus(STATUS_OPEN_H5, url);
                    }
                }
            });
            return task;
        }
    }
}
