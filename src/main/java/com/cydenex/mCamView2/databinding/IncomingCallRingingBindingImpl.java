/*
 * Binds the views of an incoming-call ringing layout to typed fields without binding any data to
 * them. A static map gives five view ids their array slots. The public constructor has the views
 * collected into an array, and the private one casts each slot, hands it to the superclass, tags
 * the root and schedules one rebind. A single dirty-flag word is the only state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, and all three lock on the
 * instance.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class IncomingCallRingingBindingImpl extends IncomingCallRingingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root view, so ids start at 1; the array size of 6 passed below is
        // these five slots plus the root.
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.accept, 2);
        sViewsWithIds.put(R.id.appicon, 3);
        sViewsWithIds.put(R.id.appNameText, 4);
        sViewsWithIds.put(R.id.camNameText, 5);
    }

    public IncomingCallRingingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncomingCallRingingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are tracked. The null sits where the
        // wide-screen variant passes a separate View, so that field of the binding stays null when
        // this class is used.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[1]
            , null
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.relayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value without storing anything and reports true.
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
