package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Binding for doorbell_local_playback_fragment; it has no variables, so executeBindings only clears the dirty flag.
 */
public class DoorbellLocalPlaybackFragmentBindingImpl extends DoorbellLocalPlaybackFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.filename_layout, 1);
        sViewsWithIds.put(R.id.filename_text, 2);
        sViewsWithIds.put(R.id.disconnect, 3);
        sViewsWithIds.put(R.id.localPlayer, 4);
        sViewsWithIds.put(R.id.snapImage, 5);
        sViewsWithIds.put(R.id.loadingImage, 6);
        sViewsWithIds.put(R.id.mainControlLayout, 7);
        sViewsWithIds.put(R.id.playTime, 8);
        sViewsWithIds.put(R.id.playerProgressBar, 9);
        sViewsWithIds.put(R.id.remainTime, 10);
        sViewsWithIds.put(R.id.player_prev, 11);
        sViewsWithIds.put(R.id.player_play, 12);
        sViewsWithIds.put(R.id.player_next, 13);
        sViewsWithIds.put(R.id.player_snapshot, 14);
    }

    public DoorbellLocalPlaybackFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DoorbellLocalPlaybackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (com.cydenex.svplayer.SVLocalPlaybackPlayer) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            );
        this.mainlayout.setTag(null);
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
}
