/*
 * Maps the inflated view tree of one layout into typed view references and runs binding passes
 * that write nothing, since no expression feeds any view. The constructor fills an indexed array,
 * passes each slot to the superclass and then queues the first pass. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag field, guarded by the instance lock.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class GatewayEventHistoryLayoutBindingImpl extends GatewayEventHistoryLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the array that mapBindings fills. The ids take slots 1 to
        // 13, and slot 0 is the layout root, which is found by its tag rather than by an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.title_txt, 3);
        sViewsWithIds.put(R.id.searchBtn, 4);
        sViewsWithIds.put(R.id.menu_btn, 5);
        sViewsWithIds.put(R.id.search_bar_layout, 6);
        sViewsWithIds.put(R.id.startTimeTitle, 7);
        sViewsWithIds.put(R.id.startTimeContent, 8);
        sViewsWithIds.put(R.id.endTimeTitle, 9);
        sViewsWithIds.put(R.id.endTimeContent, 10);
        sViewsWithIds.put(R.id.searchEditText, 11);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }

    /**
     * Any non-zero value means a binding pass is pending; the only bit ever set is 0x1, by
     * invalidateAll.
     */
    private long mDirtyFlags;

    public GatewayEventHistoryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root at slot 0 plus the 13 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GatewayEventHistoryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. The casts follow the
        // superclass parameter order, not the slot numbers, so each one must stay paired with its
        // slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (com.cydenex.utility.SVClearableEditText) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate this view.
        this.relayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with the single dirty bit and schedules the first pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the method returns true whatever id and value it receives.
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
            // With nothing to evaluate, the pass only clears the flag, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
