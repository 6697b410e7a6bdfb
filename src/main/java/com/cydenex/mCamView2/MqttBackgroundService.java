package com.cydenex.mCamView2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps the app in the foreground while doorbells that push over MQTT need a live connection.
 * It posts the foreground notification with id 147, which HideMqttNotificationService then
 * removes. In flavours where BuildConfig.is_support_mqtt is false (this one) no broker connection
 * is opened and the service stops itself.
 */
public class MqttBackgroundService extends Service {

    private static final String TAG = "MqttBackgroundService";
    private static final int NOTIFICATION_ID = 147;
    private static final String CHANNEL_ID = "mqtt_background";

    public static MqttBackgroundService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!BuildConfig.is_support_mqtt) {
            Log.i(TAG, "MQTT is not supported in this flavour");
            stopSelf();
            return START_NOT_STICKY;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(NOTIFICATION_ID, builder.build());
        startService(new Intent(this, HideMqttNotificationService.class));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
