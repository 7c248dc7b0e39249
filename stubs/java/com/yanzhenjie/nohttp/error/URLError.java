/*
 * Stand-in for NoHttp 1.1.x (not served): a download failed because the URL is not valid.
 */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message) {
        super(message);
    }
}
