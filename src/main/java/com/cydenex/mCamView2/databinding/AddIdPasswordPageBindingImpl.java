/*
 * Concrete binding for the add_id_password_page layout, with no variables and no observed fields.
 * Construction maps the view tree into a 17-slot array, passes the slots to
 * AddIdPasswordPageBinding in its parameter order, and then requests a rebind. The dirty-flag
 * methods share mDirtyFlags under the instance lock. executeBindings has nothing to copy into
 * views, so a rebind only resets the flags to zero.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AddIdPasswordPageBindingImpl extends AddIdPasswordPageBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relativeLayout1, 1);
    sViewsWithIds.put(R.id.cancel_idPasswd, 2);
    sViewsWithIds.put(R.id.title_txt, 3);
    sViewsWithIds.put(R.id.scrollView1, 4);
    sViewsWithIds.put(R.id.manual_layout, 5);
    sViewsWithIds.put(R.id.manual_button, 6);
    sViewsWithIds.put(R.id.local_search_layout, 7);
    sViewsWithIds.put(R.id.local_search_button, 8);
    sViewsWithIds.put(R.id.smart_wifi_layout, 9);
    sViewsWithIds.put(R.id.smart_easy_setup_button, 10);
    sViewsWithIds.put(R.id.scan_qr_code_layout, 11);
    sViewsWithIds.put(R.id.scan_qr_code_button, 12);
    sViewsWithIds.put(R.id.lte_setup_layout, 13);
    sViewsWithIds.put(R.id.lte_setup_button, 14);
    sViewsWithIds.put(R.id.doorbell_setup_layout, 15);
    sViewsWithIds.put(R.id.doorbell_setup_button, 16);
  }

  public AddIdPasswordPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the root's slot 0 plus the 16 ids above; adding an id to the map needs this count
    // raised and a matching constructor argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private AddIdPasswordPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are listed in the superclass parameter order, not numerically. For example,
    // manualButton takes slot 6 and manualLayout slot 5, exactly as sViewsWithIds assigned them.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[16]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.Button) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.Button) bindings[14]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.Button) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.Button) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.relayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the layout has no variables; any non-zero value keeps
        // hasPendingBindings true until executeBindings runs.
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
    // Accepts any id, ignores the value, and always reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, matching the zero local fields passed to the superclass, so no field change
    // ever triggers a rebind.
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
