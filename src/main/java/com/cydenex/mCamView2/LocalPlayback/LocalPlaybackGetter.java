/*
 * Loads, filters and deletes a camera's local recordings, keeping the results in one shared
 * instance that the playback screens read. initDbHelper must run first: it opens the SQLite table
 * that lists each recording's camera and start time. getLocalPlaybackFileByCamId reads that table
 * on a worker thread and keeps the rows for one camera whose "<time>_Recording.db" file exists;
 * rows without that file are deleted from disk and table. On the main thread it then sorts the
 * kept recordings, marks their dates on the calendar and selects the newest day, before calling
 * back. closeDbHelper releases the helper and makes pending results be dropped.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydenex.mCamView2.PlaybackSQLiteOpenHelper;
import com.cydenex.utility.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class LocalPlaybackGetter {
    private final String _TAG = LocalPlaybackGetter.class.getSimpleName();

    /**
     * Database file name and schema version handed to PlaybackSQLiteOpenHelper together with the
     * table and column arrays below.
     */
    private final String PDATABASE_FILE_NAME = "Recording_all_info.db";
    private final int version = 3;

    /**
     * The loads read CamId and StartTime by column position (1 and 2), so the order of these names
     * and types must stay in step with those reads.
     */
    public final String[] Ptables = {"Recording_info_db"};
    private final String[][] playbackfieldNames = {
            {"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"}
    };
    private final String[][] playbackfieldTypes = {
            {"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}
    };

    /**
     * Set by each load and used by removePlaybackFile to build paths and the delete filter; the
     * posted load result also compares against it to tell whether a newer load has replaced it.
     */
    private String currentCamId ="";
    private String playbackfilePath ="";
    private PlaybackSQLiteOpenHelper PdbHelper =null;

    private Context mContext;
    /**
     * All usable recordings of the current camera, sorted ascending by start time once a load has
     * finished.
     */
    private ArrayList<PlaybackData> playbackList = new ArrayList<>();
    /**
     * Rows found in the table whose recording file is gone; only filled on the main thread in
     * getLocalPlaybackFileByCamId.
     */
    private ArrayList<PlaybackData> needDeleteFromDBList = new ArrayList<>();
    /**
     * Recordings of the single day the user has selected, in the order of playbackList; this is
     * the list the RecyclerView adapter shows.
     */
    private ArrayList<PlaybackData> currentPlayFileListArray = new ArrayList<>();
    /**
     * Created on the first getInstance call and shared by the list screen, adapter and item
     * holders.
     */
    private static LocalPlaybackGetter localPlaybackGetter;

    /**
     * One recording, identified by its start time in seconds; the row title (HH:mm:ss) and the
     * calendar day are worked out once in the constructor using the default time zone.
     */
    public class PlaybackData {
        public long time;
        public DateData recordDateData;
        public String recordFileTitle;

        public PlaybackData(long time) {
            this.time = time;
            this.recordFileTitle = parseRecordingTime(time);
            this.recordDateData = parseRecordToDateData(time);
        }
    }

    public static LocalPlaybackGetter getInstance() {
        if(localPlaybackGetter == null)
            localPlaybackGetter = new LocalPlaybackGetter();
        return localPlaybackGetter;
    }

    public String getPlaybackfilePath() {
        return playbackfilePath;
    }

    public ArrayList<PlaybackData> getAllPlayFileList(){
        return playbackList;
    }

    public ArrayList<PlaybackData> getCurrentPlayFileListArray() {
        return currentPlayFileListArray;
    }

    /**
     * Works on the camera in currentCamId, so it must only be given recordings of that camera. It
     * removes the entry from both in-memory lists by reference, deletes the thumbnail and the
     * recording database with its journal and shm side files, then deletes the table row. For time
     * 1000 the files are "<folder>/1000.png", "1000_Recording.db", "1000_Recording.db-journal" and
     * "1000_Recording.db-shm".
     */
    public void removePlaybackFile(PlaybackData deleteFileData){
        String whereValue[] = {currentCamId, String.valueOf(deleteFileData.time)};
        playbackList.remove(deleteFileData);
        currentPlayFileListArray.remove(deleteFileData);

        // delete thumbnail
        String pngFilePath = mContext.getFileStreamPath(currentCamId).getPath() + "/" +deleteFileData.time+".png";
        File pngFile = new File(pngFilePath);
        if(pngFile.exists()) {
            Log.e(_TAG, pngFile.getName() + " removePlaybackFile png:" + pngFile.delete());
        }
        // delete .db file
        String RecordingdbFilePath = mContext.getFileStreamPath(currentCamId).getPath() + "/" +deleteFileData.time+"_Recording.db";
        File RecordingdbFile = new File(RecordingdbFilePath);
        if(RecordingdbFile.exists()) {
            Log.e(_TAG, RecordingdbFile.getName() + " removePlaybackFile Recording.db:" + RecordingdbFile.delete());
        }
        // delete ~_Recording.db-journal file
        String RecordingJournalFilePath = mContext.getFileStreamPath(currentCamId).getPath() + "/" +deleteFileData.time+"_Recording.db-journal";
        File RecordingJournalFile = new File(RecordingJournalFilePath);
        if(RecordingJournalFile.exists()) {
            Log.e(_TAG, RecordingJournalFile.getName() + "removePlaybackFile _Recording.db-journal:" + RecordingJournalFile.delete());
        }
        // delete ~_Recording.db-shm file
        String RecordingShmFilePath = mContext.getFileStreamPath(currentCamId).getPath() + "/" +deleteFileData.time+"_Recording.db-shm";
        File RecordingShmFile = new File(RecordingShmFilePath);
        if(RecordingShmFile.exists()) {
            Log.e(_TAG, RecordingShmFile.getName() + "removePlaybackFile _Recording.db-shm:" + RecordingShmFile.delete());
        }
        // remove DB
        int result = PdbHelper.delete(Ptables[0], "CamId = ? AND StartTime = ?", whereValue);
        Log.e(_TAG, "removePlaybackFile from DB result:"+result+", whereValue:"+ whereValue[0] + ", " + whereValue[1]);
    }

    /**
     * Leaves currentPlayFileListArray as it is; that list is only rebuilt by
     * updateCurrentPlayFileListArray.
     */
    public void clearPlaybackList(){
        playbackList.clear();
        needDeleteFromDBList.clear();
    }

    /**
     * The context is replaced on every call, but the helper is built only once until closeDbHelper
     * sets it back to null.
     */
    public void initDbHelper(Context context){
        mContext = context;
        if(PdbHelper == null) {
            PdbHelper = new PlaybackSQLiteOpenHelper(mContext, PDATABASE_FILE_NAME, null, version, Ptables, playbackfieldNames, playbackfieldTypes);
        }
    }

    /**
     * Without initDbHelper the callback gets noFile at once. Otherwise the folder path is fixed
     * for the id, the table is scanned on a new thread into local lists, and the results are
     * applied in a task posted to the main looper. On that thread, missing recordings are deleted,
     * unused thumbnails are cleaned up, and the list is sorted. The callback gets loadSuccess when
     * at least one recording remains and noFile otherwise.
     */
    public void getLocalPlaybackFileByCamId(String id, Callback callback){
        clearPlaybackList();
        if(mContext == null || PdbHelper == null) {
            LogUtils.e(_TAG, "mContext is null or PdbHelper is null, need call initDbHelper(Context) first...");
            if(callback!=null)
                callback.noFile();
            return;
        }
        currentCamId = id;
        playbackfilePath = mContext.getFileStreamPath(currentCamId).getPath();

        // The query and file checks run off the calling thread into lists of their own. The shared
        // lists are filled and the callbacks made on the main thread, where the screens read them,
        // so a reader never sees them half built or mixed with another load.
        new Thread(() -> {
            ArrayList<PlaybackData> found = new ArrayList<>();
            ArrayList<PlaybackData> missing = new ArrayList<>();
            Cursor cursor = PdbHelper.select(Ptables[0], new String[]{"*"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // pad CamId to 9 digits
                String camId = cursor.getString(1);
                // Stored ids may have lost leading zeros, so 7- and 8-digit ids are padded before
                // comparing: "1234567" becomes "001234567".
                if (7 == camId.length()) {
                    camId = "00" + camId;
                } else if (8 == camId.length()) {
                    camId = "0" + camId;
                }
                if (camId.equals(id)) {
                    // Column 2 is StartTime, the start time in seconds that names every file of
                    // the recording.
                    PlaybackData pd = new PlaybackData(cursor.getInt(2));
                    File playbackFile = new File(playbackfilePath + "/" + pd.time + "_Recording.db");
                    if(playbackFile.exists()) {
                        found.add(pd);
                    }else {
                        missing.add(pd);
                    }
                }
            }
            cursor.close();
            new Handler(Looper.getMainLooper()).post(() -> {
                // Dropped without a callback when closeDbHelper came first or a later load for
                // another camera has taken the lists; that load reports instead.
                if (PdbHelper == null || !id.equals(currentCamId))
                    return;
                clearPlaybackList();
                playbackList.addAll(found);
                needDeleteFromDBList.addAll(missing);
                // remove DB entries whose file does not exist
                if (needDeleteFromDBList.size()>0 ) {
                    // removePlaybackFile only removes from playbackList and
                    // currentPlayFileListArray, so iterating needDeleteFromDBList here is not
                    // disturbed.
                    for (PlaybackData pd:needDeleteFromDBList) {
                        removePlaybackFile(pd);
                    }
                }
                // Started after playbackList holds the kept recordings, because the cleanup keeps
                // a thumbnail only if its name contains one of their times.
                checkAndDeleteNotUseFiles();

                if (playbackList.size() > 0) {
                    //sort by time
                    Collections.sort(playbackList, (p1, p2) -> {
                        int result = 0;
                        try {
                            if (p1.time < p2.time) {
                                result = -1;
                            } else if (p1.time > p2.time) {
                                result = 1;
                            }
                        }catch (NullPointerException e){ }
                        return result;
                    });
                    initMarkedDatesForCalendar();
                    //update the current RecyclerView display
                    updateCurrentPlayFileListArray(playbackList.get(playbackList.size()-1).recordDateData);
                    if(callback!=null)
                        callback.loadSuccess();
                }else {
                    if(callback!=null)
                        callback.noFile();
                }
            });
        }).start();
    }

    private void initMarkedDatesForCalendar(){
        MarkedDates.getInstance().removeAdd();
        // The list passes through a set before marking, so the marks are added in set order, not
        // in time order; each recording's day is added.
        ArrayList<PlaybackData> temp = new ArrayList<>(new HashSet<PlaybackData>(playbackList));
        for(int i=0; i<temp.size();i++) {
            LogUtils.e(_TAG, "markDate = " + temp.get(i).recordDateData);
            MarkedDates.getInstance().add(temp.get(i).recordDateData);
        }
    }

    /**
     * Keeps the recordings whose calendar day equals the given one; playbackList is already
     * sorted, so the result is in ascending time order.
     */
    public void updateCurrentPlayFileListArray(DateData currentDateData){
        currentPlayFileListArray.clear();
        for(int i=0; i<playbackList.size();i++){
            if (playbackList.get(i).recordDateData.equals(currentDateData))
                currentPlayFileListArray.add(playbackList.get(i));
        }
        Log.i(_TAG, "updateCurrentPlayFileListArray size: "+currentPlayFileListArray.size());
    }

    /**
     * Runs on its own thread, concurrently with the caller, over the folder and the list as they
     * are at the call. Only names ending in "homeImage.png" are candidates, and one is kept if it
     * contains any playback time as a substring.
     */
    private void checkAndDeleteNotUseFiles(){
        // The list and folder path are copied before the thread starts, so a later load that
        // changes the fields does not affect this pass. A file such as "1000homeImage.png" is kept
        // when any time, for example 1000 or 100, occurs in its name.
        ArrayList<PlaybackData> list = new ArrayList<>(playbackList);
        String path = playbackfilePath;
        new Thread(() -> {
            File playbackfilePathDir = new File(path);
            // Creates the camera folder when it is absent before listing it.
            if (!playbackfilePathDir.exists()){
                playbackfilePathDir.mkdirs();
            }
            for(File f :playbackfilePathDir.listFiles()) {
                boolean isDeleteFile = false;
                if ( f.getName().equals("camIcon.jpg") || !f.getName().endsWith("homeImage.png")){
                    continue;
                }else {
                    // delete unless some playback time matches the file name
                    isDeleteFile = true;
                    for(int i=0; i<list.size();i++){
                        if (f.getName().contains(String.valueOf(list.get(i).time))) {
                            isDeleteFile = false;
                            break;
                        }
                    }
                }
                if(isDeleteFile) {
                    Log.e(_TAG, "Delete file name:" + f.getName());
                    f.delete();
                }
            }
            LogUtils.e(_TAG, "Delete all not use files in the folder done...");
        }).start();
    }

    /**
     * Deletes every recording of the camera: each matching row is passed to removePlaybackFile on
     * a worker thread, then the unused-thumbnail cleanup runs and loadSuccess is called from that
     * worker thread. When initDbHelper has not run, it reports noFile at once.
     */
    public void deleteLocalPlaybackFileByCamId(String id, Callback callback){
        clearPlaybackList();
        if(mContext == null || PdbHelper == null) {
            LogUtils.e(_TAG, "mContext is null or PdbHelper is null, need call initDbHelper(Context) first...");
            if(callback!=null)
                callback.noFile();
            return;
        }
        currentCamId = id;
        playbackfilePath = mContext.getFileStreamPath(currentCamId).getPath();

        new Thread(() -> {
            Cursor cursor = PdbHelper.select(Ptables[0], new String[]{"*"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // pad CamId to 9 digits
                String camId = cursor.getString(1);
                if (7 == camId.length()) {
                    camId = "00" + camId;
                } else if (8 == camId.length()) {
                    camId = "0" + camId;
                }
                if (camId.equals(id)) {
                    removePlaybackFile(new PlaybackData(cursor.getInt(2)));
                }
            }
            cursor.close();
            checkAndDeleteNotUseFiles();
            // remove DB entries whose file does not exist
            if (needDeleteFromDBList.size()>0 ) {
                for (PlaybackData pd:needDeleteFromDBList) {
                    removePlaybackFile(pd);
                }
            }
            if(callback!=null)
                callback.loadSuccess();
        }).start();
    }

    /**
     * Setting PdbHelper to null also makes a load result that is still queued for the main thread
     * return without applying its lists or calling back.
     */
    public void closeDbHelper(){
        clearPlaybackList();
        if(PdbHelper!=null)
            PdbHelper.close();
        PdbHelper = null;
        mContext = null;
    }

    public interface Callback{
        void loadSuccess();
        void noFile();
    }

    /**
     * Times are stored in seconds, so they are multiplied by 1000 to get the milliseconds that
     * Date expects; the same applies to the day below.
     */
    private String parseRecordingTime(long time){
        SimpleDateFormat recordTitleDateFormat = new SimpleDateFormat("HH:mm:ss");
        recordTitleDateFormat.setTimeZone(TimeZone.getDefault());
        return recordTitleDateFormat.format(new Date(time * 1000));
    }

    private DateData parseRecordToDateData(long time){
        SimpleDateFormat recordDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        recordDateFormat.setTimeZone(TimeZone.getDefault());
        // The formatted "yyyy-MM-dd" text is split on "-" into year, month and day for the
        // calendar's DateData.
        String[] dateTimeSplitStr = recordDateFormat.format(new Date(time * 1000)).split("-");
        int year = Integer.parseInt(dateTimeSplitStr[0]);
        int month = Integer.parseInt(dateTimeSplitStr[1]);
        int day = Integer.parseInt(dateTimeSplitStr[2]);
        return new DateData(year, month, day);
    }
}
