/*
 * Supplies one page of room tiles, at most four rooms, to an Android grid. The constructor copies
 * that page's slice of the view model's room list, and getView binds each tile with its power
 * toggle state, whether it has a switch, its sensor readings, a temperature scale icon and a
 * display name. Power state and switch presence come from queries on the selected camera's stored
 * room and device records. Taps on a tile and its power or alarm toggles go through listener to
 * the view model, and toggles also start that tile's loading animation and set clickable to false;
 * only setClickable restores it.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.cydenex.mCamView2.databinding.LiveRoomItemLayoutBinding;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.viewmodel.LiveVideoActivityZViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RoomGridViewAdapter extends BaseAdapter {
    public boolean hasTemperature;
    public boolean hasHumidity;
    public boolean hasLuminance;

    private Context mContext;
    private LiveVideoActivityZViewModel viewModel;
    private ArrayList<ZwaveRoomInfoData> roomInfos = new ArrayList<>();
    /**
     * Maps room_id to the tile's progress button. getView fills it, and startLoadingAnim and
     * stopProgressAnimation read it. A repeated room id replaces the earlier button.
     */
    private HashMap<Integer, Button> itemAnimation = new HashMap<>();
    private CameraData cd;
    public final static int PAGE_SIZE = 4;

    /**
     * Exposed through getClickable. startLoadingAnim sets it to false.
     */
    private ObservableBoolean clickable = new ObservableBoolean(true);

    /**
     * Power and alarm changes start the tile's loading animation before forwarding the toggle's
     * checked state, so the view passed in must be a ToggleButton.
     */
    RoomSquareStatusListener listener = new RoomSquareStatusListener() {
        @Override
        public void onItemClick(ZwaveRoomInfoData roomInfoData) {
            viewModel.onItemClick(roomInfoData);
        }

        @Override
        public void onPowerChange(ZwaveRoomInfoData roomInfoData, View view) {
            startLoadingAnim(roomInfoData);
            viewModel.onPowerChange(roomInfoData, ((ToggleButton)view).isChecked());
        }

        @Override
        public void onAlarmChange(ZwaveRoomInfoData roomInfoData, View view) {
            startLoadingAnim(roomInfoData);
            viewModel.onAlarmChange(roomInfoData, ((ToggleButton)view).isChecked());
        }
    };

    public RoomGridViewAdapter(Context c, int page, LiveVideoActivityZViewModel model) {
        mContext = c;
        viewModel = model;
        // This camera's camId scopes every room and device query below.
        cd = viewModel.getCurrentCameraDataFromRealm();
        setList(page);
    }

    /**
     * Example: page 1 gives start 4 and end 8. With six rooms only indices 4 and 5 are added, and
     * a page past the end adds nothing, so getCount returns 0.
     */
    private void setList(int page) {
        ArrayList<ZwaveRoomInfoData> roomData = viewModel.getZwaveRoomInfoDatas().ZwaveRoomAllInfoDataArray;
        int start = page * PAGE_SIZE;
        int end = start + PAGE_SIZE;

        for (int i = start ; i < end; i++) {
            if (i >= roomData.size()) break;
            roomInfos.add(roomData.get(i));
        }

        notifyDataSetChanged();
    }

    /**
     * Stops and hides the animation of every registered tile. Each button's background must be an
     * AnimationDrawable. clickable is left as it is.
     */
    public void stopProgressAnimation() {
        for (Map.Entry<Integer, Button> entry : itemAnimation.entrySet()) {
            Button animButton = entry.getValue();
            AnimationDrawable drawable = (AnimationDrawable) animButton.getBackground();
            drawable.stop();
            animButton.setVisibility(View.GONE);
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable.set(clickable);;
    }

    public ObservableBoolean getClickable() {
        return clickable;
    }

    @Override
    public int getCount() {
        return roomInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return roomInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are unique only within this page.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomItemLayoutBinding binding;
        // A recycled view keeps its attached binding, so no new inflation is needed.
        if(convertView == null) {
            binding  = LiveRoomItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Binding runs only when the parent holds exactly position children, which is the tile
        // about to be appended. Calls for other positions return the inflated or recycled view
        // without rebinding it.
        if (parent.getChildCount() == position) {
            itemAnimation.put(roomInfos.get(position).room_id, binding.RoomMainProgressButton1);
            // The toggle's background and checked state follow checkIsPowerOn. The toggle is
            // disabled when checkHasSwitch finds no usable device in the room.
            if(checkIsPowerOn(position)) {
                binding.RoomPowerButton1.setBackgroundResource(R.drawable.live_room_all_open);
                binding.RoomPowerButton1.setChecked(true);
            }
            else {
                binding.RoomPowerButton1.setBackgroundResource(R.drawable.live_room_all_close);
                binding.RoomPowerButton1.setChecked(false);
            }
            binding.RoomPowerButton1.setEnabled(checkHasSwitch(position));
            binding.setItem(roomInfos.get(position));
            // The view model supplies the sensor strings by node id. checkSensor then marks which
            // of the three readings the room has.
            RoomSensorData sensorData = new RoomSensorData(
                    viewModel.getTemperatureByDeviceId(roomInfos.get(position).temp_node_id),
                    viewModel.getHumidityByDeviceId(roomInfos.get(position).humi_node_id),
                    viewModel.getLuminanceByDeviceId(roomInfos.get(position).lux_node_id),
                    viewModel.isCelsiusScale()
            );

            sensorData.checkSensor(roomInfos.get(position));
            binding.setSensor(sensorData);
            binding.RoomTemperatureScale1.setBackground(
                    sensorData.isCelsius ? mContext.getResources().getDrawable(R.drawable.live_temp_c) : mContext.getResources().getDrawable(R.drawable.live_temp_f)
            );
            // Room id 0 shows the localized unassigned label. The stored name is used only when
            // renaming is supported and that name is not the unassigned label, compared ignoring
            // case.
            if(roomInfos.get(position).room_id == 0) {
                if(CameraUtils.isSupportRenameUnassigned()) {
                    if(roomInfos.get(position).room_name.equalsIgnoreCase(binding.roomName.getResources().getString(R.string.unassigned))) {
                        binding.roomName.setText(binding.roomName.getResources().getString(R.string.unassigned));
                    } else {
                        binding.roomName.setText(roomInfos.get(position).room_name);
                    }
                }else {
                    binding.roomName.setText(binding.roomName.getResources().getString(R.string.unassigned));
                }
            }else {
                binding.roomName.setText(roomInfos.get(position).room_name);
            }
            // The colour is set only in dark mode. Otherwise the layout's own colour stays.
            if(AppUtils.checkIsInDarkMode(mContext)) {
                binding.roomName.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            // The listener and this adapter are handed to the layout so its bindings can reach
            // them.
            binding.setListener(listener);
            binding.setAdapter(this);
        }
        return binding.getRoot();
    }

    /**
     * Returns true at the first node that counts as on, and that match ends both loops. A missing
     * room record, or one with no nodes, gives false. A node's device is found by node_id together
     * with command class 0x25 or 0x26, and it must be NORMAL or ABUS_DEVICE type. It then counts
     * as on through either of two checks: a plain status entry with cmd_on_off_status above 0
     * while the device has been inactive for at most 24 hours, or a qualifying 0x60 entry.
     */
    public boolean checkIsPowerOn(int position) {
        boolean isPowerOn = false;
        int room_id = roomInfos.get(position).room_id;
        RoomInfo selectedRoomInfo = viewModel.getSelectedCameraInfo(cd.camId)
                .realmGet$roomInfoList().where()
                .equalTo("room_id", room_id)
                .findFirst();
        if (selectedRoomInfo == null || selectedRoomInfo.getNum_nodes() <= 0) return isPowerOn;
        for(RoomNodeIdArray roomNode : selectedRoomInfo.getRoom_node_id()) {
            DeviceInfo deviceInfo = viewModel.getSelectedCameraInfo(cd.camId)
                    .realmGet$deviceInfoList().where()
                    .equalTo("node_id", roomNode.getNode_id()).equalTo("cmdClassList.cmd_class", 0x25).or()
                    .equalTo("node_id", roomNode.getNode_id()).equalTo("cmdClassList.cmd_class", 0x26)
                    .findFirst();
            if(deviceInfo != null) {
                ZwaveAllInfoData singleDeviceInfo = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                if (checkCanControlDeviceType(singleDeviceInfo)) {
                    for (ZwaveAllInfoData.CmdStatus cmdStatus : singleDeviceInfo.cmd_Status_list) {
                        if (cmdStatus.cmd_class == 0x25 || cmdStatus.cmd_class == 0x26) {
                            // Entries flagged as curtain, alarm, buzzer, wall switch or gateway
                            // are skipped and never mark the room as on.
                            if (cmdStatus.support_curtain == 1 || cmdStatus.support_alarm == 1 || cmdStatus.support_buzzer == 1 || cmdStatus.support_wall_switch == 1 || cmdStatus.support_abus_gateway == 1) {
                                //Nothing to do
                            } else {
                                if(cmdStatus.cmd_on_off_status > 0 && deviceInfo.getInactive_hours() <=24) {
                                    isPowerOn = true;
                                    break;
                                }
                            }
                        }
                    }
                    // This check runs whatever the status loop found, and inactive hours do not
                    // limit it.
                    if(deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x60).findAll().size() > 0) {
                        for(CmdClassInfo cmdClassInfo : deviceInfo.realmGet$cmdClassList()) {
                            if (cmdClassInfo.getCmd_class() == 0x60) {
                                // A 0x60 entry counts only when parameters[0] is nonzero,
                                // parameters[3] is 3 and parameters[2] is 0x25 or 0x26. For an
                                // ABUS Zuno manufacturer with 0x26, parameters[0] must also be at
                                // least 4. The array needs at least five elements. Example: {5, x,
                                // 0x26, 3, 0xFF} passes, and 0xFF & 0xff is 255, which is above 0,
                                // so the room is on.
                                if(cmdClassInfo.getParameters()[0] == 0) continue;
                                if(cmdClassInfo.getParameters()[3] != 3) continue;
                                if(cmdClassInfo.getParameters()[2] != 0x25 && cmdClassInfo.getParameters()[2] != 0x26) {
                                    continue;
                                }
                                if(DeviceUtil.isABUSZuno(singleDeviceInfo.manufacturerId) && cmdClassInfo.getParameters()[2] == 0x26) {
                                    if(cmdClassInfo.getParameters()[0] < 4) continue;
                                }
                                if((cmdClassInfo.getParameters()[4]&0xff) > 0) {
                                    isPowerOn = true;
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            if(isPowerOn) {
                break;
            }
        }

        return isPowerOn;
    }

    /**
     * Comparing ordinals gives the same result as matching either enum constant.
     */
    private boolean checkCanControlDeviceType(ZwaveAllInfoData singleDeviceInfo) {
        return singleDeviceInfo.device_type.ordinal() == AnotherGatewayType.NORMAL.ordinal() ||
                singleDeviceInfo.device_type.ordinal() == AnotherGatewayType.ABUS_DEVICE.ordinal();
    }


    private void checkSensor(ZwaveRoomInfoData roomInfo) {
        hasTemperature = roomInfo.temp_node_id != 0;
        hasHumidity = roomInfo.humi_node_id != 0;
        hasLuminance = roomInfo.lux_node_id != 0;
    }

    /**
     * Returns true at the first node whose device, found with command class 0x25 or 0x26, either
     * passes hasSwitch or lists any 0x60 entry. Unlike checkIsPowerOn, it does not check device
     * type, inactive hours or 0x60 parameters. It takes node ids from the room data itself, not
     * from the stored room record.
     */
    private boolean checkHasSwitch(int position) {
        for(int nodeId : roomInfos.get(position).room_node_id) {
            DeviceInfo deviceInfo = viewModel.getSelectedCameraInfo(cd.camId)
                    .realmGet$deviceInfoList().where()
                    .equalTo("node_id", nodeId)
                    .equalTo("cmdClassList.cmd_class", 0x25).or()
                    .equalTo("node_id", nodeId)
                    .equalTo("cmdClassList.cmd_class", 0x26)
                    .findFirst();
            if(deviceInfo != null) {
                if(hasSwitch(DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo))) {
                    return true;
                }
                if(deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x60).findAll().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An entry counts only for class 0x25 or 0x26, and only when none of the curtain, alarm,
     * buzzer, wall switch or gateway flags equals 1.
     */
    private boolean hasSwitch(ZwaveAllInfoData singleDeviceInfo) {
        for(ZwaveAllInfoData.CmdStatus cmdStatus : singleDeviceInfo.cmd_Status_list) {
            if(0x25 == cmdStatus.cmd_class || 0x26 == cmdStatus.cmd_class) {
                if(cmdStatus.support_curtain == 1
                        || cmdStatus.support_alarm == 1
                        || cmdStatus.support_buzzer == 1
                        || cmdStatus.support_wall_switch == 1
                        || cmdStatus.support_abus_gateway == 1) {

                }else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * getView must already have registered a button for this room id. Sets clickable to false, and
     * only setClickable turns it back on.
     */
    private void startLoadingAnim(ZwaveRoomInfoData roomInfoData) {
        Button animBtn = itemAnimation.get(roomInfoData.room_id);
        AnimationDrawable anim = (AnimationDrawable) animBtn.getBackground();
        animBtn.setVisibility(View.VISIBLE);
        anim.start();
        setClickable(false);

    }


}
