/*
 * Declares the view fields and view model slot for the new_home_control_info layout, plus static
 * inflate and bind entry points that return the subclass through ViewDataBinding. A subclass
 * constructor assigns every view field once from the inflated hierarchy. After that the only
 * changing state is mViewmodel, which the subclass's setViewmodel writes and getViewmodel returns.
 * In the subclass, the view model's camId, camName and camVideoPw feed homeCamId, homeNameEt and
 * passwordEt; the other views are exposed for callers to handle directly.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.NewHomeControlInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

    public abstract class NewHomeControlInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button backBtn;
    @NonNull
    public final Button cameraBt;
    @NonNull
    public final AppCompatRadioButton chooseGallery;
    @NonNull
    public final TextView chooseImageTxt;
    @NonNull
    public final CircleImageView controlIconImageView;
    @NonNull
    public final AppCompatRadioButton dynamicIconUpdate;
    @NonNull
    public final Button exportQrcodeBt;
    @NonNull
    public final RelativeLayout exportQrcodeLayout;
    @NonNull
    public final Button geofenceBt;
    @NonNull
    public final RelativeLayout geofenceLayout;
    /**
     * Shows the view model's camId; the subclass rewrites its text whenever camId or the view
     * model changes.
     */
    @NonNull
    public final TextView homeCamId;
    /**
     * Receives the view model's camName text. An edit typed here does not flow back to camName,
     * since the subclass only writes into the view.
     */
    @NonNull
    public final ClearableEditText homeNameEt;
    @NonNull
    public final CircleImageView imageView1;
    @NonNull
    public final View line;
    /**
     * Receives the view model's camVideoPw text and, like homeNameEt, gets only one-way updates
     * from the subclass.
     */
    @NonNull
    public final ClearableEditText passwordEt;
    @NonNull
    public final Button pushBt;
    @NonNull
    public final RelativeLayout pushLayout;
    @NonNull
    public final TextView pwTxt;
    @NonNull
    public final RadioGroup radioGroup1;
    @NonNull
    public final RelativeLayout relativeLayout1;
    /**
     * The layout's root view; the subclass takes it from slot 0 of its bindings array.
     */
    @NonNull
    public final LinearLayout relayout;
    @NonNull
    public final RelativeLayout saveAdminLayout;
    @NonNull
    public final ToggleButton saveAdminTb;
    @NonNull
    public final TextView saveAdminTxt;
    @NonNull
    public final ScrollView scrollView1;
    @NonNull
    public final Button streamBt;
    @NonNull
    public final ToggleButton syncSpeakerBtn;
    @NonNull
    public final RelativeLayout syncSpeakerLayout;
    @NonNull
    public final TextView syncSpeakerTitle;
    @NonNull
    public final Button temperatureBt;
    @NonNull
    public final RelativeLayout temperatureLayout;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RelativeLayout titleRelative;
    @NonNull
    public final Button updateBtn;
    @NonNull
    public final Button videoBt;
    @NonNull
    public final RelativeLayout videoPwLayout;
    // variables
    @Bindable
    protected NewHomeControlInfoViewModel mViewmodel;
    /**
     * Stores the 36 views in the order a subclass passes them. _localFieldCount tells the base how
     * many observable registrations to keep, which is 3 in the subclass: one per bound view model
     * field.
     */
    protected NewHomeControlInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backBtn
        , Button cameraBt
        , AppCompatRadioButton chooseGallery
        , TextView chooseImageTxt
        , CircleImageView controlIconImageView
        , AppCompatRadioButton dynamicIconUpdate
        , Button exportQrcodeBt
        , RelativeLayout exportQrcodeLayout
        , Button geofenceBt
        , RelativeLayout geofenceLayout
        , TextView homeCamId
        , ClearableEditText homeNameEt
        , CircleImageView imageView1
        , View line
        , ClearableEditText passwordEt
        , Button pushBt
        , RelativeLayout pushLayout
        , TextView pwTxt
        , RadioGroup radioGroup1
        , RelativeLayout relativeLayout1
        , LinearLayout relayout
        , RelativeLayout saveAdminLayout
        , ToggleButton saveAdminTb
        , TextView saveAdminTxt
        , ScrollView scrollView1
        , Button streamBt
        , ToggleButton syncSpeakerBtn
        , RelativeLayout syncSpeakerLayout
        , TextView syncSpeakerTitle
        , Button temperatureBt
        , RelativeLayout temperatureLayout
        , TextView textView1
        , RelativeLayout titleRelative
        , Button updateBtn
        , Button videoBt
        , RelativeLayout videoPwLayout
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.cameraBt = cameraBt;
        this.chooseGallery = chooseGallery;
        this.chooseImageTxt = chooseImageTxt;
        this.controlIconImageView = controlIconImageView;
        this.dynamicIconUpdate = dynamicIconUpdate;
        this.exportQrcodeBt = exportQrcodeBt;
        this.exportQrcodeLayout = exportQrcodeLayout;
        this.geofenceBt = geofenceBt;
        this.geofenceLayout = geofenceLayout;
        this.homeCamId = homeCamId;
        this.homeNameEt = homeNameEt;
        this.imageView1 = imageView1;
        this.line = line;
        this.passwordEt = passwordEt;
        this.pushBt = pushBt;
        this.pushLayout = pushLayout;
        this.pwTxt = pwTxt;
        this.radioGroup1 = radioGroup1;
        this.relativeLayout1 = relativeLayout1;
        this.relayout = relayout;
        this.saveAdminLayout = saveAdminLayout;
        this.saveAdminTb = saveAdminTb;
        this.saveAdminTxt = saveAdminTxt;
        this.scrollView1 = scrollView1;
        this.streamBt = streamBt;
        this.syncSpeakerBtn = syncSpeakerBtn;
        this.syncSpeakerLayout = syncSpeakerLayout;
        this.syncSpeakerTitle = syncSpeakerTitle;
        this.temperatureBt = temperatureBt;
        this.temperatureLayout = temperatureLayout;
        this.textView1 = textView1;
        this.titleRelative = titleRelative;
        this.updateBtn = updateBtn;
        this.videoBt = videoBt;
        this.videoPwLayout = videoPwLayout;
    }
    /**
     * Accepts null. The subclass then drops its listeners on the old model's fields and passes
     * null text to the three bound views.
     */
    public abstract void setViewmodel(@Nullable NewHomeControlInfoViewModel viewmodel);
    @Nullable
    public NewHomeControlInfoViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static NewHomeControlInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static  NewHomeControlInfoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewHomeControlInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_home_control_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewHomeControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static  NewHomeControlInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewHomeControlInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_home_control_info, null, false, bindingComponent);
    }
    @NonNull
    public static NewHomeControlInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static  NewHomeControlInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewHomeControlInfoBinding)bind(bindingComponent, view, R.layout.new_home_control_info);
    }
}
