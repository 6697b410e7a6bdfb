/*
 * Declares the typed view holder for the main page layout as thirty-five final view fields, each
 * set once by the constructor. The protected constructor takes the views in the same alphabetical
 * order as the fields, so a subclass must supply them in exactly that order. The static inflate
 * and bind methods resolve the same layout resource through ViewDataBinding and cast the result.
 * Some overloads fill in DataBindingUtil's default component.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;

/**
 * Abstract: instances come from a concrete subclass that collects the views, reached through the
 * inflate and bind methods below.
 */
public abstract class IngelecMainPageLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button backBtn;
    @NonNull
    public final TextView cameraCount;
    /**
     * Despite its name this field is an ImageView, not a layout, and the same holds for the other
     * CountLayout fields.
     */
    @NonNull
    public final ImageView cameraCountLayout;
    @NonNull
    public final RelativeLayout cameraLayout;
    @NonNull
    public final TextView cameraText;
    @NonNull
    public final ImageView deviceCircul;
    @NonNull
    public final TextView deviceCount;
    @NonNull
    public final ImageView deviceCountLayout;
    @NonNull
    public final RelativeLayout deviceLayout;
    @NonNull
    public final TextView deviceText;
    /**
     * fragmentLayout and rightFrameLayout are the only FrameLayout fields; the other containers
     * are RelativeLayout, except functionLayout, a LinearLayout.
     */
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final RelativeLayout fragmentTopLayout;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final Button gatewaySettingBtn;
    @NonNull
    public final ImageButton homeBtn;
    @NonNull
    public final TextView homeTxt;
    @NonNull
    public final ImageButton houseModeImg;
    @NonNull
    public final RelativeLayout houseModeRelayout;
    @NonNull
    public final TextView houseModeText;
    @NonNull
    public final RelativeLayout liveLayout;
    @NonNull
    public final Button playbackBtn;
    @NonNull
    public final Button pushBtn;
    @NonNull
    public final FrameLayout rightFrameLayout;
    @NonNull
    public final ImageView roomCircul;
    @NonNull
    public final TextView roomCount;
    @NonNull
    public final ImageView roomCountLayout;
    @NonNull
    public final RelativeLayout roomLayout;
    @NonNull
    public final TextView roomText;
    @NonNull
    public final ImageView sceneCircul;
    @NonNull
    public final TextView sceneCount;
    @NonNull
    public final ImageView sceneCountLayout;
    @NonNull
    public final RelativeLayout sceneLayout;
    @NonNull
    public final TextView sceneText;
    @NonNull
    public final RelativeLayout titleGroupLayout;
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * The parameters after _localFieldCount follow the field order exactly. Many share a type,
     * such as the TextView and RelativeLayout ones, so swapping two of them in a subclass still
     * compiles but wires the wrong view to a field.
     */
    protected IngelecMainPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backBtn, TextView cameraCount, ImageView cameraCountLayout, RelativeLayout cameraLayout
        , TextView cameraText, ImageView deviceCircul, TextView deviceCount, ImageView deviceCountLayout
        , RelativeLayout deviceLayout, TextView deviceText, FrameLayout fragmentLayout, RelativeLayout fragmentTopLayout
        , LinearLayout functionLayout, Button gatewaySettingBtn, ImageButton homeBtn, TextView homeTxt
        , ImageButton houseModeImg, RelativeLayout houseModeRelayout, TextView houseModeText, RelativeLayout liveLayout
        , Button playbackBtn, Button pushBtn, FrameLayout rightFrameLayout, ImageView roomCircul, TextView roomCount
        , ImageView roomCountLayout, RelativeLayout roomLayout, TextView roomText, ImageView sceneCircul
        , TextView sceneCount, ImageView sceneCountLayout, RelativeLayout sceneLayout, TextView sceneText
        , RelativeLayout titleGroupLayout, RelativeLayout titleLayout) {
        // Must run first, as Java requires; the assignments below then fix each view reference for
        // the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.cameraCount = cameraCount;
        this.cameraCountLayout = cameraCountLayout;
        this.cameraLayout = cameraLayout;
        this.cameraText = cameraText;
        this.deviceCircul = deviceCircul;
        this.deviceCount = deviceCount;
        this.deviceCountLayout = deviceCountLayout;
        this.deviceLayout = deviceLayout;
        this.deviceText = deviceText;
        this.fragmentLayout = fragmentLayout;
        this.fragmentTopLayout = fragmentTopLayout;
        this.functionLayout = functionLayout;
        this.gatewaySettingBtn = gatewaySettingBtn;
        this.homeBtn = homeBtn;
        this.homeTxt = homeTxt;
        this.houseModeImg = houseModeImg;
        this.houseModeRelayout = houseModeRelayout;
        this.houseModeText = houseModeText;
        this.liveLayout = liveLayout;
        this.playbackBtn = playbackBtn;
        this.pushBtn = pushBtn;
        this.rightFrameLayout = rightFrameLayout;
        this.roomCircul = roomCircul;
        this.roomCount = roomCount;
        this.roomCountLayout = roomCountLayout;
        this.roomLayout = roomLayout;
        this.roomText = roomText;
        this.sceneCircul = sceneCircul;
        this.sceneCount = sceneCount;
        this.sceneCountLayout = sceneCountLayout;
        this.sceneLayout = sceneLayout;
        this.sceneText = sceneText;
        this.titleGroupLayout = titleGroupLayout;
        // No listeners or data are set here; the fields are plain references that callers
        // configure themselves.
        this.titleLayout = titleLayout;
    }

    // static methods

    /** Use {@link DataBindingUtil} */
    public static IngelecMainPageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to viewGroup; with false, a
        // non-null viewGroup only supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /** Use {@link DataBindingUtil} */
    @Deprecated
    public static IngelecMainPageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent,
        Object _bindingComponent) {
        return (IngelecMainPageLayoutBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.ingelec_main_page_layout, viewGroup, attachToParent, _bindingComponent);
    }
    /** Use {@link DataBindingUtil} */
    public static IngelecMainPageLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates detached with no parent, so the returned root carries no container layout
        // params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    /** Use {@link DataBindingUtil} */
    @Deprecated
    public static IngelecMainPageLayoutBinding inflate(LayoutInflater layoutInflater, Object _bindingComponent) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return (IngelecMainPageLayoutBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.ingelec_main_page_layout, null, false, _bindingComponent);
    }
    /** Use {@link DataBindingUtil} */
    public static IngelecMainPageLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /** Use {@link DataBindingUtil} */
    @Deprecated
    public static IngelecMainPageLayoutBinding bind(View view, Object _bindingComponent) {
        // Binds an already inflated view as this layout's root instead of inflating; the view must
        // come from this layout for the cast to succeed.
        return (IngelecMainPageLayoutBinding) bind(_bindingComponent, view, R.layout.ingelec_main_page_layout);
    }
}
