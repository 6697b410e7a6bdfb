/*
 * Concrete binding for the hotkey list item: mapBindings collects the layout's views into a
 * nine-slot array by id, and the constructor hands those slots to the parent as typed fields. A
 * single dirty-flag word drives the rebind cycle. The layout has no variables or observables, so
 * onFieldChange reports no change and executeBindings only resets the flags.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class HotkeyListItemUiBindingImpl extends HotkeyListItemUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // layout, which has no entry here, so the indices start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scene_then_btn_layout, 1);
        sViewsWithIds.put(R.id.zwave_icon_mask, 2);
        sViewsWithIds.put(R.id.scene_then_button, 3);
        sViewsWithIds.put(R.id.zwave_color_image, 4);
        sViewsWithIds.put(R.id.zwave_select_view, 5);
        sViewsWithIds.put(R.id.scene_then_text_layout, 6);
        sViewsWithIds.put(R.id.scene_then_node_name, 7);
        sViewsWithIds.put(R.id.addBtn, 8);
    }

    public HotkeyListItemUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root at 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HotkeyListItemUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the static id map, for example addBtn in slot 8 and the root
        // relayout in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        this.relayout.setTag(null);
        // setRootTag links this binding to root so the runtime can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. Any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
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
        synchronized(this) {
            // With nothing to bind, a rebind pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
