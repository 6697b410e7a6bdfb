/*
 * Binds the views of the other_settings_privacy_setting layout to typed, final fields and offers
 * static factories that create or look up such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The variants without a component argument
 * pass DataBindingUtil's default component. bind does not inflate: it returns the binding already
 * attached to a view inflated from this layout. A concrete subclass finds the views and hands them
 * to the protected constructor, after which callers use the fields directly instead of calling
 * findViewById.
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

public abstract class OtherSettingsPrivacySettingBinding extends ViewDataBinding {
  /**
   * Fields are in ASCII order of their names, so capitalised names come first; each is declared
   * NonNull and is set once, in the constructor.
   */
  @NonNull
  public final TableLayout TableLayoutTop;

  @NonNull
  public final TableRow TableRowTop;

  @NonNull
  public final View View01;

  @NonNull
  public final ToggleButton btPrivacyMode;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final Button update;

  /**
   * Parameters follow the field order, not the layout order, so a subclass must pass the views in
   * exactly this sequence; the first three arguments go unchanged to ViewDataBinding.
   */
  protected OtherSettingsPrivacySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout TableLayoutTop, TableRow TableRowTop, View View01,
      ToggleButton btPrivacyMode, LinearLayout buttonlayout, Button cancel,
      RelativeLayout relativeLayout1, LinearLayout relayout, TextView titleView, TextView tvPrivacy,
      Button update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TableLayoutTop = TableLayoutTop;
    this.TableRowTop = TableRowTop;
    this.View01 = View01;
    this.btPrivacyMode = btPrivacyMode;
    this.buttonlayout = buttonlayout;
    this.cancel = cancel;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.titleView = titleView;
    this.tvPrivacy = tvPrivacy;
    this.update = update;
  }

  /**
   * root may be null, and then attachToRoot has no effect and the tree comes back unparented; the
   * default component is filled in before delegating.
   */
  @NonNull
  public static OtherSettingsPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherSettingsPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return the binding it creates for this
    // layout id already typed as this class.
    return ViewDataBinding.<OtherSettingsPrivacySettingBinding>inflateInternal(inflater, R.layout.other_settings_privacy_setting, root, attachToRoot, component);
  }

  @NonNull
  public static OtherSettingsPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherSettingsPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach returns a detached tree; the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<OtherSettingsPrivacySettingBinding>inflateInternal(inflater, R.layout.other_settings_privacy_setting, null, false, component);
  }

  /**
   * Only works for a view inflated from this layout, because bind resolves the binding by this
   * layout's id.
   */
  public static OtherSettingsPrivacySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherSettingsPrivacySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for R.layout.other_settings_privacy_setting being of
    // this type.
    return (OtherSettingsPrivacySettingBinding)bind(component, view, R.layout.other_settings_privacy_setting);
  }
}
