package com.cydenex.mCamView2;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cydenex.Geofenceing.GeofenceBroadcastReceiver;
import com.cydenex.utility.AppErrorReporter;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Receiver that rebuilds geofences for stored cameras and registers them, reporting the result by
 * toast and log.
 */
public class RestartGeofence extends BroadcastReceiver implements OnCompleteListener<Void> {
    private static final String TAG = "RestartGeofence";
    private Context mContext;
    private ArrayList<CameraData> CameraDataList = new ArrayList<>();
    private GeofencingClient mGeofencingClient;
    protected ArrayList<Geofence> mGeofenceList =new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive only stores the context. The loading and registering methods all read
        // mContext, so it must be set before they run.
        mContext = context;
        loadHomeFromDB2Array();
        readCamerasFromSharedPreferences();
        if (!mGeofenceList.isEmpty())
            buildGoogleApiClient();
    }

    /**
     * Copies the id and saved credentials of every stored CameraInfo into CameraDataList. The
     * Realm instance is closed after copying.
     */
    private void loadHomeFromDB2Array() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CameraInfo> results = realm.where(CameraInfo.class)
                .findAll();
        if (results.size() > 0) {
            for (CameraInfo info : results) {
                CameraData cameraData = new CameraData();
                cameraData.camId = info.getCamId();
                cameraData.save_account = info.getSave_account();
                cameraData.save_password = info.getSave_password();
                CameraDataList.add(cameraData);
            }
        }
        realm.close();
    }

    private void readCamerasFromSharedPreferences() {
        SharedPreferences sp = mContext.getSharedPreferences("cameras", Context.MODE_PRIVATE);
        //最多筛选50个
        for(int i = 0;i<50;i++) {
            for (CameraData cameraData : CameraDataList) {
                if (sp.getString(String.valueOf(i), String.valueOf(i)).equals(cameraData.camId)) {
                    SharedPreferences cameraSP = mContext.getSharedPreferences(cameraData.camId, Context.MODE_PRIVATE);
                    // A coordinate of 0 also means "unset". Any camera with a latitude or
                    // longitude of 0 gets no geofence.
                    if (cameraSP.getFloat("latitude", 0.0f)!=0 && cameraSP.getFloat("longitude", 0.0f)!=0)
                        setGeofenceList(cameraData, cameraSP.getFloat("latitude", 0.0f), cameraSP.getFloat("longitude", 0.0f));
                }
            }
        }
        Log.e(TAG, "ready to restart Geofence camera count: " + mGeofenceList.size());
    }

    /**
     * The camera id doubles as the geofence request id. Adding the same camera twice gives two
     * entries with one id.
     */
    private void setGeofenceList(CameraData cameraData, double latitude, double longitude) {
        // the radius the camera's geofence was saved with; a radius of 0 is no region, so 200 m
        int radius = mContext.getSharedPreferences(cameraData.camId, Context.MODE_PRIVATE).getInt("radius", 0);
        mGeofenceList.add(new Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(cameraData.camId)

                // Set the circular region of this geofence.
                .setCircularRegion(
                        latitude,
                        longitude,
                        radius > 0 ? radius : 200
                )

                // Set the expiration duration of the geofence; -1 means it never expires.
                .setExpirationDuration(-1)

                // Set the transition types of interest. Alerts are only generated for these
                // transition. We track entry and exit transitions.
                .setNotificationResponsiveness(0)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)

                // Create the geofence.
                .build());
    }

    /**
     * Registers the geofences with the geofencing client if the location permission is granted.
     */
    protected synchronized void buildGoogleApiClient() {
        mGeofencingClient = LocationServices.getGeofencingClient(mContext);
        // Without fine location permission the geofences are not added. The user sees a toast and
        // the failure is logged.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // TODO: Add support for ActivityCompat#requestPermissions
            Toast.makeText(mContext, R.string.geofences_restart_failed_permission, Toast.LENGTH_SHORT).show();
            AppErrorReporter.reportGeoLog("Restart geofence error, not have permission.");
            return;
        }
        // The result arrives asynchronously in onComplete.
        mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent()).addOnCompleteListener(this);
    }

    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mGeofenceList);

        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * Creates a PendingIntent to be sent when an action specified in the GeofencingRequest is
     * triggered. The broadcast receiver provided here should handle geofence events.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Request code 0 with an explicit target gives one shared PendingIntent, so later add and
        // remove calls refer to the same registration.
        Intent intent = new Intent(mContext, GeofenceBroadcastReceiver.class);
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when
        // calling addGeofences() and removeGeofences().
        return PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            AppErrorReporter.reportGeoLog("Restart geofence success.");
            Toast.makeText(mContext, R.string.geofences_restart, Toast.LENGTH_SHORT).show();
        }
        else {
            AppErrorReporter.reportGeoLog("Restart geofence failed.");
            Toast.makeText(mContext, R.string.geofences_restart_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
