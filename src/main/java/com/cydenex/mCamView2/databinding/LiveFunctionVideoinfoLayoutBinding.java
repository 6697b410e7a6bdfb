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

/**
 * Binding for live_function_videoinfo_layout; it declares no variables and only exposes
 * the views that have an id.
 */
public abstract class LiveFunctionVideoinfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView videoinfoFps;

  @NonNull
  public final TextView videoinfoResolution;

  protected LiveFunctionVideoinfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView videoinfoFps,
      TextView videoinfoResolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoinfoFps = videoinfoFps;
    this.videoinfoResolution = videoinfoResolution;
  }

  @NonNull
  public static LiveFunctionVideoinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFunctionVideoinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveFunctionVideoinfoLayoutBinding>inflateInternal(inflater, R.layout.live_function_videoinfo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveFunctionVideoinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFunctionVideoinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveFunctionVideoinfoLayoutBinding>inflateInternal(inflater, R.layout.live_function_videoinfo_layout, null, false, component);
  }

  @NonNull
  public static LiveFunctionVideoinfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFunctionVideoinfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveFunctionVideoinfoLayoutBinding)bind(component, view, R.layout.live_function_videoinfo_layout);
  }
}
