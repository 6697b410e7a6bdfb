package com.cydenex.svplayer.decorator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SQLite file PlaybackBufferDecorator buffers live channel 3 in (see SQLCacheDBHelper).
 */
public final class SQLCacheDBHelper3 {

    private SQLCacheDBHelper3() {
    }

    public static SQLiteDatabase getDatabase(Context context, String tableName, String createTable) {
        return SQLCacheDBHelper.open(context, "liveCache3.db", tableName, createTable);
    }
}
