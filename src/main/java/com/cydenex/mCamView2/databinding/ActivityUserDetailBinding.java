/*
 * Declares a typed holder for the views of the activity_user_detail layout. It holds twenty-three
 * final view references and one bindable view-model slot, all filled once through the constructor
 * by a concrete subclass. Every static inflate and bind method passes
 * R.layout.activity_user_detail to ViewDataBinding, so callers receive an instance whose view
 * fields are already set. setViewModel is left abstract for the subclass, which copies view-model
 * values onto the views.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.UserDetailActivityViewModel;

public abstract class ActivityUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorityDetailText;

  @NonNull
  public final RelativeLayout authorityLayout;

  @NonNull
  public final RelativeLayout controlDeviceLayout;

  @NonNull
  public final TextView controlledDevices;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Button detailUpdate;

  @NonNull
  public final ImageView deviceItemArrow;

  @NonNull
  public final LinearLayout deviceNameList;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final EditText pwEditText;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final RelativeLayout scheduleLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView userAuthArrow;

  @NonNull
  public final EditText userCodeEditText;

  @NonNull
  public final RelativeLayout userCodeIndexLayout;

  @NonNull
  public final RelativeLayout userCodeLayout;

  @NonNull
  public final ImageView userItemArrow;

  @NonNull
  public final TextView usercodeIndex;

  @NonNull
  public final Button zwaveBack;

  /**
   * getViewModel returns this field, and only the subclass's setViewModel writes it, so callers
   * must use that setter for a new model to reach the views.
   */
  @Bindable
  protected UserDetailActivityViewModel mViewModel;

  /**
   * Each view argument must be the widget for the field with the same name. Swapping two arguments
   * of the same type, such as two RelativeLayouts, would compile but point a field at the wrong
   * view.
   */
  protected ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorityDetailText, RelativeLayout authorityLayout,
      RelativeLayout controlDeviceLayout, TextView controlledDevices, TextView dateText,
      Button detailUpdate, ImageView deviceItemArrow, LinearLayout deviceNameList,
      EditText nameEditText, RelativeLayout nameLayout, RelativeLayout passwordLayout,
      EditText pwEditText, LinearLayout relayout, RelativeLayout scheduleLayout, TextView textView1,
      RelativeLayout titleLayout, ImageView userAuthArrow, EditText userCodeEditText,
      RelativeLayout userCodeIndexLayout, RelativeLayout userCodeLayout, ImageView userItemArrow,
      TextView usercodeIndex, Button zwaveBack) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // listeners on; the detail subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorityDetailText = authorityDetailText;
    this.authorityLayout = authorityLayout;
    this.controlDeviceLayout = controlDeviceLayout;
    this.controlledDevices = controlledDevices;
    this.dateText = dateText;
    this.detailUpdate = detailUpdate;
    this.deviceItemArrow = deviceItemArrow;
    this.deviceNameList = deviceNameList;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.passwordLayout = passwordLayout;
    this.pwEditText = pwEditText;
    this.relayout = relayout;
    this.scheduleLayout = scheduleLayout;
    this.textView1 = textView1;
    this.titleLayout = titleLayout;
    this.userAuthArrow = userAuthArrow;
    this.userCodeEditText = userCodeEditText;
    this.userCodeIndexLayout = userCodeIndexLayout;
    this.userCodeLayout = userCodeLayout;
    this.userItemArrow = userItemArrow;
    this.usercodeIndex = usercodeIndex;
    this.zwaveBack = zwaveBack;
  }

  /**
   * The subclass stores the model and schedules a rebind; null is accepted and leaves the bound
   * text views empty.
   */
  public abstract void setViewModel(@Nullable UserDetailActivityViewModel viewModel);

  @Nullable
  public UserDetailActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fetches the default binding component and delegates to the four-argument overload, so both
   * paths inflate the same layout.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_user_detail into root, attaching it only when attachToRoot is true, and
   * returns the binding that ViewDataBinding creates for it.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as the four-argument form with root null and attachToRoot
   * false.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast assumes the view came from
   * activity_user_detail.
   */
  public static ActivityUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserDetailBinding)bind(component, view, R.layout.activity_user_detail);
  }
}
