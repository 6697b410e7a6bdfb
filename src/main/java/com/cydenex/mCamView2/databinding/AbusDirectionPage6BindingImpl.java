/*
 * Binds the abus_direction_page6 views by slot index. A static table of 27 ids sizes a 28-slot
 * array, and mapBindings fills that array from the inflated tree. The private constructor casts
 * each slot into the matching parameter of AbusDirectionPage6Binding. With no variables or
 * observed fields, the binding lifecycle is just a dirty flag guarded by the instance lock: it is
 * set by invalidateAll, reported by hasPendingBindings, and cleared by executeBindings.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

/**
 * Compared with the page 5 table, this one adds editScene and triggerScene, and testScene moves to
 * slot 27.
 */
public class AbusDirectionPage6BindingImpl extends AbusDirectionPage6Binding  {

    /**
     * Null means the layout has no included layouts to resolve during mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 27 because slot 0 is taken by the root. Changing a number here means
     * changing the matching cast in the private constructor too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 3);
        sViewsWithIds.put(R.id.historyBtn, 4);
        sViewsWithIds.put(R.id.pushBtn, 5);
        sViewsWithIds.put(R.id.relayout, 6);
        sViewsWithIds.put(R.id.relativeLayout1, 7);
        sViewsWithIds.put(R.id.zwave_scene_name, 8);
        sViewsWithIds.put(R.id.relativeLayout9, 9);
        sViewsWithIds.put(R.id.scene_icon_layout, 10);
        sViewsWithIds.put(R.id.zwave_scene_info_icon, 11);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_left, 12);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_right, 13);
        sViewsWithIds.put(R.id.scene_triggered_image_view, 14);
        sViewsWithIds.put(R.id.zwaveIFText, 15);
        sViewsWithIds.put(R.id.zwaveTHENText, 16);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_left_txt, 17);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_right_txt, 18);
        sViewsWithIds.put(R.id.scene_function_layout, 19);
        sViewsWithIds.put(R.id.scene_triggered_btn, 20);
        sViewsWithIds.put(R.id.zwave_scene_edit_button, 21);
        sViewsWithIds.put(R.id.scene_action_button, 22);
        sViewsWithIds.put(R.id.scene_alarm_button, 23);
        sViewsWithIds.put(R.id.delete_img, 24);
        sViewsWithIds.put(R.id.editScene, 25);
        sViewsWithIds.put(R.id.triggerScene, 26);
        sViewsWithIds.put(R.id.testScene, 27);
    }

    /**
     * Starts at -1L so that a pass is pending from the moment the object exists; 0 means the views
     * are up to date.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 28 passed to mapBindings is the 27 table entries plus the root slot.
     */
    public AbusDirectionPage6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's alphabetical parameter order, not the slot numbers.
     * For example, editScene comes third and takes slot 25, while groupLayout takes slot 0. A view
     * of the wrong class throws ClassCastException here.
     */
    private AbusDirectionPage6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Removes the root's layout tag, then setRootTag associates this binding with the root
        // view.
        this.groupLayout.setTag(null);
        setRootTag(root);
        // Schedules the initial binding pass.
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then requests a rebind once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only nonzero flags count as pending; the lock keeps this read consistent with writers on
     * other threads.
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
     * Ignores both arguments and reports success for every id, because no variables are stored
     * here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no observable objects are registered, so their changes never mark the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view properties are bound from data, so each pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
