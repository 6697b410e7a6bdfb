/*
 * Wires an inflated abus_zwave_scene_if_than_when view tree to the fields of its base binding. The
 * static table maps fourteen view ids to slots, mapBindings fills a fifteen-slot array, and the
 * private constructor casts each slot to the type of its field. The root LinearLayout is also
 * passed in as the relayout field, so no separate root field is kept. Without variables or
 * observable fields, the dirty flag only tracks whether a pass is pending after invalidateAll.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AbusZwaveSceneIfThanWhenBindingImpl extends AbusZwaveSceneIfThanWhenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and each id gets the number shown. For example, recyclerView_then
        // maps to 11, so bindings[11] becomes the recyclerViewThen argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.zwave_back, 2);
        sViewsWithIds.put(R.id.scene_name, 3);
        sViewsWithIds.put(R.id.zwave_update, 4);
        sViewsWithIds.put(R.id.LinearLayout1, 5);
        sViewsWithIds.put(R.id.scene_add_if, 6);
        sViewsWithIds.put(R.id.scne_add_img_if, 7);
        sViewsWithIds.put(R.id.recyclerView_if, 8);
        sViewsWithIds.put(R.id.scene_add_then, 9);
        sViewsWithIds.put(R.id.scne_add_img_then, 10);
        sViewsWithIds.put(R.id.recyclerView_then, 11);
        sViewsWithIds.put(R.id.scene_add_when, 12);
        sViewsWithIds.put(R.id.scne_add_img_when, 13);
        sViewsWithIds.put(R.id.recyclerView_when, 14);
    }

    public AbusZwaveSceneIfThanWhenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the root slot plus the fourteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AbusZwaveSceneIfThanWhenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the relayout parameter, so the root view is reachable from outside
        // as relayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // The root is reached through relayout, and its tag, already read by mapBindings, is
        // cleared before setRootTag ties the root to this binding.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a non-zero value marks a pass as due, and requestRebind schedules that
                // pass instead of running it at once.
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
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll means that a later invalidation is not
        // lost between reading and resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
