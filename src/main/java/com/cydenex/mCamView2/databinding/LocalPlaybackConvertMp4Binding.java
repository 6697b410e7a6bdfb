/*
 * Declares final view fields for the local_playback_convert_mp4 layout and the static factories
 * that produce a binding for it. inflate builds a new view tree from
 * R.layout.local_playback_convert_mp4, and bind wraps a tree that was already built from that
 * layout. Both go through ViewDataBinding. The constructor in LocalPlaybackConvertMp4BindingImpl
 * maps the found views and passes them here, so each field is set once and keeps pointing at the
 * same view for the life of the binding.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cydenex.mCamView2.R;

public abstract class LocalPlaybackConvertMp4Binding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final RelativeLayout buttonlayout;

  @NonNull
  public final TextView camname;

  @NonNull
  public final TextView convertText;

  @NonNull
  public final ImageView convertimg;

  @NonNull
  public final RelativeLayout convertlayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final TextView playText;

  @NonNull
  public final FrameLayout playbackFrame;

  /**
   * A CrystalRangeSeekbar from the crystalrangeseekbar library, not a platform SeekBar, so it uses
   * that widget's own listener and value API.
   */
  @NonNull
  public final CrystalRangeSeekbar rangeSeekbar;

  /**
   * relayout is the layout root: the Impl passes bindings[0] for this parameter and clears its tag
   * through this field.
   */
  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final RelativeLayout seekbarlayout;

  @NonNull
  public final TextView startTimeText;

  /**
   * A TextureView, whose drawing surface becomes usable only after its SurfaceTextureListener
   * reports it available.
   */
  @NonNull
  public final TextureView textureView;

  /**
   * Parameters follow the alphabetical field order, and the Impl fills them positionally from its
   * cast array. Adding or removing a view therefore means editing this list, the fields and the
   * Impl's argument list together.
   */
  protected LocalPlaybackConvertMp4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, RelativeLayout buttonlayout, TextView camname, TextView convertText,
      ImageView convertimg, RelativeLayout convertlayout, TextView durationText,
      TextView endTimeText, TextView fileText, TextView playText, FrameLayout playbackFrame,
      CrystalRangeSeekbar rangeSeekbar, RelativeLayout relayout, RelativeLayout seekbarlayout,
      TextView startTimeText, TextureView textureView) {
    // _localFieldCount sizes ViewDataBinding's per-field observer storage; the Impl passes 0
    // because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonlayout = buttonlayout;
    this.camname = camname;
    this.convertText = convertText;
    this.convertimg = convertimg;
    this.convertlayout = convertlayout;
    this.durationText = durationText;
    this.endTimeText = endTimeText;
    this.fileText = fileText;
    this.playText = playText;
    this.playbackFrame = playbackFrame;
    this.rangeSeekbar = rangeSeekbar;
    this.relayout = relayout;
    this.seekbarlayout = seekbarlayout;
    this.startTimeText = startTimeText;
    this.textureView = textureView;
  }

  @NonNull
  public static LocalPlaybackConvertMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was set
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalPlaybackConvertMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params for the layout's top view.
    return ViewDataBinding.<LocalPlaybackConvertMp4Binding>inflateInternal(inflater, R.layout.local_playback_convert_mp4, root, attachToRoot, component);
  }

  @NonNull
  public static LocalPlaybackConvertMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalPlaybackConvertMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<LocalPlaybackConvertMp4Binding>inflateInternal(inflater, R.layout.local_playback_convert_mp4, null, false, component);
  }

  public static LocalPlaybackConvertMp4Binding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from local_playback_convert_mp4, for example
    // one already passed to setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalPlaybackConvertMp4Binding bind(@NonNull View view, @Nullable Object component) {
    return (LocalPlaybackConvertMp4Binding)bind(component, view, R.layout.local_playback_convert_mp4);
  }
}
