/*
 * Concrete binding for the camera list layout. It has no variables and no observed fields, so it
 * only locates views and manages a dirty flag. The constructor maps 17 bindings slots, with the
 * root at slot 0 and 16 views found by id at slots 1 to 16, and passes them to the parent. It then
 * calls invalidateAll, so hasPendingBindings reports true until executeBindings clears the single
 * flag.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ActivityIngelecCameraListBindingImpl extends ActivityIngelecCameraListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by layout id. Slot 0 is the root, which the
        // constructor reads separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.informationBtn, 2);
        sViewsWithIds.put(R.id.addCameraBtn, 3);
        sViewsWithIds.put(R.id.gatewayNameText, 4);
        sViewsWithIds.put(R.id.recyclerViewLayout, 5);
        sViewsWithIds.put(R.id.previousCamBtn, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.nextCamBtn, 8);
        sViewsWithIds.put(R.id.functionLayout, 9);
        sViewsWithIds.put(R.id.home_trash_bt, 10);
        sViewsWithIds.put(R.id.space, 11);
        sViewsWithIds.put(R.id.logout_bt, 12);
        sViewsWithIds.put(R.id.camlist_firstAdd, 13);
        sViewsWithIds.put(R.id.camlist_homeLayout, 14);
        sViewsWithIds.put(R.id.camlist_homeIcon, 15);
        sViewsWithIds.put(R.id.camlist_homeName, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIngelecCameraListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityIngelecCameraListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is also why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Space) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag that was used during mapping, so the tag is free for the app.
        this.mboundView0.setTag(null);
        // Ties root to this binding, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Sets the only flag, 0x1, and schedules a pass; that pass just clears the flag again.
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
            // True only between invalidateAll and the next executeBindings, since nothing else
            // sets flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and always returns true.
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
            // There is nothing to bind; the pass only resets the flags, so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
