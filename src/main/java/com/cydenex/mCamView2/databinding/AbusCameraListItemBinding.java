package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbusCameraListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox autoLoginCheckBox;
    @NonNull
    public final android.widget.RelativeLayout camlistHomeLayout;
    @NonNull
    public final android.widget.TextView camlistHomeName;
    @NonNull
    public final android.widget.Button camlistLogout;
    @NonNull
    public final android.widget.Button camlistRemove;
    protected AbusCameraListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.CheckBox autoLoginCheckBox
        , android.widget.RelativeLayout camlistHomeLayout
        , android.widget.TextView camlistHomeName
        , android.widget.Button camlistLogout
        , android.widget.Button camlistRemove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoLoginCheckBox = autoLoginCheckBox;
        this.camlistHomeLayout = camlistHomeLayout;
        this.camlistHomeName = camlistHomeName;
        this.camlistLogout = camlistLogout;
        this.camlistRemove = camlistRemove;
    }
    @NonNull
    public static AbusCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AbusCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AbusCameraListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.abus_camera_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AbusCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AbusCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AbusCameraListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.abus_camera_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static AbusCameraListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AbusCameraListItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (AbusCameraListItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.cydenex.mCamView2.R.layout.abus_camera_list_item);
    }
}
