/*
 * Maps the other_settings_aws_setting views into OtherSettingsAwsSettingBinding and runs a binding
 * cycle that updates nothing, because it has no expressions or observables. The static table gives
 * slots 1 to 10 by view id, and slot 0 becomes relayout. invalidateAll sets the single dirty bit,
 * and executeBindings only clears it.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class OtherSettingsAwsSettingBindingImpl extends OtherSettingsAwsSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // 11 slots are mapped in total: 1 to 10 here, and 0 for relayout, whose tag the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.TableLayoutTop, 2);
        sViewsWithIds.put(R.id.TableRowTop, 3);
        sViewsWithIds.put(R.id.relativeLayout1, 4);
        sViewsWithIds.put(R.id.title_View, 5);
        sViewsWithIds.put(R.id.update, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.tv_aws, 8);
        sViewsWithIds.put(R.id.tb_aws, 9);
        sViewsWithIds.put(R.id.View01, 10);
    }

    public OtherSettingsAwsSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OtherSettingsAwsSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables are registered, so onFieldChange has no slots to handle and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[2]
            , (android.widget.TableRow) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        this.relayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the mask is the whole pass, since there are no bound views to refresh.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
