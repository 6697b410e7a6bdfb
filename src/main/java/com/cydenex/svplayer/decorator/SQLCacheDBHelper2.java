package com.cydenex.svplayer.decorator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SQLite file PlaybackBufferDecorator buffers live channel 2 in (see SQLCacheDBHelper).
 */
public final class SQLCacheDBHelper2 {

    private SQLCacheDBHelper2() {
    }

    public static SQLiteDatabase getDatabase(Context context, String tableName, String createTable) {
        return SQLCacheDBHelper.open(context, "liveCache2.db", tableName, createTable);
    }
}
