/*
 * Click listener that passes a click on to HotkeyDialogFactory.onTemperatureScaleClick. It sends
 * the model, SeekArc and four text views it was built with, plus the view that was clicked.
 */
package com.cydenex.hotkeyApi;

import android.view.View;
import android.widget.TextView;

import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.triggertrap.seekarc.SeekArc;

public final class HotkeyDialogFactoryTemperatureClick implements View.OnClickListener {
    public final ZwaveHotkeyMainPageModel model;
    public final SeekArc seekArc;
    public final TextView progressText;
    public final TextView leftDegree;
    public final TextView rightDegree;
    public final TextView switchDegree;

    public HotkeyDialogFactoryTemperatureClick(ZwaveHotkeyMainPageModel model, SeekArc seekArc, TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree) {
        this.model = model;
        this.seekArc = seekArc;
        this.progressText = progressText;
        this.leftDegree = leftDegree;
        this.rightDegree = rightDegree;
        this.switchDegree = switchDegree;
    }

    @Override
    public final void onClick(View view) {
        // All fields are final and set once in the constructor, so every click forwards the same
        // model and views, along with the view that was clicked.
        HotkeyDialogFactory.onTemperatureScaleClick(this.model, this.seekArc, this.progressText, this.leftDegree, this.rightDegree, this.switchDegree, view);
    }
}
