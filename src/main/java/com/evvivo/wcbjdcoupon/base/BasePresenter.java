package com.evvivo.wcbjdcoupon.base;

/**
 * MVP 中所有 Presenter 的基类接口
 */
public interface BasePresenter {

    /**
     * 开始订阅
     */
    void subscribe();

    /**
     * 取消订阅，界面销毁时调用
     */
    void unsubscribe();
}
