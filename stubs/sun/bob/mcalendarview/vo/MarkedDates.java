// Stands in for MCalendarView's sun.bob.mcalendarview.vo.MarkedDates (library not served by Maven).
package sun.bob.mcalendarview.vo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The marked days every calendar view draws, each with a style: a day is added with the plain
 * mark; changeDataStyle gives one marked day another style (the callers use 2 for the selected
 * day), and the day that had that style goes back to the plain mark.
 */
public class MarkedDates {
    /** Style of a day as added. */
    public static final int STYLE_MARKED = 1;

    private static final MarkedDates INSTANCE = new MarkedDates();

    private final Map<DateData, Integer> styles = new LinkedHashMap<>();
    private final List<Runnable> observers = new ArrayList<>();

    public static MarkedDates getInstance() {
        return INSTANCE;
    }

    public synchronized MarkedDates add(DateData date) {
        if (!styles.containsKey(date)) {
            styles.put(date, STYLE_MARKED);
        }
        notifyObservers();
        return this;
    }

    /** Removes every mark. */
    public synchronized void removeAdd() {
        styles.clear();
        notifyObservers();
    }

    /** Gives a marked day the style; false, and nothing changes, when the day is not marked. */
    public synchronized boolean changeDataStyle(DateData date, int style) {
        if (date == null || !styles.containsKey(date)) {
            return false;
        }
        for (Map.Entry<DateData, Integer> e : styles.entrySet()) {
            if (e.getValue() == style) {
                e.setValue(STYLE_MARKED);
            }
        }
        styles.put(date, style);
        notifyObservers();
        return true;
    }

    /** The day's style, or 0 when it is not marked. */
    public synchronized int getStyle(DateData date) {
        Integer style = styles.get(date);
        return style == null ? 0 : style;
    }

    public synchronized void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public synchronized void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void notifyObservers() {
        for (Runnable r : new ArrayList<>(observers)) {
            r.run();
        }
    }
}
