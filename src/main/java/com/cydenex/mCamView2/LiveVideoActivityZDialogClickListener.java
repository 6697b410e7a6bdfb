/*
 * Click listener that holds a LiveVideoActivityZ together with a level dialog's seek arc and four
 * text views. On click it passes all of them, plus the clicked view, to the activity's
 * onLevelSetClick.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public final class LiveVideoActivityZDialogClickListener implements View.OnClickListener {
    /**
     * All fields are final and set once in the constructor, so every click reports the same
     * widgets.
     */
    public final LiveVideoActivityZ activity;
    public final SeekArc seekArc;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView minText;
    public final TextView maxText;

    public LiveVideoActivityZDialogClickListener(LiveVideoActivityZ activity, SeekArc seekArc, TextView levelText, TextView nameText, TextView minText, TextView maxText) {
        this.activity = activity;
        this.seekArc = seekArc;
        this.levelText = levelText;
        this.nameText = nameText;
        this.minText = minText;
        this.maxText = maxText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onLevelSetClick(this.seekArc, this.levelText, this.nameText, this.minText, this.maxText, view);
    }
}
