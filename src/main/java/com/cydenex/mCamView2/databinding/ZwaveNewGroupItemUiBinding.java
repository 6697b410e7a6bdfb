package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for zwave_new_group_item_ui, the group row of the room page: icon, name, power and colour
 * buttons, and the delete and forward marks.
 */
public abstract class ZwaveNewGroupItemUiBinding extends ViewDataBinding {
    @NonNull
    public final Button colorPicker;
    @NonNull
    public final Button deleteImg;
    @NonNull
    public final ImageView forwareImage;
    @NonNull
    public final RelativeLayout relayout;
    @NonNull
    public final Button roomPower;
    @NonNull
    public final ImageView zwaveColorImage;
    @NonNull
    public final CircleImageView zwaveInfoIcon;
    @NonNull
    public final TextView zwaveRoomName;

    protected ZwaveNewGroupItemUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button colorPicker, Button deleteImg, ImageView forwareImage, RelativeLayout relayout,
        Button roomPower, ImageView zwaveColorImage, CircleImageView zwaveInfoIcon,
        TextView zwaveRoomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.deleteImg = deleteImg;
        this.forwareImage = forwareImage;
        this.relayout = relayout;
        this.roomPower = roomPower;
        this.zwaveColorImage = zwaveColorImage;
        this.zwaveInfoIcon = zwaveInfoIcon;
        this.zwaveRoomName = zwaveRoomName;
    }

    @NonNull
    public static ZwaveNewGroupItemUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZwaveNewGroupItemUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZwaveNewGroupItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_group_item_ui, root, attachToRoot, component);
    }

    @NonNull
    public static ZwaveNewGroupItemUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZwaveNewGroupItemUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ZwaveNewGroupItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_group_item_ui, null, false, component);
    }

    public static ZwaveNewGroupItemUiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZwaveNewGroupItemUiBinding bind(@NonNull View view, @Nullable Object component) {
        return (ZwaveNewGroupItemUiBinding)bind(component, view, R.layout.zwave_new_group_item_ui);
    }
}
