/*
 * Calls startForeground with one shared notification id on the running MqttBackgroundService and
 * on itself. It then leaves the foreground state, which removes that notification, and stops.
 */
package com.cydenex.mCamView2;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HideMqttNotificationService extends Service {


    private static final int NOTIFICATION_ID = 147;


    private static void startForeground(Service _service) {
        Notification notification = new Notification.Builder(_service).getNotification();

        _service.startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The shared instance must already exist; otherwise this throws at once and neither
        // service is put in the foreground.
        if (MqttBackgroundService.instance == null) {
            throw new RuntimeException(
                    "HideMqttNotificationService" + " not running");
        }

        // Both services share one notification id; stopping this one removes it
        startForeground(MqttBackgroundService.instance);
        startForeground(this);

        stopForeground(true);
        stopSelf();

        // START_NOT_STICKY keeps the system from restarting this one-shot service after it stops.
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
