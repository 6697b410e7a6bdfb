package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Views of one event history row: icon, event, time, trigger and the door lock line.
 */
public abstract class EventLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView doorLockEvent;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final TextView eventStatusTxt;

  @NonNull
  public final TextView eventTimeTxt;

  @NonNull
  public final TextView eventTriggerTxt;

  @NonNull
  public final RelativeLayout relayout;

  protected EventLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doorLockEvent, ImageView eventImageView, TextView eventStatusTxt, TextView eventTimeTxt, TextView eventTriggerTxt, RelativeLayout relayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doorLockEvent = doorLockEvent;
    this.eventImageView = eventImageView;
    this.eventStatusTxt = eventStatusTxt;
    this.eventTimeTxt = eventTimeTxt;
    this.eventTriggerTxt = eventTriggerTxt;
    this.relayout = relayout;
  }

  @NonNull
  public static EventLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventLogItemBinding>inflateInternal(inflater, R.layout.event_log_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventLogItemBinding>inflateInternal(inflater, R.layout.event_log_item, null, false, component);
  }

  public static EventLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventLogItemBinding)bind(component, view, R.layout.event_log_item);
  }
}
