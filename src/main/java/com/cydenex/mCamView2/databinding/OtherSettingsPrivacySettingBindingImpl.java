/*
 * Fills the privacy setting binding from an inflated tree and keeps a dirty-flag word that the
 * data binding runtime checks when scheduling a rebind. The public constructor runs mapBindings
 * over the root with a static id-to-slot table, and the private constructor passes the collected
 * views to the superclass. It then clears the root's layout tag, stores itself on the root and
 * queues the first pass. The layout has no variables or observed fields, so a pass does nothing
 * but clear the flags.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class OtherSettingsPrivacySettingBindingImpl extends OtherSettingsPrivacySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root itself, so the ids take slots 1 to 10, and mapBindings is told 11
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.TableLayoutTop, 2);
        sViewsWithIds.put(R.id.TableRowTop, 3);
        sViewsWithIds.put(R.id.relativeLayout1, 4);
        sViewsWithIds.put(R.id.title_View, 5);
        sViewsWithIds.put(R.id.update, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.tvPrivacy, 8);
        sViewsWithIds.put(R.id.btPrivacyMode, 9);
        sViewsWithIds.put(R.id.View01, 10);
    }

    public OtherSettingsPrivacySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run first, because its array is the only source of the views the
        // superclass fields receive.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OtherSettingsPrivacySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each cast takes the slot set in the table: TableLayoutTop is
        // put with 2, so it is bindings[2], while relayout is bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[2]
            , (android.widget.TableRow) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        // Clears the layout tag that mapBindings read from the root; setRootTag then stores this
        // binding on the root so a later bind() finds it.
        this.relayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues the first pass, so hasPendingBindings is true from
        // construction on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and it replaces the all-ones start value of mDirtyFlags;
                // the lock pairs with the one in executeBindings.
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

    /**
     * The layout declares no variables, so the id and the value are ignored and every call reports
     * success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable java.lang.Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled and false is returned.
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
