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

import com.cydenex.mCamView2.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of the doorbell cloud playback page: the HLS player, the file name bar, a loading spinner and the disconnect button.
 */
public abstract class DoorbellPlaybackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final RelativeLayout filenameLayout;

  @NonNull
  public final TextView filenameText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RelativeLayout relayout;

  protected DoorbellPlaybackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityMain, Button disconnect, RelativeLayout filenameLayout, TextView filenameText, PlayerView playerView, SpinKitView progressBar, RelativeLayout relayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.disconnect = disconnect;
    this.filenameLayout = filenameLayout;
    this.filenameText = filenameText;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.relayout = relayout;
  }

  @NonNull
  public static DoorbellPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoorbellPlaybackFragmentBinding>inflateInternal(inflater, R.layout.doorbell_playback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DoorbellPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoorbellPlaybackFragmentBinding>inflateInternal(inflater, R.layout.doorbell_playback_fragment, null, false, component);
  }

  public static DoorbellPlaybackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoorbellPlaybackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoorbellPlaybackFragmentBinding)bind(component, view, R.layout.doorbell_playback_fragment);
  }
}
