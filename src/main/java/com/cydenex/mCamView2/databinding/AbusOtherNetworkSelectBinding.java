/*
 * Exposes the nine views of the abus_other_network_select layout as final typed fields, including
 * two ImageView info buttons and two RelativeLayout sections. A caller either inflates a fresh
 * tree from that layout resource or binds a tree already inflated from it. The overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which reach ViewDataBinding.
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

public abstract class AbusOtherNetworkSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBt;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final ImageView infoBtn2;

  @NonNull
  public final RelativeLayout networkAdvancedLayout;

  @NonNull
  public final RelativeLayout networkWiredNetworkLayout;

  @NonNull
  public final Button okIdPasswd;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final TextView textView1;

  /**
   * Protected: a subclass supplies each view already cast to its field's type, and because the
   * fields are final this is the one place they are assigned.
   */
  protected AbusOtherNetworkSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBt, ImageView infoBtn, ImageView infoBtn2,
      RelativeLayout networkAdvancedLayout, RelativeLayout networkWiredNetworkLayout,
      Button okIdPasswd, RelativeLayout relativeLayout1, LinearLayout relayout, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBt = cancelBt;
    this.infoBtn = infoBtn;
    this.infoBtn2 = infoBtn2;
    this.networkAdvancedLayout = networkAdvancedLayout;
    this.networkWiredNetworkLayout = networkWiredNetworkLayout;
    this.okIdPasswd = okIdPasswd;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.textView1 = textView1;
  }

  @NonNull
  public static AbusOtherNetworkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusOtherNetworkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to a non-null root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<AbusOtherNetworkSelectBinding>inflateInternal(inflater, R.layout.abus_other_network_select, root, attachToRoot, component);
  }

  @NonNull
  public static AbusOtherNetworkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbusOtherNetworkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, leaving the returned root unattached.
    return ViewDataBinding.<AbusOtherNetworkSelectBinding>inflateInternal(inflater, R.layout.abus_other_network_select, null, false, component);
  }

  public static AbusOtherNetworkSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbusOtherNetworkSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from abus_other_network_select. The base looks up the binding for
    // that layout id, and the cast narrows the result.
    return (AbusOtherNetworkSelectBinding)bind(component, view, R.layout.abus_other_network_select);
  }
}
