package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

/**
 * Binding for the zwave_association_layout layout, in the form the data binding compiler generates.
 */
public abstract class ZwaveAssociationLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView deviceRealIdText;

    @NonNull
    public final RecyclerView recyclerView;

    protected ZwaveAssociationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backBtn, TextView deviceNameText, TextView deviceRealIdText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.deviceNameText = deviceNameText;
        this.deviceRealIdText = deviceRealIdText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ZwaveAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZwaveAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZwaveAssociationLayoutBinding>inflateInternal(inflater, R.layout.zwave_association_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ZwaveAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZwaveAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ZwaveAssociationLayoutBinding>inflateInternal(inflater, R.layout.zwave_association_layout, null, false, component);
    }

    public static ZwaveAssociationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZwaveAssociationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ZwaveAssociationLayoutBinding)bind(component, view, R.layout.zwave_association_layout);
    }
}
