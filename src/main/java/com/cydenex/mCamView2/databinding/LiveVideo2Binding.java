/*
 * Holds one public final field for each view with an id in the live_video2 layout, filled once by
 * the protected constructor, and offers static inflate and bind factories that go through
 * ViewDataBinding with R.layout.live_video2. Many views come in sets of four, such as camera1 to
 * camera4 names, statuses, selects and relayouts, and liveVideoView, loading, maskView, showtimer
 * and blurview with suffixes 2 to 4. Many others come as a plain view and a Landspace view. The
 * class is abstract: a subclass finds the views and passes them in, and callers get an instance
 * only from inflate or bind.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ViewPagerListen;

/**
 * Declares no variable setters; its only job is to expose the layout's views and the factory
 * methods.
 */
public abstract class LiveVideo2Binding extends ViewDataBinding {

    @NonNull
    public final TextView CelsiusFahrenheitLandspace;

    @NonNull
    public final ImageView LiveView;

    @NonNull
    public final ImageView LiveViewLandspace;

    @NonNull
    public final TextView TemperatureSupportLiveVideoLandspace;

    @NonNull
    public final ImageView alarm;

    @NonNull
    public final ImageView alarmLandspace;

    @NonNull
    public final ImageView animPanTilt;

    /**
     * The first of four RealtimeBlurView fields; the others use suffixes 2, 3 and 4, and the first
     * has none.
     */
    @NonNull
    public final RealtimeBlurView blurview;

    @NonNull
    public final RealtimeBlurView blurview2;

    @NonNull
    public final RealtimeBlurView blurview3;

    @NonNull
    public final RealtimeBlurView blurview4;

    @NonNull
    public final RelativeLayout buttonlayout;

    @NonNull
    public final RelativeLayout buttonlayoutLandspace;

    /**
     * camera1Name, camera1Relayout, camera1Select and camera1Status form one set of four, repeated
     * for cameras 2 to 4 with the same types in the same order.
     */
    @NonNull
    public final TextView camera1Name;

    @NonNull
    public final LinearLayout camera1Relayout;

    @NonNull
    public final LinearLayout camera1Select;

    @NonNull
    public final ImageView camera1Status;

    @NonNull
    public final TextView camera2Name;

    @NonNull
    public final LinearLayout camera2Relayout;

    @NonNull
    public final LinearLayout camera2Select;

    @NonNull
    public final ImageView camera2Status;

    @NonNull
    public final TextView camera3Name;

    @NonNull
    public final LinearLayout camera3Relayout;

    @NonNull
    public final LinearLayout camera3Select;

    @NonNull
    public final ImageView camera3Status;

    @NonNull
    public final TextView camera4Name;

    @NonNull
    public final LinearLayout camera4Relayout;

    @NonNull
    public final LinearLayout camera4Select;

    @NonNull
    public final ImageView camera4Status;

    @NonNull
    public final TextView camname;

    @NonNull
    public final TextView camnameLandspace;

    @NonNull
    public final RelativeLayout centerLayout;

    /**
     * disconnect is a Button, while live1disconnect to live4disconnect further down are TextViews,
     * so they cannot be treated alike.
     */
    @NonNull
    public final Button disconnect;

    @NonNull
    public final Button disconnectLandspace;

    @NonNull
    public final LinearLayout dotLayout;

    @NonNull
    public final TextView fpsNumber;

    @NonNull
    public final ImageView gotoSdPlayback;

    @NonNull
    public final ImageView gotoSdPlaybackLandspace;

    @NonNull
    public final RelativeLayout iconAndSeekbarLayout;

    @NonNull
    public final RelativeLayout iconAndSeekbarLayoutLandspace;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final LinearLayout iconLayoutLandspace;

    @NonNull
    public final LinearLayout leftLayout;

    /**
     * Numbered 1 to 4 in the middle of the name, unlike the suffix style used by liveVideoView,
     * loading and maskView.
     */
    @NonNull
    public final TextView live1disconnect;

    @NonNull
    public final TextView live2disconnect;

    @NonNull
    public final TextView live3disconnect;

    @NonNull
    public final TextView live4disconnect;

    /**
     * The first of four TextureView fields; liveVideoView2 to liveVideoView4 follow, and the first
     * has no suffix.
     */
    @NonNull
    public final TextureView liveVideoView;

    @NonNull
    public final TextureView liveVideoView2;

    @NonNull
    public final TextureView liveVideoView3;

    @NonNull
    public final TextureView liveVideoView4;

    /**
     * SpinKitView comes from a third-party spinner library; loading2 to loading4 follow with the
     * same type.
     */
    @NonNull
    public final SpinKitView loading;

    @NonNull
    public final SpinKitView loading2;

    @NonNull
    public final SpinKitView loading3;

    @NonNull
    public final SpinKitView loading4;

    @NonNull
    public final LinearLayout mainLayoutSubLive;

    /**
     * The first of four RelativeLayout mask views, numbered in the same suffix style as
     * liveVideoView.
     */
    @NonNull
    public final RelativeLayout maskView;

    @NonNull
    public final RelativeLayout maskView2;

    @NonNull
    public final RelativeLayout maskView3;

    @NonNull
    public final RelativeLayout maskView4;

    @NonNull
    public final ImageView mic;

    @NonNull
    public final ImageView micLandspace;

    @NonNull
    public final ImageView mute;

    @NonNull
    public final ImageView muteLandspace;

    @NonNull
    public final ImageView recordingNormal;

    @NonNull
    public final ImageView recordingNormalLandspace;

    @NonNull
    public final RelativeLayout relayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final RelativeLayout seekbarLayout;

    @NonNull
    public final RelativeLayout seekbarLayoutLandspace;

    /**
     * The first of four TextView timers, showtimer to showtimer4.
     */
    @NonNull
    public final TextView showtimer;

    @NonNull
    public final TextView showtimer2;

    @NonNull
    public final TextView showtimer3;

    @NonNull
    public final TextView showtimer4;

    @NonNull
    public final ImageView snapshotLiveVideo;

    @NonNull
    public final ImageView snapshotLiveVideoLandspace;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View splitView;

    /**
     * Typed as the app's ViewPagerListen class, so the view with this id in the layout has to be
     * that class for the subclass's cast to work.
     */
    @NonNull
    public final ViewPagerListen viewpager;

    @NonNull
    public final RelativeLayout viewpagerLayout;

    /**
     * volumeSeekBar and volumeSeekBarLandspace are separate SeekBar instances, so a value set on
     * one does not carry over to the other.
     */
    @NonNull
    public final SeekBar volumeSeekBar;

    @NonNull
    public final SeekBar volumeSeekBarLandspace;

    @NonNull
    public final ImageView zoomInoutLandspace;

    /**
     * The parameters follow the field declaration order. Many of them share a type, so swapping
     * two arguments still compiles but wires the wrong view to a field.
     */
    protected LiveVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView CelsiusFahrenheitLandspace, ImageView LiveView, ImageView LiveViewLandspace,
        TextView TemperatureSupportLiveVideoLandspace, ImageView alarm, ImageView alarmLandspace,
        ImageView animPanTilt, RealtimeBlurView blurview, RealtimeBlurView blurview2,
        RealtimeBlurView blurview3, RealtimeBlurView blurview4, RelativeLayout buttonlayout,
        RelativeLayout buttonlayoutLandspace, TextView camera1Name, LinearLayout camera1Relayout,
        LinearLayout camera1Select, ImageView camera1Status, TextView camera2Name,
        LinearLayout camera2Relayout, LinearLayout camera2Select, ImageView camera2Status,
        TextView camera3Name, LinearLayout camera3Relayout, LinearLayout camera3Select,
        ImageView camera3Status, TextView camera4Name, LinearLayout camera4Relayout,
        LinearLayout camera4Select, ImageView camera4Status, TextView camname, TextView camnameLandspace,
        RelativeLayout centerLayout, Button disconnect, Button disconnectLandspace,
        LinearLayout dotLayout, TextView fpsNumber, ImageView gotoSdPlayback,
        ImageView gotoSdPlaybackLandspace, RelativeLayout iconAndSeekbarLayout,
        RelativeLayout iconAndSeekbarLayoutLandspace, LinearLayout iconLayout,
        LinearLayout iconLayoutLandspace, LinearLayout leftLayout, TextView live1disconnect,
        TextView live2disconnect, TextView live3disconnect, TextView live4disconnect,
        TextureView liveVideoView, TextureView liveVideoView2, TextureView liveVideoView3,
        TextureView liveVideoView4, SpinKitView loading, SpinKitView loading2,
        SpinKitView loading3, SpinKitView loading4, LinearLayout mainLayoutSubLive,
        RelativeLayout maskView, RelativeLayout maskView2, RelativeLayout maskView3,
        RelativeLayout maskView4, ImageView mic, ImageView micLandspace, ImageView mute,
        ImageView muteLandspace, ImageView recordingNormal, ImageView recordingNormalLandspace,
        RelativeLayout relayout, LinearLayout rightLayout, RelativeLayout seekbarLayout,
        RelativeLayout seekbarLayoutLandspace, TextView showtimer, TextView showtimer2,
        TextView showtimer3, TextView showtimer4, ImageView snapshotLiveVideo,
        ImageView snapshotLiveVideoLandspace, View splitView, ViewPagerListen viewpager,
        RelativeLayout viewpagerLayout, SeekBar volumeSeekBar, SeekBar volumeSeekBarLandspace,
        ImageView zoomInoutLandspace) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.CelsiusFahrenheitLandspace = CelsiusFahrenheitLandspace;
        this.LiveView = LiveView;
        this.LiveViewLandspace = LiveViewLandspace;
        this.TemperatureSupportLiveVideoLandspace = TemperatureSupportLiveVideoLandspace;
        this.alarm = alarm;
        this.alarmLandspace = alarmLandspace;
        this.animPanTilt = animPanTilt;
        this.blurview = blurview;
        this.blurview2 = blurview2;
        this.blurview3 = blurview3;
        this.blurview4 = blurview4;
        this.buttonlayout = buttonlayout;
        this.buttonlayoutLandspace = buttonlayoutLandspace;
        this.camera1Name = camera1Name;
        this.camera1Relayout = camera1Relayout;
        this.camera1Select = camera1Select;
        this.camera1Status = camera1Status;
        this.camera2Name = camera2Name;
        this.camera2Relayout = camera2Relayout;
        this.camera2Select = camera2Select;
        this.camera2Status = camera2Status;
        this.camera3Name = camera3Name;
        this.camera3Relayout = camera3Relayout;
        this.camera3Select = camera3Select;
        this.camera3Status = camera3Status;
        this.camera4Name = camera4Name;
        this.camera4Relayout = camera4Relayout;
        this.camera4Select = camera4Select;
        this.camera4Status = camera4Status;
        this.camname = camname;
        this.camnameLandspace = camnameLandspace;
        this.centerLayout = centerLayout;
        this.disconnect = disconnect;
        this.disconnectLandspace = disconnectLandspace;
        this.dotLayout = dotLayout;
        this.fpsNumber = fpsNumber;
        this.gotoSdPlayback = gotoSdPlayback;
        this.gotoSdPlaybackLandspace = gotoSdPlaybackLandspace;
        this.iconAndSeekbarLayout = iconAndSeekbarLayout;
        this.iconAndSeekbarLayoutLandspace = iconAndSeekbarLayoutLandspace;
        this.iconLayout = iconLayout;
        this.iconLayoutLandspace = iconLayoutLandspace;
        this.leftLayout = leftLayout;
        this.live1disconnect = live1disconnect;
        this.live2disconnect = live2disconnect;
        this.live3disconnect = live3disconnect;
        this.live4disconnect = live4disconnect;
        this.liveVideoView = liveVideoView;
        this.liveVideoView2 = liveVideoView2;
        this.liveVideoView3 = liveVideoView3;
        this.liveVideoView4 = liveVideoView4;
        this.loading = loading;
        this.loading2 = loading2;
        this.loading3 = loading3;
        this.loading4 = loading4;
        this.mainLayoutSubLive = mainLayoutSubLive;
        this.maskView = maskView;
        this.maskView2 = maskView2;
        this.maskView3 = maskView3;
        this.maskView4 = maskView4;
        this.mic = mic;
        this.micLandspace = micLandspace;
        this.mute = mute;
        this.muteLandspace = muteLandspace;
        this.recordingNormal = recordingNormal;
        this.recordingNormalLandspace = recordingNormalLandspace;
        this.relayout = relayout;
        this.rightLayout = rightLayout;
        this.seekbarLayout = seekbarLayout;
        this.seekbarLayoutLandspace = seekbarLayoutLandspace;
        this.showtimer = showtimer;
        this.showtimer2 = showtimer2;
        this.showtimer3 = showtimer3;
        this.showtimer4 = showtimer4;
        this.snapshotLiveVideo = snapshotLiveVideo;
        this.snapshotLiveVideoLandspace = snapshotLiveVideoLandspace;
        this.splitView = splitView;
        this.viewpager = viewpager;
        this.viewpagerLayout = viewpagerLayout;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeSeekBarLandspace = volumeSeekBarLandspace;
        this.zoomInoutLandspace = zoomInoutLandspace;
    }

    @NonNull
    public static LiveVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, if one was set through DataBindingUtil, and forwards to the
        // overload that takes an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.live_video2 and returns its binding. Whether the new view is added to
        // root follows LayoutInflater's attachToRoot rules; when it is not added, a non-null root
        // still supplies layout params.
        return ViewDataBinding.<LiveVideo2Binding>inflateInternal(inflater, R.layout.live_video2, root, attachToRoot, component);
    }

    @NonNull
    public static LiveVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, as the three-argument overload does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment here, so the caller must add getRoot() to a hierarchy
        // itself.
        return ViewDataBinding.<LiveVideo2Binding>inflateInternal(inflater, R.layout.live_video2, null, false, component);
    }

    public static LiveVideo2Binding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveVideo2Binding bind(@NonNull View view, @Nullable Object component) {
        // Asks ViewDataBinding for the binding of this view under R.layout.live_video2 and casts
        // the result to this type.
        return (LiveVideo2Binding)bind(component, view, R.layout.live_video2);
    }
}
