package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RoomGridViewAdapter;
import com.cydenex.mCamView2.RoomSensorData;
import com.cydenex.mCamView2.RoomSquareStatusListener;
import com.cydenex.utility.ZwaveRoomInfoData;

/**
 * Binding for R.layout.live_room_item_layout: one room tile with its sensor readings and its main,
 * power and alarm buttons.
 */
public abstract class LiveRoomItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton RoomAlarmButton1;
    @NonNull
    public final Button RoomHumidityScale1;
    @NonNull
    public final TextView RoomHumidityText1;
    @NonNull
    public final RelativeLayout RoomItem1;
    @NonNull
    public final Button RoomLuminanceScale1;
    @NonNull
    public final TextView RoomLuminanceText1;
    @NonNull
    public final Button RoomMainButton1;
    @NonNull
    public final Button RoomMainProgressButton1;
    @NonNull
    public final ToggleButton RoomPowerButton1;
    @NonNull
    public final Button RoomTemperatureScale1;
    @NonNull
    public final TextView RoomTemperatureText1;
    @NonNull
    public final TextView roomName;
    @Bindable
    protected ZwaveRoomInfoData mItem;
    @Bindable
    protected RoomSquareStatusListener mListener;
    @Bindable
    protected RoomGridViewAdapter mAdapter;
    @Bindable
    protected RoomSensorData mSensor;

    protected LiveRoomItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ToggleButton RoomAlarmButton1, Button RoomHumidityScale1, TextView RoomHumidityText1,
        RelativeLayout RoomItem1, Button RoomLuminanceScale1, TextView RoomLuminanceText1,
        Button RoomMainButton1, Button RoomMainProgressButton1, ToggleButton RoomPowerButton1,
        Button RoomTemperatureScale1, TextView RoomTemperatureText1, TextView roomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RoomAlarmButton1 = RoomAlarmButton1;
        this.RoomHumidityScale1 = RoomHumidityScale1;
        this.RoomHumidityText1 = RoomHumidityText1;
        this.RoomItem1 = RoomItem1;
        this.RoomLuminanceScale1 = RoomLuminanceScale1;
        this.RoomLuminanceText1 = RoomLuminanceText1;
        this.RoomMainButton1 = RoomMainButton1;
        this.RoomMainProgressButton1 = RoomMainProgressButton1;
        this.RoomPowerButton1 = RoomPowerButton1;
        this.RoomTemperatureScale1 = RoomTemperatureScale1;
        this.RoomTemperatureText1 = RoomTemperatureText1;
        this.roomName = roomName;
    }

    public abstract void setItem(@Nullable ZwaveRoomInfoData item);

    @Nullable
    public ZwaveRoomInfoData getItem() {
        return mItem;
    }

    public abstract void setListener(@Nullable RoomSquareStatusListener listener);

    @Nullable
    public RoomSquareStatusListener getListener() {
        return mListener;
    }

    public abstract void setAdapter(@Nullable RoomGridViewAdapter adapter);

    @Nullable
    public RoomGridViewAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setSensor(@Nullable RoomSensorData sensor);

    @Nullable
    public RoomSensorData getSensor() {
        return mSensor;
    }

    @NonNull
    public static LiveRoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveRoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LiveRoomItemLayoutBinding>inflateInternal(inflater, R.layout.live_room_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LiveRoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveRoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LiveRoomItemLayoutBinding>inflateInternal(inflater, R.layout.live_room_item_layout, null, false, component);
    }

    public static LiveRoomItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveRoomItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (LiveRoomItemLayoutBinding)bind(component, view, R.layout.live_room_item_layout);
    }
}
