/*
 * Stand-in for NoHttp 1.1.x (not served): a download failed because the server took too long to answer.
 */
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
