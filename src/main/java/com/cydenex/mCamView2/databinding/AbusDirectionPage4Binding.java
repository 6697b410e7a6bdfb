/*
 * Gives typed access to the views of the abus_direction_page4 layout and static factories that
 * inflate that layout or bind to a view already inflated from it. The subclass resolves each view
 * and passes it through the protected constructor, after which callers reach views through the
 * public final fields. Each inflate and bind path names R.layout.abus_direction_page4, and
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class AbusDirectionPage4Binding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final Button gatewaySettingBtn;

  /**
   * Filled from slot 0 by the shown subclass, so it is the layout's root view.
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

  /**
   * Names such as right3, text123, up1 and up2 come from the ids in the layout and must stay in
   * step with it.
   */
  @NonNull
  public final ImageView right3;

  @NonNull
  public final TextView roomCount;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomText;

  @NonNull
  public final TextView sceneCount;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final TextView sceneText;

  @NonNull
  public final TextView text123;

  @NonNull
  public final LinearLayout titleGroupLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView up1;

  @NonNull
  public final ImageView up2;

  /**
   * Argument order follows the alphabetical field order below, so several same-typed neighbours,
   * like up1 and up2, can be swapped silently; keep it matched to the subclass call.
   */
  protected AbusDirectionPage4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, TextView deviceCount, RelativeLayout deviceLayout, TextView deviceText,
      Button gatewaySettingBtn, RelativeLayout groupLayout, Button historyBtn,
      ImageButton houseModeImg, CardView houseModeLayout, RelativeLayout houseModeRelayout,
      TextView houseModeText, Button pushBtn, ImageView right3, TextView roomCount,
      RelativeLayout roomLayout, TextView roomText, TextView sceneCount, RelativeLayout sceneLayout,
      TextView sceneText, TextView text123, LinearLayout titleGroupLayout,
      RelativeLayout titleLayout, ImageView up1, ImageView up2) {
    // Must run before the fields are assigned, since Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deviceCount = deviceCount;
    this.deviceLayout = deviceLayout;
    this.deviceText = deviceText;
    this.gatewaySettingBtn = gatewaySettingBtn;
    this.groupLayout = groupLayout;
    this.historyBtn = historyBtn;
    this.houseModeImg = houseModeImg;
    this.houseModeLayout = houseModeLayout;
    this.houseModeRelayout = houseModeRelayout;
    this.houseModeText = houseModeText;
    this.pushBtn = pushBtn;
    this.right3 = right3;
    this.roomCount = roomCount;
    this.roomLayout = roomLayout;
    this.roomText = roomText;
    this.sceneCount = sceneCount;
    this.sceneLayout = sceneLayout;
    this.sceneText = sceneText;
    this.text123 = text123;
    this.titleGroupLayout = titleGroupLayout;
    this.titleLayout = titleLayout;
    this.up1 = up1;
    this.up2 = up2;
  }

  @NonNull
  public static AbusDirectionPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbusDirectionPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still lends its layout params but the new tree stays detached.
    return ViewDataBinding.<AbusDirectionPage4Binding>inflateInternal(inflater, R.layout.abus_direction_page4, root, attachToRoot, component);
  }

  @NonNull
  public static AbusDirectionPage4Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbusDirectionPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means no parent layout params and no attachment.
    return ViewDataBinding.<AbusDirectionPage4Binding>inflateInternal(inflater, R.layout.abus_direction_page4, null, false, component);
  }

  public static AbusDirectionPage4Binding bind(@NonNull View view) {
    // Wraps a view already inflated from abus_direction_page4 using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusDirectionPage4Binding bind(@NonNull View view, @Nullable Object component) {
    // Lookup goes by the layout id and the result is cast, so view must have come from this
    // layout.
    return (AbusDirectionPage4Binding)bind(component, view, R.layout.abus_direction_page4);
  }
}
