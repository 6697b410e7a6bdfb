/*
 * Opens a SQLite database of recorded frames and, as soon as it is built, replays every row of the
 * Recording table into VideoCenter. Rows with IsVideo equal to 1 go out as video with their
 * timestamp and key-frame flag, and the rest go out as audio.
 */
package com.cydenex.svplayer;

import android.content.Context;
import android.database.Cursor;

import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;

public class LocalFileLoader {
    private final String DB_NAME = "temp.db";
    private String DB_PATH;

    public PlaybackFileSQLiteOpenHelper pbFileHelper = null;
    private final String[] PBtables = {"Recording"};
    private final int version = 1;
    private final String[][] PlayBackfieldNames = {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
    private final String[][] PlayBackfieldTypes = {{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};

    public LocalFileLoader(String dbFile, Context context) {
        // The helper receives the table name and its column names and types. The load that follows
        // reads columns by position in this order.
        pbFileHelper = new PlaybackFileSQLiteOpenHelper(context, dbFile, null, version, PBtables, PlayBackfieldNames, PlayBackfieldTypes);
        loadPlayBackFileFromDB();
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadPlayBackFileFromDB();
            }
        });
    }

    //load playback file output VideoCenter
    private void loadPlayBackFileFromDB() {
        if (pbFileHelper == null) {
            return;
        }
        String columns[] = {"*"};
        // With no selection arguments, every row is returned in the order the database gives them.
        Cursor cursor = pbFileHelper.select(PBtables[0], columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(1) == 1) {//IsVideo ==1
                // Columns 3, 2 and 4 are Data, PtsTimeMs and isKeyFrame. The long timestamp is
                // narrowed to int.
                VideoCenter.getInstance().notifyVideoData(cursor.getBlob(3), (int) cursor.getLong(2), cursor.getInt(4));
            } else {
                VideoCenter.getInstance().notifyAudioData(cursor.getBlob(3), (int) cursor.getLong(2));
            }
        }
    }
}
