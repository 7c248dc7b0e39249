/**
 * Stand-in for the Kuaishou ad SDK entry point (not served; it loads content from Kuaishou's
 * servers). init keeps the settings; the load manager hands out a plain live page.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
