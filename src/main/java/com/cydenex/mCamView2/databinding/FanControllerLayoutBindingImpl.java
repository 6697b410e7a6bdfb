package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class FanControllerLayoutBindingImpl extends FanControllerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fanPowerLayout, 1);
        sViewsWithIds.put(R.id.fanPowerButton, 2);
        sViewsWithIds.put(R.id.speedLayout, 3);
        sViewsWithIds.put(R.id.speedOne, 4);
        sViewsWithIds.put(R.id.speedTwo, 5);
        sViewsWithIds.put(R.id.speedThree, 6);
        sViewsWithIds.put(R.id.speedFour, 7);
        sViewsWithIds.put(R.id.lightPowerLayout, 8);
        sViewsWithIds.put(R.id.lightPowerButton, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FanControllerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FanControllerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.ToggleButton) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
