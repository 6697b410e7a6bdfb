/*
 * Binds the live video widget layout's views to typed fields by walking the inflated tree once and
 * passing each found view, cast to its type, to the superclass constructor. The static table gives
 * six view ids slots 1 to 6 in a seven-entry array, and slot 0 holds the root LinearLayout. The
 * binding has no variables or observed fields. Its dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings therefore only sets and clears a single bit.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class LiveVideoWidgetLayoutBindingImpl extends LiveVideoWidgetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every view from sViewsWithIds and the root
        // alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.cameraNameText, 3);
        sViewsWithIds.put(R.id.pipModeBtn, 4);
        sViewsWithIds.put(R.id.snapshotBtn, 5);
        sViewsWithIds.put(R.id.livePlayer, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveVideoWidgetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the six ids in sViewsWithIds plus the root at slot 0, and every slot
        // number in that table must stay below it to fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LiveVideoWidgetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds. For example, R.id.pipModeBtn is put at 4, so
        // bindings[4] is cast to ImageButton, and a view of another type there would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.cydenex.svplayer.SVLivePlayer) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding against root, so the
        // binding can be looked up later from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super(...) returns and sets every bit. This call
        // narrows the flags to 0x1 and schedules the first executeBindings.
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
        return true;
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
