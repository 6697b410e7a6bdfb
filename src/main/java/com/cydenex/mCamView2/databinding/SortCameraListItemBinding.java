package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SortCameraListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView camlistHomeName;
    @NonNull
    public final android.widget.Button camlistLogout;
    @NonNull
    public final android.widget.Button camlistRemove;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView homeIcon;
    @NonNull
    public final android.widget.ImageView homeLoadingIcon;
    protected SortCameraListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView camlistHomeName
        , android.widget.Button camlistLogout
        , android.widget.Button camlistRemove
        , de.hdodenhof.circleimageview.CircleImageView homeIcon
        , android.widget.ImageView homeLoadingIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camlistHomeName = camlistHomeName;
        this.camlistLogout = camlistLogout;
        this.camlistRemove = camlistRemove;
        this.homeIcon = homeIcon;
        this.homeLoadingIcon = homeLoadingIcon;
    }
    @NonNull
    public static SortCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SortCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SortCameraListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.sort_camera_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SortCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SortCameraListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SortCameraListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.sort_camera_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static SortCameraListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SortCameraListItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (SortCameraListItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.cydenex.mCamView2.R.layout.sort_camera_list_item);
    }
}
