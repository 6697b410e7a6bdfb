package com.cydenex.utility;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.mCamView2.BuildConfig;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.KeepAliveService;
import com.cydenex.mCamView2.StopNotificationReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * App-wide helpers: the flags and times the app keeps in its preferences, fonts, sizes, colours,
 * device checks and the timers of the push keep-alive and of the incoming-call notification.
 */
public class AppUtils {
    private static final String PREFS = "AppUtils";
    private static final String FW_STATUS_PREFS = "BeforeFwUpgradeCameraStatus";
    private static final String FW_SKIP_PREFS = "CameraSkipFwVer";
    private static final String FONT_PATH = "fonts/HELVETICANEUELTPRO-TH.ttf";
    /** How long the incoming-call notification rings before it counts as missed. */
    private static final long INCOMING_CALL_TIMEOUT_MS = 30 * 1000L;

    /** The application context, set by MyApplication at start. */
    public static Context mContext1;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- first run, version and one-time flags ----

    public static boolean isFistInstall(Context context) {
        return !prefs(context).getBoolean("first_install", false);
    }

    public static void saveFirstInstall(Context context) {
        prefs(context).edit().putBoolean("first_install", true).apply();
    }

    /** True when the version that ran last is not this one. */
    public static boolean isAppUpdate(Context context) {
        return prefs(context).getInt("app_version", -1) != BuildConfig.VERSION_CODE;
    }

    public static void saveAppVison(Context context) {
        prefs(context).edit().putInt("app_version", BuildConfig.VERSION_CODE).apply();
    }

    public static boolean isApplyDoorbellPush(Context context) {
        return prefs(context).getBoolean("apply_doorbell_push", false);
    }

    public static void saveApplyDoorbellPush(Context context) {
        prefs(context).edit().putBoolean("apply_doorbell_push", true).apply();
    }

    public static boolean isCamViewImport(Context context) {
        return prefs(context).getBoolean("camview_import", false);
    }

    public static void saveCamViewImport(Context context) {
        prefs(context).edit().putBoolean("camview_import", true).apply();
    }

    /** Keeps the time of the first run; later runs leave it. */
    public static void saveAppFirstRunTime(Context context) {
        if (!prefs(context).contains("first_run_time")) {
            prefs(context).edit().putLong("first_run_time", System.currentTimeMillis()).apply();
        }
    }

    public static void saveRateAppLaterTime(Context context) {
        prefs(context).edit().putLong("rate_app_later_time", System.currentTimeMillis()).apply();
    }

    public static void saveApplyRateApp(Context context) {
        prefs(context).edit().putBoolean("apply_rate_app", true).apply();
    }

    /** The push keep-alive the user chose. */
    public static boolean isImprovePush(Context context) {
        return BuildConfig.is_choose_push_improve && prefs(context).getBoolean("improve_push", false);
    }

    /** The camera id chosen for fast login, or "". */
    public static String getFastLoginFlag(Context context) {
        return prefs(context).getString("fast_login", "");
    }

    public static void saveFastLoginFlag(Context context, String camId) {
        prefs(context).edit().putString("fast_login", camId).apply();
    }

    public static String getDoorbellReciveLastTime(Context context) {
        return prefs(context).getString("doorbell_recive_last_time", "");
    }

    public static void setDoorbellReciveLastTime(Context context, String time) {
        prefs(context).edit().putString("doorbell_recive_last_time", time).apply();
    }

    // ---- firmware upgrade: recording status before the upgrade ("sd,nas") and skipped versions ----

    public static String getBeforeFwUpgradeCameraStatus(Context context, String camId) {
        return context.getSharedPreferences(FW_STATUS_PREFS, Context.MODE_PRIVATE).getString(camId, "");
    }

    public static void saveBeforeFwUpgradeCameraStatus(Context context, String camId, int sdStatus, int nasStatus) {
        context.getSharedPreferences(FW_STATUS_PREFS, Context.MODE_PRIVATE).edit()
                .putString(camId, sdStatus + "," + nasStatus).apply();
    }

    public static void removeBeforeFwUpgradeCameraStatus(Context context, String camId) {
        context.getSharedPreferences(FW_STATUS_PREFS, Context.MODE_PRIVATE).edit().remove(camId).apply();
    }

    /** The ids of the cameras whose status before an upgrade is kept. */
    public static List<String> getBeforeFwUpgradeCameraList(Context context) {
        return new ArrayList<>(context.getSharedPreferences(FW_STATUS_PREFS, Context.MODE_PRIVATE).getAll().keySet());
    }

    public static String getCameraSkipFwVer(Context context, String camId) {
        return context.getSharedPreferences(FW_SKIP_PREFS, Context.MODE_PRIVATE).getString(camId, "");
    }

    public static void saveCameraSkipFwVer(Context context, String camId, String version) {
        context.getSharedPreferences(FW_SKIP_PREFS, Context.MODE_PRIVATE).edit().putString(camId, version).apply();
    }

    public static void removeCameraSkipFwVer(Context context, String camId) {
        context.getSharedPreferences(FW_SKIP_PREFS, Context.MODE_PRIVATE).edit().remove(camId).apply();
    }

    // ---- app and device ----

    public static String getAppLable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }

    /** One id for this app on this device: the device's ANDROID_ID mixed with the package name. */
    public static String getAppMixDeviceUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((androidId + context.getPackageName()).getBytes()).toString();
    }

    /** The text of /proc/cpuinfo, or "" when it can't be read. */
    public static String ReadCPUInfo() {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            LogUtils.e("AppUtils", "ReadCPUInfo: " + e);
        }
        return sb.toString();
    }

    public static boolean checkHasGoogleService(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    /** From Android 9 a channel in use by a foreground service can't be deleted. */
    public static boolean isNotSupportForegroundService() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** OkHttp's TLS needs Android 4.4 or later. */
    public static boolean isSupportOKHttp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The full pages carry the new back button (and the scene rows their IF/THEN labels). */
    public static boolean isUsingNewFullPageBackBtn() {
        return true;
    }

    public static boolean isActivityDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Stops the engine and closes the app's screens. */
    public static void stopApplication(Activity activity) {
        GSScNativeManager.getInstance().stopGSSc();
        activity.finishAffinity();
    }

    // ---- look ----

    /** The app's font from the assets, or the default one where the assets have none. */
    public static Typeface getTypefaceByCustom(AssetManager assets) {
        try {
            return Typeface.createFromAsset(assets, FONT_PATH);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public static boolean checkIsInDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Sets the colour on every TextView in the view tree. */
    public static void adjustTextViewColor(View view, int colorResId) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorResId));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                adjustTextViewColor(group.getChildAt(i), colorResId);
            }
        }
    }

    public static int convertDpToPixel(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap convertBitmapSmall(Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- data ----

    /** Two hex digits for the byte, e.g. 0x1A gives "1A". */
    public static String toHex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static <T> List<T> toList(String json, Class<T> tClass) {
        return JSON.parseArray(json, tClass);
    }

    /** The names of the files the app keeps in its external files folder. */
    public static ArrayList<String> getSavedDownloadList() {
        ArrayList<String> list = new ArrayList<>();
        File[] files = mContext1 == null ? null : mContext1.getExternalFilesDir(null).listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(file.getName());
            }
        }
        return list;
    }

    /**
     * Called after a gateway's devices were fetched again. The device commands are read from
     * Realm by the pages that show them, so nothing more is fetched here.
     */
    public static void getAnotherCommands(CameraData cd) {
        LogUtils.d("AppUtils", "getAnotherCommands: " + (cd == null ? null : cd.camId));
    }

    // ---- widgets, push keep-alive and the incoming-call timer ----

    public static void updateLiveWidgets(Context context) {
        updateWidgets(context, "live");
    }

    public static void updateHouseModeWidgets(Context context) {
        updateWidgets(context, "house_mode");
    }

    private static void updateWidgets(Context context, String kind) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("widget", kind);
        context.sendBroadcast(intent);
    }

    public static void startBackgroundService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, KeepAliveService.class));
    }

    private static PendingIntent keepFcmIntent(Context context) {
        Intent intent = new Intent(context, KeepAliveService.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, 0, intent, flags)
                : PendingIntent.getService(context, 0, intent, flags);
    }

    /** Starts the keep-alive service every hour, so that FCM is woken up again. */
    public static void setTimerForKeepFCM(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
                keepFcmIntent(context));
    }

    public static void cancelTimerForKeepFCM(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(keepFcmIntent(context));
    }

    /**
     * When the incoming-call notification (id 999) has rung for INCOMING_CALL_TIMEOUT_MS,
     * StopNotificationReceiver takes it away; missingMessage is the text of the missed call.
     * The alarm's PendingIntent is the one StopNotificationReceiver cancels.
     */
    public static void cancelIncomingCallTimerNotification(Context context, String missingMessage) {
        Intent intent = new Intent(context, StopNotificationReceiver.class);
        intent.setComponent(new ComponentName(BuildConfig.APPLICATION_ID, StopNotificationReceiver.class.getName()));
        intent.putExtra("message", "cancelNotificationAndShowMissing");
        intent.putExtra("missingMessage", missingMessage);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INCOMING_CALL_TIMEOUT_MS, pi);
    }
}
