/*
 * Carries a name and an untyped payload; the receiver must cast extra to the type the sender used,
 * or get a ClassCastException.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * EventBus 事件：message 是事件名，extra 是随事件带的数据（字符串、数字或对象，由接收方按事件名转换）。
 */
public class MessageEvent {

    private String message;
    private Object extra;

    public MessageEvent(String message, Object extra) {
        this.message = message;
        this.extra = extra;
    }

    public String getMessage() {
        return message;
    }

    public Object getExtra() {
        return extra;
    }
}
