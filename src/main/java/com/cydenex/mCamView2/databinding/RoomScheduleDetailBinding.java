/*
 * Gives typed, non-null handles to the views with ids in the room_schedule_detail layout. These
 * are the add, remove and back buttons, seven ImageView fields named after the weekdays, a
 * selectDay label, a RecyclerView, a CustomTimelineLayout and the title RelativeLayout. Callers
 * get an instance from the static inflate methods, which build the tree from
 * R.layout.room_schedule_detail, or from bind for a tree already inflated from that layout.
 * ViewDataBinding creates the concrete subclass, which assigns the final fields through the
 * protected constructor.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.eric.CustomTimelineLayout;
import com.cydenex.mCamView2.R;

/**
 * Abstract so that only the layout's implementation subclass can build it; the 14 fields are its
 * only own state.
 */
public abstract class RoomScheduleDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button addItem;

  @NonNull
  public final Button backBt;

  /**
   * The seven day images are separate fields in alphabetical order, not weekday order, so code
   * that walks them as a week must list them itself.
   */
  @NonNull
  public final ImageView imageFri;

  @NonNull
  public final ImageView imageMon;

  @NonNull
  public final ImageView imageSat;

  @NonNull
  public final ImageView imageSun;

  @NonNull
  public final ImageView imageThur;

  @NonNull
  public final ImageView imageTues;

  @NonNull
  public final ImageView imageWed;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Button removeItem;

  @NonNull
  public final TextView selectDay;

  /**
   * timelineBar is typed as CustomTimelineLayout, so that class must be declared at this id in the
   * layout.
   */
  @NonNull
  public final CustomTimelineLayout timelineBar;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Parameters are in alphabetical field order, and the subclass must pass views in exactly this
   * order. Same-typed neighbours, such as the seven ImageView arguments, would compile if swapped
   * but would land in the wrong fields.
   */
  protected RoomScheduleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addItem, Button backBt, ImageView imageFri, ImageView imageMon, ImageView imageSat,
      ImageView imageSun, ImageView imageThur, ImageView imageTues, ImageView imageWed,
      RecyclerView recyclerList, Button removeItem, TextView selectDay,
      CustomTimelineLayout timelineBar, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItem = addItem;
    this.backBt = backBt;
    this.imageFri = imageFri;
    this.imageMon = imageMon;
    this.imageSat = imageSat;
    this.imageSun = imageSun;
    this.imageThur = imageThur;
    this.imageTues = imageTues;
    this.imageWed = imageWed;
    this.recyclerList = recyclerList;
    this.removeItem = removeItem;
    this.selectDay = selectDay;
    this.timelineBar = timelineBar;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static RoomScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoomScheduleDetailBinding>inflateInternal(inflater, R.layout.room_schedule_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RoomScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller adds the root
    // view itself.
    return ViewDataBinding.<RoomScheduleDetailBinding>inflateInternal(inflater, R.layout.room_schedule_detail, null, false, component);
  }

  public static RoomScheduleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomScheduleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomScheduleDetailBinding)bind(component, view, R.layout.room_schedule_detail);
  }
}
