/*
 * Generic envelope pairing an int code and message with a payload whose type T each caller picks;
 * data is null when absent.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * Retrofit接口的统一返回：code为1时data为结果，否则message为提示
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
