/*
 * Supplies the concrete views for the room schedule page. A static table maps 45 view ids to slots
 * 1 to 45, mapBindings fills a 46-slot array from the inflated tree, and the private constructor
 * forwards those slots to the parent's fields in the parent's alphabetical parameter order. The
 * root LinearLayout sits in slot 0 and is kept privately. There are no variables or observed
 * fields, so invalidateAll sets the dirty flag and executeBindings clears it, with no view changes
 * in between.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class RoomSchedulePageViewBindingImpl extends RoomSchedulePageViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here differ from the parent's alphabetical parameter order, which is why
        // the indices passed to super look shuffled. Adding a view means extending this table, the
        // array size below and the super call together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_Layout, 1);
        sViewsWithIds.put(R.id.back_bt, 2);
        sViewsWithIds.put(R.id.room_name, 3);
        sViewsWithIds.put(R.id.update_bt, 4);
        sViewsWithIds.put(R.id.enable_toggleButton, 5);
        sViewsWithIds.put(R.id.controlScheduleLayouts, 6);
        sViewsWithIds.put(R.id.temperature_cool, 7);
        sViewsWithIds.put(R.id.temperature_hot, 8);
        sViewsWithIds.put(R.id.temperature_scale_bt, 9);
        sViewsWithIds.put(R.id.homeImage, 10);
        sViewsWithIds.put(R.id.homeLess, 11);
        sViewsWithIds.put(R.id.homeTemperatureValue, 12);
        sViewsWithIds.put(R.id.homeAdd, 13);
        sViewsWithIds.put(R.id.sleepImage, 14);
        sViewsWithIds.put(R.id.sleepLess, 15);
        sViewsWithIds.put(R.id.sleepTemperatureValue, 16);
        sViewsWithIds.put(R.id.sleepAdd, 17);
        sViewsWithIds.put(R.id.awayImage, 18);
        sViewsWithIds.put(R.id.awayLess, 19);
        sViewsWithIds.put(R.id.awayTemperatureValue, 20);
        sViewsWithIds.put(R.id.awayAdd, 21);
        sViewsWithIds.put(R.id.wakeImage, 22);
        sViewsWithIds.put(R.id.wakeLess, 23);
        sViewsWithIds.put(R.id.wakeTemperatureValue, 24);
        sViewsWithIds.put(R.id.wakeAdd, 25);
        sViewsWithIds.put(R.id.schedule_setting, 26);
        sViewsWithIds.put(R.id.ic_forward, 27);
        sViewsWithIds.put(R.id.schedule_setting_text, 28);
        sViewsWithIds.put(R.id.switchModeLayout, 29);
        sViewsWithIds.put(R.id.autoHouseMode, 30);
        sViewsWithIds.put(R.id.autoHouseModeText, 31);
        sViewsWithIds.put(R.id.checkAuto, 32);
        sViewsWithIds.put(R.id.autoSchedule, 33);
        sViewsWithIds.put(R.id.checkSchedule, 34);
        sViewsWithIds.put(R.id.timelineTotalLayout, 35);
        sViewsWithIds.put(R.id.fullScaleView, 36);
        sViewsWithIds.put(R.id.timeLineLayouts, 37);
        sViewsWithIds.put(R.id.timeLayoutSun, 38);
        sViewsWithIds.put(R.id.timeLayoutMon, 39);
        sViewsWithIds.put(R.id.timeLayoutTues, 40);
        sViewsWithIds.put(R.id.timeLayoutWed, 41);
        sViewsWithIds.put(R.id.timeLayoutThur, 42);
        sViewsWithIds.put(R.id.timeLayoutFri, 43);
        sViewsWithIds.put(R.id.timeLayoutSat, 44);
        sViewsWithIds.put(R.id.guideOfHouseMode, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RoomSchedulePageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the 45 slots in the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private RoomSchedulePageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.homeLess was given slot 11, so bindings[11] is cast to ImageButton and
        // passed as the 17th view argument, which the parent stores in homeLess; likewise slot 38
        // (timeLayoutSun) becomes the 34th. A wrong widget type in the layout fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ToggleButton) bindings[5]
            , (com.selrivio.eric.FullScaleView) bindings[36]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.selrivio.eric.CustomColorfulBar) bindings[43]
            , (com.selrivio.eric.CustomColorfulBar) bindings[39]
            , (com.selrivio.eric.CustomColorfulBar) bindings[44]
            , (com.selrivio.eric.CustomColorfulBar) bindings[38]
            , (com.selrivio.eric.CustomColorfulBar) bindings[42]
            , (com.selrivio.eric.CustomColorfulBar) bindings[40]
            , (com.selrivio.eric.CustomColorfulBar) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Empties the root's tag now that the view has been placed in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup of that view returns this instance.
        setRootTag(root);
        // Forces one initial rebind, which, with nothing bound, only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so the flag stays
        // at 1 until then.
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
        // The parent was given 0 observed fields, so no id can arrive here and nothing is ever
        // reported as changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // Resetting the flag to 0 is the whole rebind; hasPendingBindings then reads false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
