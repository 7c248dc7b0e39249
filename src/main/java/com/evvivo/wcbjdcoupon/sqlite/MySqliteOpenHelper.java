/*
 * Keeps a list of search strings in the "search" table of a SQLite database, with an integer _id
 * and a text name. The constructor takes the database name and version. onCreate builds the table,
 * and onUpgrade adds a column on the 1→2 step. Reads go through queryAll, which maps each row's
 * name into a SearchBean. insert, update, delete and deleteAll each open a writable database
 * themselves, while addRow writes into a database the caller passes in.
 */
package com.evvivo.wcbjdcoupon.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MySqliteOpenHelper extends SQLiteOpenHelper {
    public static final String TAG = MySqliteOpenHelper.class.getName();
    public static final String VERSION = "version";
    public static final String MAX_ID = "max_id";
    public static final String TABLE_NAME = "search";
    public static final String DB_NAME = "search_db";
    public static final String PREF_NAME = "db_pref";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ID = "_id";
    public static final String NAME_PREFIX = "search";

    /**
     * The only schema that onCreate runs, so a new database starts with just the _id and name
     * columns.
     */
    public static final String CREATE_TABLE_SQL_V1="create table if not exists "+TABLE_NAME+"(_id integer primary key,name text);";
    public static final String CREATE_TABLE_SQL_V2="create table if not exists student(_id integer primary key,name text , age int);";
    public static final String DROP_TABLE_SQL = "drop table if exists student";


    private Context context;
    public MySqliteOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL_V1);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 判断旧版本
        if (oldVersion == 1) {
            if (newVersion == 2) {
                //执行从1版本更新到2版本的操作
                String alertTable = "ALTER TABLE " + TABLE_NAME
                        + " ADD COLUMN age INTEGER DEFAULT 20";
                db.execSQL(alertTable);
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    public List<SearchBean> queryAll(){
        SQLiteDatabase db = getReadableDatabase();
        // 查询所有的记录。结果集就是一个Table
        String[] colums = null;
        // A null column array selects every column, and the null selection returns all rows in
        // storage order.
        Cursor cursor = db.query("search", colums, null, null
                , null, null, null, null);
        // 读数据
        List<SearchBean> searchBeens = new ArrayList<>();
        // An empty table skips the loop and returns an empty list. Only the name is copied into
        // each bean, so the returned beans do not carry the row _id.
        while(cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            SearchBean searchBean = new SearchBean();
            searchBean.setSearchcontent(name);
            searchBeens.add(searchBean);
        }
        cursor.close();
        return searchBeens;
    }

    /**
     * Uses the caller's open database and leaves it open. The name is the prefix plus the index;
     * for example, rowIndex 3 stores "search3".
     */
    public void addRow(SQLiteDatabase db, int rowIndex){
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, NAME_PREFIX+rowIndex);
        db.insert(TABLE_NAME, null, values);
    }
    /**
     * No _id is given, so SQLite assigns the integer primary key itself. The database is closed
     * once the insert finishes.
     */
    public void insert(String s) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, s);
        db.insert(TABLE_NAME, null, values);

        db.close();
    }

    public void update(SearchBean searchBean) {
        SQLiteDatabase db = getWritableDatabase();
        // Checks that a row with the bean's id exists before writing. When no row matches, the
        // else branch only logs a message.
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_ID + "=?", new String[]{searchBean.id + ""}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, searchBean.id);
            values.put(COLUMN_NAME, searchBean.searchcontent);
            // Rewrites both the id and the name of the matched row from the bean, matching on the
            // id read back from the cursor.
            db.update(TABLE_NAME, values, COLUMN_ID + "=?", new String[]{id + ""});
            cursor.close();
            db.close();
        } else {
            Log.d(TAG, "没有找到要更新的记录");
            // The cursor and database are closed on both branches.
            if (cursor != null) cursor.close();
            db.close();
        }

    }

    public void delete(SearchBean searchBean) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes at most the one row whose _id equals the bean's id. If nothing matches, nothing
        // is deleted.
        db.delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{searchBean.id + ""});
    }
    public void deleteAll(){
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row in the table.
        db.delete(TABLE_NAME, null,null);
    }
}
