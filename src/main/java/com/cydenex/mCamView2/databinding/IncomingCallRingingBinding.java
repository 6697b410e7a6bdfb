/*
 * Exposes the seven views of the incoming_call_ringing layout as public final fields set once by
 * the protected constructor: Buttons accept and cancel, TextViews appNameText and camNameText,
 * ImageView appicon, View centerView and RelativeLayout relayout. The static inflate methods
 * create a new tree from R.layout.incoming_call_ringing, while bind wraps an existing one. Every
 * path ends in ViewDataBinding, which supplies the concrete subclass.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class IncomingCallRingingBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ImageView appicon;

  @NonNull
  public final TextView camNameText;

  @NonNull
  public final Button cancel;

  @NonNull
  public final View centerView;

  @NonNull
  public final RelativeLayout relayout;

  /**
   * A subclass must pass the views in exactly this order; accept and cancel are both Buttons, so
   * swapping them compiles but reverses the two fields.
   */
  protected IncomingCallRingingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, TextView appNameText, ImageView appicon, TextView camNameText, Button cancel,
      View centerView, RelativeLayout relayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.appNameText = appNameText;
    this.appicon = appicon;
    this.camNameText = camNameText;
    this.cancel = cancel;
    this.centerView = centerView;
    this.relayout = relayout;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static IncomingCallRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.incoming_call_ringing through inflateInternal and casts the result;
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static IncomingCallRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncomingCallRingingBinding>inflateInternal(inflater, R.layout.incoming_call_ringing, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root gets no container layout parameters until added.
   */
  @NonNull
  public static IncomingCallRingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncomingCallRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncomingCallRingingBinding>inflateInternal(inflater, R.layout.incoming_call_ringing, null, false, component);
  }

  /**
   * view must be the root of an incoming_call_ringing inflation.
   */
  public static IncomingCallRingingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for the incoming_call_ringing id.
   */
  @Deprecated
  public static IncomingCallRingingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncomingCallRingingBinding)bind(component, view, R.layout.incoming_call_ringing);
  }
}
