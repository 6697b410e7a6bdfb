/*
 * Exposes the views of the hotkey_init_dialog layout as typed final fields: title and subtitle
 * text, a name EditText, and a color area with a ColorPicker. It also carries an optional
 * HouseModeWithHotkeyViewModel. Static inflate and bind methods create or attach the concrete
 * binding for that layout id through ViewDataBinding, and the subclass supplies setViewModel. The
 * subclass drives no view from the view model, so all reading and writing of view content goes
 * through these fields.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.ColorPicker;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

public abstract class HotkeyInitDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView chooseColor;
    @NonNull
    public final ImageView colorDisplay;
    @NonNull
    public final RelativeLayout colorLayout;
    @NonNull
    public final ColorPicker colorPicker;
    @NonNull
    public final TextView hotkeyDialogSubtitle;
    @NonNull
    public final TextView hotkeyDialogTitle;
    @NonNull
    public final EditText hotkeyNameEditText;
    /**
     * Returned by getViewModel; the subclass stores it without marking anything dirty or
     * scheduling a rebind.
     */
    @Bindable
    protected HouseModeWithHotkeyViewModel mViewModel;

    /**
     * Stores the views the subclass cast from its bindings array, and the argument order must
     * match those casts.
     */
    protected HotkeyInitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView chooseColor, ImageView colorDisplay, RelativeLayout colorLayout,
        ColorPicker colorPicker, TextView hotkeyDialogSubtitle, TextView hotkeyDialogTitle,
        EditText hotkeyNameEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseColor = chooseColor;
        this.colorDisplay = colorDisplay;
        this.colorLayout = colorLayout;
        this.colorPicker = colorPicker;
        this.hotkeyDialogSubtitle = hotkeyDialogSubtitle;
        this.hotkeyDialogTitle = hotkeyDialogTitle;
        this.hotkeyNameEditText = hotkeyNameEditText;
    }

    /**
     * Implemented as a plain store of the reference.
     */
    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);

    @Nullable
    public HouseModeWithHotkeyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HotkeyInitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotkeyInitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; otherwise root only provides layout
        // parameters.
        return ViewDataBinding.<HotkeyInitDialogBinding>inflateInternal(inflater, R.layout.hotkey_init_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static HotkeyInitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotkeyInitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view comes back detached.
        return ViewDataBinding.<HotkeyInitDialogBinding>inflateInternal(inflater, R.layout.hotkey_init_dialog, null, false, component);
    }

    public static HotkeyInitDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotkeyInitDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the implementation through the binder mapper, which is what makes
        // this cast hold.
        return (HotkeyInitDialogBinding)bind(component, view, R.layout.hotkey_init_dialog);
    }
}
