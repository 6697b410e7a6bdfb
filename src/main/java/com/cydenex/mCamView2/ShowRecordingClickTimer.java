package com.cydenex.mCamView2;

import android.widget.TextView;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Counts the seconds of a local recording on the given text view ("mm:ss"), one tick per run of
 * the timer that schedules it every second; the first run shows 00:00.
 */
public class ShowRecordingClickTimer extends TimerTask {
    private final TextView timerText;
    private int seconds = 0;

    public ShowRecordingClickTimer(TextView timerText) {
        this.timerText = timerText;
    }

    @Override
    public void run() {
        final String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        seconds++;
        timerText.post(() -> timerText.setText(text));
    }
}
