/*
 * Holds the eleven views of the other_settings_aws_setting layout as final fields, with no data
 * variables. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view already inflated from it. The versions without a component pass
 * DataBindingUtil.getDefaultComponent(). OtherSettingsAwsSettingBindingImpl supplies the views to
 * the protected constructor in parameter order.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class OtherSettingsAwsSettingBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout TableLayoutTop;

  @NonNull
  public final TableRow TableRowTop;

  /**
   * Typed as a plain View, so any widget class used in the layout satisfies the cast in the
   * subclass.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Filled from slot 0 of the mapped array, the only slot the subclass does not look up by id.
   */
  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final ToggleButton tbAws;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvAws;

  @NonNull
  public final Button update;

  /**
   * Assigns the fields in parameter order, and the subclass's cast list must follow that order.
   * The subclass passes 0 for _localFieldCount because it registers no observables.
   */
  protected OtherSettingsAwsSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout TableLayoutTop, TableRow TableRowTop, View View01,
      LinearLayout buttonlayout, Button cancel, RelativeLayout relativeLayout1,
      LinearLayout relayout, ToggleButton tbAws, TextView titleView, TextView tvAws, Button update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TableLayoutTop = TableLayoutTop;
    this.TableRowTop = TableRowTop;
    this.View01 = View01;
    this.buttonlayout = buttonlayout;
    this.cancel = cancel;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.tbAws = tbAws;
    this.titleView = titleView;
    this.tvAws = tvAws;
    this.update = update;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller must add
   * getRoot() itself.
   */
  @NonNull
  public static OtherSettingsAwsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.other_settings_aws_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OtherSettingsAwsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherSettingsAwsSettingBinding>inflateInternal(inflater, R.layout.other_settings_aws_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent view.
   */
  @NonNull
  public static OtherSettingsAwsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.other_settings_aws_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OtherSettingsAwsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OtherSettingsAwsSettingBinding>inflateInternal(inflater, R.layout.other_settings_aws_setting, null, false, component);
  }

  /**
   * The view must have been inflated from other_settings_aws_setting; the default component is
   * used.
   */
  public static OtherSettingsAwsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OtherSettingsAwsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtherSettingsAwsSettingBinding)bind(component, view, R.layout.other_settings_aws_setting);
  }
}
