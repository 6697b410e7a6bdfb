package com.cydenex.svplayer.decorator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The SQLite file PlaybackBufferDecorator buffers live channel 1 in (SQLCacheDBHelper2 to 4 hold
 * channels 2 to 4). The table name and create statement come from the decorator.
 */
public class SQLCacheDBHelper extends SQLiteOpenHelper {
    public final static int VERSION = 1;
    private static final HashMap<String, SQLiteDatabase> OPENED = new HashMap<>();
    private final String createTable;
    private final String tableName;

    private SQLCacheDBHelper(Context context, String name, String tableName, String createTable) {
        super(context, name, null, VERSION);
        this.tableName = tableName;
        this.createTable = createTable;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }

    public static SQLiteDatabase getDatabase(Context context, String tableName, String createTable) {
        return open(context, "liveCache.db", tableName, createTable);
    }

    /**
     * One handle per file. The decorator reads its rows from ID 1 on, so the table is emptied and
     * its AUTOINCREMENT numbering restarted each time a buffer is opened.
     */
    static synchronized SQLiteDatabase open(Context context, String dbName, String tableName, String createTable) {
        SQLiteDatabase db = OPENED.get(dbName);
        if (db == null || !db.isOpen()) {
            db = new SQLCacheDBHelper(context, dbName, tableName, createTable).getWritableDatabase();
            OPENED.put(dbName, db);
        }
        db.delete(tableName, null, null);
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = ?", new Object[]{tableName});
        return db;
    }
}
