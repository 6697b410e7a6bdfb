/*
 * Hides the settings button while the view model's delete mode is on, and sends a click on that
 * button to the view model together with the item's camera info. Setters and observable changes OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, then updates only the views whose inputs changed. The delete-mode ObservableBoolean is
 * registered as local field 0, so its changes come back through onFieldChange.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.generated.callback.OnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraGroupDetailItemForPciBindingImpl extends CameraGroupDetailItemForPciBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are found by id; slot 0 is the root and slot 1 the settings button, which
        // is located through its layout tag instead of an id.
        sViewsWithIds.put(R.id.treeImage, 2);
        sViewsWithIds.put(R.id.camera_online_status, 3);
        sViewsWithIds.put(R.id.camera_image, 4);
        sViewsWithIds.put(R.id.name_layout, 5);
        sViewsWithIds.put(R.id.camera_name, 6);
        sViewsWithIds.put(R.id.camera_sd_status, 7);
        sViewsWithIds.put(R.id.camera_nas_status, 8);
        sViewsWithIds.put(R.id.camera_push, 9);
        sViewsWithIds.put(R.id.detailLayout, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    private long mDirtyFlags = -1L;

    public CameraGroupDetailItemForPciBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CameraGroupDetailItemForPciBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the delete-mode observable.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (ImageView) bindings[3]
                , (ImageButton) bindings[9]
                , (TextView) bindings[7]
                , (Button) bindings[1]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[2]
        );
        // Clears the tag used to locate the button during mapping, as is done for the root below.
        this.cameraSetting.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 (flag 3) forces a full pass, because it matches both the listener check and the
            // visibility check in executeBindings.
            mDirtyFlags = 8;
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
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
        } else if (3 == variableId) {
            setCameraInfo((com.cydenex.viewmodel.models.CameraInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cydenex.viewmodel.NewCameraListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 is inside the 0xb mask in executeBindings, so a new view model re-reads
            // delete mode and re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setCameraInfo(@Nullable com.cydenex.viewmodel.models.CameraInfo CameraInfo) {
        this.mCameraInfo = CameraInfo;
        synchronized(this) {
            // Flag 2 is outside the 0xb mask, so a new camera info updates no view; it is read
            // only when the button is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id reports no change.
                return onChangeViewModelIsDeleteMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleteMode(androidx.databinding.ObservableBoolean ViewModelIsDeleteMode, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableBoolean.set
        // reports; other property ids are ignored.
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
        synchronized (this) {
            // Copies and clears the flags under one lock, so changes made during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsDeleteModeViewGONEViewVISIBLE = 0;
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsDeleteMode = null;
        com.cydenex.viewmodel.models.CameraInfo cameraInfo = mCameraInfo;
        boolean viewModelIsDeleteModeGet = false;

        // 0xb covers flags 0, 1 and 3. After only setCameraInfo the flags are 0x4, 0x4 & 0xb is 0,
        // and this block is skipped. After invalidateAll they are 0x8, and it runs.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.isDeleteMode
                viewModelIsDeleteMode = viewModel.getIsDeleteMode();
            }
            // Moves the observer onto the current observable, or drops it when the view model or
            // its field is null.
            updateRegistration(0, viewModelIsDeleteMode);


            // A null view model or field leaves delete mode false, so the button stays visible.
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
                viewModelIsDeleteModeViewGONEViewVISIBLE = ((viewModelIsDeleteModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on passes with flag 3, because the listener object never changes.
            this.cameraSetting.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Delete mode true gives View.GONE; false gives View.VISIBLE.
            this.cameraSetting.setVisibility(viewModelIsDeleteModeViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isDeleteMode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): cameraInfo
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        // Both fields are read once into locals, so a concurrent setter cannot swap them in the
        // middle of the call.
        com.cydenex.viewmodel.models.CameraInfo cameraInfo = mCameraInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // cameraInfo may be null here; it is passed on as is.
            viewModel.setGoToCameraMainPage(cameraInfo);
        }
    }
}
