/*
 * Declares the typed view fields for the new_camera_list_page layout and the static entry points
 * that create them. Each inflate overload inflates that layout through
 * ViewDataBinding.inflateInternal, and each bind overload attaches to a view already inflated from
 * it. The overloads without a component argument fill in DataBindingUtil's default component.
 * Field values come only from a subclass constructor, which pulls them out of the inflated
 * hierarchy; this class holds them but never reads them.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

    public abstract class NewCameraListPageBinding extends ViewDataBinding {
    @NonNull
    public final Button addCameraBtn;
    @NonNull
    public final TextView cameraList;
    @NonNull
    public final TextView cameraListTitle;
    @NonNull
    public final FrameLayout fargmentPage;
    @NonNull
    public final TextView groupList;
    @NonNull
    public final Button infoBtn;
    @NonNull
    public final Button removeCameraBtn;
    @NonNull
    public final FrameLayout rightFrameLayout;
    @NonNull
    public final LinearLayout selectFunction;
    @NonNull
    public final Space space;
    /**
     * Stores the views a subclass found in the hierarchy, after the base records the root and the
     * number of observed fields. That number is 0 for this layout's subclass, since it observes
     * nothing.
     */
    protected NewCameraListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addCameraBtn
        , TextView cameraList
        , TextView cameraListTitle
        , FrameLayout fargmentPage
        , TextView groupList
        , Button infoBtn
        , Button removeCameraBtn
        , FrameLayout rightFrameLayout
        , LinearLayout selectFunction
        , Space space
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.addCameraBtn = addCameraBtn;
        this.cameraList = cameraList;
        this.cameraListTitle = cameraListTitle;
        this.fargmentPage = fargmentPage;
        this.groupList = groupList;
        this.infoBtn = infoBtn;
        this.removeCameraBtn = removeCameraBtn;
        this.rightFrameLayout = rightFrameLayout;
        this.selectFunction = selectFunction;
        this.space = space;
    }
    @NonNull
    public static NewCameraListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static  NewCameraListPageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewCameraListPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_camera_list_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewCameraListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static  NewCameraListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewCameraListPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_camera_list_page, null, false, bindingComponent);
    }
    @NonNull
    public static NewCameraListPageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static  NewCameraListPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewCameraListPageBinding)bind(bindingComponent, view, R.layout.new_camera_list_page);
    }
}
