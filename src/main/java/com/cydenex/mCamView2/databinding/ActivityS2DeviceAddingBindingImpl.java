/*
 * Builds the device-adding screen's binding by locating its six views, the root LinearLayout and
 * five views by id, and passing them to the base class. It has no variables and no observed
 * fields, so its dirty bit only records that the single pending pass has not yet run, and that
 * pass updates no views.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityS2DeviceAddingBindingImpl extends ActivityS2DeviceAddingBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 5 from view ids, and slot 0 holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.relativeLayout1, 1);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.brand_list_title, 2);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.ok, 3);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.cancel, 4);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.fragement_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityS2DeviceAddingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityS2DeviceAddingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable-field slots, because this layout reads no data.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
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
