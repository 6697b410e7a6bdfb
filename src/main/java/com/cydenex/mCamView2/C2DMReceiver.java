/*
 * Receives cloud-to-device push messages for a fixed sender ID and only logs them.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.c2dm.C2DMBaseReceiver;

public class C2DMReceiver extends C2DMBaseReceiver {
	public C2DMReceiver() {
		super("YOUR_C2DM_SENDER_ID");

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GenericNotifier", "onMessage called");

		// The message extra is logged only when present.
		String message = (String) intent.getExtras().get("message");

		if (message != null) {
			Log.i("GenericNotifier", message);
		}
	}

	@Override
	public void onError(Context context, String errorId) {
	}

	/**
	 * The registration ID is only logged and is not stored.
	 */
	public void onRegistrered(Context context, String registrationId) {
		Log.i("GenericNotify", "registered and got key: " + registrationId);
	}
}
