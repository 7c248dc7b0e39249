/*
 * Only the nested DataBean holds data, and it reuses types from other beans. popArr items are
 * ProfileBaseInfo pop entries, and popupData items are the same BannerEntity that the home page
 * uses.
 */
package com.evvivo.wcbjdcoupon.bean.newhome;

import com.evvivo.wcbjdcoupon.bean.ProfileBaseInfo;

import java.util.List;

/**
 * 首页弹窗（newindex/getPopup.do），经HttpResult返回DataBean
 */
public class HomePopBean {

    /**
     * popArr为系统消息弹窗，popupData为活动图片弹窗
     */
    public static class DataBean {

        private List<ProfileBaseInfo.DataEntity.PopArrBean> popArr;
        private List<NewHomeBean.DataBean.BannerEntity> popupData;

        public List<ProfileBaseInfo.DataEntity.PopArrBean> getPopArr() {
            return popArr;
        }

        public List<NewHomeBean.DataBean.BannerEntity> getPopupData() {
            return popupData;
        }
    }
}
