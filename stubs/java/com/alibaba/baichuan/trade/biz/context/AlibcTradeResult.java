/** Stand-in for the Baichuan trade result (not served); the app reads nothing from it. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
