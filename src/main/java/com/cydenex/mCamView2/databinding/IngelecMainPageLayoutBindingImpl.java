/*
 * Builds the main page binding from an inflated tree. The views are collected into an array of
 * thirty-six slots, with the root at slot 0 and the thirty-five id-bearing views at the slots the
 * static map gives them. Each slot is then cast into the superclass constructor's parameter order,
 * and the root is kept in a private field. No data is bound: setVariable and onFieldChange do
 * nothing, and executeBindings only clears the dirty-flag word that invalidateAll sets and
 * hasPendingBindings reads, all under the instance lock.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class IngelecMainPageLayoutBindingImpl extends IngelecMainPageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root. They differ from the alphabetical
        // field order, so the constructor below indexes by slot.
        sViewsWithIds.put(R.id.titleGroupLayout, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 4);
        sViewsWithIds.put(R.id.playbackBtn, 5);
        sViewsWithIds.put(R.id.liveLayout, 6);
        // This resource id uses underscores while the field is homeBtn: bindings[7] is cast to
        // ImageButton and passed in the homeBtn position.
        sViewsWithIds.put(R.id.home_btn, 7);
        sViewsWithIds.put(R.id.home_txt, 8);
        sViewsWithIds.put(R.id.functionLayout, 9);
        sViewsWithIds.put(R.id.cameraLayout, 10);
        sViewsWithIds.put(R.id.cameraCountLayout, 11);
        sViewsWithIds.put(R.id.cameraText, 12);
        sViewsWithIds.put(R.id.cameraCount, 13);
        sViewsWithIds.put(R.id.deviceLayout, 14);
        sViewsWithIds.put(R.id.deviceCountLayout, 15);
        sViewsWithIds.put(R.id.deviceText, 16);
        sViewsWithIds.put(R.id.deviceCount, 17);
        sViewsWithIds.put(R.id.device_circul, 18);
        sViewsWithIds.put(R.id.roomLayout, 19);
        sViewsWithIds.put(R.id.roomCountLayout, 20);
        sViewsWithIds.put(R.id.roomText, 21);
        sViewsWithIds.put(R.id.roomCount, 22);
        sViewsWithIds.put(R.id.room_circul, 23);
        sViewsWithIds.put(R.id.sceneLayout, 24);
        sViewsWithIds.put(R.id.sceneCountLayout, 25);
        sViewsWithIds.put(R.id.sceneText, 26);
        sViewsWithIds.put(R.id.sceneCount, 27);
        sViewsWithIds.put(R.id.scene_circul, 28);
        sViewsWithIds.put(R.id.houseModeRelayout, 29);
        sViewsWithIds.put(R.id.houseModeImg, 30);
        sViewsWithIds.put(R.id.houseModeText, 31);
        sViewsWithIds.put(R.id.pushBtn, 32);
        sViewsWithIds.put(R.id.fragmentTopLayout, 33);
        sViewsWithIds.put(R.id.fragmentLayout, 34);
        sViewsWithIds.put(R.id.rightFrameLayout, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public IngelecMainPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots: 35 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private IngelecMainPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot for its field. backBtn comes first in the parameter list
        // and R.id.backBtn maps to 3, so it gets bindings[3]; the last two, titleGroupLayout and
        // titleLayout, take slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[32]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root has no id entry, so it is read from slot 0 and held privately, since the
        // superclass declares no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag that identified the root while views were collected.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is only scheduled once every field above is set.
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
        // Accepts any id and value without storing it and reports true.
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
            // With nothing to evaluate, clearing the flag is the whole rebind; hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
