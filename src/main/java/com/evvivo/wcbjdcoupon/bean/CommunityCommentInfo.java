package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 社区内容的评论列表（make/grass/getComment.do）
 */
public class CommunityCommentInfo {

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
