package com.cydenex.mCamView2;

import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

/**
 * Click listener for a dialog view that passes its SeekArc and four TextViews, together with the
 * clicked view, to a handler method on LiveVideoActivityZ.
 */
public final class LiveVideoActivityZDialogClickListener implements View.OnClickListener {
    public final LiveVideoActivityZ activity;
    public final SeekArc seekArc;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    public LiveVideoActivityZDialogClickListener(LiveVideoActivityZ activity, SeekArc seekArc, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        this.activity = activity;
        this.seekArc = seekArc;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onLevelSetClick(this.seekArc, this.textView1, this.textView2, this.textView3, this.textView4, view);
    }
}
