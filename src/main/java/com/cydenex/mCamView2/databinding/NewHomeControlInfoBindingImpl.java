/*
 * Connects a NewHomeControlInfoViewModel to the new_home_control_info views through a bitmask of
 * pending changes. setViewmodel and the three onChange handlers OR their bit into mDirtyFlags and
 * ask for a rebind. executeBindings then takes and clears the mask under the lock, re-registers
 * listeners on the observable fields it reads, and writes camId, camName and camVideoPw into
 * homeCamId, homeNameEt and passwordEt. Each view is updated only when a bit of its own mask is
 * set, so a change to one field touches only that field's view.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

    public class NewHomeControlInfoBindingImpl extends NewHomeControlInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds ids for views with no binding expression, in slots 4 to 35. Slot 0 (the root) and
     * slots 1 to 3 (the three expression-bound views) are located by mapBindings through their
     * view tags, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_relative, 4);
        sViewsWithIds.put(R.id.update_btn, 5);
        sViewsWithIds.put(R.id.back_btn, 6);
        sViewsWithIds.put(R.id.textView1, 7);
        sViewsWithIds.put(R.id.relativeLayout1, 8);
        sViewsWithIds.put(R.id.control_icon_imageView, 9);
        sViewsWithIds.put(R.id.imageView1, 10);
        sViewsWithIds.put(R.id.scrollView1, 11);
        sViewsWithIds.put(R.id.radioGroup1, 12);
        sViewsWithIds.put(R.id.choose_gallery, 13);
        sViewsWithIds.put(R.id.dynamicIconUpdate, 14);
        sViewsWithIds.put(R.id.choose_image_txt, 15);
        sViewsWithIds.put(R.id.video_pw_layout, 16);
        sViewsWithIds.put(R.id.pw_txt, 17);
        sViewsWithIds.put(R.id.save_admin_layout, 18);
        sViewsWithIds.put(R.id.save_admin_txt, 19);
        sViewsWithIds.put(R.id.save_admin_tb, 20);
        sViewsWithIds.put(R.id.sync_speaker_layout, 21);
        sViewsWithIds.put(R.id.sync_speaker_title, 22);
        sViewsWithIds.put(R.id.sync_speaker_btn, 23);
        sViewsWithIds.put(R.id.export_qrcode_layout, 24);
        sViewsWithIds.put(R.id.export_qrcode_bt, 25);
        sViewsWithIds.put(R.id.push_layout, 26);
        sViewsWithIds.put(R.id.push_bt, 27);
        sViewsWithIds.put(R.id.geofence_layout, 28);
        sViewsWithIds.put(R.id.geofence_bt, 29);
        sViewsWithIds.put(R.id.stream_bt, 30);
        sViewsWithIds.put(R.id.video_bt, 31);
        sViewsWithIds.put(R.id.camera_bt, 32);
        sViewsWithIds.put(R.id.temperature_layout, 33);
        sViewsWithIds.put(R.id.temperature_bt, 34);
        sViewsWithIds.put(R.id.line, 35);
    }

    public NewHomeControlInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 36 slots: the root, the three bound views and the 32 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private NewHomeControlInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable registrations, slots 0 to 2, which updateRegistration uses
        // for camVideoPw, camName and camId.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[32]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (android.widget.Button) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.Button) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (com.cydenex.utility.ClearableEditText) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.view.View) bindings[35]
            , (com.cydenex.utility.ClearableEditText) bindings[3]
            , (android.widget.Button) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ToggleButton) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.Button) bindings[30]
            , (android.widget.ToggleButton) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[31]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Clears the tags that located these views during mapBindings.
        this.homeCamId.setTag(null);
        this.homeNameEt.setTag(null);
        this.passwordEt.setTag(null);
        this.relayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to write all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 0x10 instead of OR-ing it in, which also replaces the
                // all-ones starting value of mDirtyFlags. 0x10 is in all three view masks, so
                // every bound view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding id of the viewmodel variable
        if (10 == variableId) {
            // A non-null value of another type throws ClassCastException here; any other id falls
            // through and returns false.
            setViewmodel((com.cydenex.viewmodel.NewHomeControlInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.cydenex.viewmodel.NewHomeControlInfoViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 lies in all three view masks, so swapping the model refreshes every bound
            // view and moves the listeners onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding's own properties that id 10 changed; this is separate
        // from the rebind that updates the views.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration in executeBindings:
        // slot 0 is camVideoPw, 1 is camName and 2 is camId. Returning true makes the base
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCamVideoPw((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelCamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelCamId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCamVideoPw(androidx.databinding.ObservableField<java.lang.String> ViewmodelCamVideoPw, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the id reported for a whole-object change, which ObservableField.set
            // sends; other ids are ignored and return false.
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies only in the password mask 0x19, so only passwordEt is
                        // rewritten.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelCamName(androidx.databinding.ObservableField<java.lang.String> ViewmodelCamName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 selects only the name mask 0x1a.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelCamId(androidx.databinding.ObservableField<java.lang.String> ViewmodelCamId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 selects only the id mask 0x1c.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewmodelCamVideoPwGet = null;
        java.lang.String viewmodelCamNameGet = null;
        java.lang.String viewmodelCamIdGet = null;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock. A change that arrives while the views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cydenex.viewmodel.NewHomeControlInfoViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> viewmodelCamVideoPw = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelCamName = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelCamId = null;

        // 0x1f is the union of the three view masks: 0x19 is 0x10|0x8|0x1, 0x1a is 0x10|0x8|0x2
        // and 0x1c is 0x10|0x8|0x4. For example, after camName.set the mask is 0x2: 0x2&0x19 is 0,
        // 0x2&0x1a is 0x2 and 0x2&0x1c is 0, so only homeNameEt gets new text.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = false;
                    // read viewmodel
                    com.cydenex.viewmodel.NewHomeControlInfoViewModel viewmodel1 = viewmodel;



                    viewmodelJavaLangObjectNull = (viewmodel1) != (null);
                    if (viewmodelJavaLangObjectNull) {


                        viewmodelCamVideoPw = viewmodel1.camVideoPw;
                    }

                    // Registers a listener on the current camVideoPw field in slot 0, replacing
                    // the listener on any earlier field. With a null model it is given null, and
                    // slot 0 is left with no listener.
                    updateRegistration(0, viewmodelCamVideoPw);


                    // A null model or field leaves the text null, and that null is what gets
                    // written to the view.
                    if (viewmodelCamVideoPw != null) {
                        // read viewmodel.camVideoPw.get()
                        viewmodelCamVideoPwGet = viewmodelCamVideoPw.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = false;
                    // read viewmodel
                    com.cydenex.viewmodel.NewHomeControlInfoViewModel viewmodel1 = viewmodel;



                    viewmodelJavaLangObjectNull = (viewmodel1) != (null);
                    if (viewmodelJavaLangObjectNull) {


                        viewmodelCamName = viewmodel1.camName;
                    }

                    updateRegistration(1, viewmodelCamName);


                    if (viewmodelCamName != null) {
                        // read viewmodel.camName.get()
                        viewmodelCamNameGet = viewmodelCamName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = false;
                    // read viewmodel
                    com.cydenex.viewmodel.NewHomeControlInfoViewModel viewmodel1 = viewmodel;



                    viewmodelJavaLangObjectNull = (viewmodel1) != (null);
                    if (viewmodelJavaLangObjectNull) {


                        viewmodelCamId = viewmodel1.camId;
                    }

                    updateRegistration(2, viewmodelCamId);


                    if (viewmodelCamId != null) {
                        // read viewmodel.camId.get()
                        viewmodelCamIdGet = viewmodelCamId.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The adapter compares with the current text and skips the write when nothing changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeCamId, viewmodelCamIdGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setText is called directly, so the edit text is replaced on every pass that touches
            // its mask, even when the value is the same.
            this.homeNameEt.setText(viewmodelCamNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.passwordEt.setText(viewmodelCamVideoPwGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.camVideoPw
        flag 1 (0x2L): viewmodel.camName
        flag 2 (0x4L): viewmodel.camId
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
