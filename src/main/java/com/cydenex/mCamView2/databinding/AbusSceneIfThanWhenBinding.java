/*
 * Holds final typed references to the eighteen views of the abus_scene_if_than_when layout. These
 * are a TextView sceneName, two Buttons, two LinearLayouts, a RelativeLayout, and three each of
 * add ImageViews, HorizontalScrollViews, RelativeLayouts and image ImageViews, named for if, then
 * and when. New trees come from the inflate overloads, and existing trees are wrapped by bind. The
 * overloads without a component forward with DataBindingUtil.getDefaultComponent(), and all of
 * them reach ViewDataBinding with the layout id.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class AbusSceneIfThanWhenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ImageView addIf;

  @NonNull
  public final ImageView addThen;

  @NonNull
  public final ImageView addWhen;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final RelativeLayout sceneAddIf;

  @NonNull
  public final RelativeLayout sceneAddThen;

  @NonNull
  public final RelativeLayout sceneAddWhen;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final ImageView scneAddImgIf;

  @NonNull
  public final ImageView scneAddImgThen;

  @NonNull
  public final ImageView scneAddImgWhen;

  @NonNull
  public final HorizontalScrollView sv;

  @NonNull
  public final HorizontalScrollView sv2;

  @NonNull
  public final HorizontalScrollView sv3;

  @NonNull
  public final Button zwaveBack;

  @NonNull
  public final Button zwaveUpdate;

  /**
   * A subclass passes each view already cast. Parameters run in alphabetical order of field name,
   * not in layout order, so LinearLayout1 comes first, and every final field is set only here.
   */
  protected AbusSceneIfThanWhenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout1, ImageView addIf, ImageView addThen, ImageView addWhen,
      RelativeLayout relativeLayout1, LinearLayout relayout, RelativeLayout sceneAddIf,
      RelativeLayout sceneAddThen, RelativeLayout sceneAddWhen, TextView sceneName,
      ImageView scneAddImgIf, ImageView scneAddImgThen, ImageView scneAddImgWhen,
      HorizontalScrollView sv, HorizontalScrollView sv2, HorizontalScrollView sv3, Button zwaveBack,
      Button zwaveUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout1 = LinearLayout1;
    this.addIf = addIf;
    this.addThen = addThen;
    this.addWhen = addWhen;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.sceneAddIf = sceneAddIf;
    this.sceneAddThen = sceneAddThen;
    this.sceneAddWhen = sceneAddWhen;
    this.sceneName = sceneName;
    this.scneAddImgIf = scneAddImgIf;
    this.scneAddImgThen = scneAddImgThen;
    this.scneAddImgWhen = scneAddImgWhen;
    this.sv = sv;
    this.sv2 = sv2;
    this.sv3 = sv3;
    this.zwaveBack = zwaveBack;
    this.zwaveUpdate = zwaveUpdate;
  }

  @NonNull
  public static AbusSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached and no parent layout parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbusSceneIfThanWhenBinding>inflateInternal(inflater, R.layout.abus_scene_if_than_when, root, attachToRoot, component);
  }

  @NonNull
  public static AbusSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbusSceneIfThanWhenBinding>inflateInternal(inflater, R.layout.abus_scene_if_than_when, null, false, component);
  }

  public static AbusSceneIfThanWhenBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from abus_scene_if_than_when. The base looks up the binding by
    // layout id, and the cast narrows it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusSceneIfThanWhenBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbusSceneIfThanWhenBinding)bind(component, view, R.layout.abus_scene_if_than_when);
  }
}
