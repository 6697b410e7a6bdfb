/*
 * Concrete binding for the house-mode screen. It routes button clicks to the view model and
 * watches a single observable, isHouseModeLoading. mapBindings fills a 27-slot view array. The
 * constructor creates six click callbacks, each carrying a source id from 1 to 6 that
 * _internalCallbackOnClick turns into a view-model call. Three dirty bits decide what
 * executeBindings redoes: 0x1 when the loading flag changes, 0x2 when the model is replaced, and
 * 0x4 on a full invalidate. The add and edit buttons get their listeners only on a full
 * invalidate. The home, away and sleep buttons are reattached on any flag and are clickable only
 * while loading is false. The dirty flags are read and written while holding a lock on the
 * binding.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cydenex.mCamView2.R;

/**
 * Each callback object calls back into _internalCallbackOnClick with its own source id, so one
 * method serves all six buttons.
 */
public class HouseModeWithHotkeyFragmentBindingImpl extends HouseModeWithHotkeyFragmentBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root and slots 1 to 6 hold the buttons that have click expressions;
        // mapBindings finds those by tag rather than by id. That is why this map starts at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit_layout, 7);
        sViewsWithIds.put(R.id.exit, 8);
        sViewsWithIds.put(R.id.pushBtn, 9);
        sViewsWithIds.put(R.id.house_mode_layout, 10);
        sViewsWithIds.put(R.id.home_layout, 11);
        sViewsWithIds.put(R.id.home_mode_progress, 12);
        sViewsWithIds.put(R.id.house_mode_home_text, 13);
        sViewsWithIds.put(R.id.away_layout, 14);
        sViewsWithIds.put(R.id.away_mode_progress, 15);
        sViewsWithIds.put(R.id.house_mode_away_text, 16);
        sViewsWithIds.put(R.id.sleep_layout, 17);
        sViewsWithIds.put(R.id.sleep_mode_progress, 18);
        sViewsWithIds.put(R.id.house_mode_sleep_text, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.hotkey_viewpager, 21);
        sViewsWithIds.put(R.id.bigAddLayout, 22);
        sViewsWithIds.put(R.id.add_info_txt, 23);
        sViewsWithIds.put(R.id.home_mode_status, 24);
        sViewsWithIds.put(R.id.away_mode_status, 25);
        sViewsWithIds.put(R.id.sleep_mode_status, 26);
    }
    /**
     * The root LinearLayout from slot 0. It has no id, so it is kept privately instead of as a
     * public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The callback numbers do not match the source ids: 18 carries id 1 (home), 19 id 2 (away), 20
     * id 3 (sleep), 21 id 4 (addhotkey), 22 id 5 (edithotkey) and 23 id 6 (bigAddHotkey).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public HouseModeWithHotkeyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root, six tagged buttons, and the twenty ids mapped above, which occupy
        // slots 7 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private HouseModeWithHotkeyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the isHouseModeLoading observable, registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[26]
            );
        // The tags were only used to locate these views during mapBindings, so they are cleared
        // before the views are handed to the app.
        this.addhotkey.setTag(null);
        this.bigAddHotkey.setTag(null);
        this.edithotkey.setTag(null);
        this.houseModeAway.setTag(null);
        this.houseModeHome.setTag(null);
        this.houseModeSleep.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The source ids given here are the case labels in _internalCallbackOnClick; changing one
        // means changing the other.
        mCallback23 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        // Runs last so that all callbacks exist before the first rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full pass, because the 0x7 mask used for the mode
                // buttons also includes it.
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
        // 9 is the id of the viewModel variable, the same one used in notifyPropertyChanged below.
        // Any other id is rejected by returning false.
        if (9 == variableId) {
            setViewModel((com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel ViewModel) {
        // The model is stored without an equality check, so setting the same model again still
        // triggers a full rebind of the mode buttons.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding's viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading observable, is watched; any other field id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHouseModeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHouseModeLoading(androidx.databinding.ObservableBoolean ViewModelIsHouseModeLoading, int fieldId) {
        // fieldId 0 means the observable's value changed as a whole. In that case flag 0x1 is set
        // and true is returned, so the runtime schedules a rebind.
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
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // binding is in progress sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsHouseModeLoadingGet = null;
        androidx.databinding.ObservableBoolean viewModelIsHouseModeLoading = null;
        com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewModel = mViewModel;
        boolean viewModelIsHouseModeLoadingNotViewModelIsHouseModeLoadingGet = false;

        // Any of the three flags means the loading state must be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, viewModelIsHouseModeLoading stays null.
                if (viewModel != null) {
                    // read viewModel.isHouseModeLoading
                    viewModelIsHouseModeLoading = viewModel.isHouseModeLoading;
                }
                // Moves the watch at index 0 to the current model's observable. This drops the
                // previous model's observable on replacement, or stops watching when the value is
                // null.
                updateRegistration(0, viewModelIsHouseModeLoading);


                if (viewModelIsHouseModeLoading != null) {
                    // read viewModel.isHouseModeLoading.get()
                    viewModelIsHouseModeLoadingGet = viewModelIsHouseModeLoading.get();
                }
                // read !viewModel.isHouseModeLoading.get()
                viewModelIsHouseModeLoadingNotViewModelIsHouseModeLoadingGet = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHouseModeLoadingGet);
        }
        // Set only by invalidateAll. These three listeners never depend on the model, because
        // their handlers read mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addhotkey.setOnClickListener(mCallback21);
            this.bigAddHotkey.setOnClickListener(mCallback23);
            this.edithotkey.setOnClickListener(mCallback22);
        }
        // Runs on a model swap, a loading change or a full invalidate, so the clickable state
        // always follows the current observable.
        if ((dirtyFlags & 0x7L) != 0) {
            // house mode buttons are clickable only while no mode change is loading
            ViewBindingAdapter.setOnClick(this.houseModeAway, mCallback19, viewModelIsHouseModeLoadingNotViewModelIsHouseModeLoadingGet);
            // setOnClick sets both the listener and the clickable state, so while loading is true
            // all three buttons ignore taps until the observable turns false and a new pass runs.
            ViewBindingAdapter.setOnClick(this.houseModeHome, mCallback18, viewModelIsHouseModeLoadingNotViewModelIsHouseModeLoadingGet);
            ViewBindingAdapter.setOnClick(this.houseModeSleep, mCallback20, viewModelIsHouseModeLoadingNotViewModelIsHouseModeLoadingGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at the moment of the click, so a click after setViewModel(null) does
        // nothing.
        com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.cydenex.mCamView2.hotkey.HouseMode viewModelChangeHouseModeSLEEPEnum = null;
        com.cydenex.mCamView2.hotkey.HouseMode viewModelChangeHouseModeAWAYEnum = null;
        com.cydenex.mCamView2.hotkey.HouseMode viewModelChangeHouseModeHOMEEnum1 = null;


        // Cases 1 to 3 change the house mode, 4 and 6 both add a hotkey item (from addhotkey and
        // from bigAddHotkey), and 5 turns on edit mode. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel.changeHouseMode(HouseMode.HOME)
                viewModelChangeHouseModeHOMEEnum1 = com.cydenex.mCamView2.hotkey.HouseMode.HOME;


                // The null check guards against clicks that happen before a model is set, or after
                // it has been cleared.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeHouseMode(viewModelChangeHouseModeHOMEEnum1);
                }
                break;
            }
            case 2: {
                // viewModel.changeHouseMode(HouseMode.AWAY)
                viewModelChangeHouseModeAWAYEnum = com.cydenex.mCamView2.hotkey.HouseMode.AWAY;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeHouseMode(viewModelChangeHouseModeAWAYEnum);
                }
                break;
            }
            case 3: {
                // viewModel.changeHouseMode(HouseMode.SLEEP)
                viewModelChangeHouseModeSLEEPEnum = com.cydenex.mCamView2.hotkey.HouseMode.SLEEP;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeHouseMode(viewModelChangeHouseModeSLEEPEnum);
                }
                break;
            }
            case 4: {
                // viewModel.addHotKeyItem()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addHotKeyItem();
                }
                break;
            }
            case 5: {
                // viewModel.enableEditMode()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.enableEditMode();
                }
                break;
            }
            // Reached from bigAddHotkey; it performs the same addHotKeyItem action as case 4.
            case 6: {
                // viewModel.addHotKeyItem()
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
}
