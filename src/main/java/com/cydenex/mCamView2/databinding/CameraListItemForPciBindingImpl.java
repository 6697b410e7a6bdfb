/*
 * Binds one integration row of the camera list. cameraName shows the CameraInfo name, and the view
 * model's isDeleteMode flag swaps cameraSetting and deleteBtn so that exactly one of them shows.
 * Setters and changes of the watched flag set bits in mDirtyFlags and request a rebind, and
 * executeBindings takes and clears the bits under the lock, updating only the views they cover. A
 * click on cameraSetting calls setGoToCameraMainPage with the CameraInfo. A click on deleteBtn
 * passes the CameraIntegrationInfo to setDeleteIntegrationEvent. Neither click does anything
 * without a view model.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public class CameraListItemForPciBindingImpl extends CameraListItemForPciBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Here cameraImage has no binding and is looked up by id into slot 5, so it gets no
        // listener. The marked views are cameraName 1, cameraSetting 2 and deleteBtn 3, with the
        // root in slot 0.
        sViewsWithIds.put(R.id.camera_online_status, 4);
        sViewsWithIds.put(R.id.camera_image, 5);
        sViewsWithIds.put(R.id.name_layout, 6);
        sViewsWithIds.put(R.id.camera_sd_status, 7);
        sViewsWithIds.put(R.id.camera_nas_status, 8);
        sViewsWithIds.put(R.id.camera_push, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CameraListItemForPciBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CameraListItemForPciBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for isDeleteMode.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.cameraName.setTag(null);
        this.cameraSetting.setTag(null);
        this.deleteBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 marks a full pass; it lies in masks 0x13, 0x14 and 0x10, so every binding
                // and both listeners are redone.
                mDirtyFlags = 0x10L;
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
        // Ids 9, 3 and 4 match the ids the setters pass to notifyPropertyChanged; others return
        // false.
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
        }
        else if (3 == variableId) {
            setCameraInfo((com.cydenex.viewmodel.models.CameraInfo) variable);
        }
        else if (4 == variableId) {
            setCameraIntegrationInfo((com.cydenex.viewmodel.models.CameraIntegrationInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cydenex.viewmodel.NewCameraListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in mask 0x13, so a new view model re-reads and re-registers its
            // isDeleteMode flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCameraInfo(@Nullable com.cydenex.viewmodel.models.CameraInfo CameraInfo) {
        this.mCameraInfo = CameraInfo;
        synchronized(this) {
            // Bit 2 is in mask 0x14, so only the name is re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCameraIntegrationInfo(@Nullable com.cydenex.viewmodel.models.CameraIntegrationInfo CameraIntegrationInfo) {
        this.mCameraIntegrationInfo = CameraIntegrationInfo;
        synchronized(this) {
            // Bit 3 is in none of the masks executeBindings tests, so no view changes; the value
            // is read only when deleteBtn is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isDeleteMode flag, is watched; true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleteMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleteMode(androidx.databinding.ObservableBoolean ViewModelIsDeleteMode, int fieldId) {
        // ObservableBoolean.set reports field id 0, which marks bit 0.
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
        // Snapshot and clear under the lock, so bits set by a setter during this pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        com.cydenex.viewmodel.models.CameraInfo cameraInfo = mCameraInfo;
        int viewModelIsDeleteModeViewGoneViewVisible = 0;
        int viewModelIsDeleteModeViewVisibleViewGone = 0;
        java.lang.String cameraInfoName = null;
        androidx.databinding.ObservableBoolean viewModelIsDeleteMode = null;
        boolean viewModelIsDeleteModeGet = false;
        com.cydenex.viewmodel.models.CameraIntegrationInfo cameraIntegrationInfo = mCameraIntegrationInfo;

        // 0x13 covers bits 0, 1 and 4: the flag changed, the view model changed, or a full pass.
        if ((dirtyFlags & 0x13L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isDeleteMode
                    viewModelIsDeleteMode = viewModel.getIsDeleteMode();
                }
                // Keeps slot 0 on the current view model's flag, or clears it when there is none,
                // so an old view model's flag no longer triggers rebinds.
                updateRegistration(0, viewModelIsDeleteMode);


                // Without a view model or flag the value stays false.
                if (viewModelIsDeleteMode != null) {
                    // read viewModel.isDeleteMode.get()
                    viewModelIsDeleteModeGet = viewModelIsDeleteMode.get();
                }
            // Bits 5 to 8 only record the branch taken in the local mask; the block below the next
            // assignment sets the same bits.
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelIsDeleteModeGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
                viewModelIsDeleteModeViewVisibleViewGone = ((viewModelIsDeleteModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelIsDeleteModeGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
                viewModelIsDeleteModeViewGoneViewVisible = ((viewModelIsDeleteModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x14 covers bits 2 and 4: a new CameraInfo or a full pass. A null CameraInfo passes null
        // to setText.
        if ((dirtyFlags & 0x14L) != 0) {


                if (cameraInfo != null) {
                    // read cameraInfo.name
                    cameraInfoName = cameraInfo.getName();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraName, cameraInfoName);
        }
        // The listeners are fixed, so they are attached only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cameraSetting.setOnClickListener(mCallback2);
            this.deleteBtn.setOnClickListener(mCallback3);
        }
        // Example: isDeleteMode true hides cameraSetting (GONE) and shows deleteBtn (VISIBLE);
        // false, or no flag, does the reverse.
        if ((dirtyFlags & 0x13L) != 0) {

            this.cameraSetting.setVisibility(viewModelIsDeleteModeViewGoneViewVisible);
            this.deleteBtn.setVisibility(viewModelIsDeleteModeViewVisibleViewGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        // cameraIntegrationInfo
        com.cydenex.viewmodel.models.CameraIntegrationInfo cameraIntegrationInfo = mCameraIntegrationInfo;
        // cameraInfo
        com.cydenex.viewmodel.models.CameraInfo cameraInfo = mCameraInfo;



        // The values were copied to locals, so the null check and the call use the same view
        // model. Id 2 comes from deleteBtn and sends the CameraIntegrationInfo; id 1 comes from
        // cameraSetting and sends the CameraInfo. Either value may be null.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel.setDeleteIntegrationEvent(cameraIntegrationInfo);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setGoToCameraMainPage(cameraInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDeleteMode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): cameraInfo
        flag 3 (0x8L): cameraIntegrationInfo
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
