/*
 * Gives typed access to the views of the abus_direction_page3 layout and static factories that
 * either inflate that layout or attach to a view already inflated from it. A subclass passes the
 * resolved view objects into the protected constructor, and callers then use the public final
 * fields rather than looking up ids themselves. Every inflate and bind overload ends in a
 * ViewDataBinding call that names R.layout.abus_direction_page3. Each overload without a component
 * argument fills it in with DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class AbusDirectionPage3Binding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final ImageView deviceUp;

  @NonNull
  public final Button gatewaySettingBtn;

  /**
   * In the shown subclass this is array slot 0, the root view of the layout, not a child found by
   * id.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final ImageButton houseModeImg;

  @NonNull
  public final CardView houseModeLayout;

  @NonNull
  public final RelativeLayout houseModeRelayout;

  @NonNull
  public final TextView houseModeText;

  @NonNull
  public final Button pushBtn;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final TextView roomCount;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomText;

  @NonNull
  public final ImageView roomUp;

  @NonNull
  public final TextView sceneCount;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final TextView sceneText;

  @NonNull
  public final ImageView sceneUp;

  @NonNull
  public final LinearLayout titleGroupLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleLayoutView;

  /**
   * Parameters arrive in alphabetical field order, not layout order, so a caller must match this
   * exact sequence; swapping two same-typed arguments such as roomCount and sceneCount compiles
   * but binds the wrong view.
   */
  protected AbusDirectionPage3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, TextView deviceCount, RelativeLayout deviceLayout, TextView deviceText,
      ImageView deviceUp, Button gatewaySettingBtn, RelativeLayout groupLayout, Button historyBtn,
      ImageButton houseModeImg, CardView houseModeLayout, RelativeLayout houseModeRelayout,
      TextView houseModeText, Button pushBtn, ImageView right1, TextView roomCount,
      RelativeLayout roomLayout, TextView roomText, ImageView roomUp, TextView sceneCount,
      RelativeLayout sceneLayout, TextView sceneText, ImageView sceneUp,
      LinearLayout titleGroupLayout, RelativeLayout titleLayout, View titleLayoutView) {
    // The base class receives the component, the root and the count of observable fields it must
    // track before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deviceCount = deviceCount;
    this.deviceLayout = deviceLayout;
    this.deviceText = deviceText;
    this.deviceUp = deviceUp;
    this.gatewaySettingBtn = gatewaySettingBtn;
    this.groupLayout = groupLayout;
    this.historyBtn = historyBtn;
    this.houseModeImg = houseModeImg;
    this.houseModeLayout = houseModeLayout;
    this.houseModeRelayout = houseModeRelayout;
    this.houseModeText = houseModeText;
    this.pushBtn = pushBtn;
    this.right1 = right1;
    this.roomCount = roomCount;
    this.roomLayout = roomLayout;
    this.roomText = roomText;
    this.roomUp = roomUp;
    this.sceneCount = sceneCount;
    this.sceneLayout = sceneLayout;
    this.sceneText = sceneText;
    this.sceneUp = sceneUp;
    this.titleGroupLayout = titleGroupLayout;
    this.titleLayout = titleLayout;
    this.titleLayoutView = titleLayoutView;
  }

  @NonNull
  public static AbusDirectionPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbusDirectionPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated hierarchy; attachToRoot true also adds it to
    // root, and false only uses root for measuring params.
    return ViewDataBinding.<AbusDirectionPage3Binding>inflateInternal(inflater, R.layout.abus_direction_page3, root, attachToRoot, component);
  }

  @NonNull
  public static AbusDirectionPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parentless overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbusDirectionPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null parent and false, so the new hierarchy gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<AbusDirectionPage3Binding>inflateInternal(inflater, R.layout.abus_direction_page3, null, false, component);
  }

  public static AbusDirectionPage3Binding bind(@NonNull View view) {
    // For a view that already holds this layout, for example one inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusDirectionPage3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the layout id; the cast assumes view really came from
    // abus_direction_page3.
    return (AbusDirectionPage3Binding)bind(component, view, R.layout.abus_direction_page3);
  }
}
