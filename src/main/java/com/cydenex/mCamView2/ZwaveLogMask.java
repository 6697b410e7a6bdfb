package com.cydenex.mCamView2;

import android.os.Bundle;

import com.cydenex.mCamView2.HDFragments.ZwaveLogMaskFragment;
import com.cydenex.utility.SVBaseActivity;

/**
 * Activity form of ZwaveLogMaskFragment for the phone screens (ZwaveLogEvent,
 * GatewayEventHistoryActivity): it shows the fragment with the intent's extras ("CameraData"); the
 * fragment sets this activity's result ("maskValue") and finishes it.
 */
public class ZwaveLogMask extends SVBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, ZwaveLogMaskFragment.newInstance(extras == null ? new Bundle() : extras),
							ZwaveLogMaskFragment.class.getName())
					.commit();
		}
	}
}
