/*
 * Implements the binding for zwave_room_settings_view. The public constructor maps the inflated
 * tree into an indexed array, and the private one passes each slot to the parent's fields. The
 * layout has no variables or observed fields, so the rebind cycle only sets and clears a dirty
 * flag.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveRoomSettingsViewBindingImpl extends ZwaveRoomSettingsViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to array slots; slot 0 is kept for the root, so R.id.list at 5 arrives as
    // bindings[5].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relativeLayout1, 1);
    sViewsWithIds.put(R.id.zwave_back, 2);
    sViewsWithIds.put(R.id.room_name, 3);
    sViewsWithIds.put(R.id.zwave_ok_settings, 4);
    sViewsWithIds.put(R.id.list, 5);
  }

  // Update Flags
  private long mDirtyFlags = -1;

  public ZwaveRoomSettingsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 6 slots, one past the highest index 5 in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ZwaveRoomSettingsViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[4]
        );
    // Clears the root's tag once mapping has placed it in slot 0; setRootTag then records this
    // binding on the root.
    this.relayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks a pending rebind; hasPendingBindings stays true until executeBindings sets
        // the flags back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set and stores nothing, since the class has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the dirty flags; no view property is written during a rebind.
      mDirtyFlags = 0;
    }
  }
}
