/*
 * Marker view and presenter interfaces; the presenter adds nothing to BasePresenter's methods.
 */
package com.evvivo.wcbjdcoupon.presenter;

import com.evvivo.wcbjdcoupon.base.BasePresenter;

/**
 * 图片（banner 等）点击跳转契约
 */
public interface PictureClickContract {

    interface View {
    }

    interface Presenter extends BasePresenter {
    }
}
