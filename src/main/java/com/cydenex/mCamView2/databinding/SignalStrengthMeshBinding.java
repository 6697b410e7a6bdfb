package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for the signal_strength_mesh layout, in the form the data binding compiler generates.
 */
public abstract class SignalStrengthMeshBinding extends ViewDataBinding {

    @NonNull
    public final TextView dbm;

    @NonNull
    public final TextView deviceName;

    protected SignalStrengthMeshBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dbm, TextView deviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbm = dbm;
        this.deviceName = deviceName;
    }

    @NonNull
    public static SignalStrengthMeshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignalStrengthMeshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignalStrengthMeshBinding>inflateInternal(inflater, R.layout.signal_strength_mesh, root, attachToRoot, component);
    }

    @NonNull
    public static SignalStrengthMeshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignalStrengthMeshBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignalStrengthMeshBinding>inflateInternal(inflater, R.layout.signal_strength_mesh, null, false, component);
    }

    public static SignalStrengthMeshBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignalStrengthMeshBinding bind(@NonNull View view, @Nullable Object component) {
        return (SignalStrengthMeshBinding)bind(component, view, R.layout.signal_strength_mesh);
    }
}
