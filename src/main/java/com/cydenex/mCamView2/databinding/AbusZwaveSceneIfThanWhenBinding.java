/*
 * Declares the view references for the abus_zwave_scene_if_than_when layout, which holds three
 * RecyclerView lists, each with a matching add layout and image, and a header with a name and two
 * buttons. It also provides static factories that return a ready binding. The overloads without a
 * component take DataBindingUtil's default component and forward to the deprecated overloads, so
 * every inflate path ends in one inflateInternal call and every bind path in one bind call. A
 * concrete subclass fills each field once through the protected constructor, and callers then read
 * the views directly from the returned binding.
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

public abstract class AbusZwaveSceneIfThanWhenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final RecyclerView recyclerViewIf;

  @NonNull
  public final RecyclerView recyclerViewThen;

  @NonNull
  public final RecyclerView recyclerViewWhen;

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
  public final Button zwaveBack;

  @NonNull
  public final Button zwaveUpdate;

  /**
   * The parameters arrive in field order, and the subclass must pass each view cast from its
   * mapped slot in that same order.
   */
  protected AbusZwaveSceneIfThanWhenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout1, RecyclerView recyclerViewIf, RecyclerView recyclerViewThen,
      RecyclerView recyclerViewWhen, RelativeLayout relativeLayout1, LinearLayout relayout,
      RelativeLayout sceneAddIf, RelativeLayout sceneAddThen, RelativeLayout sceneAddWhen,
      TextView sceneName, ImageView scneAddImgIf, ImageView scneAddImgThen,
      ImageView scneAddImgWhen, Button zwaveBack, Button zwaveUpdate) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // callbacks; the subclass passes 0 because nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout1 = LinearLayout1;
    this.recyclerViewIf = recyclerViewIf;
    this.recyclerViewThen = recyclerViewThen;
    this.recyclerViewWhen = recyclerViewWhen;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.sceneAddIf = sceneAddIf;
    this.sceneAddThen = sceneAddThen;
    this.sceneAddWhen = sceneAddWhen;
    this.sceneName = sceneName;
    this.scneAddImgIf = scneAddImgIf;
    this.scneAddImgThen = scneAddImgThen;
    this.scneAddImgWhen = scneAddImgWhen;
    this.zwaveBack = zwaveBack;
    this.zwaveUpdate = zwaveUpdate;
  }

  @NonNull
  public static AbusZwaveSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component keeps a single inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AbusZwaveSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and, when root is given, uses it for layout
    // parameters and attaches the result only if attachToRoot is true. It then returns the binding
    // built for that layout, with the type argument fixing the return type.
    return ViewDataBinding.<AbusZwaveSceneIfThanWhenBinding>inflateInternal(inflater, R.layout.abus_zwave_scene_if_than_when, root, attachToRoot, component);
  }

  @NonNull
  public static AbusZwaveSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AbusZwaveSceneIfThanWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates without a parent, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<AbusZwaveSceneIfThanWhenBinding>inflateInternal(inflater, R.layout.abus_zwave_scene_if_than_when, null, false, component);
  }

  @NonNull
  public static AbusZwaveSceneIfThanWhenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AbusZwaveSceneIfThanWhenBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects view to be the root of this layout and returns the base ViewDataBinding type,
    // hence the cast.
    return (AbusZwaveSceneIfThanWhenBinding)bind(component, view, R.layout.abus_zwave_scene_if_than_when);
  }
}
