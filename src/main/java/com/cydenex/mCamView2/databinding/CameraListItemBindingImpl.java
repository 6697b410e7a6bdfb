/*
 * Binds one camera row to a list-page view model and a CameraInfo. It writes the camera's name
 * into cameraName, hides cameraSetting while the view model's isDeleteMode flag is true, and
 * attaches click listeners to cameraImage, cameraSetting and deleteBtn. Setters and changes of the
 * watched flag set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and updates only the views they cover. Each click is forwarded with
 * the current CameraInfo to one view-model event setter.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public class CameraListItemBindingImpl extends CameraListItemBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are looked up by id into slots 5 to 9 of the
        // bindings array. Slots 0 to 4 hold the root and the views the layout marks for binding:
        // cameraImage 1, cameraName 2, cameraSetting 3, deleteBtn 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_online_status, 5);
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
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public CameraListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must cover the highest slot used, 9, for the casts in the private
        // constructor to find their views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CameraListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 later holds the view model's isDeleteMode flag.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.cameraImage.setTag(null);
        this.cameraName.setTag(null);
        this.cameraSetting.setTag(null);
        this.deleteBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only bit 3, which lies in both masks 0xb and
                // 0xc, so the next pass redoes every binding: 0x8 & 0xb = 0x8 and 0x8 & 0xc = 0x8.
                mDirtyFlags = 0x8L;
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
        // Ids 9 and 3 match those the setters pass to notifyPropertyChanged, and any other id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
        }
        else if (3 == variableId) {
            setCameraInfo((com.cydenex.viewmodel.models.CameraInfo) variable);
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
            // Bit 1 lies in mask 0xb, so a new view model makes the next pass read its
            // isDeleteMode flag and move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCameraInfo(@Nullable com.cydenex.viewmodel.models.CameraInfo CameraInfo) {
        this.mCameraInfo = CameraInfo;
        synchronized(this) {
            // Bit 2 lies only in mask 0xc, so a new CameraInfo re-reads the name and leaves
            // visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, registered in executeBindings for isDeleteMode, is watched; returning true
        // tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleteMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleteMode(androidx.databinding.ObservableBoolean ViewModelIsDeleteMode, int fieldId) {
        // ObservableBoolean.set reports field id 0, so each change of the flag marks bit 0 and
        // causes a rebind.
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
        // Copying and clearing the mask under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        com.cydenex.viewmodel.models.CameraInfo cameraInfo = mCameraInfo;
        int viewModelIsDeleteModeViewGoneViewVisible = 0;
        java.lang.String cameraInfoName = null;
        androidx.databinding.ObservableBoolean viewModelIsDeleteMode = null;
        boolean viewModelIsDeleteModeGet = false;

        // 0xb covers bits 0, 1 and 3: the flag changed, the view model changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isDeleteMode
                    viewModelIsDeleteMode = viewModel.getIsDeleteMode();
                }
                // Moves the slot-0 listener to the current flag, or removes it when there is none,
                // so a replaced view model's flag stops causing rebinds.
                updateRegistration(0, viewModelIsDeleteMode);


                // With no view model or no flag the value stays false, so cameraSetting shows.
                if (viewModelIsDeleteMode != null) {
                    // read viewModel.isDeleteMode.get()
                    viewModelIsDeleteModeGet = viewModelIsDeleteMode.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelIsDeleteModeGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
                viewModelIsDeleteModeViewGoneViewVisible = ((viewModelIsDeleteModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {


                // Without a CameraInfo the name stays null, and null is passed to setText.
                if (cameraInfo != null) {
                    // read cameraInfo.name
                    cameraInfoName = cameraInfo.getName();
                }
        }
        // The listeners never change, so they are attached only when bit 3 is set by
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cameraImage.setOnClickListener(mCallback31);
            this.cameraSetting.setOnClickListener(mCallback32);
            this.deleteBtn.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraName, cameraInfoName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: isDeleteMode true gives View.GONE and the settings button disappears;
            // false, or no flag at all, gives View.VISIBLE.
            this.cameraSetting.setVisibility(viewModelIsDeleteModeViewGoneViewVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        // cameraInfo
        com.cydenex.viewmodel.models.CameraInfo cameraInfo = mCameraInfo;



        // The view model is copied to a local first, so the null check and the call see the same
        // object; a null CameraInfo is passed on unchanged. Without a view model a click does
        // nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setGotoPlayLiveVideoEvent(cameraInfo);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setGoToCameraMainPage(cameraInfo);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDeleteCameraEvent(cameraInfo);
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
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
