/*
 * Resolves the views of the doorbell_playback_list layout for DoorbellPlaybackListBinding and
 * tracks whether a rebind is pending. The constructor fills an eight-slot array with mapBindings,
 * casts each slot to its field's type and passes the views up, then calls invalidateAll.
 * mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class DoorbellPlaybackListBindingImpl extends DoorbellPlaybackListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 1 because mapBindings places the root view in slot 0, and that root
        // becomes relayout.
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.remove_bt, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.doorbellPlaybackFrame, 7);
    }

    public DoorbellPlaybackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slots 1 to 7 plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DoorbellPlaybackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast throws ClassCastException here, during
        // construction; for example, a view in slot 6 that is not a RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, so hasPendingBindings reports true until executeBindings resets
                // the flag to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
