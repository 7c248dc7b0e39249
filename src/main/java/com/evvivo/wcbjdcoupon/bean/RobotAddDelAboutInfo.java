/*
 * Event payload that calling code builds through the setters; operationType is text, so compare it
 * with equals, not ==.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 随 "event_robot_add_del_goods" 事件发出：operationType "1" 表示已加入机器人群，"0" 表示已移除；
 * position 是列表中那件商品的位置。
 */
public class RobotAddDelAboutInfo {

    private String operationType;
    /**
     * Defaults to 0, itself a valid index, if never set.
     */
    private int position;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
