/*
 * Declares typed view handles for the room schedule page layout and the static ways to obtain
 * them. The constructor takes each view already found in the inflated tree and stores it in a
 * final public field, so callers reach widgets by field instead of searching by id. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, each with R.layout.room_schedule_page_view. The concrete subclass that
 * call creates supplies the views.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.eric.CustomColorfulBar;
import com.selrivio.eric.FullScaleView;
import com.cydenex.mCamView2.R;

public abstract class RoomSchedulePageViewBinding extends ViewDataBinding {
  /**
   * Each field is set once by the constructor and never reassigned; the fields are declared in
   * alphabetical order, which is also the constructor's parameter order.
   */
  @NonNull
  public final RelativeLayout autoHouseMode;

  @NonNull
  public final TextView autoHouseModeText;

  @NonNull
  public final RelativeLayout autoSchedule;

  @NonNull
  public final ImageButton awayAdd;

  @NonNull
  public final ImageButton awayImage;

  @NonNull
  public final ImageButton awayLess;

  @NonNull
  public final TextView awayTemperatureValue;

  @NonNull
  public final Button backBt;

  @NonNull
  public final ImageView checkAuto;

  @NonNull
  public final ImageView checkSchedule;

  @NonNull
  public final LinearLayout controlScheduleLayouts;

  @NonNull
  public final ToggleButton enableToggleButton;

  @NonNull
  public final FullScaleView fullScaleView;

  @NonNull
  public final RelativeLayout guideOfHouseMode;

  @NonNull
  public final ImageButton homeAdd;

  @NonNull
  public final ImageButton homeImage;

  @NonNull
  public final ImageButton homeLess;

  @NonNull
  public final TextView homeTemperatureValue;

  @NonNull
  public final ImageView icForward;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final RelativeLayout scheduleSetting;

  @NonNull
  public final TextView scheduleSettingText;

  @NonNull
  public final ImageButton sleepAdd;

  @NonNull
  public final ImageButton sleepImage;

  @NonNull
  public final ImageButton sleepLess;

  @NonNull
  public final TextView sleepTemperatureValue;

  @NonNull
  public final LinearLayout switchModeLayout;

  @NonNull
  public final Button temperatureCool;

  @NonNull
  public final Button temperatureHot;

  @NonNull
  public final Button temperatureScaleBt;

  /**
   * The seven weekday bars follow alphabetical order rather than weekday order (Fri, Mon, Sat,
   * Sun, Thur, Tues, Wed), so code that loops over the days must put them in order itself.
   */
  @NonNull
  public final CustomColorfulBar timeLayoutFri;

  @NonNull
  public final CustomColorfulBar timeLayoutMon;

  @NonNull
  public final CustomColorfulBar timeLayoutSat;

  @NonNull
  public final CustomColorfulBar timeLayoutSun;

  @NonNull
  public final CustomColorfulBar timeLayoutThur;

  @NonNull
  public final CustomColorfulBar timeLayoutTues;

  @NonNull
  public final CustomColorfulBar timeLayoutWed;

  @NonNull
  public final LinearLayout timeLineLayouts;

  @NonNull
  public final RelativeLayout timelineTotalLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Button updateBt;

  @NonNull
  public final ImageButton wakeAdd;

  @NonNull
  public final ImageButton wakeImage;

  @NonNull
  public final ImageButton wakeLess;

  @NonNull
  public final TextView wakeTemperatureValue;

  /**
   * Callers must pass the views in exactly this parameter order. Many neighbouring parameters
   * share a type, for example the twelve ImageButtons, so a swapped pair still compiles and
   * silently binds the wrong widget. _localFieldCount sizes the parent's table of observed fields.
   */
  protected RoomSchedulePageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout autoHouseMode, TextView autoHouseModeText, RelativeLayout autoSchedule,
      ImageButton awayAdd, ImageButton awayImage, ImageButton awayLess, TextView awayTemperatureValue,
      Button backBt, ImageView checkAuto, ImageView checkSchedule, LinearLayout controlScheduleLayouts,
      ToggleButton enableToggleButton, FullScaleView fullScaleView, RelativeLayout guideOfHouseMode,
      ImageButton homeAdd, ImageButton homeImage, ImageButton homeLess, TextView homeTemperatureValue,
      ImageView icForward, TextView roomName, RelativeLayout scheduleSetting,
      TextView scheduleSettingText, ImageButton sleepAdd, ImageButton sleepImage,
      ImageButton sleepLess, TextView sleepTemperatureValue, LinearLayout switchModeLayout,
      Button temperatureCool, Button temperatureHot, Button temperatureScaleBt,
      CustomColorfulBar timeLayoutFri, CustomColorfulBar timeLayoutMon,
      CustomColorfulBar timeLayoutSat, CustomColorfulBar timeLayoutSun,
      CustomColorfulBar timeLayoutThur, CustomColorfulBar timeLayoutTues,
      CustomColorfulBar timeLayoutWed, LinearLayout timeLineLayouts,
      RelativeLayout timelineTotalLayout, RelativeLayout titleLayout, Button updateBt,
      ImageButton wakeAdd, ImageButton wakeImage, ImageButton wakeLess,
      TextView wakeTemperatureValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoHouseMode = autoHouseMode;
    this.autoHouseModeText = autoHouseModeText;
    this.autoSchedule = autoSchedule;
    this.awayAdd = awayAdd;
    this.awayImage = awayImage;
    this.awayLess = awayLess;
    this.awayTemperatureValue = awayTemperatureValue;
    this.backBt = backBt;
    this.checkAuto = checkAuto;
    this.checkSchedule = checkSchedule;
    this.controlScheduleLayouts = controlScheduleLayouts;
    this.enableToggleButton = enableToggleButton;
    this.fullScaleView = fullScaleView;
    this.guideOfHouseMode = guideOfHouseMode;
    this.homeAdd = homeAdd;
    this.homeImage = homeImage;
    this.homeLess = homeLess;
    this.homeTemperatureValue = homeTemperatureValue;
    this.icForward = icForward;
    this.roomName = roomName;
    this.scheduleSetting = scheduleSetting;
    this.scheduleSettingText = scheduleSettingText;
    this.sleepAdd = sleepAdd;
    this.sleepImage = sleepImage;
    this.sleepLess = sleepLess;
    this.sleepTemperatureValue = sleepTemperatureValue;
    this.switchModeLayout = switchModeLayout;
    this.temperatureCool = temperatureCool;
    this.temperatureHot = temperatureHot;
    this.temperatureScaleBt = temperatureScaleBt;
    this.timeLayoutFri = timeLayoutFri;
    this.timeLayoutMon = timeLayoutMon;
    this.timeLayoutSat = timeLayoutSat;
    this.timeLayoutSun = timeLayoutSun;
    this.timeLayoutThur = timeLayoutThur;
    this.timeLayoutTues = timeLayoutTues;
    this.timeLayoutWed = timeLayoutWed;
    this.timeLineLayouts = timeLineLayouts;
    this.timelineTotalLayout = timelineTotalLayout;
    this.titleLayout = titleLayout;
    this.updateBt = updateBt;
    this.wakeAdd = wakeAdd;
    this.wakeImage = wakeImage;
    this.wakeLess = wakeLess;
    this.wakeTemperatureValue = wakeTemperatureValue;
  }

  @NonNull
  public static RoomSchedulePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomSchedulePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates room_schedule_page_view under root. When attachToRoot is false, root only supplies
    // layout params and the caller must add the returned root view itself.
    return ViewDataBinding.<RoomSchedulePageViewBinding>inflateInternal(inflater, R.layout.room_schedule_page_view, root, attachToRoot, component);
  }

  @NonNull
  public static RoomSchedulePageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element have nothing to
    // resolve against, and LayoutInflater drops them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomSchedulePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoomSchedulePageViewBinding>inflateInternal(inflater, R.layout.room_schedule_page_view, null, false, component);
  }

  public static RoomSchedulePageViewBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated room_schedule_page_view, because bind does
    // not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomSchedulePageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent bind looks the binding up by layout id and returns a ViewDataBinding, so the cast
    // narrows it to this class.
    return (RoomSchedulePageViewBinding)bind(component, view, R.layout.room_schedule_page_view);
  }
}
