/*
 * Gathers the views of zwave_new_scene_item_ui into an indexed array and passes them to the base
 * class, then tracks whether a rebind is pending with one dirty-flag word. With no variables or
 * observed fields in the layout, a rebind does nothing but clear the flag. invalidateAll sets it
 * and schedules the rebind, executeBindings zeroes it, and hasPendingBindings tests it, each under
 * a lock on the binding.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveNewSceneItemUiBindingImpl extends ZwaveNewSceneItemUiBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
  sIncludes = null;
  sViewsWithIds = new SparseIntArray();
  sViewsWithIds.put(R.id.zwave_scene_info_icon, 1);
  sViewsWithIds.put(R.id.zwave_scene_info_icon_left, 2);
  sViewsWithIds.put(R.id.zwave_scene_info_icon_right, 3);
  sViewsWithIds.put(R.id.scene_triggered_image_view, 4);
  sViewsWithIds.put(R.id.scene_triggered_btn, 5);
  sViewsWithIds.put(R.id.scene_action_button, 6);
  sViewsWithIds.put(R.id.zwave_scene_edit_button, 7);
  sViewsWithIds.put(R.id.scene_alarm_button, 8);
  sViewsWithIds.put(R.id.zwave_scene_info_icon_left_txt, 9);
  sViewsWithIds.put(R.id.zwave_scene_info_icon_right_txt, 10);
  sViewsWithIds.put(R.id.zwaveIFText, 11);
  sViewsWithIds.put(R.id.zwaveTHENText, 12);
  sViewsWithIds.put(R.id.delete_img, 13);
  sViewsWithIds.put(R.id.relativeLayout1, 14);
  sViewsWithIds.put(R.id.zwave_scene_name, 15);
}

public ZwaveNewSceneItemUiBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
  // 16 is the array size: the root plus the 15 id slots. There are no included layouts, so
  // sIncludes is null.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
}
private ZwaveNewSceneItemUiBindingImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
  // The casts follow the base constructor's parameter order; a wrong type in a slot throws
  // ClassCastException here.
  super(bindingComponent, root, 0
      , (android.widget.Button) bindings[13]
      , (android.widget.RelativeLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.Button) bindings[6]
      , (android.widget.Button) bindings[8]
      , (android.widget.Button) bindings[5]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[11]
      , (android.widget.Button) bindings[7]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[12]
      );
  // Removes the root's tag from the layout, records this binding on the root via setRootTag, and
  // marks everything dirty so the first rebind is scheduled.
  this.relayout.setTag(null);
  setRootTag(root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  // Writing the flag under the lock before requestRebind means hasPendingBindings reports true
  // until executeBindings clears it.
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
  // No variables exist in this layout; nothing is kept, for any id.
  boolean variableSet = true;
    return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  // No observed fields exist, so this always reports no change.
  switch (localFieldId) {
  }
  return false;
}

@Override
protected void executeBindings() {
  // No values are bound to the views, so the rebind only resets the flag to zero.
  synchronized(this) {
      mDirtyFlags = 0;
  }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
