/*
 * Concrete binding for incoming_call_layout. A static table gives 14 view ids slots 1 to 14,
 * mapBindings fills a 15-slot array from the inflated tree with the root at slot 0, and the
 * private constructor casts each slot into its base-class field. The dirty flags only record
 * whether a binding pass is pending, because executeBindings writes to no view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class IncomingCallLayoutBindingImpl extends IncomingCallLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers decide which base field receives which view: R.id.call_leave maps to 8, and
     * bindings[8] is passed as callLeave.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.liveVideoView, 1);
        sViewsWithIds.put(R.id.maskView, 2);
        sViewsWithIds.put(R.id.blurview, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.control_panel_layout, 5);
        sViewsWithIds.put(R.id.call_recording, 6);
        sViewsWithIds.put(R.id.call_snapshot, 7);
        sViewsWithIds.put(R.id.call_leave, 8);
        sViewsWithIds.put(R.id.call_mic, 9);
        sViewsWithIds.put(R.id.doorLockBtn, 10);
        sViewsWithIds.put(R.id.deviceLoading, 11);
        sViewsWithIds.put(R.id.fargment_page, 12);
        sViewsWithIds.put(R.id.volumeSeekBar, 13);
        sViewsWithIds.put(R.id.showtimer, 14);
    }

    public IncomingCallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the 14 table entries plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncomingCallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor order, not slot order: slot 3 goes first as blurview,
        // and slot 0 comes near the end as relayout.
        super(bindingComponent, root, 0
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.TextureView) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.SeekBar) bindings[13]
            );
        // The root was found by its tag; clearing it and calling setRootTag leaves this binding
        // recorded on the root view.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 under the lock that hasPendingBindings and executeBindings also use,
     * then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, when every bit of mDirtyFlags is set, until executeBindings resets
     * it to 0.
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
     * Reports true for any id and keeps nothing, since there is no variable field to store it in.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so every change is ignored and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets mDirtyFlags to 0, which marks the pending pass as done.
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
