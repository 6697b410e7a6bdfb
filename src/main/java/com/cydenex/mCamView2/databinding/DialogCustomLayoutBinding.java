package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for dialog_custom_layout: AlertCustomDialog's own dialog (title, message, a place for a view, three buttons and a close button).
 */
public abstract class DialogCustomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageButton customCancelBtn;

  @NonNull
  public final LinearLayout customViewLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button neutralBtn;

  @NonNull
  public final TextView titleText;

  protected DialogCustomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyBtn, Button cancelBtn, ImageButton customCancelBtn, LinearLayout customViewLayout, TextView messageText, Button neutralBtn, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.cancelBtn = cancelBtn;
    this.customCancelBtn = customCancelBtn;
    this.customViewLayout = customViewLayout;
    this.messageText = messageText;
    this.neutralBtn = neutralBtn;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomLayoutBinding>inflateInternal(inflater, R.layout.dialog_custom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomLayoutBinding>inflateInternal(inflater, R.layout.dialog_custom_layout, null, false, component);
  }

  public static DialogCustomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCustomLayoutBinding)bind(component, view, R.layout.dialog_custom_layout);
  }
}
