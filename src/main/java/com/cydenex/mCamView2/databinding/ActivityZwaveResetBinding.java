/*
 * Declares a typed holder for the views of the activity_zwave_reset layout. It holds eight final
 * view references, among them an AppCompatTextView title and an update button, and a bindable
 * ZwaveResetActivityViewModel slot. All static inflate and bind overloads pass
 * R.layout.activity_zwave_reset to ViewDataBinding. The constructor takes the views in parameter
 * order from a subclass that implements setViewModel.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.ZwaveResetActivityViewModel;

public abstract class ActivityZwaveResetBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoBackupTitle;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button otherSettingsBack;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final RelativeLayout resetItem;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final Button updateBtn;

  /**
   * getViewModel returns this field. Updates go through setViewModel so the views get rebound.
   */
  @Bindable
  protected ZwaveResetActivityViewModel mViewModel;

  /**
   * Each view argument must be the widget for the field with the same name. Swapping the two
   * RelativeLayouts or the two LinearLayouts would compile but bind the wrong views.
   */
  protected ActivityZwaveResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoBackupTitle, LinearLayout buttonlayout, Button otherSettingsBack,
      RelativeLayout relativeLayout1, LinearLayout relayout, RelativeLayout resetItem,
      AppCompatTextView textView1, Button updateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoBackupTitle = autoBackupTitle;
    this.buttonlayout = buttonlayout;
    this.otherSettingsBack = otherSettingsBack;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.resetItem = resetItem;
    this.textView1 = textView1;
    this.updateBtn = updateBtn;
  }

  /**
   * The subclass stores the model and requests a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ZwaveResetActivityViewModel viewModel);

  @Nullable
  public ZwaveResetActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fetches the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityZwaveResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityZwaveResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZwaveResetBinding>inflateInternal(inflater, R.layout.activity_zwave_reset, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and false.
   */
  @NonNull
  public static ActivityZwaveResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZwaveResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityZwaveResetBinding>inflateInternal(inflater, R.layout.activity_zwave_reset, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast assumes it came from activity_zwave_reset.
   */
  public static ActivityZwaveResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZwaveResetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityZwaveResetBinding)bind(component, view, R.layout.activity_zwave_reset);
  }
}
