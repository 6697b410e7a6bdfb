package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Views of the doorbell local playback page: file name bar, player, snapshot image, loading spinner and the controls.
 */
public abstract class DoorbellLocalPlaybackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button disconnect;

  @NonNull
  public final RelativeLayout filenameLayout;

  @NonNull
  public final TextView filenameText;

  @NonNull
  public final SpinKitView loadingImage;

  @NonNull
  public final SVLocalPlaybackPlayer localPlayer;

  @NonNull
  public final LinearLayout mainControlLayout;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageButton playerNext;

  @NonNull
  public final ImageButton playerPlay;

  @NonNull
  public final ImageButton playerPrev;

  @NonNull
  public final SeekBar playerProgressBar;

  @NonNull
  public final ImageButton playerSnapshot;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final ImageView snapImage;

  protected DoorbellLocalPlaybackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button disconnect, RelativeLayout filenameLayout, TextView filenameText, SpinKitView loadingImage, SVLocalPlaybackPlayer localPlayer, LinearLayout mainControlLayout, LinearLayout mainlayout, TextView playTime, ImageButton playerNext, ImageButton playerPlay, ImageButton playerPrev, SeekBar playerProgressBar, ImageButton playerSnapshot, TextView remainTime, ImageView snapImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disconnect = disconnect;
    this.filenameLayout = filenameLayout;
    this.filenameText = filenameText;
    this.loadingImage = loadingImage;
    this.localPlayer = localPlayer;
    this.mainControlLayout = mainControlLayout;
    this.mainlayout = mainlayout;
    this.playTime = playTime;
    this.playerNext = playerNext;
    this.playerPlay = playerPlay;
    this.playerPrev = playerPrev;
    this.playerProgressBar = playerProgressBar;
    this.playerSnapshot = playerSnapshot;
    this.remainTime = remainTime;
    this.snapImage = snapImage;
  }

  @NonNull
  public static DoorbellLocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellLocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoorbellLocalPlaybackFragmentBinding>inflateInternal(inflater, R.layout.doorbell_local_playback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DoorbellLocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellLocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoorbellLocalPlaybackFragmentBinding>inflateInternal(inflater, R.layout.doorbell_local_playback_fragment, null, false, component);
  }

  public static DoorbellLocalPlaybackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoorbellLocalPlaybackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoorbellLocalPlaybackFragmentBinding)bind(component, view, R.layout.doorbell_local_playback_fragment);
  }
}
