/*
 * Holds handles to the two TextViews of the user-code search item layout and offers static
 * factories that inflate or bind R.layout.usercode_serch_item. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() along. The layout declares no binding variables, so
 * nothing in the binding writes to these views.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class UsercodeSerchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView positionText;

  /**
   * The two views arrive already located and cast by the subclass and are stored as given.
   */
  protected UsercodeSerchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, TextView positionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.positionText = positionText;
  }

  @NonNull
  public static UsercodeSerchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: true adds the new view to root, false uses
    // root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsercodeSerchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsercodeSerchItemBinding>inflateInternal(inflater, R.layout.usercode_serch_item, root, attachToRoot, component);
  }

  @NonNull
  public static UsercodeSerchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsercodeSerchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // params.
    return ViewDataBinding.<UsercodeSerchItemBinding>inflateInternal(inflater, R.layout.usercode_serch_item, null, false, component);
  }

  public static UsercodeSerchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsercodeSerchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from usercode_serch_item; the cast relies on bind returning the
    // binding for that layout.
    return (UsercodeSerchItemBinding)bind(component, view, R.layout.usercode_serch_item);
  }
}
