package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 社区课堂列表（make/make/getForward.do）
 */
public class CommunityKeTangInfo {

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

    public static class DataEntity {
    }
}
