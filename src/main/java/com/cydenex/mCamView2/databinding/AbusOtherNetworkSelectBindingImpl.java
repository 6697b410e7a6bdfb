/*
 * Concrete binding for abus_other_network_select: it collects the layout's views by id into an
 * array, casts them into the parent's fields, and keeps a dirty flag for ViewDataBinding's rebind
 * cycle. A rebind writes nothing to any view; executeBindings only clears the flag that
 * invalidateAll set.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class AbusOtherNetworkSelectBindingImpl extends AbusOtherNetworkSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 hold the ids below and slot 0 holds the root; for example, R.id.info_btn2
        // goes to slot 8 and becomes infoBtn2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.ok_idPasswd, 2);
        sViewsWithIds.put(R.id.cancel_bt, 3);
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.network_wired_network_layout, 5);
        sViewsWithIds.put(R.id.info_btn, 6);
        sViewsWithIds.put(R.id.network_advanced_layout, 7);
        sViewsWithIds.put(R.id.info_btn2, 8);
    }

    public AbusOtherNetworkSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight ids, and it must exceed the highest slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AbusOtherNetworkSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, so bindings[3] comes first as cancelBt. The 0
        // declares no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the layout tag from the root and then ties this binding to root, before
        // invalidateAll schedules the first pass.
        this.relayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every call returns true, whatever the id or value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
