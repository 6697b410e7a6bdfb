/*
 * Concrete binding for camera_list_tab_wave that maps the inflated views into slots, tracks which
 * inputs are dirty in a bit set, and on each rebind pushes the adapter and the view model's
 * subCameraArrayList into the ListView. Setters and setVariable store a value, set its bit and
 * request a rebind. A change inside the observed list arrives through onFieldChange and sets a bit
 * of its own. executeBindings takes and clears the bits under the object lock, then uses masks to
 * redo only the affected steps.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.BindingListView;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class CameraListTabWaveBindingImpl extends CameraListTabWaveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the array filled by mapBindings. Slot 0 (the root)
        // and slot 1 (the ListView) are found by their binding tags rather than by id, so neither
        // appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.remove_bt, 5);
        sViewsWithIds.put(R.id.add_bt, 6);
        sViewsWithIds.put(R.id.camera_half_screen_layout, 7);
        sViewsWithIds.put(R.id.add_camera_half_screen, 8);
        sViewsWithIds.put(R.id.remove_camera_half_screen, 9);
        sViewsWithIds.put(R.id.bigAddLayout, 10);
        sViewsWithIds.put(R.id.bigAddCamera, 11);
        sViewsWithIds.put(R.id.add_info_txt, 12);
    }

    public CameraListTabWaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, indices 0 to 12, which is one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CameraListTabWaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed-field slot 0 for the view model's subCameraArrayList. The casts
        // pick views by slot number, so they must agree with the id table above.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ListView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.list.setTag(null);
        this.relayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both the adapter and the items, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone suffices because both masks in
                // executeBindings include 0x8, so every step runs.
                mDirtyFlags = 0x8L;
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
        // 2: adapter, 6: listdata
        if (2 == variableId) {
            // A value of the wrong type fails here with ClassCastException; an unknown id changes
            // nothing and makes the method return false.
            setAdapter((BaseAdapter) variable);
        }
        else if (6 == variableId) {
            setListdata((com.cydenex.viewmodel.NewHomeMainPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable BaseAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A change made during a pass is therefore kept and picked up by the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setListdata(@Nullable NewHomeMainPageViewModel Listdata) {
        this.mListdata = Listdata;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListdataSubCameraArrayList((androidx.databinding.ObservableArrayList<com.cydenex.mCamView2.CameraData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListdataSubCameraArrayList(androidx.databinding.ObservableArrayList<com.cydenex.mCamView2.CameraData> ListdataSubCameraArrayList, int fieldId) {
        // fieldId 0 reports a change to the list as a whole. Returning true makes ViewDataBinding
        // schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so inputs that change after this point
        // raise fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseAdapter adapter = mAdapter;
        androidx.databinding.ObservableArrayList<com.cydenex.mCamView2.CameraData> listdataSubCameraArrayList = null;
        com.cydenex.viewmodel.NewHomeMainPageViewModel listdata = mListdata;

        // 0xd covers list contents (0x1), listdata (0x4) and full refresh (0x8). For example,
        // after only setListdata the flags are 0x4: 0x4 & 0xd is nonzero, so the list is reread,
        // while 0x4 & 0xa is zero, so the adapter is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (listdata != null) {
                    // read listdata.subCameraArrayList
                    listdataSubCameraArrayList = listdata.subCameraArrayList;
                }
                // Moves the observer in slot 0 onto the current list. When listdata is null this
                // passes null, and the previously observed list is dropped.
                updateRegistration(0, listdataSubCameraArrayList);
        }
        // 0xa covers the adapter (0x2) plus full refresh (0x8). This step runs before the items
        // step, so when both change together the new adapter is already on the ListView.
        if ((dirtyFlags & 0xaL) != 0) {

            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingListView.setItems(this.list, listdataSubCameraArrayList);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x8 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listdata.subCameraArrayList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): listdata
        flag 3 (0x8L): null
    flag mapping end*/
}
