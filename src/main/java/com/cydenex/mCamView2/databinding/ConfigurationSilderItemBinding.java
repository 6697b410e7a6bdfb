package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.warkiz.widget.IndicatorSeekBar;

import com.cydenex.mCamView2.R;

/**
 * Binding for the configuration_silder_item layout, in the form the data binding compiler generates.
 */
public abstract class ConfigurationSilderItemBinding extends ViewDataBinding {

    @NonNull
    public final IndicatorSeekBar indicatorSeekBar;

    @NonNull
    public final TextView parameterName;

    @NonNull
    public final ImageView question;

    protected ConfigurationSilderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IndicatorSeekBar indicatorSeekBar, TextView parameterName, ImageView question) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorSeekBar = indicatorSeekBar;
        this.parameterName = parameterName;
        this.question = question;
    }

    @NonNull
    public static ConfigurationSilderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigurationSilderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfigurationSilderItemBinding>inflateInternal(inflater, R.layout.configuration_silder_item, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigurationSilderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigurationSilderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ConfigurationSilderItemBinding>inflateInternal(inflater, R.layout.configuration_silder_item, null, false, component);
    }

    public static ConfigurationSilderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigurationSilderItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigurationSilderItemBinding)bind(component, view, R.layout.configuration_silder_item);
    }
}
