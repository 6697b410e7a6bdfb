/*
 * Ties whether the three title-bar buttons are clickable to the model's isRefreshing flag.
 * executeBindings reads the ObservableBoolean from the model, registers a listener on it through
 * updateRegistration, and makes the add, back and remove buttons clickable only while the flag is
 * false. When the flag changes, onFieldChange sets a dirty bit and the base class schedules
 * another pass. The buttons therefore follow each refresh without the caller setting the model
 * again.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class ActivityUserManagementBindingImpl extends ActivityUserManagementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 hold views with no binding expressions. Slots 0 to 3 hold the root and the
        // three buttons whose clickable state is bound.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.emptyAddLayout, 6);
        sViewsWithIds.put(R.id.addBtn, 7);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    /**
     * Bit 0x1 means isRefreshing changed, 0x2 means a new model was set and 0x4 means a full
     * rebind. Starting at -1 keeps every bit pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUserManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field slot 0 for the isRefreshing observable. Slots are cast in the
        // parent constructor's parameter order; for example, slot 1 becomes zwaveBack and slot 3
        // becomes zwaveAdd.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.relayout.setTag(null);
        this.zwaveAdd.setTag(null);
        this.zwaveBack.setTag(null);
        this.zwaveRemove.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than merges the bits. 0x4 alone passes the 0x7 mask, so no
                // binding is skipped.
                mDirtyFlags = 0x4L;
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
        // 9 is the variable id for viewModel; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.UserManagementActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cydenex.viewmodel.UserManagementActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isRefreshing observable registered in executeBindings; any
                // other id is ignored.
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        // Only fieldId 0, a change to the whole observable, marks bit 0x1 and returns true so the
        // base class schedules a rebind. An ObservableBoolean reports a new value this way.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps changes that arrive mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingInverse = false;
        com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = mViewModel;

        // Any of the three bits forces a re-read, because a new model, a flipped flag or a full
        // rebind can each change the result.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.isRefreshing
                viewModelIsRefreshing = viewModel.getIsRefreshing();
            }
            // Registers slot 0 on the current observable and drops any listener on a previous one.
            // Passing null, when the model is missing or returns no flag, only unregisters.
            updateRegistration(0, viewModelIsRefreshing);


            if (viewModelIsRefreshing != null) {
                // read viewModel.isRefreshing.get()
                viewModelIsRefreshingInverse = viewModelIsRefreshing.get();
            }


            // read !viewModel.isRefreshing.get()
            viewModelIsRefreshingInverse = !viewModelIsRefreshingInverse;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.zwaveAdd.setClickable(viewModelIsRefreshingInverse);
            this.zwaveBack.setClickable(viewModelIsRefreshingInverse);
            this.zwaveRemove.setClickable(viewModelIsRefreshingInverse);
        }
    }
}
