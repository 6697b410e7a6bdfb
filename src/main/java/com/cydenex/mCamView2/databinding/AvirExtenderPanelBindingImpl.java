/*
 * Completes the avir_extender_panel binding. A static table gives each view id in the layout a
 * slot number. The public constructor has ViewDataBinding.mapBindings walk the view tree and fill
 * a 47-slot array, and the private constructor casts each slot into the parent's typed fields;
 * slot 0 is the root LinearLayout, which this class keeps privately. One long of dirty flags, read
 * and written only inside synchronized blocks, tells hasPendingBindings whether executeBindings
 * still has to run: invalidateAll sets it and executeBindings clears it. The two view-model
 * setters only store their argument, and no observable field is tracked.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

public class AvirExtenderPanelBindingImpl extends AvirExtenderPanelBinding {

    /**
     * No other layouts are included, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.back_btn maps to 2,
     * and the private constructor passes bindings[2] on as backBtn. The root is not listed because
     * it always takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_relative, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.select_channel_layout, 4);
        sViewsWithIds.put(R.id.leaen_Msg, 5);
        sViewsWithIds.put(R.id.spinner_channel, 6);
        sViewsWithIds.put(R.id.channel_name, 7);
        sViewsWithIds.put(R.id.bt_power, 8);
        sViewsWithIds.put(R.id.btVolUp, 9);
        sViewsWithIds.put(R.id.btVolDown, 10);
        sViewsWithIds.put(R.id.bt_normalUp, 11);
        sViewsWithIds.put(R.id.bt_ok, 12);
        sViewsWithIds.put(R.id.bt_normalDown, 13);
        sViewsWithIds.put(R.id.bt_normalRight, 14);
        sViewsWithIds.put(R.id.bt_normalLeft, 15);
        sViewsWithIds.put(R.id.bt_mute, 16);
        sViewsWithIds.put(R.id.bt_av, 17);
        sViewsWithIds.put(R.id.btChannelUp, 18);
        sViewsWithIds.put(R.id.btChannelDown, 19);
        sViewsWithIds.put(R.id.bt_rewind, 20);
        sViewsWithIds.put(R.id.bt_stop, 21);
        sViewsWithIds.put(R.id.bt_pause, 22);
        sViewsWithIds.put(R.id.bt_play, 23);
        sViewsWithIds.put(R.id.bt_fastforward, 24);
        sViewsWithIds.put(R.id.bt_rocord, 25);
        sViewsWithIds.put(R.id.keyin_layout, 26);
        sViewsWithIds.put(R.id.bt_key1, 27);
        sViewsWithIds.put(R.id.bt_key2, 28);
        sViewsWithIds.put(R.id.bt_key3, 29);
        sViewsWithIds.put(R.id.bt_key4, 30);
        sViewsWithIds.put(R.id.bt_key5, 31);
        sViewsWithIds.put(R.id.bt_key6, 32);
        sViewsWithIds.put(R.id.bt_key7, 33);
        sViewsWithIds.put(R.id.bt_key8, 34);
        sViewsWithIds.put(R.id.bt_key9, 35);
        sViewsWithIds.put(R.id.bt_menu, 36);
        sViewsWithIds.put(R.id.bt_key0, 37);
        sViewsWithIds.put(R.id.bt_exit, 38);
        sViewsWithIds.put(R.id.bt_av1, 39);
        sViewsWithIds.put(R.id.bt_av2, 40);
        sViewsWithIds.put(R.id.bt_av3, 41);
        sViewsWithIds.put(R.id.bt_usb, 42);
        sViewsWithIds.put(R.id.bt_A, 43);
        sViewsWithIds.put(R.id.bt_B, 44);
        sViewsWithIds.put(R.id.bt_C, 45);
        sViewsWithIds.put(R.id.bt_D, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array length 47 covers slot 0 for the root plus the 46 ids registered above, numbered 1
     * to 46.
     */
    public AvirExtenderPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private AvirExtenderPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields are tracked, which matches onFieldChange never
        // handling a change. Each cast must match the view's real type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[43]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[42]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the root view that mapBindings started from.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on it, so the root view
        // can later be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns a single bit instead of OR-ing it in, discarding earlier flags; any
                // nonzero value is enough for hasPendingBindings to return true.
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock; ViewDataBinding schedules executeBindings rather than running
        // it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        if (12 == variableId) {
            setViewmodelLeaen((com.cydenex.utility.avirextenderseries.AvViewModelLeaen) variable);
        }
        else if (11 == variableId) {
            setViewmodelControl((com.cydenex.utility.avirextenderseries.AvViewModelControl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; it neither sets a dirty flag nor requests a rebind.
     */
    public void setViewmodelLeaen(@Nullable com.cydenex.utility.avirextenderseries.AvViewModelLeaen Viewmodel_Leaen) {
        this.mViewmodelLeaen = Viewmodel_Leaen;
    }
    /**
     * Stores the reference only, with no flag change or rebind request.
     */
    public void setViewmodelControl(@Nullable com.cydenex.utility.avirextenderseries.AvViewModelControl ViewmodelControl) {
        this.mViewmodelControl = ViewmodelControl;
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
