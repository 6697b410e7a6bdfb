package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ClearableEditText;

/**
 * Binding for live_function_partol_temperature_layout; it declares no variables and only exposes
 * the views that have an id.
 */
public abstract class LiveFunctionPartolTemperatureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView CelsiusFahrenheit;

  @NonNull
  public final TextView TemperatureSupportLiveVideo;

  @NonNull
  public final ClearableEditText partolKeyin1;

  @NonNull
  public final ClearableEditText partolKeyin2;

  @NonNull
  public final ClearableEditText partolKeyin3;

  @NonNull
  public final ClearableEditText partolKeyin4;

  @NonNull
  public final ClearableEditText partolKeyin5;

  @NonNull
  public final Button patrolGoto1;

  @NonNull
  public final Button patrolGoto2;

  @NonNull
  public final Button patrolGoto3;

  @NonNull
  public final Button patrolGoto4;

  @NonNull
  public final Button patrolGoto5;

  @NonNull
  public final Button patrolSet1;

  @NonNull
  public final Button patrolSet2;

  @NonNull
  public final Button patrolSet3;

  @NonNull
  public final Button patrolSet4;

  @NonNull
  public final Button patrolSet5;

  @NonNull
  public final TextView patrolX1;

  @NonNull
  public final TextView patrolX2;

  @NonNull
  public final TextView patrolX3;

  @NonNull
  public final TextView patrolX4;

  @NonNull
  public final TextView patrolX5;

  @NonNull
  public final TextView patrolY1;

  @NonNull
  public final TextView patrolY2;

  @NonNull
  public final TextView patrolY3;

  @NonNull
  public final TextView patrolY4;

  @NonNull
  public final TextView patrolY5;

  protected LiveFunctionPartolTemperatureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView CelsiusFahrenheit,
      TextView TemperatureSupportLiveVideo,
      ClearableEditText partolKeyin1,
      ClearableEditText partolKeyin2,
      ClearableEditText partolKeyin3,
      ClearableEditText partolKeyin4,
      ClearableEditText partolKeyin5,
      Button patrolGoto1,
      Button patrolGoto2,
      Button patrolGoto3,
      Button patrolGoto4,
      Button patrolGoto5,
      Button patrolSet1,
      Button patrolSet2,
      Button patrolSet3,
      Button patrolSet4,
      Button patrolSet5,
      TextView patrolX1,
      TextView patrolX2,
      TextView patrolX3,
      TextView patrolX4,
      TextView patrolX5,
      TextView patrolY1,
      TextView patrolY2,
      TextView patrolY3,
      TextView patrolY4,
      TextView patrolY5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CelsiusFahrenheit = CelsiusFahrenheit;
    this.TemperatureSupportLiveVideo = TemperatureSupportLiveVideo;
    this.partolKeyin1 = partolKeyin1;
    this.partolKeyin2 = partolKeyin2;
    this.partolKeyin3 = partolKeyin3;
    this.partolKeyin4 = partolKeyin4;
    this.partolKeyin5 = partolKeyin5;
    this.patrolGoto1 = patrolGoto1;
    this.patrolGoto2 = patrolGoto2;
    this.patrolGoto3 = patrolGoto3;
    this.patrolGoto4 = patrolGoto4;
    this.patrolGoto5 = patrolGoto5;
    this.patrolSet1 = patrolSet1;
    this.patrolSet2 = patrolSet2;
    this.patrolSet3 = patrolSet3;
    this.patrolSet4 = patrolSet4;
    this.patrolSet5 = patrolSet5;
    this.patrolX1 = patrolX1;
    this.patrolX2 = patrolX2;
    this.patrolX3 = patrolX3;
    this.patrolX4 = patrolX4;
    this.patrolX5 = patrolX5;
    this.patrolY1 = patrolY1;
    this.patrolY2 = patrolY2;
    this.patrolY3 = patrolY3;
    this.patrolY4 = patrolY4;
    this.patrolY5 = patrolY5;
  }

  @NonNull
  public static LiveFunctionPartolTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFunctionPartolTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveFunctionPartolTemperatureLayoutBinding>inflateInternal(inflater, R.layout.live_function_partol_temperature_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveFunctionPartolTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFunctionPartolTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveFunctionPartolTemperatureLayoutBinding>inflateInternal(inflater, R.layout.live_function_partol_temperature_layout, null, false, component);
  }

  @NonNull
  public static LiveFunctionPartolTemperatureLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFunctionPartolTemperatureLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveFunctionPartolTemperatureLayoutBinding)bind(component, view, R.layout.live_function_partol_temperature_layout);
  }
}
