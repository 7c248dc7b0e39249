/*
 * Stand-in for NoHttp 1.1.x (not served): the outcome of a request as the listener gets it.
 */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final int responseCode;
    private final T result;
    private final Exception exception;

    Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    /**
     * The parsed answer; null when the request failed.
     */
    public T get() {
        return result;
    }

    public int responseCode() {
        return responseCode;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception != null ? exception.toString() : String.valueOf(result);
    }
}
