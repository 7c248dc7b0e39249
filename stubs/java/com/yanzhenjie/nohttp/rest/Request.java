/*
 * Stand-in for NoHttp 1.1.x (not served): a request whose answer is parsed into a T.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class Request<T> extends BasicRequest {
    protected Request(String url, RequestMethod method) {
        super(url, method);
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] body) throws Exception;
}
