/*
 * Fills the NewCameraListPageBinding fields from an inflated new_camera_list_page hierarchy and
 * tracks a single dirty bit. The public constructor collects views into an 11-slot array by id,
 * and the private one casts each slot to its field's type. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear that bit, since there are no variables or observed
 * fields.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

    public class NewCameraListPageBindingImpl extends NewCameraListPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 hold the views with ids. Slot 0 is the root, kept in mboundView0 because the
     * base has no field for it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_btn, 1);
        sViewsWithIds.put(R.id.camera_list_title, 2);
        sViewsWithIds.put(R.id.remove_camera_btn, 3);
        sViewsWithIds.put(R.id.add_camera_btn, 4);
        sViewsWithIds.put(R.id.selectFunction, 5);
        sViewsWithIds.put(R.id.camera_list, 6);
        sViewsWithIds.put(R.id.group_list, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.fargment_page, 9);
        sViewsWithIds.put(R.id.rightFrameLayout, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NewCameraListPageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewCameraListPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers above, for example addCameraBtn in slot 4 and
        // infoBtn in slot 1. An index whose view has another type fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Space) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind; that pass's executeBindings just clears the
        // bit again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
