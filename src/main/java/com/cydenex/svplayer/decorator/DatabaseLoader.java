/*
 * Plays a recording kept in an SQLite file by reading one frame row per ID on a background thread
 * and handing each row to the wrapped player as video or audio. The constructors first work out
 * the start and end timestamps, collect the video key frames for seeking, read the picture size
 * and only then start the reader thread. Callers control that thread through the volatile
 * taskStatus handshake: they ask for PAUSING or STOPPING and wait until the reader answers with
 * PAUSED or STOPPED. loadedId is the next row ID to read and is shared by the reader and seekTo.
 */
package com.cydenex.svplayer.decorator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;
import com.cydenex.svplayer.CorePlayer.IPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseLoader extends PlayerDecorator {

    private static final String TAG = "DatabaseLoader";

    private final int version = 1;
    /**
     * ID of the next row to read; advanced only after the player accepts the frame.
     */
    private int loadedId = 1;
    /**
     * Last ID to play, inclusive; rows above it are treated as the end of the recording.
     */
    private int endLoadedId = Integer.MAX_VALUE;
    private long startPtsMs = 0;
    private long endPtsMs = 0;
    private long playTimeMs = 0;

    /**
     * Timestamp of the last video frame handed on; the end marker frame reuses it, and end
     * detection compares the player's released timestamp against it.
     */
    private long videoEndPts = 0;

    enum TASK {
        RUNNING,
        STOPPING,
        STOPPED,
        PAUSING,
        PAUSED
    };

    private static final String ID = "ID";
    private static final String IsVideo = "IsVideo";
    private static final String PtsTimeMs = "PtsTimeMs";
    private static final String Data = "Data";
    private static final String isKeyFrame = "isKeyFrame";
    private static final String DataLen = "DataLen";
    private static final String FrameNo = "FrameNo";

    //DB fields for parse
    private static final String playBackfieldNames[][] = {
            {
                    ID,
                    IsVideo,
                    PtsTimeMs,
                    Data,
                    isKeyFrame,
                    DataLen,
                    FrameNo
            }
    };

    private static final String playBackfieldTypes[][] = {
            {
                    "INTEGER PRIMARY KEY",
                    "INTEGER",
                    "INTEGER",
                    "Blob",
                    "INTEGER",
                    "INTEGER",
                    "INTEGER"
            }
    };

    private int videoWidth = 0;
    private int videoHeight = 0;

    private static final long SHORT_TIME_MS = 10;

    volatile TASK taskStatus = TASK.STOPPED;
    /**
     * Maps each column name to its position in the field list (ID to 0 up to FrameNo to 6), so
     * SELECT * rows are read by that order.
     */
    private HashMap<String,Integer> dbColumnHashMap = new HashMap<String,Integer>();

    private PlaybackFileSQLiteOpenHelper pbFileHelper = null;
    /**
     * Pairs of (row ID, timestamp) for the video key frames, in ID order; seekTo searches it.
     */
    private ArrayList<Pair> keyFrameIdArray = new ArrayList<>();

    private int frameCount = 0;
    private long lastPts = 0;
    /**
     * Running mean of the gap between consecutive video timestamps, passed to the player.
     */
    private float frameAvg = 0.0f;
    private boolean isSendEndFlag = false;
    private long counts = 0;
    /**
     * ID after the last accepted frame, or the key frame chosen by the last seek; seekTo skips the
     * query when its target equals this.
     */
    int tempRealId = 1;
    public interface OnSeekBarProgressUpdateListener{
        void onPlayTime(long playTimeMs,long durationMs);
    }
    private OnSeekBarProgressUpdateListener onSeekBarProgressUpdateListener = null;


    /**
     * Index 0 holds the frame rows; index 1 is read only for the picture size.
     */
    private final String[] PBTables=new String[]{"Recording","ESFrame"};

    /**
     * Opens the recording only when the file exists; otherwise pbFileHelper stays null and no
     * reader thread starts, so later calls that use it can fail.
     */
    public DatabaseLoader(Context context, String fileName, IPlayer codecPlayer) {
        super(codecPlayer);
        initDbColumnHashMap();
        if(new File(fileName).exists()){
            pbFileHelper = new PlaybackFileSQLiteOpenHelper(context, fileName, null, version,
                    PBTables, playBackfieldNames, playBackfieldTypes);

            // Plays from the earliest video key frame to the latest timestamp in the table.
            initDuration();
            initKeyFrameIdArray();
            loadingFrameInformation();
            startReaderTask();
        }else{
            Log.e(TAG,"File not existed");
        }
    }

    public DatabaseLoader(Context context, String fileName, IPlayer codecPlayer,int startId,int endId){
        super(codecPlayer);
        initDbColumnHashMap();
        loadedId = startId;
        // A negative endId leaves the range open, so the rows play to the table's end.
        if (endId >= 0) {
            endLoadedId = endId;
        }
        if(new File(fileName).exists()) {

            pbFileHelper = new PlaybackFileSQLiteOpenHelper(context, fileName, null, version,
                    PBTables, playBackfieldNames, playBackfieldTypes);

            // Plays the given ID range; the times come from those two rows.
            initDurationFromConvert();
            initKeyFrameIdArray();
            loadingFrameInformation();
            startReaderTask();
        }else{
            Log.e(TAG,"File not existed");
        }
    }

    /**
     * Takes the first row of the second table; its columns 1 and 2 give height and width. With no
     * row both stay 0.
     */
    private void loadingFrameInformation(){
        String[] columns={"*"};
        Cursor cursor = null;
        try {
            //Read the video height and width from the frame table
            cursor = pbFileHelper.select2(PBTables[1], columns, null, null, null, null);
            if (cursor.moveToNext()) {
                videoHeight = cursor.getInt(1);
                videoWidth = cursor.getInt(2);
            }
            cursor.close();
        }catch(
                SQLException e
        ) {
            e.printStackTrace();
        }
    }

    /**
     * Waits only when the reader is running; until it sets PAUSED it has not yet started another
     * row, so the player below is paused after the reader has stopped feeding it.
     */
    private void pauseTask(){
        if(taskStatus == TASK.RUNNING){
            taskStatus = TASK.PAUSING;
            while(taskStatus != TASK.PAUSED) {
                SystemClock.sleep(SHORT_TIME_MS);
            }
        }
    }

    /**
     * Setting RUNNING releases the reader from its wait loop in readerTask.
     */
    private void resumeTask(){
        if(taskStatus == TASK.PAUSED || taskStatus == TASK.PAUSING){
            taskStatus = TASK.RUNNING;
        }
    }

    /**
     * Blocks until the reader leaves its loop and sets STOPPED. A reader in PAUSED is released
     * from its wait and stopped as well.
     */
    private void stopTask(){
        if(taskStatus == TASK.RUNNING || taskStatus == TASK.PAUSING || taskStatus == TASK.PAUSED){
            taskStatus = TASK.STOPPING;
            while(taskStatus != TASK.STOPPED){
                SystemClock.sleep(SHORT_TIME_MS);
            }
        }
    }

    @Override
    public void stop() {
        stopTask();
        super.stop();
    }

    @Override
    public void pause() {
        pauseTask();
        super.pause();
    }

    @Override
    public void resume() {
        resumeTask();
        super.resume();
    }

    @Override
    public void reset(){
        // A paused reader is released here, so after reset it goes on feeding frames from the
        // current loadedId.
        resumeTask();
        super.reset();
    }

    private void initDbColumnHashMap(){
        for(int i = 0;i < playBackfieldNames[0].length;i++){
            dbColumnHashMap.put(playBackfieldNames[0][i],i);
        }
    }

    private void initKeyFrameIdArray(){
        // Selects video rows flagged as key frames, ordered by ID.
        String condition = IsVideo + "=" + "1" + " AND " + isKeyFrame + "=" + "1";
        Cursor cursor = pbFileHelper.select2(PBTables[0],new String[]
                {ID, PtsTimeMs},condition, null, ID,null);
        while( cursor.moveToNext()) {
            keyFrameIdArray.add(new Pair(cursor.getInt(0),cursor.getLong(1)));
        }
        cursor.close();
    }

    private void initDuration(){
        //Find end point
        Cursor cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"},
                null, null, PtsTimeMs + " DESC","1");
        if( cursor.moveToNext()) {
            endPtsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        cursor.close();

        //Find the earliest video key frame
        String condition = IsVideo + "=" + "1" + " AND " + isKeyFrame + "=" + "1";
        cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"},
                condition, null, PtsTimeMs,"1");
        if( cursor.moveToNext()) {
            startPtsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
            // Reading starts at this key frame, so earlier rows, which cannot be decoded without
            // one, are skipped.
            loadedId = cursor.getInt(0);
        }
        cursor.close();
    }

    private void initDurationFromConvert(){
        //Find end point
        Cursor cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"},
                ID + "=" + endLoadedId, null, null,null);
        if( cursor.moveToNext()) {
            endPtsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        cursor.close();

        //Find start point
        cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"},
                ID + "=" + loadedId, null, null,null);
        if( cursor.moveToNext()) {
            startPtsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        cursor.close();
    }

    private void startReaderTask(){

        Thread t = new Thread(new Runnable() {
            public void run()
            {
                readerTask();
            }
        });
        // Set before start so that a stop or pause issued right after construction sees RUNNING
        // and waits for the thread.
        taskStatus = TASK.RUNNING;
        t.start();
    }

    public void readerTask(){
        if(taskStatus == TASK.STOPPED) taskStatus = TASK.RUNNING;

        // The loop keeps going after the last row; it ends only when stopTask sets STOPPING.
        while(taskStatus == TASK.RUNNING || taskStatus == TASK.PAUSING){
            if(taskStatus == TASK.PAUSING){
                // Acknowledges the pause and then waits until resume sets RUNNING or stop sets
                // STOPPING.
                taskStatus = TASK.PAUSED;
                while(taskStatus == TASK.PAUSED){
                    SystemClock.sleep(SHORT_TIME_MS);
                }
            }

            sendOutPlayInfo();
            //Read from db and send to sub component
            Cursor cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"},
                    ID + "=" + loadedId, null, null, null);

            // Rows are fetched one ID at a time, so both an ID past endLoadedId and an ID with no
            // row take the end branch.
            if (loadedId <= endLoadedId && cursor.moveToNext()) {
                byte[] data = cursor.getBlob(dbColumnHashMap.get(Data));
                long ptsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
                Log.i(TAG, "isVideo:" + cursor.getInt(dbColumnHashMap.get(IsVideo))
                + ", timestamp:" + ptsMs + ", data len = " + data.length
                 + ", isKeyFrame = " + cursor.getInt(dbColumnHashMap.get(isKeyFrame)));

                boolean added = false;
                if(cursor.getInt(dbColumnHashMap.get(IsVideo)) == 1){
                    if(lastPts == 0){
                        lastPts = ptsMs;
                    }
                    else{
                        // Folds the new gap into the mean: with a mean of 40 over 2 gaps and a new
                        // gap of 43, (40*2+43)/3 gives 41.
                        frameAvg = frameAvg * frameCount + (ptsMs - lastPts);
                        frameAvg /= ++frameCount;
                        lastPts = ptsMs;
                        super.setFrameAvg(frameAvg);
                    }

                    // Retries while the player's buffer is full. Leaving RUNNING breaks the loop,
                    // so the frame is read again later rather than blocking stop or pause.
                    while(taskStatus == TASK.RUNNING && !(added = super.addVideoFrame(data, ptsMs,
                            (cursor.getInt(dbColumnHashMap.get(isKeyFrame)) == 1)))){
                        SystemClock.sleep(SHORT_TIME_MS);
                        sendOutPlayInfo();
                    }

                    videoEndPts = ptsMs;
                }
                else if(cursor.getInt(dbColumnHashMap.get(IsVideo)) != 1){
                    while(taskStatus == TASK.RUNNING && !(added = super.addAudioFrame(data, ptsMs))){
                        SystemClock.sleep(SHORT_TIME_MS);
                    }
                }

                // A frame refused because the loop left RUNNING keeps loadedId, so the same row is
                // read again when the reader resumes.
                if(added) tempRealId = ++loadedId;
            } else {
                // Marks the end and keeps pushing a one-byte video frame at the last video
                // timestamp; sendOutPlayInfo then finishes the stream once playback catches up.
                isSendEndFlag = true;
                byte[] data = new byte[1];
                super.addVideoFrame(data,videoEndPts,false);
                SystemClock.sleep(SHORT_TIME_MS);
            }
            cursor.close();
        }

        taskStatus = TASK.STOPPED;
        Log.i(TAG,"TaskEnd~~~~~~~~~~~~" + loadedId);
    }

    private void sendOutPlayInfo(){
        ++counts;
        // Only every tenth call does work, which limits listener callbacks and player queries from
        // the tight reader loops.
        if(counts % 10 == 0){
            if((super.getVideoReleasePts() != 0) && (loadedId > 0)){
                // Elapsed time from the start of the recording: with startPtsMs 1000 and a
                // released timestamp of 6000, the listener gets 5000, and negatives are reported
                // as 0.
                playTimeMs = super.getVideoReleasePts() - startPtsMs;
                if(onSeekBarProgressUpdateListener != null){
                    if(playTimeMs < 0)playTimeMs = 0;
                    onSeekBarProgressUpdateListener.onPlayTime(playTimeMs,getDurationMs());
                }
            }
            Log.d("DebugTest", "readTask: sendOutPlayInfo videoEndPts:" + videoEndPts + ", playPts:" + super.getVideoReleasePts());
            // Finishes once the end was reached and either nothing has been released yet, or the
            // released video has passed the last fed frame and the audio buffer is empty.
            if(isSendEndFlag && ((super.getVideoReleasePts() == 0) || ((super.getVideoReleasePts() >= videoEndPts) && (super.getAudioBuffSize() == 0)))){
                {
                    Log.e("DebugTest", "readTask: end call sendOutPlayInfo videoEndPts:" + videoEndPts + ", playPts:" + super.getVideoReleasePts());
                    super.finishAddAVFrame();
                }
            }
        }
    }

    public void seekTo(float progress){
        // Progress is a fraction of the duration: 0.25 of 60000 ms gives 15000 ms after
        // startPtsMs.
        int progressMs = (int)(getDurationMs() * progress);
        long selectMs = startPtsMs + progressMs;
        super.notRenderView();
        //Search the key frame ID from Array
        long timeDistance = Long.MAX_VALUE;
        // Scans key frames in ID order and stops when the distance first grows, which finds the
        // nearest one only while timestamps rise with ID.
        for (Pair pair:keyFrameIdArray) {
            long value = Math.abs(selectMs - Long.valueOf(pair.second.toString()));
            if(timeDistance > value){
                timeDistance = value;
                loadedId = Integer.valueOf(pair.first.toString());
            }else{
                break;
            }

        }
        Log.e(TAG,"seekTo loadedId:"+loadedId + ", tempRealId:" + tempRealId);
        // Feeds the chosen key frame at once so a picture shows before the reader reaches it; the
        // reader goes on from loadedId, which still points at that frame.
        if(tempRealId != loadedId) {
            tempRealId = loadedId;
            isSendEndFlag = false;
            //Querry data from DB and do add Video task
            Cursor cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"},
                    ID + "=" + loadedId, null, null, null);

            while( cursor.moveToNext()){
                byte[] data = cursor.getBlob(dbColumnHashMap.get(Data));
                long ptsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
                int isVideo = cursor.getInt(dbColumnHashMap.get(IsVideo));
                int isKeyFrame = cursor.getInt(dbColumnHashMap.get(DatabaseLoader.isKeyFrame));
                //Make sure this frame is video.
                if(isVideo == 1 && isKeyFrame == 1) {
                    boolean isSuccOK = super.addVideoFrame(data, ptsMs,true); //Make sure this data is key frame.
                    Log.i("DebugTest", "seekTo: add 1 : " + isSuccOK);
                    super.renderView();
                    break;
                }
            }
            cursor.close();
        }


    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getDurationMs(){
        // Difference between the end and start timestamps found when the file was opened.
        return (endPtsMs - startPtsMs);
    }

    public void setOnSeekBarProgressUpdateListener(OnSeekBarProgressUpdateListener onSeekBarProgressUpdateListener) {
        this.onSeekBarProgressUpdateListener = onSeekBarProgressUpdateListener;
    }
}
