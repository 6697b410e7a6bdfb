/*
 * Finds the views of abus_other_admin_select by id, passes them to the abstract parent
 * constructor, and then takes part in the dirty-flag cycle that ViewDataBinding drives. In that
 * cycle invalidateAll marks work, requestRebind schedules it and executeBindings clears it. Since
 * setVariable stores nothing and executeBindings writes to no view, a rebind here only resets
 * mDirtyFlags.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class AbusOtherAdminSelectBindingImpl extends AbusOtherAdminSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot of the array that mapBindings returns. Slot 0 holds the
        // root, so the twelve ids use slots 1 to 12; for example, R.id.backup_layout goes to slot
        // 10 and becomes backupLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.ok_idPasswd, 2);
        sViewsWithIds.put(R.id.cancel_bt, 3);
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.login_layout, 5);
        sViewsWithIds.put(R.id.info_btn, 6);
        sViewsWithIds.put(R.id.led_layout, 7);
        sViewsWithIds.put(R.id.time_layout, 8);
        sViewsWithIds.put(R.id.reset_layout, 9);
        sViewsWithIds.put(R.id.backup_layout, 10);
        sViewsWithIds.put(R.id.upgrade_layout, 11);
        sViewsWithIds.put(R.id.reboot_layout, 12);
    }

    public AbusOtherAdminSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must stay one more than the highest slot above, or that slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AbusOtherAdminSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, and each cast assumes the
        // layout gives that id this widget type. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Clears the layout tag that mapBindings read from the root, then records this binding on
        // root so DataBindingUtil.getBinding on that view finds this instance.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones start value with 0x1. requestRebind then schedules
        // executeBindings, which sets the flags to 0, so hasPendingBindings turns from true to
        // false.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
