/*
 * Holds the date range selection layout's views as public final references, set once by the
 * constructor, plus a bindable UserDetailActivityViewModel that a concrete subclass stores through
 * setViewModel. The static inflate and bind methods produce an instance tied to
 * R.layout.activity_date_range_select, either by inflating that layout or by wrapping a view
 * already inflated from it. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.UserDetailActivityViewModel;

public abstract class ActivityDateRangeSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alwaysLayout;

  @NonNull
  public final TextView alwaysText;

  @NonNull
  public final TextView chooseOne;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout fixLayout;

  @NonNull
  public final TextView fixText;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final LinearLayout timeLinearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final Button zwaveAlways;

  @NonNull
  public final Button zwaveBack;

  @NonNull
  public final Button zwaveDayButton;

  @NonNull
  public final Button zwaveFixedButton;

  @NonNull
  public final Button zwaveWeekButton;

  /**
   * Written through the subclass's setViewModel; getViewModel returns whatever was last stored, or
   * null before any call.
   */
  @Bindable
  protected UserDetailActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register;
   * ActivityDateRangeSelectBindingImpl passes 0. The views arrive positionally, so a subclass must
   * pass them in exactly this order.
   */
  protected ActivityDateRangeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alwaysLayout, TextView alwaysText, TextView chooseOne, LinearLayout dayLayout,
      TextView dayText, LinearLayout fixLayout, TextView fixText, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4, LinearLayout relayout, ScrollView scrollView1,
      LinearLayout timeLinearLayout, TextView titleTextView, LinearLayout weekLayout,
      TextView weekText, Button zwaveAlways, Button zwaveBack, Button zwaveDayButton,
      Button zwaveFixedButton, Button zwaveWeekButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alwaysLayout = alwaysLayout;
    this.alwaysText = alwaysText;
    this.chooseOne = chooseOne;
    this.dayLayout = dayLayout;
    this.dayText = dayText;
    this.fixLayout = fixLayout;
    this.fixText = fixText;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relayout = relayout;
    this.scrollView1 = scrollView1;
    this.timeLinearLayout = timeLinearLayout;
    this.titleTextView = titleTextView;
    this.weekLayout = weekLayout;
    this.weekText = weekText;
    this.zwaveAlways = zwaveAlways;
    this.zwaveBack = zwaveBack;
    this.zwaveDayButton = zwaveDayButton;
    this.zwaveFixedButton = zwaveFixedButton;
    this.zwaveWeekButton = zwaveWeekButton;
  }

  @Nullable
  public UserDetailActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so each implementation decides what a new view model triggers;
   * ActivityDateRangeSelectBindingImpl only stores it.
   */
  public abstract void setViewModel(@Nullable UserDetailActivityViewModel viewModel);

  @NonNull
  public static ActivityDateRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDateRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with this layout id, which returns the binding
    // typed as this class.
    return ViewDataBinding.<ActivityDateRangeSelectBinding>inflateInternal(inflater, R.layout.activity_date_range_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDateRangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDateRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDateRangeSelectBinding>inflateInternal(inflater, R.layout.activity_date_range_select, null, false, component);
  }

  @NonNull
  public static ActivityDateRangeSelectBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; nothing is inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDateRangeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can match the view to its binding before the cast.
    return (ActivityDateRangeSelectBinding)bind(component, view, R.layout.activity_date_range_select);
  }
}
