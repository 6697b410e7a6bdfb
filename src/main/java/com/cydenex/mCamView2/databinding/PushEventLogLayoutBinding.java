/*
 * Declares the two buttons and the list view of the push event log screen, plus the static entry
 * points that create or attach a binding for R.layout.push_event_log_layout. Each inflate overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated sibling, which calls ViewDataBinding.inflateInternal. bind follows the same pattern
 * through ViewDataBinding.bind. A concrete subclass supplies the views through the protected
 * constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class PushEventLogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button cleanBtn;

  @NonNull
  public final ListView eventListView;

  /**
   * Views arrive in the order backBtn, cleanBtn, eventListView. The two Buttons share a type, so
   * swapping those arguments still compiles but wires each button to the other field.
   */
  protected PushEventLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, Button cleanBtn, ListView eventListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cleanBtn = cleanBtn;
    this.eventListView = eventListView;
  }

  @NonNull
  public static PushEventLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushEventLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding created for the new view tree.
    return ViewDataBinding.<PushEventLogLayoutBinding>inflateInternal(inflater, R.layout.push_event_log_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PushEventLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushEventLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view has no parent. The caller must add
    // it somewhere for it to appear.
    return ViewDataBinding.<PushEventLogLayoutBinding>inflateInternal(inflater, R.layout.push_event_log_layout, null, false, component);
  }

  /**
   * Use this for a view already inflated from push_event_log_layout.
   */
  public static PushEventLogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushEventLogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PushEventLogLayoutBinding)bind(component, view, R.layout.push_event_log_layout);
  }
}
