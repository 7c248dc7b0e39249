/*
 * Stand-in for NoHttp 1.1.x (not served): the switch of the HTTP cache. The app turns the cache
 * off, so this stand-in keeps no answers.
 */
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {
    private boolean enable = true;

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}
