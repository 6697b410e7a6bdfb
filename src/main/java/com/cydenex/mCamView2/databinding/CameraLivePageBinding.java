/*
 * Exposes the views of the camera_live_page layout as final typed fields, with no bindable
 * variables and so no setters or getters. Static inflate overloads create the hierarchy through
 * ViewDataBinding.inflateInternal with R.layout.camera_live_page, and bind overloads wrap a view
 * that already holds it. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed forms. Apart
 * from the view references, all state lives in the ViewDataBinding base.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cydenex.svplayer.SVLivePlayer;

/**
 * Abstract with a protected constructor, so instances come from the static inflate and bind
 * methods, and a concrete subclass supplies the rebind logic.
 */
public abstract class CameraLivePageBinding extends ViewDataBinding {
  /**
   * Field names follow the layout ids with underscores dropped and the next letter upper-cased;
   * for example, Celsius_Fahrenheit becomes CelsiusFahrenheit and fps_number becomes fpsNumber.
   */
  @NonNull
  public final TextView CelsiusFahrenheit;

  @NonNull
  public final TextView TemperatureSupportLiveVideo;

  @NonNull
  public final ImageView alarmLap;

  /**
   * Typed as a library view class, so the view at this position in the layout must be a
   * RealtimeBlurView, or the subclass's cast fails during binding.
   */
  @NonNull
  public final RealtimeBlurView blurview;

  @NonNull
  public final FrameLayout bottomFrameLayout;

  @NonNull
  public final TextView cameraNameTextLap;

  @NonNull
  public final TextView camname;

  @NonNull
  public final RelativeLayout controlFunctionLayoutLap;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final Button disconnectLap;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ImageView fpsCountImg;

  @NonNull
  public final ImageView fpsCountImgLap;

  @NonNull
  public final TextView fpsNumber;

  @NonNull
  public final LinearLayout iconLayoutLap;

  /**
   * The same rule as blurview applies: the layout must place an SVLivePlayer here for the cast to
   * succeed.
   */
  @NonNull
  public final SVLivePlayer livePlayer;

  @NonNull
  public final com.github.ybq.android.spinkit.SpinKitView loading;

  @NonNull
  public final ImageView loadingWheel;

  @NonNull
  public final LinearLayout mainLayoutSubLive;

  @NonNull
  public final RelativeLayout maskView;

  @NonNull
  public final ImageView micLap;

  @NonNull
  public final ImageView recordingNormalLap;

  /**
   * Holds the layout's root view, the one in slot 0 of the subclass's binding array.
   */
  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final RelativeLayout seekbarLayoutLap;

  @NonNull
  public final ImageView snapshotLiveVideoLap;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout titleLayoutLap;

  @NonNull
  public final SeekBar volumeSeekBarLap;

  @NonNull
  public final ImageView zoomLap;

  @NonNull
  public final ImageView zoomLapNoUsed;

  /**
   * Parameters follow the fields sorted by name, capitals first, not the order of views in the
   * layout. Five are TextViews and nine are ImageViews, so swapping two of the same type still
   * compiles but wires the wrong views.
   */
  protected CameraLivePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView CelsiusFahrenheit, TextView TemperatureSupportLiveVideo, ImageView alarmLap,
      RealtimeBlurView blurview, FrameLayout bottomFrameLayout, TextView cameraNameTextLap,
      TextView camname, RelativeLayout controlFunctionLayoutLap, Button disconnect,
      Button disconnectLap, LinearLayout dotLayout, ImageView fpsCountImg, ImageView fpsCountImgLap,
      TextView fpsNumber, LinearLayout iconLayoutLap, SVLivePlayer livePlayer,
      SpinKitView loading, ImageView loadingWheel, LinearLayout mainLayoutSubLive,
      RelativeLayout maskView, ImageView micLap, ImageView recordingNormalLap,
      RelativeLayout relayout, RelativeLayout seekbarLayoutLap, ImageView snapshotLiveVideoLap,
      RelativeLayout titleLayout, RelativeLayout titleLayoutLap, SeekBar volumeSeekBarLap,
      ImageView zoomLap, ImageView zoomLapNoUsed) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.CelsiusFahrenheit = CelsiusFahrenheit;
    this.TemperatureSupportLiveVideo = TemperatureSupportLiveVideo;
    this.alarmLap = alarmLap;
    this.blurview = blurview;
    this.bottomFrameLayout = bottomFrameLayout;
    this.cameraNameTextLap = cameraNameTextLap;
    this.camname = camname;
    this.controlFunctionLayoutLap = controlFunctionLayoutLap;
    this.disconnect = disconnect;
    this.disconnectLap = disconnectLap;
    this.dotLayout = dotLayout;
    this.fpsCountImg = fpsCountImg;
    this.fpsCountImgLap = fpsCountImgLap;
    this.fpsNumber = fpsNumber;
    this.iconLayoutLap = iconLayoutLap;
    this.livePlayer = livePlayer;
    this.loading = loading;
    this.loadingWheel = loadingWheel;
    this.mainLayoutSubLive = mainLayoutSubLive;
    this.maskView = maskView;
    this.micLap = micLap;
    this.recordingNormalLap = recordingNormalLap;
    this.relayout = relayout;
    this.seekbarLayoutLap = seekbarLayoutLap;
    this.snapshotLiveVideoLap = snapshotLiveVideoLap;
    this.titleLayout = titleLayout;
    this.titleLayoutLap = titleLayoutLap;
    this.volumeSeekBarLap = volumeSeekBarLap;
    this.zoomLap = zoomLap;
    this.zoomLapNoUsed = zoomLapNoUsed;
  }

  @NonNull
  public static CameraLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and hands off to the four-argument form. With attachToRoot
    // false, the caller must add the returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CameraLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraLivePageBinding>inflateInternal(inflater, R.layout.camera_live_page, root, attachToRoot, component);
  }

  @NonNull
  public static CameraLivePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the two-argument form passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CameraLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraLivePageBinding>inflateInternal(inflater, R.layout.camera_live_page, null, false, component);
  }

  @NonNull
  public static CameraLivePageBinding bind(@NonNull View view) {
    // Wraps an already inflated view hierarchy instead of creating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CameraLivePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result; the layout id selects which binding is built for the view.
    return (CameraLivePageBinding)bind(component, view, R.layout.camera_live_page);
  }
}
