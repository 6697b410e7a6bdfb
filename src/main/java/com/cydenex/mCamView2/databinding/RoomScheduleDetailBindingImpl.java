/*
 * Binds the schedule-detail layout. It resolves fourteen views that carry ids, plus the root, into
 * a slot array and hands them to the parent binding in that constructor's order. It also keeps a
 * dirty flag that the rebind cycle clears. There are no variables or observed fields, so a rebind
 * only resets the flag and changes no view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class RoomScheduleDetailBindingImpl extends RoomScheduleDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills; slot 0 is reserved for the
        // root, so the slots run from 1 to 14 and the array size passed below is 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_Layout, 1);
        sViewsWithIds.put(R.id.backBt, 2);
        sViewsWithIds.put(R.id.selectDay, 3);
        sViewsWithIds.put(R.id.removeItem, 4);
        sViewsWithIds.put(R.id.addItem, 5);
        sViewsWithIds.put(R.id.imageSun, 6);
        sViewsWithIds.put(R.id.imageMon, 7);
        sViewsWithIds.put(R.id.imageTues, 8);
        sViewsWithIds.put(R.id.imageWed, 9);
        sViewsWithIds.put(R.id.imageThur, 10);
        sViewsWithIds.put(R.id.imageFri, 11);
        sViewsWithIds.put(R.id.imageSat, 12);
        sViewsWithIds.put(R.id.timelineBar, 13);
        sViewsWithIds.put(R.id.recyclerList, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RoomScheduleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the slot array that the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RoomScheduleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast must match the widget type in the
        // layout, or a ClassCastException is thrown here; for example R.id.backBt was given slot
        // 2, so bindings[2] becomes the second view argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.selrivio.eric.CustomTimelineLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup of that view returns this instance
        // instead of mapping the tree again.
        setRootTag(root);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // With nothing bound, clearing the flag is the whole rebind; after it,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
