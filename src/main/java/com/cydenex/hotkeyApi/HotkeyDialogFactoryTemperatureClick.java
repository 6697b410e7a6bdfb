package com.cydenex.hotkeyApi;

import android.view.View;
import android.widget.TextView;

import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.triggertrap.seekarc.SeekArc;

/**
 * Click listener that holds the page model, the arc control and four text views, and passes them
 * all on to the thermostat temperature dialog handler.
 */
public final /* synthetic */ class HotkeyDialogFactoryTemperatureClick implements View.OnClickListener {
    public final /* synthetic */ ZwaveHotkeyMainPageModel f$0;
    public final /* synthetic */ SeekArc f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ TextView f$3;
    public final /* synthetic */ TextView f$4;
    public final /* synthetic */ TextView f$5;

    public /* synthetic */ HotkeyDialogFactoryTemperatureClick(ZwaveHotkeyMainPageModel zwaveHotkeyMainPageModel, SeekArc seekArc, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.f$0 = zwaveHotkeyMainPageModel;
        this.f$1 = seekArc;
        this.f$2 = textView;
        this.f$3 = textView2;
        this.f$4 = textView3;
        this.f$5 = textView4;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the captured values in the order they were
        // stored.
        HotkeyDialogFactory._lambda$THERMOSTAT_TEMPERATURE_DIALOG$60(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
