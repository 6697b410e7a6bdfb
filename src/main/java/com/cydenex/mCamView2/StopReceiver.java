package com.cydenex.mCamView2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydenex.GSSc.GSScNativeManager;

/**
 * Another app of the series that starts its engine sends "killapp" here (see ProcessKiller and
 * GSScNativeManager): this app stops its engine so that the other one can take the engine's ports.
 */
public class StopReceiver extends BroadcastReceiver {
	private static final String _TAG = "StopReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("killapp".equals(intent.getAction())) {
			Log.i(_TAG, "stop asked by " + intent.getStringExtra("package"));
			GSScNativeManager.getInstance().stopGSSc();
		}
	}
}
