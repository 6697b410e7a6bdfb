/*
 * Connects an inflated activity_abus_camera_list tree to the fields of its base binding. The
 * static table gives eight view ids their slots, mapBindings fills a nine-slot array, and the
 * private constructor casts each slot into the base constructor, keeping the root LinearLayout in
 * a private field. No variables are bound, so the dirty flag only records whether executeBindings
 * still has to run after invalidateAll.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ActivityAbusCameraListBindingImpl extends ActivityAbusCameraListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the numbers below, with 0 reserved for the root. For example,
        // informationBtn maps to 1, and bindings[1] is passed as the sixth base argument, the
        // informationBtn parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.informationBtn, 1);
        sViewsWithIds.put(R.id.addCameraBtn, 2);
        sViewsWithIds.put(R.id.settingBtn, 3);
        sViewsWithIds.put(R.id.camlist_firstAdd, 4);
        sViewsWithIds.put(R.id.camlist_homeLayout, 5);
        sViewsWithIds.put(R.id.camlist_homeIcon, 6);
        sViewsWithIds.put(R.id.camlist_homeName, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAbusCameraListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root slot plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAbusCameraListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[3]
            );
        // The root is not one of the public fields, so it is held privately in order to clear its
        // tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so that a later bind call on the same view
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a pass is pending, and requestRebind schedules that
                // pass.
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
        // Nothing is bound to the views, so a pass only resets the flag, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
