/*
 * Maps the scene item layout, whose root is a RelativeLayout, onto the typed view fields of its
 * base binding. The static id table tells mapBindings which slot each view takes in a seven-slot
 * array. The private constructor casts those slots into the base constructor. No variables or
 * observable fields are bound, so the dirty flag only records whether a binding pass is still due.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AbusSceneItemUiBindingImpl extends AbusSceneItemUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the array slot that mapBindings fills for that id, and slot 0 is kept for
        // the root view. For example, scene_then_button maps to 2, so bindings[2] is cast to
        // Button and becomes the base constructor's second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scene_then_btn_layout, 1);
        sViewsWithIds.put(R.id.scene_then_button, 2);
        sViewsWithIds.put(R.id.zwave_color_image, 3);
        sViewsWithIds.put(R.id.zwave_select_view, 4);
        sViewsWithIds.put(R.id.scene_then_text_layout, 5);
        sViewsWithIds.put(R.id.scene_then_node_name, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AbusSceneItemUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root slot plus the six ids above, so adding a view id also means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AbusSceneItemUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared here, and setRootTag then
        // links the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags, since invalidateAll may run on any thread while
        // executeBindings runs on the rebinding thread.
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


    @Override
    protected void executeBindings() {
        // With nothing to apply, executing the bindings only resets the flag, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
