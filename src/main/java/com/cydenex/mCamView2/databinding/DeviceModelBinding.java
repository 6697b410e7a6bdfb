package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public abstract class DeviceModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceModel;

  @NonNull
  public final LinearLayout deviceModelLayout;

  @NonNull
  public final TextView name;

  protected DeviceModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceModel,
      LinearLayout deviceModelLayout,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceModel = deviceModel;
    this.deviceModelLayout = deviceModelLayout;
    this.name = name;
  }

  @NonNull
  public static DeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_model, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DeviceModelBinding>inflateInternal(inflater, R.layout.device_model, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_model, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DeviceModelBinding>inflateInternal(inflater, R.layout.device_model, null, false, bindingComponent);
  }

  @NonNull
  public static DeviceModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DeviceModelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DeviceModelBinding)bind(bindingComponent, view, R.layout.device_model);
  }
}
