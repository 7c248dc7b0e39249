package com.evvivo.wcbjdcoupon.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 集成 MVP 的懒加载 Fragment
 * @param <P> P extends BasePresenter 基类presenter
 */
public abstract class MvpLazyLoadFragment<P extends BasePresenter> extends LazyLoadFragment {

    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext 已在父类中设置，createPresenter 可以使用
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    /**
     * 抽象方法  由子类实现创建其对应的Presenter
     * @return
     */
    protected abstract P createPresenter();
}
