/*
 * Reply for one group's robot: a status code and message plus the robot's id, start state, group
 * key, note name, welcome text and nickname, all held as text.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 一个群的机器人设置（robot/robot/newGetRobotInfo.do）。
 */
public class SmartGetRobotNewInfo {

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
     * is_start 为 "1" 表示机器人已开启，"0" 表示关闭。
     */
    public static class DataEntity {

        private String id;
        /**
         * Text, so test it with "1".equals(is_start), which returns false rather than throwing
         * when the value is null.
         */
        private String is_start;
        /**
         * The same key as group_name_id in the group list replies.
         */
        private String group_name_id;
        private String note_name;
        private String welcome_speech;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getIs_start() {
            return is_start;
        }

        public String getGroup_name_id() {
            return group_name_id;
        }

        public String getNote_name() {
            return note_name;
        }

        public String getWelcome_speech() {
            return welcome_speech;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
