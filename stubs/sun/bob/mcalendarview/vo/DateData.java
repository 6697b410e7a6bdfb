// Stands in for MCalendarView's sun.bob.mcalendarview.vo.DateData (library not served by Maven).
package sun.bob.mcalendarview.vo;

import android.util.Log;

import java.util.Locale;

/** A calendar day; month runs 1 to 12. Two DateData are equal when they name the same day. */
public class DateData {
    private final int year;
    private final int month;
    private final int day;

    public DateData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The day as "yyyy-MM-dd", e.g. 2021-03-07. */
    public String getDateDataDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public void printDataToString() {
        Log.d("DateData", getDateDataDate());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateData)) {
            return false;
        }
        DateData other = (DateData) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return getDateDataDate();
    }
}
