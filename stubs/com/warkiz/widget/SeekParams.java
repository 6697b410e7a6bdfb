// Stands in for IndicatorSeekBar's com.warkiz.widget.SeekParams (library not served by Maven).
package com.warkiz.widget;

/** What an IndicatorSeekBar reports while seeking: the index of the tick the thumb is on. */
public class SeekParams {
    public int thumbPosition;

    SeekParams(int thumbPosition) {
        this.thumbPosition = thumbPosition;
    }
}
