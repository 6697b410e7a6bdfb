/*
 * Serializes colour-bulb changes so only one request is in flight at a time. pushColorData starts
 * a request at once when the queue is empty; otherwise it merges the new values into a waiting
 * entry. The queue head is the request being sent. Sending goes through Observable: setChanged
 * plus notifyObservers makes the ColorBulbRequestManager registered in the constructor peek the
 * head and start a task, and that manager polls the head when the task ends. Its callbacks update
 * the backups, forward the result to the caller's CallBack, then call checkQueue to send the next
 * waiting entry.
 */
package com.cydenex.utility.Dialog.ColorBulb;

import android.util.Log;

import java.util.ArrayList;
import java.util.Observable;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class ColorBulbDataModel extends Observable {
    private final String TAG = "ColorBulbDataModel";
    private final int MAX_QUEUE_SIZE = 2;
    /**
     * The head is the entry being sent; entries behind it wait. A waiting entry with the same
     * isSendColorValue is overwritten rather than added, so the queue holds at most one waiting
     * entry per flag value, which makes three entries in all.
     */
    private BlockingDeque<ColorBulbDataSet> colorBulbDataSetQueue;

    private ColorBulbDataSet initDataSet;

    private CallBack mCallBack;

    /**
     * These are the last values known to be applied, and onRequestFail reports them instead of the
     * failed request's values. Only colour and progress are refreshed after a success, so the warm
     * and cool backups keep the initial data set's values.
     */
    private int backupColor;
    private int backupWarmWhite;
    private int backupCoolrWhite;
    private int backupProgress;

    public ColorBulbDataModel(ColorBulbDataSet initDataSet, CallBack callBack) {
        this.initDataSet = initDataSet;
        this.mCallBack = callBack;
        this.colorBulbDataSetQueue = new LinkedBlockingDeque<>();

        backupColor = initDataSet.colorHSV;
        backupWarmWhite = initDataSet.warmWhite;
        backupCoolrWhite = initDataSet.coolWhite;
        backupProgress = initDataSet.brightnessProgress;

        initRequestManager();

        Log.i(TAG, "init");
    }

    private void initRequestManager() {
        ColorBulbRequestManager requestManager = new ColorBulbRequestManager(initDataSet.colorHSV, initDataSet.warmWhite, initDataSet.coolWhite, initDataSet.brightnessProgress, new ColorBulbRequestManager.CallBack() {
            @Override
            public void onStatusUpdate(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress) {
                updateBackupValue(colorHSV, brightnessProgress);
                mCallBack.onStatusUpdate(colorHSV, warmWhite, coolWhite, brightnessProgress);
                // By this point the manager has already polled the finished entry, so the queue
                // holds only waiting entries. If any remain, the next one is sent.
                checkQueue();
            }

            @Override
            public void onRequestFail(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress) {
                mCallBack.onRequestFail(backupColor, backupWarmWhite, backupCoolrWhite, backupProgress);
                checkQueue();
            }

            @Override
            public void onRequestSuccessSomeFailed(int colorHSV, int warmWhite, int coolWhite, int progress, ArrayList<Integer> errorNodeIds) {
                updateBackupValue(colorHSV, progress);
                mCallBack.onRequestSuccessSomeFailed(colorHSV, warmWhite, coolWhite, progress, errorNodeIds);
                checkQueue();
            }

        });
        addObserver(requestManager);
    }

    private void updateBackupValue(int hsb, int progress) {
        backupColor = hsb;
        backupProgress = progress;
    }

    public int getSize() {
        return colorBulbDataSetQueue.size();
    }

    public void clearQueue() {
        colorBulbDataSetQueue.clear();
    }

    /**
     * Call this only when no request is in flight: notifying starts a task on whatever is at the
     * head, even an entry already being sent.
     */
    public void checkQueue() {
        if (colorBulbDataSetQueue.size() > 0) {
            Log.i(TAG, "onStatusUpdate: queue is not null, send again");
            setChanged();
            notifyObservers();
        }
    }

    public void pushColorData(ColorBulbDataSet colorBulbDataSet) {
        if (colorBulbDataSetQueue.size() == 0) {
            triggerColorBulbRequest(colorBulbDataSet);
        } else {
            enqueueColorBulbData(colorBulbDataSet);
        }
    }

    private void triggerColorBulbRequest(ColorBulbDataSet colorBulbDataSet) {
        Log.i(TAG, "triggerColorBulbRequest");
        colorBulbDataSetQueue.offer(colorBulbDataSet);
        setChanged();
        notifyObservers();
    }

    private void enqueueColorBulbData(ColorBulbDataSet colorBulbDataSet) {
        Log.i(TAG, "enqueueColorBulbData ");
        boolean isOverWrite = false;
        if (colorBulbDataSetQueue.size() > 0) {
            for (ColorBulbDataSet newDataSet : colorBulbDataSetQueue) {
                // Only entries not yet sent are overwritten in place; the in-flight head keeps its
                // values. Example: the head is sending and one entry with isSendColorValue true
                // waits; pushing another true entry copies its four values into the waiting one,
                // and the size stays at two. Node ids and cameraData stay those of the waiting
                // entry.
                if (newDataSet.isSendColorValue == colorBulbDataSet.isSendColorValue && !newDataSet.isDoing) {
                    newDataSet.brightnessProgress = colorBulbDataSet.brightnessProgress;
                    newDataSet.colorHSV = colorBulbDataSet.colorHSV;
                    newDataSet.coolWhite = colorBulbDataSet.coolWhite;
                    newDataSet.warmWhite = colorBulbDataSet.warmWhite;

                    isOverWrite = true;
                }
            }
        }
        Log.i(TAG, "enqueueColorBulbData isOverWrite:" + isOverWrite);
        if (!isOverWrite) {
            colorBulbDataSetQueue.offer(colorBulbDataSet);
        }
    }

    public ColorBulbDataSet peekFirst() {
        return colorBulbDataSetQueue.peekFirst();
    }

    public ColorBulbDataSet pollFirst() {
        return colorBulbDataSetQueue.pollFirst();
    }

    public interface CallBack {
        void onStatusUpdate(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress);

        void onRequestFail(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress);

        void onRequestSuccessSomeFailed(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress, ArrayList<Integer> errorNodeIds);
    }

}
