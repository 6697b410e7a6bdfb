/*
 * Keeps the user-detail form and a UserDetailActivityViewModel in step in both directions. Setting
 * the model or invalidating marks bits in mDirtyFlags and requests a rebind. executeBindings then
 * copies the model's name, password, user code and index strings into their views, and on a full
 * invalidation also attaches one click listener and three after-text-changed watchers. Those
 * listeners send each edit or click back through the two _internalCallback methods, which read
 * mViewModel at event time and call its setters or callAuthorityEvent. The model's properties are
 * not observed, so later changes inside it reach the views only after another setViewModel or
 * invalidateAll.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class ActivityUserDetailBindingImpl extends ActivityUserDetailBinding implements com.cydenex.mCamView2.generated.callback.AfterTextChanged.Listener, com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids with no binding expression to slots 6 to 22 of the array that
        // mapBindings returns. Slots 0 to 5 hold the views that carry expressions, which are found
        // through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.zwave_back, 7);
        sViewsWithIds.put(R.id.textView1, 8);
        sViewsWithIds.put(R.id.detailUpdate, 9);
        sViewsWithIds.put(R.id.nameLayout, 10);
        sViewsWithIds.put(R.id.passwordLayout, 11);
        sViewsWithIds.put(R.id.authorityDetailText, 12);
        sViewsWithIds.put(R.id.userAuthArrow, 13);
        sViewsWithIds.put(R.id.userCodeLayout, 14);
        sViewsWithIds.put(R.id.controlDeviceLayout, 15);
        sViewsWithIds.put(R.id.controlled_devices, 16);
        sViewsWithIds.put(R.id.deviceNameList, 17);
        sViewsWithIds.put(R.id.deviceItemArrow, 18);
        sViewsWithIds.put(R.id.userCodeIndexLayout, 19);
        sViewsWithIds.put(R.id.scheduleLayout, 20);
        sViewsWithIds.put(R.id.dateText, 21);
        sViewsWithIds.put(R.id.userItemArrow, 22);
    }
    /**
     * Each listener is created once in the constructor and reused. Each carries a source id that
     * tells the shared callback method which view raised the event: 1 for name, 2 for password, 3
     * for the authority click and 4 for user code.
     */
    @NonNull
    private final com.cydenex.mCamView2.generated.callback.AfterTextChanged mCallback8;
    @NonNull
    private final com.cydenex.mCamView2.generated.callback.AfterTextChanged mCallback11;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final com.cydenex.mCamView2.generated.callback.AfterTextChanged mCallback9;
    /**
     * Bit 0x1 means a new view model was set and bit 0x2 means everything must be rebound.
     * Starting at -1 marks every bit pending until the constructor's invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the number of slots to allocate, one for each view the binding keeps, indexed 0 to
        // 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing inside the model is observed. Each slot is cast
        // to the widget type of the matching parameter; for example, slot 12 becomes
        // authorityDetailText and slot 0, the root LinearLayout, becomes relayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            );
        // Clears the tags that located the six expression-bearing views during mapping, so the
        // tags do not stay on those views.
        this.authorityLayout.setTag(null);
        this.nameEditText.setTag(null);
        this.pwEditText.setTag(null);
        this.relayout.setTag(null);
        this.userCodeEditText.setTag(null);
        this.usercodeIndex.setTag(null);
        // Links the root view to this binding so that later bind calls on the same view find it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.cydenex.mCamView2.generated.callback.AfterTextChanged(this, 4);
        mCallback8 = new com.cydenex.mCamView2.generated.callback.AfterTextChanged(this, 1);
        mCallback10 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.cydenex.mCamView2.generated.callback.AfterTextChanged(this, 2);
        // Must run after the listeners exist, because the first executeBindings attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1 bit. This loses nothing,
                // because 0x2 alone passes the 0x3 checks that copy the model values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that executeBindings uses to swap them out, so
            // the answer stays consistent with a pass in progress.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id this layout gives to viewModel. Any other id returns false so the
        // caller knows the variable is not part of this layout. A value of the wrong type fails
        // the cast with ClassCastException.
        if (9 == variableId) {
            setViewModel((com.cydenex.viewmodel.UserDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cydenex.viewmodel.UserDetailActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the model bit, so a new model refreshes the text fields but does not
            // reattach listeners. Those need no change because they read mViewModel when they
            // fire.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that property 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no local fields are registered and so there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means updates arriving during this
            // pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserPassword = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelUserCode = null;
        java.lang.String viewModelUserCodeIndex = null;
        com.cydenex.viewmodel.UserDetailActivityViewModel viewModel = mViewModel;

        // Either bit causes a fresh read. With a null model the four strings stay null and the
        // fields are emptied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.userPassword
                viewModelUserPassword = viewModel.getUserPassword();
                // read viewModel.userName
                viewModelUserName = viewModel.getUserName();
                // read viewModel.userCode
                viewModelUserCode = viewModel.getUserCode();
                // read viewModel.userCodeIndex
                viewModelUserCodeIndex = viewModel.getUserCodeIndex();
            }
        }
        // Only the full-invalidate bit attaches listeners. That happens on the first pass and
        // after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.authorityLayout.setOnClickListener(mCallback10);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback8, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback9, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback11, (androidx.databinding.InverseBindingListener)null);
        }
        // TextViewBindingAdapter.setText skips text whose content already matches the view.
        // Echoing a value that just came from typing therefore does not reset the field or loop
        // back through the watcher.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwEditText, viewModelUserPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCodeEditText, viewModelUserCode);
            // usercodeIndex is a plain TextView, so the index is display-only and has no watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usercodeIndex, viewModelUserCodeIndex);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // Source ids match those given to the listeners in the constructor; any other id falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cydenex.viewmodel.UserDetailActivityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the Editable itself rather than a String, so the model receives the
                    // view's live text buffer.
                    viewModel.setUserName(((android.text.Editable) callbackArg_0));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cydenex.viewmodel.UserDetailActivityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setUserPassword(((android.text.Editable) callbackArg_0));
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.cydenex.viewmodel.UserDetailActivityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setUserCode(((android.text.Editable) callbackArg_0));
                }
                break;
            }
        }
    }
    /**
     * Only one click listener exists, id 3 in mCallback10 on authorityLayout, so sourceId is not
     * examined.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cydenex.viewmodel.UserDetailActivityViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, a click on the authority row does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.callAuthorityEvent();
        }
    }
}
