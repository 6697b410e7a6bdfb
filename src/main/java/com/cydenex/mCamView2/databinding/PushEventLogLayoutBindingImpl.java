/*
 * Binds the views of push_event_log_layout into PushEventLogLayoutBinding. mapBindings fills a
 * four-slot array: slot 0 is the RelativeLayout root and slots 1 to 3 hold the listed ids. There
 * are no variables or observed fields, so a binding pass only clears the dirty flag set during
 * construction.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cydenex.mCamView2.R;

public class PushEventLogLayoutBindingImpl extends PushEventLogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order here (back, list, clean) differs from the superclass parameter order. The
        // private constructor therefore reads slots 1, 3, 2.
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.eventListView, 2);
        sViewsWithIds.put(R.id.cleanBtn, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PushEventLogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PushEventLogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ListView) bindings[2]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on it, and
        // invalidateAll then requests the first pass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the single pending pass. The field starts with all bits set, and
                // this narrows it to 0x1 before requestRebind is called outside the lock.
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
        // Accepts any id, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. No view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
