/*
 * Holds typed references to the views of the hotkey list item layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.hotkey_list_item_ui, using
 * DataBindingUtil's default component when the caller passes none. The runtime returns the
 * concrete subclass, which fills the final view fields through the protected constructor. No
 * bindable variable is declared here, so callers use the binding only to reach the item's views.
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

/**
 * Unchecked warnings are suppressed because the factories cast the generic results of the runtime
 * helpers back to this type.
 */
@SuppressWarnings("unchecked")
public abstract class HotkeyListItemUiBinding extends ViewDataBinding {
    @NonNull
    public final Button addBtn;

    @NonNull
    public final RelativeLayout relayout;

    @NonNull
    public final LinearLayout sceneThenBtnLayout;

    @NonNull
    public final Button sceneThenButton;

    @NonNull
    public final TextView sceneThenNodeName;

    @NonNull
    public final RelativeLayout sceneThenTextLayout;

    @NonNull
    public final ImageView zwaveColorImage;

    @NonNull
    public final ImageView zwaveIconMask;

    @NonNull
    public final Button zwaveSelectView;

    /**
     * The subclass has already located each view and passes them in this order. _localFieldCount
     * tells the base class how many observables it will track, which is zero for this layout.
     */
    protected HotkeyListItemUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button addBtn, RelativeLayout relayout,
                                      LinearLayout sceneThenBtnLayout, Button sceneThenButton,
                                      TextView sceneThenNodeName, RelativeLayout sceneThenTextLayout,
                                      ImageView zwaveColorImage, ImageView zwaveIconMask,
                                      Button zwaveSelectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addBtn = addBtn;
        this.relayout = relayout;
        this.sceneThenBtnLayout = sceneThenBtnLayout;
        this.sceneThenButton = sceneThenButton;
        this.sceneThenNodeName = sceneThenNodeName;
        this.sceneThenTextLayout = sceneThenTextLayout;
        this.zwaveColorImage = zwaveColorImage;
        this.zwaveIconMask = zwaveIconMask;
        this.zwaveSelectView = zwaveSelectView;
    }

    @NonNull
    public static HotkeyListItemUiBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so any binding adapters come from
        // the component installed app-wide, if one is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}. In runtime the Object
     * instance will be cast to {@link androidx.databinding.DataBindingComponent}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static HotkeyListItemUiBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated item is added to root. When it is false, root, if
        // given, only supplies layout parameters, and the caller adds the view later, as list
        // adapters usually do.
        return (HotkeyListItemUiBinding) ViewDataBinding.<HotkeyListItemUiBinding>inflateInternal(inflater, R.layout.hotkey_list_item_ui, root, attachToRoot, component);
    }

    @NonNull
    public static HotkeyListItemUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}. In runtime the Object
     * instance will be cast to {@link androidx.databinding.DataBindingComponent}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static HotkeyListItemUiBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached and without
        // parent-derived layout params.
        return (HotkeyListItemUiBinding) ViewDataBinding.<HotkeyListItemUiBinding>inflateInternal(inflater, R.layout.hotkey_list_item_ui, null, false, component);
    }

    public static HotkeyListItemUiBinding bind(@NonNull View view) {
        // For a view that was already inflated from hotkey_list_item_ui, such as an item view
        // being reused; the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}. In runtime the Object
     * instance will be cast to {@link androidx.databinding.DataBindingComponent}.
     */
    @Deprecated
    public static HotkeyListItemUiBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding class to build over the given view.
        return (HotkeyListItemUiBinding)bind(component, view, R.layout.hotkey_list_item_ui);
    }
}
