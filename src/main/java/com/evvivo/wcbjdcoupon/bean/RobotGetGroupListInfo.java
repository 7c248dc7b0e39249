/*
 * Reply holding a status code, a message and a list of groups, each a group_name_id and a display
 * name; nothing in this class assigns the fields.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已开通机器人的群（robot/robot/getOpenRobotInfo.do）；整个对象放进 Bundle 传给选群弹窗。
 */
public class RobotGetGroupListInfo implements Serializable {

    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Must be Serializable too, because serializing the outer object writes every element of its
     * list.
     */
    public static class DataEntity implements Serializable {

        private String group_name_id;
        private String name;

        public String getGroup_name_id() {
            return group_name_id;
        }

        public String getName() {
            return name;
        }
    }
}
