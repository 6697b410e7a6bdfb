// Stands in for MCalendarView's sun.bob.mcalendarview.listeners.OnDateClickListener (library not served by Maven).
package sun.bob.mcalendarview.listeners;

import android.view.View;

import sun.bob.mcalendarview.vo.DateData;

/** Told the day the user tapped on a calendar view. */
public abstract class OnDateClickListener {
    public abstract void onDateClick(View view, DateData date);
}
