/*
 * The presenter adds nothing to BasePresenter. The view tells the first page from later pages by
 * which callback is called, and learns of failures through loadeFiled.
 */
package com.evvivo.wcbjdcoupon.presenter;

import com.evvivo.wcbjdcoupon.base.BasePresenter;
import com.evvivo.wcbjdcoupon.bean.NewMessageListInfo;

/**
 * 系统消息列表契约
 */
public interface SystemMessgeContract {

    interface View {
        /**
         * 第一页数据（刷新）
         */
        void refrenshData(NewMessageListInfo.DataBean dataBean);

        /**
         * 后续页数据（加载更多）
         */
        void loadeData(NewMessageListInfo.DataBean dataBean);

        /**
         * 加载失败
         */
        void loadeFiled();
    }

    interface Presenter extends BasePresenter {
    }
}
