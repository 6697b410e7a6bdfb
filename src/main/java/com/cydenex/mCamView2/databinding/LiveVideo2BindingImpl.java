/*
 * Binds a live-view layout that has no data variables. A static table gives each view id a slot
 * number, and the public constructor has the data binding library walk the inflated tree and fill
 * an 82-entry array by that table. The private constructor then casts each entry and hands it to
 * the parent class by position, with slot 0 holding the root view. After that the only state is
 * one long of dirty flags, guarded by the instance lock: invalidateAll sets it, executeBindings
 * clears it, and no view values are written because nothing is bound.
 */
package com.cydenex.mCamView2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

/**
 * Suppresses lint checks for restricted-scope and test-visibility APIs of the data binding base
 * class, such as mapBindings, requestRebind and setRootTag, which this class calls.
 */
@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class LiveVideo2BindingImpl extends LiveVideo2Binding {

    // No included sub-layouts are bound, so mapBindings is given null for them.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps each view resource id to its slot in the bindings array. Slots run from 1 to 81 with no
    // gaps, and slot 0 is not in the table because it holds the root view.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. Each put pairs an R.id value with the array index the
        // private constructor reads, so adding a view needs a new put here, a larger count in the
        // public constructor and a matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anim_pan_tilt, 1);
        sViewsWithIds.put(R.id.buttonlayout, 2);
        sViewsWithIds.put(R.id.disconnect, 3);
        sViewsWithIds.put(R.id.LiveView, 4);
        sViewsWithIds.put(R.id.fps_number, 5);
        sViewsWithIds.put(R.id.camname, 6);
        sViewsWithIds.put(R.id.mainLayoutSubLive, 7);
        sViewsWithIds.put(R.id.leftLayout, 8);
        // The four camera panes repeat one run of ten ids: select, relayout, status, name, video
        // view, disconnect, timer, mask, blur and loading. Camera 1 uses slots 9 to 18, camera 3
        // uses 19 to 28, camera 2 uses 30 to 39 and camera 4 uses 40 to 49.
        sViewsWithIds.put(R.id.camera1Select, 9);
        sViewsWithIds.put(R.id.camera1Relayout, 10);
        sViewsWithIds.put(R.id.camera1_status, 11);
        sViewsWithIds.put(R.id.camera1_name, 12);
        sViewsWithIds.put(R.id.liveVideoView, 13);
        sViewsWithIds.put(R.id.live1disconnect, 14);
        sViewsWithIds.put(R.id.showtimer, 15);
        sViewsWithIds.put(R.id.maskView, 16);
        sViewsWithIds.put(R.id.blurview, 17);
        sViewsWithIds.put(R.id.loading, 18);
        sViewsWithIds.put(R.id.camera3Select, 19);
        sViewsWithIds.put(R.id.camera3Relayout, 20);
        sViewsWithIds.put(R.id.camera3_status, 21);
        sViewsWithIds.put(R.id.camera3_name, 22);
        sViewsWithIds.put(R.id.liveVideoView3, 23);
        sViewsWithIds.put(R.id.live3disconnect, 24);
        sViewsWithIds.put(R.id.showtimer3, 25);
        sViewsWithIds.put(R.id.maskView3, 26);
        sViewsWithIds.put(R.id.blurview3, 27);
        sViewsWithIds.put(R.id.loading3, 28);
        sViewsWithIds.put(R.id.rightLayout, 29);
        sViewsWithIds.put(R.id.camera2Select, 30);
        sViewsWithIds.put(R.id.camera2Relayout, 31);
        sViewsWithIds.put(R.id.camera2_status, 32);
        sViewsWithIds.put(R.id.camera2_name, 33);
        sViewsWithIds.put(R.id.liveVideoView2, 34);
        sViewsWithIds.put(R.id.live2disconnect, 35);
        sViewsWithIds.put(R.id.showtimer2, 36);
        sViewsWithIds.put(R.id.maskView2, 37);
        sViewsWithIds.put(R.id.blurview2, 38);
        sViewsWithIds.put(R.id.loading2, 39);
        sViewsWithIds.put(R.id.camera4Select, 40);
        sViewsWithIds.put(R.id.camera4Relayout, 41);
        sViewsWithIds.put(R.id.camera4_status, 42);
        sViewsWithIds.put(R.id.camera4_name, 43);
        sViewsWithIds.put(R.id.liveVideoView4, 44);
        sViewsWithIds.put(R.id.live4disconnect, 45);
        sViewsWithIds.put(R.id.showtimer4, 46);
        sViewsWithIds.put(R.id.maskView4, 47);
        sViewsWithIds.put(R.id.blurview4, 48);
        sViewsWithIds.put(R.id.loading4, 49);
        sViewsWithIds.put(R.id.viewpager_layout, 50);
        sViewsWithIds.put(R.id.viewpager, 51);
        sViewsWithIds.put(R.id.icon_and_seekbar_layout, 52);
        sViewsWithIds.put(R.id.icon_layout, 53);
        sViewsWithIds.put(R.id.recording_normal, 54);
        sViewsWithIds.put(R.id.snapshot_liveVideo, 55);
        sViewsWithIds.put(R.id.goto_sd_playback, 56);
        sViewsWithIds.put(R.id.alarm, 57);
        sViewsWithIds.put(R.id.mute, 58);
        sViewsWithIds.put(R.id.mic, 59);
        sViewsWithIds.put(R.id.split_view, 60);
        sViewsWithIds.put(R.id.seekbarLayout, 61);
        sViewsWithIds.put(R.id.volumeSeekBar, 62);
        sViewsWithIds.put(R.id.dotLayout, 63);
        // Slots 64 to 81 hold the views whose ids end in _landspace, together with center_layout.
        // Each of those controls therefore has its own slot, apart from the controls without that
        // suffix in slots 52 to 62.
        sViewsWithIds.put(R.id.buttonlayout_landspace, 64);
        sViewsWithIds.put(R.id.disconnect_landspace, 65);
        sViewsWithIds.put(R.id.LiveView_landspace, 66);
        sViewsWithIds.put(R.id.camname_landspace, 67);
        sViewsWithIds.put(R.id.icon_and_seekbar_layout_landspace, 68);
        sViewsWithIds.put(R.id.center_layout, 69);
        sViewsWithIds.put(R.id.Celsius_Fahrenheit_landspace, 70);
        sViewsWithIds.put(R.id.TemperatureSupport_liveVideo_landspace, 71);
        sViewsWithIds.put(R.id.seekbarLayout_landspace, 72);
        sViewsWithIds.put(R.id.volumeSeekBar_landspace, 73);
        sViewsWithIds.put(R.id.icon_layout_landspace, 74);
        sViewsWithIds.put(R.id.recording_normal_landspace, 75);
        sViewsWithIds.put(R.id.snapshot_liveVideo_landspace, 76);
        sViewsWithIds.put(R.id.goto_sd_playback_landspace, 77);
        sViewsWithIds.put(R.id.alarm_landspace, 78);
        sViewsWithIds.put(R.id.mute_landspace, 79);
        sViewsWithIds.put(R.id.mic_landspace, 80);
        sViewsWithIds.put(R.id.zoom_inout_landspace, 81);
    }

    public LiveVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the view tree under root and returns 82 entries, one for each of slots
        // 1 to 81 plus the root at 0, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    private LiveVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, none here, which matches onFieldChange. The
        // views that follow must appear in the parent constructor's parameter order and with the
        // layout's element types, or construction fails with ClassCastException. For example,
        // bindings[5] is the view with id fps_number and is passed as a TextView, while
        // bindings[0], the root, is passed as a RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[70]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.TextView) bindings[71]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[1]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[17]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[38]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[27]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[48]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[67]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[65]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.view.TextureView) bindings[13]
            , (android.view.TextureView) bindings[34]
            , (android.view.TextureView) bindings[23]
            , (android.view.TextureView) bindings[44]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[18]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[39]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[28]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[49]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[76]
            , (android.view.View) bindings[60]
            , (com.cydenex.mCamView2.ViewPagerListen) bindings[51]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.SeekBar) bindings[62]
            , (android.widget.SeekBar) bindings[73]
            , (android.widget.ImageView) bindings[81]
            );
        // Clears the tag of the relayout view before this binding is attached to the tree.
        this.relayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Under the instance lock, every pending bit is replaced by the single bit 1, the only
        // flag this layout uses, before the rebind is requested outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so the views are
        // not touched until the binding pass runs.
        requestRebind();
    }

    // Returns true from the all-ones initial value, or from invalidateAll, until executeBindings
    // clears the flags to 0.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No variables are declared for this layout, so any id and value are ignored and true is
    // returned.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    // No observable fields are registered, so a field change never triggers a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Only resets the dirty flags to 0. There are no expressions to evaluate, so the views keep
    // whatever the layout or other code gave them.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
