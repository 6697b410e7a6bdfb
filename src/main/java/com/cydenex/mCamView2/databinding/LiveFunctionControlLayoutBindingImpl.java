/*
 * Fills a LiveFunctionControlLayoutBinding from an inflated tree. mapBindings collects the root
 * and the seven ids in the static table into an 8-slot array, and the private constructor casts
 * each slot to its widget type for the base class. No variables or expressions exist, so the other
 * methods only manage one dirty bit that marks a pending rebind.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class LiveFunctionControlLayoutBindingImpl extends LiveFunctionControlLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root. Each number here must match its bindings[...] index in
        // the private constructor: mic is stored at 5 and read as bindings[5].
        sViewsWithIds.put(R.id.icon_layout, 1);
        sViewsWithIds.put(R.id.recording, 2);
        sViewsWithIds.put(R.id.snapshot, 3);
        sViewsWithIds.put(R.id.alarm, 4);
        sViewsWithIds.put(R.id.mic, 5);
        sViewsWithIds.put(R.id.seekbarLayout, 6);
        sViewsWithIds.put(R.id.volumeSeekBar, 7);
    }

    public LiveFunctionControlLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the array for slots 0 to 7. A listed id missing from the tree leaves a
        // null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveFunctionControlLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the layout gives a different widget type for that
        // id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[7]
            );
        // The root arrives as relayout, so its tag is cleared through that field before setRootTag
        // marks it with this binding.
        this.relayout.setTag(null);
        setRootTag(root);
        // Issued after all fields are set, so the scheduled rebind never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports a pending rebind whenever the flag is non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id is accepted and the value ignored, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is updated; the flag reset alone ends the pending rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
