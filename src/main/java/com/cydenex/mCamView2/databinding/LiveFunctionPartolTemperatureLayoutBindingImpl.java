package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Generated-form binding for live_function_partol_temperature_layout: it binds no variables, so it only maps the views by id.
 */
public class LiveFunctionPartolTemperatureLayoutBindingImpl extends LiveFunctionPartolTemperatureLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.patrol_goto1, 1);
        sViewsWithIds.put(R.id.patrol_set1, 2);
        sViewsWithIds.put(R.id.patrol_x1, 3);
        sViewsWithIds.put(R.id.patrol_y1, 4);
        sViewsWithIds.put(R.id.partol_keyin1, 5);
        sViewsWithIds.put(R.id.patrol_goto2, 6);
        sViewsWithIds.put(R.id.patrol_set2, 7);
        sViewsWithIds.put(R.id.patrol_x2, 8);
        sViewsWithIds.put(R.id.patrol_y2, 9);
        sViewsWithIds.put(R.id.partol_keyin2, 10);
        sViewsWithIds.put(R.id.patrol_goto3, 11);
        sViewsWithIds.put(R.id.patrol_set3, 12);
        sViewsWithIds.put(R.id.patrol_x3, 13);
        sViewsWithIds.put(R.id.patrol_y3, 14);
        sViewsWithIds.put(R.id.partol_keyin3, 15);
        sViewsWithIds.put(R.id.patrol_goto4, 16);
        sViewsWithIds.put(R.id.patrol_set4, 17);
        sViewsWithIds.put(R.id.patrol_x4, 18);
        sViewsWithIds.put(R.id.patrol_y4, 19);
        sViewsWithIds.put(R.id.partol_keyin4, 20);
        sViewsWithIds.put(R.id.patrol_goto5, 21);
        sViewsWithIds.put(R.id.patrol_set5, 22);
        sViewsWithIds.put(R.id.patrol_x5, 23);
        sViewsWithIds.put(R.id.patrol_y5, 24);
        sViewsWithIds.put(R.id.partol_keyin5, 25);
        sViewsWithIds.put(R.id.Celsius_Fahrenheit, 26);
        sViewsWithIds.put(R.id.TemperatureSupport_liveVideo, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveFunctionPartolTemperatureLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LiveFunctionPartolTemperatureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.cydenex.utility.ClearableEditText) bindings[5]
            , (com.cydenex.utility.ClearableEditText) bindings[10]
            , (com.cydenex.utility.ClearableEditText) bindings[15]
            , (com.cydenex.utility.ClearableEditText) bindings[20]
            , (com.cydenex.utility.ClearableEditText) bindings[25]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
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
