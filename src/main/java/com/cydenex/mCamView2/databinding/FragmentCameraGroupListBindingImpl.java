/*
 * Binding for the camera group list layout that shows either editBtn or removeBtn, depending on
 * the view model's isDeleteMode flag. mapBindings fills a 7-slot array: the root at 0, the tagged
 * buttons at 1 and 2, and the four id-mapped views at 3 to 6. setViewModel marks bit 0x4 and
 * requests a rebind, and a change to the observed boolean arrives through onFieldChange and marks
 * bit 0x1. executeBindings takes and clears the flags, re-registers the observable, reads its
 * value and gives the two buttons opposite visibilities.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class FragmentCameraGroupListBindingImpl extends FragmentCameraGroupListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with ids appear here; editBtn and removeBtn sit at slots 1 and 2 through
        // their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.groupBarLayout, 3);
        sViewsWithIds.put(R.id.groupScale, 4);
        sViewsWithIds.put(R.id.groupName, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers root slot 0, tagged slots 1 and 2, and id slots 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCameraGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which holds viewModel.isDeleteMode.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            );
        // The tags that located these views are cleared once the views are captured.
        this.editBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removeBtn.setTag(null);
        setRootTag(root);
        // Forces a first pass so the initial visibilities are set even before a view model is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit mapped to null; it lies inside mask 0xd, so the next
                // executeBindings recomputes both visibilities.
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

    // variable ids: 5 is item, 9 is viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves both fields alone and returns false; a value of the wrong type for
        // id 5 or 9 fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((com.cydenex.viewmodel.models.CameraGroupInfo) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cydenex.viewmodel.models.CameraGroupInfo Item) {
        // Only stores the item, with no dirty bit, notification or rebind; bit 0x2 is mapped to
        // item but is never set, and mask 0xd excludes it.
        this.mItem = Item;
    }
    public void setViewModel(@Nullable com.cydenex.viewmodel.NewCameraListPageViewModel ViewModel) {
        // The field is written before the bit is set, so the pass triggered below reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 9 and then schedules a rebind, where the new view model's
        // isDeleteMode is read and registered.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateRegistration in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleteMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the binding schedule a rebind; only a fieldId of 0 counts, and it sets
     * bit 0x1.
     */
    private boolean onChangeViewModelIsDeleteMode(androidx.databinding.ObservableBoolean ViewModelIsDeleteMode, int fieldId) {
        // field id 0 means any property changed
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With these defaults a null view model reads as isDeleteMode false, which leaves editBtn
        // VISIBLE and removeBtn GONE.
        androidx.databinding.ObservableBoolean viewModelIsDeleteMode = null;
        int viewModelIsDeleteModeViewGONEViewVISIBLE = 0;
        com.cydenex.viewmodel.NewCameraListPageViewModel viewModel = mViewModel;
        int viewModelIsDeleteModeViewVISIBLEViewGONE = 0;
        boolean viewModelIsDeleteModeGet = false;

        // 0xd is 0x1, 0x4 and 0x8: the boolean changed, the view model was replaced, or everything
        // was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isDeleteMode
                    viewModelIsDeleteMode = viewModel.getIsDeleteMode();
                }
                // Runs even when the observable is null, so a listener on a previous view model's
                // boolean is dropped when the view model is cleared or swapped.
                updateRegistration(0, viewModelIsDeleteMode);


                if (viewModelIsDeleteMode != null) {
                    // read viewModel.isDeleteMode.get()
                    viewModelIsDeleteModeGet = viewModelIsDeleteMode.get();
                }
            // Bits 0x10 to 0x80 are set only on the local copy and are not read again in this
            // method.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsDeleteModeGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                    // read viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
                    viewModelIsDeleteModeViewVISIBLEViewGONE = ((viewModelIsDeleteModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
                    viewModelIsDeleteModeViewGONEViewVISIBLE = ((viewModelIsDeleteModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: isDeleteMode true hides editBtn and shows removeBtn, and false does the
        // reverse, so exactly one of the two is visible.
        if ((dirtyFlags & 0xdL) != 0) {

            this.editBtn.setVisibility(viewModelIsDeleteModeViewGONEViewVISIBLE);
            this.removeBtn.setVisibility(viewModelIsDeleteModeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDeleteMode
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isDeleteMode.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.isDeleteMode.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
