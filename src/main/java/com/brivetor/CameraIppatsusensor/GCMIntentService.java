package com.brivetor.CameraIppatsusensor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cydenex.mCamView2.R;
import com.google.android.gcm.GCMBaseIntentService;

/**
 *
 * GCM Intent Service
 * (GCMBaseIntentService クラスの継承)
 *
 * GCMBaseIntentService は、GCMのためのIntentの生成と受信処理を担当します。
 *
 *
 */
public class GCMIntentService extends GCMBaseIntentService {
    /**
     * Tag used by every log call here except onMessage.
     */
    private static final String TAG = "GCMIntentService";

    /**
     * コンストラクタ
     *
     * 引数は Sender ID
     * GCMにおける Sender ID とは、プロジェクト番号の事を指す
     */
    public GCMIntentService() {
        // The string passed to the base class is the sender ID that registration uses.
        super("Test");
    }

    /**
     * デバイス登録時の処理
     *
     * @param context context
     * @param regId registration id
     */
    @Override
    protected void onRegistered(Context context, String regId) {
        Log.i(TAG, "Device registered: regId = " + regId);
    }

    /**
     * デバイス登録解除時の処理
     *
     * @param context context
     * @param regId registration id
     */
    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.i(TAG, "Device unregistered");
    }

    /**
     * メッセージ受信時の処理
     *
     * @param context context
     * @param intent intent
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        // Received messages are only logged; no notification is produced here.
        Log.d("GCM","RECIEVED A MESSAGE");
    }

    /**
     * メッセージ削除通知時の処理
     *
     *
     * @param context context
     * @param total total
     */
    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
    }

    /**
     * エラー時の処理
     *
     * @param context context
     * @param errorId error id
     */
    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    /**
     * リカバラブルエラー時の処理
     *
     * @param context context
     * @param errorId error id
     */
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        // The base class decides whether registration is retried after a recoverable error.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * 通知生成
     *
     * @param context context
     * @param message message
     */
    private static void generateNotification(Context context, String message) {
        // when is computed but the builder is not given it.
        long when = System.currentTimeMillis();
        //通知を生成するNotificationManagerを作成
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        //アプリのデフォルト名を取得
        String title = getAppLable(context);
        //通知するIntentを発行
        Intent notificationIntent = new Intent(context, GCMIntentService.class);
        //FLAG_ACTIVITY_SINGLE_TOP ... 既に最前面にある場合は新たに起動しない
        //FLAG_ACTIVITY_CLEAR_TOP ... 既に実行済みのタスクがあった場合、そのタスクより上を削除
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and no flags, so repeated calls reuse a matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);


        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .build();
        //タップ時に通知を自動で消去
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // A fixed ID of 0 means each new notification replaces the previous one.
        notificationManager.notify(0, notification);
    }

    /**
     * 現在のアプリのデフォルト名取得
     *
     * @param context context
     */
    public static String getAppLable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // The cast assumes getApplicationLabel returns a String; another CharSequence type would
        // throw ClassCastException.
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }

}
