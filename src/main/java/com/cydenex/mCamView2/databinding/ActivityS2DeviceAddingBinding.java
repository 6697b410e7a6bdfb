/*
 * Holds typed references to five views of the device-adding layout (title text, OK and cancel
 * buttons, a frame container and a relative layout) and offers static factories that inflate that
 * layout or bind an existing view. The views are passed in by a subclass constructor and never
 * change afterwards.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityS2DeviceAddingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView brandListTitle;
    @NonNull
    public final android.widget.Button cancel;
    @NonNull
    public final android.widget.FrameLayout fragementContainer;
    @NonNull
    public final android.widget.Button ok;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout1;
    /**
     * _localFieldCount is passed to the base class as the number of observable-field slots the
     * subclass will use.
     */
    protected ActivityS2DeviceAddingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView brandListTitle
        , android.widget.Button cancel
        , android.widget.FrameLayout fragementContainer
        , android.widget.Button ok
        , android.widget.RelativeLayout relativeLayout1
    ) {
        // The base class must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandListTitle = brandListTitle;
        this.cancel = cancel;
        this.fragementContainer = fragementContainer;
        this.ok = ok;
        this.relativeLayout1 = relativeLayout1;
    }
    /**
     * Uses the application-wide default binding component.
     */
    @NonNull
    public static ActivityS2DeviceAddingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityS2DeviceAddingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout and casts the binding returned for it; with attachToRoot false, root
        // only supplies layout parameters.
        return (ActivityS2DeviceAddingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.activity_s2_device_adding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityS2DeviceAddingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and no parent view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityS2DeviceAddingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy.
        return (ActivityS2DeviceAddingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.activity_s2_device_adding, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityS2DeviceAddingBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityS2DeviceAddingBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding type to build for the view.
        return (ActivityS2DeviceAddingBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.cydenex.mCamView2.R.layout.activity_s2_device_adding);
    }
}
