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

import com.cydenex.mCamView2.R;

/**
 * Binding for the zwave_association_item_layout layout, in the form the data binding compiler generates.
 */
public abstract class ZwaveAssociationItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView editImg;

    @NonNull
    public final TextView groupIdText;

    @NonNull
    public final TextView groupNameText;

    @NonNull
    public final TextView groupNodeIdText;

    @NonNull
    public final TextView supportCommandText;

    protected ZwaveAssociationItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editImg, TextView groupIdText, TextView groupNameText, TextView groupNodeIdText, TextView supportCommandText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editImg = editImg;
        this.groupIdText = groupIdText;
        this.groupNameText = groupNameText;
        this.groupNodeIdText = groupNodeIdText;
        this.supportCommandText = supportCommandText;
    }

    @NonNull
    public static ZwaveAssociationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZwaveAssociationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZwaveAssociationItemLayoutBinding>inflateInternal(inflater, R.layout.zwave_association_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ZwaveAssociationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZwaveAssociationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ZwaveAssociationItemLayoutBinding>inflateInternal(inflater, R.layout.zwave_association_item_layout, null, false, component);
    }

    public static ZwaveAssociationItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZwaveAssociationItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ZwaveAssociationItemLayoutBinding)bind(component, view, R.layout.zwave_association_item_layout);
    }
}
