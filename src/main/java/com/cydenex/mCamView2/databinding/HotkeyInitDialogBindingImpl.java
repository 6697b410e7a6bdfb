/*
 * Binds hotkey_init_dialog to its views without any expressions. The constructor maps eight slots
 * by id, passes seven of them to the parent, keeps the root LinearLayout and schedules one rebind.
 * setViewModel only records the reference, and executeBindings only clears the dirty bits. As a
 * result, this class never changes any view after inflation.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

public class HotkeyInitDialogBindingImpl extends HotkeyInitDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every slot except the root at 0 is found by view id.
        sViewsWithIds.put(R.id.hotkeyDialogTitle, 1);
        sViewsWithIds.put(R.id.hotkeyDialogSubtitle, 2);
        sViewsWithIds.put(R.id.hotkeyNameEditText, 3);
        sViewsWithIds.put(R.id.color_layout, 4);
        sViewsWithIds.put(R.id.chooseColor, 5);
        sViewsWithIds.put(R.id.colorDisplay, 6);
        sViewsWithIds.put(R.id.colorPicker, 7);
    }
    /**
     * The root layout, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HotkeyInitDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven mapped ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotkeyInitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.cydenex.mCamView2.ColorPicker) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 9 is the binding id of viewModel here as well; other ids return false.
        if (9 == variableId) {
            setViewModel((HouseModeWithHotkeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HouseModeWithHotkeyViewModel ViewModel) {
        // Marks nothing dirty and calls no notifyPropertyChanged, so observers of the viewModel
        // property hear nothing and no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, which leaves hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag 1 (0x2L): invalidate all
    flag mapping end*/
}
