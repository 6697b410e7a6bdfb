/*
 * Holds typed, final references to the 25 views of the activity_ltesetting layout, plus a bindable
 * LTESettingActivityViewModel variable. A concrete subclass implements setViewModel, while
 * getViewModel here returns mViewModel. Every static inflate and bind overload either supplies
 * DataBindingUtil's default component or forwards the given one. It then hands the layout id to
 * ViewDataBinding, which creates the matching subclass and casts it to this type.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.LTESettingActivityViewModel;

public abstract class ActivityLtesettingBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout TableLayoutTop;

  @NonNull
  public final TableRow TableRowTop;

  @NonNull
  public final EditText apnEditText;

  @NonNull
  public final EditText apnPasswordEditText;

  @NonNull
  public final TextView apnPasswordText;

  @NonNull
  public final TextView apnTextView;

  @NonNull
  public final EditText apnUsernameEditText;

  @NonNull
  public final TextView apnUsernameText;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button networkWiredUpdate;

  @NonNull
  public final TextView otherNetworkFollowingAddress;

  @NonNull
  public final Button otherSettingsBack;

  @NonNull
  public final RelativeLayout pinCodeRelayout;

  @NonNull
  public final EditText pinEditText;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final LinearLayout relativeLayout3;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView signalValue;

  @NonNull
  public final TextView signaltrengh;

  @NonNull
  public final TextView simStatus;

  @NonNull
  public final TextView simValue;

  @NonNull
  public final TextView textView1;

  @Bindable
  protected LTESettingActivityViewModel mViewModel;

  /**
   * The view parameters must arrive in the same order that the subclass reads its bindings slots.
   * Each one is stored once and never reassigned.
   */
  protected ActivityLtesettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout TableLayoutTop, TableRow TableRowTop, EditText apnEditText,
      EditText apnPasswordEditText, TextView apnPasswordText, TextView apnTextView,
      EditText apnUsernameEditText, TextView apnUsernameText, LinearLayout buttonlayout,
      Button networkWiredUpdate, TextView otherNetworkFollowingAddress, Button otherSettingsBack,
      RelativeLayout pinCodeRelayout, EditText pinEditText, TextView pinTitle,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      LinearLayout relativeLayout3, LinearLayout relayout, ScrollView scrollView1,
      TextView signalValue, TextView signaltrengh, TextView simStatus, TextView simValue,
      TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TableLayoutTop = TableLayoutTop;
    this.TableRowTop = TableRowTop;
    this.apnEditText = apnEditText;
    this.apnPasswordEditText = apnPasswordEditText;
    this.apnPasswordText = apnPasswordText;
    this.apnTextView = apnTextView;
    this.apnUsernameEditText = apnUsernameEditText;
    this.apnUsernameText = apnUsernameText;
    this.buttonlayout = buttonlayout;
    this.networkWiredUpdate = networkWiredUpdate;
    this.otherNetworkFollowingAddress = otherNetworkFollowingAddress;
    this.otherSettingsBack = otherSettingsBack;
    this.pinCodeRelayout = pinCodeRelayout;
    this.pinEditText = pinEditText;
    this.pinTitle = pinTitle;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relayout = relayout;
    this.scrollView1 = scrollView1;
    this.signalValue = signalValue;
    this.signaltrengh = signaltrengh;
    this.simStatus = simStatus;
    this.simValue = simValue;
    this.textView1 = textView1;
  }

  /**
   * Each concrete subclass decides how the new view model is stored and when the views are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable LTESettingActivityViewModel viewModel);

  @Nullable
  public LTESettingActivityViewModel getViewModel() {
    // Returns null until a subclass has stored a view model in mViewModel.
    return mViewModel;
  }

  @NonNull
  public static ActivityLtesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new view is added to root; otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLtesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_ltesetting selects the binding class, so the layout and this type must
    // stay in step.
    return ViewDataBinding.<ActivityLtesettingBinding>inflateInternal(inflater, R.layout.activity_ltesetting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLtesettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLtesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached, and its root
    // element's layout parameters are not applied.
    return ViewDataBinding.<ActivityLtesettingBinding>inflateInternal(inflater, R.layout.activity_ltesetting, null, false, component);
  }

  public static ActivityLtesettingBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLtesettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_ltesetting.
    return (ActivityLtesettingBinding)bind(component, view, R.layout.activity_ltesetting);
  }
}
