package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public abstract class FragmentTransInfoBinding extends ViewDataBinding {
  @NonNull
  public final QRCodeReaderView s2QrCode;

  protected FragmentTransInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QRCodeReaderView s2QrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.s2QrCode = s2QrCode;
  }

  @NonNull
  public static FragmentTransInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trans_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTransInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransInfoBinding>inflateInternal(inflater, R.layout.fragment_trans_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trans_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTransInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransInfoBinding>inflateInternal(inflater, R.layout.fragment_trans_info, null, false, component);
  }

  public static FragmentTransInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTransInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTransInfoBinding)bind(component, view, R.layout.fragment_trans_info);
  }
}
