/*
 * Stores a context given at construction and a camera record set later through a getter and
 * setter. It also holds fixed request-type tables whose entries are REQ_GET or REQ_SET, and
 * declares an abstract inner AsyncTask type.
 */
package com.cydenex.utility.CameraTask;

import android.content.Context;
import android.os.AsyncTask;

import com.cydenex.mCamView2.CameraData;

public class CameraTask{
	private Context mContext;
	private CameraData cameraData;
	public static final int REQ_GET = 0;
	public static final int REQ_SET = 1;
	
	/**
	 * The two tables differ only in the first slot, which is REQ_SET here and REQ_GET in
	 * reqGetType.
	 */
	private final int[] reqSetType = {CameraTask.REQ_SET,CameraTask.REQ_GET,CameraTask.REQ_GET,CameraTask.REQ_GET,CameraTask.REQ_GET};
	private final int[] reqGetType = {CameraTask.REQ_GET,CameraTask.REQ_GET,CameraTask.REQ_GET,CameraTask.REQ_GET,CameraTask.REQ_GET};
	private final int[] channel_number = {0, 0};
	
	public CameraTask(Context c) {
		mContext = c;
	}
	
	public CameraData getCameraData() {
		return cameraData;
	}

	public void setCameraData(CameraData cameraData) {
		this.cameraData = cameraData;
	}

	/**
	 * Fixes the AsyncTask types to string arguments in and a raw byte array result.
	 */
	private abstract class CameraAsyncTask extends AsyncTask<String, Void, byte[]>{
		

	}
	
}
