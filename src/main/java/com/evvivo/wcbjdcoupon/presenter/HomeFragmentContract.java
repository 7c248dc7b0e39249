/*
 * Declares the home page's presenter requests and view callbacks. The presenter loads home data,
 * the pop-up and paged goods, and answers through View with success, refresh, load-more or failure
 * calls.
 */
package com.evvivo.wcbjdcoupon.presenter;

import com.evvivo.wcbjdcoupon.base.BasePresenter;
import com.evvivo.wcbjdcoupon.bean.newhome.HomePopBean;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

/**
 * 首页（精选）契约
 */
public interface HomeFragmentContract {

    interface View {
        /**
         * 首页数据加载成功
         */
        void onHomeDataSuccess(NewHomeBean.DataBean dataBean);

        /**
         * 下拉刷新商品列表
         */
        void refrenshGoodsData(NewHomeBean.classDataBean classDataBean);

        /**
         * 加载更多商品
         */
        void loadMoreGoodsData(NewHomeBean.classDataBean classDataBean);

        /**
         * 加载失败
         */
        void loadFiled();

        /**
         * 刷新失败
         */
        void refrenshFiled();

        /**
         * 首页弹窗
         */
        void showPP(HomePopBean.DataBean dataBean);
    }

    interface Presenter extends BasePresenter {
        /**
         * 加载更多商品
         */
        void LoadMoreData(int currentPage, int pNum, int categoryId);

        /**
         * Every presenter method returns void, so results reach the page only through View
         * callbacks.
         */
        void getHomeData();

        /**
         * 首页弹窗
         */
        void getPP();

        void getPinGou();

        void getPuBuLiu();

        void getHouDongShangPin();

        void getCaiNiXiHuan();

        void getMiaoSha();
    }
}
