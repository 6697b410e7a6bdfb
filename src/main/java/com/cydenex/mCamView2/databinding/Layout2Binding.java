/*
 * Holds typed references to the views of the layout2 resource and offers inflate and bind
 * factories for it. Each inflate overload resolves to inflateInternal with R.layout.layout2, while
 * bind attaches to a tree that already exists. Overloads without a component use DataBindingUtil's
 * default. A concrete subclass that has already located each view calls the protected constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public abstract class Layout2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectionInfoLayout;

  @NonNull
  public final TextView debugTxt;

  /**
   * This is the root of the layout, because the implementation passes slot 0 here.
   */
  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView panTiltSupportLiveVideo;

  @NonNull
  public final TextView resolutionLiveVideo;

  @NonNull
  public final TextView videoFpsLiveVideo;

  /**
   * Stores each view once. The fields are final, so they cannot be reassigned after construction.
   */
  protected Layout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectionInfoLayout, TextView debugTxt, RelativeLayout layout2,
      TextView panTiltSupportLiveVideo, TextView resolutionLiveVideo, TextView videoFpsLiveVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionInfoLayout = connectionInfoLayout;
    this.debugTxt = debugTxt;
    this.layout2 = layout2;
    this.panTiltSupportLiveVideo = panTiltSupportLiveVideo;
    this.resolutionLiveVideo = resolutionLiveVideo;
    this.videoFpsLiveVideo = videoFpsLiveVideo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree is returned
   * unattached.
   */
  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parented inflation ends here, with the layout fixed to R.layout.layout2.
    return ViewDataBinding.<Layout2Binding>inflateInternal(inflater, R.layout.layout2, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the tree is inflated without a parent's layout parameters.
   */
  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Layout2Binding>inflateInternal(inflater, R.layout.layout2, null, false, component);
  }

  /**
   * Expects a view whose tree was inflated from layout2.
   */
  @NonNull
  public static Layout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Layout2Binding bind(@NonNull View view, @Nullable Object component) {
    return (Layout2Binding)bind(component, view, R.layout.layout2);
  }
}
