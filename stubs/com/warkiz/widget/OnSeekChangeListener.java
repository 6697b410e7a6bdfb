// Stands in for IndicatorSeekBar's com.warkiz.widget.OnSeekChangeListener (library not served by Maven).
package com.warkiz.widget;

/** Told while the user moves an IndicatorSeekBar's thumb, and when the touch starts and ends. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
