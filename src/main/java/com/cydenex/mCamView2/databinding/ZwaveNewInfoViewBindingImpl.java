/*
 * Creates the concrete binding for zwave_new_info_view. The view tree is scanned once into a
 * 17-slot array, keyed by the id table built at class load, and the slots are passed to the parent
 * constructor. There are no variables or observers, so the only state is a dirty-flag word held
 * under the object lock. Construction sets the flag and requests a rebind; executeBindings simply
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

public class ZwaveNewInfoViewBindingImpl extends ZwaveNewInfoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 16 in this table. Slot 0 is reserved for the root
        // LinearLayout, which has no entry.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.zwave_back, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.pw_error_warning, 4);
        sViewsWithIds.put(R.id.zwave_remove, 5);
        sViewsWithIds.put(R.id.zwave_add, 6);
        sViewsWithIds.put(R.id.relativeLayout2, 7);
        sViewsWithIds.put(R.id.device_half_screen_layout, 8);
        sViewsWithIds.put(R.id.pw_error_warning_half_screen, 9);
        sViewsWithIds.put(R.id.add_device_half_screen, 10);
        sViewsWithIds.put(R.id.remove_device_half_screen, 11);
        sViewsWithIds.put(R.id.bigAddLayout, 12);
        sViewsWithIds.put(R.id.bigAddDevice, 13);
        sViewsWithIds.put(R.id.add_info_txt, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.device_remove_bt, 16);
    }

    public ZwaveNewInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: sixteen ids plus the root. mapBindings fills each slot with the
        // view whose id the table names, so adding an id means raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ZwaveNewInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's constructor order: addDeviceHalfScreen comes from slot 10,
        // the RecyclerView from slot 15 and the root relayout from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        // The root's plain tag is cleared, then setRootTag attaches this binding to the root view
        // so it can be retrieved from that view later.
        this.relayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag with 1 and schedules the first pass.
        // hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized with the other flag accesses, because a 64-bit write is not guaranteed
        // atomic without it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, keeps neither, and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered; the count passed to the
        // parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag. There are no binding expressions for this layout, so the views
        // keep whatever state callers give them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
