/*
 * Exposes the views of the calendarz_new layout as typed final fields, including an
 * ExpCalendarView and a RecyclerView. Static inflate and bind methods return the concrete binding
 * for that layout. The constructor fills each field once from views the subclass has located. No
 * bindable variables are declared, so the binding carries no view model, and overloads without a
 * component use DataBindingUtil's default component.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

import sun.bob.mcalendarview.views.ExpCalendarView;

public abstract class CalendarzNewBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final ExpCalendarView calendarExp;

  @NonNull
  public final LinearLayout calenderLayout;

  @NonNull
  public final FrameLayout doorbellPlaybackFrame;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final ImageView mainExpandIV;

  @NonNull
  public final TextView mainYYMMTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView titleTxt;

  /**
   * Stores each located view in its field after ViewDataBinding has taken the component, the root
   * and the count of observable fields.
   */
  protected CalendarzNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, ExpCalendarView calendarExp, LinearLayout calenderLayout,
      FrameLayout doorbellPlaybackFrame, Button editBtn, ImageView mainExpandIV, TextView mainYYMMTv,
      RecyclerView recyclerView, RelativeLayout relativeLayout1, RelativeLayout relayout,
      TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.calendarExp = calendarExp;
    this.calenderLayout = calenderLayout;
    this.doorbellPlaybackFrame = doorbellPlaybackFrame;
    this.editBtn = editBtn;
    this.mainExpandIV = mainExpandIV;
    this.mainYYMMTv = mainYYMMTv;
    this.recyclerView = recyclerView;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.titleTxt = titleTxt;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static CalendarzNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.calendarz_new and the given component, which may be null, to
   * ViewDataBinding.inflateInternal.
   */
  @NonNull
  @Deprecated
  public static CalendarzNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarzNewBinding>inflateInternal(inflater, R.layout.calendarz_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and has no container layout parameters.
   */
  @NonNull
  public static CalendarzNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarzNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CalendarzNewBinding>inflateInternal(inflater, R.layout.calendarz_new, null, false, component);
  }

  public static CalendarzNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding returns for R.layout.calendarz_new to this type.
   */
  @Deprecated
  public static CalendarzNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CalendarzNewBinding)bind(component, view, R.layout.calendarz_new);
  }
}
