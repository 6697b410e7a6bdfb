/*
 * Holds the views of the Z-Wave reset layout plus one view-model variable, driven by the data
 * binding library's dirty-flag cycle. The constructor has mapBindings walk the inflated tree once.
 * It places the root in slot 0 and each view listed in sViewsWithIds in its mapped slot, then
 * passes the slots to the superclass fields. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock. executeBindings only clears the flags, so no view is
 * written from the view model here.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class ActivityZwaveResetBindingImpl extends ActivityZwaveResetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.relativeLayout1, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.other_settings_back, 4);
        sViewsWithIds.put(R.id.update_btn, 5);
        sViewsWithIds.put(R.id.resetItem, 6);
        sViewsWithIds.put(R.id.autoBackupTitle, 7);
    }

    public ActivityZwaveResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityZwaveResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        // Clears the tag that mapBindings read from the root, before setRootTag attaches this
        // binding to that view.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is enough to make hasPendingBindings report true until executeBindings
                // sets the flags back to zero.
                mDirtyFlags = 0x2L;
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
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.ZwaveResetActivityViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cydenex.viewmodel.ZwaveResetActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
