/*
 * Exposes the views of the avir_extender_panel layout as typed final fields and holds two bindable
 * view-model references, one AvViewModelLeaen and one AvViewModelControl. Callers get an instance
 * through the static inflate or bind methods, which hand the layout resource to ViewDataBinding
 * and return the concrete subclass that fills the fields. The constructor sets each view field
 * once, and nothing reassigns it later. The view-model fields are written only by the abstract
 * setters a subclass implements and are read back by the getters. Overloads that take no component
 * use the default component from DataBindingUtil.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.avirextenderseries.AvViewModelControl;
import com.cydenex.utility.avirextenderseries.AvViewModelLeaen;

public abstract class AvirExtenderPanelBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button btA;

  @NonNull
  public final ImageView btAv;

  @NonNull
  public final Button btAv1;

  @NonNull
  public final Button btAv2;

  @NonNull
  public final Button btAv3;

  @NonNull
  public final Button btB;

  @NonNull
  public final Button btC;

  @NonNull
  public final ImageView btChannelDown;

  @NonNull
  public final ImageView btChannelUp;

  @NonNull
  public final Button btD;

  @NonNull
  public final Button btExit;

  @NonNull
  public final Button btFastforward;

  @NonNull
  public final Button btKey0;

  @NonNull
  public final Button btKey1;

  @NonNull
  public final Button btKey2;

  @NonNull
  public final Button btKey3;

  @NonNull
  public final Button btKey4;

  @NonNull
  public final Button btKey5;

  @NonNull
  public final Button btKey6;

  @NonNull
  public final Button btKey7;

  @NonNull
  public final Button btKey8;

  @NonNull
  public final Button btKey9;

  @NonNull
  public final Button btMenu;

  @NonNull
  public final ImageView btMute;

  @NonNull
  public final Button btNormalDown;

  @NonNull
  public final Button btNormalLeft;

  @NonNull
  public final Button btNormalRight;

  @NonNull
  public final Button btNormalUp;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btPause;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final ImageView btPower;

  @NonNull
  public final Button btRewind;

  @NonNull
  public final Button btRocord;

  @NonNull
  public final Button btStop;

  @NonNull
  public final Button btUsb;

  @NonNull
  public final ImageView btVolDown;

  @NonNull
  public final ImageView btVolUp;

  @NonNull
  public final EditText channelName;

  @NonNull
  public final LinearLayout keyinLayout;

  @NonNull
  public final TextView leaenMsg;

  @NonNull
  public final RelativeLayout selectChannelLayout;

  @NonNull
  public final Spinner spinnerChannel;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout titleRelative;

  @Bindable
  protected AvViewModelLeaen mViewmodelLeaen;

  /**
   * Backing field for the control view model; it stays null until setViewmodelControl stores a
   * value.
   */
  @Bindable
  protected AvViewModelControl mViewmodelControl;

  /**
   * Receives every view already located and cast by the subclass and stores each one in the field
   * of the same name; the first three arguments go to ViewDataBinding, where _localFieldCount sets
   * how many observable fields the binding can track.
   */
  protected AvirExtenderPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, Button btA, ImageView btAv, Button btAv1, Button btAv2, Button btAv3,
      Button btB, Button btC, ImageView btChannelDown, ImageView btChannelUp, Button btD,
      Button btExit, Button btFastforward, Button btKey0, Button btKey1, Button btKey2,
      Button btKey3, Button btKey4, Button btKey5, Button btKey6, Button btKey7, Button btKey8,
      Button btKey9, Button btMenu, ImageView btMute, Button btNormalDown, Button btNormalLeft,
      Button btNormalRight, Button btNormalUp, Button btOk, Button btPause, Button btPlay,
      ImageView btPower, Button btRewind, Button btRocord, Button btStop, Button btUsb,
      ImageView btVolDown, ImageView btVolUp, EditText channelName, LinearLayout keyinLayout,
      TextView leaenMsg, RelativeLayout selectChannelLayout, Spinner spinnerChannel,
      TextView textView1, RelativeLayout titleRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btA = btA;
    this.btAv = btAv;
    this.btAv1 = btAv1;
    this.btAv2 = btAv2;
    this.btAv3 = btAv3;
    this.btB = btB;
    this.btC = btC;
    this.btChannelDown = btChannelDown;
    this.btChannelUp = btChannelUp;
    this.btD = btD;
    this.btExit = btExit;
    this.btFastforward = btFastforward;
    this.btKey0 = btKey0;
    this.btKey1 = btKey1;
    this.btKey2 = btKey2;
    this.btKey3 = btKey3;
    this.btKey4 = btKey4;
    this.btKey5 = btKey5;
    this.btKey6 = btKey6;
    this.btKey7 = btKey7;
    this.btKey8 = btKey8;
    this.btKey9 = btKey9;
    this.btMenu = btMenu;
    this.btMute = btMute;
    this.btNormalDown = btNormalDown;
    this.btNormalLeft = btNormalLeft;
    this.btNormalRight = btNormalRight;
    this.btNormalUp = btNormalUp;
    this.btOk = btOk;
    this.btPause = btPause;
    this.btPlay = btPlay;
    this.btPower = btPower;
    this.btRewind = btRewind;
    this.btRocord = btRocord;
    this.btStop = btStop;
    this.btUsb = btUsb;
    this.btVolDown = btVolDown;
    this.btVolUp = btVolUp;
    this.channelName = channelName;
    this.keyinLayout = keyinLayout;
    this.leaenMsg = leaenMsg;
    this.selectChannelLayout = selectChannelLayout;
    this.spinnerChannel = spinnerChannel;
    this.textView1 = textView1;
    this.titleRelative = titleRelative;
  }

  /**
   * Declared here so callers can set the view model through this type; the subclass decides what
   * storing it does.
   */
  public abstract void setViewmodelLeaen(@Nullable AvViewModelLeaen viewmodelLeaen);

  /**
   * Returns whatever setViewmodelLeaen last stored, or null if nothing was set.
   */
  @Nullable
  public AvViewModelLeaen getViewmodelLeaen() {
    return mViewmodelLeaen;
  }

  public abstract void setViewmodelControl(@Nullable AvViewModelControl viewmodelControl);

  /**
   * Returns whatever setViewmodelControl last stored, or null if nothing was set.
   */
  @Nullable
  public AvViewModelControl getViewmodelControl() {
    return mViewmodelControl;
  }

  /**
   * Inflates with the default binding component; with attachToRoot true the inflated layout is
   * added to root, with false root only supplies layout parameters.
   */
  @NonNull
  public static AvirExtenderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.avir_extender_panel through ViewDataBinding.inflateInternal with an explicit
   * component, which may be null.
   */
  @NonNull
  @Deprecated
  public static AvirExtenderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvirExtenderPanelBinding>inflateInternal(inflater, R.layout.avir_extender_panel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AvirExtenderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvirExtenderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AvirExtenderPanelBinding>inflateInternal(inflater, R.layout.avir_extender_panel, null, false, component);
  }

  /**
   * Wraps a view that already holds the inflated avir_extender_panel layout, using the default
   * component.
   */
  public static AvirExtenderPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvirExtenderPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding builds the binding for avir_extender_panel, then
    // casts the result to this type.
    return (AvirExtenderPanelBinding)bind(component, view, R.layout.avir_extender_panel);
  }
}
