/*
 * Declares the binding for the camera_list_item layout. Nine views are exposed as final public
 * fields, and the camera info and view model are bindable variables whose setters a subclass
 * implements. Static inflate and bind methods create or attach the binding. The non-deprecated
 * overloads pass the default binding component to the deprecated Object-typed ones, which do the
 * work. Compared with the group detail item binding, it adds deleteBtn and has no tree image or
 * detail text.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CameraListItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView cameraImage;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final TextView cameraNasStatus;

  @NonNull
  public final ImageView cameraOnlineStatus;

  @NonNull
  public final ImageButton cameraPush;

  @NonNull
  public final TextView cameraSdStatus;

  @NonNull
  public final Button cameraSetting;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Read here only through getCameraInfo; writes go through the abstract setter.
   */
  @Bindable
  protected CameraInfo mCameraInfo;

  @Bindable
  protected NewCameraListPageViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, which maps them from the inflated layout.
   */
  protected CameraListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cameraImage, TextView cameraName, TextView cameraNasStatus,
      ImageView cameraOnlineStatus, ImageButton cameraPush, TextView cameraSdStatus,
      Button cameraSetting, Button deleteBtn, LinearLayout nameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
    this.cameraName = cameraName;
    this.cameraNasStatus = cameraNasStatus;
    this.cameraOnlineStatus = cameraOnlineStatus;
    this.cameraPush = cameraPush;
    this.cameraSdStatus = cameraSdStatus;
    this.cameraSetting = cameraSetting;
    this.deleteBtn = deleteBtn;
    this.nameLayout = nameLayout;
  }

  /**
   * Abstract: getCameraInfo returns mCameraInfo, so a subclass must write that field for the
   * getter to see the value.
   */
  public abstract void setCameraInfo(@Nullable CameraInfo cameraInfo);

  @Nullable
  public CameraInfo getCameraInfo() {
    return mCameraInfo;
  }

  public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

  @Nullable
  public NewCameraListPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is left detached.
    return ViewDataBinding.<CameraListItemBinding>inflateInternal(inflater, R.layout.camera_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<CameraListItemBinding>inflateInternal(inflater, R.layout.camera_list_item, null, false, component);
  }

  @NonNull
  public static CameraListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CameraListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (CameraListItemBinding)bind(component, view, R.layout.camera_list_item);
  }
}
