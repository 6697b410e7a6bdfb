/*
 * Gives typed, non-null access to eleven views of the custom_camera_list_layout layout: buttons,
 * two RelativeLayouts, a LinearLayout, a TextView and a RecyclerView. Instances come only from the
 * static inflate or bind methods. Each one ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.custom_camera_list_layout, and the library then builds the
 * concrete binding that fills the fields. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public abstract class CustomCameraListLayoutBinding extends ViewDataBinding {
  /**
   * Every field is final and non-null, and is filled once from the view tree when the binding is
   * built.
   */
  @NonNull
  public final Button addCameraBtn;

  @NonNull
  public final TextView addInfoTxt;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button bigAddCamera;

  @NonNull
  public final LinearLayout bigAddLayout;

  @NonNull
  public final RelativeLayout fullLayout;

  @NonNull
  public final Button halfAddCameraBtn;

  @NonNull
  public final RelativeLayout halfLayout;

  @NonNull
  public final Button halfRemoveCameraBtn;

  /**
   * This class only holds the RecyclerView. Setting an adapter or layout manager is left to
   * whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button removeCameraBtn;

  /**
   * Parameters are in field-name order, not layout order; a subclass must match each view to its
   * parameter by name. _localFieldCount is 0 from the concrete binding, so no observable fields
   * are tracked.
   */
  protected CustomCameraListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCameraBtn, TextView addInfoTxt, Button backBtn,
      Button bigAddCamera, LinearLayout bigAddLayout, RelativeLayout fullLayout,
      Button halfAddCameraBtn, RelativeLayout halfLayout, Button halfRemoveCameraBtn,
      RecyclerView recyclerView, Button removeCameraBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCameraBtn = addCameraBtn;
    this.addInfoTxt = addInfoTxt;
    this.backBtn = backBtn;
    this.bigAddCamera = bigAddCamera;
    this.bigAddLayout = bigAddLayout;
    this.fullLayout = fullLayout;
    this.halfAddCameraBtn = halfAddCameraBtn;
    this.halfLayout = halfLayout;
    this.halfRemoveCameraBtn = halfRemoveCameraBtn;
    this.recyclerView = recyclerView;
    this.removeCameraBtn = removeCameraBtn;
  }

  @NonNull
  public static CustomCameraListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the inflated view to root;
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_camera_list_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CustomCameraListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which binding class the library builds, so the result is this type
    // only for custom_camera_list_layout.
    return ViewDataBinding.<CustomCameraListLayoutBinding>inflateInternal(inflater, R.layout.custom_camera_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CustomCameraListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_camera_list_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CustomCameraListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root's layout parameters from the layout are not applied until it is
    // added to a parent.
    return ViewDataBinding.<CustomCameraListLayoutBinding>inflateInternal(inflater, R.layout.custom_camera_list_layout, null, false, bindingComponent);
  }

  public static CustomCameraListLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CustomCameraListLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which layout the view came from; the cast relies on it
    // matching custom_camera_list_layout.
    return (CustomCameraListLayoutBinding)bind(bindingComponent, view, R.layout.custom_camera_list_layout);
  }
}
