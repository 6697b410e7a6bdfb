/*
 * Connects the main page layout to its abstract binding. The public constructor walks the inflated
 * view tree once through mapBindings, using the static id table to place each view at a fixed slot
 * in a 36-entry array. The private constructor then casts those slots into the base class's view
 * fields. The layout has no variables or expressions, so the remaining methods only track whether
 * a rebind was requested: invalidateAll sets one dirty bit and schedules a rebind, and
 * executeBindings clears it.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class IngelecMainPageLayoutBindingSw600dpImpl extends IngelecMainPageLayoutBinding  {

    /**
     * A null value tells mapBindings that no included layout gets a binding of its own, so every
     * child is collected as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left out because
        // mapBindings places the root there itself. A slot changed here must also change at the
        // matching cast in the private constructor: backBtn is stored at 3 and read back as
        // bindings[3] for the first Button argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleGroupLayout, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 4);
        sViewsWithIds.put(R.id.playbackBtn, 5);
        sViewsWithIds.put(R.id.liveLayout, 6);
        sViewsWithIds.put(R.id.home_btn, 7);
        sViewsWithIds.put(R.id.home_txt, 8);
        sViewsWithIds.put(R.id.functionLayout, 9);
        sViewsWithIds.put(R.id.cameraLayout, 10);
        sViewsWithIds.put(R.id.cameraCountLayout, 11);
        sViewsWithIds.put(R.id.cameraText, 12);
        sViewsWithIds.put(R.id.cameraCount, 13);
        sViewsWithIds.put(R.id.deviceLayout, 14);
        sViewsWithIds.put(R.id.deviceCountLayout, 15);
        sViewsWithIds.put(R.id.deviceText, 16);
        sViewsWithIds.put(R.id.deviceCount, 17);
        sViewsWithIds.put(R.id.device_circul, 18);
        sViewsWithIds.put(R.id.roomLayout, 19);
        sViewsWithIds.put(R.id.roomCountLayout, 20);
        sViewsWithIds.put(R.id.roomText, 21);
        sViewsWithIds.put(R.id.roomCount, 22);
        sViewsWithIds.put(R.id.room_circul, 23);
        sViewsWithIds.put(R.id.sceneLayout, 24);
        sViewsWithIds.put(R.id.sceneCountLayout, 25);
        sViewsWithIds.put(R.id.sceneText, 26);
        sViewsWithIds.put(R.id.sceneCount, 27);
        sViewsWithIds.put(R.id.scene_circul, 28);
        sViewsWithIds.put(R.id.houseModeRelayout, 29);
        sViewsWithIds.put(R.id.houseModeImg, 30);
        sViewsWithIds.put(R.id.houseModeText, 31);
        sViewsWithIds.put(R.id.pushBtn, 32);
        sViewsWithIds.put(R.id.fragmentTopLayout, 33);
        sViewsWithIds.put(R.id.fragmentLayout, 34);
        sViewsWithIds.put(R.id.rightFrameLayout, 35);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Java requires super(...) to be the first statement, so the tree is mapped inside the
     * this(...) argument before the private constructor passes the views on. The count 36 sizes
     * the array for slots 0 to 35, and a listed id missing from the inflated tree leaves its slot
     * null.
     */
    public IngelecMainPageLayoutBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order must match the base constructor's parameter order. A cast throws
     * ClassCastException if the layout declares a different widget type for that id. The leading 0
     * is the number of observable local fields, because none are bound.
     */
    private IngelecMainPageLayoutBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[32]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Slot 0 holds the root view. Its tag is cleared once mapping is done, and setRootTag then
        // stores this binding on the root so DataBindingUtil can return it for that view later.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so that every view field is assigned before the first rebind is
        // requested. The mDirtyFlags initializer runs after super returns, so this call replaces
        // its all-ones value with 0x1 before construction ends.
        invalidateAll();
    }

    /**
     * The flag is assigned rather than OR-ed because this binding uses only one bit. requestRebind
     * runs outside the lock and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until executeBindings resets the flags
     * to 0. The read happens under the same lock as the writes.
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
     * The layout declares no variables, so nothing is stored, yet true is returned for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered because the local field count is 0, so a change
     * notification never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, running the bindings only clears the flags, after which
     * hasPendingBindings returns false.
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
