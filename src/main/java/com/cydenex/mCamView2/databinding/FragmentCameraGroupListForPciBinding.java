/*
 * Declares view handles and three bindable variables for a second camera group list layout: a
 * group item, a page view model and a camera integration info. It also provides static inflate and
 * bind factories. Subclasses assign the five view fields through the protected constructor and
 * implement the three abstract setters that write mItem, mViewModel and mCameraIntegrationInfo;
 * the getters here return those fields unchanged. Overloads without a component fill in
 * DataBindingUtil's default and delegate, so each path ends in inflateInternal or the base bind
 * with this layout's id.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

/**
 * Unlike the other group list binding, this one has deleteBtn and carries no groupName or
 * groupBarLayout handle.
 */
public abstract class FragmentCameraGroupListForPciBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button editBtn;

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

  /**
   * A third variable that only this layout declares; it stays null until setCameraIntegrationInfo
   * is called.
   */
  @Bindable
  protected CameraIntegrationInfo mCameraIntegrationInfo;

  /**
   * Parameters are listed alphabetically, and a subclass must pass its mapped views in exactly
   * this order.
   */
  protected FragmentCameraGroupListForPciBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button deleteBtn, Button editBtn, Button groupScale,
      RecyclerView recyclerView, CheckBox removeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.groupScale = groupScale;
    this.recyclerView = recyclerView;
    this.removeBtn = removeBtn;
  }

  public abstract void setItem(@Nullable CameraGroupInfo item);

  @Nullable
  public CameraGroupInfo getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

  @Nullable
  public NewCameraListPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so whether a new value schedules a rebind depends on the implementation.
   */
  public abstract void setCameraIntegrationInfo(@Nullable CameraIntegrationInfo cameraIntegrationInfo);

  @Nullable
  public CameraIntegrationInfo getCameraIntegrationInfo() {
    return mCameraIntegrationInfo;
  }

  @NonNull
  public static FragmentCameraGroupListForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraGroupListForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding class registered for this layout and casts the result to this type.
    return ViewDataBinding.<FragmentCameraGroupListForPciBinding>inflateInternal(inflater, R.layout.fragment_camera_group_list_for_pci, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraGroupListForPciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraGroupListForPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root has no parent layout parameters until the caller adds
    // it.
    return ViewDataBinding.<FragmentCameraGroupListForPciBinding>inflateInternal(inflater, R.layout.fragment_camera_group_list_for_pci, null, false, component);
  }

  /**
   * For a tree already inflated from this layout; the default component is supplied here.
   */
  public static FragmentCameraGroupListForPciBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraGroupListForPciBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast converts the general ViewDataBinding returned by the base bind.
    return (FragmentCameraGroupListForPciBinding)bind(component, view, R.layout.fragment_camera_group_list_for_pci);
  }
}
