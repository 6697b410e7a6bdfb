package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;

import com.cydenex.mCamView2.CameraData;

/**
 * Unregisters this phone's push for the camera with the given id, used when a camera is deleted
 * and only its id is at hand. The request is the one UnregisterPushSettingTask sends, with the
 * app-wide registration id; the raw reply, or null, is returned.
 */
public class UnregisterPushSettingByCamIdTask extends AsyncTask<String, Void, byte[]> {

    @Override
    protected byte[] doInBackground(String... camIds) {
        CameraData cd = new CameraData();
        cd.camId = camIds[0];
        return new UnregisterPushSettingTask().doInBackground(cd);
    }
}
