/*
 * Exposes each view with an id in the zwave_new_room_view layout as a public final field, so
 * callers reach its buttons, text views and two RecyclerViews without looking them up by id. The
 * static inflate overloads build the view tree from that layout, and the bind overloads wrap a
 * tree that already exists. Both paths go through ViewDataBinding, and the subclass in this
 * package fills the fields once, in the constructor. The overloads without a component argument
 * pass DataBindingUtil's default component on to the deprecated ones that take it explicitly.
 */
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

import com.cydenex.mCamView2.R;

public abstract class ZwaveNewRoomViewBinding extends ViewDataBinding {

@NonNull
public final TextView addInfoTxt;

@NonNull
public final Button addRoomHalfScreen;

@NonNull
public final Button bigAddGroup;

@NonNull
public final LinearLayout bigAddLayout;

@NonNull
public final RelativeLayout buttonlayoutRoom;

@NonNull
public final TextView gotogroup;

@NonNull
public final TextView gotoroom;

@NonNull
public final Button pwErrorWarning;

@NonNull
public final Button pwErrorWarningHalfScreen;

@NonNull
public final RecyclerView recyclerGroupView;

@NonNull
public final RecyclerView recyclerRoomView;

@NonNull
public final RelativeLayout relativeLayout2;

/**
 * relayout is the root of the layout; the subclass passes it from slot 0 of its mapped view array,
 * while every other field comes from a slot keyed by a view id.
 */
@NonNull
public final LinearLayout relayout;

@NonNull
public final Button removeRoomHalfScreen;

@NonNull
public final RelativeLayout roomHalfScreenLayout;

@NonNull
public final TextView textView1;

@NonNull
public final Button zwaveAddRoom;

@NonNull
public final Button zwaveBack;

@NonNull
public final Button zwaveRemoveRoom;

/**
 * Only stores references; since every field is final, the views are fixed for the life of the
 * binding. _localFieldCount tells ViewDataBinding how many observable fields to track, and the
 * subclass passes 0.
 */
protected ZwaveNewRoomViewBinding(Object _bindingComponent, View _root,
    int _localFieldCount, TextView addInfoTxt, Button addRoomHalfScreen, Button bigAddGroup,
    LinearLayout bigAddLayout, RelativeLayout buttonlayoutRoom, TextView gotogroup,
    TextView gotoroom, Button pwErrorWarning, Button pwErrorWarningHalfScreen,
    RecyclerView recyclerGroupView, RecyclerView recyclerRoomView, RelativeLayout relativeLayout2,
    LinearLayout relayout, Button removeRoomHalfScreen, RelativeLayout roomHalfScreenLayout,
    TextView textView1, Button zwaveAddRoom, Button zwaveBack, Button zwaveRemoveRoom) {
  super(_bindingComponent, _root, _localFieldCount);
  this.addInfoTxt = addInfoTxt;
  this.addRoomHalfScreen = addRoomHalfScreen;
  this.bigAddGroup = bigAddGroup;
  this.bigAddLayout = bigAddLayout;
  this.buttonlayoutRoom = buttonlayoutRoom;
  this.gotogroup = gotogroup;
  this.gotoroom = gotoroom;
  this.pwErrorWarning = pwErrorWarning;
  this.pwErrorWarningHalfScreen = pwErrorWarningHalfScreen;
  this.recyclerGroupView = recyclerGroupView;
  this.recyclerRoomView = recyclerRoomView;
  this.relativeLayout2 = relativeLayout2;
  this.relayout = relayout;
  this.removeRoomHalfScreen = removeRoomHalfScreen;
  this.roomHalfScreenLayout = roomHalfScreenLayout;
  this.textView1 = textView1;
  this.zwaveAddRoom = zwaveAddRoom;
  this.zwaveBack = zwaveBack;
  this.zwaveRemoveRoom = zwaveRemoveRoom;
}

/**
 * With attachToParent true the inflated tree is added to parent; with false, parent only supplies
 * the layout parameters for the root.
 */
@NonNull
public static ZwaveNewRoomViewBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent, boolean attachToParent) {
  return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * Hands the layout id to inflateInternal, which inflates the layout and returns the binding for
 * the new tree, typed by the explicit type argument.
 */
@Deprecated
@NonNull
public static ZwaveNewRoomViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
  return ViewDataBinding.<ZwaveNewRoomViewBinding>inflateInternal(inflater, R.layout.zwave_new_room_view, parent, attachToParent, component);
}

/**
 * Inflates with no parent and without attaching, so the XML layout_ attributes on the root that
 * need a parent are not applied.
 */
@NonNull
public static ZwaveNewRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ZwaveNewRoomViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  return ViewDataBinding.<ZwaveNewRoomViewBinding>inflateInternal(inflater, R.layout.zwave_new_room_view, null, false, component);
}

/**
 * view must be the root of an inflated zwave_new_room_view tree, since the binding is looked up
 * for that layout id.
 */
public static ZwaveNewRoomViewBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ZwaveNewRoomViewBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast assumes the binding returned for this layout id is of this type.
  return (ZwaveNewRoomViewBinding)bind(component, view, R.layout.zwave_new_room_view);
}
}
