/*
 * Exposes the views of the abus_home_page_layout as final typed fields and provides the static
 * factories that create a binding for that layout. inflate builds a fresh tree from
 * R.layout.abus_home_page_layout, and bind wraps an existing tree; both return a subclass that
 * fills the fields in its constructor. The overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Each field is assigned once in the constructor and refers to a view inside the tree this binding
 * wraps.
 */
public abstract class AbusHomePageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RelativeLayout fragmentTopLayout;

  @NonNull
  public final Button gatewaySettingBtn;

  /**
   * Holds the layout's root view; the subclass fills it from slot 0.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final ImageButton houseModeImg;

  /**
   * Holds the one view typed as the androidx CardView class, so its layout element must produce a
   * CardView or the cast in the subclass fails.
   */
  @NonNull
  public final CardView houseModeLayout;

  @NonNull
  public final RelativeLayout houseModeRelayout;

  @NonNull
  public final TextView houseModeText;

  @NonNull
  public final Button pushBtn;

  @NonNull
  public final FrameLayout rightFrameLayout;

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
  public final LinearLayout titleGroupLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed as a plain View, so any widget class can back this id without breaking the cast.
   */
  @NonNull
  public final View titleLayoutView;

  /**
   * The 24 view parameters keep the alphabetical field order. Callers must match this order
   * exactly, because same-typed neighbours such as the count TextViews would be swapped without
   * any error.
   */
  protected AbusHomePageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, TextView deviceCount, RelativeLayout deviceLayout, TextView deviceText,
      FrameLayout fragmentLayout, RelativeLayout fragmentTopLayout, Button gatewaySettingBtn,
      RelativeLayout groupLayout, Button historyBtn, ImageButton houseModeImg,
      CardView houseModeLayout, RelativeLayout houseModeRelayout, TextView houseModeText,
      Button pushBtn, FrameLayout rightFrameLayout, TextView roomCount, RelativeLayout roomLayout,
      TextView roomText, TextView sceneCount, RelativeLayout sceneLayout, TextView sceneText,
      LinearLayout titleGroupLayout, RelativeLayout titleLayout, View titleLayoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deviceCount = deviceCount;
    this.deviceLayout = deviceLayout;
    this.deviceText = deviceText;
    this.fragmentLayout = fragmentLayout;
    this.fragmentTopLayout = fragmentTopLayout;
    this.gatewaySettingBtn = gatewaySettingBtn;
    this.groupLayout = groupLayout;
    this.historyBtn = historyBtn;
    this.houseModeImg = houseModeImg;
    this.houseModeLayout = houseModeLayout;
    this.houseModeRelayout = houseModeRelayout;
    this.houseModeText = houseModeText;
    this.pushBtn = pushBtn;
    this.rightFrameLayout = rightFrameLayout;
    this.roomCount = roomCount;
    this.roomLayout = roomLayout;
    this.roomText = roomText;
    this.sceneCount = sceneCount;
    this.sceneLayout = sceneLayout;
    this.sceneText = sceneText;
    this.titleGroupLayout = titleGroupLayout;
    this.titleLayout = titleLayout;
    this.titleLayoutView = titleLayoutView;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new tree is added to root or root
   * only supplies layout parameters.
   */
  @NonNull
  public static AbusHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with R.layout.abus_home_page_layout and the given component.
   */
  @Deprecated
  @NonNull
  public static AbusHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbusHomePageLayoutBinding>inflateInternal(inflater, R.layout.abus_home_page_layout, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree with the default component.
   */
  @NonNull
  public static AbusHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false for attachToRoot leave the tree unattached, without layout parameters
   * from a parent.
   */
  @Deprecated
  @NonNull
  public static AbusHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbusHomePageLayoutBinding>inflateInternal(inflater, R.layout.abus_home_page_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static AbusHomePageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets a binding for the view from ViewDataBinding.bind under this layout's id and casts it to
   * this type.
   */
  @Deprecated
  public static AbusHomePageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbusHomePageLayoutBinding)bind(component, view, R.layout.abus_home_page_layout);
  }
}
