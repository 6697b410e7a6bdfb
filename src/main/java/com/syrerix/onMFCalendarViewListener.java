package com.syrerix;

/**
 * Callbacks of MFCalendarView: a day was tapped (date as "yyyy-MM-dd"), or another month is shown
 * (month 0-based, year, month name).
 */
public interface onMFCalendarViewListener {
    void onDateChanged(String date);

    void onDisplayedMonthChanged(int month, int year, String monthName);
}
