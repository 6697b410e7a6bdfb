/*
 * Concrete binding for device_brand_model_select_layout. It maps nine id'd views and the root into
 * the parent's fields once, then keeps a dirty flag for rebinds. The layout has no variables or
 * expressions, so a rebind only clears the flag.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.SVClearableEditText;

public class DeviceBrandModelSelectLayoutBindingImpl extends DeviceBrandModelSelectLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; slot 0 is the root, so the ids take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.brand_list_title, 2);
        sViewsWithIds.put(R.id.ok, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.abusTest, 5);
        sViewsWithIds.put(R.id.abusOtherDevices, 6);
        sViewsWithIds.put(R.id.search_bar_layout, 7);
        sViewsWithIds.put(R.id.searchEditText, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public DeviceBrandModelSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is nine id'd views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceBrandModelSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in field-name order while slots follow the map. For example,
        // abusOtherDevices is slot 6, cancel slot 4, ok slot 3 and rootView slot 0. A wrong index
        // binds the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (RecyclerView) bindings[9]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[7]
            , (SVClearableEditText) bindings[8]
            );
        // The root is reached through rootView since slot 0 fills that field; its plain tag is
        // cleared and setRootTag then records this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps flag writes consistent between threads that request and run
                // bindings.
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
            // No variable is stored; any id gets true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only binding work; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
