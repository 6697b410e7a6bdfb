package com.cydenex.utility;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Asks Google Play services to refresh its push connection, so that Firebase messages arrive again
 * after a long time without network. On a phone without Play services nobody receives the
 * broadcasts and nothing happens.
 */
public class FCMKeepAlive {
    private static final String TAG = "FCMKeepAlive";
    private static final String GTALK_HEARTBEAT = "com.google.android.intent.action.GTALK_HEARTBEAT";
    private static final String MCS_HEARTBEAT = "com.google.android.intent.action.MCS_HEARTBEAT";

    private final Context mContext;

    public FCMKeepAlive(Context context) {
        mContext = context;
    }

    public void broadcastIntents() {
        Log.d(TAG, "broadcastIntents");
        mContext.sendBroadcast(new Intent(GTALK_HEARTBEAT));
        mContext.sendBroadcast(new Intent(MCS_HEARTBEAT));
    }
}
