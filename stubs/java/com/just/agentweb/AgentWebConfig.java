package com.just.agentweb;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for AgentWeb 4.x (not served): clears the WebView's disk cache, i.e. the WebView
 * directories under the app's cache directory.
 */
public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void clearDiskCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().toLowerCase().contains("webview")) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
