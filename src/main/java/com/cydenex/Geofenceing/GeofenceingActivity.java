/*
 * Lets the user pick a geofence center for one camera, passed in through the launching intent, and
 * registers or removes a circular Google Play services geofence for it. The center can come from
 * the camera's saved preferences, a one-shot device location fix, a long press on the map, an
 * address lookup or a result from LocationWithMap. Each source writes the shared Latitude and
 * Longitude fields and redraws the map through drawMarker. Start saves the point and radius to the
 * camera's own preferences file, adds the camId to a shared "cameras" slot list and submits one
 * geofence whose request ID is the camId; Remove undoes all three. Add and remove results both
 * arrive in onComplete, which reads mPendingGeofenceTask to pick its message, so that field must
 * be set before each call.
 */
package com.cydenex.Geofenceing;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppErrorReporter;
import com.cydenex.utility.MsgDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is both the map's ready callback and the completion listener for geofence add and
 * remove tasks, so both flows report back into this instance.
 */
public class GeofenceingActivity extends FragmentActivity implements
        OnMapReadyCallback, OnCompleteListener<Void> {

    private static final String TAG = "GeofenceingActivity";
    /**
     * Number of slots in the "cameras" preferences file, keyed "0" through "49", so at most 50
     * cameras can be listed there.
     */
    private static final int GEOFENCE_SET_MAX_COUNT = 50;
    /**
     * Coordinate value that the Start and Update buttons treat as no location chosen; it matches
     * the 0 defaults used by readCameraLocationData and removeCameraLocationData.
     */
    private final int DEFAULT_VALUE = 0;
    private CameraData cd;
    /**
     * The -1 starting values are replaced in onCreate by readCameraLocationData before any view
     * uses them; radius sizes the circle drawn on the map and is refreshed from the text field by
     * getRadius.
     */
    private double Latitude = -1, Longitude = -1, radius = -1;
    private GoogleMap mMap;
    /**
     * Holds only the geofence being submitted; setGeofenceList empties it before adding, so each
     * request carries a single fence.
     */
    protected ArrayList<Geofence> mGeofenceList = new ArrayList<Geofence>();
    private LocationManager mLocationManager;
    /**
     * Thresholds passed to requestLocationUpdates: 10 metres here and 500 milliseconds on the next
     * line.
     */
    private static final int LOCATION_UPDATE_MIN_DISTANCE = 10;
    private static final int LOCATION_UPDATE_MIN_TIME = 500;
    /**
     * Listener shared by the network and GPS requests in getCurrentLocation; it takes the first
     * fix and then unregisters itself.
     */
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (null != location) {
                Latitude = location.getLatitude();
                Longitude = location.getLongitude();
                drawMarker(location);
                // removeUpdates drops every registration of this listener, so the first fix from
                // either provider ends both requests and makes this a one-shot read.
                mLocationManager.removeUpdates(mLocationListener);
            } else {
                Log.i("VictorDebug", "onLocationChanged: location not null.");
            }
        }
    };

    private GeofencingClient mGeofencingClient;
    EditText geofenceAddress;
    EditText latitudeText;
    EditText longitudeText;
    EditText radiusText;

    /**
     * Records which geofence call is in flight so onComplete can tell an add from a removal.
     */
    private enum PendingGeofenceTask {
        ADD, REMOVE, NONE
    }

    private PendingGeofenceTask mPendingGeofenceTask = PendingGeofenceTask.NONE;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops a one-shot request that never got a fix, so the listener does not stay registered
        // past the activity.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofenceing);
        // The launching intent carries a "bundleData" bundle holding a serializable CameraData
        // under "CameraData"; cd.camId keys the preferences, the geofence and the map locations
        // below.
        Bundle tbundle = this.getIntent().getExtras().getBundle("bundleData");
        if (tbundle != null) {
            cd = (CameraData) tbundle.getSerializable("CameraData");
        }
        // Loads the saved center and radius before setEditTexts runs, so the radius field shows
        // the stored value, and before onMapReady, which decides from Latitude and Longitude
        // whether to fetch the current position.
        readCameraLocationData(cd.camId);
        Button gpsb = findViewById(R.id.gps);
        gpsb.setOnClickListener((View v) -> {
                Log.i("OscarTest", "Map onClick ");
            // Without fine location permission the tap only asks for it under request code 1; the
            // map picker opens on a later tap once permission is held.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                Intent intent = new Intent();
                Bundle locationdata = new Bundle();
                // The current radius goes to the picker; its result comes back in onActivityResult
                // under request code 24.
                locationdata.putDouble("RADIUS", this.getRadius());
                intent.putExtras(locationdata);
                intent.setClass(this, LocationWithMap.class);
                startActivityForResult(intent, 24);
            }
        });
        // getMapAsync calls onMapReady later, so mMap stays null until then and drawMarker does
        // nothing before it.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // set an OnMapReadyCallback which is triggered when google map is ready
        mapFragment.getMapAsync(this);
        setUpdateBtn();
        setRemoveBtn();
        setStartBtn();
        setAddressBtn();
        setBackBtn();
        setEditTexts();
        // Creates the geofencing client used by the Start and Remove handlers; running it inside
        // onCreate means it exists before any click is handled.
        buildGoogleApiClient();
    }

    private void setBackBtn(){
        findViewById(R.id.geofence_back).setOnClickListener((View v) -> finish());
    }

    private void setEditTexts() {
        geofenceAddress = findViewById(R.id.geofence_address_text);
        latitudeText = findViewById(R.id.latitude_text);
        longitudeText = findViewById(R.id.longitude_text);
        radiusText = findViewById(R.id.radius_text);
        // Shows the radius read in readCameraLocationData as a whole number, e.g. 100 for a camera
        // with nothing saved.
        radiusText.setText(String.valueOf((int) radius));
    }

    /**
     * Same save as the Start button but without registering a geofence; the button is hidden here
     * and again after each save.
     */
    private void setUpdateBtn() {
        Button updateBtn = findViewById(R.id.push_update);
        updateBtn.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (Latitude == DEFAULT_VALUE || Longitude == DEFAULT_VALUE) {
                    new MsgDialog(GeofenceingActivity.this,R.string.geofence_location_data_null).Show();
                } else {
                    // Coordinates are narrowed to float for storage, keeping roughly seven
                    // significant digits.
                    saveCameraLocationData(cd.camId, (float) Latitude, (float) Longitude,
                            (int) getRadius());
                    saveCameraToSharedPreferences(cd.camId);
                }
            }
        });
        updateBtn.setVisibility(View.GONE);
    }

    private void setRemoveBtn() {
        Button removeBtn = findViewById(R.id.cancel_service);
        removeBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the camera's saved point, then its slot in the camera list, then asks
                // Play services to drop the fence with request ID camId; only that last step is
                // asynchronous and reports through onComplete.
                removeCameraLocationData(cd.camId);
                removeSharedPreferencesCamera(cd.camId);
                removeGeofenceByCamId(cd.camId);
            }
        });
    }

    private void setAddressBtn() {
        Button setAddBtn = findViewById(R.id.set_address);
        setAddBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a dialog instead of calling the geocoder.
                if (geofenceAddress.getText().toString().equals("")
                        || geofenceAddress.getText().toString().length() == 0) {
                    MsgDialog msg = new MsgDialog(GeofenceingActivity.this,
                            R.string.geofence_set_address_null);
                    msg.Show();
                } else {
                    Geocoder geocoder = new Geocoder(GeofenceingActivity.this,
                            Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        // Forward geocoding of the typed text, asking for one match; an
                        // IOException ends the click with a dialog, while a lookup with no match
                        // leaves the fields and marker unchanged without any message.
                        addresses = geocoder.getFromLocationName(
                                geofenceAddress.getText().toString(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        MsgDialog msg = new MsgDialog(GeofenceingActivity.this,
                                R.string.geofence_address_not_found);
                        msg.Show();
                        return;
                    }
                    // We only get the first address on list
                    if (addresses != null && addresses.size() != 0) {
                        Latitude = addresses.get(0).getLatitude();
                        Longitude = addresses.get(0).getLongitude();
                        // The provider name of this Location is the camId; drawMarker reads only
                        // its coordinates.
                        Location location2 = new Location(cd.camId);
                        location2.setLatitude(Latitude);
                        location2.setLongitude(Longitude);
                        drawMarker(location2);
                    }
                }
            }
        });
    }

    private void setStartBtn() {
        Button startBtn = findViewById(R.id.start_service);
        startBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Latitude == DEFAULT_VALUE || Longitude == DEFAULT_VALUE) {
                    MsgDialog msg = new MsgDialog(GeofenceingActivity.this,
                            R.string.geofence_location_data_null);
                    msg.Show();
                } else {
                    // Saving and listing happen before the permission check, so they persist even
                    // when no geofence is added.
                    saveCameraLocationData(cd.camId, (float) Latitude, (float) Longitude,
                            (int) getRadius());
                    saveCameraToSharedPreferences(cd.camId);
                    // The geofence radius in setGeofenceList is the value getRadius returns, or
                    // 200 m when that is 0.
                    setGeofenceList(Latitude, Longitude);
                    // Without fine location permission the handler returns silently after saving,
                    // and no geofence is requested.
                    if (ActivityCompat.checkSelfPermission(GeofenceingActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Set before the call so onComplete shows the added message.
                    mPendingGeofenceTask = PendingGeofenceTask.ADD;
                    // The task completes asynchronously into onComplete; the request holds the one
                    // fence built just above and fires the cached broadcast PendingIntent on
                    // transitions.
                    mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent()).addOnCompleteListener(GeofenceingActivity.this);
                }
            }
        });
    }

    protected synchronized void buildGoogleApiClient() {
        mGeofencingClient = LocationServices.getGeofencingClient(this);
    }


    /**
     * Rebuilds mGeofenceList as a single circle centered on lat and lng, with the camId as request
     * ID, which is the ID removeGeofenceByCamId removes by. The fence never expires, asks for
     * zero-millisecond notification responsiveness and reports both entry and exit.
     */
    private void setGeofenceList(double lat, double lng) {
        if (mGeofenceList.size() > 0) {
            mGeofenceList.clear();
        }
        mGeofenceList.add(new Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(cd.camId)

                // Set the circular region of this geofence.
                .setCircularRegion(
                        lat,
                        lng,
                        // a radius of 0 is no region, so the fixed 200 m stays for it
                        getRadius() > 0 ? (float) getRadius() : 200
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setNotificationResponsiveness(0)
                // Set the transition types of interest. Alerts are only generated for these
                // transitions: entry into and exit from the geofence.
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
                        | Geofence.GEOFENCE_TRANSITION_EXIT)
                        // Create the geofence.
                .build());
    }

    /**
     * Marks the pending task as REMOVE before the call; removal goes by request ID, so it reaches
     * the fence setGeofenceList built for the same camera.
     */
    private void removeGeofenceByCamId(String camID) {
        mPendingGeofenceTask = PendingGeofenceTask.REMOVE;
        List<String> list = new ArrayList<String>();
        list.add(camID);
        mGeofencingClient.removeGeofences(list).addOnCompleteListener(this);
    }

    private PendingIntent mGeofencePendingIntent;

    /**
     * Built once and cached, so every add from this activity instance hands Play services the same
     * PendingIntent, which broadcasts to GeofenceBroadcastReceiver; FLAG_UPDATE_CURRENT keeps a
     * matching existing PendingIntent and replaces its extras.
     */
    private PendingIntent getGeofencePendingIntent() {
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
        return mGeofencePendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Logs a message to indicate that the current user location permission is missing.
     *
     * @param e the {@link SecurityException} thrown due to the missing permission
     */
    private void logSecurityException(SecurityException e) {
        Log.e(TAG, "Invalid location permission. "
                + "You need to use ACCESS_FINE_LOCATION with geofences", e);
    }

    /**
     * Returns 200 when the field is empty; otherwise parses it and also stores the value in
     * radius, which the next drawMarker uses for the circle. For "150" it returns 150.0 and sets
     * radius to 150.0. Text that Double.valueOf cannot parse throws NumberFormatException out of
     * this method.
     */
    private double getRadius() {
        double r = 200;
        if (!radiusText.getText().toString().equals("")) {
            r = Double.valueOf(radiusText.getText().toString());
            radius = r;
        }
        return r;
    }

    private void setLatitudeAndLongitudeText(double lat, double lng) {
        latitudeText.setText(String.valueOf(lat));
        longitudeText.setText(String.valueOf(lng));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 24 matches the picker started by the GPS button; missing LATITUDE or
        // LONGITUDE extras read as 0, which the Start button treats as no location.
        if (requestCode == 24 && data != null) {
            Bundle locationdata = data.getExtras();
            setLatitudeAndLongitudeText(locationdata.getDouble("LATITUDE", 0), locationdata.getDouble("LONGITUDE", 0));
            this.Latitude = locationdata.getDouble("LATITUDE", 0);
            this.Longitude = locationdata.getDouble("LONGITUDE", 0);
            Location location2 = new Location(cd.camId);
            location2.setLatitude(Latitude);
            location2.setLongitude(Longitude);
            drawMarker(location2);
        }
    }

    /**
     * Writes into a preferences file named after the camera itself, so each camera keeps its own
     * latitude, longitude and radius keys; commit writes synchronously.
     */
    private void saveCameraLocationData(String cam_id, float lat, float lng, int radius) {
        SharedPreferences settings = this.getSharedPreferences(cam_id,
                MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putFloat("latitude", lat);
        editor.putFloat("longitude", lng);
        editor.putInt("radius", radius);
        editor.commit();
        findViewById(R.id.push_update).setVisibility(View.GONE);
    }

    /**
     * Absent keys give latitude and longitude 0, the no-location value, and a radius of 100.
     */
    private void readCameraLocationData(String cam_id) {
        SharedPreferences settings = this.getSharedPreferences(cam_id,
                MODE_PRIVATE);
        Latitude = (double) settings.getFloat("latitude", 0);
        Longitude = (double) settings.getFloat("longitude", 0);
        radius = (double) settings.getInt("radius", 100);
    }

    /**
     * Clears every key in the camera's file and resets the fields to the values
     * readCameraLocationData gives a camera with nothing saved; the radius text field keeps its
     * current text.
     */
    private void removeCameraLocationData(String cam_id) {
        SharedPreferences settings = this.getSharedPreferences(cam_id,
                MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.clear();
        editor.commit();
        if (mMap != null) {
            mMap.clear();
        }
        geofenceAddress.setText("");
        findViewById(R.id.push_update).setVisibility(View.GONE);
        Latitude = 0;
        Longitude = 0;
        radius = 100;
    }

    /**
     * The "cameras" file holds up to 50 slots keyed "0" to "49", each storing a camId. A missing
     * key reads back as its own slot number, which the outer test takes as a free slot. The scan
     * stops after writing cam_id into a free slot or on reaching a slot that already holds cam_id.
     * When all 50 slots hold other IDs, nothing is written.
     */
    private void saveCameraToSharedPreferences(String cam_id) {
        SharedPreferences settings = GeofenceingActivity.this
                .getSharedPreferences("cameras", MODE_PRIVATE);
        Editor editor = settings.edit();
        boolean isSame = false;
        for (int y = 0; y < GEOFENCE_SET_MAX_COUNT; y++) {
            if (settings.getString(String.valueOf(y), String.valueOf(y)).equals(String.valueOf(y))) {
                for (int z = 0; z < GEOFENCE_SET_MAX_COUNT; z++) {
                    isSame = !settings.getString(String.valueOf(z), String.valueOf(y)).equals(cam_id);
                }
                if (isSame) {
                    editor.putString(String.valueOf(y), cam_id);
                    Log.e("OscarTest", "add camId = " + cam_id);
                    break;
                }
            } else if (settings.getString(String.valueOf(y), String.valueOf(y)).equals(cam_id)) {
                break;
            }
        }
        editor.commit();
    }

    /**
     * Removes every slot whose value equals cam_id ignoring case, so duplicates are all cleared;
     * other slots keep their keys, leaving a gap that the next save can fill.
     */
    private void removeSharedPreferencesCamera(String cam_id) {
        SharedPreferences setting = GeofenceingActivity.this
                .getSharedPreferences("cameras", MODE_PRIVATE);
        Editor editor = setting.edit();
        for (int y = 0; y < GEOFENCE_SET_MAX_COUNT; y++) {
            if (setting.getString(String.valueOf(y), String.valueOf(y)).equalsIgnoreCase(
                    cam_id)) {
                editor.remove(String.valueOf(y));
                Log.e("OscarTest", "Delete cam: " + cam_id);
            }
        }
        editor.commit();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Without either location permission the map keeps its default view: no my-location layer,
        // no marker, and no long-press or button handlers.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);

        // get the reference of UiSettings
        UiSettings uiSettings = mMap.getUiSettings();
        // set true to myLocationButton
        uiSettings.setMyLocationButtonEnabled(true);
        // set true to zoomControlsEnabled
        uiSettings.setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);

        // Zero in either coordinate means nothing is saved for this camera, so a fresh device fix
        // is requested instead of drawing a marker.
        if (Longitude == 0 || Latitude == 0) {
            getCurrentLocation();
        } else {
            Location location2 = new Location(cd.camId);
            location2.setLatitude(Latitude);
            location2.setLongitude(Longitude);
            drawMarker(location2);
        }

        // A long press moves the center to the pressed point; nothing is saved until Start or
        // Update is tapped.
        mMap.setOnMapLongClickListener(latLng -> {
            if (null != latLng) {
                Latitude = latLng.latitude;
                Longitude = latLng.longitude;
                Location location2 = new Location(cd.camId);
                location2.setLatitude(Latitude);
                location2.setLongitude(Longitude);
                drawMarker(location2);
            }
        });

        // Returning false keeps the map's default behaviour of moving the camera to the device
        // position, alongside the one-shot fix that redraws the marker.
        mMap.setOnMyLocationButtonClickListener(() -> {
            getCurrentLocation();
            return false;
        });

    }

    /**
     * Redraws the map around one center: clears earlier markers and circles, reverse-geocodes the
     * point into the address field, adds a marker titled with that address and a circle of the
     * current radius, then zooms to level 17. It does nothing while mMap is null, so the address
     * field is not updated before onMapReady.
     */
    private void drawMarker(Location location) {
        // Check if we were successful in obtaining the map.
        if (mMap != null) {
            mMap.clear();
            // Used as the marker title and field text when the reverse lookup throws or finds
            // nothing.
            String address = getString(R.string.geofence_address_not_found);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CircleOptions geof_cir = new CircleOptions()
                    .center(latLng)
                    .radius(radius).fillColor(0x40FF0000).strokeColor(0x00000000).strokeWidth(2);
            Geocoder geocoder = new Geocoder(GeofenceingActivity.this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() != 0) {
                address = addresses.get(0).getAddressLine(0);
            }
            Log.e("Oscar", "Address: " + address);
            geofenceAddress.setText(address);
            // New the sub-class of the info adapter then set to the
            // map marker.
            LocationInfoAdapter adapter = new LocationInfoAdapter(
                    GeofenceingActivity.this);
            mMap.setInfoWindowAdapter(adapter);
            // add the marker and show its info window
            mMap.addMarker(new MarkerOptions().position(
                    latLng).title(address)).showInfoWindow();
            mMap.addCircle(geof_cir);
            // move camera to the center of map
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                    17.0f));
        }
    }

    /**
     * Requests updates from each enabled provider into the one-shot listener; with both providers
     * off it only logs and no fix arrives.
     */
    private void getCurrentLocation() {
        boolean gps_enabled = mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = mLocationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gps_enabled && !network_enabled) {
            Log.i("VictorDebug", "getCurrentLocation: enable fail.");
        } else {

            if (network_enabled) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        &&
                        ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.i("VictorDebug", "getCurrentLocation: not permission");
                    return;
                }
                mLocationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE, mLocationListener);
            }

            if (gps_enabled) {
                mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE, mLocationListener);
            }
        }
    }

    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially trigggered.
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
     * Runs for both add and remove tasks; any pending value other than ADD picks the removed
     * message. The outcome goes to AppErrorReporter and a toast, and the pending task is reset to
     * NONE at the end.
     */
    @Override
    public void onComplete(@NonNull Task<Void> task) {
           // Done with adding or removing the geofence...
        if (task.isSuccessful()) {
            int messageId = mPendingGeofenceTask == PendingGeofenceTask.ADD ? R.string.geofences_added :
                    R.string.geofences_removed;
            AppErrorReporter.reportGeoLog("camId:" + cd.camId + " " + getString(messageId) + " success.");
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
        } else {
            // Get a user-friendly message for the error and log it.
            String errorMessage = GeofenceErrorMessages.getErrorString(this,
                    task.getException());
            // GeofenceErrorMessages turns the task exception into display text, used for the
            // report, the toast and the log.
            AppErrorReporter.reportGeoLog("camId:" + cd.camId + " " + errorMessage + " failed to add.");
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

            Log.w(TAG, errorMessage);
        }
        mPendingGeofenceTask = PendingGeofenceTask.NONE;
    }
}
