/*
 * Connects the LTE settings screen to its view model: it finds 25 views, then copies six
 * observable text fields from the model into the APN, user name, password, PIN, signal and SIM
 * views. Each text field owns one bit in mDirtyFlags, with 0x40 for a new view model and 0x80 for
 * a full refresh. The field-change handlers and setViewModel only set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock, re-reads only the fields whose
 * bits are set and writes them to their views. A click on the back button goes through mCallback1
 * to the view model's callFinishEvent.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLtesettingBindingImpl extends ActivityLtesettingBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to place.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills binding slots 8 to 24 from view ids; slots 0 to 7 are not in this table, and the
        // constructor clears the tags of the views that fill them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.buttonlayout, 8);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.TableLayoutTop, 9);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.TableRowTop, 10);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.relativeLayout1, 11);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.textView1, 12);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.network_wired_update, 13);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.other_network_following_address, 14);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.scrollView1, 15);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.relativeLayout2, 16);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.relativeLayout3, 17);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.pin_code_relayout, 18);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.pin_title, 19);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.apn_textView, 20);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.apn_username_text, 21);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.apn_password_text, 22);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.signaltrengh, 23);
        sViewsWithIds.put(com.cydenex.mCamView2.R.id.simStatus, 24);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 25 is the size of the bindings array, one more than the highest slot, 24, used in the table
     * above.
     */
    public ActivityLtesettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of observable-field slots this binding can register, slots 0
     * to 5 in onFieldChange.
     */
    private ActivityLtesettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TableLayout) bindings[9]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag that mapBindings used to locate each of the views in slots 0 to 7,
        // leaving the views' tags free.
        this.apnEditText.setTag(null);
        this.apnPasswordEditText.setTag(null);
        this.apnUsernameEditText.setTag(null);
        this.otherSettingsBack.setTag(null);
        this.pinEditText.setTag(null);
        this.relayout.setTag(null);
        this.signalValue.setTag(null);
        this.simValue.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit, so the
        // first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this bit makes the next
                // pass re-read all six fields and attach the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any bit is set, and only executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.LTESettingActivityViewModel) variable);
        }
        else {
            // Any other id is refused with false and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cydenex.viewmodel.LTESettingActivityViewModel ViewModel) {
        // Bit 0x40 is in all six field masks, so a new model, or null, makes all six fields be
        // re-read and re-registered on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 9 has changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each
        // handler maps slot n to dirty bit 1 << n, for example slot 3, the APN text, to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignalStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPinText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelApnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUsernameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSimStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSignalStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelSignalStatusText, int fieldId) {
        // fieldId 0 is the whole-object change that an ObservableField reports when its value is
        // set; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2 for the password text.
     */
    private boolean onChangeViewModelPasswordText(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4 for the PIN text.
     */
    private boolean onChangeViewModelPinText(androidx.databinding.ObservableField<java.lang.String> ViewModelPinText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8 for the APN text.
     */
    private boolean onChangeViewModelApnText(androidx.databinding.ObservableField<java.lang.String> ViewModelApnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10 for the user name text.
     */
    private boolean onChangeViewModelUsernameText(androidx.databinding.ObservableField<java.lang.String> ViewModelUsernameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20 for the SIM status text.
     */
    private boolean onChangeViewModelSimStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelSimStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps changes that arrive while views
        // are being written: they set fresh bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPass = null;
        java.lang.String viewModelUsername = null;
        // A local copy keeps a concurrent setViewModel from switching models partway through this
        // pass.
        com.cydenex.viewmodel.LTESettingActivityViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSimStatusText = null;
        java.lang.String viewModelSimStatusTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUsernameText = null;
        java.lang.String viewModelApn = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelApnText = null;
        java.lang.String viewModelSignalStatusTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignalStatusText = null;
        java.lang.String viewModelPinGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPinText = null;

        // 0xc1 is full refresh 0x80, plus new model 0x40, plus the signal bit 0x1. For example, if
        // only the PIN changed, dirtyFlags is 0x4, so only the 0xc4 blocks run and only
        // pinEditText is written.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.signalStatusText
                    viewModelSignalStatusText = viewModel.getSignalStatusText();
                }
                // Re-registers slot 0 on the current field object; with no view model it passes
                // null, so a replaced model's old field no longer marks this binding dirty.
                updateRegistration(0, viewModelSignalStatusText);


                if (viewModelSignalStatusText != null) {
                    // read viewModel.signalStatusText.get()
                    viewModelSignalStatusTextGet = viewModelSignalStatusText.get();
                }
        }
        // 0xc2 covers full refresh, a new model or a password change.
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.passwordText
                    viewModelPasswordText = viewModel.getPasswordText();
                }
                updateRegistration(1, viewModelPasswordText);


                if (viewModelPasswordText != null) {
                    // read viewModel.passwordText.get()
                    viewModelPass = viewModelPasswordText.get();
                }
        }
        // 0xc4 covers full refresh, a new model or a PIN change.
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pinText
                    viewModelPinText = viewModel.getPinText();
                }
                updateRegistration(2, viewModelPinText);


                if (viewModelPinText != null) {
                    // read viewModel.pinText.get()
                    viewModelPinGet = viewModelPinText.get();
                }
        }
        // 0xc8 covers full refresh, a new model or an APN change.
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.apnText
                    viewModelApnText = viewModel.getApnText();
                }
                updateRegistration(3, viewModelApnText);


                if (viewModelApnText != null) {
                    // read viewModel.apnText.get()
                    viewModelApn = viewModelApnText.get();
                }
        }
        // 0xd0 covers full refresh, a new model or a user name change.
        if ((dirtyFlags & 0xd0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.usernameText
                    viewModelUsernameText = viewModel.getUsernameText();
                }
                updateRegistration(4, viewModelUsernameText);


                if (viewModelUsernameText != null) {
                    // read viewModel.usernameText.get()
                    viewModelUsername = viewModelUsernameText.get();
                }
        }
        // 0xe0 covers full refresh, a new model or a SIM status change.
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.simStatusText
                    viewModelSimStatusText = viewModel.getSimStatusText();
                }
                updateRegistration(5, viewModelSimStatusText);


                if (viewModelSimStatusText != null) {
                    // read viewModel.simStatusText.get()
                    viewModelSimStatusTextGet = viewModelSimStatusText.get();
                }
        }
        // Each view write uses the same mask as its read above, so a null value here means there
        // is no model, no field or a null field value, and the view receives null text.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apnEditText, viewModelApn);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apnPasswordEditText, viewModelPass);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apnUsernameEditText, viewModelUsername);
        }
        // The listener is set only on a full refresh because mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.otherSettingsBack.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEditText, viewModelPinGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signalValue, viewModelSignalStatusTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.simValue, viewModelSimStatusTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cydenex.viewmodel.LTESettingActivityViewModel viewModel = mViewModel;



        // sourceId is not checked because id 1 is the only callback this binding creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            // Any action on the back button depends on the view model's callFinishEvent.
            viewModel.callFinishEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
