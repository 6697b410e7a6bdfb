/*
 * Binds the local search layout's views to fields of the LocalSearchViewBinding base, with no data
 * expressions. The public constructor lets ViewDataBinding.mapBindings collect the views by id
 * into an array, and the private constructor hands them to the base fields. The dirty flag only
 * records that a rebind was asked for, so executeBindings has nothing to push into views and just
 * clears the flag that invalidateAll set.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

    public class LocalSearchViewBindingImpl extends LocalSearchViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left out because mapBindings
     * puts the root view there, and the base receives it as its LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.TextView01, 3);
        sViewsWithIds.put(R.id.local_search_search, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.relativeLayout2, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    public LocalSearchViewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocalSearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ListView) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        // Clears the root's tag once the view is captured, then setRootTag stores this binding on
        // the root so the view can later be mapped back to it.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is stored: the method reports true for any id and ignores the value.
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
