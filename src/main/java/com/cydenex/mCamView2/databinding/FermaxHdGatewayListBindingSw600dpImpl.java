package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FermaxHdGatewayListBindingSw600dpImpl extends FermaxHdGatewayListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.logoImg, 1);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.informationBtn, 2);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.addCameraBtn, 3);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.gatewayNameText, 4);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.recyclerViewLayout, 5);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.previousCamBtn, 6);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.nextCamBtn, 7);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.functionLayout, 8);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.logout_bt, 9);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.home_trash_bt, 10);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.recyclerView, 11);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.camlist_firstAdd, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FermaxHdGatewayListBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FermaxHdGatewayListBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
