/*
 * Exposes the views of layout zwave_room_settings_view as public final fields and offers static
 * factories that return them as one object. The inflate overloads build a new view tree from that
 * layout, while the bind overloads wrap a tree that already exists. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() on to the overload that takes
 * one. A subclass finds the views and fills every field once, through the protected constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

public abstract class ZwaveRoomSettingsViewBinding extends ViewDataBinding {
  /**
   * Typed as RecyclerView, so it needs a RecyclerView.Adapter and a layout manager; the same list
   * id in zwave_room_settings_view_old is bound as a ListView instead.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final Button zwaveBack;

  @NonNull
  public final Button zwaveOkSettings;

  /**
   * Stores the views a subclass has already located, one per field; _localFieldCount goes to the
   * superclass unchanged.
   */
  protected ZwaveRoomSettingsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, RelativeLayout relativeLayout1, LinearLayout relayout, TextView roomName,
      Button zwaveBack, Button zwaveOkSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.roomName = roomName;
    this.zwaveBack = zwaveBack;
    this.zwaveOkSettings = zwaveOkSettings;
  }

  @NonNull
  public static ZwaveRoomSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveRoomSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal always receives the layout id zwave_room_settings_view, so every factory
    // here yields a binding for that one layout, whatever parent is passed.
    return ViewDataBinding.<ZwaveRoomSettingsViewBinding>inflateInternal(inflater, R.layout.zwave_room_settings_view, root, attachToRoot, component);
  }

  @NonNull
  public static ZwaveRoomSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveRoomSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root is detached and the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<ZwaveRoomSettingsViewBinding>inflateInternal(inflater, R.layout.zwave_room_settings_view, null, false, component);
  }

  public static ZwaveRoomSettingsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZwaveRoomSettingsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id; the cast narrows it to this
    // type.
    return (ZwaveRoomSettingsViewBinding)bind(component, view, R.layout.zwave_room_settings_view);
  }
}
