package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for a single checkbox row: a check box and a node name text view.
 */
public abstract class CheckboxItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView nodeName;

  /**
   * The view arguments must match the order the subclass passes its bindings array entries.
   */
  protected CheckboxItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView nodeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.nodeName = nodeName;
  }

  /**
   * Inflates the checkbox row using the default binding component; often used per list item with
   * attachToRoot false.
   */
  @NonNull
  public static CheckboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CheckboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckboxItemLayoutBinding>inflateInternal(inflater, R.layout.checkbox_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CheckboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row root has no container layout parameters.
    return ViewDataBinding.<CheckboxItemLayoutBinding>inflateInternal(inflater, R.layout.checkbox_item_layout, null, false, component);
  }

  @NonNull
  public static CheckboxItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CheckboxItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the checkbox item layout.
    return (CheckboxItemLayoutBinding)bind(component, view, R.layout.checkbox_item_layout);
  }
}
