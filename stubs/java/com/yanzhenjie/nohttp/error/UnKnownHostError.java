/*
 * Stand-in for NoHttp 1.1.x (not served): a download failed because the host name could not be resolved.
 */
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
