/*
 * Does the same view-to-field binding as the default ringing binding, for a layout with one more
 * view: a plain View handed to the superclass where the default variant passes null. A static map
 * places six ids at slots 1 to 6, and the constructors collect and cast the views. One dirty-flag
 * word, guarded by the instance lock, tracks whether a rebind is pending.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class IncomingCallRingingBindingSw600dpImpl extends IncomingCallRingingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.accept, 2);
        // Putting this id at slot 3 shifts the icon and both texts to slots 4, 5 and 6, which is
        // why the casts below differ from the default variant.
        sViewsWithIds.put(R.id.centerView, 3);
        sViewsWithIds.put(R.id.appicon, 4);
        sViewsWithIds.put(R.id.appNameText, 5);
        sViewsWithIds.put(R.id.camNameText, 6);
    }

    public IncomingCallRingingBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six ids above plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncomingCallRingingBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.relayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, replacing the all-ones value that the field
        // initializer stored before this body ran.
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
        // Accepts any id and value without storing anything and reports true.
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
