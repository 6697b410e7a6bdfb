/*
 * Holds the house mode and hotkey layout's views as public final references, set once by the
 * constructor, plus a bindable HouseModeWithHotkeyViewModel whose setter is left to a subclass.
 * Three parallel groups cover home, away and sleep. Each group has a RelativeLayout, a Button, a
 * label TextView, a ProgressBar and a status TextView, and the layout also holds a ViewPager, a
 * RecyclerView and several other buttons. The static inflate and bind methods resolve
 * R.layout.activity_house_mode_with_hotkey, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

public abstract class ActivityHouseModeWithHotkeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView addInfoTxt;

  @NonNull
  public final Button addhotkey;

  @NonNull
  public final RelativeLayout awayLayout;

  @NonNull
  public final ProgressBar awayModeProgress;

  @NonNull
  public final TextView awayModeStatus;

  @NonNull
  public final Button bigAddHotkey;

  @NonNull
  public final LinearLayout bigAddLayout;

  @NonNull
  public final Button edithotkey;

  @NonNull
  public final Button exit;

  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final RelativeLayout homeLayout;

  @NonNull
  public final ProgressBar homeModeProgress;

  @NonNull
  public final TextView homeModeStatus;

  @NonNull
  public final ViewPager hotkeyViewpager;

  @NonNull
  public final Button houseModeAway;

  @NonNull
  public final TextView houseModeAwayText;

  @NonNull
  public final Button houseModeHome;

  @NonNull
  public final TextView houseModeHomeText;

  @NonNull
  public final LinearLayout houseModeLayout;

  @NonNull
  public final Button houseModeSleep;

  @NonNull
  public final TextView houseModeSleepText;

  @NonNull
  public final Button pushBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout sleepLayout;

  @NonNull
  public final ProgressBar sleepModeProgress;

  @NonNull
  public final TextView sleepModeStatus;

  @NonNull
  public final RelativeLayout statusLayout;

  /**
   * Written through the subclass's setViewModel; getViewModel returns null until that has been
   * called.
   */
  @Bindable
  protected HouseModeWithHotkeyViewModel mViewModel;

  /**
   * The views arrive positionally, so a subclass must pass them in exactly this order.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
   */
  protected ActivityHouseModeWithHotkeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addInfoTxt, Button addhotkey, RelativeLayout awayLayout,
      ProgressBar awayModeProgress, TextView awayModeStatus, Button bigAddHotkey,
      LinearLayout bigAddLayout, Button edithotkey, Button exit, RelativeLayout exitLayout,
      RelativeLayout homeLayout, ProgressBar homeModeProgress, TextView homeModeStatus,
      ViewPager hotkeyViewpager, Button houseModeAway, TextView houseModeAwayText,
      Button houseModeHome, TextView houseModeHomeText, LinearLayout houseModeLayout,
      Button houseModeSleep, TextView houseModeSleepText, Button pushBtn, RecyclerView recyclerView,
      RelativeLayout sleepLayout, ProgressBar sleepModeProgress, TextView sleepModeStatus,
      RelativeLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addInfoTxt = addInfoTxt;
    this.addhotkey = addhotkey;
    this.awayLayout = awayLayout;
    this.awayModeProgress = awayModeProgress;
    this.awayModeStatus = awayModeStatus;
    this.bigAddHotkey = bigAddHotkey;
    this.bigAddLayout = bigAddLayout;
    this.edithotkey = edithotkey;
    this.exit = exit;
    this.exitLayout = exitLayout;
    this.homeLayout = homeLayout;
    this.homeModeProgress = homeModeProgress;
    this.homeModeStatus = homeModeStatus;
    this.hotkeyViewpager = hotkeyViewpager;
    this.houseModeAway = houseModeAway;
    this.houseModeAwayText = houseModeAwayText;
    this.houseModeHome = houseModeHome;
    this.houseModeHomeText = houseModeHomeText;
    this.houseModeLayout = houseModeLayout;
    this.houseModeSleep = houseModeSleep;
    this.houseModeSleepText = houseModeSleepText;
    this.pushBtn = pushBtn;
    this.recyclerView = recyclerView;
    this.sleepLayout = sleepLayout;
    this.sleepModeProgress = sleepModeProgress;
    this.sleepModeStatus = sleepModeStatus;
    this.statusLayout = statusLayout;
  }

  @Nullable
  public HouseModeWithHotkeyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * What setting the view model triggers, such as a rebind, is left to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);

  @NonNull
  public static ActivityHouseModeWithHotkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root at once; when root is
    // null, there is no container to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHouseModeWithHotkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; inflateInternal inflates this layout and returns its binding
    // typed as this class.
    return ViewDataBinding.<ActivityHouseModeWithHotkeyBinding>inflateInternal(inflater, R.layout.activity_house_mode_with_hotkey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHouseModeWithHotkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHouseModeWithHotkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHouseModeWithHotkeyBinding>inflateInternal(inflater, R.layout.activity_house_mode_with_hotkey, null, false, component);
  }

  @NonNull
  public static ActivityHouseModeWithHotkeyBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; nothing is inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHouseModeWithHotkeyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can match the view to its binding before the cast.
    return (ActivityHouseModeWithHotkeyBinding)bind(component, view, R.layout.activity_house_mode_with_hotkey);
  }
}
