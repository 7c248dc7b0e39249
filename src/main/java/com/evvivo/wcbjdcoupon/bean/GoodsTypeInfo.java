/*
 * Nests ClassListEntity inside an empty DataEntity; each entry offers only cidName and logo, as
 * read-only strings.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 商品类目
 */
public class GoodsTypeInfo {

    public static class DataEntity {

        public static class ClassListEntity {

            private String cidName;
            private String logo;

            public String getCidName() {
                return cidName;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
