/*
 * Collects the views of zwave_new_scene_view into an array by slot, passes them to the base class
 * fields, and keeps one dirty-flag word for pending rebinds. The layout has no variables or
 * observed fields, so executeBindings only clears the flag. invalidateAll sets the flag and calls
 * requestRebind, and hasPendingBindings reports whether it is nonzero. Every access to the flag is
 * synchronized on the binding.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveNewSceneViewBindingImpl extends ZwaveNewSceneViewBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
  sIncludes = null;
  sViewsWithIds = new SparseIntArray();
  sViewsWithIds.put(R.id.scene_title_layout, 1);
  sViewsWithIds.put(R.id.scene_title, 2);
  sViewsWithIds.put(R.id.scene_back_button, 3);
  sViewsWithIds.put(R.id.pw_error_warning, 4);
  sViewsWithIds.put(R.id.scene_remove_button, 5);
  sViewsWithIds.put(R.id.scene_title_text, 6);
  sViewsWithIds.put(R.id.gotoroom, 7);
  sViewsWithIds.put(R.id.gotoscene, 8);
  sViewsWithIds.put(R.id.scene_add_button, 9);
  sViewsWithIds.put(R.id.relativeLayout2, 10);
  sViewsWithIds.put(R.id.scene_half_screen_layout, 11);
  sViewsWithIds.put(R.id.pw_error_warning_half_screen, 12);
  sViewsWithIds.put(R.id.add_scene_half_screen, 13);
  sViewsWithIds.put(R.id.remove_scene_half_screen, 14);
  sViewsWithIds.put(R.id.bigAddLayout, 15);
  sViewsWithIds.put(R.id.bigAddScene, 16);
  sViewsWithIds.put(R.id.add_info_txt, 17);
  sViewsWithIds.put(R.id.recyclerView, 18);
}

public ZwaveNewSceneViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
  // 19 slots are needed: slot 0 for the root and 18 for the ids. sIncludes is null because the
  // layout includes no other layouts.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
}
private ZwaveNewSceneViewBindingImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
  // The order here must follow the base constructor's parameters, not the slot numbers; a wrong
  // cast fails with ClassCastException at construction.
  super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[17]
      , (android.widget.Button) bindings[13]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.Button) bindings[16]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.Button) bindings[4]
      , (android.widget.Button) bindings[12]
      , (androidx.recyclerview.widget.RecyclerView) bindings[18]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.Button) bindings[14]
      , (android.widget.Button) bindings[9]
      , (android.widget.Button) bindings[3]
      , (android.widget.RelativeLayout) bindings[11]
      , (android.widget.Button) bindings[5]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.TextView) bindings[6]
      );
  // Clears the root's layout tag, records this binding on the root with setRootTag, then marks it
  // dirty so a first rebind is scheduled.
  this.relayout.setTag(null);
  setRootTag(root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  // Setting the flag under the lock before requestRebind keeps hasPendingBindings true until the
  // rebind runs.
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
  return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
  // The layout defines no variables, so the value is not kept, whatever the id.
  boolean variableSet = true;
    return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  // With no observed fields, no change is ever reported and no rebind follows.
  switch (localFieldId) {
  }
  return false;
}

@Override
protected void executeBindings() {
  // Nothing is bound to the views, so a rebind consists of zeroing the flag.
  synchronized(this) {
      mDirtyFlags = 0;
  }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
