/*
 * Carries an operator profile: code, message and a DataEntity with identity details, keys, dates,
 * a status and lists of images and tips. HoldImgEntity and OperatorImgEntity each wrap a single
 * full_url, and TipsBean pairs a title with a link. Every field is read only through getters; none
 * has a setter.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 运营商资料（dmluser/getOperatorInfo.do）
 */
public class GetOperaterInfo {

    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * status为数字文本，2表示已通过
     */
    public static class DataEntity {

        private String real_name;
        private String idcard;
        private String mobile;
        private String email;
        private String address;
        private String unionid;
        private String wx_alias;
        private String key;
        /**
         * end_date is kept as text; nothing here parses or checks it.
         */
        private String end_date;
        private String appkey;
        private String secretkey;
        private String ww_ercode;
        private String modify;
        /**
         * status is a string, so it is compared as text rather than as a number, and a null status
         * matches no value.
         */
        private String status;
        /**
         * hold_img is one object while operator_img is a list; either may be null, so read
         * full_url only after a null check.
         */
        private HoldImgEntity hold_img;
        private List<OperatorImgEntity> operator_img;
        private List<TipsBean> tips;

        public String getReal_name() {
            return real_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getWx_alias() {
            return wx_alias;
        }

        public String getKey() {
            return key;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public String getWw_ercode() {
            return ww_ercode;
        }

        public String getModify() {
            return modify;
        }

        public String getStatus() {
            return status;
        }

        public HoldImgEntity getHold_img() {
            return hold_img;
        }

        public List<OperatorImgEntity> getOperator_img() {
            return operator_img;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        /**
         * HoldImgEntity and OperatorImgEntity have the same shape, one full_url each, but are
         * separate types, so one cannot be used where the other is expected.
         */
        public static class HoldImgEntity {

            private String full_url;

            public String getFull_url() {
                return full_url;
            }
        }

        public static class OperatorImgEntity {

            private String full_url;

            public String getFull_url() {
                return full_url;
            }
        }

        public static class TipsBean {

            private String title;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
