/*
 * Declares typed view references for the layout1 resource and the static factories that produce
 * them. inflate builds a new view tree from R.layout.layout1 and returns its binding, while bind
 * wraps a tree that already exists. The overloads without a component argument pass
 * DataBindingUtil's default component. A concrete subclass finds the views and hands them to the
 * protected constructor, which stores each one in a public final field for callers to use
 * directly.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.cydenex.mCamView2.R;

public abstract class Layout1Binding extends ViewDataBinding {
  @NonNull
  public final TextView CelsiusFahrenheit;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final Button TemperatureChartLive;

  @NonNull
  public final TextView TemperatureSupportLiveVideo;

  @NonNull
  public final ToggleButton cOrFToggleButtonLive;

  @NonNull
  public final ImageView dayOrHourLive;

  @NonNull
  public final TextView debugTxt;

  /**
   * A LineChart from the MPAndroidChart library, held in the layout like any other view.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final Button livePartol;

  /**
   * Typed as a plain View, so callers must cast it to reach any widget-specific methods.
   */
  @NonNull
  public final View patrolInclude;

  @NonNull
  public final RelativeLayout patrolPanel;

  @NonNull
  public final RelativeLayout tempChart;

  @NonNull
  public final Button tempChartLeave;

  @NonNull
  public final RelativeLayout temperatureInfo;

  @NonNull
  public final TextView valueDisplayText;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Each view reference
   * is final, so it stays fixed for the binding's lifetime.
   */
  protected Layout1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView CelsiusFahrenheit, RelativeLayout RelativeLayout1, Button TemperatureChartLive,
      TextView TemperatureSupportLiveVideo, ToggleButton cOrFToggleButtonLive,
      ImageView dayOrHourLive, TextView debugTxt, LineChart lineChart, Button livePartol,
      View patrolInclude, RelativeLayout patrolPanel, RelativeLayout tempChart,
      Button tempChartLeave, RelativeLayout temperatureInfo, TextView valueDisplayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CelsiusFahrenheit = CelsiusFahrenheit;
    this.RelativeLayout1 = RelativeLayout1;
    this.TemperatureChartLive = TemperatureChartLive;
    this.TemperatureSupportLiveVideo = TemperatureSupportLiveVideo;
    this.cOrFToggleButtonLive = cOrFToggleButtonLive;
    this.dayOrHourLive = dayOrHourLive;
    this.debugTxt = debugTxt;
    this.lineChart = lineChart;
    this.livePartol = livePartol;
    this.patrolInclude = patrolInclude;
    this.patrolPanel = patrolPanel;
    this.tempChart = tempChart;
    this.tempChartLeave = tempChartLeave;
    this.temperatureInfo = temperatureInfo;
    this.valueDisplayText = valueDisplayText;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters and the tree is returned unattached.
   */
  @NonNull
  public static Layout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here. inflateInternal inflates R.layout.layout1 and
   * returns the binding created for the resulting root.
   */
  @Deprecated
  @NonNull
  public static Layout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Layout1Binding>inflateInternal(inflater, R.layout.layout1, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root belongs to no view
   * group.
   */
  @NonNull
  public static Layout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Layout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Layout1Binding>inflateInternal(inflater, R.layout.layout1, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from layout1. It returns the binding for that
   * tree instead of inflating a new one.
   */
  @NonNull
  public static Layout1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id resolving to a Layout1Binding subclass.
   */
  @Deprecated
  @NonNull
  public static Layout1Binding bind(@NonNull View view, @Nullable Object component) {
    return (Layout1Binding)bind(component, view, R.layout.layout1);
  }
}
