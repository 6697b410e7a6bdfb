/*
 * Declares the shared base for bindings of the gen_hd_main_page layout: it holds a final reference
 * for each of 25 views plus the bindable view model, and offers static factories. Each inflate
 * overload delegates to ViewDataBinding.inflateInternal with that layout resource, and bind casts
 * the library's binding for an existing view. Concrete subclasses fill every field through the
 * protected constructor and implement setViewmodel, so the view references are set once and never
 * change afterwards.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class GenHdMainPageBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView LiveBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button cameraBtn;

  @NonNull
  public final ImageView cameraCircle;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final TextView cameraTxt;

  @NonNull
  public final View centerView;

  @NonNull
  public final Button deviceBtn;

  @NonNull
  public final ImageView deviceCircle;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceTxt;

  @NonNull
  public final Button houseModeBtn;

  @NonNull
  public final TextView houseModeText;

  @NonNull
  public final FrameLayout leftFrameLayout;

  @NonNull
  public final Button menuBtn;

  @NonNull
  public final Button playbackBt;

  @NonNull
  public final FrameLayout rightFrameLayout;

  @NonNull
  public final Button roomBtn;

  @NonNull
  public final ImageView roomCircle;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomTxt;

  @NonNull
  public final Button sceneBtn;

  @NonNull
  public final ImageView sceneCircle;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final TextView sceneTxt;

  /**
   * Assigned only by a subclass's setViewmodel; it stays null until then, and getViewmodel returns
   * it as it is.
   */
  @Bindable
  protected NewHomeMainPageViewModel mViewmodel;

  /**
   * Each view argument is stored unchanged. _localFieldCount tells the superclass how many
   * observable fields a subclass may register; the two subclasses pass 0 and 3.
   */
  protected GenHdMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView LiveBtn, Button backBtn, Button cameraBtn, ImageView cameraCircle,
      RelativeLayout cameraLayout, TextView cameraTxt, View centerView, Button deviceBtn,
      ImageView deviceCircle, RelativeLayout deviceLayout, TextView deviceTxt, Button houseModeBtn,
      TextView houseModeText, FrameLayout leftFrameLayout, Button menuBtn, Button playbackBt,
      FrameLayout rightFrameLayout, Button roomBtn, ImageView roomCircle, RelativeLayout roomLayout,
      TextView roomTxt, Button sceneBtn, ImageView sceneCircle, RelativeLayout sceneLayout,
      TextView sceneTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LiveBtn = LiveBtn;
    this.backBtn = backBtn;
    this.cameraBtn = cameraBtn;
    this.cameraCircle = cameraCircle;
    this.cameraLayout = cameraLayout;
    this.cameraTxt = cameraTxt;
    this.centerView = centerView;
    this.deviceBtn = deviceBtn;
    this.deviceCircle = deviceCircle;
    this.deviceLayout = deviceLayout;
    this.deviceTxt = deviceTxt;
    this.houseModeBtn = houseModeBtn;
    this.houseModeText = houseModeText;
    this.leftFrameLayout = leftFrameLayout;
    this.menuBtn = menuBtn;
    this.playbackBt = playbackBt;
    this.rightFrameLayout = rightFrameLayout;
    this.roomBtn = roomBtn;
    this.roomCircle = roomCircle;
    this.roomLayout = roomLayout;
    this.roomTxt = roomTxt;
    this.sceneBtn = sceneBtn;
    this.sceneCircle = sceneCircle;
    this.sceneLayout = sceneLayout;
    this.sceneTxt = sceneTxt;
  }

  public abstract void setViewmodel(@Nullable NewHomeMainPageViewModel viewmodel);

  @Nullable
  public NewHomeMainPageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static GenHdMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. When attachToRoot is false, root only
    // supplies layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenHdMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one call; the result is typed as this class
    // because the resource is this class's layout.
    return ViewDataBinding.<GenHdMainPageBinding>inflateInternal(inflater, R.layout.gen_hd_main_page, root, attachToRoot, component);
  }

  @NonNull
  public static GenHdMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenHdMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GenHdMainPageBinding>inflateInternal(inflater, R.layout.gen_hd_main_page, null, false, component);
  }

  @NonNull
  public static GenHdMainPageBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenHdMainPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // general binding it returns.
    return (GenHdMainPageBinding)bind(component, view, R.layout.gen_hd_main_page);
  }
}
