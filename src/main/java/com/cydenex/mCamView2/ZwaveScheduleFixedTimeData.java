package com.cydenex.mCamView2;

/**
 * Wheel positions of one end (start or end) of a fixed-time schedule, kept so the wheels can be
 * restored when the user switches between start and end. Each value is a wheel index, not the
 * shown value: year 0 is the current year and 1 the next, month and day count from 0, hour index
 * 0 is 1 o'clock, amPm 1 is PM, and min counts 5-minute steps.
 */
public class ZwaveScheduleFixedTimeData {
    private int year;
    private int month;
    private int day;
    private int amPm;
    private int hour;
    private int min;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getAmPm() {
        return amPm;
    }

    public void setAmPm(int amPm) {
        this.amPm = amPm;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
