/*
 * Holds the version-check reply; DataEntity says whether the update is forced and gives its notes
 * and the package address.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 版本检查（version/version.do）：code 为 1 表示有新版本，content 是更新说明（HTML），url 是安装包地址。
 */
public class VersionUpgradeInfo {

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
         * 0 不强制更新，1 强制更新
         */
        private int is_force;
        private String content;
        private String url;

        /**
         * An int, unlike most flags in these replies, so compare it with 1 rather than "1".
         */
        public int getIs_force() {
            return is_force;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
