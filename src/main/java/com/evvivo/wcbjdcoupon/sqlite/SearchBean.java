/*
 * Plain holder for one search record's id and text; only the text has a setter.
 */
package com.evvivo.wcbjdcoupon.sqlite;

/**
 * 搜索历史的一条记录（MySqliteOpenHelper）：_id 和搜索内容
 */
public class SearchBean {
    public int id;
    public String searchcontent;

    public void setSearchcontent(String searchcontent) {
        this.searchcontent = searchcontent;
    }
}
