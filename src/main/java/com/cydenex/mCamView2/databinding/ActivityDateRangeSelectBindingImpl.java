/*
 * Concrete binding for the date range selection layout that resolves its 22 views and binds no
 * expressions. The view model it receives is stored but drives no view, no observable is
 * registered, and executeBindings only clears the dirty flags. The constructor maps the views,
 * clears the root's tag, attaches itself to the root and calls invalidateAll, so
 * hasPendingBindings reports true until a pass runs.
 */
package com.cydenex.mCamView2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.UserDetailActivityViewModel;

public class ActivityDateRangeSelectBindingImpl extends ActivityDateRangeSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id and given slots 1 to 21; slot 0 is the tagged
        // root relayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.zwave_back, 2);
        sViewsWithIds.put(R.id.title_textView, 3);
        sViewsWithIds.put(R.id.time_LinearLayout, 4);
        sViewsWithIds.put(R.id.choose_one, 5);
        sViewsWithIds.put(R.id.relativeLayout2, 6);
        sViewsWithIds.put(R.id.scrollView1, 7);
        sViewsWithIds.put(R.id.zwave_always, 8);
        sViewsWithIds.put(R.id.alwaysText, 9);
        sViewsWithIds.put(R.id.zwave_day_button, 10);
        sViewsWithIds.put(R.id.dayText, 11);
        sViewsWithIds.put(R.id.relativeLayout4, 12);
        sViewsWithIds.put(R.id.zwave_week_button, 13);
        sViewsWithIds.put(R.id.weekText, 14);
        sViewsWithIds.put(R.id.relativeLayout3, 15);
        sViewsWithIds.put(R.id.zwave_fixed_button, 16);
        sViewsWithIds.put(R.id.fixText, 17);
        sViewsWithIds.put(R.id.alwaysLayout, 18);
        sViewsWithIds.put(R.id.dayLayout, 19);
        sViewsWithIds.put(R.id.weekLayout, 20);
        sViewsWithIds.put(R.id.fixLayout, 21);
    }

    public ActivityDateRangeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityDateRangeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Slots are cast in the superclass parameter order, for
        // example slot 18 becomes alwaysLayout and slot 0 becomes relayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[0]
            , (ScrollView) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[14]
            , (Button) bindings[8]
            , (Button) bindings[2]
            , (Button) bindings[10]
            , (Button) bindings[16]
            , (Button) bindings[13]
            );
        // Only the root is located by tag, so its tag is the only one cleared.
        this.relayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; with no expressions it only makes
                // hasPendingBindings true until executeBindings clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((UserDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserDetailActivityViewModel ViewModel) {
        // This setter sets no dirty bit, sends no notification and requests no rebind, so calling
        // it leaves every view as it was.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable is ever registered with a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so the reset cannot
            // interleave with their reads and writes of mDirtyFlags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
