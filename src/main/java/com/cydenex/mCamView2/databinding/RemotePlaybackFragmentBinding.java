/*
 * Gives typed, non-null handles to the views with ids in the remote_playback_fragment layout, so
 * screen code can reach them without findViewById. An instance comes from one of the static
 * inflate methods, which build a new view tree from R.layout.remote_playback_fragment, or from
 * bind, which wraps a tree already inflated from that layout. Both routes go through
 * ViewDataBinding, and the concrete subclass it creates fills every field through the protected
 * constructor. Overloads without a component argument fetch DataBindingUtil.getDefaultComponent()
 * and pass it on, so the six public factories end in two library calls.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cydenex.svplayer.SVRemotePlaybackPlayer;

/**
 * Abstract so that only the layout's implementation subclass can be constructed; its only own
 * state is the 43 final view fields.
 */
public abstract class RemotePlaybackFragmentBinding extends ViewDataBinding {
  /**
   * Each field is final and is assigned once in the constructor from the argument of the same
   * name, so it refers to the same view object for the binding's whole life.
   */
  @NonNull
  public final RelativeLayout bottomControlLayout;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView debugText;

  @NonNull
  public final ImageView disconnect;

  @NonNull
  public final RelativeLayout fastForwardLayout;

  @NonNull
  public final TextView fastModeText;

  @NonNull
  public final RelativeLayout filenameLayout;

  @NonNull
  public final TextView filenameText;

  /**
   * The fields prefixed "lap" repeat the unprefixed controls one for one: filename bar,
   * disconnect, snapshot, time labels, progress bar, the play, prev, next, fast and rewind
   * buttons, and the fast-mode text. Code that updates one set has a matching field in the other
   * set.
   */
  @NonNull
  public final LinearLayout lapControlsLayout;

  @NonNull
  public final ImageView lapDisconnect;

  @NonNull
  public final RelativeLayout lapFastForwardLayout;

  @NonNull
  public final TextView lapFastModeText;

  @NonNull
  public final RelativeLayout lapFilenameLayout;

  @NonNull
  public final TextView lapFilenameText;

  @NonNull
  public final LinearLayout lapMainControlLayout;

  @NonNull
  public final TextView lapPlayTime;

  @NonNull
  public final ImageButton lapPlayerFast;

  @NonNull
  public final ImageButton lapPlayerNext;

  @NonNull
  public final ImageButton lapPlayerPlay;

  @NonNull
  public final ImageButton lapPlayerPrev;

  @NonNull
  public final SeekBar lapPlayerProgressBar;

  @NonNull
  public final ImageButton lapPlayerRewind;

  @NonNull
  public final ImageButton lapPlayerSnapshot;

  @NonNull
  public final RelativeLayout lapPlayerTimeLayout;

  @NonNull
  public final TextView lapRemainTime;

  @NonNull
  public final SpinKitView loadingImage;

  /**
   * localPlayer is typed as SVRemotePlaybackPlayer rather than a platform view, so the layout must
   * declare that class, or a subclass of it, at this id.
   */
  @NonNull
  public final SVRemotePlaybackPlayer localPlayer;

  @NonNull
  public final LinearLayout mainControlLayout;

  /**
   * In the implementation this field takes slot 0 of the mapped views, which is the root of the
   * layout.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageButton playerFast;

  @NonNull
  public final ImageButton playerNext;

  @NonNull
  public final ImageButton playerPlay;

  @NonNull
  public final ImageButton playerPrev;

  @NonNull
  public final SeekBar playerProgressBar;

  @NonNull
  public final ImageButton playerRewind;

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
   * The argument order must match the subclass's super call position by position. Many neighbours
   * share a type, such as the ImageButton and TextView parameters, so swapping two of them would
   * still compile but would wire the wrong view to a field.
   */
  protected RemotePlaybackFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomControlLayout, View bottomView,
      LinearLayout controlsLayout, TextView debugText, ImageView disconnect,
      RelativeLayout fastForwardLayout, TextView fastModeText, RelativeLayout filenameLayout,
      TextView filenameText, LinearLayout lapControlsLayout, ImageView lapDisconnect,
      RelativeLayout lapFastForwardLayout, TextView lapFastModeText,
      RelativeLayout lapFilenameLayout, TextView lapFilenameText,
      LinearLayout lapMainControlLayout, TextView lapPlayTime, ImageButton lapPlayerFast,
      ImageButton lapPlayerNext, ImageButton lapPlayerPlay, ImageButton lapPlayerPrev,
      SeekBar lapPlayerProgressBar, ImageButton lapPlayerRewind, ImageButton lapPlayerSnapshot,
      RelativeLayout lapPlayerTimeLayout, TextView lapRemainTime, SpinKitView loadingImage,
      SVRemotePlaybackPlayer localPlayer, LinearLayout mainControlLayout, LinearLayout mainlayout,
      TextView playTime, ImageButton playerFast, ImageButton playerNext, ImageButton playerPlay,
      ImageButton playerPrev, SeekBar playerProgressBar, ImageButton playerRewind,
      ImageButton playerSnapshot, RelativeLayout playerTimeLayout, TextView remainTime,
      ImageView snapImage, RelativeLayout topFilenameLayout, View topView) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlLayout = bottomControlLayout;
    this.bottomView = bottomView;
    this.controlsLayout = controlsLayout;
    this.debugText = debugText;
    this.disconnect = disconnect;
    this.fastForwardLayout = fastForwardLayout;
    this.fastModeText = fastModeText;
    this.filenameLayout = filenameLayout;
    this.filenameText = filenameText;
    this.lapControlsLayout = lapControlsLayout;
    this.lapDisconnect = lapDisconnect;
    this.lapFastForwardLayout = lapFastForwardLayout;
    this.lapFastModeText = lapFastModeText;
    this.lapFilenameLayout = lapFilenameLayout;
    this.lapFilenameText = lapFilenameText;
    this.lapMainControlLayout = lapMainControlLayout;
    this.lapPlayTime = lapPlayTime;
    this.lapPlayerFast = lapPlayerFast;
    this.lapPlayerNext = lapPlayerNext;
    this.lapPlayerPlay = lapPlayerPlay;
    this.lapPlayerPrev = lapPlayerPrev;
    this.lapPlayerProgressBar = lapPlayerProgressBar;
    this.lapPlayerRewind = lapPlayerRewind;
    this.lapPlayerSnapshot = lapPlayerSnapshot;
    this.lapPlayerTimeLayout = lapPlayerTimeLayout;
    this.lapRemainTime = lapRemainTime;
    this.loadingImage = loadingImage;
    this.localPlayer = localPlayer;
    this.mainControlLayout = mainControlLayout;
    this.mainlayout = mainlayout;
    this.playTime = playTime;
    this.playerFast = playerFast;
    this.playerNext = playerNext;
    this.playerPlay = playerPlay;
    this.playerPrev = playerPrev;
    this.playerProgressBar = playerProgressBar;
    this.playerRewind = playerRewind;
    this.playerSnapshot = playerSnapshot;
    this.playerTimeLayout = playerTimeLayout;
    this.remainTime = remainTime;
    this.snapImage = snapImage;
    this.topFilenameLayout = topFilenameLayout;
    this.topView = topView;
  }

  /**
   * The new tree is attached to root only when attachToRoot is true. This overload delegates to
   * the four-argument overload with the default component.
   */
  @NonNull
  public static RemotePlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.remote_playback_fragment and returns the binding for the new
   * tree, typed through the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static RemotePlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemotePlaybackFragmentBinding>inflateInternal(inflater, R.layout.remote_playback_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent this inflates detached, passing null and false through the component overload
   * below.
   */
  @NonNull
  public static RemotePlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemotePlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemotePlaybackFragmentBinding>inflateInternal(inflater, R.layout.remote_playback_fragment, null, false, component);
  }

  public static RemotePlaybackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemotePlaybackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind looks the binding up by layout id, so the downcast relies on that id
    // being R.layout.remote_playback_fragment.
    return (RemotePlaybackFragmentBinding)bind(component, view, R.layout.remote_playback_fragment);
  }
}
