/*
 * Keeps one user row in step with its item and view model. Setters and observable callbacks OR
 * bits into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Bit 0x1 is the view model's delete-mode flag,
 * 0x2 its refreshing flag, 0x4 the item, 0x8 the view model and 0x10 a full rebind. The two
 * ObservableBooleans are registered as local fields 0 and 1 during executeBindings, so their later
 * changes arrive through onFieldChange. Clicks on the row, the image and the delete button come
 * back through _internalCallbackOnClick with ids 1, 2 and 3, and each is forwarded to the view
 * model with the current item.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class UserManagementItemBindingImpl extends UserManagementItemBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // executeBindings never updates userItemArrow, so it is located by id and placed in slot
        // 5, after the tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userItemArrow, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The three listeners are created once in the constructor and reused across rebinds:
     * mCallback1 for the row container, mCallback2 for the user image and mCallback3 for the
     * delete button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserManagementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-slot array, placing tagged
        // views by their tag index and userItemArrow through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserManagementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots, one for isDeleteMode and one for isRefreshing. The
        // casts follow the base constructor's parameter order, not slot order; slot 0, the root
        // RelativeLayout, is passed as transitionsContainer.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags that mapBindings used to find these views, which leaves the tags
        // free for other code; userItemArrow is skipped because it was found by id.
        this.deleteBtn.setTag(null);
        this.timeRange.setTag(null);
        this.transitionsContainer.setTag(null);
        this.userImage.setTag(null);
        this.userName.setTag(null);
        // Stores this binding on the root view so that the static bind and DataBindingUtil lookups
        // can return it later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        // The numbers 1 to 3 given to these listeners are the sourceId values that
        // _internalCallbackOnClick switches on.
        mCallback1 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x10, so the first executeBindings attaches
        // the listeners and binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 is part of every mask that executeBindings tests,
                // so this one bit already forces every step.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls in a row end up in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the 0x10 left by the constructor
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id that setItem notifies and 9 the id that setViewModel notifies; any other id
        // falls through and returns false.
        if (5 == variableId) {
            setItem((com.cydenex.viewmodel.models.useraccount.UserAccountInfo) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.UserManagementActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cydenex.viewmodel.models.useraccount.UserAccountInfo Item) {
        // The field is written before the bit is set, so a pass started by the flag reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        // Example: with the flags at 0, a new item leaves 0x4. The pass then runs the name step
        // (0x14 & 0x4) and the image-editing step (0x1c & 0x4), but skips the visibility step
        // because 0x19 & 0x4 is 0.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.cydenex.viewmodel.UserManagementActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model refreshes the
            // visibilities, the row click state and the image editing. The pass also re-reads both
            // observables, which moves their registrations to the new instance.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for isDeleteMode and 1 for
        // isRefreshing; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleteMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleteMode(androidx.databinding.ObservableBoolean ViewModelIsDeleteMode, int fieldId) {
        // Only fieldId 0, the whole-value notification of the ObservableBoolean, marks the binding
        // dirty; returning true tells the base class to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        // Sets 0x2. Among the view updates, only the 0x1a mask tests this bit, so a refreshing
        // change only updates the row's click state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so that the whole pass works on one item and one
        // view model.
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = mItem;
        androidx.databinding.ObservableBoolean viewModelIsDeleteMode = null;
        boolean viewModelIsRefreshingGet = false;
        int viewModelIsDeleteModeViewVISIBLEViewGONE = 0;
        boolean viewModelIsRefreshingNot = false;
        com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = mViewModel;
        java.lang.String itemUserName = null;
        int viewModelIsDeleteModeViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsDeleteModeGet = false;

        if ((dirtyFlags & 0x14L) != 0) {



                // A null item leaves itemUserName null, and that null is what the name text step
                // then passes to setText.
                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDeleteMode
                            viewModelIsDeleteMode = viewModel.getIsDeleteMode();
                        }
                        // This runs even when the value is null, which releases the listener held
                        // on the previous observable in slot 0, so only the current view model's
                        // flag can dirty this binding.
                        updateRegistration(0, viewModelIsDeleteMode);

                        if (viewModelIsDeleteMode != null) {
                            // read viewModel.isDeleteMode.get()
                            viewModelIsDeleteModeGet = viewModelIsDeleteMode.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelIsDeleteModeGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // The two visibilities are opposites: in delete mode deleteBtn is shown
                        // and timeRange hidden, otherwise the reverse. A missing view model or
                        // observable counts as not in delete mode.
                        viewModelIsDeleteModeViewVISIBLEViewGONE = viewModelIsDeleteModeGet ? android.view.View.VISIBLE : android.view.View.GONE;
                        viewModelIsDeleteModeViewGONEViewVISIBLE = viewModelIsDeleteModeGet ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isRefreshing
                            viewModelIsRefreshing = viewModel.getIsRefreshing();
                        }
                        // Slot 1 follows the same registration rule as slot 0, including release
                        // when the value is null.
                        updateRegistration(1, viewModelIsRefreshing);

                        if (viewModelIsRefreshing != null) {
                            // read viewModel.isRefreshing.get()
                            viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                        }

                        // the item is only clickable while not refreshing
                        viewModelIsRefreshingNot = !viewModelIsRefreshingGet;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // These two listeners never change, so they are set only on a full rebind; unlike the
            // row, these clicks do not depend on the refreshing state.
            this.deleteBtn.setOnClickListener(mCallback3);
            this.userImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.deleteBtn.setVisibility(viewModelIsDeleteModeViewVISIBLEViewGONE);
            this.timeRange.setVisibility(viewModelIsDeleteModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter attaches mCallback1 and sets the clickable state to
            // viewModelIsRefreshingNot, so while refreshing is true the row does not react to
            // taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.transitionsContainer, mCallback1, viewModelIsRefreshingNot);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs whenever the item, the view model or everything is dirty, and passes both
            // values as they stand, null included.
            com.cydenex.mCamView2.UserManagement.UserItemViewBinder.setEditing(this.userImage, viewModel, item);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, itemUserName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was created with. Each case copies the fields
        // first, then skips the call when there is no view model; a null item is still passed
        // through.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = mItem;
                // viewModel
                com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.editUserDetail
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.editUserDetail(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = mItem;
                // viewModel
                com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.editUserImage
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.editUserImage(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = mItem;
                // viewModel
                com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = mViewModel;
                // viewModel.doRemoveEvent
                if ((viewModel) != (null)) {
                    // Hands the current item, which may be null, to the view model for removal.
                    viewModel.doRemoveEvent(item);
                }
                break;
            }
        }
    }
}
