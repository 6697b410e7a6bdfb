/*
 * Holds the view references for the live_function_control_layout resource and the factories that
 * create or attach them. inflate overloads end in inflateInternal with
 * R.layout.live_function_control_layout. bind reuses a tree that was already inflated from that
 * layout. A concrete subclass locates the eight views and stores them through the protected
 * constructor as public final fields.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class LiveFunctionControlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alarm;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView recording;

  /**
   * The layout's root view, since the implementation passes slot 0 here.
   */
  @NonNull
  public final RelativeLayout relayout;

  /**
   * The container around volumeSeekBar, mapped separately so callers can reach it on its own.
   */
  @NonNull
  public final RelativeLayout seekbarLayout;

  @NonNull
  public final ImageView snapshot;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * The parameter order must match the order in which the subclass passes its casted slots. Every
   * field is final and is set exactly once here.
   */
  protected LiveFunctionControlLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alarm, LinearLayout iconLayout, ImageView mic,
      ImageView recording, RelativeLayout relayout, RelativeLayout seekbarLayout,
      ImageView snapshot, SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarm = alarm;
    this.iconLayout = iconLayout;
    this.mic = mic;
    this.recording = recording;
    this.relayout = relayout;
    this.seekbarLayout = seekbarLayout;
    this.snapshot = snapshot;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only takes layout parameters
   * from it.
   */
  @NonNull
  public static LiveFunctionControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFunctionControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every parented inflate path reaches this call with the layout id fixed.
    return ViewDataBinding.<LiveFunctionControlLayoutBinding>inflateInternal(inflater, R.layout.live_function_control_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and returns an unattached tree.
   */
  @NonNull
  public static LiveFunctionControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFunctionControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveFunctionControlLayoutBinding>inflateInternal(inflater, R.layout.live_function_control_layout, null, false, component);
  }

  /**
   * For a tree already inflated from live_function_control_layout; no new views are created.
   */
  @NonNull
  public static LiveFunctionControlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFunctionControlLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout id resolves to this binding type.
    return (LiveFunctionControlLayoutBinding)bind(component, view, R.layout.live_function_control_layout);
  }
}
