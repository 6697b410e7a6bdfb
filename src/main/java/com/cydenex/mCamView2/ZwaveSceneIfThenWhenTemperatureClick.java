/*
 * Routes a click on the temperature scale control to the owning ZwaveSceneIfThenWhen activity's
 * onTemperatureScaleClick. It passes along the SeekArc, its progress text, the left, right and
 * switch degree labels, and the clicked view; the activity holds the logic.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public final class ZwaveSceneIfThenWhenTemperatureClick implements View.OnClickListener {
    public final ZwaveSceneIfThenWhen activity;
    public final SeekArc seekArc;
    public final TextView progressText;
    public final TextView leftDegree;
    public final TextView rightDegree;
    public final TextView switchDegree;

    public ZwaveSceneIfThenWhenTemperatureClick(ZwaveSceneIfThenWhen activity, SeekArc seekArc, TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree) {
        this.activity = activity;
        this.seekArc = seekArc;
        this.progressText = progressText;
        this.leftDegree = leftDegree;
        this.rightDegree = rightDegree;
        this.switchDegree = switchDegree;
    }

    @Override
    public final void onClick(View view) {
        // The activity reference is needed because onTemperatureScaleClick is an instance method,
        // unlike the static shape and swipe handlers in the sibling listeners.
        this.activity.onTemperatureScaleClick(this.seekArc, this.progressText, this.leftDegree, this.rightDegree, this.switchDegree, view);
    }
}
