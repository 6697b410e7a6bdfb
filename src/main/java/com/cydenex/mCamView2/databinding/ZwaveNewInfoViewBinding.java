/*
 * Exposes the seventeen views of the zwave_new_info_view layout, among them a RecyclerView, as
 * final fields. It also supplies static inflate and bind methods that create a binding for that
 * layout or attach one to an existing view. Each convenience overload forwards to a component
 * overload with DataBindingUtil's default component, and that overload calls inflateInternal or
 * the base bind with the layout id. The concrete subclass supplies the views to the protected
 * constructor in parameter order.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

public abstract class ZwaveNewInfoViewBinding extends ViewDataBinding {

    @NonNull
    public final Button addDeviceHalfScreen;

    @NonNull
    public final TextView addInfoTxt;

    @NonNull
    public final Button bigAddDevice;

    @NonNull
    public final LinearLayout bigAddLayout;

    @NonNull
    public final RelativeLayout deviceHalfScreenLayout;

    @NonNull
    public final Button deviceRemoveBt;

    @NonNull
    public final Button pwErrorWarning;

    @NonNull
    public final Button pwErrorWarningHalfScreen;

    /**
     * Nothing in this binding configures the list. An adapter and layout manager have to be set on
     * it before it shows any rows.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * Root view of the layout, filled from slot 0 by the subclass.
     */
    @NonNull
    public final LinearLayout relayout;

    @NonNull
    public final Button removeDeviceHalfScreen;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final Button zwaveAdd;

    @NonNull
    public final Button zwaveBack;

    @NonNull
    public final Button zwaveRemove;

    /**
     * Views are taken in name order, and the subclass has to match it. Many parameters are
     * Buttons, so a misplaced argument would still compile and wire the wrong button.
     */
    protected ZwaveNewInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button addDeviceHalfScreen, TextView addInfoTxt, Button bigAddDevice,
            LinearLayout bigAddLayout, RelativeLayout deviceHalfScreenLayout,
            Button deviceRemoveBt, Button pwErrorWarning, Button pwErrorWarningHalfScreen,
            RecyclerView recyclerView, RelativeLayout relativeLayout2, LinearLayout relayout,
            Button removeDeviceHalfScreen, TextView textView1, RelativeLayout titleLayout,
            Button zwaveAdd, Button zwaveBack, Button zwaveRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDeviceHalfScreen = addDeviceHalfScreen;
        this.addInfoTxt = addInfoTxt;
        this.bigAddDevice = bigAddDevice;
        this.bigAddLayout = bigAddLayout;
        this.deviceHalfScreenLayout = deviceHalfScreenLayout;
        this.deviceRemoveBt = deviceRemoveBt;
        this.pwErrorWarning = pwErrorWarning;
        this.pwErrorWarningHalfScreen = pwErrorWarningHalfScreen;
        this.recyclerView = recyclerView;
        this.relativeLayout2 = relativeLayout2;
        this.relayout = relayout;
        this.removeDeviceHalfScreen = removeDeviceHalfScreen;
        this.textView1 = textView1;
        this.titleLayout = titleLayout;
        this.zwaveAdd = zwaveAdd;
        this.zwaveBack = zwaveBack;
        this.zwaveRemove = zwaveRemove;
    }

    /**
     * Uses the default component. attachToRoot decides whether the inflated tree is added to root
     * or root only provides layout parameters.
     */
    @NonNull
    public static ZwaveNewInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant for an explicit binding component; every inflate path for this layout ends here or
     * in the two-argument variant below.
     */
    @Deprecated
    @NonNull
    public static ZwaveNewInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZwaveNewInfoViewBinding>inflateInternal(inflater, R.layout.zwave_new_info_view, root, attachToRoot, component);
    }

    /**
     * No parent is given, so layout parameters from the XML root are not generated against a
     * container.
     */
    @NonNull
    public static ZwaveNewInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZwaveNewInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The result is unattached, so the caller adds getRoot() to a view hierarchy.
        return ViewDataBinding.<ZwaveNewInfoViewBinding>inflateInternal(inflater, R.layout.zwave_new_info_view, null, false, component);
    }

    /**
     * Creates the binding for a view already inflated from zwave_new_info_view, using the default
     * component.
     */
    public static ZwaveNewInfoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZwaveNewInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id resolving to a binding of this class.
        return (ZwaveNewInfoViewBinding)bind(component, view, R.layout.zwave_new_info_view);
    }
}
