/*
 * Concrete binding for the default variant of the gen_hd_main_page layout; it keeps view
 * references but writes nothing into them. The constructor maps the view tree into 26 slots, gives
 * 25 of them to the superclass and keeps slot 0 as the root. setVariable routes id 10 to
 * setViewmodel, which only stores the model, and the dirty-flag methods just track whether the
 * first empty pass has run.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class GenHdMainPageBindingImpl extends GenHdMainPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The listed ids fill slots 1 to 25, so the only slot filled without an id is 0, the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.menu_btn, 2);
        sViewsWithIds.put(R.id.playback_bt, 3);
        sViewsWithIds.put(R.id.centerView, 4);
        sViewsWithIds.put(R.id.LiveBtn, 5);
        sViewsWithIds.put(R.id.camera_layout, 6);
        sViewsWithIds.put(R.id.camera_circle, 7);
        sViewsWithIds.put(R.id.camera_btn, 8);
        sViewsWithIds.put(R.id.camera_txt, 9);
        sViewsWithIds.put(R.id.device_layout, 10);
        sViewsWithIds.put(R.id.device_circle, 11);
        sViewsWithIds.put(R.id.device_btn, 12);
        sViewsWithIds.put(R.id.device_txt, 13);
        sViewsWithIds.put(R.id.room_layout, 14);
        sViewsWithIds.put(R.id.room_circle, 15);
        sViewsWithIds.put(R.id.room_btn, 16);
        sViewsWithIds.put(R.id.room_txt, 17);
        sViewsWithIds.put(R.id.scene_layout, 18);
        sViewsWithIds.put(R.id.scene_circle, 19);
        sViewsWithIds.put(R.id.scene_btn, 20);
        sViewsWithIds.put(R.id.scene_txt, 21);
        sViewsWithIds.put(R.id.houseModeBtn, 22);
        sViewsWithIds.put(R.id.houseModeText, 23);
        sViewsWithIds.put(R.id.leftFrameLayout, 24);
        sViewsWithIds.put(R.id.rightFrameLayout, 25);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Only bit 0x2 is ever set, by invalidateAll; any non-zero value means a pass is pending.
     */
    private long mDirtyFlags;

    public GenHdMainPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private GenHdMainPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: unlike the sw600dp variant, this binding registers for no change
        // events, so the view model's counts never reach the text views here.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            );
        this.mDirtyFlags = -1L;
        // The root has no field in the base class, so this variant keeps its own reference.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with 0x2 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id this binding accepts for the view model; any other id returns false,
        // telling the caller the variable was not taken.
        if (10 == variableId) {
            setViewmodel((NewHomeMainPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable NewHomeMainPageViewModel Viewmodel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This variant binds no expressions, so the pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
