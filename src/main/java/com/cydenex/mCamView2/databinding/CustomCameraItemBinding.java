/*
 * Gives typed, non-null access to three views of the custom_camera_item layout: a TextView, a
 * CircleImageView and a Button. Callers get an instance only through the static inflate or bind
 * methods. Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.custom_camera_item, and the library then builds the concrete binding whose constructor
 * fills these fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so a default component set once applies to every binding
 * made here.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class CustomCameraItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView camName;

  @NonNull
  public final CircleImageView cameraImg;

  @NonNull
  public final Button deleteBtn;

  /**
   * Only subclasses call this, passing views already found in the inflated tree, so each field is
   * set once and never changes. _localFieldCount tells the base class how many observable fields
   * to track; the concrete binding passes 0.
   */
  protected CustomCameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView camName, CircleImageView cameraImg, Button deleteBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camName = camName;
    this.cameraImg = cameraImg;
    this.deleteBtn = deleteBtn;
  }

  @NonNull
  public static CustomCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_camera_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CustomCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id lets the library pick the binding class to build, so the result is this type
    // only for custom_camera_item.
    return ViewDataBinding.<CustomCameraItemBinding>inflateInternal(inflater, R.layout.custom_camera_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CustomCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached, and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_camera_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CustomCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root view's own layout parameters from the layout are not applied
    // until the caller adds it somewhere.
    return ViewDataBinding.<CustomCameraItemBinding>inflateInternal(inflater, R.layout.custom_camera_item, null, false, bindingComponent);
  }

  public static CustomCameraItemBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CustomCameraItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which layout the view came from; the cast relies on that id
    // matching custom_camera_item.
    return (CustomCameraItemBinding)bind(bindingComponent, view, R.layout.custom_camera_item);
  }
}
