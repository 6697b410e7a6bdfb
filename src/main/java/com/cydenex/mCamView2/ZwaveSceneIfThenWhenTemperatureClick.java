package com.cydenex.mCamView2;

import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

/**
 * Click listener for the thermostat temperature dialog. It forwards the seek arc and four text
 * views to the activity, so the handler can read the arc and refresh the labels.
 */
public final /* synthetic */ class ZwaveSceneIfThenWhenTemperatureClick implements View.OnClickListener {
    public final /* synthetic */ ZwaveSceneIfThenWhen f$0;
    public final /* synthetic */ SeekArc f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ TextView f$3;
    public final /* synthetic */ TextView f$4;
    public final /* synthetic */ TextView f$5;

    public /* synthetic */ ZwaveSceneIfThenWhenTemperatureClick(ZwaveSceneIfThenWhen zwaveSceneIfThenWhen, SeekArc seekArc, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.f$0 = zwaveSceneIfThenWhen;
        this.f$1 = seekArc;
        this.f$2 = textView;
        this.f$3 = textView2;
        this.f$4 = textView3;
        this.f$5 = textView4;
    }

    /**
     * The clicked view is passed last, after the five captured views; the order must match the
     * handler's parameters.
     */
    @Override
    public final void onClick(View view) {
        this.f$0._lambda$THERMOSTAT_TEMPERATURE_DIALOG$96$com_cydenex_mCamView2_ZwaveSceneIfThenWhen(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
