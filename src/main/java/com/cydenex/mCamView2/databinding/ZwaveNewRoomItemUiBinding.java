/*
 * Gives typed, final access to the fourteen views of the zwave_new_room_item_ui layout, including
 * a CircleImageView, and provides static inflate and bind factories. The shorter inflate calls add
 * the default component and delegate to the component overloads, which call inflateInternal with
 * this layout id. bind does the same for a view that is already inflated. The concrete subclass
 * supplies the views, in constructor order, from its view map.
 */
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

public abstract class ZwaveNewRoomItemUiBinding extends ViewDataBinding {

    @NonNull
    public final Button colorPicker;

    @NonNull
    public final Button deleteImg;

    @NonNull
    public final ImageView forwareImage;

    @NonNull
    public final RelativeLayout nullLayout;

    /**
     * Root of this layout, filled from slot 0. Here the root is a RelativeLayout, unlike the
     * LinearLayout roots of the info item and info view layouts.
     */
    @NonNull
    public final RelativeLayout relayout;

    @NonNull
    public final Button roomHum;

    @NonNull
    public final RelativeLayout roomInfo;

    @NonNull
    public final Button roomLum;

    @NonNull
    public final Button roomPower;

    @NonNull
    public final Button roomTemp;

    @NonNull
    public final ImageView zwaveColorImage;

    @NonNull
    public final ImageView zwaveIconMask;

    /**
     * The subclass casts slot 2 to this type, so the layout must declare the same class for that
     * id or the cast fails.
     */
    @NonNull
    public final CircleImageView zwaveInfoIcon;

    @NonNull
    public final TextView zwaveRoomName;

    /**
     * Parameter order is by name, and the subclass must keep it. Most of the views share the
     * Button, ImageView or RelativeLayout types, so a swap would still compile.
     */
    protected ZwaveNewRoomItemUiBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button colorPicker, Button deleteImg, ImageView forwareImage,
            RelativeLayout nullLayout, RelativeLayout relayout, Button roomHum,
            RelativeLayout roomInfo, Button roomLum, Button roomPower, Button roomTemp,
            ImageView zwaveColorImage, ImageView zwaveIconMask, CircleImageView zwaveInfoIcon,
            TextView zwaveRoomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.deleteImg = deleteImg;
        this.forwareImage = forwareImage;
        this.nullLayout = nullLayout;
        this.relayout = relayout;
        this.roomHum = roomHum;
        this.roomInfo = roomInfo;
        this.roomLum = roomLum;
        this.roomPower = roomPower;
        this.roomTemp = roomTemp;
        this.zwaveColorImage = zwaveColorImage;
        this.zwaveIconMask = zwaveIconMask;
        this.zwaveInfoIcon = zwaveInfoIcon;
        this.zwaveRoomName = zwaveRoomName;
    }

    /**
     * Default-component inflate. With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ZwaveNewRoomItemUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZwaveNewRoomItemUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every three-argument inflate call ends here with the room item layout id.
        return ViewDataBinding.<ZwaveNewRoomItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_room_item_ui, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static ZwaveNewRoomItemUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZwaveNewRoomItemUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The returned root is detached, and layout parameters from the XML root are not applied.
        return ViewDataBinding.<ZwaveNewRoomItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_room_item_ui, null, false, component);
    }

    /**
     * Binds a view inflated earlier from zwave_new_room_item_ui, using the default component.
     */
    public static ZwaveNewRoomItemUiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZwaveNewRoomItemUiBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the layout id maps to this binding class.
        return (ZwaveNewRoomItemUiBinding)bind(component, view, R.layout.zwave_new_room_item_ui);
    }
}
