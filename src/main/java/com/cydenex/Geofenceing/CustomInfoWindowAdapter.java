package com.cydenex.Geofenceing;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.cydenex.mCamView2.R;

/**
 * Info window of the map picker's marker: the marker title and the hint that a click on the window
 * takes this position (LocationWithMap handles the click).
 */
public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Activity context;

    public CustomInfoWindowAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindowView = context.getLayoutInflater().inflate(R.layout.info_window, null);
        TextView title = infoWindowView.findViewById(androidx.media.R.id.title);
        title.setTextColor(Color.BLACK);
        title.setText(marker.getTitle());
        infoWindowView.findViewById(R.id.click_txt).setVisibility(View.VISIBLE);
        return infoWindowView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
