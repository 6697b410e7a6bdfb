/*
 * Gives typed, non-null handles to the five views with ids in the remote_playback_list_layout
 * item: the root RelativeLayout, a CheckBox, a CircleImageView, a time TextView and an ImageView.
 * Instances come from the static inflate or bind methods, which hand the layout id to
 * ViewDataBinding; the concrete subclass then fills the final fields through the protected
 * constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RemotePlaybackListLayoutBinding extends ViewDataBinding {
  /**
   * cameraListLayout is the layout's root view (slot 0 in the implementation), not a child view.
   */
  @NonNull
  public final RelativeLayout cameraListLayout;

  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final ImageView convertBtn;

  /**
   * filePic is typed as CircleImageView, so the layout must use that class at this id.
   */
  @NonNull
  public final CircleImageView filePic;

  @NonNull
  public final TextView time;

  /**
   * The argument order must match the subclass's super call; convertBtn comes before filePic and
   * time here even though its slot index is higher.
   */
  protected RemotePlaybackListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraListLayout, CheckBox checkBtn, ImageView convertBtn,
      CircleImageView filePic, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraListLayout = cameraListLayout;
    this.checkBtn = checkBtn;
    this.convertBtn = convertBtn;
    this.filePic = filePic;
    this.time = time;
  }

  @NonNull
  public static RemotePlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemotePlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.remote_playback_list_layout under root and attaches the result only when
    // attachToRoot is true.
    return ViewDataBinding.<RemotePlaybackListLayoutBinding>inflateInternal(inflater, R.layout.remote_playback_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RemotePlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemotePlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemotePlaybackListLayoutBinding>inflateInternal(inflater, R.layout.remote_playback_list_layout, null, false, component);
  }

  public static RemotePlaybackListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemotePlaybackListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast relies on the library resolving this layout id to this binding type.
    return (RemotePlaybackListLayoutBinding)bind(component, view, R.layout.remote_playback_list_layout);
  }
}
