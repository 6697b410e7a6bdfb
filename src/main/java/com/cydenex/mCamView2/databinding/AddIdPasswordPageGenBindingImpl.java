/*
 * Concrete binding for the add_id_password_page_gen layout, holding only view references.
 * Construction resolves the tree into 17 slots, the root plus 16 mapped ids, and passes them to
 * AddIdPasswordPageGenBinding in parameter order. It then requests a rebind. mDirtyFlags is shared
 * by the rebind methods under the instance lock. Since nothing is bound to data, a rebind simply
 * clears it.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AddIdPasswordPageGenBindingImpl extends AddIdPasswordPageGenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relativeLayout1, 1);
    sViewsWithIds.put(R.id.cancel_idPasswd, 2);
    sViewsWithIds.put(R.id.title_txt, 3);
    sViewsWithIds.put(R.id.scrollView1, 4);
    sViewsWithIds.put(R.id.smart_wifi_layout, 5);
    sViewsWithIds.put(R.id.smart_easy_setup_button, 6);
    sViewsWithIds.put(R.id.manual_layout, 7);
    sViewsWithIds.put(R.id.manual_button, 8);
    sViewsWithIds.put(R.id.local_search_layout, 9);
    sViewsWithIds.put(R.id.local_search_button, 10);
    sViewsWithIds.put(R.id.scan_qr_code_layout, 11);
    sViewsWithIds.put(R.id.scan_qr_code_button, 12);
    sViewsWithIds.put(R.id.lte_setup_layout, 13);
    sViewsWithIds.put(R.id.lte_setup_button, 14);
    sViewsWithIds.put(R.id.doorbell_setup_layout, 15);
    sViewsWithIds.put(R.id.doorbell_setup_button, 16);
  }

  public AddIdPasswordPageGenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count is one for the root plus one per entry in sViewsWithIds, here 1 + 16 = 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private AddIdPasswordPageGenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order. localSearchButton gets slot 10 and
    // localSearchLayout slot 9, matching the ids registered above.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[16]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.Button) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.Button) bindings[14]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.Button) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.Button) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root tag read by mapBindings, before setRootTag links this binding to the root
    // view.
    this.relayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the one pending rebind; hasPendingBindings reports it until
        // executeBindings zeroes the flags.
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
    // The layout declares no variables, so every id is accepted, the value is dropped, and true is
    // returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, since zero was passed to the superclass, so a change never asks
    // for a rebind.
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
