/*
 * Only the nested DataEntity carries a value, the relation_id text; the outer class has no fields.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 淘宝授权。
 */
public class TaoBaoOauthBean {

    /**
     * 淘宝联盟关系（member/tbk/getRelationId.do、member/tbk/oauth.do）的 data。
     */
    public static class DataEntity {

        private String relation_id;

        public String getRelation_id() {
            return relation_id;
        }
    }
}
