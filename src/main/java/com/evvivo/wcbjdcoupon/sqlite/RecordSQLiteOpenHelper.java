/*
 * Opens search_record.db at version 1 and creates the search table on first open.
 */
package com.evvivo.wcbjdcoupon.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库：表 search(id, name)
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_record.db";
    private static final int DB_VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id auto-increments, so each stored search gets a new id. name holds the search text;
        // SQLite does not enforce the varchar(200) length.
        db.execSQL("create table if not exists search(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
