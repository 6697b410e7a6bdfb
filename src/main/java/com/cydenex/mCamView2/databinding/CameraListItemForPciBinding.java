/*
 * Declares the views and bindable inputs of the camera_list_item_for_pci layout, along with the
 * ways to obtain a binding for it. Each inflate and bind overload ends in ViewDataBinding with
 * R.layout.camera_list_item_for_pci, which returns the concrete subclass. The three setters are
 * abstract so that subclass can mark what changed and rebind.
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
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CameraListItemForPciBinding extends ViewDataBinding {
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
   * The three bindable fields are written only by the subclass setters; each getter returns the
   * last value set, or null before any.
   */
  @Bindable
  protected CameraInfo mCameraInfo;

  @Bindable
  protected NewCameraListPageViewModel mViewModel;

  @Bindable
  protected CameraIntegrationInfo mCameraIntegrationInfo;

  /**
   * _localFieldCount is the number of observables the subclass may watch; the views are stored as
   * given and never replaced.
   */
  protected CameraListItemForPciBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implemented by CameraListItemForPciBindingImpl, which stores the value, marks a dirty bit and
   * requests a rebind.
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

  /**
   * The integration info is drawn into no view; the subclass only hands it to the view model when
   * deleteBtn is clicked.
   */
  public abstract void setCameraIntegrationInfo(@Nullable CameraIntegrationInfo cameraIntegrationInfo);

  @Nullable
  public CameraIntegrationInfo getCameraIntegrationInfo() {
    return mCameraIntegrationInfo;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static CameraListItemForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListItemForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<CameraListItemForPciBinding>inflateInternal(inflater, R.layout.camera_list_item_for_pci, root, attachToRoot, component);
  }

  @NonNull
  public static CameraListItemForPciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListItemForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view
    // somewhere.
    return ViewDataBinding.<CameraListItemForPciBinding>inflateInternal(inflater, R.layout.camera_list_item_for_pci, null, false, component);
  }

  @NonNull
  public static CameraListItemForPciBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListItemForPciBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated camera_list_item_for_pci layout; the result
    // is cast to this type.
    return (CameraListItemForPciBinding)ViewDataBinding.bind(component, view, R.layout.camera_list_item_for_pci);
  }
}
