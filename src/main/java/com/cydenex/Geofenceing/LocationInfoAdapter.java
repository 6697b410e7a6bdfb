/*
 * Supplies the map marker's info window: getInfoWindow returns null, so the map keeps its default
 * frame and calls getInfoContents, which inflates info_window, shows the marker title in black and
 * hides the click_txt view.
 */
package com.cydenex.Geofenceing;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.cydenex.mCamView2.R;

public class LocationInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private Activity context;

    public LocationInfoAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // A new view is inflated on every call, with no parent.
        View infoWindowView = context.getLayoutInflater().inflate(
                R.layout.info_window, null);
        TextView addressOnInfo = infoWindowView
                .findViewById(androidx.media.R.id.title);
        addressOnInfo.setTextColor(Color.BLACK);
        addressOnInfo.setText(marker.getTitle());
        TextView clickStr = infoWindowView
                .findViewById(R.id.click_txt);
        clickStr.setVisibility(View.GONE);
        return infoWindowView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

}
