/*
 * Binds the new_home_main_page_zwave views to a NewHomeMainPageViewModel: homeTxt shows the
 * model's camName, and cameraTxt shows how many items its subCameraArrayList holds. A four-bit
 * dirty mask records what changed: camName (0x1), the list (0x2), the model itself (0x4), or a
 * full invalidation (0x8). setViewmodel, invalidateAll and the two change callbacks set bits under
 * the object lock and ask for a rebind. executeBindings later takes and clears the mask, then
 * refreshes only the texts whose inputs are marked. Its updateRegistration calls keep listeners on
 * whichever camName field and list the current model holds, so later edits to them come back
 * through onFieldChange.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

public class NewHomeMainPageZwaveBindingImpl extends NewHomeMainPageZwaveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 44-entry array that mapBindings fills. Slots 0 to 2
        // (relayout, homeTxt, cameraTxt) are not matched by id here, and the constructor clears
        // their tags once mapping is done.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_btn, 3);
        sViewsWithIds.put(R.id.customfunctionBtn, 4);
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.playback_bt, 6);
        sViewsWithIds.put(R.id.title_relative, 7);
        sViewsWithIds.put(R.id.home_layout, 8);
        sViewsWithIds.put(R.id.home_btn, 9);
        sViewsWithIds.put(R.id.fore_layout, 10);
        sViewsWithIds.put(R.id.fore_button_layout, 11);
        sViewsWithIds.put(R.id.center_layout, 12);
        sViewsWithIds.put(R.id.room_layout, 13);
        sViewsWithIds.put(R.id.room_circul, 14);
        sViewsWithIds.put(R.id.room_btn, 15);
        sViewsWithIds.put(R.id.room_txt, 16);
        sViewsWithIds.put(R.id.scene_layout, 17);
        sViewsWithIds.put(R.id.scene_btn, 18);
        sViewsWithIds.put(R.id.scene_circul, 19);
        sViewsWithIds.put(R.id.scene_txt, 20);
        sViewsWithIds.put(R.id.device_layout, 21);
        sViewsWithIds.put(R.id.device_btn, 22);
        sViewsWithIds.put(R.id.device_circul, 23);
        sViewsWithIds.put(R.id.device_txt, 24);
        sViewsWithIds.put(R.id.camera_layout, 25);
        sViewsWithIds.put(R.id.camera_circul, 26);
        sViewsWithIds.put(R.id.camera_btn, 27);
        sViewsWithIds.put(R.id.tip_btn, 28);
        sViewsWithIds.put(R.id.house_mode_relative_layout, 29);
        sViewsWithIds.put(R.id.choose_house_mode_btn, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
        sViewsWithIds.put(R.id.show_house_mode_textview, 32);
        sViewsWithIds.put(R.id.choose_home_mode_btn, 33);
        sViewsWithIds.put(R.id.show_home_mode_textview, 34);
        sViewsWithIds.put(R.id.choose_away_mode_btn, 35);
        sViewsWithIds.put(R.id.show_away_mode_textview, 36);
        sViewsWithIds.put(R.id.choose_sleep_mode_btn, 37);
        sViewsWithIds.put(R.id.show_sleep_mode_textview, 38);
        sViewsWithIds.put(R.id.alarm_btn, 39);
        sViewsWithIds.put(R.id.fragment_layout, 40);
        sViewsWithIds.put(R.id.fragment_top_layout, 41);
        sViewsWithIds.put(R.id.fragment_place, 42);
        sViewsWithIds.put(R.id.rightFrameLayout, 43);
    }

    /**
     * mapBindings walks the root's view tree and returns the 44-slot array that the private
     * constructor unpacks.
     */
    public NewHomeMainPageZwaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private NewHomeMainPageZwaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding may register: slot 0 for camName and slot 1
        // for subCameraArrayList, matching the ids used in updateRegistration and onFieldChange.
        // Each cast must match the widget class used in the layout.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.Button) bindings[28]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the tags of the three views that are not looked up by id, so those values do not
        // stay on the views after mapping.
        this.cameraTxt.setTag(null);
        this.homeTxt.setTag(null);
        this.relayout.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings fills both texts even
        // before any model is set; with no model they get null and "0".
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x8 rather than ORing into it. That bit lies in both 0xd and 0xe, so
     * both branches run on the next pass and any earlier bits are not needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from a change until executeBindings clears the mask.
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
     * Only id 10 is accepted, and any other id returns false and changes nothing. A value for id
     * 10 that is not a NewHomeMainPageViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the "viewmodel" variable
        if (10 == variableId) {
            setViewmodel((com.cydenex.viewmodel.NewHomeMainPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the 0x4 bit is set, so a pass triggered by this call reads the
     * new model. 0x4 falls in both 0xd and 0xe, so both texts refresh and both registrations move
     * to the new model's observables.
     */
    public void setViewmodel(@Nullable com.cydenex.viewmodel.NewHomeMainPageViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is camName and 1 is the list. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSubCameraArrayList((androidx.databinding.ObservableArrayList<com.cydenex.mCamView2.CameraData>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which falls only in 0xd, so only homeTxt is rebound; returning true makes the base
     * class schedule that rebind.
     */
    private boolean onChangeViewmodelCamName(androidx.databinding.ObservableField<java.lang.String> ViewmodelCamName, int fieldId) {
        // 0 means every property of the field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which falls only in 0xe, so a list change rebinds cameraTxt alone and leaves
     * homeTxt untouched.
     */
    private boolean onChangeViewmodelSubCameraArrayList(androidx.databinding.ObservableArrayList<com.cydenex.mCamView2.CameraData> ViewmodelSubCameraArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, so a change arriving during this pass sets bits
     * for the next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCamNameViewmodelSubCameraArrayListSizeStringValueOfViewmodelSubCameraArrayListSize = null;
        com.cydenex.viewmodel.NewHomeMainPageViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableArrayList<com.cydenex.mCamView2.CameraData> viewmodelSubCameraArrayList = null;
        java.lang.String viewmodelCamNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelCamName = null;
        int viewmodelSubCameraArrayListSize = 0;

        // 0xf covers all four bits; the two inner tests then split the work by input.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is camName, model or full invalidation; a camName change alone (0x1) enters
                // here but not the 0xe block.
                if((dirtyFlags & 0xdL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.camName
                        viewmodelCamName = viewmodel.camName;
                    }
                    // Runs even when viewmodelCamName is null, which drops a listener left on a
                    // previous model's field.
                    updateRegistration(0, viewmodelCamName);


                    if (viewmodelCamName != null) {
                        // read viewmodel.camName.get()
                        viewmodelCamNameGet = viewmodelCamName.get();
                    }
                }
                // 0xe is list, model or full invalidation.
                if((dirtyFlags & 0xeL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.subCameraArrayList
                        viewmodelSubCameraArrayList = viewmodel.subCameraArrayList;
                    }
                    updateRegistration(1, viewmodelSubCameraArrayList);


                    // With no model or no list the size stays 0. For example, a list of 3 cameras
                    // produces the text "3" below.
                    if(viewmodelSubCameraArrayList != null) {
                        // read viewmodel.subCameraArrayList.size()
                        viewmodelSubCameraArrayListSize = viewmodelSubCameraArrayList.size();
                    }


                    // read String.valueOf(viewmodel.subCameraArrayList.size())
                    viewmodelCamNameViewmodelSubCameraArrayListSizeStringValueOfViewmodelSubCameraArrayListSize = java.lang.String.valueOf(viewmodelSubCameraArrayListSize);
                }
        }
        // Uses the same mask as the read block, so the string set here was computed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraTxt, viewmodelCamNameViewmodelSubCameraArrayListSizeStringValueOfViewmodelSubCameraArrayListSize);
        }
        // homeTxt receives camName's value, or null when the model or its field is null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTxt, viewmodelCamNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.camName
        flag 1 (0x2L): viewmodel.subCameraArrayList
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
