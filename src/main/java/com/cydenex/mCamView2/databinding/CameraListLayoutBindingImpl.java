/*
 * Binds a CameraData to a camera list row by copying its name field into camName whenever
 * setCameraData or invalidateAll marks the dirty mask; nothing is observed and no listeners are
 * attached.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public class CameraListLayoutBindingImpl extends CameraListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without bindings are looked up by id into slots 2 to 6. Slot 0 is the root, passed
        // on as cameraListLayout, and slot 1 is camName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camPic, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.zwave_icon_camlist, 4);
        sViewsWithIds.put(R.id.ic_forward, 5);
        sViewsWithIds.put(R.id.delete_btn, 6);
    }

    public CameraListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CameraListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, so no registration ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.cydenex.mCamView2.CircleImageView) bindings[2]
            , (com.cydenex.mCamView2.CameraListLayout) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.camName.setTag(null);
        this.cameraListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks a full pass; mask 0x3 includes it, so the name is rewritten.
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
        // Id 1 matches the id setCameraData passes to notifyPropertyChanged; other ids return
        // false.
        if (1 == variableId) {
            setCameraData((com.cydenex.mCamView2.CameraData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraData(@Nullable com.cydenex.mCamView2.CameraData CameraData) {
        this.mCameraData = CameraData;
        synchronized(this) {
            // Bit 0 is in mask 0x3, so the next pass re-reads the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running during this pass schedules another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cydenex.mCamView2.CameraData cameraData = mCameraData;
        java.lang.String cameraDataName = null;

        // name is a plain field read once per pass, so a later change to it shows only after
        // setCameraData or invalidateAll. A null CameraData passes null to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cameraData != null) {
                    // read cameraData.name
                    cameraDataName = cameraData.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.camName, cameraDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraData
        flag 1 (0x2L): null
    flag mapping end*/
}
