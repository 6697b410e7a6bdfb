/*
 * Fills the daily schedule binding from an inflated tree and keeps a dirty-flag word that the data
 * binding runtime reads to decide whether a rebind is pending. The public constructor runs
 * mapBindings over the root with a static table that gives each id a slot. The private constructor
 * passes the collected views to the superclass, clears the root's layout tag, stores itself on the
 * root and queues the first pass. The layout has no variables or observed fields, so a pass only
 * clears the flags.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class OtherSettingsScheduleDailyBindingImpl extends OtherSettingsScheduleDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 24 ids take slots 1 to 24 and mapBindings is told 25 slots; a
        // new id needs a new slot and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.TableLayoutTop, 2);
        sViewsWithIds.put(R.id.TableRowTop, 3);
        sViewsWithIds.put(R.id.relativeLayout1, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.update, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.scrollView1, 8);
        sViewsWithIds.put(R.id.linearLayout1, 9);
        sViewsWithIds.put(R.id.auto_serverrelativeLayout, 10);
        sViewsWithIds.put(R.id.use_default_ui, 11);
        sViewsWithIds.put(R.id.daily_switch, 12);
        sViewsWithIds.put(R.id.View01, 13);
        sViewsWithIds.put(R.id.defined_daily, 14);
        sViewsWithIds.put(R.id.time1Layout, 15);
        sViewsWithIds.put(R.id.startTimeImage, 16);
        sViewsWithIds.put(R.id.time1Text, 17);
        sViewsWithIds.put(R.id.time2Layout, 18);
        sViewsWithIds.put(R.id.endTimeImage, 19);
        sViewsWithIds.put(R.id.time2Text, 20);
        sViewsWithIds.put(R.id.sdcard_txt, 21);
        sViewsWithIds.put(R.id.sdcard_sp, 22);
        sViewsWithIds.put(R.id.lte_txt, 23);
        sViewsWithIds.put(R.id.lte_sp, 24);
    }

    public OtherSettingsScheduleDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run first, because its array is the only source of the views given to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private OtherSettingsScheduleDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments are in field order, so slots jump about: the seventh
        // argument, dailySwitch, is bindings[12] because R.id.daily_switch was put with 12, and
        // relayout is bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[2]
            , (android.widget.TableRow) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.ToggleButton) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the layout tag that mapBindings read from the root; setRootTag then stores this
        // binding there so bind() can find it later.
        this.relayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues the first pass, so hasPendingBindings is true from the
        // end of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and setting it replaces the all-ones start value of
                // mDirtyFlags; the lock matches the one in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means invalidateAll has run since the last pass, which is true after
        // construction until the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so both arguments are ignored and every call
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable java.lang.Object object, int fieldId) {
        // With no observed fields there is no case to match, so false is always returned.
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
