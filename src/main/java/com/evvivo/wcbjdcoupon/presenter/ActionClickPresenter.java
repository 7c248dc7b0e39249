/*
 * Fills default jump parameters on an item sent by a web page, then hands the item to an inner
 * PictureClickPresenter on the main thread. Only blank fields are replaced, so values the page
 * supplied are kept. An item with no value object is passed on unchanged. subscribe and
 * unsubscribe do nothing.
 */
package com.evvivo.wcbjdcoupon.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

/**
 * 网页（H5）里的动作点击跳转 presenter。
 * H5 通过 JS 传来的 item 与首页 banner 同结构，补全 H5 没给的跳转参数后交给 PictureClickPresenter 分发。
 * JS 回调在 JavaBridge 线程，跳转放到主线程执行。
 */
public class ActionClickPresenter implements PictureClickContract.Presenter {

    private final PictureClickPresenter pictureClickPresenter;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
     * onPictureClick.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActionClickPresenter(PictureClickContract.View mView, Context mContext) {
        this.pictureClickPresenter = new PictureClickPresenter(mView, mContext);
    }

    /**
     * 根据 item 的 type 分发跳转
     *
     * @param item
     */
    public void onPictureClick(final NewHomeBean.DataBean.BannerEntity item) {
        // The defaults are written into the item itself before posting, so the runnable sees the
        // filled values.
        NewHomeBean.DataBean.ValueBean value = item.getValue();
        if (value != null) {
            if (TextUtils.isEmpty(value.getIntentApiType())) {
                value.setIntentApiType("1");
            }
            if (TextUtils.isEmpty(value.getClassType())) {
                value.setClassType("2");
            }
            if (TextUtils.isEmpty(value.getIntentJdType())) {
                value.setIntentJdType("1");
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pictureClickPresenter.onPictureClick(item);
            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
