/*
 * Stand-in for NoHttp 1.1.x (not served): what puts a request on the wire. The app hands one to
 * NoHttp at initialisation (http.OkHttpNetworkExecutor1).
 */
package com.yanzhenjie.nohttp;

public interface NetworkExecutor {
    Network execute(BasicRequest request) throws Exception;
}
