package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for schedule_time_item: one set point row (start time, mode icon and name, temperature) with its end-time line, delete mark and forward arrow.
 */
public abstract class ScheduleTimeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final RelativeLayout endTimeLayout;
    @NonNull
    public final ImageView icForward;
    @NonNull
    public final ImageView modeTypeImage;
    @NonNull
    public final TextView scheduleModeType;
    @NonNull
    public final TextView scheduleTemperature;
    @NonNull
    public final TextView scheduleTime;

    protected ScheduleTimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView deleteImage, RelativeLayout detailLayout, RelativeLayout endTimeLayout, ImageView icForward, ImageView modeTypeImage, TextView scheduleModeType, TextView scheduleTemperature, TextView scheduleTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImage = deleteImage;
        this.detailLayout = detailLayout;
        this.endTimeLayout = endTimeLayout;
        this.icForward = icForward;
        this.modeTypeImage = modeTypeImage;
        this.scheduleModeType = scheduleModeType;
        this.scheduleTemperature = scheduleTemperature;
        this.scheduleTime = scheduleTime;
    }

    @NonNull
    public static ScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScheduleTimeItemBinding>inflateInternal(inflater, R.layout.schedule_time_item, root, attachToRoot, component);
    }

    @NonNull
    public static ScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScheduleTimeItemBinding>inflateInternal(inflater, R.layout.schedule_time_item, null, false, component);
    }

    public static ScheduleTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScheduleTimeItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScheduleTimeItemBinding)bind(component, view, R.layout.schedule_time_item);
    }
}
