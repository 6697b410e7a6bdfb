/*
 * Runs as a foreground service with a hidden notification and a worker thread started by init.
 * Setup happens in onCreate below Android O and in onStartCommand on O and later; the isProcess
 * flag lets the worker start only once per instance. The worker sleeps in 15 s cycles. Every 60
 * cycles it checks for a network, and if one is connected it calls FCMKeepAlive.broadcastIntents,
 * clears instance and isProcess and leaves the foreground state. onDestroy clears the same state,
 * drops pending handler work and may start a background service through AppUtils.
 */
package com.cydenex.mCamView2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.FCMKeepAlive;
import com.cydenex.utility.LogUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class KeepAliveService extends Service {

    public static final String TAG = "KeepAliveService";
    /**
     * Static reference set when the service is set up, and cleared in onDestroy or when the worker
     * loop ends after a successful network check.
     */
    public static KeepAliveService instance;

    /**
     * Length of one worker sleep cycle in seconds; 60 cycles make 900 s, so network checks are at
     * least 15 minutes apart.
     */
    private final static long SLEEP_TIME = 15;

    private static final String GROUP_ID = "PushServiceGroup";
    private static final String CHANNEL_ID = "PushService";
    private static final int NOTIFICATION_ID = 146;
    /**
     * True while the worker loop should keep running; onStartCommand checks it so that repeated
     * start commands do not spawn a second thread.
     */
    private boolean isProcess = false;

    private Handler mHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android O the foreground notification and the worker are set up once, at creation.
        // createNotificationChannel returns null on these versions, and NotificationCompat ignores
        // the channel id there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            instance = this;
            mHandler = new Handler();
            createNotificationChannel();
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Push notification service").setGroup(GROUP_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET).build();
            startForeground(NOTIFICATION_ID, notification);
            isProcess = true;
            init();
            startService(new Intent(this, HideNotificationService.class));
        }
        LogUtils.d(TAG, "onCreate: called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android O and later this block runs on every start command: it builds a fresh
        // Handler, registers the IMPORTANCE_NONE channel and calls startForeground again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            instance = this;
            mHandler = new Handler();
            NotificationChannel channel = createNotificationChannel();
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Push notification service").setGroup(GROUP_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET).build();
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            startForeground(NOTIFICATION_ID, notification);

            // One second after going foreground, the notification is removed. Where AppUtils
            // reports foreground services as unsupported, stopForeground(true) is called;
            // otherwise the channel is deleted, with stopForeground(true) as the fallback if
            // deletion throws.
            if (manager.getNotificationChannel(CHANNEL_ID) != null) {
                mHandler.postDelayed(() -> {
                    if (AppUtils.isNotSupportForegroundService()) {
                        stopForeground(true); // 直接刪除通知
                    } else {
                        try {
                            manager.deleteNotificationChannel(CHANNEL_ID);
                        } catch (Exception e) {
                            stopForeground(true); // 直接刪除通知
                        }
                    }
                }, 1000L);
            }
        }
        if (!isProcess) {
            isProcess = true;
            init();
        }
        LogUtils.d(TAG, "onStartCommand: called");
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }

    private void init() {
        new Thread(() -> {
            // Counts completed sleep cycles. It first reaches 60 after 60 × 15 s = 15 minutes,
            // when the network check runs; without a network, the next check is at 120 (30
            // minutes).
            long hour = 0;
            while (isProcess) {
                // 每60次休眠週期後, 有網路時重新啟動fcm並結束此服務
                if (hour > 0 && hour % 60 == 0) {
                    if (checkHasNetwork()) {
                        FCMKeepAlive fcmKeepAlive = new FCMKeepAlive(this);
                        fcmKeepAlive.broadcastIntents();
                        instance = null;
                        isProcess = false;
                        this.stopForeground(true);
                        break;
                    }
                }
                try {
                    // An interrupt only ends the current sleep early; the cycle is still counted
                    // and the loop continues while isProcess is true.
                    Thread.sleep(TimeUnit.SECONDS.toMillis(SLEEP_TIME));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                hour++;
            }
        }).start();
    }

    /**
     * @return true: need keep alive
     */
    private boolean checkNeedMqttServiceStatus() {
        // Opens the default Realm, counts CameraInfo rows that match the model_id and
        // isEnableDoorbellPush conditions, and closes the Realm before returning true when at
        // least one row matches.
        Realm realm = Realm.getDefaultInstance();
        // 有要保持MQTT連線的VDP情況下, 則不關閉
        boolean isNeedMqtt = realm.where(CameraInfo.class)
                .equalTo("model_id", 210)
                .or()
                .equalTo("model_id", 209)
                .or()
                .equalTo("model_id", 214)
                .equalTo("isEnableDoorbellPush", 1)
                .findAll().size() > 0;
        realm.close();
        Log.e(TAG, "checkNeedMqttServiceStatus " + isNeedMqtt);
        return isNeedMqtt;
    }

    /**
     * check has network
     */
    private boolean checkHasNetwork() {
        // Returns false when the ConnectivityManager is unavailable or no active network is
        // connected; the network type is only logged.
        boolean isConnect = false;
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isConnectedOrConnecting()) {
                // 有網路連線
                String networkType = networkInfo.getTypeName();
                LogUtils.i(TAG, "checkHasNetwork network type:" + networkType);
                isConnect = true;
            } else {
                LogUtils.i(TAG, "checkHasNetwork: not have network");
            }
        }
        return isConnect;
    }

    private NotificationChannel createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is only built here; onStartCommand registers it through
            // NotificationManager, and IMPORTANCE_NONE keeps its notification from being shown.
            return new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_NONE);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        isProcess = false;
        // After the flags are cleared (the worker loop reads isProcess at each cycle), AppUtils
        // starts a background service when isImprovePush returns true.
        if (AppUtils.isImprovePush(getApplicationContext())) {
            AppUtils.startBackgroundService(this.getApplicationContext());
        }
        if (mHandler != null) {
            // Removes the one-second notification-removal task if it has not run yet, so it cannot
            // fire after the service is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        LogUtils.d(TAG, "onDestroy: called");
        super.onDestroy();
    }
}
