/*
 * Binds the views of a scene-style direction page by index. A static table gives each view id a
 * slot in an array. The public constructor has the data binding library fill that array from the
 * inflated tree, and the private constructor casts each slot into the typed fields of
 * AbusDirectionPage5Binding. The layout has no variables or observed fields, so a rebind cycle is
 * only a dirty-flag handshake: invalidateAll marks a pass as due, hasPendingBindings reports it,
 * and executeBindings clears it. Every read and write of the flag word happens under the instance
 * lock.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class AbusDirectionPage5BindingImpl extends AbusDirectionPage5Binding  {

    /**
     * Null means the layout has no included layouts, so mapBindings finds views only through the
     * ids in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * numbers start at 1 and the array size passed below is 27, one more than the 26 entries.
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
        sViewsWithIds.put(R.id.setScene, 25);
        sViewsWithIds.put(R.id.testScene, 26);
    }

    /**
     * Starts with every bit set (-1L), so a pass counts as pending even before invalidateAll
     * narrows it to 0x1L; the value 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the root's tree into a 27-slot array using the id table, then hands that array to the
     * private constructor.
     */
    public AbusDirectionPage5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parameter order of the base constructor. Slot 0 becomes
     * groupLayout, the root view. If a view's class differs from its cast, this throws
     * ClassCastException. The 0 tells the base class that no observable fields are watched.
     */
    private AbusDirectionPage5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[24]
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
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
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
        // Clears whatever tag the root carried from the layout, and setRootTag then associates
        // this binding with the root view.
        this.groupLayout.setTag(null);
        setRootTag(root);
        // Marks the first binding pass as due and requests it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten rather than OR-ed, because bit 0 is the only flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        // This runs after the synchronized block has been left, so the flag is already set when
        // the pass is requested.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the initial -1L. The locked read sees writes
     * made by invalidateAll and executeBindings on other threads.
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
     * Accepts any variableId and drops the value, always returning true; this binding has no
     * variable field to store it in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked, so a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pass only resets the flags to 0. After that,
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
