/*
 * Holds final references to the fifteen views of the zwave_new_info_item_ui layout and offers
 * static inflate and bind factories that produce them. The convenience overloads add
 * DataBindingUtil's default component and forward to the component overloads. Those overloads call
 * ViewDataBinding.inflateInternal, or the base bind, with this layout id. The concrete subclass
 * pulls the views out of its view map and passes them to the protected constructor, which is the
 * only place the fields are set.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class ZwaveNewInfoItemUiBinding extends ViewDataBinding {

    @NonNull
    public final ImageView deleteImg;

    @NonNull
    public final RelativeLayout deviceInfo;

    @NonNull
    public final ImageView forwareImage;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final RelativeLayout relativeLayout1;

    /**
     * Root view of the layout: the subclass fills it from slot 0 of its view array, so it is the
     * same view getRoot() returns.
     */
    @NonNull
    public final LinearLayout relayout;

    @NonNull
    public final TextView thermostatTempValue;

    @NonNull
    public final ImageView zwaveButtonProgress;

    @NonNull
    public final ImageView zwaveColorImage;

    @NonNull
    public final ImageView zwaveIconMask;

    @NonNull
    public final TextView zwaveInactive;

    @NonNull
    public final Button zwaveInfoIcon;

    @NonNull
    public final TextView zwaveName;

    @NonNull
    public final Button zwaveRemoveDeviceBt;

    @NonNull
    public final TextView zwaveRoomName;

    /**
     * Parameters arrive in name order, not layout order, so a subclass must pass each view in
     * exactly this position. Swapping two views of the same type, such as two ImageViews, would
     * still compile and bind the wrong view. _localFieldCount is the number of observed fields and
     * goes straight to the base class.
     */
    protected ZwaveNewInfoItemUiBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView deleteImg, RelativeLayout deviceInfo,
            ImageView forwareImage, RelativeLayout iconLayout, RelativeLayout relativeLayout1,
            LinearLayout relayout, TextView thermostatTempValue, ImageView zwaveButtonProgress,
            ImageView zwaveColorImage, ImageView zwaveIconMask, TextView zwaveInactive,
            Button zwaveInfoIcon, TextView zwaveName, Button zwaveRemoveDeviceBt,
            TextView zwaveRoomName) {
        // Java requires the base class to be set up first; the field assignments that follow are
        // the only state this class adds.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImg = deleteImg;
        this.deviceInfo = deviceInfo;
        this.forwareImage = forwareImage;
        this.iconLayout = iconLayout;
        this.relativeLayout1 = relativeLayout1;
        this.relayout = relayout;
        this.thermostatTempValue = thermostatTempValue;
        this.zwaveButtonProgress = zwaveButtonProgress;
        this.zwaveColorImage = zwaveColorImage;
        this.zwaveIconMask = zwaveIconMask;
        this.zwaveInactive = zwaveInactive;
        this.zwaveInfoIcon = zwaveInfoIcon;
        this.zwaveName = zwaveName;
        this.zwaveRemoveDeviceBt = zwaveRemoveDeviceBt;
        this.zwaveRoomName = zwaveRoomName;
    }

    /**
     * Preferred entry point, using the app-wide default component. With attachToRoot true the new
     * tree is added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ZwaveNewInfoItemUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that supply their own binding component; the component is passed
     * through unchanged.
     */
    @Deprecated
    @NonNull
    public static ZwaveNewInfoItemUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZwaveNewInfoItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_info_item_ui, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters from the XML root are not generated against a
     * container.
     */
    @NonNull
    public static ZwaveNewInfoItemUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZwaveNewInfoItemUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The result has a null root and is not attached, so the caller must add getRoot() to a
        // parent itself.
        return ViewDataBinding.<ZwaveNewInfoItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_info_item_ui, null, false, component);
    }

    /**
     * Creates a binding for a view already inflated from zwave_new_info_item_ui, using the default
     * component.
     */
    public static ZwaveNewInfoItemUiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZwaveNewInfoItemUiBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding from the layout id; the cast assumes that id maps to
        // this class.
        return (ZwaveNewInfoItemUiBinding)bind(component, view, R.layout.zwave_new_info_item_ui);
    }
}
