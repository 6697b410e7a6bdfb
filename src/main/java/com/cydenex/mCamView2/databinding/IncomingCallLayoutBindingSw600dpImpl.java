/*
 * A second concrete binding for incoming_call_layout. It has the same 14-entry id table, the same
 * 15-slot array and the same constructor order as IncomingCallLayoutBindingImpl, so either one
 * fills IncomingCallLayoutBinding's fields identically. mapBindings places the root at slot 0 and
 * each listed view at its slot. The dirty flags only track whether a pass is pending, because
 * executeBindings updates no view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class IncomingCallLayoutBindingSw600dpImpl extends IncomingCallLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keep this table in step with IncomingCallLayoutBindingImpl's: for example,
     * R.id.volumeSeekBar is 13 in both, and bindings[13] becomes volumeSeekBar.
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

    public IncomingCallLayoutBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 14 mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncomingCallLayoutBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in base constructor order; a class mismatch with the layout throws
        // ClassCastException here.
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
        // Drops the root's lookup tag, and setRootTag then stores this binding on the root view.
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

    /**
     * Accepts any variableId and discards the value, reporting true.
     */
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
}
