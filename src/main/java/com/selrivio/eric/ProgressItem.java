/*
 * Holds one timeline block: a colour resource id (grey by default), a percent value that sets its
 * width, a label text, and a start time in hours and minutes. compareTo orders items by that start
 * time.
 */
package com.selrivio.eric;

import com.selrivio.eric.timelinelayout.R;

/**
 * Class: ProgressItem
 *
 * 1. int color: 要畫出的色塊顏色
 * 2. int progressValue: 色塊的長度
 * 3. String textString: 屬性
 */
public class ProgressItem implements Comparable<ProgressItem>{
    // progress is gray
    private int color = R.color.timelinegrey;
    private int progressValue;
    private String textString = "";
    private float progressPercentValue;

    public void setColor(int color) {
        this.color = color;
    }


    private int hour, min;

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMin(int min) {
        this.min = min;
    }


    public void setProgressValue(int progressValue) {
        // Negative values throw a RuntimeException; zero is accepted.
        if(progressValue < 0) {
            throw new RuntimeException("ProgressItem setProgressValue Error: value < 0, value:" + progressValue);
        }

        this.progressValue = progressValue;
    }

    public void setTextString(String textString) {
        this.textString = textString;
    }

    public void setProgressPercentValue(float progressPercentValue) {
        // Written as !(v >= 0) so that NaN is rejected along with negative values.
        if(!(progressPercentValue >= 0)) {
            throw new RuntimeException("ProgressItem setProgressPercentValue Error: progressPercentValue < 0, value:" + progressPercentValue);
        }

        this.progressPercentValue = progressPercentValue;
    }


    public int getColor() {
        return this.color;
    }

    public int getProgressValue() {
        return this.progressValue;
    }

    public String getTextString() {
        return this.textString;
    }


    public float getProgressPercentValue() {
        return progressPercentValue;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }



    @Override
    public int compareTo(ProgressItem another) {
        // Orders by hour, then by minute, and returns 0 only when both are equal; for example,
        // 8:30 sorts after 8:15 and before 9:00.
        if (hour < another.hour) {
            return -1;
        } else if (hour == another.hour) {
            if (min < another.min) {
                return -1;
            } else if (min == another.min) {
                return 0;
            }
        }

        return 1;
    }
}
