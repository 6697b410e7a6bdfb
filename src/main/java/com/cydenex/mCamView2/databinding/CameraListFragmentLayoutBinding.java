/*
 * Declares the binding for the camera_list_fragment_layout layout. It holds the root LinearLayout,
 * a SwipeRefreshLayout and a RecyclerView as final fields and offers static inflate and bind entry
 * points. It declares no variables, so callers use it only to reach these views. The
 * non-deprecated overloads pass the default binding component to the deprecated Object-typed
 * overloads, which do the work.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydenex.mCamView2.R;

public abstract class CameraListFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root view, at index 0 of the views mapped by the subclass.
   */
  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The subclass passes 0 for _localFieldCount, because nothing observable is bound.
   */
  protected CameraListFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout relayout,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.relayout = relayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static CameraListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraListFragmentLayoutBinding>inflateInternal(inflater, R.layout.camera_list_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CameraListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<CameraListFragmentLayoutBinding>inflateInternal(inflater, R.layout.camera_list_fragment_layout, null, false, component);
  }

  @NonNull
  public static CameraListFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CameraListFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (CameraListFragmentLayoutBinding)bind(component, view, R.layout.camera_list_fragment_layout);
  }
}
