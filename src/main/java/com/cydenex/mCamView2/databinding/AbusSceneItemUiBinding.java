/*
 * Gives typed final references to six views of the abus_scene_item_ui layout: a LinearLayout, a
 * Button, a TextView, a RelativeLayout and two ImageViews. Callers either inflate a fresh tree
 * from that layout resource or bind one that already exists. Each overload without a component
 * argument forwards with DataBindingUtil.getDefaultComponent() to a deprecated one that reaches
 * ViewDataBinding.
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

public abstract class AbusSceneItemUiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sceneThenBtnLayout;

  @NonNull
  public final Button sceneThenButton;

  @NonNull
  public final TextView sceneThenNodeName;

  @NonNull
  public final RelativeLayout sceneThenTextLayout;

  @NonNull
  public final ImageView zwaveColorImage;

  @NonNull
  public final ImageView zwaveSelectView;

  /**
   * A subclass supplies the views already cast, in alphabetical order of field name, and the final
   * fields are assigned nowhere else.
   */
  protected AbusSceneItemUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout sceneThenBtnLayout, Button sceneThenButton, TextView sceneThenNodeName,
      RelativeLayout sceneThenTextLayout, ImageView zwaveColorImage, ImageView zwaveSelectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneThenBtnLayout = sceneThenBtnLayout;
    this.sceneThenButton = sceneThenButton;
    this.sceneThenNodeName = sceneThenNodeName;
    this.sceneThenTextLayout = sceneThenTextLayout;
    this.zwaveColorImage = zwaveColorImage;
    this.zwaveSelectView = zwaveSelectView;
  }

  @NonNull
  public static AbusSceneItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent as root with attachToRoot false gives the new tree that parent's layout
    // parameters without adding it to the parent. Passing true adds it, and a null root does
    // neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusSceneItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbusSceneItemUiBinding>inflateInternal(inflater, R.layout.abus_scene_item_ui, root, attachToRoot, component);
  }

  @NonNull
  public static AbusSceneItemUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a null parent and attachToRoot false, so the tree has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusSceneItemUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbusSceneItemUiBinding>inflateInternal(inflater, R.layout.abus_scene_item_ui, null, false, component);
  }

  public static AbusSceneItemUiBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from abus_scene_item_ui. The base finds the binding for that
    // layout id, and the cast narrows it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusSceneItemUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbusSceneItemUiBinding)bind(component, view, R.layout.abus_scene_item_ui);
  }
}
