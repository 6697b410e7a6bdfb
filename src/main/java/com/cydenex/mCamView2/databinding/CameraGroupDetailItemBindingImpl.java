/*
 * Binds the camera group detail item layout. On construction it finds six views in one pass, the
 * root plus five views with ids, and stores them in the superclass fields. A dirty bit tells the
 * framework that a bind is pending. Nothing is observed and no view property is set, so
 * executeBindings only clears that bit. A view model can still be supplied through setVariable or
 * setViewModel.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraGroupDetailItemBindingImpl extends CameraGroupDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.treeImage, 1);
        sViewsWithIds.put(R.id.camera_online_status, 2);
        sViewsWithIds.put(R.id.camera_image, 3);
        sViewsWithIds.put(R.id.cameraName, 4);
        sViewsWithIds.put(R.id.detailLayout, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CameraGroupDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five id-mapped views at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CameraGroupDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the only dirty bit here; any non-zero value makes hasPendingBindings
            // report true until executeBindings resets it to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable; any other id is rejected by returning false.
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cydenex.viewmodel.NewCameraListPageViewModel ViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
