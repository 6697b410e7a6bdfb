/*
 * Keeps a warranty activation string in a private shared-preferences file, where an empty or
 * absent value means not registered. setRegistrationId writes the new value together with the
 * current app versionCode and returns the previous value. clearRegistrationId does the same with
 * an empty string.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stores the warranty registration state in the shared preferences.
 */
public final class Registrar {

    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PREFERENCES = "com.lorexcorp.lorexping";
    private static final String BACKOFF_MS = "backoff_ms";
    private static final String TAG = "WarrantyRegistrar";

    public static String getRegistrationStatus(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                PREFERENCES, Context.MODE_PRIVATE);
        // A missing key yields "", which makes isRegistered false.
        return prefs.getString("warranty_activate", "");
    }

	 public static boolean isRegistered(Context context) {
		 String registrationId = getRegistrationStatus(context);
		 // Any non-empty string counts as registered.
		 return registrationId.length() > 0;
	 }

    static String clearRegistrationId(Context context) {
        return setRegistrationId(context, "");
    }

    public static String setRegistrationId(Context context,
            String registrationId) {
        final SharedPreferences prefs = context.getSharedPreferences(
                PREFERENCES, Context.MODE_PRIVATE);
        final String oldRegistrationId = prefs.getString("warranty_activate",
                "");
        final int appVersion = getAppVersion(context);
        Log.v(TAG, "Saving regId on app version " + appVersion);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("warranty_activate", registrationId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes to disk synchronously before the old value is returned.
        editor.commit();
        return oldRegistrationId;
    }

    /**
     * Turns a NameNotFoundException for the app's own package into an unchecked RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Coult not get package name: " + e);
        }
    }
}
