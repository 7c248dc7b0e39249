/**
 * Stand-in for the Alibaba Baichuan trade page opener (not served). The Taobao client can't be
 * woken here: a page opens in the WebView the app gives, otherwise as an H5 page outside the app
 * (the SDK's default when the client fails to open); an empty url gets the app's callback a
 * failure with code -1 (client not opened).
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.Map;

public class AlibcTrade {

    private static final int CODE_CLIENT_NOT_OPENED = -1;

    /**
     * showParams, taokeParams and exParams are ignored in this stub, so the open type set in
     * showParams never changes how or where the page opens, unlike the Baichuan SDK, which reads
     * these parameters when opening a page.
     */
    public static void openByUrl(Activity activity, String pageName, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        if (webView == null && activity != null && url != null && url.length() > 0) {
            AlibcLogger.i("AlibcTrade", "open as H5: " + url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        open(url, webView, webViewClient, webChromeClient, callback);
    }

    public static void openByBizCode(Activity activity, AlibcShopPage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams,
                                     AlibcTaokeParams taokeParams, Map<String, String> exParams,
                                     AlibcTradeCallback callback) {
        open(page == null ? null : page.getUrl(), webView, webViewClient, webChromeClient, callback);
    }

    private static void open(String url, WebView webView, WebViewClient webViewClient,
                             WebChromeClient webChromeClient, final AlibcTradeCallback callback) {
        if (webView != null && url != null && url.length() > 0) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            AlibcLogger.i("AlibcTrade", "load in web view: " + url);
            webView.loadUrl(url);
            return;
        }
        final String msg = url == null || url.length() == 0
                ? "empty url" : "Taobao client not available and no web view given";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(CODE_CLIENT_NOT_OPENED, msg);
                }
            }
        });
    }
}
