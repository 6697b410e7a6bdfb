/*
 * Keeps one SQLite database handle in a static field and builds its schema from SQL passed in by
 * the caller. getDatabase reuses the open handle, so the table name and create statement only
 * matter when the helper is first built. Each call then resets that table's auto-increment counter
 * and creates the ESFrame table if it does not exist.
 */
package com.cydenex.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PlaybackDownloadDBHelper extends SQLiteOpenHelper {
    public final static int VERSION = 1;
    public final static String DATABASE_NAME = "tempPlaybackFile.db";
    private static final String TAG = "SQLCacheDBHelper";
    private static SQLiteDatabase db;
    private final String CREATE_TABLE;
    private final String TABLE_NAME;

    public PlaybackDownloadDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version, String tableName, String createTable) {
        super(context, name, factory, version);
        CREATE_TABLE = createTable;
        TABLE_NAME = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.i(TAG, "onUpgrade");
        // An upgrade drops only the table named at construction and recreates it empty, so its
        // rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public static SQLiteDatabase getDatabase(Context context, String tableName, String createTable)
    {
        // A handle that was closed is replaced, so callers may close the database and call again.
        if (db == null || !db.isOpen())
        {
            db = new PlaybackDownloadDBHelper(context, DATABASE_NAME, null, VERSION, tableName, createTable)
                    .getWritableDatabase();
            Log.i(TAG, "Create");
        }
        // 重設該資料表的自動遞增序號
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = ?", new Object[]{tableName});
        db.execSQL("create table if not exists ESFrame(ID INTEGER PRIMARY KEY, Height INTEGER, Width INTEGER )");
        return db;

    }
}
