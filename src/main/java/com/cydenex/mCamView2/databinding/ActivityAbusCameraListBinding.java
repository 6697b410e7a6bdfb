/*
 * Holds the view references for the activity_abus_camera_list layout: three buttons, a card, a
 * home row made of a layout, an icon and a name, and a RecyclerView. It also provides static
 * inflate and bind factories. The plain overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take it as Object. Those in turn call inflateInternal
 * or bind with this layout resource, so the layout id appears only in those three spots. The
 * concrete subclass supplies every view through the protected constructor in declaration order.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

public abstract class ActivityAbusCameraListBinding extends ViewDataBinding {
  @NonNull
  public final Button addCameraBtn;

  @NonNull
  public final CardView camlistFirstAdd;

  @NonNull
  public final ImageButton camlistHomeIcon;

  @NonNull
  public final RelativeLayout camlistHomeLayout;

  @NonNull
  public final TextView camlistHomeName;

  @NonNull
  public final Button informationBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button settingBtn;

  /**
   * The argument order here must match the subclass's casts, because the fields have mixed types
   * and a swap would fail the casts or bind the wrong view.
   */
  protected ActivityAbusCameraListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCameraBtn, CardView camlistFirstAdd, ImageButton camlistHomeIcon,
      RelativeLayout camlistHomeLayout, TextView camlistHomeName, Button informationBtn,
      RecyclerView recyclerView, Button settingBtn) {
    // The local field count sizes the base class's tracking of observable fields; it is 0 for this
    // layout because none are bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCameraBtn = addCameraBtn;
    this.camlistFirstAdd = camlistFirstAdd;
    this.camlistHomeIcon = camlistHomeIcon;
    this.camlistHomeLayout = camlistHomeLayout;
    this.camlistHomeName = camlistHomeName;
    this.informationBtn = informationBtn;
    this.recyclerView = recyclerView;
    this.settingBtn = settingBtn;
  }

  @NonNull
  public static ActivityAbusCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding keeps a single path that inflates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAbusCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; the returned binding's
    // getRoot() is the inflated layout either way.
    return ViewDataBinding.<ActivityAbusCameraListBinding>inflateInternal(inflater, R.layout.activity_abus_camera_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAbusCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAbusCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated tree is detached, so the caller adds it to a
    // window or parent.
    return ViewDataBinding.<ActivityAbusCameraListBinding>inflateInternal(inflater, R.layout.activity_abus_camera_list, null, false, component);
  }

  @NonNull
  public static ActivityAbusCameraListBinding bind(@NonNull View view) {
    // Used when the layout was already inflated elsewhere, for example by setContentView, and only
    // a binding is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAbusCameraListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns; it succeeds only if view is the root
    // of activity_abus_camera_list.
    return (ActivityAbusCameraListBinding)bind(component, view, R.layout.activity_abus_camera_list);
  }
}
