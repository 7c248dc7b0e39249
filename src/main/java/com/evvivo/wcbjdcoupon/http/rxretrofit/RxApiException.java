/*
 * Unchecked exception carrying the server's message and the server-side code, which getRequestCode
 * reads back.
 */
package com.evvivo.wcbjdcoupon.http.rxretrofit;

/**
 * 服务器返回 code 不为 1 时抛出，携带服务器的 message 与 code
 */
public class RxApiException extends RuntimeException {

    private final int requestCode;

    public RxApiException(String message, int requestCode) {
        super(message);
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
