/*
 * Declares the three view references of the live_function_fragment_layout resource and the static
 * factories that inflate or bind that layout. Each inflate overload ends in inflateInternal with
 * R.layout.live_function_fragment_layout, and bind reuses a tree that already exists. Calls
 * without a component use DataBindingUtil's default, and a concrete subclass fills the fields
 * through the protected constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ViewPagerListen;

public abstract class LiveFunctionFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final RelativeLayout injectedLayout;

  /**
   * Typed as ViewPagerListen, the app's own class, so callers get its methods without a cast.
   */
  @NonNull
  public final ViewPagerListen viewpager;

  /**
   * Each reference is stored once in a final field, so it cannot change for the binding's
   * lifetime.
   */
  protected LiveFunctionFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dotLayout, RelativeLayout injectedLayout,
      ViewPagerListen viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotLayout = dotLayout;
    this.injectedLayout = injectedLayout;
    this.viewpager = viewpager;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the new tree.
   */
  @NonNull
  public static LiveFunctionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFunctionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every parented inflate path reaches this call with the layout id fixed.
    return ViewDataBinding.<LiveFunctionFragmentLayoutBinding>inflateInternal(inflater, R.layout.live_function_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static LiveFunctionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFunctionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveFunctionFragmentLayoutBinding>inflateInternal(inflater, R.layout.live_function_fragment_layout, null, false, component);
  }

  /**
   * For a tree already inflated from this layout; no views are created.
   */
  @NonNull
  public static LiveFunctionFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFunctionFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to a LiveFunctionFragmentLayoutBinding subclass.
    return (LiveFunctionFragmentLayoutBinding)bind(component, view, R.layout.live_function_fragment_layout);
  }
}
