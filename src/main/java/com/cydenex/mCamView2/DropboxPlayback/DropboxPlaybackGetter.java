/*
 * Fetches a Dropbox account's camera folders, each camera's date folders and each date's recording
 * files, and keeps the results in one shared instance that the camera list, item holders and list
 * adapter all read. Calls have an order: doGetCamIDTask stores the account whose token every later
 * request uses, and doGetDateListAndFileList lists a camera's dates and passes them to
 * getFileList. getFileList requests every date folder, and once each has answered it narrows the
 * playback list to one date and marks the calendar dates. Results reach callers through callbacks
 * posted to the main looper.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydenex.dropbox.AccountData;
import com.cydenex.dropbox.CamIDTask;
import com.cydenex.dropbox.DataDateTask;
import com.cydenex.dropbox.FileListTask;
import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.utility.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;

import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class DropboxPlaybackGetter {

    private String _TAG = "DropboxPlaybackGetter";
    /**
     * Set by doGetCamIDTask; it stays null until then, and both the folder requests here and the
     * thumbnail downloads in DropboxPlaybackItemHolder read its token.
     */
    DropBoxData db ;

    /**
     * Replaced wholesale after each successful camera fetch; it is cleared first, so repeated
     * fetches do not pile up duplicates.
     */
    private ArrayList<String> camIdList = new ArrayList<>();//camIDList
    private String currentSelectCamId = "";

    private static DropboxPlaybackGetter dropboxDataGetter;
    /**
     * Every .crf recording of the current camera across all its dates. It is appended in the order
     * listings answer and emptied at the start of each getFileList.
     */
    private ArrayList<DropboxPlaybackData> allFileListArray = new ArrayList<>();//all datelist filelist
    /**
     * The subset of allFileListArray for one date; the list adapter reads this list directly, so
     * refilling it changes what the list shows on its next refresh.
     */
    private ArrayList<DropboxPlaybackData> currentPlayFileListArray = new ArrayList<>();//播放當日  根據日期【選擇】
    /**
     * Created on the first call; each later call returns the same object, which is how fetched
     * data passes between screens.
     */
    public static DropboxPlaybackGetter getInstance() {
        if (dropboxDataGetter == null) {
            dropboxDataGetter = new DropboxPlaybackGetter();
        }
        return dropboxDataGetter;
    }

    public ArrayList<String> getCamIdList() {
        return camIdList;
    }
    //***取得Cam 的ID 並把 CamID 存下來，回呼
    public void doGetCamIDTask( DropBoxData db, GetCamIdCallback callback) {
        //暫存DB
        this.db = db;



        new CamIDTask( db.access_token, new CamIDTask.Callback() {
            @Override
            public void onComplete(AccountData data) {
                new Handler(Looper.getMainLooper()).post(() -> {

                    camIdList.clear();
                    camIdList.addAll(data.getCamIdList());

                    if (callback != null ) {
                        callback.onComplete();
                    }

                });
            }

            @Override
            public void onError(Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null ) {
                        callback.onFail();
                    }
                });
            }
        }).excute();
    }

    public String getCurrentSelectCamId(){
        return currentSelectCamId;
    }


    public void doGetDateListAndFileList(String camId, GetDateListAndFileback callback) {
        // Records the segment after the first hyphen, e.g. "cam-Front" gives "Front"; a blank
        // segment keeps the previous value.
        if (camId.split("-")[1] != null && !camId.split("-")[1].trim().equals("") ){
            currentSelectCamId = camId.split("-")[1];//記錄目前為哪個camera
        }

        ArrayList<String> dateList = new ArrayList<>();
        LogUtils.d(_TAG, "getDateList -> camPath = " + camId);

        // A successful date listing chains straight into getFileList on the task's callback
        // thread; only the error is posted to the main looper.
        new DataDateTask(db.access_token, camId, new DataDateTask.Callback() {
            @Override
            public void onComplete(AccountData data) {
                dateList.clear();
                dateList.addAll(data.getDateList());
                getFileList(camId, dateList, callback);
            }

            @Override
            public void onError(Exception e) {
                Log.e(_TAG, "onError: dateDateTask");
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null ) {
                        callback.onFail();
                    }
                });

            }
        }).excute();

    }
    public ArrayList<DropboxPlaybackData> getAllFileListArray(){
        return allFileListArray;
    }

    public ArrayList<DropboxPlaybackData> getCurrentPlayFileListArray(){
        return currentPlayFileListArray;
    }


    /**
     * Counts the date listings that have succeeded in the current round; it is reset at the start
     * of each getFileList.
     */
    int excuteCount = 0;
    /**
     * Each getFileList call takes a new number. Callbacks compare it with the value they captured,
     * so late replies for an earlier camera cannot add files or fire callbacks for the current
     * one.
     */
    private volatile int fileListGeneration = 0;
    /**
     * Paths of .rfd files; this method adds to them without clearing them.
     */
    ArrayList<String> rfdListArray =new ArrayList<>();
    public void getFileList(String camId, ArrayList<String> dateList, GetDateListAndFileback callback) {
        LogUtils.d(_TAG, "getFileList -> dateList.size = " + dateList.size());
        excuteCount = 0;
        final int generation = ++fileListGeneration;
        allFileListArray.clear();
        // An empty date list sends no requests and reports onNoData instead.
        if (dateList.size() > 0) {
            for (int i = 0; i < dateList.size(); i++) {//逐一處理所有日期
                String currentDate = dateList.get(i);
                // E.g. camera "cam-Front" and date folder D give "cam-Front/D", and file
                // "134502.crf" in it becomes "cam-Front/D/134502.crf".
                String getFilePath = camId + "/" + currentDate;//把日期加上去 去取得
                LogUtils.d(_TAG, "getFileList -> getFilePath = " + getFilePath);

                new FileListTask(db.access_token, getFilePath, new FileListTask.Callback() {
                    @Override
                    public void onComplete(AccountData data) {
                        if (generation != fileListGeneration) {
                            return;
                        }

                        for (String fileListPath : data.getFileList()) {//data.getFileList()對於data的資料各個拿出

                            // Only .crf files become playable entries; .rfd paths go to
                            // rfdListArray, and other names are ignored.
                            if (fileListPath.endsWith(".crf")) {//檔案是否為.crf
                                String path = getFilePath + "/" + fileListPath;
                                DropboxPlaybackData dropboxPlaybackData = new DropboxPlaybackData(path, fileListPath, currentDate);//封装一下  包含他的絕對路徑、檔名以及日期
                                allFileListArray.add(dropboxPlaybackData);//全部的都裝進去
                            }
                            if (fileListPath.endsWith(".rfd")){

                                String path = getFilePath + "/" + fileListPath;
                                rfdListArray.add(path);
                            }
                        }
                        excuteCount = excuteCount + 1;

                        LogUtils.d(_TAG, "getFileList -> excuteCount = " + excuteCount);
                        // Only successful replies add to the count. With three dates, the third
                        // success runs this branch once. If any date fails, the count never
                        // reaches the size, so onComplete does not fire and each failure posts
                        // onFail.
                        if (excuteCount == dateList.size()) {
                            LogUtils.d(_TAG, "getFileList -> getFilePath done");
                            LogUtils.d(_TAG, "getFileList -> allFileListArray size  = " + allFileListArray.size());

                            if (!allFileListArray.isEmpty()) {
                                // The last appended entry comes from whichever listing answered
                                // last, so the preselected date follows reply order, not dateList
                                // order.
                                updateCurrentPlayFileListArray(allFileListArray.get(allFileListArray.size() - 1).recordDateData);//以最後一個檔案的日期篩選
                            }


                            // Calendar marks and the caller's onComplete run on the main looper,
                            // after both lists are filled.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                initMarkedDatesForCalendar();
                                if (callback != null ) {
                                    callback.onComplete();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(_TAG, "onError: fileListTask");
                        if (generation != fileListGeneration) {
                            return;
                        }

                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (callback != null ) {
                                callback.onFail();
                            }
                        });
                    }
                }).excute();


            }
        }else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null ) {
                    callback.onNoData();
                }
            });
        }

    }


    /**
     *在此將會把所有內容篩選並存放到currentPlayFileListArray
     *   所有crf event 的那個array要根據calendar點選的日期進行篩選
     * @param recordDateData
     */

    public void updateCurrentPlayFileListArray(DateData recordDateData) {
        // Cleared first, then filled by scanning every file and keeping those whose DateData
        // equals the given date, in their original order.
        currentPlayFileListArray.clear();
        for (int i = 0;i < allFileListArray.size();i++){
            if (allFileListArray.get(i).recordDateData.equals(recordDateData)){
                currentPlayFileListArray.add(allFileListArray.get(i));
            }
        }
    }


    private void initMarkedDatesForCalendar() {

        // Old marks are removed before the dates of all current files are added, so the calendar
        // shows only this camera's dates.
        MarkedDates.getInstance().removeAdd();
        ArrayList<DropboxPlaybackData> temp  = new ArrayList<>(new HashSet<>(allFileListArray));

        for (int i = 0 ;i< temp.size();i++){
            LogUtils.e(_TAG, "markDate = " + temp.get(i).recordDateData);
            MarkedDates.getInstance().add(temp.get(i).recordDateData);
        }

    }

    public interface GetCamIdCallback {

        void onComplete();

        void onFail();

    }

    /**
     * An inner, non-static class because its constructor calls the outer parse helpers.
     */
    public class DropboxPlaybackData {//此封装就是在filepath中解出来得结果【dropbox的檔案中】

        public String filePath;
        public String recordFileTitle;
        public DateData recordDateData;

        /**
         * filePath is the full folder path, recordFileTitle becomes the display time parsed from
         * the file name, and the date folder name becomes a DateData.
         */
        public DropboxPlaybackData(String filePath, String recordFileTitle, String RecordDate) {
            this.filePath = filePath;
            this.recordFileTitle = parseRecordingTime(recordFileTitle);
            this.recordDateData = parseRecordToDateData(RecordDate);
        }
    }

    /**
     * onNoData is for a camera with no date folders; onFail may arrive more than once when several
     * listings fail.
     */
    public interface GetDateListAndFileback {
        void onComplete();

        void onNoData();
        void onFail();
    }
    /**
     * Reads the first six characters as hhmmss, e.g. "134502.crf" gives "13:45:02"; a name shorter
     * than six characters throws StringIndexOutOfBoundsException.
     */
    private String parseRecordingTime(String recordingPath) {
        String hour = recordingPath.substring(0, 2);
        String minutes = recordingPath.substring(2, 4);
        String second = recordingPath.substring(4, 6);
        return hour + ":" + minutes + ":" + second;
    }
    /**
     * The first four digits give the year, the next two give the month and the rest give the day;
     * any non-digit text throws NumberFormatException.
     */
    private DateData parseRecordToDateData(String recordingDate) {
        int year = Integer.parseInt(recordingDate.substring(0, 4));
        int month = Integer.parseInt(recordingDate.substring(4, 6));
        int day = Integer.parseInt( recordingDate.substring(6) );

        return new DateData(year, month, day);
    }



}
