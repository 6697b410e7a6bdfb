/*
 * Concrete binding for custom_camera_list_layout. It finds the layout's eleven id'd views once,
 * passes them to the parent's fields, and keeps a dirty flag for rebinds. With no variables or
 * expressions in the layout, a rebind only clears that flag.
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

public class CustomCameraListLayoutBindingImpl extends CustomCameraListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root
        // LinearLayout, so the ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.removeCameraBtn, 3);
        sViewsWithIds.put(R.id.addCameraBtn, 4);
        sViewsWithIds.put(R.id.half_layout, 5);
        sViewsWithIds.put(R.id.halfRemoveCameraBtn, 6);
        sViewsWithIds.put(R.id.halfAddCameraBtn, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.bigAddLayout, 9);
        sViewsWithIds.put(R.id.bigAddCamera, 10);
        sViewsWithIds.put(R.id.add_info_txt, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CustomCameraListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 is the eleven id'd views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CustomCameraListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, while slots follow this map. For
        // example, addCameraBtn is slot 4, addInfoTxt slot 11 and backBtn slot 2. Swapping an
        // index silently binds the wrong view, or fails the cast if the types differ.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[11]
            , (Button) bindings[2]
            , (Button) bindings[10]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[5]
            , (Button) bindings[6]
            , (RecyclerView) bindings[8]
            , (Button) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes are locked because requestRebind and executeBindings may run on different
        // threads.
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
            // Nothing is stored; any variable id gets true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only binding work; hasPendingBindings is false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
