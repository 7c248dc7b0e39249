/** Stand-in for the Baichuan trade callback (not served). */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
