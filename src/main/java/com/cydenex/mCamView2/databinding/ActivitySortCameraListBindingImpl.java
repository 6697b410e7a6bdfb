/*
 * Builds the camera list screen's binding by filling nine slots, the root LinearLayout in slot 0
 * and eight views by id in slots 1 to 8, then passing them in the base class's order. With no
 * variables or observed fields, its one dirty bit only records that the first pass is pending, and
 * that pass changes no views.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySortCameraListBindingImpl extends ActivitySortCameraListBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, 1 to 8; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.informationBtn, 1);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.addCameraBtn, 2);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.settingBtn, 3);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.camlist_firstAdd, 4);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.camlist_homeLayout, 5);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.camlist_homeIcon, 6);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.camlist_homeName, 7);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySortCameraListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySortCameraListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable-field slots, and the views are passed in the base class's order, not slot
        // order: slot 2 first, for the add-camera button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one pass runs, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        // Accepts every variable id without storing anything, so nothing on screen depends on it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every change is ignored with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clearing the flag is needed, since no view takes bound data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
