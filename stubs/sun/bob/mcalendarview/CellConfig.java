// Stands in for MCalendarView's sun.bob.mcalendarview.CellConfig (library not served by Maven).
package sun.bob.mcalendarview;

import sun.bob.mcalendarview.vo.DateData;

/**
 * State shared by every ExpCalendarView: whether month (true) or week pages show, and the dates
 * the views switch around. shrink() shows the week of weekAnchorPointDate; expand() shows the
 * month of w2mPointDate, which week paging keeps on the week shown (m2wPointDate likewise for
 * month paging). The pager positions are kept for the callers; these views page by date.
 */
public class CellConfig {
    public static int middlePosition = 500;
    public static int Month2WeekPos = middlePosition;
    public static int Week2MonthPos = middlePosition;
    public static boolean ifMonth = true;
    public static DateData weekAnchorPointDate;
    public static DateData m2wPointDate;
    public static DateData w2mPointDate;
}
