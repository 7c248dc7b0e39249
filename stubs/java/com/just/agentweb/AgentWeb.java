package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AgentWeb 4.x (not served): an Android WebView put into the parent the app gives,
 * with the app's settings, web view client and chrome client, an optional thin progress line at
 * the top and an error page for failed main-frame loads. Built with
 * AgentWeb.with(activity)...createAgentWeb().ready().go(url).
 */
public class AgentWeb {

    private static final String TAG = "AgentWeb";

    public enum SecurityType {
        /** Only objects with @JavascriptInterface methods are exposed to the page. */
        STRICT_CHECK
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mIndicatorColor;
        private AgentWebSettingsImpl mSettings;
        private PermissionInterceptor mPermissionInterceptor;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private int mErrorLayout = -1;
        private int mErrorClickViewId = -1;
        private SecurityType mSecurityType;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A 2dp progress line of this colour at the top while a page loads. */
        public Builder useDefaultIndicator(int color) {
            mUseIndicator = true;
            mIndicatorColor = color;
            return this;
        }

        public Builder setAgentWebWebSettings(AgentWebSettingsImpl settings) {
            mSettings = settings;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            mPermissionInterceptor = interceptor;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        /** Layout shown over the page when the main frame fails; a click on clickViewId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickViewId = clickViewId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        /** Links to other apps that no app can open are dropped instead of loaded. */
        public Builder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    private final Builder mConfig;
    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final View mIndicator;
    private final AgentWebSettingsImpl mSettings;
    private final WebViewClient mWebViewClient;
    private View mErrorView;

    private AgentWeb(Builder config) {
        mConfig = config;
        mActivity = config.mActivity;
        mSettings = config.mSettings != null ? config.mSettings : AgentWebSettingsImpl.getInstance();
        mWebViewClient = config.mWebViewClient != null ? config.mWebViewClient : new WebViewClient();
        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (config.mUseIndicator) {
            int height = Math.round(2 * mActivity.getResources().getDisplayMetrics().density);
            mIndicator = new View(mActivity);
            mIndicator.setBackgroundColor(config.mIndicatorColor);
            mIndicator.setPivotX(0f);
            mIndicator.setVisibility(View.GONE);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        } else {
            mIndicator = null;
        }
        // Without a parent the frame is simply not attached, whereas AgentWeb throws a
        // NullPointerException when no parent ViewGroup is given.
        if (config.mParent != null) {
            ViewGroup.LayoutParams params = config.mLayoutParams != null
                    ? config.mLayoutParams : new ViewGroup.LayoutParams(-1, -1);
            config.mParent.addView(mFrame, params);
        }
    }

    /** Applies the settings and installs the clients. */
    public AgentWeb ready() {
        mSettings.apply(mWebView);
        mWebViewClient.mAgentWeb = this;
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(new ChromeClient());
        return this;
    }

    /** Loads the url. */
    public AgentWeb go(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    public AgentWebSettingsImpl getAgentWebSettings() {
        return mSettings;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public class JsInterfaceHolder {
        /** Exposes the object to the page's JavaScript as window.name. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            // Under STRICT_CHECK, AgentWeb throws a JsInterfaceObjectException for an object with
            // no @JavascriptInterface method; here the object is only logged and skipped, and the
            // page never sees it.
            if (mConfig.mSecurityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                Log.w(TAG, "not added: " + name + " has no @JavascriptInterface method");
                return this;
            }
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        /** Calls the page's JavaScript function with the given string arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder script = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        script.append(',');
                    }
                    script.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
                }
            }
            script.append(')');
            mWebView.evaluateJavascript(script.toString(), null);
        }
    }

    public class WebLifeCycle {
        /**
         * AgentWeb's onPause also calls pauseTimers, which pauses JavaScript timers for every
         * WebView in the process; here only this WebView is paused.
         */
        public void onPause() {
            mWebView.onPause();
        }

        /**
         * AgentWeb's onResume also calls resumeTimers; here only this WebView resumes.
         */
        public void onResume() {
            mWebView.onResume();
        }

        /** Takes the WebView out of its parent and destroys it. */
        public void onDestroy() {
            mWebView.stopLoading();
            ViewGroup parent = (ViewGroup) mFrame.getParent();
            if (parent != null) {
                parent.removeView(mFrame);
            }
            mFrame.removeAllViews();
            mWebView.destroy();
        }
    }

    private static boolean hasJavascriptInterface(Object object) {
        if (object == null) {
            return false;
        }
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    // Called by WebViewClient's default behaviour.

    boolean openOtherPage(String url) {
        return DefaultWebClient.openOtherPage(mActivity, mWebView, url, mConfig.mOpenOtherPageWays,
                mConfig.mInterceptUnknownUrl);
    }

    void showErrorPage() {
        if (mConfig.mErrorLayout == -1) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mConfig.mErrorLayout, mFrame, false);
            View target = mConfig.mErrorClickViewId == -1 ? mErrorView : mErrorView.findViewById(mConfig.mErrorClickViewId);
            if (target != null) {
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideErrorPage();
                        mWebView.reload();
                    }
                });
            }
            mErrorView.setClickable(true);
            mFrame.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    void hideErrorPage() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the progress line and the permission interceptor, and passes the title and progress
     * (the callbacks the app's chrome client overrides) on to it.
     */
    private class ChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                mIndicator.setScaleX(newProgress / 100f);
            }
            if (mConfig.mWebChromeClient != null) {
                mConfig.mWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mConfig.mWebChromeClient != null) {
                mConfig.mWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            callback.invoke(origin, allowed(permissions, "location"), false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            List<String> permissions = new ArrayList<>();
            for (String resource : request.getResources()) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    permissions.add(Manifest.permission.CAMERA);
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                } else {
                    request.deny();
                    return;
                }
            }
            if (allowed(permissions.toArray(new String[0]), "media")) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        /** Not intercepted by the app, and every permission already granted to the app. */
        private boolean allowed(String[] permissions, String action) {
            PermissionInterceptor interceptor = mConfig.mPermissionInterceptor;
            if (interceptor != null && interceptor.intercept(mWebView.getUrl(), permissions, action)) {
                return false;
            }
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
