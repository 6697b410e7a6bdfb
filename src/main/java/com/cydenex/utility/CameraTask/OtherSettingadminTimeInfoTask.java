/*
 * Declares REQ_GET and REQ_SET request types and fields for a Context, a Handler and a request
 * type. doInBackground sends nothing and always returns null.
 */
package com.cydenex.utility.CameraTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.cydenex.mCamView2.CameraData;

/**
 * Get/Set Advanced Setting - Time
 */
public class OtherSettingadminTimeInfoTask extends
		AsyncTask<CameraData, Void, byte[]> {

	private final String _TAG = "adminTimeInfo-AsycTask";

	public static final int REQ_GET = 0;
	public static final int REQ_SET = 1;
	
	private Context mContext;
	private Handler mHandler;
	private int reqType;


	@Override
	protected byte[] doInBackground(CameraData... params) {
		return null;
	}
}
