/*
 * Resolves the views of the doorbell_playback_list_layout layout for
 * DoorbellPlaybackListLayoutBinding and tracks whether a rebind is pending. mapBindings fills a
 * six-slot array, and the constructor casts and passes the slots up. invalidateAll then sets
 * mDirtyFlags and schedules a rebind. hasPendingBindings reads the flag, and executeBindings
 * clears it without writing to any view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class DoorbellPlaybackListLayoutBindingImpl extends DoorbellPlaybackListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 5. Slot 0 holds the root view, which becomes cameraListLayout, hence
        // the size 6 below.
        sViewsWithIds.put(R.id.re_btn, 1);
        sViewsWithIds.put(R.id.filePic, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.convertbtn, 4);
        sViewsWithIds.put(R.id.doorbell_trigger_Type, 5);
    }

    public DoorbellPlaybackListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DoorbellPlaybackListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.cydenex.mCamView2.CircleImageView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag once mapping is done, and setRootTag then records this binding on
        // the root.
        this.cameraListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, so after construction hasPendingBindings returns true until
                // executeBindings resets the flag to 0.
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
