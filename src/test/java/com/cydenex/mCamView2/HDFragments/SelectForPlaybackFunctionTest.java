package com.cydenex.mCamView2.HDFragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.PlaybackSteps;
import com.cydenex.mCamView2.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The playback chooser of a home's main page offers the sources its cameras have. */
@RunWith(AppTestRunner.class)
public class SelectForPlaybackFunctionTest {
    private static final int[] SOURCES = {R.id.local_layout, R.id.sd_card_layout, R.id.nas_layout, R.id.time_lapse,
            R.id.dropbox_layout, R.id.door_layout, R.id.event_layout};


    private static String shown(Activity main) {
        StringBuilder shown = new StringBuilder();
        for (int id : SOURCES) {
            shown.append(main.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    @Test
    public void aCameraOffersItsRecordingsButNoDoorbellCloud() {
        Activity main = PlaybackSteps.openHome("100000002", "Camera");
        PlaybackSteps.openChooser(main);
        assertEquals("1111101", shown(main));
    }

    @Test
    public void aLoneCloudDoorbellOffersOnlyPhoneRecordingsTheCloudAndEvents() {
        Activity main = PlaybackSteps.openHome("100000004", "Doorbell");
        PlaybackSteps.openChooser(main);
        assertEquals("1000011", shown(main));
    }
}
