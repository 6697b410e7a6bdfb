package com.cydenex.Geofenceing;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.SettingsScreens;
import com.cydenex.viewmodel.models.CameraInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;

import gsscstub.GsscState;
import gsscstub.Request;

import io.realm.Realm;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Leaving and entering the gateway's geofence switch its house mode. The transition
 * reaches GeofenceBroadcastReceiver through the PendingIntent the app registers its geofences with,
 * with the extras Play services fills in (GeofencingEvent reads them).
 */
@RunWith(AppTestRunner.class)
public class GeofenceHouseModeTest {

    private static final int HOUSE_MODE = 0xf1;

    /** Play services' delivery of a transition of the geofence the app registered for camId. */
    private static void transition(String camId, int transition) throws Exception {
        Geofence geofence = new Geofence.Builder().setRequestId(camId).setCircularRegion(25.03, 121.56, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) geofence));
        Intent extras = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("fused"));
        PendingIntent registered = PendingIntent.getBroadcast(AppStart.app(), 0,
                new Intent(AppStart.app(), GeofenceBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        registered.send(AppStart.app(), 0, extras);
        SettingsScreens.idle(200);
    }

    private static int storedMode() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(CameraInfo.class).equalTo("camId", "100000001").findFirst().getHouseModeType();
        } finally {
            realm.close();
        }
    }

    private static int gatewayMode() {
        GsscState state = GsscState.get();
        synchronized (state) {
            byte[] mode = state.camera("100000001").settings.get(HOUSE_MODE);
            return mode == null ? 0 : new Request.Tlv(HOUSE_MODE, mode).asInt();
        }
    }

    @Test
    public void leavingAndEnteringTheGeofenceSwitchTheHouseMode() throws Exception {
        AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        transition("100000001", Geofence.GEOFENCE_TRANSITION_EXIT);
        SettingsScreens.waitFor(() -> storedMode() == 4, "leaving did not switch to away mode");
        assertEquals(4, gatewayMode());

        transition("100000001", Geofence.GEOFENCE_TRANSITION_ENTER);
        SettingsScreens.waitFor(() -> storedMode() == 1, "entering did not switch to home mode");
        assertEquals(1, gatewayMode());
    }

    /** The mode is kept only when the gateway takes it: offline, the phone's mode stays as it was. */
    @Test
    public void anOfflineGatewayKeepsTheModeItHad() throws Exception {
        AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        transition("100000001", Geofence.GEOFENCE_TRANSITION_EXIT);
        SettingsScreens.waitFor(() -> storedMode() == 4, "leaving did not switch to away mode");
        GsscState.get().setOnline("100000001", false);
        transition("100000001", Geofence.GEOFENCE_TRANSITION_ENTER);
        SettingsScreens.idle(2000);
        assertEquals(4, storedMode());
        assertEquals(4, gatewayMode());
    }
}
