package com.cydenex.mCamView2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's older camera database (camList), read when its cameras move to Realm. Its tables are
 * described by three parallel arrays: table names, and per table the column names and types.
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String _TAG = "mCamView-MySQLiteOpenHelper";
	private final String[] tableNames;
	private final String[][] fieldNames;
	private final String[][] fieldTypes;

	public MySQLiteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version,
							  String[] tableNames, String[][] fieldNames, String[][] fieldTypes) {
		super(context, databaseName, factory, version);
		this.tableNames = tableNames;
		this.fieldNames = fieldNames;
		this.fieldTypes = fieldTypes;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (int i = 0; i < tableNames.length; i++) {
			StringBuilder sql = new StringBuilder("create table if not exists " + tableNames[i] + " (");
			for (int j = 0; j < fieldNames[i].length; j++) {
				sql.append(j > 0 ? "," : "").append(fieldNames[i][j]).append(' ').append(fieldTypes[i][j]);
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	/** Tables that are missing are created; the rows of the others stay as they are. */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(_TAG, "onUpgrade " + oldVersion + " -> " + newVersion);
		onCreate(db);
	}

	public Cursor select(String table, String[] columns, String selection, String[] selectionArgs,
						 String groupBy, String having, String orderBy) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
}
