package com.cydenex.Geofenceing;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.cydenex.mCamView2.R;

/**
 * Text for the errors the geofencing client reports.
 */
public class GeofenceErrorMessages {

    private GeofenceErrorMessages() {
    }

    public static String getErrorString(Context context, Exception e) {
        if (e instanceof ApiException) {
            return getErrorString(context, ((ApiException) e).getStatusCode());
        }
        return context.getResources().getString(R.string.settings_geofence_unknown_error);
    }

    public static String getErrorString(Context context, int errorCode) {
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return context.getResources().getString(R.string.settings_geofence_not_available);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return context.getResources().getString(R.string.settings_geofence_too_many_geofences);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return context.getResources().getString(R.string.settings_geofence_too_many_pending_intents);
            default:
                return context.getResources().getString(R.string.settings_geofence_unknown_error);
        }
    }
}
