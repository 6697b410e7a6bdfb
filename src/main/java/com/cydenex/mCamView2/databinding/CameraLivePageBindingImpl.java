/*
 * Concrete binding for camera_live_page that only locates views. mapBindings fills 30 slots from
 * the root and the id table, and the constructor casts each slot into the base class's fields. No
 * variable or observed field is ever bound, so the one dirty flag is just a full-refresh bit,
 * which executeBindings clears without touching any view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class CameraLivePageBindingImpl extends CameraLivePageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot. The root RelativeLayout takes slot 0 and is found by
        // its tag, so the ids here fill slots 1 to 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.disconnect, 2);
        sViewsWithIds.put(R.id.fpsCountImg, 3);
        sViewsWithIds.put(R.id.fps_number, 4);
        sViewsWithIds.put(R.id.camname, 5);
        sViewsWithIds.put(R.id.mainLayoutSubLive, 6);
        sViewsWithIds.put(R.id.livePlayer, 7);
        sViewsWithIds.put(R.id.titleLayoutLap, 8);
        sViewsWithIds.put(R.id.disconnectLap, 9);
        sViewsWithIds.put(R.id.cameraNameTextLap, 10);
        sViewsWithIds.put(R.id.fpsCountImgLap, 11);
        sViewsWithIds.put(R.id.controlFunctionLayoutLap, 12);
        sViewsWithIds.put(R.id.icon_layoutLap, 13);
        sViewsWithIds.put(R.id.recording_normalLap, 14);
        sViewsWithIds.put(R.id.snapshot_liveVideoLap, 15);
        sViewsWithIds.put(R.id.alarmLap, 16);
        sViewsWithIds.put(R.id.micLap, 17);
        sViewsWithIds.put(R.id.zoomLap, 18);
        sViewsWithIds.put(R.id.Celsius_Fahrenheit, 19);
        sViewsWithIds.put(R.id.TemperatureSupport_liveVideo, 20);
        sViewsWithIds.put(R.id.seekbarLayoutLap, 21);
        sViewsWithIds.put(R.id.volumeSeekBarLap, 22);
        sViewsWithIds.put(R.id.zoomLapNoUsed, 23);
        sViewsWithIds.put(R.id.loadingWheel, 24);
        sViewsWithIds.put(R.id.maskView, 25);
        sViewsWithIds.put(R.id.blurview, 26);
        sViewsWithIds.put(R.id.loading, 27);
        sViewsWithIds.put(R.id.bottomFrameLayout, 28);
        sViewsWithIds.put(R.id.dotLayout, 29);
    }

    public CameraLivePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, indices 0 to 29, which is one more than the highest index in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CameraLivePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots are reserved because nothing is observed. The casts must follow the
        // base constructor's parameter order, which is sorted by field name rather than by slot
        // number.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.cydenex.svplayer.SVLivePlayer) bindings[7]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            );
        // Clears the root's binding tag now that it is held in a field; setRootTag then records
        // this binding on the root so DataBindingUtil.getBinding can return it.
        this.relayout.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings reports true until the first pass clears it.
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
        // No field was ever registered, so there is no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; with no variables there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
