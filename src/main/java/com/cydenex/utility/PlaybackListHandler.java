/*
 * Records downloaded playback file details as rows of table Recording_info_db in
 * Recording_all_info.db, through a PlaybackSQLiteOpenHelper built from the table name and parallel
 * arrays of column names and types.
 */
package com.cydenex.utility;

import android.content.ContentValues;
import android.content.Context;

import com.cydenex.mCamView2.PlaybackSQLiteOpenHelper;

public class PlaybackListHandler {

    private final int version = 3;
    /**
     * Names and types pair up by position, so both rows must keep the same length and order. ID is
     * left out of inserts, so SQLite assigns it as the INTEGER PRIMARY KEY.
     */
    private final String[][] playbackfieldNames = { {"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"}, };
    private final String[][] playbackfieldTypes = { {"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}, };
    static final String PDATABASE_FILE_NAME = "Recording_all_info.db";
    public static String[] Ptables = { "Recording_info_db" };
    public PlaybackSQLiteOpenHelper PdbHelper = null;

    public PlaybackListHandler(Context context){
        PdbHelper = new PlaybackSQLiteOpenHelper(context, PDATABASE_FILE_NAME, null, version, Ptables, playbackfieldNames, playbackfieldTypes);
    }

    public long saveFileInfoToDB(String camId, int startTime, int endTime, int fileLen, String playbackFilePath, int isH264) {
        ContentValues values = new ContentValues();
        values.put("CamId", camId);
        values.put("StartTime", startTime);
        values.put("EndTime", endTime);
        values.put("FileLen", fileLen);
        // The file path is stored in the CameraName column.
        values.put("CameraName", playbackFilePath);
        values.put("IsH264", isH264);
        return PdbHelper.insert(Ptables[0], null, values);
    }
}
