/*
 * Gives typed, final references to the views of the abus_other_admin_select layout, so callers
 * reach them without findViewById. The inflate overloads build a new view tree from that layout
 * resource, while the bind overloads wrap a tree that already exists. Each overload without a
 * component argument only forwards to a deprecated one, adding
 * DataBindingUtil.getDefaultComponent(). Both paths end in ViewDataBinding, which returns the
 * binding for that layout with the fields below filled through the constructor.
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

public abstract class AbusOtherAdminSelectBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backupLayout;

  @NonNull
  public final Button cancelBt;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final RelativeLayout ledLayout;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final Button okIdPasswd;

  @NonNull
  public final RelativeLayout rebootLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final RelativeLayout resetLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final RelativeLayout upgradeLayout;

  /**
   * Each argument must already be the view found for the matching id, with the matching widget
   * type, because the final fields are set only here. _localFieldCount goes to the base unchanged
   * as the number of observed fields it tracks.
   */
  protected AbusOtherAdminSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backupLayout, Button cancelBt, ImageView infoBtn,
      RelativeLayout ledLayout, RelativeLayout loginLayout, Button okIdPasswd,
      RelativeLayout rebootLayout, RelativeLayout relativeLayout1, LinearLayout relayout,
      RelativeLayout resetLayout, TextView textView1, RelativeLayout timeLayout,
      RelativeLayout upgradeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupLayout = backupLayout;
    this.cancelBt = cancelBt;
    this.infoBtn = infoBtn;
    this.ledLayout = ledLayout;
    this.loginLayout = loginLayout;
    this.okIdPasswd = okIdPasswd;
    this.rebootLayout = rebootLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.resetLayout = resetLayout;
    this.textView1 = textView1;
    this.timeLayout = timeLayout;
    this.upgradeLayout = upgradeLayout;
  }

  @NonNull
  public static AbusOtherAdminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached and no parent layout parameters are applied, whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusOtherAdminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbusOtherAdminSelectBinding>inflateInternal(inflater, R.layout.abus_other_admin_select, root, attachToRoot, component);
  }

  @NonNull
  public static AbusOtherAdminSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a null parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusOtherAdminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbusOtherAdminSelectBinding>inflateInternal(inflater, R.layout.abus_other_admin_select, null, false, component);
  }

  public static AbusOtherAdminSelectBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from abus_other_admin_select instead of building one.
    // The base resolves the binding for that layout id, and the cast narrows it to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusOtherAdminSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbusOtherAdminSelectBinding)bind(component, view, R.layout.abus_other_admin_select);
  }
}
