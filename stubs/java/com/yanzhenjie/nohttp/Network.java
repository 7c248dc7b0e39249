/*
 * Stand-in for NoHttp 1.1.x (not served): one exchange opened by a NetworkExecutor.
 */
package com.yanzhenjie.nohttp;

import java.io.Closeable;
import java.io.InputStream;

public interface Network extends Closeable {
    int getResponseCode();

    Headers getResponseHeaders();

    InputStream getServerStream();
}
