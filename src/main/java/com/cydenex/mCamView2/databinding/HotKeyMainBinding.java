/*
 * Holds typed references to the views of the hot_key_main layout and an optional
 * ZwaveHotkeyMainPageModel. It also offers static inflate and bind entry points that go through
 * ViewDataBinding to reach the concrete subclass for that layout. The constructor only stores the
 * view references it is given, and the subclass supplies setViewModel, which writes mViewModel.
 * Callers either inflate the layout, optionally attaching it to a parent, or bind a view already
 * built from it, and then set the view model so that clicks have a target.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;

public abstract class HotKeyMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addThen;
    @NonNull
    public final TextView chooseOne;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final LinearLayout relayout;
    @NonNull
    public final RelativeLayout sceneAddThen;
    @NonNull
    public final ImageView scneAddImgThen;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final LinearLayout touchView;
    @NonNull
    public final Button zwaveBack;
    @NonNull
    public final Button zwaveUpdate;
    @Bindable
    protected ZwaveHotkeyMainPageModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the argument order
     * must match the order in which the subclass casts its bindings array.
     */
    protected HotKeyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addThen, TextView chooseOne, RecyclerView recyclerView,
        RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, LinearLayout relayout,
        RelativeLayout sceneAddThen, ImageView scneAddImgThen, TextView titleTextView,
        LinearLayout touchView, Button zwaveBack, Button zwaveUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addThen = addThen;
        this.chooseOne = chooseOne;
        this.recyclerView = recyclerView;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relayout = relayout;
        this.sceneAddThen = sceneAddThen;
        this.scneAddImgThen = scneAddImgThen;
        this.titleTextView = titleTextView;
        this.touchView = touchView;
        this.zwaveBack = zwaveBack;
        this.zwaveUpdate = zwaveUpdate;
    }

    /**
     * The subclass marks the binding dirty and schedules a rebind when this is called.
     */
    public abstract void setViewModel(@Nullable ZwaveHotkeyMainPageModel viewModel);

    @Nullable
    public ZwaveHotkeyMainPageModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HotKeyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotKeyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters and may be null.
        return ViewDataBinding.<HotKeyMainBinding>inflateInternal(inflater, R.layout.hot_key_main, root, attachToRoot, component);
    }

    @NonNull
    public static HotKeyMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotKeyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached and without parent-derived layout
        // parameters.
        return ViewDataBinding.<HotKeyMainBinding>inflateInternal(inflater, R.layout.hot_key_main, null, false, component);
    }

    public static HotKeyMainBinding bind(@NonNull View view) {
        // Same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotKeyMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder mapper which implementation to build for this view, which
        // is what makes the cast hold.
        return (HotKeyMainBinding)bind(component, view, R.layout.hot_key_main);
    }
}
