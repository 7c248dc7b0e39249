/** Stand-in for the Baichuan login callback (not served). */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult, String openId, String nickName);

    void onFailure(int code, String msg);
}
