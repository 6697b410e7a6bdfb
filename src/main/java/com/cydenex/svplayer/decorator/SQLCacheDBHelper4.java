package com.cydenex.svplayer.decorator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SQLite file PlaybackBufferDecorator buffers live channel 4 in (see SQLCacheDBHelper).
 */
public final class SQLCacheDBHelper4 {

    private SQLCacheDBHelper4() {
    }

    public static SQLiteDatabase getDatabase(Context context, String tableName, String createTable) {
        return SQLCacheDBHelper.open(context, "liveCache4.db", tableName, createTable);
    }
}
