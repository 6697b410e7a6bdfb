/*
 * Keeps a list of ProgressItem segments for a timeline bar and turns each segment's length into a
 * share of a fixed scale. Lengths come in either as durations, which are scaled when added and
 * summed into a running total, or as hour-and-minute points, which are sorted and scaled by the
 * gap to the next point.
 */
package com.selrivio.eric;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class TimelineDataManager {
    private final String TAG = "ProgressItemManager";
    private float maxTotalTime = 1440;
    //底层线条总体长度
    private int percentMaxValue = 100;
    /**
     * Running sum of the duration-based items only; points added through addTimeData are not
     * counted.
     */
    private int totalTimes = 0;
    //已有数据
    private ArrayList<ProgressItem> itemArrayList;

    /**
     * Zero or negative arguments keep the field defaults of 1440 and 100, so the divisor used for
     * every share stays above zero.
     */
    public TimelineDataManager(float maxBarValue, int maxPercent) {
        itemArrayList = new ArrayList<>();

        if (maxBarValue > 0) {
            this.maxTotalTime = maxBarValue;
        }
        if (maxPercent > 0) {
            this.percentMaxValue = maxPercent;
        }
    }

    public void addProgressData(int times, int color, String showStr) {
        ProgressItem item = new ProgressItem();
        item.setProgressValue(times);
        item.setColor(color);
        item.setTextString(showStr);
        totalTimes += times;
        // The int is divided by the float scale, so nothing is truncated: 60 with the defaults
        // gives 60 / 1440 * 100, about 4.17.
        item.setProgressPercentValue(times / maxTotalTime * percentMaxValue);
        itemArrayList.add(item);
        Log.e(TAG, "addTimes:" + item.getProgressValue() + ",totalTimes:" + totalTimes + ",showString:" + showStr);
    }

    public void addTimeData(int hour, int min, int color, String showStr) {
        ProgressItem item = new ProgressItem();
        item.setHour(hour);
        item.setMin(min);
        item.setColor(color);
        item.setTextString(showStr);
        itemArrayList.add(item);
        // The list is sorted again after each insert, because a new point changes the gap of the
        // item before it.
        sortItemList();
        Log.e(TAG, "addTimes:" + item.getProgressPercentValue() + ",totalTimes:" + totalTimes + ",showString:" + showStr);
    }

    public void addProgressData(ProgressItem item) {
        if (item != null) {
            totalTimes += item.getProgressValue();
            item.setProgressPercentValue(item.getProgressValue() / maxTotalTime * percentMaxValue);
            itemArrayList.add(item);
            Log.e(TAG, "addTimes:" + item.getProgressValue() + ",totalTimes:" + totalTimes + ",showString:" + item.getTextString());
        }

    }

    public void removeProgressItemByPosition(int position) {
        // Positions at or beyond the size are ignored; the removed item's duration is taken back
        // out of the total.
        if (position < itemArrayList.size()) {
            ProgressItem item = itemArrayList.remove(position);
            if (item != null) {
                totalTimes -= item.getProgressValue();
            }
        }
    }

    public void resetAllDatas() {
        this.totalTimes = 0;
        itemArrayList.clear();
    }

    public float getMaxTotalTime() {
        return maxTotalTime;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public int getPercentMaxValue() {
        return percentMaxValue;
    }

    /**
     * Returns the manager's own list, not a copy, so any holder of it sees later additions and
     * clears.
     */
    public ArrayList<ProgressItem> getItemArrayList() {
        return itemArrayList;
    }

    private void sortItemList() {
        Collections.sort(itemArrayList);
        if (itemArrayList.size() > 1) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                if (i - 1 >= 0) {
                    ProgressItem preItem = itemArrayList.get(i - 1);
                    ProgressItem item = itemArrayList.get(i);
                    // Each item's share is the minutes from it to the next item: 8:00 followed by
                    // 9:30 gives (60 + 30) / 1440 * 100 = 6.25 with the defaults. The last item
                    // keeps whatever share it already had.
                    float percent = ((item.getHour() - preItem.getHour()) * 60 + (item.getMin() - preItem.getMin())) / maxTotalTime * percentMaxValue;
                    preItem.setProgressPercentValue(percent);
                }
            }
        }
    }
}
