/*
 * Adds a presenter to BaseActivity. The subclass supplies it through createPresenter, it is
 * unsubscribed on destroy, and showLoading and hideLoading forward to the inherited progress
 * dialog methods.
 */
package com.evvivo.wcbjdcoupon.base;

import android.os.Bundle;

/**
 * 集成MVP的BaseActivity
 * @param <P> P extends BasePresenter 基类presenter
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists while the base
        // onCreate runs.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a createPresenter that returned null.
        if (mvpPresenter != null) {
            mvpPresenter.unsubscribe();
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 抽象方法  由子类实现创建其对应的Presenter
     * @return
     */
    protected abstract P createPresenter();
}
