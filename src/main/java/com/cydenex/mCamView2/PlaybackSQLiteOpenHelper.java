/*
 * Wraps an SQLite database whose tables are described by three parallel arrays given to the
 * constructor: the table names and, for each table, its column names and column types. onCreate
 * turns these arrays into one create-table statement per table. onUpgrade moves Recording_info_db
 * from schema 2 to 3 by copying its old columns through a temporary table. The other methods fetch
 * the readable or writable database on each call and pass the work to SQLiteDatabase, building
 * ContentValues from parallel field and value arrays where needed.
 */
package com.cydenex.mCamView2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.sql.SQLException;

public class PlaybackSQLiteOpenHelper extends SQLiteOpenHelper {
	/**
	 * Stored in message when onCreate finds no table names, and read back through getMessage.
	 */
	public static String NO_CREATE_TABLES = "no tables";
	private static final String _TAG = "mCamView-PlaybackSQLiteOpenHelper";
	private String message = "";
	public String[] playbackTableNames;
	/**
	 * Row i lists the columns of table playbackTableNames[i], and playbackFieldTypes[i][j] is the
	 * SQL type of column playbackFieldNames[i][j], so all three arrays must line up in length.
	 */
	public String[][] playbackFieldNames;
	public String[][] playbackFieldTypes;

	public PlaybackSQLiteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int schemaVersion, String[] tableNames,
									String[][] fieldNames, String[][] fieldTypes) {
		// On first open, SQLiteOpenHelper compares schemaVersion with the version stored in the
		// file and calls onCreate or onUpgrade to match.
		super(context, databaseName, factory, schemaVersion);
		playbackTableNames = tableNames;
		playbackFieldNames = fieldNames;
		playbackFieldTypes = fieldTypes;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create all tables.
		if(playbackTableNames==null){
			// With null table names no table is made, and getMessage then reports
			// NO_CREATE_TABLES.
			message = NO_CREATE_TABLES;
			return;
		}
		for (int i = 0; i < playbackTableNames.length; i++) {
			// The "if not exists" clause lets this statement run against a file that already holds
			// the table.
			String sql = "create table if not exists " + playbackTableNames[i] + " (";
			for (int j = 0; j < playbackFieldNames[i].length; j++) {
				sql += playbackFieldNames[i][j] + " " + playbackFieldTypes[i][j] + ",";
			}

			// Cuts the trailing comma. For example, fields {id, name} with types {integer, text}
			// give "create table if not exists T (id integer,name text)".
			sql = sql.substring(0, sql.length() - 1) + ")";
			db.execSQL(sql);

		}
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(_TAG, "onUpgrade called, oldVersion=" + oldVersion + ", newVersion=" + newVersion);

		String sql ;

		// Only the step from 2 to 3 is handled; any other pair of versions leaves the database as
		// it is.
		if(2==oldVersion && 3 ==newVersion)
		{
			// Back up the old columns, recreate the table with the new schema and copy the old columns back.
			sql = "create temporary table Recording_info_db_backup(";
			StringBuilder stringbuffer = null;
			// The old column names come from row 0 of
			// SeleteForePlaybackFunction.v1_playback_fieldNames, as names only with no types, and
			// are joined with commas, for example "a,b,c".
			int v2_rs_field_count =  (SeleteForePlaybackFunction. v1_playback_fieldNames[0]).length;
			for (int i = 0; i <v2_rs_field_count; i++) {
				if (stringbuffer==null) {
					stringbuffer = new StringBuilder(SeleteForePlaybackFunction. v1_playback_fieldNames[0][i]);
				} else {
					stringbuffer.append(",");
					stringbuffer.append(SeleteForePlaybackFunction. v1_playback_fieldNames[0][i]);
				}

			}
			// The same comma list serves as the backup table's definition, as its select list, and
			// later as the column list for the copy back.
			sql += stringbuffer;
			sql += ") ;";

			Log.d(_TAG,"sql = "+sql);
			db.execSQL(sql);

			sql = "insert into Recording_info_db_backup select ";
			sql += stringbuffer;
			sql += " from Recording_info_db ;";
			Log.d(_TAG,"sql = "+sql);
			db.execSQL(sql);

			sql = "drop table Recording_info_db ;";
			Log.d(_TAG,"sql = "+sql);
			db.execSQL(sql);

			sql = "create table Recording_info_db(";
			StringBuilder fieldDefinitions = null;
			// The new definition comes from row 0 of the constructor arrays, so table 0 must be
			// Recording_info_db. Each entry becomes "name type", for example "a text,b integer".
			int v3_rs_field_count =  (playbackFieldNames[0]).length;
			for (int i = 0; i <v3_rs_field_count; i++) {
				if (fieldDefinitions==null) {
					fieldDefinitions = new StringBuilder(playbackFieldNames[0][i]);
				} else {
					fieldDefinitions.append(",");
					fieldDefinitions.append(playbackFieldNames[0][i]);
				}
				fieldDefinitions.append(' ');
				fieldDefinitions.append(playbackFieldTypes[0][i]);

			}
			sql += fieldDefinitions;
			sql += ") ;";
			Log.d(_TAG,"sql = "+sql);
			db.execSQL(sql);

			// Only the old columns are copied back.
			sql = "insert into Recording_info_db (";
			// Naming the old columns on both sides means columns added in version 3 get NULL or
			// their declared default in every copied row.
			sql += stringbuffer;
			sql += ") select ";
			sql += stringbuffer;
			sql += " from Recording_info_db_backup ;";
			Log.d(_TAG,"sql = "+sql);

			db.execSQL(sql);

			// The temporary table would vanish when the connection closes, but dropping it here
			// removes it at once.
			sql = "drop table Recording_info_db_backup ;";
			Log.d(_TAG,"sql = "+sql);

			db.execSQL(sql);

		}


	}

	public void execSQL(String sql) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql);
	}

	public Cursor select(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The caller owns the returned Cursor and must close it.
		return db.query(table, columns, selection, selectionArgs, groupBy,
				having, orderBy);
	}

	/**
	 * Pairs fields[i] with values[i] and stores every value as a string. It returns the new row
	 * id, or -1 when SQLiteDatabase.insert fails.
	 */
	public long insert(String table, String[] fields, String[] values) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues _values = new ContentValues();
		for (int i = 0; i < fields.length; i++) {
			_values.put(fields[i], values[i]);
		}
		return db.insert(table, null, _values);
	}

	/**
	 * Inserts the given ContentValues unchanged; the result is the row id, or -1 on failure.
	 */
	public long insert(String table, String[] keys, ContentValues o) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.insert(table, null, o);
	}

	/**
	 * Same as insert, except that a failure throws android.database.SQLException instead of
	 * returning -1.
	 */
	public long insertOrThrow(String table, String[] fields, String[] values) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues _values = new ContentValues();
		for (int i = 0; i < fields.length; i++) {
			_values.put(fields[i], values[i]);
		}
		return db.insertOrThrow(table, null, _values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the number of rows removed.
		return db.delete(table, whereClause, whereArgs);
	}

	/**
	 * Builds ContentValues the same way as insert and returns the number of rows changed.
	 */
	public int update(String table, String[] fields, String[] values,
			String whereClause, String[] whereArgs) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues _values = new ContentValues();
		for (int i = 0; i < fields.length; i++) {
			_values.put(fields[i], values[i]);
		}
		return db.update(table, _values, whereClause, whereArgs);
	}

	/**
	 * Returns an empty string unless onCreate ran with no table names.
	 */
	public String getMessage() {
		return this.message;
	}

	@Override
	public synchronized void close() {
		super.close();
	}
}
