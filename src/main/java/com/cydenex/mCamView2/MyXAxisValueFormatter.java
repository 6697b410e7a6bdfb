package com.cydenex.mCamView2;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * X axis labels of the room sensor charts. The history holds one record per hour, the newest one
 * hour before the camera's epoch time: the month chart has 720 points (x = 720 is the camera
 * time), the day chart the last 24 of them (x = 24 is the camera time). Times are shown in UTC,
 * as the selected value is.
 */
public class MyXAxisValueFormatter extends ValueFormatter {

    public enum DateType {
        DAY,
        MONTH
    }

    private final DateType dateType;
    private final long cameraEpochTime;

    public MyXAxisValueFormatter(DateType dateType, long cameraEpochTime) {
        this.dateType = dateType;
        this.cameraEpochTime = cameraEpochTime;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int points = dateType == DateType.DAY ? 24 : 720;
        long timestamp = cameraEpochTime - (points - (long) value) * 60 * 60;
        SimpleDateFormat sdf = new SimpleDateFormat(dateType == DateType.DAY ? "HH:00" : "MM/dd", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(timestamp * 1000));
    }
}
