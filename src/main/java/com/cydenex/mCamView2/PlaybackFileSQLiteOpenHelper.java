package com.cydenex.mCamView2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * Helper for one recording's frame database (the <startTime>_Recording.db files: table Recording,
 * and ESFrame where present). Same table handling as PlaybackSQLiteOpenHelper, plus select2 for
 * ordered and limited reads. Callers name ESFrame after Recording without its columns, so a new
 * file (such as a clip's temp.db) gets the tables whose columns are given. A statement that fails
 * (such as creating a table that is there already) is told as the SQLException the callers catch.
 */
public class PlaybackFileSQLiteOpenHelper extends PlaybackSQLiteOpenHelper {

	public PlaybackFileSQLiteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int schemaVersion, String[] tableNames,
										String[][] fieldNames, String[][] fieldTypes) {
		super(context, databaseName, factory, schemaVersion, tableNames, fieldNames, fieldTypes);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (playbackTableNames == null) {
			super.onCreate(db);
			return;
		}
		for (int i = 0; i < Math.min(playbackTableNames.length, playbackFieldNames.length); i++) {
			String sql = "create table if not exists " + playbackTableNames[i] + " (";
			for (int j = 0; j < playbackFieldNames[i].length; j++) {
				sql += (j == 0 ? "" : ",") + playbackFieldNames[i][j] + " " + playbackFieldTypes[i][j];
			}
			db.execSQL(sql + ")");
		}
	}

	@Override
	public void execSQL(String sql) throws SQLException {
		try {
			super.execSQL(sql);
		} catch (android.database.SQLException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	public Cursor select2(String table, String[] columns, String selection,
			String[] selectionArgs, String orderBy, String limit) {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
	}
}
