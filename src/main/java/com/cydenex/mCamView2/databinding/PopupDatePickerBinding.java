/*
 * Binds the ten views of the popup_date_picker layout to typed, final fields: a CalendarView, two
 * NumberPickers from the com.shawnlin.numberpicker library for hour and minute, four Buttons, one
 * TextView and two RelativeLayouts. The inflate overloads all delegate to
 * ViewDataBinding.inflateInternal with this layout id, and the forms without a component use
 * DataBindingUtil's default. bind returns the binding already attached to a view inflated from
 * this layout. The root view is not one of the fields and is reached through getRoot().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;
import com.cydenex.mCamView2.R;

public abstract class PopupDatePickerBinding extends ViewDataBinding {
  /**
   * Fields are in ASCII order of their names and are all NonNull, set once by the constructor.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final Button endBtn;

  /**
   * The class here is the library's NumberPicker, not android.widget.NumberPicker, so code that
   * uses these fields must use that library's API.
   */
  @NonNull
  public final NumberPicker numberPickerHour;

  @NonNull
  public final NumberPicker numberPickerMin;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final RelativeLayout underlineEnd;

  @NonNull
  public final RelativeLayout underlineStart;

  /**
   * The views must be passed in field order; four Buttons and two NumberPickers share types, so a
   * swap would compile but bind the wrong views.
   */
  protected PopupDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, Button cancelBtn, TextView centerText, Button endBtn,
      NumberPicker numberPickerHour, NumberPicker numberPickerMin, Button okBtn, Button startBtn,
      RelativeLayout underlineEnd, RelativeLayout underlineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.cancelBtn = cancelBtn;
    this.centerText = centerText;
    this.endBtn = endBtn;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMin = numberPickerMin;
    this.okBtn = okBtn;
    this.startBtn = startBtn;
    this.underlineEnd = underlineEnd;
    this.underlineStart = underlineStart;
  }

  @NonNull
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and then attachToRoot has no effect; the default component is filled in
    // before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return the binding for this layout id typed as this
    // class.
    return ViewDataBinding.<PopupDatePickerBinding>inflateInternal(inflater, R.layout.popup_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach leaves the tree detached, so the caller must put getRoot()
    // into a popup or parent itself.
    return ViewDataBinding.<PopupDatePickerBinding>inflateInternal(inflater, R.layout.popup_date_picker, null, false, component);
  }

  public static PopupDatePickerBinding bind(@NonNull View view) {
    // Only valid for a view inflated from this layout, since the lookup uses this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for R.layout.popup_date_picker being of this type.
    return (PopupDatePickerBinding)bind(component, view, R.layout.popup_date_picker);
  }
}
