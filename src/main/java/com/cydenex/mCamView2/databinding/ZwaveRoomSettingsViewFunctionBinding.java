/*
 * Holds typed references to the nineteen views of layout zwave_room_settings_view_function, among
 * them a ClearableEditText, four Spinners, four Buttons and several TextViews and containers. The
 * inflate factories create the tree from that layout, and bind attaches to a tree that already
 * exists. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and hands them to the
 * protected constructor, which fills every field once. Callers then read and change the widgets
 * directly through these fields, since the class declares no bound variables.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ClearableEditText;

public abstract class ZwaveRoomSettingsViewFunctionBinding extends ViewDataBinding {
  @NonNull
  public final Spinner camNameSpinner;

  @NonNull
  public final RelativeLayout camNameSpinnerLayout;

  @NonNull
  public final TextView camNameTxt;

  @NonNull
  public final TextView dveicePageTileText;

  /**
   * humiSpinner, lumiSpinner, tempSpinner and camNameSpinner each have a TextView with the same
   * prefix; nothing in the binding links a spinner to its text, so keeping the pair in step is up
   * to the caller.
   */
  @NonNull
  public final Spinner humiSpinner;

  @NonNull
  public final TextView humiTxt;

  @NonNull
  public final Spinner lumiSpinner;

  @NonNull
  public final TextView lumiTxt;

  @NonNull
  public final LinearLayout relativeLayout3;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final Button roomEditBt;

  @NonNull
  public final LinearLayout roomFunctionLayout;

  /**
   * Typed as ClearableEditText rather than a platform widget; the subclass casts the mapped view
   * to this class, so the layout must use exactly that type or construction fails with a
   * ClassCastException.
   */
  @NonNull
  public final ClearableEditText roomNameEt;

  @NonNull
  public final TextView roomNameTxt;

  @NonNull
  public final Button roomSchedule;

  @NonNull
  public final Button roomTemp;

  @NonNull
  public final Spinner tempSpinner;

  @NonNull
  public final TextView tempTxt;

  @NonNull
  public final Button warningPwError;

  /**
   * The parameter order is alphabetical by field, not the slot order the subclass maps
   * (camNameSpinner is slot 5, relayout slot 0), so adding a view means changing this list and the
   * subclass call in step.
   */
  protected ZwaveRoomSettingsViewFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner camNameSpinner, RelativeLayout camNameSpinnerLayout,
      TextView camNameTxt, TextView dveicePageTileText, Spinner humiSpinner, TextView humiTxt,
      Spinner lumiSpinner, TextView lumiTxt, LinearLayout relativeLayout3, LinearLayout relayout,
      Button roomEditBt, LinearLayout roomFunctionLayout, ClearableEditText roomNameEt,
      TextView roomNameTxt, Button roomSchedule, Button roomTemp, Spinner tempSpinner,
      TextView tempTxt, Button warningPwError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camNameSpinner = camNameSpinner;
    this.camNameSpinnerLayout = camNameSpinnerLayout;
    this.camNameTxt = camNameTxt;
    this.dveicePageTileText = dveicePageTileText;
    this.humiSpinner = humiSpinner;
    this.humiTxt = humiTxt;
    this.lumiSpinner = lumiSpinner;
    this.lumiTxt = lumiTxt;
    this.relativeLayout3 = relativeLayout3;
    this.relayout = relayout;
    this.roomEditBt = roomEditBt;
    this.roomFunctionLayout = roomFunctionLayout;
    this.roomNameEt = roomNameEt;
    this.roomNameTxt = roomNameTxt;
    this.roomSchedule = roomSchedule;
    this.roomTemp = roomTemp;
    this.tempSpinner = tempSpinner;
    this.tempTxt = tempTxt;
    this.warningPwError = warningPwError;
  }

  @NonNull
  public static ZwaveRoomSettingsViewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveRoomSettingsViewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to zwave_room_settings_view_function; root and attachToRoot only
    // decide where the new tree is placed.
    return ViewDataBinding.<ZwaveRoomSettingsViewFunctionBinding>inflateInternal(inflater, R.layout.zwave_room_settings_view_function, root, attachToRoot, component);
  }

  @NonNull
  public static ZwaveRoomSettingsViewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveRoomSettingsViewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the tree detached until the caller adds getRoot()
    // to a container.
    return ViewDataBinding.<ZwaveRoomSettingsViewFunctionBinding>inflateInternal(inflater, R.layout.zwave_room_settings_view_function, null, false, component);
  }

  public static ZwaveRoomSettingsViewFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZwaveRoomSettingsViewFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to this type.
    return (ZwaveRoomSettingsViewFunctionBinding)bind(component, view, R.layout.zwave_room_settings_view_function);
  }
}
