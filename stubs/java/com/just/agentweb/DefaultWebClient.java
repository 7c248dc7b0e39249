package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * Stand-in for AgentWeb 4.x (not served): how a link to another app (a non-web scheme such as
 * weixin:// or intent://) is opened; with ASK the user is asked first. If no app can open it,
 * the link is dropped when AgentWeb intercepts unknown URLs, else the WebView is left to try it.
 */
public final class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }

    private DefaultWebClient() {
    }

    /** Returns true when the url is handled here and the WebView must not load it now. */
    static boolean openOtherPage(final Activity activity, final WebView webView, final String url,
                                 OpenOtherPageWays ways, final boolean interceptUnknownUrl) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")
                || scheme.equalsIgnoreCase("data") || scheme.equalsIgnoreCase("javascript")) {
            return false;
        }
        final Intent intent;
        try {
            intent = scheme.equalsIgnoreCase("intent")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (ways != OpenOtherPageWays.ASK) {
            return start(activity, intent) || interceptUnknownUrl;
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否允许打开其他应用?")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!start(activity, intent) && !interceptUnknownUrl) {
                            webView.loadUrl(url);
                        }
                    }
                })
                .show();
        return true;
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
