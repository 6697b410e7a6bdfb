package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public class FragmentCameraGroupListForPciBindingImpl extends FragmentCameraGroupListForPciBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupScale, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCameraGroupListForPciBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCameraGroupListForPciBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            );
        this.deleteBtn.setTag(null);
        this.editBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.removeBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (5 == variableId) {
            setItem((com.cydenex.viewmodel.models.CameraGroupInfo) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
        }
        else if (4 == variableId) {
            setCameraIntegrationInfo((com.cydenex.viewmodel.models.CameraIntegrationInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cydenex.viewmodel.models.CameraGroupInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.cydenex.viewmodel.NewCameraListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setCameraIntegrationInfo(@Nullable com.cydenex.viewmodel.models.CameraIntegrationInfo CameraIntegrationInfo) {
        this.mCameraIntegrationInfo = CameraIntegrationInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleteMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleteMode(androidx.databinding.ObservableBoolean ViewModelIsDeleteMode, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsDeleteMode = null;
        int viewModelIsDeleteModeViewGONEViewVISIBLE = 0;
        java.lang.String itemName = null;
        com.cydenex.viewmodel.models.CameraGroupInfo item = mItem;
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        int viewModelIsDeleteModeViewVISIBLEViewGONE = 0;
        boolean viewModelIsDeleteModeGet = false;

        if ((dirtyFlags & 0x12L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isDeleteMode
                    viewModelIsDeleteMode = viewModel.getIsDeleteMode();
                }
                updateRegistration(0, viewModelIsDeleteMode);


                if (viewModelIsDeleteMode != null) {
                    // read viewModel.isDeleteMode.get()
                    viewModelIsDeleteModeGet = viewModelIsDeleteMode.get();
                }
            if((dirtyFlags & 0x15L) != 0) {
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
                viewModelIsDeleteModeViewVISIBLEViewGONE = ((viewModelIsDeleteModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
                viewModelIsDeleteModeViewGONEViewVISIBLE = ((viewModelIsDeleteModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.deleteBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            this.deleteBtn.setVisibility(viewModelIsDeleteModeViewVISIBLEViewGONE);
            this.editBtn.setVisibility(viewModelIsDeleteModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        // cameraIntegrationInfo
        com.cydenex.viewmodel.models.CameraIntegrationInfo cameraIntegrationInfo = mCameraIntegrationInfo;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setDeleteIntegrationEvent(cameraIntegrationInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDeleteMode
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): cameraIntegrationInfo
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
