/*
 * Copies SplashScreen's registration and device IDs into fields when the task is constructed.
 * doInBackground returns an empty byte array without sending anything, and onPostExecute only
 * calls the base class.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.SplashScreen;

public class PushRegisterTask extends AsyncTask<CameraData, Void, byte[]> {

	String push_register=SplashScreen.registrationId;
	String deviced_ID=SplashScreen.deviceId;
	@Override
	protected byte[] doInBackground(CameraData... params) {

		// nothing is sent; an empty result is returned
		return new byte[0];
	}
	
	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
	}

}
