/*
 * Exposes each view of the id_password_settings layout as a public final field, so callers reach
 * the edit fields camIdEditText, cameraNameEditText and passwordEditText, the toggle buttons, and
 * okIdPasswd and cancelIdPasswd without findViewById. The static inflate methods build a new view
 * tree from R.layout.id_password_settings, while bind wraps a tree that already exists. Every path
 * ends in ViewDataBinding, which returns a concrete subclass, IdPasswordSettingsBindingImpl, and
 * that subclass fills the fields through the protected constructor. The fields are assigned once
 * in that constructor and cannot change afterwards.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ClearableEditText;

/**
 * Abstract because the view lookup lives in IdPasswordSettingsBindingImpl, which maps each view id
 * to an array slot and passes the slots to the constructor below; callers should hold this type.
 */
public abstract class IdPasswordSettingsBinding extends ViewDataBinding {
  /**
   * View00 through View05 are typed only as View, so only base View methods are available on them;
   * the Impl takes them from binding slots 9, 13, 17, 21, 25 and 29.
   */
  @NonNull
  public final View View00;

  @NonNull
  public final View View01;

  @NonNull
  public final View View02;

  @NonNull
  public final View View03;

  @NonNull
  public final View View04;

  @NonNull
  public final View View05;

  @NonNull
  public final ClearableEditText camIdEditText;

  @NonNull
  public final TextView camIdIdPasswd;

  @NonNull
  public final RelativeLayout camIdIdPasswdLayout;

  @NonNull
  public final ClearableEditText cameraNameEditText;

  @NonNull
  public final TextView cameraNameIdPasswd;

  @NonNull
  public final RelativeLayout cameraNameLayout;

  @NonNull
  public final Button cancelIdPasswd;

  @NonNull
  public final ToggleButton dynamicIconUpdateBtnIdPasswd;

  @NonNull
  public final TextView dynamicIconUpdateIdPasswd;

  @NonNull
  public final RelativeLayout dynamicIconUpdateIdPasswdLayout;

  @NonNull
  public final Button okIdPasswd;

  @NonNull
  public final ClearableEditText passwordEditText;

  @NonNull
  public final TextView passwordIdPasswd;

  @NonNull
  public final RelativeLayout passwordIdPasswdLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * relayout is the layout's root LinearLayout, slot 0 in the Impl's mapping, so it is the same
   * view as the root passed to the constructor.
   */
  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final TextView savaAdminAccount;

  @NonNull
  public final RelativeLayout savaAdminAccountLayout;

  @NonNull
  public final ToggleButton savaAdminAccountTb;

  @NonNull
  public final ToggleButton streamingTypeBtnIdPasswd;

  @NonNull
  public final TextView streamingTypeIdPasswd;

  @NonNull
  public final RelativeLayout streamingTypeIdPasswdLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View viewBase;

  /**
   * Parameter order must match the Impl's super call one for one; swapping two parameters of the
   * same type, such as two TextViews, still compiles but attaches the wrong view to a field.
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks, and the Impl
   * passes 0.
   */
  protected IdPasswordSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View View00, View View01, View View02, View View03, View View04, View View05,
      ClearableEditText camIdEditText, TextView camIdIdPasswd, RelativeLayout camIdIdPasswdLayout,
      ClearableEditText cameraNameEditText, TextView cameraNameIdPasswd,
      RelativeLayout cameraNameLayout, Button cancelIdPasswd,
      ToggleButton dynamicIconUpdateBtnIdPasswd, TextView dynamicIconUpdateIdPasswd,
      RelativeLayout dynamicIconUpdateIdPasswdLayout, Button okIdPasswd,
      ClearableEditText passwordEditText, TextView passwordIdPasswd,
      RelativeLayout passwordIdPasswdLayout, RelativeLayout relativeLayout1,
      LinearLayout relayout, TextView savaAdminAccount, RelativeLayout savaAdminAccountLayout,
      ToggleButton savaAdminAccountTb, ToggleButton streamingTypeBtnIdPasswd,
      TextView streamingTypeIdPasswd, RelativeLayout streamingTypeIdPasswdLayout,
      TextView textView1, View viewBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.View00 = View00;
    this.View01 = View01;
    this.View02 = View02;
    this.View03 = View03;
    this.View04 = View04;
    this.View05 = View05;
    this.camIdEditText = camIdEditText;
    this.camIdIdPasswd = camIdIdPasswd;
    this.camIdIdPasswdLayout = camIdIdPasswdLayout;
    this.cameraNameEditText = cameraNameEditText;
    this.cameraNameIdPasswd = cameraNameIdPasswd;
    this.cameraNameLayout = cameraNameLayout;
    this.cancelIdPasswd = cancelIdPasswd;
    this.dynamicIconUpdateBtnIdPasswd = dynamicIconUpdateBtnIdPasswd;
    this.dynamicIconUpdateIdPasswd = dynamicIconUpdateIdPasswd;
    this.dynamicIconUpdateIdPasswdLayout = dynamicIconUpdateIdPasswdLayout;
    this.okIdPasswd = okIdPasswd;
    this.passwordEditText = passwordEditText;
    this.passwordIdPasswd = passwordIdPasswd;
    this.passwordIdPasswdLayout = passwordIdPasswdLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.savaAdminAccount = savaAdminAccount;
    this.savaAdminAccountLayout = savaAdminAccountLayout;
    this.savaAdminAccountTb = savaAdminAccountTb;
    this.streamingTypeBtnIdPasswd = streamingTypeBtnIdPasswd;
    this.streamingTypeIdPasswd = streamingTypeIdPasswd;
    this.streamingTypeIdPasswdLayout = streamingTypeIdPasswdLayout;
    this.textView1 = textView1;
    this.viewBase = viewBase;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
   * parameters and the new tree stays detached.
   */
  @NonNull
  public static IdPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.id_password_settings to inflateInternal, which inflates it through
   * DataBindingUtil and casts the result to this type; component may be null.
   */
  @NonNull
  @Deprecated
  public static IdPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdPasswordSettingsBinding>inflateInternal(inflater, R.layout.id_password_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static IdPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdPasswordSettingsBinding>inflateInternal(inflater, R.layout.id_password_settings, null, false, component);
  }

  /**
   * Wraps an existing tree; view must be the root of an id_password_settings inflation.
   */
  public static IdPasswordSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdPasswordSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id passed here, so a view from any other layout cannot come
    // back as this type.
    return (IdPasswordSettingsBinding)bind(component, view, R.layout.id_password_settings);
  }
}
