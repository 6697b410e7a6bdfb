/*
 * Binds a hotkey_item row to its HotkeyInfo and HouseModeWithHotkeyViewModel. It shows either the
 * normal row (mainItem) or the edit controls (editMode), depending on the view model's isEditMode,
 * and routes four buttons to view-model actions on the row's item. mDirtyFlags, guarded by this,
 * records what changed: setItem, setViewmodel, a change of the observed flag and invalidateAll
 * each set a bit and request a rebind. executeBindings snapshots and clears the bits, re-registers
 * the edit-mode flag in local slot 0 and updates only the views whose masks match. Clicks read the
 * current item and view model at click time and are ignored without a view model.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.hotkey.HotkeyViewBinder;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

/**
 * The Listener interface lets the four shared click listeners call back with source ids 1 to 4.
 */
public class HotkeyItemBindingImpl extends HotkeyItemBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bindings are keyed by id; slots 0 to 5 are filled by mapBindings as
        // well, and the constructor clears their tags.
        sViewsWithIds.put(R.id.mainHotkeyName, 6);
        sViewsWithIds.put(R.id.hotkeyRunningStatus, 7);
        sViewsWithIds.put(R.id.editHotkeyName, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The unnamed button in slot 2; it gets the detail click and is passed to
     * HotkeyViewBinder.setDetailUI.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Source ids: mCallback34 is 1 on mainItem, mCallback35 is 2 on mboundView2, mCallback36 is 3
     * on editRelayout, and mCallback37 is 4 on hotkeyDelete.
     */
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback35;

    public HotkeyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indexes 0 to 8, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HotkeyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds the observed isEditMode flag.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.cydenex.utility.RippleView) bindings[1]
            );
        this.editMode.setTag(null);
        this.editRelayout.setTag(null);
        this.hotkeyDelete.setTag(null);
        this.mainItem.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 4);
        mCallback34 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        mCallback35 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        // The first pass therefore attaches the listeners, computes both visibilities and calls
        // setDetailUI.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies all three masks tested in executeBindings (0xd, 0x8 and
                // 0xc), so every view is applied; other pending bits are dropped.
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
        // 5 is the binding id of item and 10 is that of viewmodel; any other id returns false.
        if (5 == variableId) {
            setItem((HotkeyInfo) variable);
        }
        else if (10 == variableId) {
            setViewmodel((HouseModeWithHotkeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HotkeyInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 matches none of the masks 0xd, 0x8 or 0xc, so a new item changes no view and
            // only matters to later clicks.
            mDirtyFlags |= 0x2L;
        }
        // 5 is the binding id of item
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(@Nullable HouseModeWithHotkeyViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 falls under 0xd and 0xc, so a new view model re-reads and re-registers
            // isEditMode and re-runs setDetailUI.
            mDirtyFlags |= 0x4L;
        }
        // 10 is the binding id of viewmodel
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsEditMode(androidx.databinding.ObservableBoolean ViewmodelIsEditMode, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls under 0xd only, so flipping edit mode updates the two
                    // visibilities but does not re-run setDetailUI.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Returning false means no rebind is requested for this notification.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so bits set during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelIsEditModeViewGONEViewVISIBLE = 0;
        int viewmodelIsEditModeViewVISIBLEViewGONE = 0;
        boolean viewmodelIsEditModeGet = false;
        androidx.databinding.ObservableBoolean viewmodelIsEditMode = null;
        // localize variables for thread safety
        // item
        com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = mItem;
        // viewmodel
        com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewmodel = mViewmodel;

        // 0xd covers the edit-mode flag (0x1), the view model (0x4) and invalidate-all (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.isEditMode
                    viewmodelIsEditMode = viewmodel.isEditMode;
                }
                // Registering null when the view model or its flag is absent drops any earlier
                // registration, so an old view model's flag stops triggering rebinds.
                updateRegistration(0, viewmodelIsEditMode);


                // Without a flag, viewmodelIsEditModeGet stays false, which means normal mode.
                if (viewmodelIsEditMode != null) {
                    // read viewmodel.isEditMode.get()
                    viewmodelIsEditModeGet = viewmodelIsEditMode.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewmodelIsEditModeGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewmodel.isEditMode.get() ? View.GONE : View.VISIBLE
                viewmodelIsEditModeViewGONEViewVISIBLE = ((viewmodelIsEditModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewmodel.isEditMode.get() ? View.VISIBLE : View.GONE
                viewmodelIsEditModeViewVISIBLEViewGONE = ((viewmodelIsEditModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isEditMode true gives editMode VISIBLE and mainItem GONE; false, including
            // a null view model, gives the reverse, so exactly one half of the row is shown.
            this.editMode.setVisibility(viewmodelIsEditModeViewVISIBLEViewGONE);
            this.mainItem.setVisibility(viewmodelIsEditModeViewGONEViewVISIBLE);
        }
        // Listeners are attached only on invalidate-all; they read mItem and mViewmodel when
        // clicked, so later setters need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.editRelayout.setOnClickListener(mCallback36);
            this.hotkeyDelete.setOnClickListener(mCallback37);
            this.mainItem.setOnClickListener(mCallback34);
            this.mboundView2.setOnClickListener(mCallback35);
        }
        // 0xc is the view model or invalidate-all; setDetailUI receives the view model even when
        // it is null, and edit-mode flips alone skip this call.
        if ((dirtyFlags & 0xcL) != 0) {

            HotkeyViewBinder.setDetailUI(this.mboundView2, viewmodel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: id 1 (mainItem) calls doActionHotkeyEvent, 2 (the slot-2 button)
        // editHotkeyDetail, 3 (editRelayout) doEditHotkeyEvent and 4 (hotkeyDelete) deleteHotkey,
        // each with the current item.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = mItem;
                // viewmodel
                com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // Each case makes the same null check on the view model before dispatching, so any
                // click with no view model set does nothing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.doActionHotkeyEvent(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = mItem;
                // viewmodel
                com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.doEditHotkeyEvent(item);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = mItem;
                // viewmodel
                com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.deleteHotkey(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = mItem;
                // viewmodel
                com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.editHotkeyDetail(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isEditMode
        flag 1 (0x2L): item
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewmodel.isEditMode.get() ? View.GONE : View.VISIBLE == false
        flag 5 (0x20L): viewmodel.isEditMode.get() ? View.GONE : View.VISIBLE == true
        flag 6 (0x40L): viewmodel.isEditMode.get() ? View.VISIBLE : View.GONE == false
        flag 7 (0x80L): viewmodel.isEditMode.get() ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
