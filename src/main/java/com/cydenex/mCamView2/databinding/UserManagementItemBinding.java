/*
 * Declares typed handles to the views of the user management list item layout, two bindable
 * variables (the item and the view model), and static factories that inflate or bind that layout.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.user_management_item. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() along. The concrete subclass supplies the located views
 * through the constructor and implements the two setters, which must mark the binding dirty; the
 * getters here only return the stored fields.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public abstract class UserManagementItemBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView timeRange;

  @NonNull
  public final RelativeLayout transitionsContainer;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView userItemArrow;

  @NonNull
  public final TextView userName;

  /**
   * Read by the subclass when it rebinds the name text and the image editing state, and by its
   * click handlers; it stays null until setItem stores a value.
   */
  @Bindable
  protected UserAccountInfo mItem;

  /**
   * Supplies the delete-mode and refreshing flags and receives the click calls; while it is null
   * the subclass shows the non-delete state and its click handlers skip the call.
   */
  @Bindable
  protected UserManagementActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks and is handed to
   * ViewDataBinding; the view arguments arrive already located and cast, and are stored unchanged.
   */
  protected UserManagementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteBtn, TextView timeRange, RelativeLayout transitionsContainer,
      ImageView userImage, ImageView userItemArrow, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.timeRange = timeRange;
    this.transitionsContainer = transitionsContainer;
    this.userImage = userImage;
    this.userItemArrow = userItemArrow;
    this.userName = userName;
  }

  public abstract void setItem(@Nullable UserAccountInfo item);

  @Nullable
  public UserAccountInfo getItem() {
    return mItem;
  }

  public abstract void setViewModel(
      @Nullable UserManagementActivityViewModel viewModel);

  @Nullable
  public UserManagementActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: when true the inflated view is added to root,
    // and when false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserManagementItemBinding>inflateInternal(inflater, R.layout.user_management_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no parent
    // layout params.
    return ViewDataBinding.<UserManagementItemBinding>inflateInternal(inflater, R.layout.user_management_item, null, false, component);
  }

  public static UserManagementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserManagementItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from user_management_item; the cast relies on bind returning the
    // binding for that layout.
    return (UserManagementItemBinding)bind(component, view, R.layout.user_management_item);
  }
}
