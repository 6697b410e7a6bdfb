/*
 * Exposes typed handles to every named view of the zmote air scene dialog layout: buttons, image
 * views, text views, check boxes and the containing layouts. Static factories inflate or bind
 * R.layout.zmote_air_scene_dialog, and the forms without a component supply
 * DataBindingUtil.getDefaultComponent(). The binding declares no variables, so the views are
 * reached only through these public fields and code outside the binding sets their state.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class ZmoteAirSceneDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button airApply;

  @NonNull
  public final Button airAuto;

  @NonNull
  public final ImageView airBg;

  @NonNull
  public final Button airCool;

  @NonNull
  public final Button airDelBtn;

  @NonNull
  public final Button airDry;

  @NonNull
  public final Button airFan;

  @NonNull
  public final RelativeLayout airFanControl;

  @NonNull
  public final Button airFanDown;

  @NonNull
  public final ImageView airFanStatus;

  @NonNull
  public final Button airFanUp;

  @NonNull
  public final Button airHeat;

  @NonNull
  public final LinearLayout airModeLayout;

  @NonNull
  public final TextView airNowDegree;

  @NonNull
  public final TextView airNowTemp;

  @NonNull
  public final ImageView airOnOff;

  @NonNull
  public final TextView airSetTemp;

  @NonNull
  public final Button airThigh;

  @NonNull
  public final Button airTlow;

  @NonNull
  public final Button customCancelBtn;

  @NonNull
  public final CheckBox fanBox;

  @NonNull
  public final CheckBox modeBox;

  @NonNull
  public final CheckBox powerBox;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout systemLayout;

  @NonNull
  public final CheckBox temperatureBox;

  /**
   * Receives 26 views that the subclass has already located and cast, in the alphabetical order of
   * the field names, and stores each one unchanged. _localFieldCount is forwarded to
   * ViewDataBinding; the subclass passes 0 because it registers no observables.
   */
  protected ZmoteAirSceneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button airApply, Button airAuto, ImageView airBg, Button airCool, Button airDelBtn,
      Button airDry, Button airFan, RelativeLayout airFanControl, Button airFanDown,
      ImageView airFanStatus, Button airFanUp, Button airHeat, LinearLayout airModeLayout,
      TextView airNowDegree, TextView airNowTemp, ImageView airOnOff, TextView airSetTemp,
      Button airThigh, Button airTlow, Button customCancelBtn, CheckBox fanBox, CheckBox modeBox,
      CheckBox powerBox, RelativeLayout relativeLayout, LinearLayout systemLayout,
      CheckBox temperatureBox) {
    // ViewDataBinding records the component, the root and the observable-slot count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.airApply = airApply;
    this.airAuto = airAuto;
    this.airBg = airBg;
    this.airCool = airCool;
    this.airDelBtn = airDelBtn;
    this.airDry = airDry;
    this.airFan = airFan;
    this.airFanControl = airFanControl;
    this.airFanDown = airFanDown;
    this.airFanStatus = airFanStatus;
    this.airFanUp = airFanUp;
    this.airHeat = airHeat;
    this.airModeLayout = airModeLayout;
    this.airNowDegree = airNowDegree;
    this.airNowTemp = airNowTemp;
    this.airOnOff = airOnOff;
    this.airSetTemp = airSetTemp;
    this.airThigh = airThigh;
    this.airTlow = airTlow;
    this.customCancelBtn = customCancelBtn;
    this.fanBox = fanBox;
    this.modeBox = modeBox;
    this.powerBox = powerBox;
    this.relativeLayout = relativeLayout;
    this.systemLayout = systemLayout;
    this.temperatureBox = temperatureBox;
  }

  @NonNull
  public static ZmoteAirSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: true adds the inflated dialog view to root,
    // false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZmoteAirSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parentless variant below, and both name the same
    // layout resource, so each returns a binding for the same view tree.
    return ViewDataBinding.<ZmoteAirSceneDialogBinding>inflateInternal(inflater, R.layout.zmote_air_scene_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ZmoteAirSceneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZmoteAirSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout params until
    // it is placed somewhere.
    return ViewDataBinding.<ZmoteAirSceneDialogBinding>inflateInternal(inflater, R.layout.zmote_air_scene_dialog, null, false, component);
  }

  public static ZmoteAirSceneDialogBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZmoteAirSceneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from zmote_air_scene_dialog; the cast relies on bind returning the
    // binding for that layout.
    return (ZmoteAirSceneDialogBinding)bind(component, view, R.layout.zmote_air_scene_dialog);
  }
}
