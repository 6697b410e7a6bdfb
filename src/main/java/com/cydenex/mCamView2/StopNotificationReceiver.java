/*
 * On a "message" extra of cancelNotification or cancelNotificationAndShowMissing, removes
 * notification 999 and cancels the alarm whose PendingIntent targets this receiver with request
 * code 0.
 */
package com.cydenex.mCamView2;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StopNotificationReceiver extends BroadcastReceiver {

    private static final String LIVEVIEW_CHANNEL_ID = "Missing Channel";

    private static final String _TAG = "StopNotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra or any other value does nothing.
        String command_type = intent.getStringExtra("message");
        Log.i(_TAG, "receive command:" + command_type);

        if (command_type != null && command_type.equals("cancelNotification")) {
            stopNotification(context);
        } else if (command_type != null && command_type.equals("cancelNotificationAndShowMissing")) {
            stopNotification(context);

        }
    }

    private void stopNotification(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Removes only a notification posted with id 999 and no tag.
            notificationManager.cancel(999);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, StopNotificationReceiver.class);
        // AlarmManager matches by Intent.filterEquals plus request code 0, and extras are ignored,
        // so any alarm set with this component and code 0 is cancelled.
        i.setComponent(new ComponentName(BuildConfig.APPLICATION_ID, "com.cydenex.mCamView2.StopNotificationReceiver"));
        // 取消定时器
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (am != null) {
            am.cancel(pi);
        }
    }

}
