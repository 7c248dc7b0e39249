package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 纠错/举报类型（dml_goods/goodsErrorType.do、make/grass/getComplaintReason.do）
 */
public class GoodsErrorTypeInfo {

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
     * sel不是接口字段：记录列表里是否选中
     */
    public static class DataEntity {

        private int type;
        private String name;
        private String txt;
        private boolean sel;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTxt() {
            return txt;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
