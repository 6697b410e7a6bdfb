/*
 * Implements the binding for zwave_room_settings_view_old. It maps the inflated tree into six
 * indexed slots and casts each slot to the parent's field type, with the list slot cast to
 * ListView. Having no variables, it only flips a dirty flag when a rebind is requested and run.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveRoomSettingsViewOldBindingImpl extends ZwaveRoomSettingsViewOldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Uses the same ids and slots as the RecyclerView-based binding; slot 0 is left for the root
    // LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relativeLayout1, 1);
    sViewsWithIds.put(R.id.zwave_back, 2);
    sViewsWithIds.put(R.id.room_name, 3);
    sViewsWithIds.put(R.id.zwave_ok_settings, 4);
    sViewsWithIds.put(R.id.list, 5);
  }

  // Update Flags
  private long mDirtyFlags = -1;

  public ZwaveRoomSettingsViewOldBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots cover indices 0 to 5; the highest id index is 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ZwaveRoomSettingsViewOldBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[5] is cast to ListView, so the view at R.id.list in this layout must be a ListView
    // or this cast throws.
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[4]
        );
    // The root's tag is cleared after mapping has found it, and setRootTag then records this
    // binding on the root.
    this.relayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A value of 1 keeps hasPendingBindings true until executeBindings runs.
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
    // Reports success for any variable id while storing nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags; there is nothing to write to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
