/*
 * Gives typed access to the views of the abus_direction_page5 layout, whose fields cover scene
 * editing and trigger controls as well as the shared title buttons, plus static factories to
 * inflate that layout or bind to a view already inflated from it. The protected constructor takes
 * every view from a subclass and stores it in a public final field. All inflate and bind paths
 * name R.layout.abus_direction_page5; overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Unlike the other two pages, none of these views is a
 * CardView, so that import is absent.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class AbusDirectionPage5Binding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  /**
   * Despite the name, the field type is Button, not ImageView.
   */
  @NonNull
  public final Button deleteImg;

  @NonNull
  public final Button gatewaySettingBtn;

  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final Button pushBtn;

  /**
   * Names like relativeLayout1, relativeLayout9 and relayout mirror the layout ids and must match
   * them.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final Button sceneActionButton;

  @NonNull
  public final Button sceneAlarmButton;

  @NonNull
  public final RelativeLayout sceneFunctionLayout;

  @NonNull
  public final RelativeLayout sceneIconLayout;

  @NonNull
  public final Button sceneTriggeredBtn;

  @NonNull
  public final ImageView sceneTriggeredImageView;

  @NonNull
  public final ImageView setScene;

  @NonNull
  public final ImageView testScene;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView zwaveIFText;

  @NonNull
  public final Button zwaveSceneEditButton;

  @NonNull
  public final ImageView zwaveSceneInfoIcon;

  @NonNull
  public final ImageView zwaveSceneInfoIconLeft;

  @NonNull
  public final TextView zwaveSceneInfoIconLeftTxt;

  @NonNull
  public final ImageView zwaveSceneInfoIconRight;

  @NonNull
  public final TextView zwaveSceneInfoIconRightTxt;

  @NonNull
  public final TextView zwaveSceneName;

  @NonNull
  public final TextView zwaveTHENText;

  /**
   * The 27 parameters follow the alphabetical order of the fields; a subclass passing them out of
   * order still compiles whenever the types agree, for example swapping setScene and testScene,
   * but wires the wrong view.
   */
  protected AbusDirectionPage5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, Button deleteImg, Button gatewaySettingBtn, RelativeLayout groupLayout,
      Button historyBtn, Button pushBtn, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout9, LinearLayout relayout, Button sceneActionButton,
      Button sceneAlarmButton, RelativeLayout sceneFunctionLayout, RelativeLayout sceneIconLayout,
      Button sceneTriggeredBtn, ImageView sceneTriggeredImageView, ImageView setScene,
      ImageView testScene, RelativeLayout titleLayout, TextView zwaveIFText,
      Button zwaveSceneEditButton, ImageView zwaveSceneInfoIcon,
      ImageView zwaveSceneInfoIconLeft, TextView zwaveSceneInfoIconLeftTxt,
      ImageView zwaveSceneInfoIconRight, TextView zwaveSceneInfoIconRightTxt,
      TextView zwaveSceneName, TextView zwaveTHENText) {
    // The base class is set up with the component, root and observable field count before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here; being final, it cannot be changed afterwards.
    this.backBtn = backBtn;
    this.deleteImg = deleteImg;
    this.gatewaySettingBtn = gatewaySettingBtn;
    this.groupLayout = groupLayout;
    this.historyBtn = historyBtn;
    this.pushBtn = pushBtn;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout9 = relativeLayout9;
    this.relayout = relayout;
    this.sceneActionButton = sceneActionButton;
    this.sceneAlarmButton = sceneAlarmButton;
    this.sceneFunctionLayout = sceneFunctionLayout;
    this.sceneIconLayout = sceneIconLayout;
    this.sceneTriggeredBtn = sceneTriggeredBtn;
    this.sceneTriggeredImageView = sceneTriggeredImageView;
    this.setScene = setScene;
    this.testScene = testScene;
    this.titleLayout = titleLayout;
    this.zwaveIFText = zwaveIFText;
    this.zwaveSceneEditButton = zwaveSceneEditButton;
    this.zwaveSceneInfoIcon = zwaveSceneInfoIcon;
    this.zwaveSceneInfoIconLeft = zwaveSceneInfoIconLeft;
    this.zwaveSceneInfoIconLeftTxt = zwaveSceneInfoIconLeftTxt;
    this.zwaveSceneInfoIconRight = zwaveSceneInfoIconRight;
    this.zwaveSceneInfoIconRightTxt = zwaveSceneInfoIconRightTxt;
    this.zwaveSceneName = zwaveSceneName;
    this.zwaveTHENText = zwaveTHENText;
  }

  @NonNull
  public static AbusDirectionPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbusDirectionPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; attachToRoot decides whether the new tree is added to root as
    // well.
    return ViewDataBinding.<AbusDirectionPage5Binding>inflateInternal(inflater, R.layout.abus_direction_page5, root, attachToRoot, component);
  }

  @NonNull
  public static AbusDirectionPage5Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbusDirectionPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is returned detached and without parent layout params.
    return ViewDataBinding.<AbusDirectionPage5Binding>inflateInternal(inflater, R.layout.abus_direction_page5, null, false, component);
  }

  public static AbusDirectionPage5Binding bind(@NonNull View view) {
    // Binds an existing view inflated from abus_direction_page5, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusDirectionPage5Binding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the layout id and the result is cast to this type, so view must
    // come from abus_direction_page5.
    return (AbusDirectionPage5Binding)bind(component, view, R.layout.abus_direction_page5);
  }
}
