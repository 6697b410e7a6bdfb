/*
 * Declares handles for the widget live video layout: the player, back button, camera name text,
 * the pipModeBtn and snapshotBtn image buttons, and the title bar. Each is assigned once by the
 * protected constructor from arguments a subclass passes in order. The inflate overloads create a
 * fresh tree from R.layout.live_video_widget_layout and the bind overloads wrap one already
 * inflated. Each short form supplies DataBindingUtil.getDefaultComponent() to the form that takes
 * a component.
 */
package com.cydenex.mCamView2.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVLivePlayer;

@SuppressLint("RestrictedApi")
public abstract class LiveVideoWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView cameraNameText;

  @NonNull
  public final SVLivePlayer livePlayer;

  @NonNull
  public final ImageButton pipModeBtn;

  @NonNull
  public final ImageButton snapshotBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in this exact order.
   */
  protected LiveVideoWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, TextView cameraNameText, SVLivePlayer livePlayer, ImageButton pipModeBtn,
      ImageButton snapshotBtn, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cameraNameText = cameraNameText;
    this.livePlayer = livePlayer;
    this.pipModeBtn = pipModeBtn;
    this.snapshotBtn = snapshotBtn;
    this.titleLayout = titleLayout;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the new tree stays
   * detached.
   */
  @NonNull
  public static LiveVideoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveVideoWidgetLayoutBinding>inflateInternal(inflater, R.layout.live_video_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveVideoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<LiveVideoWidgetLayoutBinding>inflateInternal(inflater, R.layout.live_video_widget_layout, null, false, component);
  }

  public static LiveVideoWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view has to come from live_video_widget_layout.
    return (LiveVideoWidgetLayoutBinding)bind(component, view, R.layout.live_video_widget_layout);
  }
}
