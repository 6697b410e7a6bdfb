/*
 * Concrete binding for the auto_reboot_fragment layout, with no variables or observed fields. The
 * constructor has mapBindings fill 12 slots and passes them to AutoRebootFragmentBinding in
 * parameter order. It then requests a rebind. The rebind methods share mDirtyFlags under the
 * instance lock, and executeBindings only resets it because no view value comes from data.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AutoRebootFragmentBindingImpl extends AutoRebootFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.buttonlayout, 1);
    sViewsWithIds.put(R.id.TableLayoutTop, 2);
    sViewsWithIds.put(R.id.TableRowTop, 3);
    sViewsWithIds.put(R.id.relativeLayout1, 4);
    sViewsWithIds.put(R.id.title_View, 5);
    sViewsWithIds.put(R.id.update, 6);
    sViewsWithIds.put(R.id.cancel, 7);
    sViewsWithIds.put(R.id.tb_autoReboot, 8);
    sViewsWithIds.put(R.id.timeLayout, 9);
    sViewsWithIds.put(R.id.time_sp, 10);
    sViewsWithIds.put(R.id.tb_keepAlive, 11);
  }

  public AutoRebootFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: the root in slot 0 plus the 11 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AutoRebootFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Follows superclass parameter order. cancel takes slot 7 and update slot 6, the reverse of
    // their order in the map.
    super(bindingComponent, root, 0
        , (android.widget.TableLayout) bindings[2]
        , (android.widget.TableRow) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Button) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ToggleButton) bindings[8]
        , (android.widget.ToggleButton) bindings[11]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.Spinner) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[6]
        );
    this.relayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the pending rebind until executeBindings sets the flags back to zero.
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
    // No variables exist, so any id is accepted and the value ignored, with true returned.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
