/*
 * Concrete binding for the sw600dp variant of the gen_hd_main_page layout, which shows four counts
 * from the view model as text. setViewmodel and the listeners on three ObservableField<Integer>
 * values each set a bit in mDirtyFlags and lead to a rebind. executeBindings then snapshots the
 * bits, recomputes only the counts whose bits are set and writes them into cameraTxt, deviceTxt,
 * roomTxt and sceneTxt. The camera count is the size of the view model's camera list, which
 * nothing observes, so it refreshes only when the model is replaced or everything is invalidated.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class GenHdMainPageBindingSw600dpImpl extends GenHdMainPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots start at 5 because slot 0 is the root and slots 1 to 4 hold the four count text views,
     * which are found by their binding tags instead of by entries here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 5);
        sViewsWithIds.put(R.id.menu_btn, 6);
        sViewsWithIds.put(R.id.playback_bt, 7);
        sViewsWithIds.put(R.id.centerView, 8);
        sViewsWithIds.put(R.id.LiveBtn, 9);
        sViewsWithIds.put(R.id.camera_layout, 10);
        sViewsWithIds.put(R.id.camera_circle, 11);
        sViewsWithIds.put(R.id.camera_btn, 12);
        sViewsWithIds.put(R.id.device_layout, 13);
        sViewsWithIds.put(R.id.device_circle, 14);
        sViewsWithIds.put(R.id.device_btn, 15);
        sViewsWithIds.put(R.id.room_layout, 16);
        sViewsWithIds.put(R.id.room_circle, 17);
        sViewsWithIds.put(R.id.room_btn, 18);
        sViewsWithIds.put(R.id.scene_layout, 19);
        sViewsWithIds.put(R.id.scene_circle, 20);
        sViewsWithIds.put(R.id.scene_btn, 21);
        sViewsWithIds.put(R.id.houseModeBtn, 22);
        sViewsWithIds.put(R.id.houseModeText, 23);
        sViewsWithIds.put(R.id.leftFrameLayout, 24);
        sViewsWithIds.put(R.id.rightFrameLayout, 25);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit 0x10 is the one invalidateAll uses for a full refresh; the other bits are listed in the
     * mapping at the end.
     */
    private long mDirtyFlags;

    public GenHdMainPageBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private GenHdMainPageBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for scene size, 1 for room size and 2 for device
        // size, matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = -1L;
        // These text views were located by their binding tags, so the tags are cleared once the
        // views have been captured.
        this.cameraTxt.setTag(null);
        this.deviceTxt.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roomTxt.setTag(null);
        this.sceneTxt.setTag(null);
        setRootTag(root);
        // Overwrites -1 with 0x10, which every mask in executeBindings includes, so the first pass
        // computes and writes all four counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Id 10 is the view model variable, the same id that setViewmodel passes to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setViewmodel((NewHomeMainPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable NewHomeMainPageViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 is part of the camera, scene, room and device masks, so a new view model
            // refreshes all four texts and moves the three listeners onto its own fields.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that property 10 changed; the rebind request that
        // follows redraws the views from the new model.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the case identifies which count
        // changed; any other slot returns false, and false leads to no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSceneSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelRoomSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelDeviceSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSceneSize(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelSceneSize, int fieldId) {
        // fieldId 0 is the whole-object notice an ObservableField sends when its value is set, and
        // other ids are ignored. Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRoomSize(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelRoomSize, int fieldId) {
        // Same pattern with bit 0x2, so only the room text is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDeviceSize(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelDeviceSize, int fieldId) {
        // Same pattern with bit 0x4, so only the device text is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel.sceneSize.get()
        java.lang.Integer viewmodelSceneSizeGet = null;
        // viewmodel.roomSize
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelRoomSize = null;
        // viewmodel.deviceSize
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelDeviceSize = null;
        // String.valueOf(viewmodelSceneSizeGet)
        java.lang.String viewmodelSceneSizeGetJavaLangStringValueOf = null;
        // String.valueOf(viewmodelLiveVideoCameraInfoListSize)
        java.lang.String viewmodelLiveVideoCameraInfoListSizeJavaLangStringValueOf = null;
        // viewmodelRoomSize.get()
        java.lang.Integer viewmodelRoomSizeGet = null;
        // String.valueOf(viewmodelRoomSizeGet)
        java.lang.String viewmodelRoomSizeGetJavaLangStringValueOf = null;
        // String.valueOf(viewmodelDeviceSizeGet)
        java.lang.String viewmodelDeviceSizeGetJavaLangStringValueOf = null;
        // viewmodel.deviceSize.get()
        java.lang.Integer viewmodelDeviceSizeGet = null;
        // viewmodel
        NewHomeMainPageViewModel viewmodel = mViewmodel;
        // viewmodel.liveVideoCameraInfoList
        io.realm.RealmResults<com.cydenex.viewmodel.models.CameraInfo> viewmodelLiveVideoCameraInfoList = null;
        // viewmodel.liveVideoCameraInfoList.size()
        int viewmodelLiveVideoCameraInfoListSize = 0;
        // viewmodel.sceneSize
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelSceneSize = null;



        // 0x1f covers all five bits; if none is set, the whole computation is skipped. Example:
        // after roomSize is set the flags are 0x2, so only the 0x1a block runs, because 0x2 & 0x18
        // = 0 and 0x2 & 0x19 = 0 skip the camera and scene blocks.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the view model bit plus the full-refresh bit. The camera list has no
            // listener, so a change in its size alone never reaches this branch.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.liveVideoCameraInfoList
                        viewmodelLiveVideoCameraInfoList = viewmodel.getLiveVideoCameraInfoList();
                    }


                    // A null view model or list leaves the size at 0, so the text reads 0.
                    if (viewmodelLiveVideoCameraInfoList != null) {
                        // read viewmodel.liveVideoCameraInfoList.size()
                        viewmodelLiveVideoCameraInfoListSize = viewmodelLiveVideoCameraInfoList.size();
                    }
                viewmodelLiveVideoCameraInfoListSizeJavaLangStringValueOf = java.lang.String.valueOf(viewmodelLiveVideoCameraInfoListSize);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.sceneSize
                            viewmodelSceneSize = viewmodel.sceneSize;
                        }
                        // Points listener slot 0 at the current sceneSize field. A null field
                        // drops the listener, and after a model swap the old field's changes stop
                        // marking this binding dirty.
                        updateRegistration(0, viewmodelSceneSize);


                        // safeUnbox below turns a null Integer into 0, so a missing field or an
                        // unset value shows as 0.
                        if (viewmodelSceneSize != null) {
                            // read viewmodel.sceneSize.get()
                            viewmodelSceneSizeGet = viewmodelSceneSize.get();
                        }


                        // read String.valueOf(safeUnbox(viewmodel.sceneSize.get()))
                        viewmodelSceneSizeGetJavaLangStringValueOf = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSceneSizeGet));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.roomSize
                            viewmodelRoomSize = viewmodel.roomSize;
                        }
                        // Slot 1 is the room listener, the slot that the onFieldChange switch
                        // sends to onChangeViewmodelRoomSize.
                        updateRegistration(1, viewmodelRoomSize);


                        if (viewmodelRoomSize != null) {
                            // read viewmodel.roomSize.get()
                            viewmodelRoomSizeGet = viewmodelRoomSize.get();
                        }


                        // read String.valueOf(safeUnbox(viewmodel.roomSize.get()))
                        viewmodelRoomSizeGetJavaLangStringValueOf = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelRoomSizeGet));
            }
            // 0x1c is the device bit 0x4 together with the view model and full-refresh bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.deviceSize
                            viewmodelDeviceSize = viewmodel.deviceSize;
                        }
                        updateRegistration(2, viewmodelDeviceSize);


                        if (viewmodelDeviceSize != null) {
                            // read viewmodel.deviceSize.get()
                            viewmodelDeviceSizeGet = viewmodelDeviceSize.get();
                        }


                        // read String.valueOf(safeUnbox(viewmodel.deviceSize.get()))
                        viewmodelDeviceSizeGetJavaLangStringValueOf = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDeviceSizeGet));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Each text is written under the same mask that computed it, so a view whose value was
            // not recomputed keeps its current text instead of being set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraTxt, viewmodelLiveVideoCameraInfoListSizeJavaLangStringValueOf);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTxt, viewmodelDeviceSizeGetJavaLangStringValueOf);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomTxt, viewmodelRoomSizeGetJavaLangStringValueOf);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sceneTxt, viewmodelSceneSizeGetJavaLangStringValueOf);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.sceneSize
        flag 1 (0x2L): viewmodel.roomSize
        flag 2 (0x4L): viewmodel.deviceSize
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
