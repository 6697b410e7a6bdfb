/*
 * Builds the concrete binding for zwave_new_info_item_ui by walking the inflated view tree once
 * and storing each id-tagged view in an array slot. It then hands those slots to the parent
 * constructor. The layout has no variables or observed fields, so the rebind cycle only tracks a
 * dirty-flag word under the object lock. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveNewInfoItemUiBindingImpl extends ZwaveNewInfoItemUiBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids take slots 1 to 14 and the array needs 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.icon_layout, 2);
        sViewsWithIds.put(R.id.zwave_icon_mask, 3);
        sViewsWithIds.put(R.id.zwave_info_icon, 4);
        sViewsWithIds.put(R.id.thermostat_temp_value, 5);
        sViewsWithIds.put(R.id.zwave_button_progress, 6);
        sViewsWithIds.put(R.id.zwave_color_image, 7);
        sViewsWithIds.put(R.id.delete_img, 8);
        sViewsWithIds.put(R.id.zwave_name, 9);
        sViewsWithIds.put(R.id.forware_image, 10);
        sViewsWithIds.put(R.id.device_info, 11);
        sViewsWithIds.put(R.id.zwave_inactive, 12);
        sViewsWithIds.put(R.id.zwave_room_name, 13);
        sViewsWithIds.put(R.id.zwave_remove_device_bt, 14);
    }

    public ZwaveNewInfoItemUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array. The count must stay one above the largest slot, or
        // slot 14 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ZwaveNewInfoItemUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not slot order. For example, the first
        // argument, deleteImg, comes from slot 8, and the sixth, relayout, is the root in slot 0.
        // The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's plain tag, then setRootTag stores this binding on the root view so it
        // can be retrieved from that view later.
        this.relayout.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is already in place here, since initializers run
        // after super returns. invalidateAll narrows it to 1 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the object lock with hasPendingBindings and executeBindings, so the 64-bit flag
        // is never read half-written across threads.
        synchronized(this) {
                // Any non-zero value means a pass is pending; bit 1 is the only one this binding
                // sets.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag. hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
