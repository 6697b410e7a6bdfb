/*
 * Holds typed, final references to the 16 views of the activity_ingelec_camera_list layout and
 * declares no binding variables. Every inflate and bind overload either fills in DataBindingUtil's
 * default component or passes the given one to ViewDataBinding. Through that layout id,
 * ViewDataBinding returns the concrete subclass, whose constructor supplies the views to this
 * class's constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;

public abstract class ActivityIngelecCameraListBinding extends ViewDataBinding {
  @NonNull
  public final Button addCameraBtn;

  @NonNull
  public final RelativeLayout camlistFirstAdd;

  @NonNull
  public final ImageButton camlistHomeIcon;

  @NonNull
  public final RelativeLayout camlistHomeLayout;

  @NonNull
  public final TextView camlistHomeName;

  @NonNull
  public final RelativeLayout functionLayout;

  @NonNull
  public final TextView gatewayNameText;

  @NonNull
  public final Button homeTrashBt;

  @NonNull
  public final Button informationBtn;

  @NonNull
  public final Button logoutBt;

  @NonNull
  public final Button nextCamBtn;

  @NonNull
  public final Button previousCamBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerViewLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The parameter order must match the order in which the concrete subclass passes its bindings
   * slots. _localFieldCount is the number of observables that subclass watches, which is 0 for
   * this layout.
   */
  protected ActivityIngelecCameraListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCameraBtn, RelativeLayout camlistFirstAdd,
      ImageButton camlistHomeIcon, RelativeLayout camlistHomeLayout, TextView camlistHomeName,
      RelativeLayout functionLayout, TextView gatewayNameText, Button homeTrashBt,
      Button informationBtn, Button logoutBt, Button nextCamBtn, Button previousCamBtn,
      RecyclerView recyclerView, RelativeLayout recyclerViewLayout, Space space,
      RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCameraBtn = addCameraBtn;
    this.camlistFirstAdd = camlistFirstAdd;
    this.camlistHomeIcon = camlistHomeIcon;
    this.camlistHomeLayout = camlistHomeLayout;
    this.camlistHomeName = camlistHomeName;
    this.functionLayout = functionLayout;
    this.gatewayNameText = gatewayNameText;
    this.homeTrashBt = homeTrashBt;
    this.informationBtn = informationBtn;
    this.logoutBt = logoutBt;
    this.nextCamBtn = nextCamBtn;
    this.previousCamBtn = previousCamBtn;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.space = space;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityIngelecCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. Otherwise
    // root only supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIngelecCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding creates, so it must match this
    // class.
    return ViewDataBinding.<ActivityIngelecCameraListBinding>inflateInternal(inflater, R.layout.activity_ingelec_camera_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIngelecCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIngelecCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent view, the layout parameters on the layout's root element are not applied by
    // LayoutInflater.
    return ViewDataBinding.<ActivityIngelecCameraListBinding>inflateInternal(inflater, R.layout.activity_ingelec_camera_list, null, false, component);
  }

  public static ActivityIngelecCameraListBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIngelecCameraListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_ingelec_camera_list.
    return (ActivityIngelecCameraListBinding)bind(component, view, R.layout.activity_ingelec_camera_list);
  }
}
