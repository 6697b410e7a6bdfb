package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

/**
 * Binding for the configuration_setting_list layout, in the form the data binding compiler generates.
 */
public abstract class ConfigurationSettingListBinding extends ViewDataBinding {

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button configurationBtn;

    @NonNull
    public final RecyclerView recyclerView;

    protected ConfigurationSettingListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancel, Button configurationBtn, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.configurationBtn = configurationBtn;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ConfigurationSettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigurationSettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfigurationSettingListBinding>inflateInternal(inflater, R.layout.configuration_setting_list, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigurationSettingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigurationSettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ConfigurationSettingListBinding>inflateInternal(inflater, R.layout.configuration_setting_list, null, false, component);
    }

    public static ConfigurationSettingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigurationSettingListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigurationSettingListBinding)bind(component, view, R.layout.configuration_setting_list);
    }
}
