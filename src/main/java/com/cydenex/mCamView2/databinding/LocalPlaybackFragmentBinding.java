/*
 * Holds final references to the thirty-three views of the local_playback_fragment layout, the root
 * included, and the static factories that inflate or bind it. inflate builds the tree from
 * R.layout.local_playback_fragment, and bind wraps a tree already built from it. In both cases
 * LocalPlaybackFragmentBindingImpl maps the views and passes them to this constructor. Most
 * controls come in two groups: plain names such as playerPlay and playTime, and lap-prefixed twins
 * such as lapPlayerPlay and lapPlayTime, held as separate view objects.
 */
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;

public abstract class LocalPlaybackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomControlLayout;

  /**
   * Typed as plain View, like topView, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final RelativeLayout filenameLayout;

  @NonNull
  public final TextView filenameText;

  /**
   * First of the lap-prefixed fields. Each of them has a plain-named twin, while
   * bottomControlLayout, bottomView and playerSnapshot have no lap twin.
   */
  @NonNull
  public final LinearLayout lapControlsLayout;

  @NonNull
  public final Button lapDisconnect;

  @NonNull
  public final RelativeLayout lapFilenameLayout;

  @NonNull
  public final TextView lapFilenameText;

  @NonNull
  public final LinearLayout lapMainControlLayout;

  @NonNull
  public final TextView lapPlayTime;

  @NonNull
  public final ImageButton lapPlayerNext;

  @NonNull
  public final ImageButton lapPlayerPlay;

  @NonNull
  public final ImageButton lapPlayerPrev;

  /**
   * A separate SeekBar from playerProgressBar, so progress or listeners set on one do not reach
   * the other.
   */
  @NonNull
  public final SeekBar lapPlayerProgressBar;

  @NonNull
  public final RelativeLayout lapPlayerTimeLayout;

  @NonNull
  public final TextView lapRemainTime;

  /**
   * A SpinKitView from the spinkit library.
   */
  @NonNull
  public final SpinKitView loadingImage;

  /**
   * The SVLocalPlaybackPlayer view found at slot 6 of the Impl's bindings array.
   */
  @NonNull
  public final SVLocalPlaybackPlayer localPlayer;

  @NonNull
  public final LinearLayout mainControlLayout;

  /**
   * The layout root: the Impl passes bindings[0] here and clears its tag through this field.
   */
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

  /**
   * The only control in the plain group with no lap-prefixed counterpart.
   */
  @NonNull
  public final ImageButton playerSnapshot;

  @NonNull
  public final RelativeLayout playerTimeLayout;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final ImageView snapImage;

  @NonNull
  public final RelativeLayout topFilenameLayout;

  @NonNull
  public final View topView;

  /**
   * The thirty-three parameters follow the alphabetical field order, and the Impl passes its cast
   * array entries positionally in exactly this order. Inserting a view means updating the fields,
   * these parameters and the Impl's argument list together, or views land in the wrong fields or
   * fail their casts.
   */
  protected LocalPlaybackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomControlLayout, View bottomView, LinearLayout controlsLayout,
      Button disconnect, RelativeLayout filenameLayout, TextView filenameText,
      LinearLayout lapControlsLayout, Button lapDisconnect, RelativeLayout lapFilenameLayout,
      TextView lapFilenameText, LinearLayout lapMainControlLayout, TextView lapPlayTime,
      ImageButton lapPlayerNext, ImageButton lapPlayerPlay, ImageButton lapPlayerPrev,
      SeekBar lapPlayerProgressBar, RelativeLayout lapPlayerTimeLayout, TextView lapRemainTime,
      SpinKitView loadingImage, SVLocalPlaybackPlayer localPlayer, LinearLayout mainControlLayout,
      LinearLayout mainlayout, TextView playTime, ImageButton playerNext, ImageButton playerPlay,
      ImageButton playerPrev, SeekBar playerProgressBar, ImageButton playerSnapshot,
      RelativeLayout playerTimeLayout, TextView remainTime, ImageView snapImage,
      RelativeLayout topFilenameLayout, View topView) {
    // _localFieldCount sizes ViewDataBinding's storage for observed-field listeners; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlLayout = bottomControlLayout;
    this.bottomView = bottomView;
    this.controlsLayout = controlsLayout;
    this.disconnect = disconnect;
    this.filenameLayout = filenameLayout;
    this.filenameText = filenameText;
    this.lapControlsLayout = lapControlsLayout;
    this.lapDisconnect = lapDisconnect;
    this.lapFilenameLayout = lapFilenameLayout;
    this.lapFilenameText = lapFilenameText;
    this.lapMainControlLayout = lapMainControlLayout;
    this.lapPlayTime = lapPlayTime;
    this.lapPlayerNext = lapPlayerNext;
    this.lapPlayerPlay = lapPlayerPlay;
    this.lapPlayerPrev = lapPlayerPrev;
    this.lapPlayerProgressBar = lapPlayerProgressBar;
    this.lapPlayerTimeLayout = lapPlayerTimeLayout;
    this.lapRemainTime = lapRemainTime;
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
    this.playerTimeLayout = playerTimeLayout;
    this.remainTime = remainTime;
    this.snapImage = snapImage;
    this.topFilenameLayout = topFilenameLayout;
    this.topView = topView;
  }

  @NonNull
  public static LocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root and the binding still refers to the
    // layout's own top view; with false, root only provides layout params.
    return ViewDataBinding.<LocalPlaybackFragmentBinding>inflateInternal(inflater, R.layout.local_playback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view to a container itself.
    return ViewDataBinding.<LocalPlaybackFragmentBinding>inflateInternal(inflater, R.layout.local_playback_fragment, null, false, component);
  }

  public static LocalPlaybackFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from local_playback_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalPlaybackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalPlaybackFragmentBinding)bind(component, view, R.layout.local_playback_fragment);
  }
}
