/*
 * Binds the views of the other_settings_schedule_daily layout to typed, final fields, 25 in all,
 * and offers static factories that create or look up such a binding. Besides buttons, text views
 * and layouts, it exposes one ToggleButton (dailySwitch), two ImageViews and two Spinners
 * (sdcardSp and lteSp). Every inflate overload goes through ViewDataBinding.inflateInternal with
 * this layout id, and the forms without a component use DataBindingUtil's default. bind instead
 * returns the binding already attached to a view inflated from this layout. A concrete subclass
 * finds the views and passes them to the protected constructor, after which callers use the fields
 * and do not search the tree.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class OtherSettingsScheduleDailyBinding extends ViewDataBinding {
  /**
   * Fields are in ASCII order of their names, with capitalised names first, so related views such
   * as time1Layout and time1Text are not next to each other here; each is NonNull and set once.
   */
  @NonNull
  public final TableLayout TableLayoutTop;

  @NonNull
  public final TableRow TableRowTop;

  @NonNull
  public final View View01;

  /**
   * The field name drops the underscore of the id auto_serverrelativeLayout and capitalises the
   * next letter; the same rule gives dailySwitch, definedDaily, lteSp, lteTxt, sdcardSp, sdcardTxt
   * and useDefaultUi.
   */
  @NonNull
  public final RelativeLayout autoServerrelativeLayout;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ToggleButton dailySwitch;

  @NonNull
  public final LinearLayout definedDaily;

  @NonNull
  public final ImageView endTimeImage;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Spinner lteSp;

  @NonNull
  public final TextView lteTxt;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Spinner sdcardSp;

  @NonNull
  public final TextView sdcardTxt;

  @NonNull
  public final ImageView startTimeImage;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout time1Layout;

  @NonNull
  public final TextView time1Text;

  @NonNull
  public final RelativeLayout time2Layout;

  @NonNull
  public final TextView time2Text;

  @NonNull
  public final Button update;

  @NonNull
  public final TextView useDefaultUi;

  /**
   * The 25 views must be passed in field order, not layout order; swapping two parameters of the
   * same type, such as the two Spinners, would compile but bind the wrong views.
   */
  protected OtherSettingsScheduleDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout TableLayoutTop, TableRow TableRowTop, View View01,
      RelativeLayout autoServerrelativeLayout, LinearLayout buttonlayout, Button cancel,
      ToggleButton dailySwitch, LinearLayout definedDaily, ImageView endTimeImage,
      LinearLayout linearLayout1, Spinner lteSp, TextView lteTxt, RelativeLayout relativeLayout1,
      LinearLayout relayout, ScrollView scrollView1, Spinner sdcardSp, TextView sdcardTxt,
      ImageView startTimeImage, TextView textView1, RelativeLayout time1Layout, TextView time1Text,
      RelativeLayout time2Layout, TextView time2Text, Button update, TextView useDefaultUi) {
    // Component, root and observed field count go unchanged to ViewDataBinding before the fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.TableLayoutTop = TableLayoutTop;
    this.TableRowTop = TableRowTop;
    this.View01 = View01;
    this.autoServerrelativeLayout = autoServerrelativeLayout;
    this.buttonlayout = buttonlayout;
    this.cancel = cancel;
    this.dailySwitch = dailySwitch;
    this.definedDaily = definedDaily;
    this.endTimeImage = endTimeImage;
    this.linearLayout1 = linearLayout1;
    this.lteSp = lteSp;
    this.lteTxt = lteTxt;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.scrollView1 = scrollView1;
    this.sdcardSp = sdcardSp;
    this.sdcardTxt = sdcardTxt;
    this.startTimeImage = startTimeImage;
    this.textView1 = textView1;
    this.time1Layout = time1Layout;
    this.time1Text = time1Text;
    this.time2Layout = time2Layout;
    this.time2Text = time2Text;
    this.update = update;
    this.useDefaultUi = useDefaultUi;
  }

  /**
   * root may be null, and then attachToRoot has no effect and an unparented tree comes back; the
   * default component is added before delegating.
   */
  @NonNull
  public static OtherSettingsScheduleDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherSettingsScheduleDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return the binding it builds for this layout id
    // already typed as this class.
    return ViewDataBinding.<OtherSettingsScheduleDailyBinding>inflateInternal(inflater, R.layout.other_settings_schedule_daily, root, attachToRoot, component);
  }

  @NonNull
  public static OtherSettingsScheduleDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherSettingsScheduleDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach leaves the tree detached; the caller must add getRoot() to a
    // parent.
    return ViewDataBinding.<OtherSettingsScheduleDailyBinding>inflateInternal(inflater, R.layout.other_settings_schedule_daily, null, false, component);
  }

  /**
   * Works only on a view inflated from this layout, since the lookup is by this layout's id.
   */
  public static OtherSettingsScheduleDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherSettingsScheduleDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for R.layout.other_settings_schedule_daily being of
    // this type.
    return (OtherSettingsScheduleDailyBinding)bind(component, view, R.layout.other_settings_schedule_daily);
  }
}
