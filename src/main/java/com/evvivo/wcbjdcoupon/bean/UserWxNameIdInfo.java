/*
 * Carries the group-upgrade reply: a list of the user's group entries, each with its own review
 * status, and one config block with the sample screenshot, the required group size and the
 * mentor's WeChat ID. Every value is text, including the status and the member count.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 建群升级信息（member/member/getUserWxNameId.do）。
 */
public class UserWxNameIdInfo {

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

    public static class DataEntity {

        private List<NameIdArrEntity> nameIdArr;
        private WxconfigEntity wxconfig;

        public List<NameIdArrEntity> getNameIdArr() {
            return nameIdArr;
        }

        public WxconfigEntity getWxconfig() {
            return wxconfig;
        }

        /**
         * 分配给用户的微信群编号。
         */
        public static class NameIdArrEntity {

            private String id;
            /**
             * 0未上传截图，1待审核，2审核成功，3审核未通过
             */
            private String status;

            public String getId() {
                return id;
            }

            /**
             * Returns the status as text, so compare it with "2" and not with an int; the four
             * codes are listed on the field.
             */
            public String getStatus() {
                return status;
            }
        }

        public static class WxconfigEntity {

            /**
             * 截图示例
             */
            private String img;
            /**
             * 建群所需的最少人数
             */
            private String open;
            /**
             * 导师微信号
             */
            private String wechat;

            public String getImg() {
                return img;
            }

            /**
             * The minimum member count arrives as text; parse it before comparing it with a
             * number.
             */
            public String getOpen() {
                return open;
            }

            public String getWechat() {
                return wechat;
            }
        }
    }
}
