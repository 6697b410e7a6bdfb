package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RtmpSettingsLayoutBindingImpl extends RtmpSettingsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.relativeLayout1, 1);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.titleView, 2);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.TableLayout_top, 3);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.TableRow_top, 4);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.tv_aws, 5);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.tb_rtmp, 6);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.url_layout, 7);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.recipient1, 8);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.urledit, 9);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.key_layout, 10);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.recipient2, 11);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.keyedit, 12);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.RelativeLayout_microphone, 13);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.microphone_ToggleButton, 14);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.View01, 15);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.buttonlayout, 16);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.cancel, 17);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.update, 18);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RtmpSettingsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RtmpSettingsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TableLayout) bindings[3]
            , (android.widget.TableRow) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.cydenex.utility.ClearableEditText) bindings[12]
            , (android.widget.ToggleButton) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.cydenex.utility.ClearableEditText) bindings[9]
            );
        this.relayout.setTag(null);
        setRootTag(root);
        // listeners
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
