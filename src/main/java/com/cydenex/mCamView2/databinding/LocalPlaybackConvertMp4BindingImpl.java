/*
 * Finds the sixteen views of the local_playback_convert_mp4 layout in one pass and hands them to
 * the superclass constructor, which stores them as typed fields. sViewsWithIds gives fifteen view
 * ids slots 1 to 15, and the root RelativeLayout takes slot 0. With no variables and no observed
 * fields, the rebind cycle only sets and clears one dirty bit.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class LocalPlaybackConvertMp4BindingImpl extends LocalPlaybackConvertMp4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.camname, 3);
        sViewsWithIds.put(R.id.convertlayout, 4);
        sViewsWithIds.put(R.id.convertimg, 5);
        sViewsWithIds.put(R.id.textureView, 6);
        sViewsWithIds.put(R.id.duration_text, 7);
        sViewsWithIds.put(R.id.convert_text, 8);
        sViewsWithIds.put(R.id.play_text, 9);
        sViewsWithIds.put(R.id.file_text, 10);
        sViewsWithIds.put(R.id.seekbarlayout, 11);
        sViewsWithIds.put(R.id.start_time_text, 12);
        sViewsWithIds.put(R.id.end_time_text, 13);
        sViewsWithIds.put(R.id.rangeSeekbar, 14);
        // Snake-case ids map to camel-case parameters by slot. For example, R.id.duration_text is
        // slot 7, and bindings[7] is cast to TextView and passed as durationText.
        sViewsWithIds.put(R.id.playbackFrame, 15);
    }

    public LocalPlaybackConvertMp4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the fifteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LocalPlaybackConvertMp4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's alphabetical field order, not slot order. That is why
        // bindings[2], for back, comes first and bindings[0] appears as relayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.TextureView) bindings[6]
            );
        // relayout holds bindings[0], the root, so this clears the root's plain tag before
        // setRootTag records the binding on it.
        this.relayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer has set every bit, and leaves the flags at 0x1
        // with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used; requestRebind then schedules executeBindings instead
                // of running it inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks this because invalidateAll and executeBindings also change mDirtyFlags under the
        // same lock, possibly from different threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports success for any variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes localFieldCount 0, so no observable is registered and there is
        // never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated; clearing the flags is what turns hasPendingBindings false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
