/*
 * Reply for the assistant home page: a status code and message, then a block with tip text, an add
 * flag, content sections, the applied groups and the popups. Groups and popups are separate lists
 * joined only by group_name_id, so linking a popup to its group means comparing that key. Int
 * fields read 0 when absent, so a missing isAddRobot reads as not 1.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 智能助手首页（robot/robot/newIndex.do）：已申请的群和要弹出的提示。
 */
public class SmartNewGetGroupInfo {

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
         * Text, null when absent.
         */
        private String tips;
        /**
         * 1 表示还能添加机器人。
         */
        private int isAddRobot;
        /**
         * 四段说明，title 和 content 都是 HTML。
         */
        private List<ContentArrEntity> contentArr;
        /**
         * robotArr and popupArr are each null unless filled in from outside, and they may differ
         * in length because nothing pairs them by index.
         */
        private List<RobotArrEntity> robotArr;
        private List<PopupArrEntity> popupArr;

        public String getTips() {
            return tips;
        }

        public int getIsAddRobot() {
            return isAddRobot;
        }

        public List<ContentArrEntity> getContentArr() {
            return contentArr;
        }

        public List<RobotArrEntity> getRobotArr() {
            return robotArr;
        }

        public List<PopupArrEntity> getPopupArr() {
            return popupArr;
        }

        public static class ContentArrEntity {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class RobotArrEntity {

            private String group_name_id;
            private String name;
            private String number;
            /**
             * Int status, 0 when absent; nothing here defines its other values.
             */
            private int status;

            public String getGroup_name_id() {
                return group_name_id;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * 按 group_name_id 对应到群的提示弹窗。
         */
        public static class PopupArrEntity {

            private String group_name_id;
            /**
             * viewType and type are two separate ints, both 0 when absent.
             */
            private int viewType;
            private int type;
            /**
             * text and text1 are two separate texts and wxNumber is a third; any of them may be
             * null.
             */
            private String text;
            private String text1;
            private String wxNumber;

            public String getGroup_name_id() {
                return group_name_id;
            }

            public int getViewType() {
                return viewType;
            }

            public int getType() {
                return type;
            }

            public String getText() {
                return text;
            }

            public String getText1() {
                return text1;
            }

            public String getWxNumber() {
                return wxNumber;
            }
        }
    }
}
