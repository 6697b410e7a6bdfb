/*
 * Binding for the sw600dp variant of the main activity layout, selected on screens whose smallest
 * width is at least 600dp, with a LinearLayout root. It fills the same superclass fields as the
 * default variant from a 13-slot array built by mapBindings. The id table differs in one respect:
 * leftFrameLayout is slot 11 and rightFrameLayout is slot 12. There are no variables or
 * observables, so one dirty bit is set by invalidateAll and cleared by executeBindings, and no
 * view is updated.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class FermaxMainActivityBindingSw600dpImpl extends FermaxMainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the view ids take slots 1 to 12.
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
        // These two slots are swapped relative to the default variant, so the constructor below
        // must read 11 for left and 12 for right.
        sViewsWithIds.put(R.id.leftFrameLayout, 11);
        sViewsWithIds.put(R.id.rightFrameLayout, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FermaxMainActivityBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root plus twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FermaxMainActivityBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; the arguments are in superclass
        // order, with each cast matching the view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (com.cydenex.utility.SquareRelativeLayout) bindings[4]
            , (com.cydenex.utility.HalfAreaCircleButton) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        // The root is cast to LinearLayout here, so this class only works with a layout whose root
        // is that type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first, empty binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag 0x1, mapped to null below.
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
        // Any id is reported as set while nothing is stored, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggered, because no observable was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit makes hasPendingBindings return false afterwards.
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
