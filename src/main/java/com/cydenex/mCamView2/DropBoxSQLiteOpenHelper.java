/*
 * Manages a SQLite database whose schema is given as three parallel arrays: table names, each
 * table's column names and each table's column types. onCreate turns them into one CREATE TABLE
 * per table. onUpgrade rebuilds DropBox_info_db through a temporary backup when going from version
 * 2 to 3, and from version 3 it copies rows into Realm DropBoxInfo objects. The remaining methods
 * are thin wrappers that open a readable or writable database on each call and pass their
 * arguments on.
 */
package com.cydenex.mCamView2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydenex.viewmodel.models.DropBoxInfo;

import io.realm.Realm;

import java.sql.SQLException;

public class DropBoxSQLiteOpenHelper extends SQLiteOpenHelper {
	/**
	 * Stored in message by onCreate when no table names were supplied.
	 */
	public static String NO_CREATE_TABLES = "no tables";
	private final static String _TAG = "mCamView-DropBoxSQLiteOpenHelper";
	public String dropboxtables[];
	public String dropboxfieldNames[][];
	public String dropboxfieldTypes[][];
	private String message="";

	/**
	 * dropboxfieldNames[i] and dropboxfieldTypes[i] must describe table i and have the same
	 * length.
	 */
	public DropBoxSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String[] dropboxtables, String[][] dropboxfieldNames, String[][] dropboxfieldTypes) {
		super(context, name, factory, version);
		this.dropboxtables = dropboxtables;
		this.dropboxfieldNames = dropboxfieldNames;
		this.dropboxfieldTypes = dropboxfieldTypes;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sql;
		// With null table names nothing is created, and getMessage then returns NO_CREATE_TABLES.
		if (dropboxtables == null) {
			message = NO_CREATE_TABLES;
			return;
		}
		for (int i = 0; i < dropboxtables.length; i++) {
			sql = "CREATE TABLE " + dropboxtables[i] + " (";
			for (int j = 0; j < dropboxfieldNames[i].length; j++) {
				sql += dropboxfieldNames[i][j] + " " + dropboxfieldTypes[i][j] + ",";
			}
			// Drops the trailing comma; for example, table T with a TEXT and b INTEGER yields
			// "CREATE TABLE T (a TEXT,b INTEGER)".
			sql = sql.substring(0, sql.length() - 1) + ")";
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(_TAG, "onUpgrade called, oldVersion=" + oldVersion + ", newVersion=" + newVersion);
		// Only 2 to 3, and any upgrade starting at 3, do work; other version pairs leave the
		// database unchanged.
		if (2 == oldVersion) {
			// 1. back up DropBox_info_db into a temporary table
			if (3 == newVersion) {
				StringBuilder sql = new StringBuilder();
				sql.append("create temporary table DropBox_info_db_backup(");
				StringBuilder sbOldFields = null;
				// The backup takes the old column list from SeleteForePlaybackFunction, and
				// untyped columns are enough for a copy.
				int TotalField = SeleteForePlaybackFunction.v1_dropbox_fieldNames[0].length ;
				for (int i = 0; i < TotalField; i++) {
					if (null == sbOldFields) {
						sbOldFields = new StringBuilder(SeleteForePlaybackFunction.v1_dropbox_fieldNames[0][i]);
					} else {
						sbOldFields.append(",");
						sbOldFields.append(SeleteForePlaybackFunction.v1_dropbox_fieldNames[0][i]);
					}
				}
				sql.append(sbOldFields);
				sql.append(") ;");
				Log.d(_TAG, "sql = " + sql.toString());
				db.execSQL(sql.toString());
				// 2. Copy every existing row into the backup, column for column.
				sql = new StringBuilder();
				sql.append("insert into DropBox_info_db_backup select ");
				sql.append(sbOldFields);
				sql.append(" from DropBox_info_db ;");
				Log.d(_TAG, "sql = " + sql.toString());
				db.execSQL(sql.toString());

				sql = new StringBuilder("drop table DropBox_info_db ;");
				Log.d(_TAG, "sql = " + sql.toString());
				db.execSQL(sql.toString());
				// 3.create new  DropBox_info_db table
				sql = new StringBuilder();
				sql.append("create table DropBox_info_db(");
				StringBuilder sbNewFields = null;
				// New columns come from this helper's arrays, with types; columns absent from the
				// old list start as NULL or their declared default.
				TotalField = dropboxfieldNames[0].length;
				for (int i = 0; i < TotalField; i++) {
					if (null == sbNewFields) {
						sbNewFields = new StringBuilder(dropboxfieldNames[0][i]);
					} else {
						sbNewFields.append(",");
						sbNewFields.append(dropboxfieldNames[0][i]);
					}
					sbNewFields.append(' ');
					sbNewFields.append(dropboxfieldTypes[0][i]);
				}
				sql.append(sbNewFields);
				sql.append(") ;");
				Log.d(_TAG, "sql = " + sql.toString());
				db.execSQL(sql.toString());
				//					4. Insert the old table to the new table.
				//exec sql: insert into <new_table>(<old_fields>) select <old_fields> from <old_table_backup>
				sql = new StringBuilder();
				// Only the old column names are listed, so both the old and the new schema must
				// contain them.
				sql.append("insert into DropBox_info_db (");
				sql.append(sbOldFields);
				sql.append(") select ");
				sql.append(sbOldFields);
				sql.append(" from DropBox_info_db_backup ;");
				Log.d(_TAG, "sql = " + sql.toString());
				db.execSQL(sql.toString());
				// 5.exec sql: drop table <old_table_backup>
				sql = new StringBuilder("drop table DropBox_info_db_backup ;");
				Log.d(_TAG, "sql = " + sql.toString());
				db.execSQL(sql.toString());
			}
		} else if (oldVersion == 3) {
			doDropboxDBMigration(db);
		}
	}

	/**
	 * Reads every row of the first table and runs one Realm transaction per row, creating a
	 * DropBoxInfo from columns 0 to 5 by position. The table's column order must therefore be user
	 * name, key, secret, access token, account id, quota.
	 */
	private void doDropboxDBMigration(SQLiteDatabase db) {
		Realm realm = Realm.getDefaultInstance();
		String columns[] = {"*"};
		final Cursor cursor  = db.query(dropboxtables[0], columns , null, null, null, null, null);

		while (cursor.moveToNext()) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					DropBoxInfo dropBoxInfo = realm.createObject(DropBoxInfo.class);
					dropBoxInfo.setUser_name(cursor.getString(0));
					dropBoxInfo.setKey(cursor.getString(1));
					dropBoxInfo.setSecret(cursor. getString(2));
					dropBoxInfo.setAccess_token(cursor.getString(3));
					dropBoxInfo.setAccount_id(cursor.getString(4));
					dropBoxInfo.setQuota(cursor.getString(5));
				}
			});
		}
	}

	/**
	 * Runs one statement on the writable database.
	 */
	public void execSQL(String sql) throws SQLException {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
	}

	public Cursor select(String table, String columns[], String whereClause, String whereArgs[], String groupBy, String having, String orderBy) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(table, columns, whereClause, whereArgs, groupBy, having, orderBy);
	}

	/**
	 * field and value are paired by index, so value needs at least field.length entries; returns
	 * the new row id, or -1 when SQLite rejects the row.
	 */
	public long insert(String table, String field[], String value[]) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		for(int i = 0 ; i < field.length ; i++) {
			initialValues.put(field[i], value[i]);
		}
		return db.insert(table, null, initialValues);
	}

	/**
	 * Pairs field and value as insert does, but a rejected row raises SQLException instead of
	 * returning -1.
	 */
	public long insertOrThrow(String table, String field[], String value[]) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		for(int i = 0 ; i < field.length ; i++) {
			initialValues.put(field[i], value[i]);
		}
		return db.insertOrThrow(table, null, initialValues);
	}

	/**
	 * Returns the number of rows removed; a null whereClause removes every row.
	 */
	public int delete(String table, String whereClause, String whereArgs[]) {
		SQLiteDatabase db = getWritableDatabase();
		return db.delete(table, whereClause, whereArgs);
	}

	/**
	 * Pairs field and value as insert does and returns the number of rows changed.
	 */
	public int update(String table, String field[], String value[], String whereClause, String whereArgs[]) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		for(int i = 0 ; i < field.length ; i++) {
			initialValues.put(field[i], value[i]);
		}
		return db.update(table, initialValues, whereClause, whereArgs);
	}
	
	/**
	 * Returns NO_CREATE_TABLES after an onCreate without table names; otherwise it is empty.
	 */
	public String getMessage() {
		return message;
	}

	@Override
	public synchronized void close() {
		super.close();
	}
}
