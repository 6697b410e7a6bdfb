/*
 * Gives typed, final access to the views of the add_id_password_page_gen layout, with static
 * helpers to inflate that layout or fetch the binding of a view already inflated from it. The two
 * inflate overloads that take a component call inflateInternal with the layout id. The two that do
 * not take one forward to them with DataBindingUtil's default component.
 * AddIdPasswordPageGenBindingImpl resolves the views and hands them to the protected constructor,
 * after which the references never change.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class AddIdPasswordPageGenBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelIdPasswd;

  @NonNull
  public final Button doorbellSetupButton;

  @NonNull
  public final RelativeLayout doorbellSetupLayout;

  @NonNull
  public final Button localSearchButton;

  @NonNull
  public final RelativeLayout localSearchLayout;

  @NonNull
  public final Button lteSetupButton;

  @NonNull
  public final RelativeLayout lteSetupLayout;

  @NonNull
  public final Button manualButton;

  @NonNull
  public final RelativeLayout manualLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Outermost LinearLayout, filled by AddIdPasswordPageGenBindingImpl from slot 0 of its bindings
   * array, which holds the inflated root.
   */
  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final Button scanQrCodeButton;

  @NonNull
  public final RelativeLayout scanQrCodeLayout;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Button inside smartWifiLayout; the two names differ, so they are matched by the slot order in
   * AddIdPasswordPageGenBindingImpl.
   */
  @NonNull
  public final Button smartEasySetupButton;

  @NonNull
  public final RelativeLayout smartWifiLayout;

  @NonNull
  public final TextView titleTxt;

  /**
   * Arguments are bound by position in alphabetical field order. Same-typed views such as the
   * seven RelativeLayouts can be swapped without a compile error, so the caller's order must be
   * checked against this list. _localFieldCount tells the base class how many observed fields to
   * track.
   */
  protected AddIdPasswordPageGenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelIdPasswd, Button doorbellSetupButton,
      RelativeLayout doorbellSetupLayout, Button localSearchButton,
      RelativeLayout localSearchLayout, Button lteSetupButton, RelativeLayout lteSetupLayout,
      Button manualButton, RelativeLayout manualLayout, RelativeLayout relativeLayout1,
      LinearLayout relayout, Button scanQrCodeButton, RelativeLayout scanQrCodeLayout,
      ScrollView scrollView1, Button smartEasySetupButton, RelativeLayout smartWifiLayout,
      TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIdPasswd = cancelIdPasswd;
    this.doorbellSetupButton = doorbellSetupButton;
    this.doorbellSetupLayout = doorbellSetupLayout;
    this.localSearchButton = localSearchButton;
    this.localSearchLayout = localSearchLayout;
    this.lteSetupButton = lteSetupButton;
    this.lteSetupLayout = lteSetupLayout;
    this.manualButton = manualButton;
    this.manualLayout = manualLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.scanQrCodeButton = scanQrCodeButton;
    this.scanQrCodeLayout = scanQrCodeLayout;
    this.scrollView1 = scrollView1;
    this.smartEasySetupButton = smartEasySetupButton;
    this.smartWifiLayout = smartWifiLayout;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static AddIdPasswordPageGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; when false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddIdPasswordPageGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads name the layout id R.layout.add_id_password_page_gen, so the
    // layout is referenced in only two places.
    return ViewDataBinding.<AddIdPasswordPageGenBinding>inflateInternal(inflater, R.layout.add_id_password_page_gen, root, attachToRoot, component);
  }

  @NonNull
  public static AddIdPasswordPageGenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is left unattached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddIdPasswordPageGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddIdPasswordPageGenBinding>inflateInternal(inflater, R.layout.add_id_password_page_gen, null, false, component);
  }

  public static AddIdPasswordPageGenBinding bind(@NonNull View view) {
    // view should be the root of an add_id_password_page_gen layout, since the lookup below is
    // keyed by that id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddIdPasswordPageGenBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding, and the cast here narrows it to this type.
    return (AddIdPasswordPageGenBinding)bind(component, view, R.layout.add_id_password_page_gen);
  }
}
