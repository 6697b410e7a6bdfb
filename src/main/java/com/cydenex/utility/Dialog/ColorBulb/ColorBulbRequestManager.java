/*
 * Observes ColorBulbDataModel and turns each notification into one SetAllColorBlubTask run for the
 * queue's head entry. When the task reports, it removes that head and passes the outcome to its
 * CallBack. Full and partial success carry the values just applied; failure carries the last
 * values that did succeed. The current and backup fields keep that last applied state between
 * requests.
 */
package com.cydenex.utility.Dialog.ColorBulb;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.utility.CameraTask.SetAllColorBlubTask;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ColorBulbRequestManager implements Observer {
    private CallBack mCallback;

    private int originColor;
    private int currentColor;
    private int backupColor;
    private int originWarm;
    private int currentWarm;
    private int backupWarm;
    private int originCool;
    private int currentCool;
    private int backupCool;
    private int originProgress;
    private int currentProgress;
    private int backupProgress;

    public interface CallBack {
        void onStatusUpdate(int color, int warm, int cool, int progress);

        void onRequestFail(int color, int warm, int cool, int progress);

        void onRequestSuccessSomeFailed(int color, int warm, int cool, int progress, ArrayList<Integer> errorNodeIds);
    }

    public ColorBulbRequestManager(int originColor, int originWarm, int originCool, int originProgress, CallBack callback) {
        this.originColor = originColor;
        this.backupColor = originColor;
        this.currentColor = originColor;

        this.originWarm = originWarm;
        this.currentWarm = originWarm;
        this.backupWarm = originWarm;

        this.originCool = originCool;
        this.currentCool = originCool;
        this.backupCool = originCool;

        this.originProgress = originProgress;
        this.currentProgress = originProgress;
        this.backupProgress = originProgress;

        this.mCallback = callback;
    }

    @Override
    public void update(Observable o, Object arg) {
        Log.i("ColorBulbRequestManager", "update");
        if (o instanceof ColorBulbDataModel) {
            final ColorBulbDataModel firstDataSet = ((ColorBulbDataModel) o);
            // This expects a non-empty queue. That holds because the model notifies only right
            // after offering an entry or when its size is above zero. The entry stays in the queue
            // until the task reports.
            final ColorBulbDataSet colorBulbDataSet = firstDataSet.peekFirst();

            // Marking the entry in-flight stops the model's enqueue step from overwriting values
            // that are being sent.
            colorBulbDataSet.isDoing = true;
            new SetAllColorBlubTask(colorBulbDataSet, new SetAllColorBlubTask.CallBack() {
                @Override
                public void onComplete() {
                    Log.i("ColorBulbRequestManager", "onComplete");
                    Log.i("ColorBulbRequestManager", "onComplete: colorBulbDataSetQueue.pollFirst()");
                    // This returns null if the queue was cleared in the meantime; the previous
                    // current values are then reported unchanged.
                    ColorBulbDataSet set = firstDataSet.pollFirst();
                    if(set != null){
                        currentColor = set.colorHSV;
                        currentProgress = set.brightnessProgress;
                        backupColor = set.colorHSV;
                        backupProgress = set.brightnessProgress;
                        currentWarm = set.warmWhite;
                        backupWarm = set.warmWhite;
                        currentCool = set.coolWhite;
                        backupCool = set.coolWhite;
                    }
                    mCallback.onStatusUpdate(currentColor, currentWarm, currentCool, currentProgress);
                }

                @Override
                public void onError(int errorCode) {
                    Log.i("BulbDebug","onError");
                    // The failed entry is still removed, so the model's checkQueue moves on to the
                    // next entry rather than sending this one again.
                    firstDataSet.pollFirst();
                    mCallback.onRequestFail(backupColor, backupWarm, backupCool, backupProgress);
                }

                @Override
                public void onSomeSuccess(ArrayList<Integer> errorNodeIdArray) {
                    ColorBulbDataSet set = firstDataSet.pollFirst();
                    if(set != null){
                        currentColor = set.colorHSV;
                        currentProgress = set.brightnessProgress;
                        backupColor = set.colorHSV;
                        backupProgress = set.brightnessProgress;
                        currentWarm = set.warmWhite;
                        backupWarm = set.warmWhite;
                        currentCool = set.coolWhite;
                        backupCool = set.coolWhite;
                    }
                    mCallback.onRequestSuccessSomeFailed(currentColor, currentWarm, currentCool, currentProgress, errorNodeIdArray);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, colorBulbDataSet.cameraData);
        }
    }
}
