package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.SVClearableEditText;

/**
 * Views of the event history page: title bar, search bar with the date range, and the pull-to-refresh list.
 */
public abstract class GatewayEventHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView endTimeContent;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final Button menuBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final SVClearableEditText searchEditText;

  @NonNull
  public final TextView startTimeContent;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTxt;

  protected GatewayEventHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, TextView endTimeContent, TextView endTimeTitle, Button menuBtn, RecyclerView recyclerView, LinearLayout relayout, LinearLayout searchBarLayout, Button searchBtn, SVClearableEditText searchEditText, TextView startTimeContent, TextView startTimeTitle, SwipeRefreshLayout swipeRefreshLayout, RelativeLayout titleLayout, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.endTimeContent = endTimeContent;
    this.endTimeTitle = endTimeTitle;
    this.menuBtn = menuBtn;
    this.recyclerView = recyclerView;
    this.relayout = relayout;
    this.searchBarLayout = searchBarLayout;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.startTimeContent = startTimeContent;
    this.startTimeTitle = startTimeTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static GatewayEventHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GatewayEventHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GatewayEventHistoryLayoutBinding>inflateInternal(inflater, R.layout.gateway_event_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GatewayEventHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GatewayEventHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GatewayEventHistoryLayoutBinding>inflateInternal(inflater, R.layout.gateway_event_history_layout, null, false, component);
  }

  public static GatewayEventHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GatewayEventHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (GatewayEventHistoryLayoutBinding)bind(component, view, R.layout.gateway_event_history_layout);
  }
}
