/*
 * Exposes the views of the camera_list_tab_wave layout as final typed fields and carries two
 * bindable values, a BaseAdapter and a NewHomeMainPageViewModel. Their setters are abstract, so
 * the concrete binding stores them and triggers rebinds, while the getters here only read the
 * protected fields. Static inflate overloads build the hierarchy through
 * ViewDataBinding.inflateInternal with R.layout.camera_list_tab_wave, and bind overloads wrap a
 * view that already holds it. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed forms.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public abstract class CameraListTabWaveBinding extends ViewDataBinding {
  @NonNull
  public final Button addBt;

  @NonNull
  public final Button addCameraHalfScreen;

  @NonNull
  public final TextView addInfoTxt;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button bigAddCamera;

  @NonNull
  public final LinearLayout bigAddLayout;

  @NonNull
  public final RelativeLayout buttonlayout;

  @NonNull
  public final LinearLayout cameraHalfScreenLayout;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final Button removeBt;

  @NonNull
  public final Button removeCameraHalfScreen;

  @NonNull
  public final TextView textView1;

  /**
   * Holds the last value given to setAdapter, and stays null until a value is stored.
   */
  @Bindable
  protected BaseAdapter mAdapter;

  /**
   * Holds the view model passed to setListdata; its subCameraArrayList supplies the list items
   * when the binding rebinds.
   */
  @Bindable
  protected NewHomeMainPageViewModel mListdata;

  /**
   * Each view argument goes into its matching final field, so the references are fixed for the
   * life of the binding. _localFieldCount tells ViewDataBinding how many observed-field slots to
   * reserve for change listeners.
   */
  protected CameraListTabWaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addBt, Button addCameraHalfScreen, TextView addInfoTxt, ImageView backButton,
      Button bigAddCamera, LinearLayout bigAddLayout, RelativeLayout buttonlayout,
      LinearLayout cameraHalfScreenLayout, ListView list, LinearLayout relayout, Button removeBt,
      Button removeCameraHalfScreen, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBt = addBt;
    this.addCameraHalfScreen = addCameraHalfScreen;
    this.addInfoTxt = addInfoTxt;
    this.backButton = backButton;
    this.bigAddCamera = bigAddCamera;
    this.bigAddLayout = bigAddLayout;
    this.buttonlayout = buttonlayout;
    this.cameraHalfScreenLayout = cameraHalfScreenLayout;
    this.list = list;
    this.relayout = relayout;
    this.removeBt = removeBt;
    this.removeCameraHalfScreen = removeCameraHalfScreen;
    this.textView1 = textView1;
  }

  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    // Returns the field directly, so this is null before any adapter is set or after null is set.
    return mAdapter;
  }

  public abstract void setListdata(@Nullable NewHomeMainPageViewModel listdata);

  @Nullable
  public NewHomeMainPageViewModel getListdata() {
    return mListdata;
  }

  @NonNull
  public static CameraListTabWaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and hands off to the four-argument form. With attachToRoot
    // false, the root supplies only layout parameters, and the caller must add the returned root
    // view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CameraListTabWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraListTabWaveBinding>inflateInternal(inflater, R.layout.camera_list_tab_wave, root, attachToRoot, component);
  }

  @NonNull
  public static CameraListTabWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the two-argument form passes a null root and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CameraListTabWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraListTabWaveBinding>inflateInternal(inflater, R.layout.camera_list_tab_wave, null, false, component);
  }

  @NonNull
  public static CameraListTabWaveBinding bind(@NonNull View view) {
    // Wraps a view hierarchy that is already inflated instead of creating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static CameraListTabWaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id selects
    // which binding is built for the view.
    return (CameraListTabWaveBinding)bind(component, view, R.layout.camera_list_tab_wave);
  }
}
