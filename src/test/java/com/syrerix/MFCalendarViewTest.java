package com.syrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.playbackData;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The month calendar of the recordings, on a screen that does not listen to it. */
@RunWith(AppTestRunner.class)
public class MFCalendarViewTest {

    @Test
    public void pagedWithoutAListenerItShowsTheMonthItPagedTo() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MFCalendarView calendar = new MFCalendarView(screen);
        screen.setContentView(calendar);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // recordings in January and in March 2024: the latest month opens
        CalendarAdapter.playbackDataArray.clear();
        for (String date : new String[]{"2024-01-05", "2024-03-02"}) {
            playbackData data = new playbackData();
            data.date = date;
            CalendarAdapter.playbackDataArray.add(data);
        }
        calendar.updatePlaybackFile();
        ShadowLooper.idleMainLooper();
        TextView title = calendar.findViewById(R.id.title);
        assertEquals("2024 March", title.getText().toString());
        assertTrue(CalendarAdapter.dayString.contains("2024-03-31"));

        calendar.previous.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024 January", title.getText().toString());
        assertTrue(CalendarAdapter.dayString.contains("2024-01-31"));
    }
}
