/*
 * Declares typed view handles for the live video fragment layout, plus the static ways to obtain
 * them. Each public final field holds one view from the layout and is assigned once by the
 * protected constructor from arguments a subclass passes in a fixed order. The inflate overloads
 * build a new tree from R.layout.live_video_fragment_layout, and the bind overloads wrap a view
 * already inflated from it. The overloads without a component argument delegate to the ones that
 * take one, supplying DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cydenex.mCamView2.ViewPagerListen;
import com.cydenex.svplayer.SVLivePlayer;

@SuppressLint("RestrictedApi")
public abstract class LiveVideoFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView CelsiusFahrenheit;

  @NonNull
  public final TextView TemperatureSupportLiveVideo;

  @NonNull
  public final ImageView alarm;

  /**
   * Fields ending in Lap are views distinct from their unsuffixed counterparts. Code that changes
   * one control, such as alarm, must also change the Lap field if both are to match.
   */
  @NonNull
  public final ImageView alarmLap;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button backBtnLap;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final TextView cameraNameText;

  @NonNull
  public final TextView cameraNameTextLap;

  @NonNull
  public final RelativeLayout controlFunctionLayout;

  @NonNull
  public final RelativeLayout controlFunctionLayoutLap;

  @NonNull
  public final TextView debugText;

  @NonNull
  public final TextView debugText2;

  @NonNull
  public final TextView debugText3;

  @NonNull
  public final ImageView fpsCountImg;

  @NonNull
  public final ImageView fpsCountImgLap;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final ViewPagerListen functionPager;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout iconLayoutLap;

  /**
   * A custom player view from the svplayer package. The layout must declare this exact type, or
   * the cast in the subclass fails.
   */
  @NonNull
  public final SVLivePlayer livePlayer;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView micLap;

  @NonNull
  public final ImageView recordingNormal;

  @NonNull
  public final ImageView recordingNormalLap;

  @NonNull
  public final RelativeLayout seekbarLayout;

  @NonNull
  public final RelativeLayout seekbarLayoutLap;

  @NonNull
  public final ImageView snapshotLiveVideo;

  @NonNull
  public final ImageView snapshotLiveVideoLap;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout titleLayoutLap;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final SeekBar volumeSeekBarLap;

  @NonNull
  public final ImageView zoomLap;

  @NonNull
  public final ImageView zoomLapNoUsed;

  /**
   * Subclasses pass views in exactly this parameter order. Assignment is by position, so swapping
   * two arguments of the same type still compiles but binds the wrong view. _localFieldCount is
   * forwarded to ViewDataBinding as the number of observable fields it tracks.
   */
  protected LiveVideoFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView CelsiusFahrenheit, TextView TemperatureSupportLiveVideo, ImageView alarm,
      ImageView alarmLap, Button backBtn, Button backBtnLap, LinearLayout backgroundLayout,
      TextView cameraNameText, TextView cameraNameTextLap, RelativeLayout controlFunctionLayout,
      RelativeLayout controlFunctionLayoutLap, TextView debugText, TextView debugText2,
      TextView debugText3, ImageView fpsCountImg, ImageView fpsCountImgLap,
      LinearLayout functionLayout, ViewPagerListen functionPager, LinearLayout iconLayout,
      LinearLayout iconLayoutLap, SVLivePlayer livePlayer, ImageView mic, ImageView micLap,
      ImageView recordingNormal, ImageView recordingNormalLap, RelativeLayout seekbarLayout,
      RelativeLayout seekbarLayoutLap, ImageView snapshotLiveVideo, ImageView snapshotLiveVideoLap,
      RelativeLayout titleLayout, RelativeLayout titleLayoutLap, SeekBar volumeSeekBar,
      SeekBar volumeSeekBarLap, ImageView zoomLap, ImageView zoomLapNoUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CelsiusFahrenheit = CelsiusFahrenheit;
    this.TemperatureSupportLiveVideo = TemperatureSupportLiveVideo;
    this.alarm = alarm;
    this.alarmLap = alarmLap;
    this.backBtn = backBtn;
    this.backBtnLap = backBtnLap;
    this.backgroundLayout = backgroundLayout;
    this.cameraNameText = cameraNameText;
    this.cameraNameTextLap = cameraNameTextLap;
    this.controlFunctionLayout = controlFunctionLayout;
    this.controlFunctionLayoutLap = controlFunctionLayoutLap;
    this.debugText = debugText;
    this.debugText2 = debugText2;
    this.debugText3 = debugText3;
    this.fpsCountImg = fpsCountImg;
    this.fpsCountImgLap = fpsCountImgLap;
    this.functionLayout = functionLayout;
    this.functionPager = functionPager;
    this.iconLayout = iconLayout;
    this.iconLayoutLap = iconLayoutLap;
    this.livePlayer = livePlayer;
    this.mic = mic;
    this.micLap = micLap;
    this.recordingNormal = recordingNormal;
    this.recordingNormalLap = recordingNormalLap;
    this.seekbarLayout = seekbarLayout;
    this.seekbarLayoutLap = seekbarLayoutLap;
    this.snapshotLiveVideo = snapshotLiveVideo;
    this.snapshotLiveVideoLap = snapshotLiveVideoLap;
    this.titleLayout = titleLayout;
    this.titleLayoutLap = titleLayoutLap;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeSeekBarLap = volumeSeekBarLap;
    this.zoomLap = zoomLap;
    this.zoomLapNoUsed = zoomLapNoUsed;
  }

  /**
   * Inflates a new tree with the default binding component. When attachToRoot is true the layout
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LiveVideoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.live_video_fragment_layout and returns the binding for it,
    // so the concrete class created depends on the layout, not on this method.
    return ViewDataBinding.<LiveVideoFragmentLayoutBinding>inflateInternal(inflater, R.layout.live_video_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static LiveVideoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with a false attach flag gives a detached tree.
    return ViewDataBinding.<LiveVideoFragmentLayoutBinding>inflateInternal(inflater, R.layout.live_video_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static LiveVideoFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from
    // live_video_fragment_layout for this to succeed.
    return (LiveVideoFragmentLayoutBinding)bind(component, view, R.layout.live_video_fragment_layout);
  }
}
