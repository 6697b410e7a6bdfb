/*
 * Gives typed, non-null references to the views of the doorbell_playback_list layout, and creates
 * instances either by inflating that layout or by binding a view already built from it. The
 * constructor only stores the views it receives; DoorbellPlaybackListBindingImpl locates them and
 * passes them in. Each overload without a component argument forwards DataBindingUtil's default
 * component to its deprecated twin, which hands the layout id to ViewDataBinding.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

public abstract class DoorbellPlaybackListBinding extends ViewDataBinding {

  @NonNull
  public final Button back;

  @NonNull
  public final RelativeLayout buttonlayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout doorbellPlaybackFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final Button removeBt;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Views arrive in alphabetical order of field name, not in slot order, and the subclass maps
   * each one to its slot. For example, back comes from slot 3 and relayout comes from the root
   * slot 0.
   */
  protected DoorbellPlaybackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, RelativeLayout buttonlayout, TextView date, FrameLayout doorbellPlaybackFrame,
      RecyclerView recyclerView, RelativeLayout relayout, Button removeBt, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonlayout = buttonlayout;
    this.date = date;
    this.doorbellPlaybackFrame = doorbellPlaybackFrame;
    this.recyclerView = recyclerView;
    this.relayout = relayout;
    this.removeBt = removeBt;
    this.view = view;
  }

  @NonNull
  public static DoorbellPlaybackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellPlaybackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, and root may be null, as it
    // is in the other overloads.
    return ViewDataBinding.<DoorbellPlaybackListBinding>inflateInternal(inflater, R.layout.doorbell_playback_list, root, attachToRoot, component);
  }

  @NonNull
  public static DoorbellPlaybackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellPlaybackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DoorbellPlaybackListBinding>inflateInternal(inflater, R.layout.doorbell_playback_list, null, false, component);
  }

  public static DoorbellPlaybackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoorbellPlaybackListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoorbellPlaybackListBinding)bind(component, view, R.layout.doorbell_playback_list);
  }
}
