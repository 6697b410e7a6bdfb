/*
 * Holds typed handles to the nineteen views of the RTMP settings layout and offers the static ways
 * to build or attach them. The constructor stores each passed view in a final public field. Every
 * inflate or bind overload resolves to ViewDataBinding with R.layout.rtmp_settings_layout, which
 * creates the concrete subclass that supplies the views.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ClearableEditText;

public abstract class RtmpSettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelativeLayoutMicrophone;

  @NonNull
  public final TableLayout TableLayoutTop;

  @NonNull
  public final TableRow TableRowTop;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout keyLayout;

  @NonNull
  public final ClearableEditText keyedit;

  @NonNull
  public final ToggleButton microphoneToggleButton;

  @NonNull
  public final TextView recipient1;

  @NonNull
  public final TextView recipient2;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final ToggleButton tbRtmp;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvAws;

  @NonNull
  public final Button update;

  @NonNull
  public final RelativeLayout urlLayout;

  @NonNull
  public final ClearableEditText urledit;

  /**
   * The parameters are in alphabetical order with upper-case names first, and they must match the
   * caller's argument list. Several neighbours share a type (RelativeLayout, TextView,
   * ToggleButton), so a swap compiles yet binds the wrong view.
   */
  protected RtmpSettingsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RelativeLayoutMicrophone, TableLayout TableLayoutTop,
      TableRow TableRowTop, View View01, LinearLayout buttonlayout, Button cancel,
      RelativeLayout keyLayout, ClearableEditText keyedit, ToggleButton microphoneToggleButton,
      TextView recipient1, TextView recipient2, RelativeLayout relativeLayout1,
      LinearLayout relayout, ToggleButton tbRtmp, TextView titleView, TextView tvAws, Button update,
      RelativeLayout urlLayout, ClearableEditText urledit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelativeLayoutMicrophone = RelativeLayoutMicrophone;
    this.TableLayoutTop = TableLayoutTop;
    this.TableRowTop = TableRowTop;
    this.View01 = View01;
    this.buttonlayout = buttonlayout;
    this.cancel = cancel;
    this.keyLayout = keyLayout;
    this.keyedit = keyedit;
    this.microphoneToggleButton = microphoneToggleButton;
    this.recipient1 = recipient1;
    this.recipient2 = recipient2;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.tbRtmp = tbRtmp;
    this.titleView = titleView;
    this.tvAws = tvAws;
    this.update = update;
    this.urlLayout = urlLayout;
    this.urledit = urledit;
  }

  @NonNull
  public static RtmpSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component; attachToRoot decides whether the inflated
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RtmpSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<RtmpSettingsLayoutBinding>inflateInternal(inflater, R.layout.rtmp_settings_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RtmpSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout_ attributes on the layout's root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RtmpSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RtmpSettingsLayoutBinding>inflateInternal(inflater, R.layout.rtmp_settings_layout, null, false, component);
  }

  public static RtmpSettingsLayoutBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from rtmp_settings_layout; no inflation
    // happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RtmpSettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent bind looks the binding up by layout id and returns a ViewDataBinding, so the cast
    // narrows it to this class.
    return (RtmpSettingsLayoutBinding)bind(component, view, R.layout.rtmp_settings_layout);
  }
}
