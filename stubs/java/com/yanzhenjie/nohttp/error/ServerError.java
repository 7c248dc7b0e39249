/*
 * Stand-in for NoHttp 1.1.x (not served): a download failed because the server answered with an error status.
 */
package com.yanzhenjie.nohttp.error;

public class ServerError extends Exception {
    public ServerError(String message) {
        super(message);
    }
}
