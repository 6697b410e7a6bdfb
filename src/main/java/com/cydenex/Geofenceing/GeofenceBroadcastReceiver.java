package com.cydenex.Geofenceing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.cydenex.HouseModeApi.HouseModeRequestDataFactory;
import com.cydenex.utility.AppErrorReporter;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Receives the geofence transitions registered by GeofenceingActivity and RestartGeofence. Each
 * geofence's request id is a camera id: entering the area switches that gateway to home mode (1),
 * leaving it to away mode (4), with the house mode request sent to the local service on port 6037.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "GeofenceReceiver";
    public static final int HOUSE_MODE_HOME = 1;
    public static final int HOUSE_MODE_AWAY = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            String error = event == null ? "no geofencing event"
                    : GeofenceErrorMessages.getErrorString(context, event.getErrorCode());
            AppErrorReporter.reportGeoLog("Geofence event error: " + error);
            Log.e(TAG, error);
            return;
        }
        int transition = event.getGeofenceTransition();
        final int mode;
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            mode = HOUSE_MODE_HOME;
        } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            mode = HOUSE_MODE_AWAY;
        } else {
            Log.e(TAG, "unexpected geofence transition " + transition);
            return;
        }
        if (event.getTriggeringGeofences() == null)
            return;
        final PendingResult pendingResult = goAsync();
        new Thread(() -> {
            try {
                for (Geofence geofence : event.getTriggeringGeofences()) {
                    setHouseMode(geofence.getRequestId(), mode);
                }
            } finally {
                pendingResult.finish();
            }
        }).start();
    }

    /**
     * Sends the house mode to one gateway with its saved admin account; the stored mode is changed
     * only when the gateway accepts it.
     */
    static boolean setHouseMode(String camId, int mode) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info == null) {
                AppErrorReporter.reportGeoLog("camId:" + camId + " geofence for an unknown camera.");
                return false;
            }
            byte[] request = HouseModeRequestDataFactory.setHouseMode(info.getCamId(), info.getSave_account(), info.getSave_password(), mode);
            byte[] reply = new byte[1024];
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(20 * 1000);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                socket.receive(new DatagramPacket(reply, reply.length));
            }
            CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
            if (result.responseCode != 0) {
                AppErrorReporter.reportGeoLog("camId:" + camId + " house mode " + mode + " failed, reason " + result.failReason);
                return false;
            }
            realm.executeTransaction(r -> info.setHouseModeType(mode));
            AppErrorReporter.reportGeoLog("camId:" + camId + " house mode " + mode + " set by geofence.");
            return true;
        } catch (Exception e) {
            AppErrorReporter.reportGeoLog("camId:" + camId + " house mode " + mode + " failed: " + e);
            Log.e(TAG, "set house mode failed", e);
            return false;
        } finally {
            realm.close();
        }
    }
}
