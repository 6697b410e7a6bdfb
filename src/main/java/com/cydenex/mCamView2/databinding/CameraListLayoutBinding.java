/*
 * Declares the views of the camera_list_layout layout and one bindable CameraData, plus factories.
 * Every inflate and bind overload ends in ViewDataBinding with R.layout.camera_list_layout, which
 * returns the concrete subclass.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CameraListLayout;
import com.cydenex.mCamView2.CircleImageView;
import com.cydenex.mCamView2.R;

public abstract class CameraListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView camName;

  @NonNull
  public final CircleImageView camPic;

  /**
   * cameraListLayout is the layout's root view, stored like the other views.
   */
  @NonNull
  public final CameraListLayout cameraListLayout;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button icForward;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView zwaveIconCamlist;

  /**
   * Written only by the subclass setter; getCameraData returns it, or null before the first set.
   */
  @Bindable
  protected CameraData mCameraData;

  /**
   * _localFieldCount is 0 in CameraListLayoutBindingImpl, which watches no observables.
   */
  protected CameraListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView camName, CircleImageView camPic, CameraListLayout cameraListLayout, Button deleteBtn,
      Button icForward, View view, ImageView zwaveIconCamlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camName = camName;
    this.camPic = camPic;
    this.cameraListLayout = cameraListLayout;
    this.deleteBtn = deleteBtn;
    this.icForward = icForward;
    this.view = view;
    this.zwaveIconCamlist = zwaveIconCamlist;
  }

  /**
   * The subclass stores the value, marks a dirty bit and requests a rebind that copies its name
   * into camName.
   */
  public abstract void setCameraData(@Nullable CameraData cameraData);

  @Nullable
  public CameraData getCameraData() {
    return mCameraData;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent(); root and attachToRoot
   * mean what they mean for LayoutInflater.inflate.
   */
  @NonNull
  public static CameraListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraListLayoutBinding>inflateInternal(inflater, R.layout.camera_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CameraListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<CameraListLayoutBinding>inflateInternal(inflater, R.layout.camera_list_layout, null, false, component);
  }

  @NonNull
  public static CameraListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated camera_list_layout layout; the result is cast to this
    // type.
    return (CameraListLayoutBinding)ViewDataBinding.bind(component, view, R.layout.camera_list_layout);
  }
}
