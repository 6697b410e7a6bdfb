/*
 * Holds typed references to the eight views of the sortable camera list layout, namely the
 * information, add-camera and settings buttons, the first-add and home layouts, the home icon and
 * name, and the RecyclerView, and provides static factories to inflate that layout or bind an
 * existing view. Subclass constructors pass the views in, and they stay fixed.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callers use the public view fields directly, and a subclass supplies them already cast from the
 * bindings array.
 */
public abstract class ActivitySortCameraListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button addCameraBtn;
    @NonNull
    public final android.widget.RelativeLayout camlistFirstAdd;
    @NonNull
    public final android.widget.ImageButton camlistHomeIcon;
    @NonNull
    public final android.widget.RelativeLayout camlistHomeLayout;
    @NonNull
    public final android.widget.TextView camlistHomeName;
    @NonNull
    public final android.widget.Button informationBtn;
    /**
     * The list view whose adapter and layout manager are set outside this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.Button settingBtn;
    /**
     * _localFieldCount is passed up as the number of observable-field slots the subclass will
     * register.
     */
    protected ActivitySortCameraListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.Button addCameraBtn
        , android.widget.RelativeLayout camlistFirstAdd
        , android.widget.ImageButton camlistHomeIcon
        , android.widget.RelativeLayout camlistHomeLayout
        , android.widget.TextView camlistHomeName
        , android.widget.Button informationBtn
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.Button settingBtn
    ) {
        // The base class must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addCameraBtn = addCameraBtn;
        this.camlistFirstAdd = camlistFirstAdd;
        this.camlistHomeIcon = camlistHomeIcon;
        this.camlistHomeLayout = camlistHomeLayout;
        this.camlistHomeName = camlistHomeName;
        this.informationBtn = informationBtn;
        this.recyclerView = recyclerView;
        this.settingBtn = settingBtn;
    }
    @NonNull
    public static ActivitySortCameraListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySortCameraListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_sort_camera_list and casts the result; with attachToRoot false, root
        // only supplies layout parameters.
        return (ActivitySortCameraListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.activity_sort_camera_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySortCameraListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and no parent view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySortCameraListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy.
        return (ActivitySortCameraListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.activity_sort_camera_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySortCameraListBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySortCameraListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding type to create for the view.
        return (ActivitySortCameraListBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.cydenex.mCamView2.R.layout.activity_sort_camera_list);
    }
}
