/*
 * Exposes the views of the incoming_call_layout layout as public final fields: a TextureView
 * liveVideoView, a RealtimeBlurView, a SpinKitView, several ImageViews, a LinearLayout, a
 * FrameLayout, two RelativeLayouts, a SeekBar and a TextView. The static inflate methods build a
 * new tree from R.layout.incoming_call_layout, while bind wraps a tree that already exists. Both
 * paths go through ViewDataBinding, which returns a concrete subclass whose constructor fills
 * these fields.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.cydenex.mCamView2.R;

/**
 * Abstract because the view lookup is done by IncomingCallLayoutBindingImpl and
 * IncomingCallLayoutBindingSw600dpImpl, which use identical id-to-slot maps; code holding this
 * type works with either.
 */
public abstract class IncomingCallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RealtimeBlurView blurview;

  @NonNull
  public final ImageView callLeave;

  @NonNull
  public final ImageView callMic;

  @NonNull
  public final ImageView callRecording;

  @NonNull
  public final ImageView callSnapshot;

  @NonNull
  public final LinearLayout controlPanelLayout;

  @NonNull
  public final ImageView deviceLoading;

  @NonNull
  public final ImageView doorLockBtn;

  @NonNull
  public final FrameLayout fargmentPage;

  /**
   * Typed as TextureView, so callers can use TextureView methods such as setSurfaceTextureListener
   * without a cast.
   */
  @NonNull
  public final TextureView liveVideoView;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final RelativeLayout maskView;

  /**
   * The root RelativeLayout, slot 0 in both subclasses' mappings, so it is the same object as the
   * root view.
   */
  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView showtimer;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Argument order is fixed by the subclasses' super calls. Several ImageView parameters sit side
   * by side, so reordering them still compiles but attaches callLeave, callMic and the others to
   * the wrong views.
   */
  protected IncomingCallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RealtimeBlurView blurview, ImageView callLeave, ImageView callMic, ImageView callRecording,
      ImageView callSnapshot, LinearLayout controlPanelLayout, ImageView deviceLoading,
      ImageView doorLockBtn, FrameLayout fargmentPage, TextureView liveVideoView,
      SpinKitView loading, RelativeLayout maskView, RelativeLayout relayout, TextView showtimer,
      SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurview = blurview;
    this.callLeave = callLeave;
    this.callMic = callMic;
    this.callRecording = callRecording;
    this.callSnapshot = callSnapshot;
    this.controlPanelLayout = controlPanelLayout;
    this.deviceLoading = deviceLoading;
    this.doorLockBtn = doorLockBtn;
    this.fargmentPage = fargmentPage;
    this.liveVideoView = liveVideoView;
    this.loading = loading;
    this.maskView = maskView;
    this.relayout = relayout;
    this.showtimer = showtimer;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the tree stays detached.
   */
  @NonNull
  public static IncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.incoming_call_layout through inflateInternal and casts the result to this
   * type; component may be null.
   */
  @NonNull
  @Deprecated
  public static IncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncomingCallLayoutBinding>inflateInternal(inflater, R.layout.incoming_call_layout, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the new root has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static IncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncomingCallLayoutBinding>inflateInternal(inflater, R.layout.incoming_call_layout, null, false, component);
  }

  /**
   * view must be the root of an incoming_call_layout inflation.
   */
  public static IncomingCallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for the incoming_call_layout id.
   */
  @Deprecated
  public static IncomingCallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncomingCallLayoutBinding)bind(component, view, R.layout.incoming_call_layout);
  }
}
