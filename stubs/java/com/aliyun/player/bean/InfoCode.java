/** Stand-in for the Aliyun player info event codes (not served). */
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    CurrentPosition,
    CacheSuccess,
    CacheError
}
