/*
 * Maps the views of zwave_new_room_view into an array, passes them to the base class fields, and
 * keeps one dirty-flag word that records whether a rebind is pending. The layout declares no
 * variables and no observed fields, so a rebind only clears the flag. invalidateAll sets the flag
 * and schedules a rebind, executeBindings sets it back to zero, and hasPendingBindings reads it.
 * Every access to the flag is synchronized on the binding.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveNewRoomViewBindingImpl extends ZwaveNewRoomViewBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
  sIncludes = null;
  sViewsWithIds = new SparseIntArray();
  sViewsWithIds.put(R.id.buttonlayout_room, 1);
  sViewsWithIds.put(R.id.zwave_back, 2);
  sViewsWithIds.put(R.id.pw_error_warning, 3);
  sViewsWithIds.put(R.id.textView1, 4);
  sViewsWithIds.put(R.id.zwave_remove_room, 5);
  sViewsWithIds.put(R.id.zwave_add_room, 6);
  sViewsWithIds.put(R.id.relativeLayout2, 7);
  sViewsWithIds.put(R.id.room_half_screen_layout, 8);
  sViewsWithIds.put(R.id.gotoroom, 9);
  sViewsWithIds.put(R.id.gotogroup, 10);
  sViewsWithIds.put(R.id.pw_error_warning_half_screen, 11);
  sViewsWithIds.put(R.id.add_room_half_screen, 12);
  sViewsWithIds.put(R.id.remove_room_half_screen, 13);
  sViewsWithIds.put(R.id.recyclerRoomView, 14);
  sViewsWithIds.put(R.id.recyclerGroupView, 15);
  sViewsWithIds.put(R.id.bigAddLayout, 16);
  sViewsWithIds.put(R.id.bigAddGroup, 17);
  sViewsWithIds.put(R.id.add_info_txt, 18);
}

public ZwaveNewRoomViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
  // The array holds 19 slots: the root in slot 0 plus one slot for each of the 18 ids. sIncludes
  // is null because no other layout is included.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
}
private ZwaveNewRoomViewBindingImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
  // The arguments follow the order of the base constructor's parameters, not the order of the
  // slots; a cast that fails here throws ClassCastException.
  super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[18]
      , (android.widget.Button) bindings[12]
      , (android.widget.Button) bindings[17]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.Button) bindings[3]
      , (android.widget.Button) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[15]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.Button) bindings[13]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.widget.Button) bindings[6]
      , (android.widget.Button) bindings[2]
      , (android.widget.Button) bindings[5]
      );
  // Clears the tag the root had from the layout. setRootTag then records this binding on the root
  // view, and invalidateAll marks it dirty so the first rebind runs.
  this.relayout.setTag(null);
  setRootTag(root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  // Setting the flag under the lock before requestRebind keeps hasPendingBindings true until
  // executeBindings has run.
  synchronized(this) {
        mDirtyFlags = 0x1L;
  }
  requestRebind();
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
  }
  // Only this binding's own flag is checked, because sIncludes is null and there are no child
  // bindings.
  return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
  // The layout declares no variables, so nothing is stored, whatever the id.
  boolean variableSet = true;
    return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields to match, so no change ever triggers a rebind.
    switch (localFieldId) {
    }
    return false;
}

@Override
protected void executeBindings() {
  // There are no view values to write, so clearing the flag is the whole rebind.
  synchronized(this) {
      mDirtyFlags = 0;
  }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
