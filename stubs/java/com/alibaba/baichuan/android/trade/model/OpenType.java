/** Stand-in for the Baichuan page open type (not served). */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto,
    Native
}
