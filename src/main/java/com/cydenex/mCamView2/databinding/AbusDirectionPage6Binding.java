/*
 * Declares typed public references to the views that carry ids in the abus_direction_page6 layout,
 * along with the static factories that return a concrete binding. The inflate overloads build a
 * new tree from R.layout.abus_direction_page6 through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a tree that already exists. Either way, a subclass constructor sets every final
 * field exactly once. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward it to the deprecated overloads that take one.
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

/**
 * All fields are final and set only in the constructor, so each reference stays tied to the view
 * tree this binding was built from.
 */
public abstract class AbusDirectionPage6Binding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button deleteImg;

  @NonNull
  public final ImageView editScene;

  @NonNull
  public final Button gatewaySettingBtn;

  /**
   * Holds the root of the layout; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final Button pushBtn;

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
  public final ImageView testScene;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView triggerScene;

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
   * Parameters follow the alphabetical field order, and a subclass must pass views in exactly this
   * order. Two neighbours of the same type, such as two Buttons, would be swapped without any
   * error if given in the wrong order. _localFieldCount goes to the base class as the number of
   * observable fields to watch.
   */
  protected AbusDirectionPage6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, Button deleteImg, ImageView editScene, Button gatewaySettingBtn,
      RelativeLayout groupLayout, Button historyBtn, Button pushBtn, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout9, LinearLayout relayout, Button sceneActionButton,
      Button sceneAlarmButton, RelativeLayout sceneFunctionLayout,
      RelativeLayout sceneIconLayout, Button sceneTriggeredBtn,
      ImageView sceneTriggeredImageView, ImageView testScene, RelativeLayout titleLayout,
      ImageView triggerScene, TextView zwaveIFText, Button zwaveSceneEditButton,
      ImageView zwaveSceneInfoIcon, ImageView zwaveSceneInfoIconLeft,
      TextView zwaveSceneInfoIconLeftTxt, ImageView zwaveSceneInfoIconRight,
      TextView zwaveSceneInfoIconRightTxt, TextView zwaveSceneName, TextView zwaveTHENText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deleteImg = deleteImg;
    this.editScene = editScene;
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
    this.testScene = testScene;
    this.titleLayout = titleLayout;
    this.triggerScene = triggerScene;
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

  /**
   * Inflates with the default component. When attachToRoot is true, the new tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static AbusDirectionPage6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with this layout's resource id and the given component.
   */
  @Deprecated
  @NonNull
  public static AbusDirectionPage6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbusDirectionPage6Binding>inflateInternal(inflater, R.layout.abus_direction_page6, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static AbusDirectionPage6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent and false for attachToRoot returns a detached tree, and its root gets no
   * layout parameters from a parent.
   */
  @Deprecated
  @NonNull
  public static AbusDirectionPage6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbusDirectionPage6Binding>inflateInternal(inflater, R.layout.abus_direction_page6, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static AbusDirectionPage6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks ViewDataBinding.bind for a binding of this layout's id and casts the result; the cast
   * assumes the view came from abus_direction_page6.
   */
  @Deprecated
  public static AbusDirectionPage6Binding bind(@NonNull View view, @Nullable Object component) {
    return (AbusDirectionPage6Binding)bind(component, view, R.layout.abus_direction_page6);
  }
}
