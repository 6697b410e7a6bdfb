/*
 * Builds a Layout1Binding from an inflated layout1 tree. The public constructor collects the views
 * into a 16-slot array through mapBindings and the static id table. The private constructor passes
 * each slot, cast to its widget type, to the base class. The layout has no variables or
 * expressions, so the remaining methods only maintain one dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class Layout1BindingImpl extends Layout1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no entry here. Slot 0 is the root, and slot 1 (patrolPanel) is filled
        // by mapBindings from the view's tag rather than its id.
        sViewsWithIds.put(R.id.patrol_include, 2);
        sViewsWithIds.put(R.id.RelativeLayout1, 3);
        sViewsWithIds.put(R.id.temperature_info, 4);
        sViewsWithIds.put(R.id.debug_txt, 5);
        sViewsWithIds.put(R.id.Celsius_Fahrenheit, 6);
        sViewsWithIds.put(R.id.TemperatureSupport_liveVideo, 7);
        sViewsWithIds.put(R.id.Temperature_chart_live, 8);
        sViewsWithIds.put(R.id.live_partol, 9);
        sViewsWithIds.put(R.id.temp_chart, 10);
        sViewsWithIds.put(R.id.valueDisplayText, 11);
        sViewsWithIds.put(R.id.lineChart, 12);
        sViewsWithIds.put(R.id.temp_chart_leave, 13);
        sViewsWithIds.put(R.id.c_or_f_toggleButton_live, 14);
        sViewsWithIds.put(R.id.day_or_hour_live, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public Layout1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers slots 0 to 15. An id in the table that is missing from the tree
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the base constructor. For example, slot 6 (Celsius_Fahrenheit)
     * becomes the first argument, CelsiusFahrenheit.
     */
    private Layout1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ToggleButton) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // The root and patrolPanel were located through tags. Both tags are cleared once the views
        // are captured, and setRootTag then marks the root with this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.patrolPanel.setTag(null);
        setRootTag(root);
        // Requested after every field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    /**
     * Replaces the flags with the single bit this binding uses, then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between any invalidateAll and the next executeBindings.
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
     * No variables exist here, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observed field can call this, and it never requests a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock; no view is updated.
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
