package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb 4.x (not served): the default settings AgentWeb gives its WebView
 * (JavaScript, DOM storage, UTF-8, mixed content allowed as in a browser). After the AgentWeb is
 * ready, getWebSettings() hands out the WebView's settings for further changes.
 */
public class AgentWebSettingsImpl {

    private WebSettings mWebSettings;

    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    void apply(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** The WebView's settings; null until the AgentWeb is ready. */
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
