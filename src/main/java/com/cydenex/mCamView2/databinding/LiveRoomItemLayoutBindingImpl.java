/*
 * Keeps one room tile's views in step with four variables: a room item, a click listener, a grid
 * adapter and a sensor reading. Each setter stores its variable, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the groups of views whose bits are set. The sensor decides the text and
 * visibility of the humidity, luminance and temperature views. The adapter's observable clickable
 * flag, watched through slot 0, decides whether the main, power and alarm buttons take clicks, and
 * all three buttons report to the listener through one dispatcher.
 */
package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.mCamView2.R;

/**
 * Implements the callback Listener so that each of the three OnClickListener objects built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class LiveRoomItemLayoutBindingImpl extends LiveRoomItemLayoutBinding implements com.cydenex.mCamView2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag; roomName and Room_main_progress_button_1 fill
        // slots 10 and 11 of the bindings array, and no code here updates them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roomName, 10);
        sViewsWithIds.put(R.id.Room_main_progress_button_1, 11);
    }
    /**
     * Bit map used below: 0x1 adapter.clickable changed, 0x2 item, 0x4 listener, 0x8 adapter, 0x10
     * sensor, 0x20 rebind everything. The starting value -1 sets every bit until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 matches the highest slot index used, 11, plus one; slot 0 holds the root
        // RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveRoomItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which is the adapter's clickable flag registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // mapBindings found these views by their tags, so the tags are cleared once the views are
        // stored. setRootTag then records this binding on the root so that the library can look it
        // up from the view.
        this.RoomAlarmButton1.setTag(null);
        this.RoomHumidityScale1.setTag(null);
        this.RoomHumidityText1.setTag(null);
        this.RoomItem1.setTag(null);
        this.RoomLuminanceScale1.setTag(null);
        this.RoomLuminanceText1.setTag(null);
        this.RoomMainButton1.setTag(null);
        this.RoomPowerButton1.setTag(null);
        this.RoomTemperatureScale1.setTag(null);
        this.RoomTemperatureText1.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 must match the cases in _internalCallbackOnClick; executeBindings
        // attaches id 1 to the main button, 2 to the power button and 3 to the alarm button.
        mCallback6 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.cydenex.mCamView2.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to run both the click block and the sensor block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than OR-ing it in; 0x20 is inside both masks, 0x29 and 0x30,
                // so every block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones no block tests, such as 0x2 or 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by id: 5 to setItem, 7 to setListener, 2 to setAdapter, 8 to setSensor. A value
        // of the wrong type throws ClassCastException at the cast. An unknown id returns false and
        // changes nothing.
        if (5 == variableId) {
            setItem((com.cydenex.utility.ZwaveRoomInfoData) variable);
        }
        else if (7 == variableId) {
            setListener((com.cydenex.mCamView2.RoomSquareStatusListener) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.cydenex.mCamView2.RoomGridViewAdapter) variable);
        }
        else if (8 == variableId) {
            setSensor((com.cydenex.mCamView2.RoomSensorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no block in executeBindings tests; the item is read only when a button
     * is clicked, so the latest value is used without redrawing.
     */
    public void setItem(@Nullable com.cydenex.utility.ZwaveRoomInfoData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is handled like the item's bit: the listener is read from mListener when a click
     * arrives.
     */
    public void setListener(@Nullable com.cydenex.mCamView2.RoomSquareStatusListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside mask 0x29, so the next pass reads the new adapter's clickable flag and
     * moves slot 0's registration to it.
     */
    public void setAdapter(@Nullable com.cydenex.mCamView2.RoomGridViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls inside mask 0x30, so the next pass rereads all sensor values and
     * visibilities.
     */
    public void setSensor(@Nullable com.cydenex.mCamView2.RoomSensorData Sensor) {
        this.mSensor = Sensor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only slot 0, the adapter's clickable flag, is registered. Returning true lets
        // ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterClickable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterClickable(androidx.databinding.ObservableBoolean AdapterClickable, int fieldId) {
        // ObservableBoolean reports its changes with field id 0; any other id is ignored and
        // causes no rebind.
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
        // The bits are copied and reset under the lock, so a setter that runs during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cydenex.utility.ZwaveRoomInfoData item = mItem;
        com.cydenex.mCamView2.RoomSquareStatusListener listener = mListener;
        androidx.databinding.ObservableBoolean adapterClickable = null;
        com.cydenex.mCamView2.RoomGridViewAdapter adapter = mAdapter;
        boolean sensorHasLuminance = false;
        com.cydenex.mCamView2.RoomSensorData sensor = mSensor;
        int humidtyVisible = 0;
        java.lang.String sensorTemperatureValue = null;
        boolean sensorHasHumidity = false;
        java.lang.String sensorHumidityValue = null;
        boolean sensorHasTemperature = false;
        java.lang.String sensorLuminanceValue = null;
        boolean adapterClickableInt0AndroidDatabindingObservablableFalseAdapterClickable = false;
        int luminanceVisible = 0;
        int tempertureVisible = 0;

        // 0x29 is 0x20 | 0x8 | 0x1. For example, a call to setSensor alone gives 0x10, so this
        // block is skipped and the buttons keep their state.
        if ((dirtyFlags & 0x29L) != 0) {



                if (adapter != null) {
                    // read adapter.clickable
                    adapterClickable = adapter.getClickable();
                }
                // Registering null when there is no adapter or flag drops the old observer.
                // Otherwise later set() calls on the flag reach onChangeAdapterClickable.
                updateRegistration(0, adapterClickable);


                // With no adapter or no flag the value stays false, so the buttons below are made
                // unclickable.
                if (adapterClickable != null) {
                    // read adapter.clickable.get()
                    adapterClickableInt0AndroidDatabindingObservablableFalseAdapterClickable = adapterClickable.get();
                }
        }
        // 0x30 is 0x20 | 0x10. Each has-flag maps to VISIBLE when true and GONE when false. A null
        // sensor leaves every flag false and every string null, so all six sensor views are
        // hidden.
        if ((dirtyFlags & 0x30L) != 0) {



                if (sensor != null) {
                    // read sensor.hasLuminance
                    sensorHasLuminance = sensor.isHasLuminance();
                    // read sensor.humidityValue
                    sensorHumidityValue = sensor.humidityValue;
                    // read sensor.hasTemperature
                    sensorHasTemperature = sensor.isHasTemperature();
                    // read sensor.luminanceValue
                    sensorLuminanceValue = sensor.luminanceValue;
                    // read sensor.hasHumidity
                    sensorHasHumidity = sensor.isHasHumidity();
                    // read sensor.temperatureValue
                    sensorTemperatureValue = sensor.temperatureValue;
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(sensorHasLuminance) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(sensorHasTemperature) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(sensorHasHumidity) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read sensor.hasLuminance ? View.VISIBLE : View.GONE
                luminanceVisible = sensorHasLuminance ? android.view.View.VISIBLE : android.view.View.GONE;
                // read sensor.hasTemperature ? View.VISIBLE : View.GONE
                tempertureVisible = sensorHasTemperature ? android.view.View.VISIBLE : android.view.View.GONE;
                // read sensor.hasHumidity ? View.VISIBLE : View.GONE
                humidtyVisible = sensorHasHumidity ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // ViewBindingAdapter.setOnClick attaches the callback and then sets clickable to the
            // flag, so a false flag leaves the listener attached but the button does not respond.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.RoomAlarmButton1, mCallback7, adapterClickableInt0AndroidDatabindingObservablableFalseAdapterClickable);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.RoomMainButton1, mCallback5, adapterClickableInt0AndroidDatabindingObservablableFalseAdapterClickable);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.RoomPowerButton1, mCallback6, adapterClickableInt0AndroidDatabindingObservablableFalseAdapterClickable);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Each reading's scale view and text view share one visibility value, so they appear
            // and disappear together.
            this.RoomHumidityScale1.setVisibility(humidtyVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RoomHumidityText1, sensorHumidityValue);
            this.RoomHumidityText1.setVisibility(humidtyVisible);
            this.RoomLuminanceScale1.setVisibility(luminanceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RoomLuminanceText1, sensorLuminanceValue);
            this.RoomLuminanceText1.setVisibility(luminanceVisible);
            this.RoomTemperatureScale1.setVisibility(tempertureVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RoomTemperatureText1, sensorTemperatureValue);
            this.RoomTemperatureText1.setVisibility(tempertureVisible);
        }
    }
    /**
     * Created once in the constructor and reused on every pass; only their clickable state
     * changes.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cydenex.utility.ZwaveRoomInfoData item = mItem;
                com.cydenex.mCamView2.RoomSquareStatusListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cydenex.utility.ZwaveRoomInfoData item = mItem;
                boolean listenerJavaLangObjectNull = false;
                com.cydenex.mCamView2.RoomSquareStatusListener listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onPowerChange(item, callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.cydenex.utility.ZwaveRoomInfoData item = mItem;
                boolean listenerJavaLangObjectNull = false;
                com.cydenex.mCamView2.RoomSquareStatusListener listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onAlarmChange(item, callbackArg_0);
                }
                break;
            }
        }
    }
}
