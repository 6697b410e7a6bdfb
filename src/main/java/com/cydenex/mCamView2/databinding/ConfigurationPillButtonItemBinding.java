package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for the configuration_pill_button_item layout, in the form the data binding compiler generates.
 */
public abstract class ConfigurationPillButtonItemBinding extends ViewDataBinding {

    @NonNull
    public final ToggleButton button1;

    @NonNull
    public final ToggleButton button2;

    @NonNull
    public final TextView parameterName;

    @NonNull
    public final ImageView question;

    protected ConfigurationPillButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton button1, ToggleButton button2, TextView parameterName, ImageView question) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.parameterName = parameterName;
        this.question = question;
    }

    @NonNull
    public static ConfigurationPillButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigurationPillButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfigurationPillButtonItemBinding>inflateInternal(inflater, R.layout.configuration_pill_button_item, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigurationPillButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigurationPillButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ConfigurationPillButtonItemBinding>inflateInternal(inflater, R.layout.configuration_pill_button_item, null, false, component);
    }

    public static ConfigurationPillButtonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigurationPillButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigurationPillButtonItemBinding)bind(component, view, R.layout.configuration_pill_button_item);
    }
}
