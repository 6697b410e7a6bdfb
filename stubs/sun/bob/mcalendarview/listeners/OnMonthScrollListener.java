// Stands in for MCalendarView's sun.bob.mcalendarview.listeners.OnMonthScrollListener (library not served by Maven).
package sun.bob.mcalendarview.listeners;

/**
 * Told about paging of a calendar view. onMonthChange gives the page now shown: for a month page
 * its year, month and last day; for a week page the year, month and day of the week's anchor day.
 * While the user drags, onMonthScroll gives the page position, the fraction and the pixels dragged;
 * onPageScrollState gives 1 when a drag starts and 0 when the view is at rest again.
 */
public abstract class OnMonthScrollListener {
    public abstract void onMonthChange(int year, int month, int day);

    public abstract void onMonthScroll(int position, float positionOffset, int positionOffsetPixels);

    public void onPageScrollState(int state) {
    }
}
