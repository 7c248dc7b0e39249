/*
 * Removes the JavaScript interfaces registered under three fixed names from every instance. Each
 * constructor calls the same removal right after the superclass constructor returns.
 */
package com.evvivo.wcbjdcoupon.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 去掉系统 WebView 默认注入的几个 Java 对象（searchBoxJavaBridge_、accessibility、
 * accessibilityTraversal）的 WebView，网页脚本无法通过它们调用到 Java。
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
        removeUnsafeJavascriptImpl();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeUnsafeJavascriptImpl();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeUnsafeJavascriptImpl();
    }

    /**
     * Runs at the end of each constructor, before any page can be loaded into the view.
     */
    private void removeUnsafeJavascriptImpl() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
