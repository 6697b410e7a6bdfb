/*
 * Binds the 46 views of push_remote_playback into PushRemotePlaybackBinding. The static table
 * gives ids slots 1 to 45. The public constructor has mapBindings fill a 46-slot array, where slot
 * 0 is the LinearLayout root. The private constructor casts each slot and passes it to the
 * superclass in that class's field order. The root is kept as mainlayout instead of a separate
 * field. With no variables or observed fields, a binding pass only clears the dirty flag set
 * during construction.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cydenex.mCamView2.R;

public class PushRemotePlaybackBindingImpl extends PushRemotePlaybackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the ids here, not field order. To add an id, give it the next
        // free slot, raise the count in the public constructor and add the matching cast argument
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topFilenameLayout, 1);
        sViewsWithIds.put(R.id.filename_layout, 2);
        sViewsWithIds.put(R.id.disconnect, 3);
        sViewsWithIds.put(R.id.filename_text, 4);
        sViewsWithIds.put(R.id.player_snapshot, 5);
        sViewsWithIds.put(R.id.player_liveVideo_text, 6);
        sViewsWithIds.put(R.id.player_liveVideo, 7);
        sViewsWithIds.put(R.id.topView, 8);
        sViewsWithIds.put(R.id.localPlayer, 9);
        sViewsWithIds.put(R.id.snapImage, 10);
        sViewsWithIds.put(R.id.lap_filename_layout, 11);
        sViewsWithIds.put(R.id.lap_disconnect, 12);
        sViewsWithIds.put(R.id.lap_filename_text, 13);
        sViewsWithIds.put(R.id.lap_player_snapshot, 14);
        sViewsWithIds.put(R.id.lap_player_liveVideo_text, 15);
        sViewsWithIds.put(R.id.lap_player_liveVideo, 16);
        sViewsWithIds.put(R.id.loadingImage, 17);
        sViewsWithIds.put(R.id.lap_mainControlLayout, 18);
        sViewsWithIds.put(R.id.lap_playerTimeLayout, 19);
        sViewsWithIds.put(R.id.lap_playTime, 20);
        sViewsWithIds.put(R.id.lap_playerProgressBar, 21);
        sViewsWithIds.put(R.id.lap_remainTime, 22);
        sViewsWithIds.put(R.id.lap_controlsLayout, 23);
        sViewsWithIds.put(R.id.lap_player_prev, 24);
        sViewsWithIds.put(R.id.lap_player_play, 25);
        sViewsWithIds.put(R.id.lap_player_next, 26);
        sViewsWithIds.put(R.id.lap_player_fast, 27);
        sViewsWithIds.put(R.id.lap_player_rewind, 28);
        sViewsWithIds.put(R.id.lapFastForwardLayout, 29);
        sViewsWithIds.put(R.id.lapFastModeText, 30);
        sViewsWithIds.put(R.id.bottomView, 31);
        sViewsWithIds.put(R.id.bottomControlLayout, 32);
        sViewsWithIds.put(R.id.mainControlLayout, 33);
        sViewsWithIds.put(R.id.playerTimeLayout, 34);
        sViewsWithIds.put(R.id.playTime, 35);
        sViewsWithIds.put(R.id.playerProgressBar, 36);
        sViewsWithIds.put(R.id.remainTime, 37);
        sViewsWithIds.put(R.id.controlsLayout, 38);
        sViewsWithIds.put(R.id.player_prev, 39);
        sViewsWithIds.put(R.id.player_play, 40);
        sViewsWithIds.put(R.id.player_next, 41);
        sViewsWithIds.put(R.id.player_fast, 42);
        sViewsWithIds.put(R.id.player_rewind, 43);
        sViewsWithIds.put(R.id.fastForwardLayout, 44);
        sViewsWithIds.put(R.id.fastModeText, 45);
    }

    public PushRemotePlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the views indexed by slot. A slot whose id
        // is not found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private PushRemotePlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order, so each cast names its
        // slot: bottomControlLayout is slot 32, bottomView 31, and so on down to topView at 8.
        // Slot 0 becomes mainlayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[32]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[17]
            , (com.cydenex.svplayer.SVRemotePlaybackPlayer) bindings[9]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.SeekBar) bindings[36]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[8]
            );
        // No separate root field exists, so the root's tag is cleared through mainlayout.
        // setRootTag then stores this binding on root, and invalidateAll runs last, once every
        // field is set.
        this.mainlayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the one pass this class has. Replacing the all-ones starting
                // value with 0x1 still leaves hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing. This class holds no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so this returns false and never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass updates no views. It only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
