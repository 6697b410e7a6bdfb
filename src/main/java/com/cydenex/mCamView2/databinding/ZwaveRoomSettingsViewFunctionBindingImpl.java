/*
 * Implements the binding for zwave_room_settings_view_function. sViewsWithIds assigns each view id
 * a slot, mapBindings fills an array from the inflated tree, and the private constructor casts
 * every slot to its field type. The layout has no variables or observed fields, so a rebind only
 * sets and clears the dirty flag.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveRoomSettingsViewFunctionBindingImpl extends ZwaveRoomSettingsViewFunctionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers decide which bindings[] index each field reads: room_name_et is 1, so
    // roomNameEt comes from bindings[1]. lumi_txt is 11 and lumi_spinner 12, the reverse of the
    // temp, humi and cam_name pairs, where the spinner comes first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.room_name_et, 1);
    sViewsWithIds.put(R.id.room_name_txt, 2);
    sViewsWithIds.put(R.id.relativeLayout3, 3);
    sViewsWithIds.put(R.id.cam_name_spinner_layout, 4);
    sViewsWithIds.put(R.id.cam_name_spinner, 5);
    sViewsWithIds.put(R.id.cam_name_txt, 6);
    sViewsWithIds.put(R.id.temp_spinner, 7);
    sViewsWithIds.put(R.id.temp_txt, 8);
    sViewsWithIds.put(R.id.humi_spinner, 9);
    sViewsWithIds.put(R.id.humi_txt, 10);
    sViewsWithIds.put(R.id.lumi_txt, 11);
    sViewsWithIds.put(R.id.lumi_spinner, 12);
    sViewsWithIds.put(R.id.warning_pw_error, 13);
    sViewsWithIds.put(R.id.room_edit_bt, 14);
    sViewsWithIds.put(R.id.dveice_page_tile_text, 15);
    sViewsWithIds.put(R.id.room_function_layout, 16);
    sViewsWithIds.put(R.id.room_temp, 17);
    sViewsWithIds.put(R.id.room_schedule, 18);
  }

  // Update Flags
  private long mDirtyFlags = -1;

  public ZwaveRoomSettingsViewFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 19 slots: indices 1 to 18 from sViewsWithIds plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ZwaveRoomSettingsViewFunctionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 declares no observed local fields, which matches onFieldChange always returning false;
    // each cast throws if the layout holds a different view type at that id.
    super(bindingComponent, root, 0
        , (android.widget.Spinner) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (android.widget.Spinner) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.Spinner) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[14]
        , (android.widget.LinearLayout) bindings[16]
        , (com.cydenex.utility.ClearableEditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[17]
        , (android.widget.Spinner) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.Button) bindings[13]
        );
    // Clears the root's tag once mapping has found it; setRootTag then records this binding on the
    // root.
    this.relayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 means a rebind is pending; requestRebind schedules executeBindings, which clears
        // it.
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
    // Returns true for any id and keeps nothing, since there are no variable fields to assign.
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
      // Clearing the flags is the whole rebind; no widget is updated here.
      mDirtyFlags = 0;
    }
  }
}
