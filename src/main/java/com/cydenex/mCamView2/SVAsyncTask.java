/*
 * AsyncTask taking CameraData whose background step returns null. recordLog, while DEBUG is set,
 * logs request and op bytes in hex: req 0x12 and op 1 give "req = 0x12, op = 0x1".
 */
package com.cydenex.mCamView2;

import android.os.AsyncTask;
import android.util.Log;

public class SVAsyncTask extends android.os.AsyncTask<CameraData,Void,byte []> {
    private final String TAG = SVAsyncTask.class.getSimpleName();
    private boolean DEBUG = true;

    public void recordLog(byte req, byte op){
        if(!DEBUG) return;
        String strX = String.format("RecordLog: req = 0x%x, op = 0x%x ",req,op);
        Log.d(TAG, strX);
    }

    @Override
    protected byte[] doInBackground(CameraData... params) {
        return null;
    }
}
