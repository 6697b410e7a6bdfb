/*
 * Constructs the binding for zwave_new_room_item_ui. It collects the thirteen id-tagged views plus
 * the root into a 14-slot array and passes them, reordered, to the parent constructor. Like the
 * info bindings it has no variables, so the only mutable state is a dirty-flag word guarded by the
 * object lock. invalidateAll sets the flag and executeBindings clears it.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ZwaveNewRoomItemUiBindingImpl extends ZwaveNewRoomItemUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 13; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.zwave_icon_mask, 1);
        sViewsWithIds.put(R.id.zwave_info_icon, 2);
        sViewsWithIds.put(R.id.room_info, 3);
        sViewsWithIds.put(R.id.zwave_room_name, 4);
        sViewsWithIds.put(R.id.nullLayout, 5);
        sViewsWithIds.put(R.id.room_power, 6);
        sViewsWithIds.put(R.id.colorPicker, 7);
        sViewsWithIds.put(R.id.zwave_color_image, 8);
        sViewsWithIds.put(R.id.room_temp, 9);
        sViewsWithIds.put(R.id.room_hum, 10);
        sViewsWithIds.put(R.id.room_lum, 11);
        sViewsWithIds.put(R.id.delete_img, 12);
        sViewsWithIds.put(R.id.forware_image, 13);
    }

    public ZwaveNewRoomItemUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: thirteen ids plus the root. Adding an id to the table requires raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ZwaveNewRoomItemUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: colorPicker is slot 7, deleteImg slot 12 and the
        // root relayout slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root's plain tag is cleared before setRootTag links this binding to the root view.
        this.relayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as the flag reads below, so the 64-bit flag is never seen
        // half-written.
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
        // Nothing is stored; the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
