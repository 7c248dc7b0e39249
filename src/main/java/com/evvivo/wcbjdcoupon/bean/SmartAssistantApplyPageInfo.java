/*
 * Reply for the apply page: a status code and a message plus a list of content sections that are
 * read by their position.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 智能助手申请页（robot/robot/getApplyPageInfo.do）。
 */
public class SmartAssistantApplyPageInfo {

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

        /**
         * 七段说明：0 带群名称，1 带微信号，2 带示例图，3～6 是 HTML 文字。
         */
        private List<ContentArrEntity> contentArr;

        public List<ContentArrEntity> getContentArr() {
            return contentArr;
        }

        /**
         * One class serves every section, so for a given entry any of its four fields may be null;
         * because sections are read by index, a list shorter than expected makes get(i) throw
         * IndexOutOfBoundsException.
         */
        public static class ContentArrEntity {

            private String text;
            private String group_name;
            private String wx_number;
            private String img;

            public String getText() {
                return text;
            }

            public String getGroup_name() {
                return group_name;
            }

            public String getWx_number() {
                return wx_number;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
