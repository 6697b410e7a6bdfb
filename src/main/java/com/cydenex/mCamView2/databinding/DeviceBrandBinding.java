/*
 * Gives typed, non-null access to three views of the device_brand layout: a LinearLayout, a
 * RelativeLayout and a Button. Instances come only from the static inflate or bind methods. Each
 * one ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.device_brand,
 * after which the library builds the concrete binding that fills these fields. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public abstract class DeviceBrandBinding extends ViewDataBinding {
  /**
   * Holds the layout's root view; the concrete binding fills it from mapping slot 0 rather than
   * keeping a separate root field.
   */
  @NonNull
  public final LinearLayout RelativeLayout1;

  @NonNull
  public final RelativeLayout deviceNameLayout;

  @NonNull
  public final Button name;

  /**
   * Only subclasses call this, passing views found in the inflated tree. _localFieldCount is 0
   * from the concrete binding, so no observable fields are tracked.
   */
  protected DeviceBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout RelativeLayout1, RelativeLayout deviceNameLayout, Button name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelativeLayout1 = RelativeLayout1;
    this.deviceNameLayout = deviceNameLayout;
    this.name = name;
  }

  @NonNull
  public static DeviceBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot chooses whether the inflated view joins
    // root or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_brand, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DeviceBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which binding class the library builds for device_brand.
    return ViewDataBinding.<DeviceBrandBinding>inflateInternal(inflater, R.layout.device_brand, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeviceBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_brand, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DeviceBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root's layout parameters are not applied until it is added to a
    // container.
    return ViewDataBinding.<DeviceBrandBinding>inflateInternal(inflater, R.layout.device_brand, null, false, bindingComponent);
  }

  public static DeviceBrandBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DeviceBrandBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view having come from device_brand, the layout id given here.
    return (DeviceBrandBinding)bind(bindingComponent, view, R.layout.device_brand);
  }
}
