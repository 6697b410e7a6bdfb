/*
 * Exposes the five views of the camera_group_detail_item layout as typed final fields, including a
 * CircleImageView, and holds one bindable NewCameraListPageViewModel. Static inflate and bind
 * methods return the concrete binding for that layout, using DataBindingUtil's default component
 * when none is given. The view model is written through the abstract setViewModel that a subclass
 * implements and read back through getViewModel.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CameraGroupDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView cameraImage;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final ImageView cameraOnlineStatus;

  @NonNull
  public final TextView detailLayout;

  @NonNull
  public final ImageView treeImage;

  @Bindable
  protected NewCameraListPageViewModel mViewModel;

  /**
   * Views arrive already located and cast by the subclass; each is stored once in its final field.
   */
  protected CameraGroupDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cameraImage, TextView cameraName, ImageView cameraOnlineStatus,
      TextView detailLayout, ImageView treeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
    this.cameraName = cameraName;
    this.cameraOnlineStatus = cameraOnlineStatus;
    this.detailLayout = detailLayout;
    this.treeImage = treeImage;
  }

  public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

  @Nullable
  public NewCameraListPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated item is added to root; with false root only supplies
   * layout parameters.
   */
  @NonNull
  public static CameraGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraGroupDetailItemBinding>inflateInternal(inflater, R.layout.camera_group_detail_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the item comes back detached.
   */
  @NonNull
  public static CameraGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraGroupDetailItemBinding>inflateInternal(inflater, R.layout.camera_group_detail_item, null, false, component);
  }

  public static CameraGroupDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding returns for R.layout.camera_group_detail_item to this type.
   */
  @Deprecated
  public static CameraGroupDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraGroupDetailItemBinding)bind(component, view, R.layout.camera_group_detail_item);
  }
}
