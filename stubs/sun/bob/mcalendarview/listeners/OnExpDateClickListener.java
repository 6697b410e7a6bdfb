// Stands in for MCalendarView's sun.bob.mcalendarview.listeners.OnExpDateClickListener (library not served by Maven).
package sun.bob.mcalendarview.listeners;

import android.view.View;

import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

/** The expandable calendar's own click handling: a tapped marked day becomes the selected one. */
public class OnExpDateClickListener extends OnDateClickListener {
    private static final int STYLE_SELECTED = 2;

    @Override
    public void onDateClick(View view, DateData date) {
        MarkedDates.getInstance().changeDataStyle(date, STYLE_SELECTED);
    }
}
