/*
 * Exposes every view of the new_home_main_page_zwave layout as a final field, plus a bindable
 * viewmodel slot, so screen code reaches views without lookups. The static inflate overloads build
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was
 * already inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views it is handed, so NewHomeMainPageZwaveBindingImpl decides which
 * mapped view lands in which field and must keep the same argument order. setViewmodel is left
 * abstract; the subclass stores the model, marks it dirty and rebinds homeTxt and cameraTxt from
 * it.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

/**
 * Instances come from the inflate and bind factories below rather than from this protected
 * constructor, because the constructor needs views that are already mapped.
 */
public abstract class NewHomeMainPageZwaveBinding extends ViewDataBinding {
  @NonNull
  public final Button alarmBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button cameraBtn;

  @NonNull
  public final ImageView cameraCircul;

  @NonNull
  public final RelativeLayout cameraLayout;

  /**
   * The subclass sets this text to the decimal count of the view model's subCameraArrayList; for
   * example, three entries give "3".
   */
  @NonNull
  public final TextView cameraTxt;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final Button chooseAwayModeBtn;

  @NonNull
  public final Button chooseHomeModeBtn;

  @NonNull
  public final Button chooseHouseModeBtn;

  @NonNull
  public final Button chooseSleepModeBtn;

  @NonNull
  public final Button customfunctionBtn;

  @NonNull
  public final Button deviceBtn;

  @NonNull
  public final ImageView deviceCircul;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceTxt;

  @NonNull
  public final RelativeLayout foreButtonLayout;

  @NonNull
  public final RelativeLayout foreLayout;

  @NonNull
  public final RelativeLayout fragmentLayout;

  @NonNull
  public final FrameLayout fragmentPlace;

  @NonNull
  public final RelativeLayout fragmentTopLayout;

  /**
   * Typed as CircleImageView, so the layout must use that widget class for home_btn or the cast in
   * the subclass throws.
   */
  @NonNull
  public final CircleImageView homeBtn;

  @NonNull
  public final RelativeLayout homeLayout;

  /**
   * The subclass sets this text to the current value of the view model's camName field.
   */
  @NonNull
  public final TextView homeTxt;

  @NonNull
  public final RelativeLayout houseModeRelativeLayout;

  @NonNull
  public final Button menuBtn;

  @NonNull
  public final Button playbackBt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from slot 0 of the mapped view array; slots 0 to 2 are the only ones not listed in the
   * subclass id table.
   */
  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final FrameLayout rightFrameLayout;

  @NonNull
  public final Button roomBtn;

  @NonNull
  public final ImageView roomCircul;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomTxt;

  @NonNull
  public final Button sceneBtn;

  @NonNull
  public final ImageView sceneCircul;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final TextView sceneTxt;

  @NonNull
  public final TextView showAwayModeTextview;

  @NonNull
  public final TextView showHomeModeTextview;

  @NonNull
  public final TextView showHouseModeTextview;

  @NonNull
  public final TextView showSleepModeTextview;

  @NonNull
  public final Button tipBtn;

  @NonNull
  public final RelativeLayout titleRelative;

  /**
   * Null until setViewmodel runs; the subclass notifies property id 10 on each change, so
   * observers of this binding see every new model.
   */
  @Bindable
  protected NewHomeMainPageViewModel mViewmodel;

  /**
   * Stores each view in the field of the same name, in parameter order. The subclass passes casts
   * of its mapped array in exactly this order, so adding or reordering a parameter means updating
   * that cast list too. _localFieldCount tells the base class how many observables may be
   * registered, and the subclass passes 2.
   */
  protected NewHomeMainPageZwaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button alarmBtn, Button backBtn, Button cameraBtn, ImageView cameraCircul,
      RelativeLayout cameraLayout, TextView cameraTxt, RelativeLayout centerLayout,
      Button chooseAwayModeBtn, Button chooseHomeModeBtn, Button chooseHouseModeBtn,
      Button chooseSleepModeBtn, Button customfunctionBtn, Button deviceBtn, ImageView deviceCircul,
      RelativeLayout deviceLayout, TextView deviceTxt, RelativeLayout foreButtonLayout,
      RelativeLayout foreLayout, RelativeLayout fragmentLayout, FrameLayout fragmentPlace,
      RelativeLayout fragmentTopLayout, CircleImageView homeBtn, RelativeLayout homeLayout,
      TextView homeTxt, RelativeLayout houseModeRelativeLayout, Button menuBtn, Button playbackBt,
      ProgressBar progressBar, RelativeLayout relayout, FrameLayout rightFrameLayout,
      Button roomBtn, ImageView roomCircul, RelativeLayout roomLayout, TextView roomTxt,
      Button sceneBtn, ImageView sceneCircul, RelativeLayout sceneLayout, TextView sceneTxt,
      TextView showAwayModeTextview, TextView showHomeModeTextview, TextView showHouseModeTextview,
      TextView showSleepModeTextview, Button tipBtn, RelativeLayout titleRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmBtn = alarmBtn;
    this.backBtn = backBtn;
    this.cameraBtn = cameraBtn;
    this.cameraCircul = cameraCircul;
    this.cameraLayout = cameraLayout;
    this.cameraTxt = cameraTxt;
    this.centerLayout = centerLayout;
    this.chooseAwayModeBtn = chooseAwayModeBtn;
    this.chooseHomeModeBtn = chooseHomeModeBtn;
    this.chooseHouseModeBtn = chooseHouseModeBtn;
    this.chooseSleepModeBtn = chooseSleepModeBtn;
    this.customfunctionBtn = customfunctionBtn;
    this.deviceBtn = deviceBtn;
    this.deviceCircul = deviceCircul;
    this.deviceLayout = deviceLayout;
    this.deviceTxt = deviceTxt;
    this.foreButtonLayout = foreButtonLayout;
    this.foreLayout = foreLayout;
    this.fragmentLayout = fragmentLayout;
    this.fragmentPlace = fragmentPlace;
    this.fragmentTopLayout = fragmentTopLayout;
    this.homeBtn = homeBtn;
    this.homeLayout = homeLayout;
    this.homeTxt = homeTxt;
    this.houseModeRelativeLayout = houseModeRelativeLayout;
    this.menuBtn = menuBtn;
    this.playbackBt = playbackBt;
    this.progressBar = progressBar;
    this.relayout = relayout;
    this.rightFrameLayout = rightFrameLayout;
    this.roomBtn = roomBtn;
    this.roomCircul = roomCircul;
    this.roomLayout = roomLayout;
    this.roomTxt = roomTxt;
    this.sceneBtn = sceneBtn;
    this.sceneCircul = sceneCircul;
    this.sceneLayout = sceneLayout;
    this.sceneTxt = sceneTxt;
    this.showAwayModeTextview = showAwayModeTextview;
    this.showHomeModeTextview = showHomeModeTextview;
    this.showHouseModeTextview = showHouseModeTextview;
    this.showSleepModeTextview = showSleepModeTextview;
    this.tipBtn = tipBtn;
    this.titleRelative = titleRelative;
  }

  /**
   * The subclass also marks the model dirty and schedules a rebind; passing null makes homeTxt
   * fall back to null and cameraTxt fall back to "0".
   */
  public abstract void setViewmodel(@Nullable NewHomeMainPageViewModel viewmodel);

  /**
   * Returns the last model given to setViewmodel, or null if none was set.
   */
  @Nullable
  public NewHomeMainPageViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static NewHomeMainPageZwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_home_main_page_zwave, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NewHomeMainPageZwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewHomeMainPageZwaveBinding>inflateInternal(inflater, R.layout.new_home_main_page_zwave, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view carries no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static NewHomeMainPageZwaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_home_main_page_zwave, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NewHomeMainPageZwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewHomeMainPageZwaveBinding>inflateInternal(inflater, R.layout.new_home_main_page_zwave, null, false, component);
  }

  /**
   * Expects a view already inflated from new_home_main_page_zwave, and delegates with the default
   * component.
   */
  public static NewHomeMainPageZwaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NewHomeMainPageZwaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (NewHomeMainPageZwaveBinding)bind(component, view, R.layout.new_home_main_page_zwave);
  }
}
