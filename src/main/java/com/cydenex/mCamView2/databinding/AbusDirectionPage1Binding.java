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

/**
 * Binding for abus_direction_page1, the first page of the Abus guide: the home list and its add button.
 */
public abstract class AbusDirectionPage1Binding extends ViewDataBinding {
  @NonNull
  public final Button addCameraBtn;

  @NonNull
  public final RelativeLayout camlistHomeLayout;

  @NonNull
  public final TextView camlistHomeName;

  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final ImageView up1;

  protected AbusDirectionPage1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addCameraBtn, RelativeLayout camlistHomeLayout, TextView camlistHomeName, RelativeLayout groupLayout, ImageView up1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCameraBtn = addCameraBtn;
    this.camlistHomeLayout = camlistHomeLayout;
    this.camlistHomeName = camlistHomeName;
    this.groupLayout = groupLayout;
    this.up1 = up1;
  }

  @NonNull
  public static AbusDirectionPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusDirectionPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbusDirectionPage1Binding>inflateInternal(inflater, R.layout.abus_direction_page1, root, attachToRoot, component);
  }

  @NonNull
  public static AbusDirectionPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusDirectionPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbusDirectionPage1Binding>inflateInternal(inflater, R.layout.abus_direction_page1, null, false, component);
  }

  public static AbusDirectionPage1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusDirectionPage1Binding bind(@NonNull View view, @Nullable Object component) {
    return (AbusDirectionPage1Binding)bind(component, view, R.layout.abus_direction_page1);
  }
}
