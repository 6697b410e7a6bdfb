/*
 * Exposes the views of one hotkey_item row as typed fields and carries two @Bindable values: the
 * HotkeyInfo the row represents and a HouseModeWithHotkeyViewModel. Static inflate and bind
 * methods produce the concrete binding for the hotkey_item layout, and the subclass implements
 * both setters. Each row needs both values, because clicks hand the item to the view model. The
 * view model's edit-mode flag decides whether the normal row or its edit controls are visible.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.utility.RippleView;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public abstract class HotkeyItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView editHotkeyName;
    @NonNull
    public final RelativeLayout editMode;
    @NonNull
    public final RelativeLayout editRelayout;
    @NonNull
    public final Button hotkeyDelete;
    @NonNull
    public final ImageView hotkeyRunningStatus;
    @NonNull
    public final TextView mainHotkeyName;
    @NonNull
    public final RippleView mainItem;
    /**
     * Passed unchanged to the view model on every click, so it reaches the view model as null if
     * it was never set.
     */
    @Bindable
    protected HotkeyInfo mItem;
    /**
     * The subclass observes its isEditMode flag; with a null view model the row shows normal mode
     * and its clicks do nothing.
     */
    @Bindable
    protected HouseModeWithHotkeyViewModel mViewmodel;

    /**
     * The subclass passes a local field count of 1 for the observed edit-mode flag.
     */
    protected HotkeyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView editHotkeyName, RelativeLayout editMode, RelativeLayout editRelayout,
        Button hotkeyDelete, ImageView hotkeyRunningStatus, TextView mainHotkeyName,
        RippleView mainItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editHotkeyName = editHotkeyName;
        this.editMode = editMode;
        this.editRelayout = editRelayout;
        this.hotkeyDelete = hotkeyDelete;
        this.hotkeyRunningStatus = hotkeyRunningStatus;
        this.mainHotkeyName = mainHotkeyName;
        this.mainItem = mainItem;
    }

    /**
     * The subclass records the item and requests a rebind.
     */
    public abstract void setItem(@Nullable HotkeyInfo item);

    @Nullable
    public HotkeyInfo getItem() {
        return mItem;
    }

    /**
     * The subclass records the view model, then re-reads edit mode and the detail button on the
     * next pass.
     */
    public abstract void setViewmodel(@Nullable HouseModeWithHotkeyViewModel viewmodel);

    @Nullable
    public HouseModeWithHotkeyViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static HotkeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotkeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<HotkeyItemBinding>inflateInternal(inflater, R.layout.hotkey_item, root, attachToRoot, component);
    }

    @NonNull
    public static HotkeyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotkeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the row view comes back detached.
        return ViewDataBinding.<HotkeyItemBinding>inflateInternal(inflater, R.layout.hotkey_item, null, false, component);
    }

    public static HotkeyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotkeyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The hotkey_item layout id lets the binder mapper pick the implementation, which is what
        // makes this cast hold.
        return (HotkeyItemBinding)bind(component, view, R.layout.hotkey_item);
    }
}
