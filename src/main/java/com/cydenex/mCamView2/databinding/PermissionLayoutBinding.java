/*
 * Binds the ten views of the permission_layout layout to typed, final fields and offers static
 * factories that create or look up such a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the forms without a component argument
 * use DataBindingUtil's default. bind returns the binding already attached to a view inflated from
 * this layout. A concrete subclass finds the views and passes them to the protected constructor,
 * after which callers use the fields directly.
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

public abstract class PermissionLayoutBinding extends ViewDataBinding {
  /**
   * Fields are in ASCII order of their names, so BtnBack comes before buttonlayout; each is
   * NonNull and set once in the constructor.
   */
  @NonNull
  public final Button BtnBack;

  @NonNull
  public final RelativeLayout buttonlayout;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView keyinTitle;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final Button next;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView textMsg;

  /**
   * The views must be passed in field order; the three Buttons share a type, so swapping them
   * would compile but bind the wrong views.
   */
  protected PermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button BtnBack, RelativeLayout buttonlayout, LinearLayout connectLayout,
      Button continueBtn, TextView keyinTitle, LinearLayout linearLayout1, ImageView mainImg,
      Button next, RelativeLayout relayout, TextView textMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BtnBack = BtnBack;
    this.buttonlayout = buttonlayout;
    this.connectLayout = connectLayout;
    this.continueBtn = continueBtn;
    this.keyinTitle = keyinTitle;
    this.linearLayout1 = linearLayout1;
    this.mainImg = mainImg;
    this.next = next;
    this.relayout = relayout;
    this.textMsg = textMsg;
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and then attachToRoot has no effect; the default component is filled in
    // before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return the binding for this layout id already typed
    // as this class.
    return ViewDataBinding.<PermissionLayoutBinding>inflateInternal(inflater, R.layout.permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach leaves the tree detached; the caller must add getRoot() to a
    // parent.
    return ViewDataBinding.<PermissionLayoutBinding>inflateInternal(inflater, R.layout.permission_layout, null, false, component);
  }

  public static PermissionLayoutBinding bind(@NonNull View view) {
    // Only valid for a view inflated from this layout, since the lookup uses this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for R.layout.permission_layout being of this type.
    return (PermissionLayoutBinding)bind(component, view, R.layout.permission_layout);
  }
}
