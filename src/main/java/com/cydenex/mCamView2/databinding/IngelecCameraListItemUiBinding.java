/*
 * Declares the typed view holder for a camera list item layout: a CircleImageView and the root
 * RelativeLayout, both final and set once by the constructor. The static inflate and bind methods
 * all resolve the same layout resource through ViewDataBinding and cast the result. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class IngelecCameraListItemUiBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CircleImageView camlistHome;
    @NonNull
    public final RelativeLayout relayout;

    /**
     * Subclasses pass views already found in the inflated tree; the local field count goes
     * straight to ViewDataBinding.
     */
    protected IngelecCameraListItemUiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView camlistHome, RelativeLayout relayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camlistHome = camlistHome;
        this.relayout = relayout;
    }

    // static methods

    /** Use {@link DataBindingUtil} */
    public static IngelecCameraListItemUiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the default component; with attachToParent true, the inflated root is
        // added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /** Use {@link DataBindingUtil} */
    @Deprecated
    public static IngelecCameraListItemUiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent,
        Object _bindingComponent) {
        return (IngelecCameraListItemUiBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.ingelec_camera_list_item_ui, viewGroup, attachToParent, _bindingComponent);
    }
    /** Use {@link DataBindingUtil} */
    public static IngelecCameraListItemUiBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container and the caller must add it.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    /** Use {@link DataBindingUtil} */
    @Deprecated
    public static IngelecCameraListItemUiBinding inflate(LayoutInflater layoutInflater, Object _bindingComponent) {
        return (IngelecCameraListItemUiBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.ingelec_camera_list_item_ui, null, false, _bindingComponent);
    }
    /** Use {@link DataBindingUtil} */
    public static IngelecCameraListItemUiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /** Use {@link DataBindingUtil} */
    @Deprecated
    public static IngelecCameraListItemUiBinding bind(View view, Object _bindingComponent) {
        // Binds an already inflated view as the root of this layout instead of inflating; the view
        // must come from this layout for the cast to succeed.
        return (IngelecCameraListItemUiBinding) bind(_bindingComponent, view, R.layout.ingelec_camera_list_item_ui);
    }
}
