/*
 * Supplies the concrete views for the page-3 binding: a static table assigns each id-bearing view
 * a slot, mapBindings fills an array from the root, and the slots are cast and handed to the
 * parent constructor. The layout declares no variables or observable fields, so setVariable stores
 * nothing, onFieldChange has no case, and executeBindings only clears the dirty flag. The flag
 * word starts with every bit set; the constructor narrows it to bit 0 through invalidateAll and
 * schedules the first, empty, pass.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AbusDirectionPage3BindingImpl extends AbusDirectionPage3Binding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array; index 0 is never assigned here because it
     * is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 24 are each used once; with the root at 0 that makes the 25 entries requested
        // in mapBindings.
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
        sViewsWithIds.put(R.id.right1, 11);
        sViewsWithIds.put(R.id.deviceLayout, 12);
        sViewsWithIds.put(R.id.deviceText, 13);
        sViewsWithIds.put(R.id.deviceCount, 14);
        sViewsWithIds.put(R.id.roomLayout, 15);
        sViewsWithIds.put(R.id.roomText, 16);
        sViewsWithIds.put(R.id.roomCount, 17);
        sViewsWithIds.put(R.id.sceneLayout, 18);
        sViewsWithIds.put(R.id.sceneText, 19);
        sViewsWithIds.put(R.id.sceneCount, 20);
        sViewsWithIds.put(R.id.titleLayoutView, 21);
        sViewsWithIds.put(R.id.deviceUp, 22);
        sViewsWithIds.put(R.id.roomUp, 23);
        sViewsWithIds.put(R.id.sceneUp, 24);
    }

    public AbusDirectionPage3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns a 25-slot array, e.g. the view
        // with R.id.deviceCount lands in slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AbusDirectionPage3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; each cast must agree with the slot table, e.g. slot 3 is
        // backBtn, slot 22 deviceUp, and slot 0 the root as groupLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[21]
            );
        // groupLayout is the root (slot 0), so this clears the root's plain view tag.
        this.groupLayout.setTag(null);
        // Records this binding on the root so a later bind on the same view can return it.
        setRootTag(root);
        // Marks everything dirty and asks for a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; there is nothing finer to track without variables.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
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
        // No observable fields were registered (count 0), so no id can match and no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to push into views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
