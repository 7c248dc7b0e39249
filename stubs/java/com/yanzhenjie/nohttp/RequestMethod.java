/*
 * Stand-in for NoHttp 1.1.x (not served): the HTTP methods the app uses.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST;

    public boolean allowRequestBody() {
        return this == POST;
    }
}
