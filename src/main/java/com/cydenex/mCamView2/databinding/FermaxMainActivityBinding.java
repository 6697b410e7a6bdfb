/*
 * Declares typed handles for the views of the main activity layout and the static ways to obtain a
 * binding for it. A concrete subclass sets each public field once, through the protected
 * constructor. The inflate overloads build a new view tree from the layout resource. The bind
 * overloads attach a binding to a tree that already exists. Overloads without a component argument
 * fill in DataBindingUtil's default component and delegate, so every path ends in inflateInternal
 * or the base bind with the same layout id.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.HalfAreaCircleButton;
import com.cydenex.utility.SquareRelativeLayout;

public abstract class FermaxMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button alarmPushBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button cameraBtn;

  @NonNull
  public final Button deviceBtn;

  @NonNull
  public final SquareRelativeLayout functionLayout;

  @NonNull
  public final HalfAreaCircleButton hotkeyBtn;

  @NonNull
  public final FrameLayout leftFrameLayout;

  @NonNull
  public final Button menuBtn;

  @NonNull
  public final Button playbackBt;

  @NonNull
  public final FrameLayout rightFrameLayout;

  @NonNull
  public final Button roomBtn;

  @NonNull
  public final Button sceneBtn;

  /**
   * The arguments are stored in the order given here. That order differs from the slot numbers the
   * subclasses use when they pick views out of their mapped arrays.
   */
  protected FermaxMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button alarmPushBtn, Button backBtn, Button cameraBtn, Button deviceBtn,
      SquareRelativeLayout functionLayout, HalfAreaCircleButton hotkeyBtn,
      FrameLayout leftFrameLayout, Button menuBtn, Button playbackBt,
      FrameLayout rightFrameLayout, Button roomBtn, Button sceneBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmPushBtn = alarmPushBtn;
    this.backBtn = backBtn;
    this.cameraBtn = cameraBtn;
    this.deviceBtn = deviceBtn;
    this.functionLayout = functionLayout;
    this.hotkeyBtn = hotkeyBtn;
    this.leftFrameLayout = leftFrameLayout;
    this.menuBtn = menuBtn;
    this.playbackBt = playbackBt;
    this.rightFrameLayout = rightFrameLayout;
    this.roomBtn = roomBtn;
    this.sceneBtn = sceneBtn;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FermaxMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FermaxMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that matches the resolved layout
    // variant, which is why the declared type is this abstract class.
    return ViewDataBinding.<FermaxMainActivityBinding>inflateInternal(inflater, R.layout.fermax_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FermaxMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FermaxMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout parameters, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FermaxMainActivityBinding>inflateInternal(inflater, R.layout.fermax_main_activity, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere; the view must come from this layout, because the lookup is
   * keyed by its layout id.
   */
  public static FermaxMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FermaxMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (FermaxMainActivityBinding)bind(component, view, R.layout.fermax_main_activity);
  }
}
