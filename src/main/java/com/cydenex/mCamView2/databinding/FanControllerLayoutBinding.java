package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for the fan_controller_layout layout, in the form the data binding compiler generates.
 */
public abstract class FanControllerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ToggleButton fanPowerButton;

    @NonNull
    public final LinearLayout fanPowerLayout;

    @NonNull
    public final ToggleButton lightPowerButton;

    @NonNull
    public final LinearLayout lightPowerLayout;

    @NonNull
    public final ToggleButton speedFour;

    @NonNull
    public final LinearLayout speedLayout;

    @NonNull
    public final ToggleButton speedOne;

    @NonNull
    public final ToggleButton speedThree;

    @NonNull
    public final ToggleButton speedTwo;

    protected FanControllerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton fanPowerButton, LinearLayout fanPowerLayout, ToggleButton lightPowerButton, LinearLayout lightPowerLayout, ToggleButton speedFour, LinearLayout speedLayout, ToggleButton speedOne, ToggleButton speedThree, ToggleButton speedTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fanPowerButton = fanPowerButton;
        this.fanPowerLayout = fanPowerLayout;
        this.lightPowerButton = lightPowerButton;
        this.lightPowerLayout = lightPowerLayout;
        this.speedFour = speedFour;
        this.speedLayout = speedLayout;
        this.speedOne = speedOne;
        this.speedThree = speedThree;
        this.speedTwo = speedTwo;
    }

    @NonNull
    public static FanControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FanControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FanControllerLayoutBinding>inflateInternal(inflater, R.layout.fan_controller_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FanControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FanControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FanControllerLayoutBinding>inflateInternal(inflater, R.layout.fan_controller_layout, null, false, component);
    }

    public static FanControllerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FanControllerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FanControllerLayoutBinding)bind(component, view, R.layout.fan_controller_layout);
    }
}
