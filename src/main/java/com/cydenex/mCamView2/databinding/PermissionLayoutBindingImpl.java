/*
 * Fills the permission layout binding from an inflated tree and keeps a dirty-flag word that the
 * data binding runtime reads to see whether a rebind is pending. The public constructor runs
 * mapBindings over the root with a static id-to-slot table, and the private constructor passes the
 * views to the superclass. It then clears the root's layout tag, stores itself on the root and
 * queues the first pass. With no variables or observed fields, a pass only clears the flags.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class PermissionLayoutBindingImpl extends PermissionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the nine ids take slots 1 to 9 and mapBindings is told 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.keyin_title, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.Btn_back, 4);
        sViewsWithIds.put(R.id.main_img, 5);
        sViewsWithIds.put(R.id.linearLayout1, 6);
        sViewsWithIds.put(R.id.textMsg, 7);
        sViewsWithIds.put(R.id.connect_layout, 8);
        sViewsWithIds.put(R.id.continueBtn, 9);
    }

    public PermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run first, because its array is the only source of the views passed up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots come from the table: the id Btn_back was put with 4, so the
        // field BtnBack is bindings[4]; relayout is bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tag that mapBindings read from the root; setRootTag then stores this
        // binding there so bind() can find it.
        this.relayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings is true from the end of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it replaces the all-ones start value of mDirtyFlags, under
                // the lock that executeBindings also takes.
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
        // The layout declares no variables, so the arguments are ignored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable java.lang.Object object, int fieldId) {
        // There are no observed fields, so nothing is handled and false is returned.
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
