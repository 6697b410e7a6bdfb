package com.cydenex.mCamView2.EventHistory;

/**
 * A date range picked in DateRangeSelecterPopupWindow: start and end time, 0 when not set.
 */
public class DateRangeData {
    private final long startTime;
    private final long endTime;

    public DateRangeData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
