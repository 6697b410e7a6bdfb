/*
 * Maps the inflated scene dialog tree once into 27 slots, hands the 26 named views to the base
 * class and keeps the root RelativeLayout in a private field. There are no variables or
 * observables, so the dirty flag only records whether the first pass has run, and executeBindings
 * clears it without touching any view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class ZmoteAirSceneDialogBindingImpl extends ZmoteAirSceneDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every named view is found by id, in slots 1 to 26; slot 0 is left for the root, which
        // mapBindings finds through its tag.
        sViewsWithIds.put(R.id.air_bg, 1);
        sViewsWithIds.put(R.id.powerBox, 2);
        sViewsWithIds.put(R.id.air_on_off, 3);
        sViewsWithIds.put(R.id.customCancelBtn, 4);
        sViewsWithIds.put(R.id.air_fan_control, 5);
        sViewsWithIds.put(R.id.air_fan_down, 6);
        sViewsWithIds.put(R.id.air_fan_up, 7);
        sViewsWithIds.put(R.id.air_fan_status, 8);
        sViewsWithIds.put(R.id.fanBox, 9);
        sViewsWithIds.put(R.id.system_layout, 10);
        sViewsWithIds.put(R.id.air_del_btn, 11);
        sViewsWithIds.put(R.id.air_apply, 12);
        sViewsWithIds.put(R.id.relativeLayout, 13);
        sViewsWithIds.put(R.id.air_thigh, 14);
        sViewsWithIds.put(R.id.air_tlow, 15);
        sViewsWithIds.put(R.id.air_set_temp, 16);
        sViewsWithIds.put(R.id.temperatureBox, 17);
        sViewsWithIds.put(R.id.air_now_temp, 18);
        sViewsWithIds.put(R.id.air_now_degree, 19);
        sViewsWithIds.put(R.id.air_mode_layout, 20);
        sViewsWithIds.put(R.id.modeBox, 21);
        sViewsWithIds.put(R.id.air_auto, 22);
        sViewsWithIds.put(R.id.air_cool, 23);
        sViewsWithIds.put(R.id.air_dry, 24);
        sViewsWithIds.put(R.id.air_fan, 25);
        sViewsWithIds.put(R.id.air_heat, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZmoteAirSceneDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the root plus the 26 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ZmoteAirSceneDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the base constructor's parameter order, not in slot order. For
        // example, airApply takes bindings[12], which the table gives to R.id.air_apply, and
        // airAuto takes bindings[22] from R.id.air_auto. If this list and the table disagreed, a
        // field would get the wrong view or the cast would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[17]
            );
        // The base class has no field for the root, so it is kept here; relativeLayout in the base
        // class is a different view, slot 13.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag once mapping is done, so the tag is free for other code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so bind and DataBindingUtil lookups can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. With nothing to bind, the bit only makes
                // hasPendingBindings true until the first pass runs.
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
        // The layout declares no variables, so nothing is stored, and any id is answered with
        // true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no slot can report a change and the method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, the same way as in bindings that do
            // have variables; here that is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
