package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class ScheduleSelectTimeLayoutBindingImpl extends ScheduleSelectTimeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_bt, 1);
        sViewsWithIds.put(R.id.title_textView, 2);
        sViewsWithIds.put(R.id.update_btn, 3);
        sViewsWithIds.put(R.id.start_time_layout, 4);
        sViewsWithIds.put(R.id.start_time_text, 5);
        sViewsWithIds.put(R.id.end_time_layout, 6);
        sViewsWithIds.put(R.id.end_time_text, 7);
        sViewsWithIds.put(R.id.home_layouts, 8);
        sViewsWithIds.put(R.id.home_temperature_value, 9);
        sViewsWithIds.put(R.id.home_checked, 10);
        sViewsWithIds.put(R.id.sleep_layouts, 11);
        sViewsWithIds.put(R.id.sleep_temperature_value, 12);
        sViewsWithIds.put(R.id.sleep_checked, 13);
        sViewsWithIds.put(R.id.away_layouts, 14);
        sViewsWithIds.put(R.id.away_temperature_value, 15);
        sViewsWithIds.put(R.id.away_checked, 16);
        sViewsWithIds.put(R.id.wake_layouts, 17);
        sViewsWithIds.put(R.id.wake_temperature_value, 18);
        sViewsWithIds.put(R.id.wake_checked, 19);
        sViewsWithIds.put(R.id.manual_layouts, 20);
        sViewsWithIds.put(R.id.manual_temperature_value, 21);
        sViewsWithIds.put(R.id.manual_checked, 22);
        sViewsWithIds.put(R.id.temperature_add, 23);
        sViewsWithIds.put(R.id.temperature_less, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScheduleSelectTimeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ScheduleSelectTimeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
