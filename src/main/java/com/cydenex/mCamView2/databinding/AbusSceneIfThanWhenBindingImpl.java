/*
 * Concrete binding for abus_scene_if_than_when: the constructor lets mapBindings gather the tagged
 * root and seventeen id-bearing views into one array, then hands them, cast, to the abstract
 * parent. After that the class only tracks whether a rebind is pending. setVariable and
 * onFieldChange change no state, so executeBindings has nothing to write.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class AbusSceneIfThanWhenBindingImpl extends AbusSceneIfThanWhenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings, with slot 0 reserved for the root; for
        // example, R.id.sv3 maps to 15, and bindings[15] becomes the HorizontalScrollView sv3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.zwave_back, 2);
        sViewsWithIds.put(R.id.scene_name, 3);
        sViewsWithIds.put(R.id.zwave_update, 4);
        sViewsWithIds.put(R.id.LinearLayout1, 5);
        sViewsWithIds.put(R.id.add_if, 6);
        sViewsWithIds.put(R.id.sv, 7);
        sViewsWithIds.put(R.id.scene_add_if, 8);
        sViewsWithIds.put(R.id.scne_add_img_if, 9);
        sViewsWithIds.put(R.id.add_then, 10);
        sViewsWithIds.put(R.id.sv2, 11);
        sViewsWithIds.put(R.id.scene_add_then, 12);
        sViewsWithIds.put(R.id.scne_add_img_then, 13);
        sViewsWithIds.put(R.id.add_when, 14);
        sViewsWithIds.put(R.id.sv3, 15);
        sViewsWithIds.put(R.id.scene_add_when, 16);
        sViewsWithIds.put(R.id.scne_add_img_when, 17);
    }

    public AbusSceneIfThanWhenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen ids, one more than the top slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AbusSceneIfThanWhenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's alphabetical parameters, so the slots appear out of
        // order: 5, 6, 10, 14, 1, 0 and so on. A wrong cast here throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[15]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // The root's layout tag is cleared only after mapBindings has read it, and then the root
        // is linked to this binding.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones start value. requestRebind schedules executeBindings,
                // which resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they
            // write.
            return mDirtyFlags != 0;
        }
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
