/*
 * Connects the house-mode-with-hotkey screen's views to a HouseModeWithHotkeyViewModel. The
 * constructor looks up 28 views by index, builds six click listener objects and marks every
 * binding as dirty. Calling setViewModel, or a change to the view model's isHouseModeLoading
 * ObservableBoolean, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * those bits and attaches listeners: the add and edit listeners are attached once, and the three
 * house-mode buttons are re-attached with a clickable state equal to the opposite of
 * isHouseModeLoading. Each click is routed through _internalCallbackOnClick by a numeric source
 * id, and mDirtyFlags is always read or written under synchronized(this).
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.generated.callback.OnClickListener;
import com.cydenex.mCamView2.hotkey.HouseMode;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

/**
 * Implements the callback Listener so that each OnClickListener built with a source id comes back
 * into _internalCallbackOnClick.
 */
public class ActivityHouseModeWithHotkeyBindingImpl extends ActivityHouseModeWithHotkeyBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no binding tag to slots 7 to 27 of the bindings
        // array. Slots 0 to 6 are not listed here; they hold the root and the six buttons whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exit_layout, 7);
        sViewsWithIds.put(R.id.exit, 8);
        sViewsWithIds.put(R.id.pushBtn, 9);
        sViewsWithIds.put(R.id.statusLayout, 10);
        sViewsWithIds.put(R.id.house_mode_layout, 11);
        sViewsWithIds.put(R.id.home_layout, 12);
        sViewsWithIds.put(R.id.home_mode_progress, 13);
        sViewsWithIds.put(R.id.house_mode_home_text, 14);
        sViewsWithIds.put(R.id.away_layout, 15);
        sViewsWithIds.put(R.id.away_mode_progress, 16);
        sViewsWithIds.put(R.id.house_mode_away_text, 17);
        sViewsWithIds.put(R.id.sleep_layout, 18);
        sViewsWithIds.put(R.id.sleep_mode_progress, 19);
        sViewsWithIds.put(R.id.house_mode_sleep_text, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.hotkey_viewpager, 22);
        sViewsWithIds.put(R.id.bigAddLayout, 23);
        sViewsWithIds.put(R.id.add_info_txt, 24);
        sViewsWithIds.put(R.id.home_mode_status, 25);
        sViewsWithIds.put(R.id.away_mode_status, 26);
        sViewsWithIds.put(R.id.sleep_mode_status, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final OnClickListener mCallback17;
    private final OnClickListener mCallback15;
    private final OnClickListener mCallback13;
    private final OnClickListener mCallback16;
    private final OnClickListener mCallback14;
    private final OnClickListener mCallback12;

    public ActivityHouseModeWithHotkeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, so the valid slots are 0 through 27, matching the
        // highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityHouseModeWithHotkeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only isHouseModeLoading under local id
        // 0. The casts must follow the parent constructor's parameter order, because a slot passed
        // in the wrong position would be assigned to the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clears the tags that were used to find these views during mapping, so the tags are left
        // free for the app.
        this.addhotkey.setTag(null);
        this.bigAddHotkey.setTag(null);
        this.edithotkey.setTag(null);
        this.houseModeAway.setTag(null);
        this.houseModeHome.setTag(null);
        this.houseModeSleep.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 6);
        mCallback15 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings attaches the add and edit listeners. The 0x7
        // mask also covers 0x4, so the house-mode buttons are bound in the same pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them. That is enough here, because
                // 0x4 alone already satisfies both the 0x4 test and the 0x7 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only variable id 9 (the view model) is supported. Any other id returns false, so the
        // caller can tell the variable was not accepted.
        if (9 == variableId) {
            setViewModel((com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HouseModeWithHotkeyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 records that the view model was swapped; the 0x7 test then re-reads
            // isHouseModeLoading from the new object.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own property 9 before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the slot that executeBindings registers isHouseModeLoading under
            // through updateRegistration(0, ...).
            case 0 :
                return onChangeViewModelIsHouseModeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHouseModeLoading(androidx.databinding.ObservableBoolean ViewModelIsHouseModeLoading, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that ObservableBoolean reports when set is
            // called. It raises flag 0x1 and returns true, which asks for a rebind.
            case 0:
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
            // Copies the flags and then clears them under the same lock. A change that arrives
            // during the binding pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsHouseModeLoading = null;
        com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewModel = mViewModel;
        boolean viewModelIsHouseModeLoadingGet = false;
        boolean viewModelIsHouseModeLoadingGetViewModelIsHouseModeLoadingBoolean0 = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isHouseModeLoading
                    viewModelIsHouseModeLoading = viewModel.isHouseModeLoading;
                }
                // Moves the observation to the current view model's field, so changes from a view
                // model that has been replaced no longer reach onFieldChange.
                updateRegistration(0, viewModelIsHouseModeLoading);


                // With no view model or no field, the value stays false, so the clickable flag
                // below becomes true. With isHouseModeLoading set to true, the flag becomes false.
                if (viewModelIsHouseModeLoading != null) {
                    // read viewModel.isHouseModeLoading.get()
                    viewModelIsHouseModeLoadingGet = viewModelIsHouseModeLoading.get();
                }


                // read !viewModel.isHouseModeLoading.get()
                viewModelIsHouseModeLoadingGetViewModelIsHouseModeLoadingBoolean0 = !viewModelIsHouseModeLoadingGet;
        }
        // Runs only when 0x4 is set, that is after invalidateAll. The listeners read mViewModel
        // when clicked, so setViewModel does not need to attach them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addhotkey.setOnClickListener(mCallback15);
            this.bigAddHotkey.setOnClickListener(mCallback17);
            this.edithotkey.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // ViewBindingAdapter.setOnClick sets both the listener and the clickable state. While
            // a house mode is loading, all three mode buttons are made non-clickable.
            ViewBindingAdapter.setOnClick(this.houseModeAway, mCallback13, viewModelIsHouseModeLoadingGetViewModelIsHouseModeLoadingBoolean0
            );
            ViewBindingAdapter.setOnClick(this.houseModeHome, mCallback12, viewModelIsHouseModeLoadingGetViewModelIsHouseModeLoadingBoolean0
            );
            ViewBindingAdapter.setOnClick(this.houseModeSleep, mCallback14, viewModelIsHouseModeLoadingGetViewModelIsHouseModeLoadingBoolean0
            );
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reads mViewModel once, so the null check and the call in each case use the same
        // reference.
        com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewModel = mViewModel;


        switch(sourceId) {
            // Each case calls the view model only when one is set; otherwise the click does
            // nothing.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeHouseMode(HouseMode.HOME);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeHouseMode(HouseMode.AWAY);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeHouseMode(HouseMode.SLEEP);
                }
                break;
            }
            // Ids 4 and 6 (addhotkey and bigAddHotkey) both call addHotKeyItem.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addHotKeyItem();
                }
                break;
            }
            // Id 5, the edit button, turns on edit mode in the view model.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.enableEditMode();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addHotKeyItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isHouseModeLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
