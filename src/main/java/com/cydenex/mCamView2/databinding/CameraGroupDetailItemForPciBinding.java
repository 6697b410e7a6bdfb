/*
 * Declares the binding for the camera_group_detail_item_for_pci layout. Ten views are exposed as
 * final public fields, and the view model and camera info are bindable variables. The concrete
 * subclass fills the fields through the constructor and implements the two setters, which decide
 * when views are refreshed. The deprecated overloads take the binding component as Object and do
 * the real work; the other overloads pass the default component to them.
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

public abstract class CameraGroupDetailItemForPciBinding extends ViewDataBinding {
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
  public final TextView detailLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView treeImage;

  /**
   * Read by the subclass when bindings run and when the settings button is clicked; set only
   * through setViewModel.
   */
  @Bindable
  protected NewCameraListPageViewModel mViewModel;

  /**
   * Passed to the view model when the settings button is clicked; changing it alone refreshes no
   * view in the subclass.
   */
  @Bindable
  protected CameraInfo mCameraInfo;

  protected CameraGroupDetailItemForPciBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView cameraImage, TextView cameraName, TextView cameraNasStatus,
      ImageView cameraOnlineStatus, ImageButton cameraPush, TextView cameraSdStatus, Button cameraSetting,
      TextView detailLayout, LinearLayout nameLayout, ImageView treeImage) {
    // _localFieldCount tells the base class how many observable fields the subclass may register;
    // the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
    this.cameraName = cameraName;
    this.cameraNasStatus = cameraNasStatus;
    this.cameraOnlineStatus = cameraOnlineStatus;
    this.cameraPush = cameraPush;
    this.cameraSdStatus = cameraSdStatus;
    this.cameraSetting = cameraSetting;
    this.detailLayout = detailLayout;
    this.nameLayout = nameLayout;
    this.treeImage = treeImage;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

  @Nullable
  public NewCameraListPageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCameraInfo(@Nullable CameraInfo cameraInfo);

  @Nullable
  public CameraInfo getCameraInfo() {
    return mCameraInfo;
  }

  @NonNull
  public static CameraGroupDetailItemForPciBinding inflate(@NonNull LayoutInflater inflater,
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
  public static CameraGroupDetailItemForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<CameraGroupDetailItemForPciBinding>inflateInternal(inflater, R.layout.camera_group_detail_item_for_pci, root, attachToRoot, component);
  }

  @NonNull
  public static CameraGroupDetailItemForPciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraGroupDetailItemForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<CameraGroupDetailItemForPciBinding>inflateInternal(inflater, R.layout.camera_group_detail_item_for_pci, null, false, component);
  }

  @NonNull
  public static CameraGroupDetailItemForPciBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CameraGroupDetailItemForPciBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout resource rather than inflating a new one.
    return (CameraGroupDetailItemForPciBinding)bind(component, view, R.layout.camera_group_detail_item_for_pci);
  }
}
