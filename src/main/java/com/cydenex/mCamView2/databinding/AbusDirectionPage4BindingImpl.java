/*
 * Supplies the concrete views for the page-4 binding: a static id-to-slot table drives
 * mapBindings, which fills a 24-slot array that the constructor casts and passes to the parent.
 * With no variables or observable fields, setVariable stores nothing, onFieldChange never matches,
 * and executeBindings just clears the dirty flag. The flag word starts all ones and the
 * constructor's invalidateAll cuts it to bit 0 and schedules the first pass.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AbusDirectionPage4BindingImpl extends AbusDirectionPage4Binding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to array index; index 0 is reserved for the root and never listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The order differs from page 3: titleLayout gets slot 1 and titleGroupLayout slot 6, so
        // slot numbers cannot be copied between the two.
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 3);
        sViewsWithIds.put(R.id.historyBtn, 4);
        sViewsWithIds.put(R.id.pushBtn, 5);
        sViewsWithIds.put(R.id.titleGroupLayout, 6);
        sViewsWithIds.put(R.id.houseModeLayout, 7);
        sViewsWithIds.put(R.id.houseModeRelayout, 8);
        sViewsWithIds.put(R.id.houseModeImg, 9);
        sViewsWithIds.put(R.id.houseModeText, 10);
        sViewsWithIds.put(R.id.deviceLayout, 11);
        sViewsWithIds.put(R.id.deviceText, 12);
        sViewsWithIds.put(R.id.deviceCount, 13);
        sViewsWithIds.put(R.id.roomLayout, 14);
        sViewsWithIds.put(R.id.roomText, 15);
        sViewsWithIds.put(R.id.roomCount, 16);
        sViewsWithIds.put(R.id.sceneLayout, 17);
        sViewsWithIds.put(R.id.sceneText, 18);
        sViewsWithIds.put(R.id.sceneCount, 19);
        sViewsWithIds.put(R.id.right3, 20);
        sViewsWithIds.put(R.id.up1, 21);
        sViewsWithIds.put(R.id.text123, 22);
        sViewsWithIds.put(R.id.up2, 23);
    }

    public AbusDirectionPage4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the root at 0 plus the 23 ids above; e.g. R.id.up2 fills slot 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AbusDirectionPage4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; each cast must match the table, e.g. slot 2 is backBtn, slot 20
        // right3, slot 0 the root as groupLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            );
        // Slot 0 is the root, so this clears the root's plain tag.
        this.groupLayout.setTag(null);
        // Stores this binding on the root so bind on the same view finds it again.
        setRootTag(root);
        // Forces one pass after construction; until it runs hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a scheduled rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll and executeBindings.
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
        // No observable fields are registered, so every id falls through and false means no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; resetting the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
