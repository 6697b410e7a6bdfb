/*
 * Gives typed, non-null access to ten views of the device_brand_model_select_layout layout:
 * RelativeLayouts, two Buttons, a TextView, a RecyclerView, a clearable edit text and the root
 * LinearLayout. Instances come only from the static inflate or bind methods. Each one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.device_brand_model_select_layout, and the library builds the concrete binding that
 * fills the fields. The overloads without a component argument use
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
import com.cydenex.utility.SVClearableEditText;

@SuppressWarnings("unchecked")
public abstract class DeviceBrandModelSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout abusOtherDevices;

  @NonNull
  public final RelativeLayout abusTest;

  @NonNull
  public final TextView brandListTitle;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  /**
   * This class only holds the RecyclerView; any adapter or layout manager is set by the code using
   * the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * The layout's root view, filled from mapping slot 0; getRoot() and this field give the same
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout searchBarLayout;

  /**
   * A project-specific EditText subclass. The cast in the concrete binding fails if the layout
   * declares a different type for this id.
   */
  @NonNull
  public final SVClearableEditText searchEditText;

  /**
   * Parameters are in field-name order. The concrete binding maps each one from its own slot and
   * passes 0 as _localFieldCount.
   */
  protected DeviceBrandModelSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout abusOtherDevices, RelativeLayout abusTest,
      TextView brandListTitle, Button cancel, Button ok, RecyclerView recyclerView,
      RelativeLayout relativeLayout1, LinearLayout rootView, RelativeLayout searchBarLayout,
      SVClearableEditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abusOtherDevices = abusOtherDevices;
    this.abusTest = abusTest;
    this.brandListTitle = brandListTitle;
    this.cancel = cancel;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.relativeLayout1 = relativeLayout1;
    this.rootView = rootView;
    this.searchBarLayout = searchBarLayout;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public static DeviceBrandModelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the view is added to root
    // or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_brand_model_select_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DeviceBrandModelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which binding class the library builds, so the result is this type
    // only for device_brand_model_select_layout.
    return ViewDataBinding.<DeviceBrandModelSelectLayoutBinding>inflateInternal(inflater, R.layout.device_brand_model_select_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeviceBrandModelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_brand_model_select_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DeviceBrandModelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root's layout parameters are not applied until it is attached.
    return ViewDataBinding.<DeviceBrandModelSelectLayoutBinding>inflateInternal(inflater, R.layout.device_brand_model_select_layout, null, false, bindingComponent);
  }

  public static DeviceBrandModelSelectLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DeviceBrandModelSelectLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from device_brand_model_select_layout.
    return (DeviceBrandModelSelectLayoutBinding)bind(bindingComponent, view, R.layout.device_brand_model_select_layout);
  }
}
