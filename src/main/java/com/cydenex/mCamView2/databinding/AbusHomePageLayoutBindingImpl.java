/*
 * Binds the home page layout's views by slot. A 23-entry id table sizes a 24-slot array, which
 * mapBindings fills from the tree, and the private constructor casts the slots into
 * AbusHomePageLayoutBinding's fields. Nothing is bound from data, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a lock-guarded dirty flag.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

/**
 * Slot numbers here run down the layout from titleGroupLayout at 1 to rightFrameLayout at 23, with
 * the root at 0.
 */
public class AbusHomePageLayoutBindingImpl extends AbusHomePageLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means there are no included layouts, so mapping relies only on the id table below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a unique slot from 1 to 23. The array passed to mapBindings must be larger
        // than the highest slot, so it has 24 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleGroupLayout, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 4);
        sViewsWithIds.put(R.id.historyBtn, 5);
        sViewsWithIds.put(R.id.pushBtn, 6);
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
        sViewsWithIds.put(R.id.titleLayoutView, 20);
        sViewsWithIds.put(R.id.fragmentTopLayout, 21);
        sViewsWithIds.put(R.id.fragmentLayout, 22);
        sViewsWithIds.put(R.id.rightFrameLayout, 23);
    }

    /**
     * Starts fully set (-1L), so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Fills a 24-entry array from the root's tree and passes it on.
     */
    public AbusHomePageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are taken in the base constructor's alphabetical order, so backBtn takes slot 3 first
     * and titleLayoutView takes slot 20 last. Any cast mismatch throws ClassCastException. The 0
     * means no observable fields.
     */
    private AbusHomePageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[20]
            );
        // Drops the root's layout tag, and setRootTag then links this binding to the root view.
        this.groupLayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }

    /**
     * Marks bit 0 dirty under the lock and then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any nonzero flag word; the read is synchronized with the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id without storing the value, since this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false because nothing is observed, so no field change can schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass has no expressions to apply, so it only resets the flags to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
