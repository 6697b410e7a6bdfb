/*
 * Binds the views of the date-picker popup layout to the fields of PopupDatePickerBinding, with no
 * variables or expressions. The static table gives each view id a slot. The public constructor has
 * mapBindings fill an 11-slot array from the inflated tree. The private constructor passes those
 * slots to the superclass and keeps slot 0 as the LinearLayout root. After that, the dirty flag
 * only records whether the first, empty binding pass has run.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cydenex.mCamView2.R;

public class PopupDatePickerBindingImpl extends PopupDatePickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 10 and must stay below the count of 11 passed to mapBindings. Slot 0
        // is left for the root, which the private constructor reads as rootLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startBtn, 1);
        sViewsWithIds.put(R.id.underlineStart, 2);
        sViewsWithIds.put(R.id.endBtn, 3);
        sViewsWithIds.put(R.id.underlineEnd, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
        sViewsWithIds.put(R.id.number_picker_hour, 6);
        sViewsWithIds.put(R.id.centerText, 7);
        sViewsWithIds.put(R.id.number_picker_min, 8);
        sViewsWithIds.put(R.id.cancelBtn, 9);
        sViewsWithIds.put(R.id.okBtn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopupDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopupDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast names its
        // own slot: calendarView is slot 5, cancelBtn 9, centerText 7, and so on.
        super(bindingComponent, root, 0
            , (android.widget.CalendarView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[6]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root's tag is cleared once mapping is done. setRootTag then stores this binding on
        // the root view so it can be found from that view again. invalidateAll comes last, so the
        // first pass sees every field already set.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending. Only bit 0 is used, because there are
                // no variables to track.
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
        // Accepts any variableId, keeps nothing and always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass. No view is updated, so hasPendingBindings returns
        // false once this has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
