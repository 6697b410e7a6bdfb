/*
 * Concrete binding for the live video fragment layout. A static id table assigns 34 views to slots
 * 1 to 34, and the public constructor has mapBindings fill a 35-entry array from the inflated
 * root. The private constructor casts each entry and passes it to LiveVideoFragmentLayoutBinding
 * in that class's parameter order; slot 0, the root LinearLayout, becomes backgroundLayout. With
 * no variables in the layout, the only state is a dirty-flag long, set by invalidateAll and
 * cleared by executeBindings without writing to any view.
 */
package com.cydenex.mCamView2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class LiveVideoFragmentLayoutBindingImpl extends LiveVideoFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Slots 1 to 8 hold the title bar views without the Lap suffix, the player and the debug
    // texts. Slots 9 to 24 hold mostly the Lap views, and slots 25 to 34 the function area, with
    // the pager last.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.cameraNameText, 3);
        sViewsWithIds.put(R.id.fpsCountImg, 4);
        sViewsWithIds.put(R.id.livePlayer, 5);
        sViewsWithIds.put(R.id.debugText, 6);
        sViewsWithIds.put(R.id.debugText2, 7);
        sViewsWithIds.put(R.id.debugText3, 8);
        sViewsWithIds.put(R.id.titleLayoutLap, 9);
        sViewsWithIds.put(R.id.backBtnLap, 10);
        sViewsWithIds.put(R.id.cameraNameTextLap, 11);
        sViewsWithIds.put(R.id.fpsCountImgLap, 12);
        sViewsWithIds.put(R.id.controlFunctionLayoutLap, 13);
        sViewsWithIds.put(R.id.icon_layoutLap, 14);
        sViewsWithIds.put(R.id.recording_normalLap, 15);
        sViewsWithIds.put(R.id.snapshot_liveVideoLap, 16);
        sViewsWithIds.put(R.id.alarmLap, 17);
        sViewsWithIds.put(R.id.micLap, 18);
        sViewsWithIds.put(R.id.zoomLap, 19);
        sViewsWithIds.put(R.id.Celsius_Fahrenheit, 20);
        sViewsWithIds.put(R.id.TemperatureSupport_liveVideo, 21);
        sViewsWithIds.put(R.id.seekbarLayoutLap, 22);
        sViewsWithIds.put(R.id.volumeSeekBarLap, 23);
        sViewsWithIds.put(R.id.zoomLapNoUsed, 24);
        sViewsWithIds.put(R.id.functionLayout, 25);
        sViewsWithIds.put(R.id.controlFunctionLayout, 26);
        sViewsWithIds.put(R.id.icon_layout, 27);
        sViewsWithIds.put(R.id.recording_normal, 28);
        sViewsWithIds.put(R.id.snapshot_liveVideo, 29);
        sViewsWithIds.put(R.id.alarm, 30);
        sViewsWithIds.put(R.id.mic, 31);
        sViewsWithIds.put(R.id.seekbarLayout, 32);
        sViewsWithIds.put(R.id.volumeSeekBar, 33);
        sViewsWithIds.put(R.id.functionPager, 34);
    }

    public LiveVideoFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is one more than the highest slot, which leaves index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private LiveVideoFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order. For instance, bindings[20]
        // (Celsius_Fahrenheit) comes first, and bindings[0], the root, is seventh as
        // backgroundLayout. A wrong cast here fails at construction with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (com.cydenex.mCamView2.ViewPagerListen) bindings[34]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (com.cydenex.svplayer.SVLivePlayer) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.SeekBar) bindings[33]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            );
        // backgroundLayout is the root at slot 0. Its tag is cleared before setRootTag records
        // this binding on the root view.
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        // Starts the first rebind cycle, in which executeBindings only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the single dirty flag this layout needs. It is set under the lock so that
        // hasPendingBindings sees it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True from the all-ones initial value or after invalidateAll, until executeBindings runs.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Any id is accepted and ignored, since the layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    // No fields are observed, so no change ever requests a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Just clears the flags; no views are updated.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
