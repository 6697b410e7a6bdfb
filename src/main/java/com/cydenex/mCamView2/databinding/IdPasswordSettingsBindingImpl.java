/*
 * Concrete binding for id_password_settings. A static table maps 29 view ids to slots 1 to 29,
 * mapBindings walks the inflated tree into a 30-slot array with the root at slot 0, and the
 * private constructor casts each slot into the matching base-class field. The dirty-flag cycle
 * works like this: invalidateAll sets a bit and schedules a rebind, and executeBindings clears the
 * bit, but no view is updated along the way. mDirtyFlags is read and written only while holding
 * the instance lock.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class IdPasswordSettingsBindingImpl extends IdPasswordSettingsBinding {

    /**
     * null tells mapBindings that no included layouts need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its array slot; slot 0 is absent because the root is found
     * by its tag, not an id. Example: R.id.camId_editText maps to 12, so bindings[12] becomes
     * camIdEditText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.textView1, 2);
        sViewsWithIds.put(R.id.ok_idPasswd, 3);
        sViewsWithIds.put(R.id.cancel_idPasswd, 4);
        sViewsWithIds.put(R.id.view_base, 5);
        sViewsWithIds.put(R.id.cameraName_layout, 6);
        sViewsWithIds.put(R.id.cameraName_idPasswd, 7);
        sViewsWithIds.put(R.id.cameraName_editText, 8);
        sViewsWithIds.put(R.id.View00, 9);
        sViewsWithIds.put(R.id.camId_idPasswd_layout, 10);
        sViewsWithIds.put(R.id.camId_idPasswd, 11);
        sViewsWithIds.put(R.id.camId_editText, 12);
        sViewsWithIds.put(R.id.View01, 13);
        sViewsWithIds.put(R.id.password_idPasswd_layout, 14);
        sViewsWithIds.put(R.id.password_idPasswd, 15);
        sViewsWithIds.put(R.id.password_editText, 16);
        sViewsWithIds.put(R.id.View02, 17);
        sViewsWithIds.put(R.id.dynamicIconUpdate_idPasswd_layout, 18);
        sViewsWithIds.put(R.id.dynamicIconUpdate_idPasswd, 19);
        sViewsWithIds.put(R.id.dynamicIconUpdateBtn_idPasswd, 20);
        sViewsWithIds.put(R.id.View03, 21);
        sViewsWithIds.put(R.id.streamingType_idPasswd_layout, 22);
        sViewsWithIds.put(R.id.streamingType_idPasswd, 23);
        sViewsWithIds.put(R.id.streamingTypeBtn_idPasswd, 24);
        sViewsWithIds.put(R.id.View04, 25);
        sViewsWithIds.put(R.id.sava_admin_account_layout, 26);
        sViewsWithIds.put(R.id.sava_admin_account, 27);
        sViewsWithIds.put(R.id.sava_admin_account_tb, 28);
        sViewsWithIds.put(R.id.View05, 29);
    }

    public IdPasswordSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: the 29 table entries plus the root at slot 0. A new table entry
        // numbered 30 without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private IdPasswordSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Each cast must
        // agree with the view class in the layout, or construction throws ClassCastException. The
        // 0 is the local field count, since no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (com.cydenex.utility.ClearableEditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.cydenex.utility.ClearableEditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.ToggleButton) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.Button) bindings[3]
            , (com.cydenex.utility.ClearableEditText) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ToggleButton) bindings[28]
            , (android.widget.ToggleButton) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // bindings[0] was located through its tag; clearing that tag and then calling setRootTag
        // leaves this binding recorded on the root view instead.
        this.relayout.setTag(null);
        setRootTag(root);
        // Starts the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites every flag with the single bit 0x1 under the lock that hasPendingBindings and
     * executeBindings also take, then asks ViewDataBinding to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, when the field starts with every bit set, until executeBindings
     * clears it; false afterwards until invalidateAll runs again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for any variableId, since this class has no variable fields
     * to receive the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change, so no field change ever requests a rebind; with a local
     * field count of 0, none are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, so a rebind leaves every widget as the layout or the caller last set
     * it.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
