/*
 * Exposes each view with an id in the zwave_new_scene_view layout as a public final field,
 * including a title area, add and remove buttons, half-screen variants of some controls, and one
 * RecyclerView. The static inflate overloads create that layout, and the bind overloads attach to
 * a tree that already exists. Both go through ViewDataBinding, and the subclass in this package
 * assigns all fields once, in the constructor. The overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated forms.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

public abstract class ZwaveNewSceneViewBinding extends ViewDataBinding {

@NonNull
public final TextView addInfoTxt;

@NonNull
public final Button addSceneHalfScreen;

@NonNull
public final LinearLayout bigAddLayout;

@NonNull
public final Button bigAddScene;

@NonNull
public final TextView gotoroom;

@NonNull
public final TextView gotoscene;

@NonNull
public final Button pwErrorWarning;

@NonNull
public final Button pwErrorWarningHalfScreen;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final RelativeLayout relativeLayout2;

/**
 * relayout is the root of the layout, filled by the subclass from slot 0 of its mapped array; all
 * other fields come from id slots.
 */
@NonNull
public final LinearLayout relayout;

@NonNull
public final Button removeSceneHalfScreen;

@NonNull
public final Button sceneAddButton;

@NonNull
public final Button sceneBackButton;

@NonNull
public final RelativeLayout sceneHalfScreenLayout;

@NonNull
public final Button sceneRemoveButton;

@NonNull
public final ImageView sceneTitle;

@NonNull
public final RelativeLayout sceneTitleLayout;

@NonNull
public final TextView sceneTitleText;

/**
 * Stores the view references only; they are final and stay fixed for the binding's life.
 * _localFieldCount arrives as 0 from the subclass, so there are no observable fields.
 */
protected ZwaveNewSceneViewBinding(Object _bindingComponent, View _root,
    int _localFieldCount, TextView addInfoTxt, Button addSceneHalfScreen,
    LinearLayout bigAddLayout, Button bigAddScene, TextView gotoroom, TextView gotoscene,
    Button pwErrorWarning, Button pwErrorWarningHalfScreen, RecyclerView recyclerView,
    RelativeLayout relativeLayout2, LinearLayout relayout, Button removeSceneHalfScreen,
    Button sceneAddButton, Button sceneBackButton, RelativeLayout sceneHalfScreenLayout,
    Button sceneRemoveButton, ImageView sceneTitle, RelativeLayout sceneTitleLayout,
    TextView sceneTitleText) {
  super(_bindingComponent, _root, _localFieldCount);
  this.addInfoTxt = addInfoTxt;
  this.addSceneHalfScreen = addSceneHalfScreen;
  this.bigAddLayout = bigAddLayout;
  this.bigAddScene = bigAddScene;
  this.gotoroom = gotoroom;
  this.gotoscene = gotoscene;
  this.pwErrorWarning = pwErrorWarning;
  this.pwErrorWarningHalfScreen = pwErrorWarningHalfScreen;
  this.recyclerView = recyclerView;
  this.relativeLayout2 = relativeLayout2;
  this.relayout = relayout;
  this.removeSceneHalfScreen = removeSceneHalfScreen;
  this.sceneAddButton = sceneAddButton;
  this.sceneBackButton = sceneBackButton;
  this.sceneHalfScreenLayout = sceneHalfScreenLayout;
  this.sceneRemoveButton = sceneRemoveButton;
  this.sceneTitle = sceneTitle;
  this.sceneTitleLayout = sceneTitleLayout;
  this.sceneTitleText = sceneTitleText;
}

/**
 * attachToParent true adds the inflated tree to parent; false uses parent only for the root's
 * layout parameters.
 */
@NonNull
public static ZwaveNewSceneViewBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent, boolean attachToParent) {
  return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * inflateInternal inflates R.layout.zwave_new_scene_view and returns its binding, typed by the
 * explicit type argument.
 */
@Deprecated
@NonNull
public static ZwaveNewSceneViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
  return ViewDataBinding.<ZwaveNewSceneViewBinding>inflateInternal(inflater, R.layout.zwave_new_scene_view, parent, attachToParent, component);
}

/**
 * Inflates without a parent, so layout_ attributes on the root that need a parent are ignored.
 */
@NonNull
public static ZwaveNewSceneViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ZwaveNewSceneViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  return ViewDataBinding.<ZwaveNewSceneViewBinding>inflateInternal(inflater, R.layout.zwave_new_scene_view, null, false, component);
}

/**
 * view must be the root of an inflated zwave_new_scene_view tree, since the binding is found by
 * that layout id.
 */
public static ZwaveNewSceneViewBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ZwaveNewSceneViewBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast assumes the binding for this layout id is a ZwaveNewSceneViewBinding.
  return (ZwaveNewSceneViewBinding)bind(component, view, R.layout.zwave_new_scene_view);
}
}
