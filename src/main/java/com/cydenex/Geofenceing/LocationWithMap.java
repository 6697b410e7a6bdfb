/*
 * Shows a Google map, locates the device and lets the user pick that position as the activity's
 * result. onCreate reads the circle radius from the RADIUS extra and requests the map. onMapReady
 * stores the map and calls getCurrentLocation, which registers the shared listener with each
 * enabled provider and draws any cached fix. The listener draws the first live fix and then
 * unregisters itself. Tapping the marker's info window returns mLatitude and mLongitude with
 * RESULT_OK and finishes.
 */
package com.cydenex.Geofenceing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydenex.mCamView2.R;

public class LocationWithMap extends FragmentActivity implements OnMapReadyCallback , GoogleMap.OnInfoWindowClickListener{

    /**
     * Minimum interval in milliseconds between updates passed to requestLocationUpdates; it is
     * paired with the 10 metre minimum distance below.
     */
    public static final int LOCATION_UPDATE_MIN_TIME = 5000;
    public static final int LOCATION_UPDATE_MIN_DISTANCE = 10;
    private GoogleMap mMap;
    private LocationManager mLocationManager;
    /**
     * Both stay at -1 until a fix is read. Each path that draws a marker sets them first, so the
     * coordinates returned from the info window are those of the shown fix.
     */
    private double mLatitude = -1 , mLongitude = -1;
    /**
     * Circle radius in metres, filled from the RADIUS extra, or 100 when that extra is absent.
     */
    private double radius = 0;
    /**
     * The same listener is registered with both providers, so whichever delivers a fix first wins.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                drawMarker(location);
                // Removing the listener here makes tracking one-shot. removeUpdates drops it from
                // every provider, so later fixes no longer move the marker.
                mLocationManager.removeUpdates(mLocationListener);
                Log.i("ClementDebug", "onLocationChanged: " + String.format("%f, %f", mLatitude, mLongitude));
            }
            else {
                Log.i("ClementDebug", "onLocationChanged: location not null.");
            }
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_with_map);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle; only
        // a missing RADIUS key falls back to the default.
        radius = getIntent().getExtras().getDouble("RADIUS",100);
    }

    @Override
    protected void onDestroy() {
        // Unregisters in case no live fix arrived before the activity is destroyed; otherwise the
        // listener has already removed itself.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * In this case, we start looking up the current location.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before getCurrentLocation because drawMarker does nothing while mMap is null.
        mMap = googleMap;

        Log.i("ClementDebug", "onMapReady: ");
        getCurrentLocation();
    }

    @SuppressLint("MissingPermission")
    private void getCurrentLocation(){
        boolean isGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        Location location = null;

        // With both providers off, nothing is requested or drawn and the map keeps its default
        // view.
        if(!isGPS && !isNetwork){
            Log.i("ClementDebug", "getCurrentLocation: enable fail.");
        }
        else {
            // Network is handled first. The my-location layer, zoom controls and compass are
            // turned on only in this branch, so with network off none of them appear.
            if(isNetwork){
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.i("ClementDebug", "getCurrentLocation: not permission");
                    return;
                }
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setCompassEnabled(true);
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE,
                        mLocationListener);
                location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            }

            // When GPS is enabled, its last known fix overwrites the network one even when it is
            // null; in that case nothing is drawn until the listener fires.
            if(isGPS){
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.i("ClementDebug", "getCurrentLocation: not permission");
                    return;
                }
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE,
                        mLocationListener);
                location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        }
        // A cached fix is drawn at once, and the listener may redraw later with a fresher one.
        if (location != null) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            drawMarker(location);
        }
    }

    private void drawMarker(Location location){
        if (mMap != null) {

            // Clearing first keeps a redraw from stacking a second marker and circle on top of the
            // first.
            mMap.clear();
            //Drawing marker on the map
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The stroke is transparent, so only the fill shows, covering radius metres around the
            // fix.
            CircleOptions circleOptions = new CircleOptions()
                    .center(latLng)
                    .radius(radius)
                    .fillColor(0x40FF0000) //半透明紅
                    .strokeColor(Color.TRANSPARENT)
                    .strokeWidth(2);

            CustomInfoWindowAdapter customInfoWindowAdapter = new CustomInfoWindowAdapter(this);
            mMap.setInfoWindowAdapter(customInfoWindowAdapter);
            // Tapping the info window of the marker added below lands in onInfoWindowClick.
            mMap.setOnInfoWindowClickListener(this);

            mMap.addMarker(new MarkerOptions().position(latLng).title("Current Position"));
            mMap.addCircle(circleOptions);

            // Zoom automatically to the current location
            float zoomLevel = (float)17;
            // Zoom 17 is applied with an animation every time a marker is drawn.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));

        }
    }

    @Override
    public void onInfoWindowClick(@NonNull Marker marker) {

        Log.i("ClementDebug", "onInfoWindowClick");
        // The caller receives LATITUDE and LONGITUDE as doubles in the result Intent's extras, and
        // finish() then closes the map.
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", mLatitude);
        bundle.putDouble("LONGITUDE", mLongitude);
        it.putExtras(bundle);
        setResult(Activity.RESULT_OK, it);
        finish();
    }
}
