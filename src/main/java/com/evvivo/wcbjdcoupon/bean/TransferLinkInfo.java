/*
 * Holds the reply of the link-conversion request: a status code and a message, plus one DataEntity
 * with the rewritten text, the rewritten link, the matched goods and any links that failed. The
 * outer class and its nested types implement Serializable, so one instance can travel whole
 * through an Intent. They expose only getters, so a receiving screen reads the reply exactly as it
 * was built.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 转链（dml_goods/dmlUrlEncode.do）；整个对象放进 Intent 交给转链成功页。
 */
public class TransferLinkInfo implements Serializable {

    /**
     * Status code of the reply; CheckReturnState treats 1 as success and stays silent for it.
     */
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
     * content 是转换后的整段文案，link 是转换后的链接，goods_info 是识别出的商品。
     */
    public static class DataEntity implements Serializable {

        /**
         * 转换失败的链接；非空时先提示这些。
         */
        private List<ErrorLinkEntity> error_link;
        private String good_id;
        private String content;
        private String link;
        private GoodsDetailsInfo.DataEntity goods_info;

        public List<ErrorLinkEntity> getError_link() {
            return error_link;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public GoodsDetailsInfo.DataEntity getGoods_info() {
            return goods_info;
        }

        public static class ErrorLinkEntity implements Serializable {

            private String msg;
            private String link;

            public String getMsg() {
                return msg;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
