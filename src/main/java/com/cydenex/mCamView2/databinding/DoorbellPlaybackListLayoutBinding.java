/*
 * Gives typed, non-null references to the views of the doorbell_playback_list_layout layout,
 * including the app's own CircleImageView. Instances are created by inflating that layout or by
 * binding a view already built from it. The constructor only stores what
 * DoorbellPlaybackListLayoutBindingImpl resolves and passes in. Overloads without a component
 * argument forward DataBindingUtil's default component to the deprecated overloads, which give the
 * layout id to ViewDataBinding.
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

import com.cydenex.mCamView2.CircleImageView;
import com.cydenex.mCamView2.R;

public abstract class DoorbellPlaybackListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout cameraListLayout;

  @NonNull
  public final ImageView convertbtn;

  @NonNull
  public final ImageView doorbellTriggerType;

  /**
   * Typed as the app's CircleImageView, so the subclass's cast fails at construction if the layout
   * holds a view of another class under this id.
   */
  @NonNull
  public final CircleImageView filePic;

  @NonNull
  public final CheckBox reBtn;

  @NonNull
  public final TextView time;

  /**
   * Parameters follow alphabetical field order, and the subclass maps each one to its slot; for
   * example, reBtn comes from slot 1 and cameraListLayout from the root slot 0.
   */
  protected DoorbellPlaybackListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraListLayout, ImageView convertbtn,
      ImageView doorbellTriggerType, CircleImageView filePic, CheckBox reBtn, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraListLayout = cameraListLayout;
    this.convertbtn = convertbtn;
    this.doorbellTriggerType = doorbellTriggerType;
    this.filePic = filePic;
    this.reBtn = reBtn;
    this.time = time;
  }

  @NonNull
  public static DoorbellPlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellPlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoorbellPlaybackListLayoutBinding>inflateInternal(inflater, R.layout.doorbell_playback_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DoorbellPlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoorbellPlaybackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container's layout parameters are
    // applied and the caller must add the root itself.
    return ViewDataBinding.<DoorbellPlaybackListLayoutBinding>inflateInternal(inflater, R.layout.doorbell_playback_list_layout, null, false, component);
  }

  public static DoorbellPlaybackListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoorbellPlaybackListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DoorbellPlaybackListLayoutBinding)bind(component, view, R.layout.doorbell_playback_list_layout);
  }
}
