/*
 * Declares typed fields for every id-bearing view of the push_remote_playback layout, plus the
 * static entry points that inflate or attach a binding for that layout. Each inflate or bind
 * overload without a component fetches DataBindingUtil's default component and forwards to its
 * deprecated sibling. That sibling calls ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.push_remote_playback. A concrete subclass such as PushRemotePlaybackBindingImpl
 * supplies all 46 views through the protected constructor, in field order.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVRemotePlaybackPlayer;

/**
 * Each of the nineteen lap-prefixed fields mirrors an unprefixed field with the same name minus
 * the prefix, forming two parallel sets of controls. bottomControlLayout, bottomView,
 * loadingImage, localPlayer, mainlayout, snapImage, topFilenameLayout and topView have no twin.
 */
public abstract class PushRemotePlaybackBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomControlLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast. The same holds
   * for topView.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final RelativeLayout fastForwardLayout;

  @NonNull
  public final TextView fastModeText;

  @NonNull
  public final RelativeLayout filenameLayout;

  /**
   * This is an AppCompatTextView, while its twin lapFilenameText is a plain TextView.
   * AppCompat-only calls therefore work on this field but not on the lap one.
   */
  @NonNull
  public final AppCompatTextView filenameText;

  @NonNull
  public final LinearLayout lapControlsLayout;

  @NonNull
  public final Button lapDisconnect;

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
  public final ImageButton lapPlayerLiveVideo;

  @NonNull
  public final TextView lapPlayerLiveVideoText;

  @NonNull
  public final ImageButton lapPlayerNext;

  @NonNull
  public final ImageButton lapPlayerPlay;

  @NonNull
  public final ImageButton lapPlayerPrev;

  /**
   * A SeekBar, so it accepts user drags as well as progress values set from code.
   * playerProgressBar has the same type.
   */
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

  /**
   * A ProgressBar, not an image view. The only ImageView field is snapImage.
   */
  @NonNull
  public final ProgressBar loadingImage;

  /**
   * The one field whose type is neither an Android nor an AppCompat view class. It comes from the
   * com.cydenex.svplayer package.
   */
  @NonNull
  public final SVRemotePlaybackPlayer localPlayer;

  @NonNull
  public final LinearLayout mainControlLayout;

  /**
   * PushRemotePlaybackBindingImpl fills this from slot 0, the root view handed to mapBindings. It
   * is the same view the binding treats as its root.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageButton playerFast;

  @NonNull
  public final ImageButton playerLiveVideo;

  @NonNull
  public final TextView playerLiveVideoText;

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
   * Parameters follow the field order, which is alphabetical by name. Many share a type, including
   * fourteen ImageButtons, so swapping two of them compiles but wires the wrong button. This
   * constructor does no checking.
   */
  protected PushRemotePlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomControlLayout, View bottomView, LinearLayout controlsLayout,
      Button disconnect, RelativeLayout fastForwardLayout, TextView fastModeText,
      RelativeLayout filenameLayout, AppCompatTextView filenameText,
      LinearLayout lapControlsLayout, Button lapDisconnect, RelativeLayout lapFastForwardLayout,
      TextView lapFastModeText, RelativeLayout lapFilenameLayout, TextView lapFilenameText,
      LinearLayout lapMainControlLayout, TextView lapPlayTime, ImageButton lapPlayerFast,
      ImageButton lapPlayerLiveVideo, TextView lapPlayerLiveVideoText, ImageButton lapPlayerNext,
      ImageButton lapPlayerPlay, ImageButton lapPlayerPrev, SeekBar lapPlayerProgressBar,
      ImageButton lapPlayerRewind, ImageButton lapPlayerSnapshot,
      RelativeLayout lapPlayerTimeLayout, TextView lapRemainTime, ProgressBar loadingImage,
      SVRemotePlaybackPlayer localPlayer, LinearLayout mainControlLayout, LinearLayout mainlayout,
      TextView playTime, ImageButton playerFast, ImageButton playerLiveVideo,
      TextView playerLiveVideoText, ImageButton playerNext, ImageButton playerPlay,
      ImageButton playerPrev, SeekBar playerProgressBar, ImageButton playerRewind,
      ImageButton playerSnapshot, RelativeLayout playerTimeLayout, TextView remainTime,
      ImageView snapImage, RelativeLayout topFilenameLayout, View topView) {
    // _localFieldCount sets how many observed fields the base class tracks.
    // PushRemotePlaybackBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlLayout = bottomControlLayout;
    this.bottomView = bottomView;
    this.controlsLayout = controlsLayout;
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
    this.lapPlayerLiveVideo = lapPlayerLiveVideo;
    this.lapPlayerLiveVideoText = lapPlayerLiveVideoText;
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
    this.playerLiveVideo = playerLiveVideo;
    this.playerLiveVideoText = playerLiveVideoText;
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
   * Passes DataBindingUtil's default component to the deprecated four-argument overload, which
   * does the inflation.
   */
  @NonNull
  public static PushRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding created for the new view tree.
    return ViewDataBinding.<PushRemotePlaybackBinding>inflateInternal(inflater, R.layout.push_remote_playback, root, attachToRoot, component);
  }

  @NonNull
  public static PushRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view unattached. Layout params that a
    // parent would supply are not applied.
    return ViewDataBinding.<PushRemotePlaybackBinding>inflateInternal(inflater, R.layout.push_remote_playback, null, false, component);
  }

  public static PushRemotePlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushRemotePlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the shared lookup is cast to this type, keyed by
    // R.layout.push_remote_playback.
    return (PushRemotePlaybackBinding)bind(component, view, R.layout.push_remote_playback);
  }
}
