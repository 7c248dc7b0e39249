/*
 * Describes a two-level category tree: DataEntity holds a list of ClassArrEntity groups, each with
 * a name and a list of SubDataEntity leaves carrying id, name and img. unreadMessageNum travels in
 * the same payload, next to classArr.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 商品分类（dml_goods/getClass.do）：一级分类及其子分类，另带未读消息数
 */
public class GoodsCategoryInfo {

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
         * unreadMessageNum is text, so it needs parsing before any comparison with zero.
         */
        private String unreadMessageNum;
        private List<ClassArrEntity> classArr;

        public String getUnreadMessageNum() {
            return unreadMessageNum;
        }

        public List<ClassArrEntity> getClassArr() {
            return classArr;
        }

        public static class ClassArrEntity {

            private String name;
            private List<SubDataEntity> subData;

            public String getName() {
                return name;
            }

            public List<SubDataEntity> getSubData() {
                return subData;
            }

            public static class SubDataEntity {

                /**
                 * Only leaves carry an id; top-level groups have just a name and their subData
                 * list.
                 */
                private String id;
                private String name;
                private String img;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
