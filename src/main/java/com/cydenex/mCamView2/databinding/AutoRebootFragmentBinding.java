/*
 * Exposes typed, final references to the views of the auto_reboot_fragment layout: two
 * ToggleButtons, a Spinner, Button and container views. It also provides static helpers that
 * create or find the binding. The inflate overloads without a component fetch DataBindingUtil's
 * default one and forward to the versions that call inflateInternal with the layout id. bind casts
 * the binding found for an existing view. AutoRebootFragmentBindingImpl resolves the views and
 * passes them through the protected constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class AutoRebootFragmentBinding extends ViewDataBinding {
  /**
   * Field names keep the capitalised spelling of the layout ids R.id.TableLayoutTop and
   * R.id.TableRowTop.
   */
  @NonNull
  public final TableLayout TableLayoutTop;

  @NonNull
  public final TableRow TableRowTop;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * The root LinearLayout; AutoRebootFragmentBindingImpl fills it from slot 0 of its bindings
   * array.
   */
  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final ToggleButton tbAutoReboot;

  @NonNull
  public final ToggleButton tbKeepAlive;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final Spinner timeSp;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button update;

  /**
   * Arguments are taken by position in alphabetical field order. The two ToggleButtons and the two
   * Buttons can be swapped unnoticed by the compiler, so the caller's order must match exactly.
   * _localFieldCount is the number of observed fields the base class will track.
   */
  protected AutoRebootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout TableLayoutTop, TableRow TableRowTop, LinearLayout buttonlayout, Button cancel,
      RelativeLayout relativeLayout1, LinearLayout relayout, ToggleButton tbAutoReboot,
      ToggleButton tbKeepAlive, RelativeLayout timeLayout, Spinner timeSp, TextView titleView,
      Button update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TableLayoutTop = TableLayoutTop;
    this.TableRowTop = TableRowTop;
    this.buttonlayout = buttonlayout;
    this.cancel = cancel;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.tbAutoReboot = tbAutoReboot;
    this.tbKeepAlive = tbKeepAlive;
    this.timeLayout = timeLayout;
    this.timeSp = timeSp;
    this.titleView = titleView;
    this.update = update;
  }

  @NonNull
  public static AutoRebootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AutoRebootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is named only here and in the other component-taking overload.
    return ViewDataBinding.<AutoRebootFragmentBinding>inflateInternal(inflater, R.layout.auto_reboot_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AutoRebootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AutoRebootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AutoRebootFragmentBinding>inflateInternal(inflater, R.layout.auto_reboot_fragment, null, false, component);
  }

  public static AutoRebootFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutoRebootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated auto_reboot_fragment layout for the lookup by layout id
    // to match, and the result is cast to this type.
    return (AutoRebootFragmentBinding)bind(component, view, R.layout.auto_reboot_fragment);
  }
}
