/*
 * Exposes each view with an id in the zwave_new_scene_item_ui layout as a public final field:
 * buttons, image views and text views under a LinearLayout root. The static inflate overloads
 * build that layout, and the bind overloads wrap a tree that was already inflated. Both go through
 * ViewDataBinding, and the subclass in this package sets every field once, in the constructor. The
 * short overloads fill in DataBindingUtil's default component and forward to the deprecated
 * overloads that take a component.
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

public abstract class ZwaveNewSceneItemUiBinding extends ViewDataBinding {

@NonNull
public final Button deleteImg;

@NonNull
public final RelativeLayout relativeLayout1;

/**
 * relayout is the root view of the item; the subclass takes it from slot 0 of its mapped array
 * instead of from an id slot.
 */
@NonNull
public final LinearLayout relayout;

@NonNull
public final Button sceneActionButton;

@NonNull
public final Button sceneAlarmButton;

@NonNull
public final Button sceneTriggeredBtn;

@NonNull
public final ImageView sceneTriggeredImageView;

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
 * Only assigns the references; being final, they cannot change after construction. The subclass
 * passes 0 for _localFieldCount, so no observable fields are tracked.
 */
protected ZwaveNewSceneItemUiBinding(Object _bindingComponent, View _root,
    int _localFieldCount, Button deleteImg, RelativeLayout relativeLayout1, LinearLayout relayout,
    Button sceneActionButton, Button sceneAlarmButton, Button sceneTriggeredBtn,
    ImageView sceneTriggeredImageView, TextView zwaveIFText, Button zwaveSceneEditButton,
    ImageView zwaveSceneInfoIcon, ImageView zwaveSceneInfoIconLeft,
    TextView zwaveSceneInfoIconLeftTxt, ImageView zwaveSceneInfoIconRight,
    TextView zwaveSceneInfoIconRightTxt, TextView zwaveSceneName, TextView zwaveTHENText) {
  super(_bindingComponent, _root, _localFieldCount);
  this.deleteImg = deleteImg;
  this.relativeLayout1 = relativeLayout1;
  this.relayout = relayout;
  this.sceneActionButton = sceneActionButton;
  this.sceneAlarmButton = sceneAlarmButton;
  this.sceneTriggeredBtn = sceneTriggeredBtn;
  this.sceneTriggeredImageView = sceneTriggeredImageView;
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
 * If attachToParent is true, the inflated tree is added to parent; otherwise parent only provides
 * the root's layout parameters.
 */
@NonNull
public static ZwaveNewSceneItemUiBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent, boolean attachToParent) {
  return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * inflateInternal inflates R.layout.zwave_new_scene_item_ui and returns the binding for the
 * resulting tree, cast to this type by the type argument.
 */
@Deprecated
@NonNull
public static ZwaveNewSceneItemUiBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
  return ViewDataBinding.<ZwaveNewSceneItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_scene_item_ui, parent, attachToParent, component);
}

/**
 * Passes a null parent and no attach, so layout_ attributes on the root that depend on a parent
 * are dropped.
 */
@NonNull
public static ZwaveNewSceneItemUiBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ZwaveNewSceneItemUiBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  return ViewDataBinding.<ZwaveNewSceneItemUiBinding>inflateInternal(inflater, R.layout.zwave_new_scene_item_ui, null, false, component);
}

/**
 * view must be the root of an inflated zwave_new_scene_item_ui tree; the lookup is done by that
 * layout id.
 */
public static ZwaveNewSceneItemUiBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ZwaveNewSceneItemUiBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast relies on the binding found for this layout id being a ZwaveNewSceneItemUiBinding.
  return (ZwaveNewSceneItemUiBinding)bind(component, view, R.layout.zwave_new_scene_item_ui);
}
}
