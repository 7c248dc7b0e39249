/*
 * Stand-in for NoHttp 1.1.x (not served): the settings given to NoHttp.initialize().
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class InitializationConfig {
    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;
    private final DBCacheStore cacheStore;
    private final CookieManager cookieManager;
    private final NetworkExecutor networkExecutor;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheStore = builder.cacheStore;
        // A null cookie store leaves cookies off in this stub, whereas NoHttp falls back to its
        // own DBCookieStore when none is given.
        cookieManager = builder.cookieStore == null || !builder.cookieStore.isEnable() ? null
                : new CookieManager(builder.cookieStore, CookiePolicy.ACCEPT_ALL);
        // A missing executor stays null here, whereas NoHttp falls back to a URLConnection-based
        // executor.
        networkExecutor = builder.networkExecutor;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public DBCacheStore getCacheStore() {
        return cacheStore;
    }

    /**
     * The cookie handler over the cookie store, or null when cookies are off.
     */
    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public NetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public static class Builder {
        private final Context context;
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private DBCacheStore cacheStore;
        private DBCookieStore cookieStore;
        private NetworkExecutor networkExecutor;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder cacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(NetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
