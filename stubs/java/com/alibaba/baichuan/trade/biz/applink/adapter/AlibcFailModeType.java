/** Stand-in for the Baichuan "native open failed" mode (not served). */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
