/*
 * Connects the hot_key_main views to a ZwaveHotkeyMainPageModel by mapping the layout's views into
 * a twelve-slot array, handing them to the parent constructor and wiring one click listener on the
 * update button. State lives in mDirtyFlags, guarded by synchronizing on this. setViewModel and
 * invalidateAll set bits and request a rebind, and executeBindings snapshots and clears the bits
 * before applying them. A click on the update button calls updataHotkeyByHotkeyId on the view
 * model current at click time, and does nothing while that is null.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;

/**
 * Implementing Listener lets the shared OnClickListener route clicks back here through
 * _internalCallbackOnClick.
 */
public class HotKeyMainBindingImpl extends HotKeyMainBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 11; slots 0 and 1 are not keyed by id, and the constructor
        // clears their tags after mapBindings has filled them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 2);
        sViewsWithIds.put(R.id.zwave_back, 3);
        sViewsWithIds.put(R.id.title_textView, 4);
        sViewsWithIds.put(R.id.touch_view, 5);
        sViewsWithIds.put(R.id.choose_one, 6);
        sViewsWithIds.put(R.id.relativeLayout2, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.add_then, 9);
        sViewsWithIds.put(R.id.scene_add_then, 10);
        sViewsWithIds.put(R.id.scne_add_img_then, 11);
    }
    /**
     * Created once with source id 1 and attached to zwaveUpdate only on an invalidate-all pass.
     */
    private final android.view.View.OnClickListener mCallback4;

    public HotKeyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, indexes 0 to 11, which the casts in the private constructor rely
        // on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HotKeyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is tracked, which is why onFieldChange returns
        // false for every input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.relayout.setTag(null);
        this.zwaveUpdate.setTag(null);
        // setRootTag associates this binding with the root view so it can be found from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        // Leaves only the invalidate-all bit set, so the first executeBindings attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; since 0x2 is the only bit executeBindings tests,
                // overwriting a pending 0x1 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding id of viewModel; any other id returns false and changes nothing.
        if (9 == variableId) {
            setViewModel((ZwaveHotkeyMainPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZwaveHotkeyMainPageModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so the rebind updates no view; clicks
            // read mViewModel directly, so the new value takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        // 9 is the binding id of viewModel
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so bits set by another thread during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.cydenex.viewmodel.ZwaveHotkeyMainPageModel viewModel = mViewModel;

        // Only invalidate-all attaches the listener; setting the view model alone never
        // re-attaches it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.zwaveUpdate.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.cydenex.viewmodel.ZwaveHotkeyMainPageModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.updataHotkeyByHotkeyId();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag 1 (0x2L): invalidate all
    flag mapping end*/
}
