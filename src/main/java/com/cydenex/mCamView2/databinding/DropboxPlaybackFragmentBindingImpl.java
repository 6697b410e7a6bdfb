/*
 * Resolves the views of the dropbox_playback_fragment layout for DropboxPlaybackFragmentBinding
 * and tracks whether a rebind is pending. mapBindings walks the inflated tree into a
 * thirty-three-slot array keyed by sViewsWithIds. The constructor casts each slot to its field's
 * type and passes the views up in the superclass's alphabetical order. invalidateAll then sets
 * mDirtyFlags and schedules a rebind. hasPendingBindings reads the flag and executeBindings clears
 * it; no view values are written.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class DropboxPlaybackFragmentBindingImpl extends DropboxPlaybackFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 32 in the order listed. Slot 0 is the root, which becomes
        // mainlayout.
        sViewsWithIds.put(R.id.topFilenameLayout, 1);
        sViewsWithIds.put(R.id.filename_layout, 2);
        sViewsWithIds.put(R.id.disconnect, 3);
        sViewsWithIds.put(R.id.filename_text, 4);
        sViewsWithIds.put(R.id.topView, 5);
        sViewsWithIds.put(R.id.localPlayer, 6);
        sViewsWithIds.put(R.id.lap_filename_layout, 7);
        sViewsWithIds.put(R.id.lap_disconnect, 8);
        sViewsWithIds.put(R.id.lap_filename_text, 9);
        sViewsWithIds.put(R.id.snapImage, 10);
        sViewsWithIds.put(R.id.loadingImage, 11);
        sViewsWithIds.put(R.id.lap_mainControlLayout, 12);
        sViewsWithIds.put(R.id.lap_playerTimeLayout, 13);
        sViewsWithIds.put(R.id.lap_playTime, 14);
        sViewsWithIds.put(R.id.lap_playerProgressBar, 15);
        sViewsWithIds.put(R.id.lap_remainTime, 16);
        sViewsWithIds.put(R.id.lap_controlsLayout, 17);
        sViewsWithIds.put(R.id.lap_player_prev, 18);
        sViewsWithIds.put(R.id.lap_player_play, 19);
        sViewsWithIds.put(R.id.lap_player_next, 20);
        sViewsWithIds.put(R.id.bottomView, 21);
        sViewsWithIds.put(R.id.bottomControlLayout, 22);
        sViewsWithIds.put(R.id.mainControlLayout, 23);
        sViewsWithIds.put(R.id.playerTimeLayout, 24);
        sViewsWithIds.put(R.id.playTime, 25);
        sViewsWithIds.put(R.id.playerProgressBar, 26);
        sViewsWithIds.put(R.id.remainTime, 27);
        sViewsWithIds.put(R.id.controlsLayout, 28);
        sViewsWithIds.put(R.id.player_prev, 29);
        sViewsWithIds.put(R.id.player_play, 30);
        sViewsWithIds.put(R.id.player_next, 31);
        // player_snapshot holds the highest slot, 32, which is why the array below has 33 entries.
        // A new id needs the next slot and a larger count.
        sViewsWithIds.put(R.id.player_snapshot, 32);
    }

    public DropboxPlaybackFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DropboxPlaybackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the parameter at that position, so the casts must keep
        // the superclass's order. For example, the first parameter, bottomControlLayout, reads
        // slot 22 as a RelativeLayout, and a mismatched view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[11]
            , (com.cydenex.svplayer.SVDropboxPlaybackPlayer) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.SeekBar) bindings[26]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The root's tag is cleared after mapping, and setRootTag records this binding on the root
        // view.
        this.mainlayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, so after construction mDirtyFlags is 1 and hasPendingBindings
                // returns true until executeBindings clears it.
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
        // No observable field is registered, so there is nothing to mark dirty and every change
        // reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps a concurrent reader in
        // hasPendingBindings from seeing a half-written long.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
