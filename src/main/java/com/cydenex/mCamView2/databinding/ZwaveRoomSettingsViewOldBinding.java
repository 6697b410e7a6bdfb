/*
 * Exposes the views of layout zwave_room_settings_view_old as public final fields and provides
 * static factories to create or wrap them. It has the same field names as the binding for
 * zwave_room_settings_view, but its list is a ListView. inflate builds a new tree from the layout,
 * and bind wraps one that already exists. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class ZwaveRoomSettingsViewOldBinding extends ViewDataBinding {
  /**
   * As a ListView this takes a ListAdapter, not a RecyclerView.Adapter, so code moving between the
   * two room-settings bindings must change its adapter.
   */
  @NonNull
  public final ListView list;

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
   * Stores each view located by a subclass in its matching field; _localFieldCount is passed to
   * the superclass unchanged.
   */
  protected ZwaveRoomSettingsViewOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView list, RelativeLayout relativeLayout1, LinearLayout relayout,
      TextView roomName, Button zwaveBack, Button zwaveOkSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.roomName = roomName;
    this.zwaveBack = zwaveBack;
    this.zwaveOkSettings = zwaveOkSettings;
  }

  @NonNull
  public static ZwaveRoomSettingsViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveRoomSettingsViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed to inflateInternal is always zwave_room_settings_view_old, whatever
    // parent and attach flag the caller gives.
    return ViewDataBinding.<ZwaveRoomSettingsViewOldBinding>inflateInternal(inflater, R.layout.zwave_room_settings_view_old, root, attachToRoot, component);
  }

  @NonNull
  public static ZwaveRoomSettingsViewOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveRoomSettingsViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached until the caller places it.
    return ViewDataBinding.<ZwaveRoomSettingsViewOldBinding>inflateInternal(inflater, R.layout.zwave_room_settings_view_old, null, false, component);
  }

  public static ZwaveRoomSettingsViewOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZwaveRoomSettingsViewOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this type.
    return (ZwaveRoomSettingsViewOldBinding)bind(component, view, R.layout.zwave_room_settings_view_old);
  }
}
