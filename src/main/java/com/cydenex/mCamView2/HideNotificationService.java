/*
 * Calls startForeground with one shared notification id on the running KeepAliveService and on
 * itself. It then leaves the foreground state, which removes that notification, and stops.
 */
package com.cydenex.mCamView2;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HideNotificationService extends Service {


    private static final int NOTIFICATION_ID = 146;


    private static void startForeground(Service _service) {
        Notification notification = new Notification.Builder(_service).getNotification();

        _service.startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // KeepAliveService must already have set its instance; if it has not, this throws before
        // anything is started.
        if (KeepAliveService.instance == null) {
            throw new RuntimeException(
                    "HideNotificationService" + " not running");
        }

        // Both services share one notification id; stopping this one removes it
        startForeground(KeepAliveService.instance);
        startForeground(this);

        stopForeground(true);
        stopSelf();

        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
