package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;

@SuppressWarnings("unchecked")
public abstract class FragmentS2QrCodeBinding extends ViewDataBinding {
  @NonNull
  public final SVQRCodeReaderView s2QrCode;

  protected FragmentS2QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVQRCodeReaderView s2QrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.s2QrCode = s2QrCode;
  }

  @NonNull
  public static FragmentS2QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_s2_qr_code, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentS2QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentS2QrCodeBinding>inflateInternal(inflater, R.layout.fragment_s2_qr_code, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentS2QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_s2_qr_code, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentS2QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentS2QrCodeBinding>inflateInternal(inflater, R.layout.fragment_s2_qr_code, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentS2QrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentS2QrCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentS2QrCodeBinding)bind(bindingComponent, view, R.layout.fragment_s2_qr_code);
  }
}
