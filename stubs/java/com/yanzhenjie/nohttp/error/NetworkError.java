/*
 * Stand-in for NoHttp 1.1.x (not served): a download failed because the network could not be reached.
 */
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
