package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for schedule_select_time_layout: the start and end time of a slot, the five thermostat modes with their check marks and temperatures, and the manual temperature steps.
 */
public abstract class ScheduleSelectTimeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView awayChecked;
    @NonNull
    public final RelativeLayout awayLayouts;
    @NonNull
    public final TextView awayTemperatureValue;
    @NonNull
    public final Button backBt;
    @NonNull
    public final RelativeLayout endTimeLayout;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final ImageView homeChecked;
    @NonNull
    public final RelativeLayout homeLayouts;
    @NonNull
    public final TextView homeTemperatureValue;
    @NonNull
    public final ImageView manualChecked;
    @NonNull
    public final RelativeLayout manualLayouts;
    @NonNull
    public final TextView manualTemperatureValue;
    @NonNull
    public final ImageView sleepChecked;
    @NonNull
    public final RelativeLayout sleepLayouts;
    @NonNull
    public final TextView sleepTemperatureValue;
    @NonNull
    public final RelativeLayout startTimeLayout;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final ImageButton temperatureAdd;
    @NonNull
    public final ImageButton temperatureLess;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final Button updateBtn;
    @NonNull
    public final ImageView wakeChecked;
    @NonNull
    public final RelativeLayout wakeLayouts;
    @NonNull
    public final TextView wakeTemperatureValue;

    protected ScheduleSelectTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView awayChecked, RelativeLayout awayLayouts, TextView awayTemperatureValue, Button backBt, RelativeLayout endTimeLayout, TextView endTimeText, ImageView homeChecked, RelativeLayout homeLayouts, TextView homeTemperatureValue, ImageView manualChecked, RelativeLayout manualLayouts, TextView manualTemperatureValue, ImageView sleepChecked, RelativeLayout sleepLayouts, TextView sleepTemperatureValue, RelativeLayout startTimeLayout, TextView startTimeText, ImageButton temperatureAdd, ImageButton temperatureLess, TextView titleTextView, Button updateBtn, ImageView wakeChecked, RelativeLayout wakeLayouts, TextView wakeTemperatureValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayChecked = awayChecked;
        this.awayLayouts = awayLayouts;
        this.awayTemperatureValue = awayTemperatureValue;
        this.backBt = backBt;
        this.endTimeLayout = endTimeLayout;
        this.endTimeText = endTimeText;
        this.homeChecked = homeChecked;
        this.homeLayouts = homeLayouts;
        this.homeTemperatureValue = homeTemperatureValue;
        this.manualChecked = manualChecked;
        this.manualLayouts = manualLayouts;
        this.manualTemperatureValue = manualTemperatureValue;
        this.sleepChecked = sleepChecked;
        this.sleepLayouts = sleepLayouts;
        this.sleepTemperatureValue = sleepTemperatureValue;
        this.startTimeLayout = startTimeLayout;
        this.startTimeText = startTimeText;
        this.temperatureAdd = temperatureAdd;
        this.temperatureLess = temperatureLess;
        this.titleTextView = titleTextView;
        this.updateBtn = updateBtn;
        this.wakeChecked = wakeChecked;
        this.wakeLayouts = wakeLayouts;
        this.wakeTemperatureValue = wakeTemperatureValue;
    }

    @NonNull
    public static ScheduleSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScheduleSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScheduleSelectTimeLayoutBinding>inflateInternal(inflater, R.layout.schedule_select_time_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ScheduleSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScheduleSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScheduleSelectTimeLayoutBinding>inflateInternal(inflater, R.layout.schedule_select_time_layout, null, false, component);
    }

    public static ScheduleSelectTimeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScheduleSelectTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScheduleSelectTimeLayoutBinding)bind(component, view, R.layout.schedule_select_time_layout);
    }
}
