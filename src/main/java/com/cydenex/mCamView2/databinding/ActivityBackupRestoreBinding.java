/*
 * Declares the view references for the activity_backup_restore layout, including a toggle, several
 * buttons and the layouts around them, plus a BackupRestoreActivityViewModel variable. A concrete
 * subclass receives every view through the protected constructor and implements setViewModel;
 * getViewModel returns whatever mViewModel holds. The static inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass this
 * layout resource to inflateInternal or bind. Callers then set the view model on the returned
 * binding.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;

public abstract class ActivityBackupRestoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelativeLayoutTimedisplayonvideo;

  @NonNull
  public final ToggleButton autoBackupBtn;

  @NonNull
  public final TextView autoBackupTitle;

  @NonNull
  public final Button backupNowBtn;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button otherSettingsBack;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final Button restoreBtn;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final Button updateBtn;

  /**
   * Holds the bound view model; it is null until a value is assigned, and Bindable marks it as a
   * property that can report changes.
   */
  @Bindable
  protected BackupRestoreActivityViewModel mViewModel;

  /**
   * The views are passed in field order; _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected ActivityBackupRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelativeLayoutTimedisplayonvideo, ToggleButton autoBackupBtn,
      TextView autoBackupTitle, Button backupNowBtn, LinearLayout buttonlayout,
      Button otherSettingsBack, RelativeLayout relativeLayout1, LinearLayout relayout,
      Button restoreBtn, AppCompatTextView textView1, Button updateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelativeLayoutTimedisplayonvideo = RelativeLayoutTimedisplayonvideo;
    this.autoBackupBtn = autoBackupBtn;
    this.autoBackupTitle = autoBackupTitle;
    this.backupNowBtn = backupNowBtn;
    this.buttonlayout = buttonlayout;
    this.otherSettingsBack = otherSettingsBack;
    this.relativeLayout1 = relativeLayout1;
    this.relayout = relayout;
    this.restoreBtn = restoreBtn;
    this.textView1 = textView1;
    this.updateBtn = updateBtn;
  }

  /**
   * Implemented by the concrete subclass, which decides how the new view model reaches the bound
   * views; null is allowed.
   */
  public abstract void setViewModel(@Nullable BackupRestoreActivityViewModel viewModel);

  @Nullable
  public BackupRestoreActivityViewModel getViewModel() {
    // Returns the current field value with no copy or check, so it is null when no view model has
    // been assigned.
    return mViewModel;
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this layout is inflated in only one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_backup_restore, attaching it to root only when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<ActivityBackupRestoreBinding>inflateInternal(inflater, R.layout.activity_backup_restore, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent, and the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityBackupRestoreBinding>inflateInternal(inflater, R.layout.activity_backup_restore, null, false, component);
  }

  @NonNull
  public static ActivityBackupRestoreBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBackupRestoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns and holds only when view is the root
    // of activity_backup_restore.
    return (ActivityBackupRestoreBinding)bind(component, view, R.layout.activity_backup_restore);
  }
}
