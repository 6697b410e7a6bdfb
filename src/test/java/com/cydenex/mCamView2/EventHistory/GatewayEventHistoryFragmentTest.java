package com.cydenex.mCamView2.EventHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.PlaybackSteps;
import com.cydenex.mCamView2.R;
import com.shawnlin.numberpicker.NumberPicker;

import gsscstub.GsscState;

import java.nio.ByteBuffer;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A camera's event history, filtered by the kinds of events and by a date range. */
@RunWith(AppTestRunner.class)
public class GatewayEventHistoryFragmentTest {
    private static final String CAMERA = "100000002";


    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the day (1 March 2024) and the time in the popup's calendar and pickers. */
    private static void pick(View popup, int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, Calendar.MARCH, 1);
        ((CalendarView) popup.findViewById(R.id.calendarView)).setDate(day.getTimeInMillis());
        ((NumberPicker) popup.findViewById(R.id.number_picker_hour)).setValue(hour);
        ((NumberPicker) popup.findViewById(R.id.number_picker_min)).setValue(minute);
    }

    @Test
    public void theEventsAreFilteredByKindAndByDateRange() {
        Activity main = PlaybackSteps.openHome(CAMERA, "Camera");
        PlaybackSteps.openChooser(main);
        PlaybackSteps.tap(main.findViewById(R.id.event_layout));
        assertTrue(PlaybackSteps.waitFor(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 6, 10_000));
        RecyclerView events = main.findViewById(R.id.recyclerView);
        View history = events;
        while (history.getId() != R.id.relayout) {
            history = (View) history.getParent();
        }

        // kinds: the camera holds no event mask, so the page shows every kind checked, as the list
        // shows every kind; then without system events (the start of 28 February, the reboot of 3 March)
        PlaybackSteps.tap(history.findViewById(R.id.menu_btn));
        assertTrue(PlaybackSteps.waitFor(() -> find(main.getWindow().getDecorView(), CheckBox.class,
                main.getString(R.string.log_mask_system)) != null, 5_000));
        CheckBox system = find(main.getWindow().getDecorView(), CheckBox.class, main.getString(R.string.log_mask_system));
        PlaybackSteps.idle(300);
        assertTrue(system.isChecked());
        PlaybackSteps.tap(system);
        PlaybackSteps.tap(find((View) system.getParent(), Button.class, main.getString(R.string.ok)));
        assertTrue(PlaybackSteps.waitFor(() -> events.getAdapter().getItemCount() == 4, 5_000));
        synchronized (GsscState.get()) {
            assertEquals(0x7E, ByteBuffer.wrap(GsscState.get().camera(CAMERA).settings.get(108)).getInt());
        }

        // date range: 1 March 2024, 10:02 to 23:59
        PlaybackSteps.tap(history.findViewById(R.id.searchBtn));
        PlaybackSteps.tap(history.findViewById(R.id.startTimeContent));
        View popup = PlaybackSteps.lastPopup().getContentView();
        pick(popup, 10, 2);
        PlaybackSteps.tap(popup.findViewById(R.id.endBtn));
        pick(popup, 23, 59);
        PlaybackSteps.tap(popup.findViewById(R.id.okBtn));
        assertTrue(PlaybackSteps.waitFor(() -> events.getAdapter().getItemCount() == 2, 5_000));
        assertEquals("2024/03/01 10:02 2024/03/01 23:59", ((TextView) history.findViewById(R.id.startTimeContent)).getText()
                + " " + ((TextView) history.findViewById(R.id.endTimeContent)).getText());
    }
}
