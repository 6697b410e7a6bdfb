package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public abstract class FragmentS2AddingBinding extends ViewDataBinding {
  @NonNull
  public final Button qrCodeBtn;

  @NonNull
  public final EditText s2PinCodeEdit;

  protected FragmentS2AddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button qrCodeBtn,
      EditText s2PinCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeBtn = qrCodeBtn;
    this.s2PinCodeEdit = s2PinCodeEdit;
  }

  @NonNull
  public static FragmentS2AddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_s2_adding, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentS2AddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentS2AddingBinding>inflateInternal(inflater, R.layout.fragment_s2_adding, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentS2AddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_s2_adding, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentS2AddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentS2AddingBinding>inflateInternal(inflater, R.layout.fragment_s2_adding, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentS2AddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentS2AddingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentS2AddingBinding)bind(bindingComponent, view, R.layout.fragment_s2_adding);
  }
}
