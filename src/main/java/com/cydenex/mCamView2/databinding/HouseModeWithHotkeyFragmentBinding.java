/*
 * View holder and factory for the house_mode_with_hotkey_fragment layout. It exposes each named
 * view of the screen as a final field: the home, away and sleep mode buttons with their progress
 * bars and status text, the hotkey list and pager, and the add, edit, push and exit controls. It
 * also holds the HouseModeWithHotkeyViewModel bound to the layout. Static inflate and bind methods
 * resolve the layout through ViewDataBinding's runtime helpers, default to DataBindingUtil's
 * default component, and return the concrete subclass, which fills the fields through the
 * protected constructor. Subclasses implement setting the view model so that a change can schedule
 * a rebind; reading it is done here.
 */
package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

/**
 * Unchecked warnings are suppressed because the factories cast the generic results of the runtime
 * helpers back to this type.
 */
@SuppressWarnings("unchecked")
public abstract class HouseModeWithHotkeyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addInfoTxt;

    @NonNull
    public final Button addhotkey;

    @NonNull
    public final RelativeLayout awayLayout;

    @NonNull
    public final ProgressBar awayModeProgress;

    @NonNull
    public final TextView awayModeStatus;

    @NonNull
    public final Button bigAddHotkey;

    @NonNull
    public final LinearLayout bigAddLayout;

    @NonNull
    public final Button edithotkey;

    @NonNull
    public final Button exit;

    @NonNull
    public final RelativeLayout exitLayout;

    @NonNull
    public final RelativeLayout homeLayout;

    @NonNull
    public final ProgressBar homeModeProgress;

    @NonNull
    public final TextView homeModeStatus;

    @NonNull
    public final ViewPager hotkeyViewpager;

    @NonNull
    public final Button houseModeAway;

    @NonNull
    public final TextView houseModeAwayText;

    @NonNull
    public final Button houseModeHome;

    @NonNull
    public final TextView houseModeHomeText;

    @NonNull
    public final LinearLayout houseModeLayout;

    @NonNull
    public final Button houseModeSleep;

    @NonNull
    public final TextView houseModeSleepText;

    @NonNull
    public final Button pushBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout sleepLayout;

    @NonNull
    public final ProgressBar sleepModeProgress;

    @NonNull
    public final TextView sleepModeStatus;

    @Bindable
    protected HouseModeWithHotkeyViewModel mViewModel;

    /**
     * The subclass passes the views in exactly this parameter order, so adding or reordering a
     * view means changing both constructors together. _localFieldCount is the number of
     * observables the subclass watches; it is 1 for this screen.
     */
    protected HouseModeWithHotkeyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView addInfoTxt, Button addhotkey, RelativeLayout awayLayout,
                                                 ProgressBar awayModeProgress, TextView awayModeStatus,
                                                 Button bigAddHotkey, LinearLayout bigAddLayout, Button edithotkey,
                                                 Button exit, RelativeLayout exitLayout, RelativeLayout homeLayout,
                                                 ProgressBar homeModeProgress, TextView homeModeStatus,
                                                 ViewPager hotkeyViewpager, Button houseModeAway,
                                                 TextView houseModeAwayText, Button houseModeHome,
                                                 TextView houseModeHomeText, LinearLayout houseModeLayout,
                                                 Button houseModeSleep, TextView houseModeSleepText, Button pushBtn,
                                                 RecyclerView recyclerView, RelativeLayout sleepLayout,
                                                 ProgressBar sleepModeProgress, TextView sleepModeStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addInfoTxt = addInfoTxt;
        this.addhotkey = addhotkey;
        this.awayLayout = awayLayout;
        this.awayModeProgress = awayModeProgress;
        this.awayModeStatus = awayModeStatus;
        this.bigAddHotkey = bigAddHotkey;
        this.bigAddLayout = bigAddLayout;
        this.edithotkey = edithotkey;
        this.exit = exit;
        this.exitLayout = exitLayout;
        this.homeLayout = homeLayout;
        this.homeModeProgress = homeModeProgress;
        this.homeModeStatus = homeModeStatus;
        this.hotkeyViewpager = hotkeyViewpager;
        this.houseModeAway = houseModeAway;
        this.houseModeAwayText = houseModeAwayText;
        this.houseModeHome = houseModeHome;
        this.houseModeHomeText = houseModeHomeText;
        this.houseModeLayout = houseModeLayout;
        this.houseModeSleep = houseModeSleep;
        this.houseModeSleepText = houseModeSleepText;
        this.pushBtn = pushBtn;
        this.recyclerView = recyclerView;
        this.sleepLayout = sleepLayout;
        this.sleepModeProgress = sleepModeProgress;
        this.sleepModeStatus = sleepModeStatus;
    }

    /**
     * The concrete binding stores the model, raises its dirty flag, notifies the property and
     * requests a rebind, so that the button listeners and their clickable state follow the new
     * model.
     */
    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);
    @Nullable
    public HouseModeWithHotkeyViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static HouseModeWithHotkeyFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so binding adapters come from the
        // app-wide component, if one is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}. In runtime the Object
     * instance will be cast to {@link androidx.databinding.DataBindingComponent}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static HouseModeWithHotkeyFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the fragment layout is added to root. When it is false, root
        // only supplies layout parameters, which is the usual pattern when a fragment returns its
        // view from onCreateView.
        return (HouseModeWithHotkeyFragmentBinding) ViewDataBinding.<HouseModeWithHotkeyFragmentBinding>inflateInternal(inflater, R.layout.house_mode_with_hotkey_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static HouseModeWithHotkeyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}. In runtime the Object
     * instance will be cast to {@link androidx.databinding.DataBindingComponent}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static HouseModeWithHotkeyFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view tree.
        return (HouseModeWithHotkeyFragmentBinding) ViewDataBinding.<HouseModeWithHotkeyFragmentBinding>inflateInternal(inflater, R.layout.house_mode_with_hotkey_fragment, null, false, component);
    }

    public static HouseModeWithHotkeyFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from house_mode_with_hotkey_fragment; the default component
        // is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}. In runtime the Object
     * instance will be cast to {@link androidx.databinding.DataBindingComponent}.
     */
    @Deprecated
    public static HouseModeWithHotkeyFragmentBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // The layout id tells the runtime which binding class to build over the given view.
        return (HouseModeWithHotkeyFragmentBinding)bind(component, view, R.layout.house_mode_with_hotkey_fragment);
    }
}
