/*
 * Starts the Alibc trade SDK's asynchronous init. The context must be an Application because it is
 * cast without a check. Both result callbacks are empty, so success and failure of init are
 * ignored.
 */
package com.taobao.randy.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class BaichuanHelper {
    public static void init(Context context) {
        AlibcTradeSDK.asyncInit((Application) context,
                new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
