/** Stand-in for the Aliyun player error (not served); the app reads nothing from it. */
package com.aliyun.player.bean;

public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + msg + "}";
    }
}
