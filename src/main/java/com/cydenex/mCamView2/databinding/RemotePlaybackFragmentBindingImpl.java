/*
 * Builds the concrete binding for remote_playback_fragment in three steps. A static table maps
 * each view id to a slot, mapBindings walks the root view tree and fills a 43-slot array, and the
 * private constructor casts each slot to its field's type. The constructor then clears the root's
 * tag, attaches the binding to the root and marks everything dirty. mDirtyFlags, guarded by
 * synchronized(this), is the only mutable state shared by invalidateAll, hasPendingBindings and
 * executeBindings; because the layout binds no expressions, a rebind only clears it.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class RemotePlaybackFragmentBindingImpl extends RemotePlaybackFragmentBinding {

    /**
     * There are no included layouts, so mapBindings gets a null table and maps only this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indices into the bindings array; the values run from 1
        // to 42 because slot 0 belongs to the root. Example: R.id.playerProgressBar maps to 33,
        // and the private constructor passes bindings[33], cast to SeekBar, as the
        // playerProgressBar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topFilenameLayout, 1);
        sViewsWithIds.put(R.id.filename_layout, 2);
        sViewsWithIds.put(R.id.disconnect, 3);
        sViewsWithIds.put(R.id.filename_text, 4);
        sViewsWithIds.put(R.id.player_snapshot, 5);
        sViewsWithIds.put(R.id.topView, 6);
        sViewsWithIds.put(R.id.localPlayer, 7);
        sViewsWithIds.put(R.id.snapImage, 8);
        sViewsWithIds.put(R.id.debugText, 9);
        sViewsWithIds.put(R.id.lap_filename_layout, 10);
        sViewsWithIds.put(R.id.lap_disconnect, 11);
        sViewsWithIds.put(R.id.lap_filename_text, 12);
        sViewsWithIds.put(R.id.lap_player_snapshot, 13);
        sViewsWithIds.put(R.id.loadingImage, 14);
        sViewsWithIds.put(R.id.lap_mainControlLayout, 15);
        sViewsWithIds.put(R.id.lap_playerTimeLayout, 16);
        sViewsWithIds.put(R.id.lap_playTime, 17);
        sViewsWithIds.put(R.id.lap_playerProgressBar, 18);
        sViewsWithIds.put(R.id.lap_remainTime, 19);
        sViewsWithIds.put(R.id.lap_controlsLayout, 20);
        sViewsWithIds.put(R.id.lap_player_prev, 21);
        sViewsWithIds.put(R.id.lap_player_play, 22);
        sViewsWithIds.put(R.id.lap_player_next, 23);
        sViewsWithIds.put(R.id.lap_player_fast, 24);
        sViewsWithIds.put(R.id.lap_player_rewind, 25);
        sViewsWithIds.put(R.id.lapFastForwardLayout, 26);
        sViewsWithIds.put(R.id.lapFastModeText, 27);
        sViewsWithIds.put(R.id.bottomView, 28);
        sViewsWithIds.put(R.id.bottomControlLayout, 29);
        sViewsWithIds.put(R.id.mainControlLayout, 30);
        sViewsWithIds.put(R.id.playerTimeLayout, 31);
        sViewsWithIds.put(R.id.playTime, 32);
        sViewsWithIds.put(R.id.playerProgressBar, 33);
        sViewsWithIds.put(R.id.remainTime, 34);
        sViewsWithIds.put(R.id.controlsLayout, 35);
        sViewsWithIds.put(R.id.player_prev, 36);
        sViewsWithIds.put(R.id.player_play, 37);
        sViewsWithIds.put(R.id.player_next, 38);
        sViewsWithIds.put(R.id.player_fast, 39);
        sViewsWithIds.put(R.id.player_rewind, 40);
        sViewsWithIds.put(R.id.fastForwardLayout, 41);
        sViewsWithIds.put(R.id.fastModeText, 42);
    }

    public RemotePlaybackFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the chained constructor, so the array exists when super is
        // called. The count 43 is the 42 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private RemotePlaybackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot in the order of the base constructor's parameters,
        // so a view of another class at that id fails with ClassCastException when the binding is
        // created. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[29]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[14]
            , (com.cydenex.svplayer.SVRemotePlaybackPlayer) bindings[7]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.SeekBar) bindings[33]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the tag of the root view (slot 0) once the fields are assigned; setRootTag then
        // stores this binding on the root view.
        this.mainlayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones at this point; invalidateAll
        // lowers it to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the flag;
        // requestRebind is called outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is 1 from invalidateAll or all ones
            // from the initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
