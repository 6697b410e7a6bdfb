/*
 * Click listener for the temperature scale control. It keeps the SeekArc, its progress label and
 * three degree labels, and on a click passes them with the clicked view to the fragment's
 * onTemperatureScaleClick, which does all the work.
 */
package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public final class SceneIfThenWhenTemperatureClick implements View.OnClickListener {
    public final SceneIfThenWhenFragment fragment;
    public final SeekArc                 seekArc;
    public final TextView                progressText;
    public final TextView                leftDegree;
    public final TextView                rightDegree;
    public final TextView                switchDegree;

    public SceneIfThenWhenTemperatureClick(SceneIfThenWhenFragment fragment, SeekArc seekArc, TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree) {
        this.fragment = fragment;
        this.seekArc = seekArc;
        this.progressText = progressText;
        this.leftDegree = leftDegree;
        this.rightDegree = rightDegree;
        this.switchDegree = switchDegree;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the shape and swipe listeners, this calls an instance method on the stored
        // fragment rather than a static one.
        fragment.onTemperatureScaleClick(seekArc, progressText, leftDegree, rightDegree, switchDegree, view);

    }
}
