/*
 * Gives typed, non-null access to seven views of the device_data_trans_layout layout: five
 * Buttons, a FrameLayout and a LinearLayout. Instances come only from the static inflate or bind
 * methods. Each one ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.device_data_trans_layout, and the library builds the concrete binding that fills these
 * fields. The overloads without a component argument use DataBindingUtil.getDefaultComponent(), so
 * a default component set once applies here too.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public abstract class DeviceDataTransLayoutBinding extends ViewDataBinding {
  /**
   * Every field is final and non-null, assigned once in the constructor from views found in the
   * inflated tree.
   */
  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button backupBtn;

  /**
   * Only the reference is held here; what goes into the FrameLayout is left to code that uses the
   * binding.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button receiveBtn;

  @NonNull
  public final Button restoreBtn;

  @NonNull
  public final Button sendBtn;

  /**
   * Only subclasses call this, passing views in field-name order. A subclass must match each view
   * to its parameter by name, because several parameters share the Button type and a swap would
   * compile. _localFieldCount sets how many observable fields the base class tracks.
   */
  protected DeviceDataTransLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, Button backupBtn, FrameLayout frameLayout, LinearLayout linearLayout,
      Button receiveBtn, Button restoreBtn, Button sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backupBtn = backupBtn;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.receiveBtn = receiveBtn;
    this.restoreBtn = restoreBtn;
    this.sendBtn = sendBtn;
  }

  @NonNull
  public static DeviceDataTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the inflated view to root;
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_data_trans_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DeviceDataTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which binding class the library builds, so the result is this type
    // only for device_data_trans_layout.
    return ViewDataBinding.<DeviceDataTransLayoutBinding>inflateInternal(inflater, R.layout.device_data_trans_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeviceDataTransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_data_trans_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DeviceDataTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root's layout parameters from the layout are not applied until it is
    // added to a parent.
    return ViewDataBinding.<DeviceDataTransLayoutBinding>inflateInternal(inflater, R.layout.device_data_trans_layout, null, false, bindingComponent);
  }

  public static DeviceDataTransLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DeviceDataTransLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which layout the view came from; the cast relies on it
    // matching device_data_trans_layout.
    return (DeviceDataTransLayoutBinding)bind(bindingComponent, view, R.layout.device_data_trans_layout);
  }
}
