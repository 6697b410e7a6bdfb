/*
 * Completes the calendarz_new binding. Ids registered in a static table pick slots in an 11-entry
 * array that mapBindings fills from the view tree, and the private constructor casts those slots
 * into the parent's fields. The root RelativeLayout sits in slot 0 and is exposed as relayout. A
 * dirty-flag long, guarded by synchronized blocks, drives hasPendingBindings; invalidateAll sets
 * it and executeBindings clears it, and there are no variables or expressions to evaluate.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class CalendarzNewBindingImpl extends CalendarzNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 10; for example R.id.calendar_exp maps to 7, and the constructor
        // casts bindings[7] to ExpCalendarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title_txt, 3);
        sViewsWithIds.put(R.id.editBtn, 4);
        sViewsWithIds.put(R.id.calender_layout, 5);
        sViewsWithIds.put(R.id.main_YYMM_Tv, 6);
        sViewsWithIds.put(R.id.calendar_exp, 7);
        sViewsWithIds.put(R.id.main_expandIV, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.doorbellPlaybackFrame, 10);
    }

    public CalendarzNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CalendarzNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A 0 observable-field count means no field changes are tracked; a cast that does not
        // match the view's real type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (sun.bob.mcalendarview.views.ExpCalendarView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // relayout is the root taken from bindings[0]; its tag is cleared before setRootTag links
        // the root view to this binding.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to make hasPendingBindings true until executeBindings resets
                // the flags.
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
        // Returns true for every id without storing anything.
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
