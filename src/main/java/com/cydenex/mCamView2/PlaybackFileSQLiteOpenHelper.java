package com.cydenex.mCamView2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Helper for one recording's frame database (the <startTime>_Recording.db files: table Recording,
 * and ESFrame where present). Same table handling as PlaybackSQLiteOpenHelper, plus select2 for
 * ordered and limited reads.
 */
public class PlaybackFileSQLiteOpenHelper extends PlaybackSQLiteOpenHelper {

	public PlaybackFileSQLiteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int schemaVersion, String[] tableNames,
										String[][] fieldNames, String[][] fieldTypes) {
		super(context, databaseName, factory, schemaVersion, tableNames, fieldNames, fieldTypes);
	}

	public Cursor select2(String table, String[] columns, String selection,
			String[] selectionArgs, String orderBy, String limit) {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
	}
}
