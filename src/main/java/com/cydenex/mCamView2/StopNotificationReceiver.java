package com.cydenex.mCamView2;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Clears the notification with id 999 and cancels its matching alarm when the broadcast asks for
 * it; when the call rang out ("cancelNotificationAndShowMissing") it shows the missed call.
 */
public class StopNotificationReceiver extends BroadcastReceiver {

    private static final String LIVEVIEW_CHANNEL_ID = "Missing Channel";

    private static final String _TAG = "StopNotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String command_type = intent.getStringExtra("message");
        Log.i(_TAG, "receive command:" + command_type);

        if (command_type != null && command_type.equals("cancelNotification")) {
            stopNotification(context);
        } else if (command_type != null && command_type.equals("cancelNotificationAndShowMissing")) {
            stopNotification(context);
            showMissingNotification(context, intent.getStringExtra("missingMessage"));
        }
    }

    /** The call that rang out unanswered, in a notification of its own. */
    private void showMissingNotification(Context context, String missingMessage) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null || missingMessage == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(LIVEVIEW_CHANNEL_ID, LIVEVIEW_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(998, new NotificationCompat.Builder(context, LIVEVIEW_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getResources().getString(R.string.doorbell_push))
                .setContentText(missingMessage)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build());
    }

    private void stopNotification(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(999);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, StopNotificationReceiver.class);
        // The pending intent has to match the one used to set the alarm, including this explicit
        // component and request code 0, or cancel has no effect.
        i.setComponent(new ComponentName("com.brivetor.CameraIppatsusensor", "com.cydenex.mCamView2.StopNotificationReceiver"));
        // 取消定时器
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (am != null) {
            am.cancel(pi);
        }
    }

}
