/*
 * Gives typed, non-null references to all thirty-three views of the dropbox_playback_fragment
 * layout, among them an SVDropboxPlaybackPlayer. Instances are created by inflating that layout or
 * by binding a view already built from it. The views form two parallel control sets: each
 * lap-prefixed field repeats an unprefixed control of the same type, from disconnect to
 * remainTime, while playerSnapshot has no lap twin. The constructor only stores what
 * DropboxPlaybackFragmentBindingImpl resolves. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones, which pass the layout id to
 * ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;

public abstract class DropboxPlaybackFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout bottomControlLayout;

  /**
   * bottomView and topView are plain Views, so only View methods are available on them without a
   * cast.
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
   * First of the lap-prefixed twins. Each one's type matches its unprefixed counterpart; for
   * example, lapPlayerProgressBar and playerProgressBar are both SeekBars.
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

  @NonNull
  public final SeekBar lapPlayerProgressBar;

  @NonNull
  public final RelativeLayout lapPlayerTimeLayout;

  @NonNull
  public final TextView lapRemainTime;

  @NonNull
  public final ProgressBar loadingImage;

  /**
   * Typed as SVDropboxPlaybackPlayer from com.cydenex.svplayer, so the subclass's cast throws
   * ClassCastException at construction if the view with this id is of another class.
   */
  @NonNull
  public final SVDropboxPlaybackPlayer localPlayer;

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

  /**
   * The only player button without a lap-prefixed twin.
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
   * Parameters follow alphabetical field order, not slot order, and the subclass lines each one up
   * with its slot. For example, bottomControlLayout comes first but reads slot 22, and mainlayout
   * reads the root slot 0. Adding a view means changing this list and that call in step.
   */
  protected DropboxPlaybackFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomControlLayout, View bottomView,
      LinearLayout controlsLayout, Button disconnect, RelativeLayout filenameLayout,
      TextView filenameText, LinearLayout lapControlsLayout, Button lapDisconnect,
      RelativeLayout lapFilenameLayout, TextView lapFilenameText, LinearLayout lapMainControlLayout,
      TextView lapPlayTime, ImageButton lapPlayerNext, ImageButton lapPlayerPlay,
      ImageButton lapPlayerPrev, SeekBar lapPlayerProgressBar, RelativeLayout lapPlayerTimeLayout,
      TextView lapRemainTime, ProgressBar loadingImage, SVDropboxPlaybackPlayer localPlayer,
      LinearLayout mainControlLayout, LinearLayout mainlayout, TextView playTime,
      ImageButton playerNext, ImageButton playerPlay, ImageButton playerPrev,
      SeekBar playerProgressBar, ImageButton playerSnapshot, RelativeLayout playerTimeLayout,
      TextView remainTime, ImageView snapImage, RelativeLayout topFilenameLayout, View topView) {
    // The subclass passes a local field count of 0, so no observable fields are tracked.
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
  public static DropboxPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, which may be null.
    return ViewDataBinding.<DropboxPlaybackFragmentBinding>inflateInternal(inflater, R.layout.dropbox_playback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DropboxPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<DropboxPlaybackFragmentBinding>inflateInternal(inflater, R.layout.dropbox_playback_fragment, null, false, component);
  }

  public static DropboxPlaybackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropboxPlaybackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for view and this layout id is cast to this class.
    return (DropboxPlaybackFragmentBinding)bind(component, view, R.layout.dropbox_playback_fragment);
  }
}
