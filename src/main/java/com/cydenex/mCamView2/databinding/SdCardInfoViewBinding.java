package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Views of sd_card_info_view, the titled list of cameras (or accounts) the playback sources start from.
 */
public abstract class SdCardInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView titleTxt;

  protected SdCardInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, ListView list, RelativeLayout relayout, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.list = list;
    this.relayout = relayout;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static SdCardInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdCardInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdCardInfoViewBinding>inflateInternal(inflater, R.layout.sd_card_info_view, root, attachToRoot, component);
  }

  @NonNull
  public static SdCardInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdCardInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdCardInfoViewBinding>inflateInternal(inflater, R.layout.sd_card_info_view, null, false, component);
  }

  public static SdCardInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdCardInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdCardInfoViewBinding)bind(component, view, R.layout.sd_card_info_view);
  }
}
