/*
 * Declares final view fields for the local_search_view layout and the static factories that create
 * a binding for it. inflate builds a fresh tree from R.layout.local_search_view, and bind wraps a
 * tree already built from that layout. Both delegate to ViewDataBinding, and the overloads without
 * a component parameter supply DataBindingUtil's default component.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class LocalSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView TextView01;

  @NonNull
  public final Button cancelButton;

  /**
   * A ListView, so rows come from whatever adapter a caller sets on it.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final Button localSearchSearch;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final LinearLayout relayout;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameters follow the field order, and a subclass fills them positionally. Changing the set of
   * views means editing the fields and this parameter list together.
   */
  protected LocalSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TextView01, Button cancelButton, ListView list, Button localSearchSearch,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, LinearLayout relayout,
      View view) {
    // _localFieldCount sizes ViewDataBinding's storage for observed-field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.TextView01 = TextView01;
    this.cancelButton = cancelButton;
    this.list = list;
    this.localSearchSearch = localSearchSearch;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relayout = relayout;
    this.view = view;
  }

  @NonNull
  public static LocalSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<LocalSearchViewBinding>inflateInternal(inflater, R.layout.local_search_view, root, attachToRoot, component);
  }

  @NonNull
  public static LocalSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return ViewDataBinding.<LocalSearchViewBinding>inflateInternal(inflater, R.layout.local_search_view, null, false, component);
  }

  public static LocalSearchViewBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from local_search_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalSearchViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalSearchViewBinding)bind(component, view, R.layout.local_search_view);
  }
}
