/*
 * Declares view handles and two bindable variables, a group item and a page view model, for the
 * camera group list layout, plus static inflate and bind factories. Subclasses assign the six view
 * fields through the protected constructor and implement the two abstract setters that write mItem
 * and mViewModel; the getters here just return those fields. Overloads without a component use
 * DataBindingUtil's default and delegate, so every path reaches inflateInternal or the base bind
 * with the same layout id.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

/**
 * Abstract so the concrete binding controls how a variable change turns into view updates.
 */
public abstract class FragmentCameraGroupListBinding extends ViewDataBinding {
  @NonNull
  public final Button editBtn;

  @NonNull
  public final RelativeLayout groupBarLayout;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final Button groupScale;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox removeBtn;

  @Bindable
  protected CameraGroupInfo mItem;

  @Bindable
  protected NewCameraListPageViewModel mViewModel;

  protected FragmentCameraGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button editBtn, RelativeLayout groupBarLayout, TextView groupName,
      Button groupScale, RecyclerView recyclerView, CheckBox removeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBtn = editBtn;
    this.groupBarLayout = groupBarLayout;
    this.groupName = groupName;
    this.groupScale = groupScale;
    this.recyclerView = recyclerView;
    this.removeBtn = removeBtn;
  }

  /**
   * Abstract because whether setting the item schedules a rebind is decided by the implementation.
   */
  public abstract void setItem(@Nullable CameraGroupInfo item);

  @Nullable
  public CameraGroupInfo getItem() {
    return mItem;
  }

  /**
   * An implementation may also register observables found inside the view model.
   */
  public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

  @Nullable
  public NewCameraListPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Returns a binding whose variables start null until setItem or setViewModel is called.
   */
  @NonNull
  public static FragmentCameraGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding class registered for it, cast to this abstract
    // type.
    return ViewDataBinding.<FragmentCameraGroupListBinding>inflateInternal(inflater, R.layout.fragment_camera_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller attaches the returned root view itself.
    return ViewDataBinding.<FragmentCameraGroupListBinding>inflateInternal(inflater, R.layout.fragment_camera_group_list, null, false, component);
  }

  /**
   * Binds an existing tree that must come from this layout.
   */
  public static FragmentCameraGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraGroupListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast.
    return (FragmentCameraGroupListBinding)bind(component, view, R.layout.fragment_camera_group_list);
  }
}
