/*
 * Connects an inflated layout2 tree to Layout2Binding. mapBindings puts the root at slot 0 and
 * each id in the static table at its listed slot of a 6-entry array. The private constructor then
 * casts these slots into the base fields. With no variables or expressions, the remaining methods
 * only set, report and clear a single dirty bit.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class Layout2BindingImpl extends Layout2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is missing because it is the root. The other slots are read back in the
        // constructor: slot 5 (debug_txt) becomes debugTxt.
        sViewsWithIds.put(R.id.connectionInfoLayout, 1);
        sViewsWithIds.put(R.id.videoFps_liveVideo, 2);
        sViewsWithIds.put(R.id.panTiltSupport_liveVideo, 3);
        sViewsWithIds.put(R.id.resolution_liveVideo, 4);
        sViewsWithIds.put(R.id.debug_txt, 5);
    }

    public Layout2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Layout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed as layout2, so this class keeps no separate root field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared once mapping is done, and setRootTag records this binding on
        // it.
        this.layout2.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has run after the latest invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is all a rebind does here, since no view depends on an expression.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
