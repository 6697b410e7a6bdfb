/*
 * Declares a typed holder for the views of the activity_user_management layout. It holds ten final
 * view references, including a RecyclerView and a SwipeRefreshLayout, plus a bindable
 * UserManagementActivityViewModel slot. Instances come from the static inflate and bind methods,
 * which pass R.layout.activity_user_management to ViewDataBinding. The concrete subclass supplies
 * the views in constructor order and implements setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.UserManagementActivityViewModel;

public abstract class ActivityUserManagementBinding extends ViewDataBinding {
  @NonNull
  public final Button addBtn;

  @NonNull
  public final RelativeLayout emptyAddLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Button zwaveAdd;

  @NonNull
  public final Button zwaveBack;

  @NonNull
  public final Button zwaveRemove;

  /**
   * getViewModel returns this field. It changes only through the subclass's setViewModel, which
   * also schedules a rebind.
   */
  @Bindable
  protected UserManagementActivityViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, reserving one slot for the observable flag it
   * watches in the model. Each view argument must match the field with the same name; the four
   * Buttons are easy to swap by mistake.
   */
  protected ActivityUserManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addBtn, RelativeLayout emptyAddLayout, RecyclerView recyclerView,
      LinearLayout relayout, SwipeRefreshLayout swipeRefreshLayout, TextView textView1,
      RelativeLayout titleLayout, Button zwaveAdd, Button zwaveBack, Button zwaveRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.emptyAddLayout = emptyAddLayout;
    this.recyclerView = recyclerView;
    this.relayout = relayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView1 = textView1;
    this.titleLayout = titleLayout;
    this.zwaveAdd = zwaveAdd;
    this.zwaveBack = zwaveBack;
    this.zwaveRemove = zwaveRemove;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind; null makes the bound
   * buttons clickable.
   */
  public abstract void setViewModel(@Nullable UserManagementActivityViewModel viewModel);

  @Nullable
  public UserManagementActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fetches the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserManagementBinding>inflateInternal(inflater, R.layout.activity_user_management, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and false.
   */
  @NonNull
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserManagementBinding>inflateInternal(inflater, R.layout.activity_user_management, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast assumes it came from activity_user_management.
   */
  public static ActivityUserManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUserManagementBinding)bind(component, view, R.layout.activity_user_management);
  }
}
