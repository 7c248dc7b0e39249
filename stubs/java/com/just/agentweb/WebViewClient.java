package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb 4.x (not served): the web view client the app subclasses. Its default
 * behaviour, reached through super calls, opens links of other apps (see DefaultWebClient) and
 * shows / hides AgentWeb's main-frame error page.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    /** Set by AgentWeb.ready(). */
    AgentWeb mAgentWeb;
    private boolean mMainFrameError;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mAgentWeb != null && mAgentWeb.openOtherPage(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (mAgentWeb != null && request.isForMainFrame()) {
            mMainFrameError = true;
            mAgentWeb.showErrorPage();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mAgentWeb != null && !mMainFrameError) {
            mAgentWeb.hideErrorPage();
        }
        mMainFrameError = false;
    }
}
