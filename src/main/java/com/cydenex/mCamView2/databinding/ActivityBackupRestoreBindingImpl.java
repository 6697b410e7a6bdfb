/*
 * Connects the backup and restore screen's views to a BackupRestoreActivityViewModel. Two
 * observable booleans on the view model drive the update button's visibility and the auto-backup
 * toggle's checked state, and four click callbacks forward button presses to view model methods.
 * setViewModel and onFieldChange only set bits in mDirtyFlags. executeBindings later takes and
 * clears those bits and refreshes just the views whose masks match. Bit 0x8 is set only by
 * invalidateAll, which the constructor calls, so the first pass reads both observables and wires
 * all four buttons.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.generated.callback.OnClickListener;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;

/**
 * Implements OnClickListener.Listener so each of the four OnClickListener fields routes its click
 * back into _internalCallbackOnClick, tagged with its own source id.
 */
public class ActivityBackupRestoreBindingImpl extends ActivityBackupRestoreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views found by id get slots 5 to 10 of the 11-slot array that mapBindings fills;
        // slots 0 to 4 hold the views this binding updates or clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 5);
        sViewsWithIds.put(R.id.relativeLayout1, 6);
        sViewsWithIds.put(R.id.textView1, 7);
        sViewsWithIds.put(R.id.other_settings_back, 8);
        sViewsWithIds.put(R.id.RelativeLayout_timedisplayonvideo, 9);
        sViewsWithIds.put(R.id.autoBackupTitle, 10);
    }
    /**
     * mCallback27 carries source id 1 and is set on updateBtn, 28 carries id 2 on autoBackupBtn,
     * 29 carries id 3 on backupNowBtn and 30 carries id 4 on restoreBtn; the id picks the branch
     * in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback28;

    public ActivityBackupRestoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBackupRestoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the superclass constructor. The 2 is the
        // number of observable fields this binding may register, matching local ids 0 and 1 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[9]
            , (ToggleButton) bindings[2]
            , (TextView) bindings[10]
            , (Button) bindings[3]
            , (LinearLayout) bindings[5]
            , (Button) bindings[8]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (Button) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (Button) bindings[1]
            );
        // These views were located through their tags by mapBindings, so the tags are cleared once
        // the references are held.
        this.autoBackupBtn.setTag(null);
        this.backupNowBtn.setTag(null);
        this.relayout.setTag(null);
        this.restoreBtn.setTag(null);
        this.updateBtn.setTag(null);
        setRootTag(root);
        mCallback27 = new OnClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 3);
        mCallback30 = new OnClickListener(this, 4);
        mCallback28 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x8 alone is enough because masks 0xd
        // and 0xe both contain it, so the next pass re-reads both observables and also sets the
        // listeners.
        synchronized(this) {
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
        // Only variable id 9 is taken, as the view model; any other id changes nothing and returns
        // false so the caller knows it was not applied.
        if (9 == variableId) {
            setViewModel((BackupRestoreActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BackupRestoreActivityViewModel ViewModel) {
        // Bit 0x4 lies in both masks 0xd and 0xe, so a new view model, even null, re-reads and
        // re-registers both observables. It does not reset the click listeners, which look up
        // mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument passed to updateRegistration in executeBindings: 0 is
        // the updateable observable and 1 is the auto-backup status.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUpdateable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAutoBackupStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUpdateable(ObservableBoolean ViewModelUpdateable, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1; any other id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoBackupStatus(ObservableBoolean ViewModelAutoBackupStatus, int fieldId) {
        // Sets bit 0x2, which only mask 0xe tests, so the toggle is refreshed without touching the
        // update button.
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
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUpdateableInt0 = 0;
        ObservableBoolean viewModelUpdateable = null;
        boolean viewModelAutoBackupStatus = false;
        ObservableBoolean viewModelAutoBackupStatus1 = null;
        BackupRestoreActivityViewModel viewModel = mViewModel;

        // 0xf matches any of the four stored bits. Example: after setViewModel the flags are 0x4;
        // 0x4 & 0xd and 0x4 & 0xe are both nonzero, so both branches run.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.updateable
                    viewModelUpdateable = viewModel.getUpdateable();
                }
                // Registering under local id 0 is what lets later changes to this observable reach
                // onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelUpdateable);

                boolean viewModelUpdateableGet = false;
                if (viewModelUpdateable != null) {
                    // read viewModel.updateable.get()
                    viewModelUpdateableGet = viewModelUpdateable.get();
                }
                if(viewModelUpdateableGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // A false or missing value gives INVISIBLE, which hides the update button but
                // keeps its space; a null view model therefore leaves it hidden.
                viewModelUpdateableInt0 = ((viewModelUpdateableGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.autoBackupStatus
                    viewModelAutoBackupStatus1 = viewModel.getAutoBackupStatus();
                }
                updateRegistration(1, viewModelAutoBackupStatus1);

                // With no view model or no observable, the toggle falls back to unchecked.
                if (viewModelAutoBackupStatus1 != null) {
                    // read viewModel.autoBackupStatus.get()
                    viewModelAutoBackupStatus = viewModelAutoBackupStatus1.get();
                }
            }
        }
        // Listeners are set only on a pass that follows invalidateAll, not on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.autoBackupBtn.setOnClickListener(mCallback28);
            this.backupNowBtn.setOnClickListener(mCallback29);
            this.restoreBtn.setOnClickListener(mCallback30);
            this.updateBtn.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.autoBackupBtn, viewModelAutoBackupStatus);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.updateBtn.setVisibility(viewModelUpdateableInt0);
        }
    }

    /**
     * Each branch reads mViewModel at click time and does nothing if it is null, so clicks before
     * setViewModel are dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                BackupRestoreActivityViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.doBackupNow();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                BackupRestoreActivityViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.callShowRestoreEvent();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                BackupRestoreActivityViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.doUpdate();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                BackupRestoreActivityViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {




                    // This branch alone hands the clicked view on to the view model.
                    viewModel1.changeAutoBackupStatus(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.updateable
        flag 1 (0x2L): viewModel.autoBackupStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.updateable.get() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.updateable.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
