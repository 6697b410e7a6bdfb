package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

/**
 * Click listener for the thermostat temperature dialog. It passes the arc control and four text
 * views to the fragment instance.
 */
public final class SceneIfThenWhenTemperatureClick implements View.OnClickListener {
    public final SceneIfThenWhenFragment fragment;
    public final SeekArc                 seekArc;
    public final TextView                firstText;
    public final TextView                secondText;
    public final TextView                thirdText;
    public final TextView                fourthText;

    public SceneIfThenWhenTemperatureClick(SceneIfThenWhenFragment fragment, SeekArc seekArc, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.fragment = fragment;
        this.seekArc = seekArc;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final void onClick(View view) {
        // The four TextViews share one type, so their order must match the fragment method's
        // parameter order.
        fragment.onTemperatureScaleClick(seekArc, firstText, secondText, thirdText, fourthText, view);

    }
}
