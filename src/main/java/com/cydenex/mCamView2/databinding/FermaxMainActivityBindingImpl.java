/*
 * Binding for the default variant of the main activity layout, whose root is a RelativeLayout. The
 * static table maps twelve view ids to slots 1 to 12 of the array that mapBindings fills while
 * walking the tree, and slot 0 is the root. The constructor casts those slots into the superclass
 * fields. No variables or observables exist, so dirty tracking uses one bit: invalidateAll sets
 * it, executeBindings clears it, and no view property is ever written.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class FermaxMainActivityBindingImpl extends FermaxMainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.menu_btn, 2);
        sViewsWithIds.put(R.id.playback_bt, 3);
        sViewsWithIds.put(R.id.functionLayout, 4);
        sViewsWithIds.put(R.id.cameraBtn, 5);
        sViewsWithIds.put(R.id.sceneBtn, 6);
        sViewsWithIds.put(R.id.deviceBtn, 7);
        sViewsWithIds.put(R.id.roomBtn, 8);
        sViewsWithIds.put(R.id.hotkeyBtn, 9);
        sViewsWithIds.put(R.id.alarmPushBtn, 10);
        sViewsWithIds.put(R.id.rightFrameLayout, 11);
        sViewsWithIds.put(R.id.leftFrameLayout, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FermaxMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve ids mapped above; a smaller count would leave the higher
        // slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FermaxMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: alarmPushBtn comes from
        // slot 10 and backBtn from slot 1. Here slot 11 is rightFrameLayout and slot 12 is
        // leftFrameLayout, the reverse of the sw600dp variant.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (com.cydenex.utility.SquareRelativeLayout) bindings[4]
            , (com.cydenex.utility.HalfAreaCircleButton) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, so executeBindings runs once even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, mapped to null in the table below.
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
        // Returns true for any id without storing anything, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and no change can arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty bit; there is no expression whose value would update a view.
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
