/*
 * Shows one room or group of Z-Wave devices on a camera gateway, lets the user rename it, add,
 * remove or move its devices, and opens a control dialog for each kind of device. The view model
 * supplies room, group and device data and posts events, and subscribeObservers turns each event
 * into a dialog, a page change or a list refresh. Device commands are built as int arrays in the
 * shared fields send_cmd_data and send_zwave_type. The inner zwave_binery_on_off task then sends
 * them as one UDP request to the local loopback address and reports the reply. The isFromGroup
 * flag, read once in onCreateView, decides whether roomInfo or groupInfo is set and which branch
 * most edit methods take.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.AvIrExtenderControl;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.ControlEvent;
import com.cydenex.mCamView2.DevicePageUtils.DeviceSendPackage;
import com.cydenex.mCamView2.NewHomeControlInfo;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RoomSettingsUtils.RoomSettingsListAdapter;
import com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage;
import com.cydenex.mCamView2.databinding.CheckboxItemLayoutBinding;
import com.cydenex.mCamView2.databinding.ZwaveRoomSettingsViewBinding;
import com.cydenex.utility.AirControllPanel;
import com.cydenex.utility.AirNewControllPanel;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.CamreaConnecttionTask;
import com.cydenex.utility.CameraTask.GetZwaveHistoryRecordTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AbusCFA3010WControlDialog;
import com.cydenex.utility.Dialog.AbusGatewayControlDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import com.cydenex.utility.Dialog.FanControllerDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.Dialog.ReplaceOrRemoveDeviceDialog;
import com.cydenex.utility.Dialog.SoundSwitchDialog;
import com.cydenex.utility.Dialog.SwitchMultiLevel.SwitchMultiLevelDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.FermaxDarkinAirControlPanel;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.MultiChannelPanel;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.TemperatureConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveHistoryRecordsData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.triggertrap.seekarc.SeekArc;

import io.realm.RealmList;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers itself with the ZwaveDeviceUpdateListener singleton between onStart and onStop, so
 * deviceUpdateStatus only receives gateway updates while the page is started.
 */
public class ZwaveRoomSettingsFragment2 extends SVFragment implements ZwaveDeviceUpdateListener.UpdateListener {
    private static final String TAG = ZwaveRoomSettingsFragment2.class.getCanonicalName();
    private static final int ZWAVE_EVENT_LIST_PAGE = 1;
    private ZwaveRoomSettingsViewBinding binding;
    /**
     * Set to true when the view model reports the room update as done. The next
     * getZwaveInfoDoneEvent then closes the page instead of refreshing the list.
     */
    boolean is_save_change_finish;
    private ZwaveRoomSettingsPageViewModel viewModel;
    /**
     * The dialog ids in this group are only keys for the switch in createDialog.
     * selete_show_dialog_type maps gateway error codes onto them, so each value must stay distinct
     * to select a single case.
     */
    private final int Time_Out = 1;
    private final int SETTING_FAILED_DIALOG = 3;
    private final int ADD_FAILED_DIALOG = 6;
    private final int REMOVE_FAILED_DIALOG = 7;
    private final int GETTING_FAILED_DIALOG = 8;
    private final int ADD_NODE_MAX_ERROR = 10;
    private final int NODE_NOT_EXIST_ERROR =  11;
    private final int CONFILICTED_PROCESSING = 12;
    private final int OPERATION_FAILED = 13;
    private final int ZWAVE_DEVICE_BUZY_DIALOG = 17;
    private final int THERMOSTAT_TEMPERATURE_DIALOG = 15;
    /**
     * Compared against the byte length of the name after StringUtils.encodeNamebyGSSc, not its
     * character count. A name is accepted only when that length is below 24.
     */
    private final int ROOM_NAME_MAX_LENGTH = 24;
    /**
     * Exactly one of roomInfo and groupInfo is set in onCreateView, depending on isFromGroup. The
     * other stays null, so room-only paths such as move_zwave_device and getChartData must not run
     * for a group.
     */
    RoomInfo roomInfo;
    GroupInfo groupInfo;
    /**
     * send_zwave_type and send_cmd_data are shared with zwave_binery_on_off. onPreExecute reads
     * send_cmd_data and onPostExecute reads send_zwave_type, so both must be set before execute()
     * and left alone until the reply arrives.
     */
    private int send_zwave_type;
    int[] send_cmd_data;
    /**
     * Guards the one-time, delayed creation of the list adapter in the getZwaveInfoDoneEvent
     * observer.
     */
    boolean initUI = false;
    /**
     * Holds the last package from onCallSendPackage. The siren and chime paths rewrite its event
     * and parameters, and onPostExecute hands it to setDeviceStatus after a successful send.
     */
    private DeviceSendPackage currectDevicePackage;
    /**
     * Filled by the onCallSendPackage dispatch just before
     * createDialog(THERMOSTAT_TEMPERATURE_DIALOG). That dialog reads it to choose between the
     * siren, chime and thermostat layouts, so it must be assigned first.
     */
    ZwaveAllInfoData.CmdStatus cmd_data_for_muti_switch;
    /**
     * Converted device data for the node being controlled. Set by the multichannel, fan, seekbar,
     * siren and thermostat branches and read later by the thermostat dialog and by
     * selete_show_dialog_type.
     */
    ZwaveAllInfoData currentZwaveAllInfoData;
    int thermostat_scale; // 0 => C, 1 => F
    /**
     * Celsius setpoint of the last thermostat command sent, or -1 when none is pending. Error code
     * 0x07 in selete_show_dialog_type stores this value on the device and resets it to -1.
     */
    int thermostatSetpointValue;
    private boolean isFromGroup;

    /**
     * Standard factory that passes the caller's bundle through setArguments; the fragment itself
     * reads its state from the view model instead.
     */
    public static ZwaveRoomSettingsFragment2 newInstance(Bundle b) {
        ZwaveRoomSettingsFragment2 fragment = new ZwaveRoomSettingsFragment2();
        fragment.setArguments(b);
        return fragment;
    }
    {
        // The instance initializer runs before any constructor body, so every new fragment starts
        // with no pending setpoint (-1), no selected device data and no finished save.
        thermostatSetpointValue = -1;
        currentZwaveAllInfoData = null;
        cmd_data_for_muti_switch = null;
        is_save_change_finish = false;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard first so it does not stay on screen after the page closes.
        // getView() must be non-null here.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getView();
        IBinder windowToken = view.getRootView().getWindowToken();
        inputManager.hideSoftInputFromWindow(windowToken, 0);
        // The OK button is made visible only by showUpdateEvent, so its visibility is the page's
        // marker for unsaved changes.
        if(binding.zwaveOkSettings.getVisibility() == View.VISIBLE){
            AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity());
            alertCustomDialog.setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, ((dialog, which) -> {
                        // Choosing "yes" reuses the OK button's click handler, so the name checks
                        // there still apply before anything is saved.
                        binding.zwaveOkSettings.performClick();
                    }))
                    .setNegativeButton(R.string.no, ((dialog, which) -> {
                        viewModel.deSelectRoomOrGroup();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }))
                    .setCancelable(false)
                    .create()
                    .show();

        }else {
            viewModel.deSelectRoomOrGroup();
            setResult(Activity.RESULT_OK);
            finish();
        }
        // The superclass handler runs after either branch, including after the save dialog has
        // only been shown and not yet answered.
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialisation order matters: the view model must exist and isFromGroup must be read
        // before roomInfo or groupInfo is chosen. The name label depends on whichever of the two
        // was set.
        binding = ZwaveRoomSettingsViewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(ZwaveRoomSettingsPageViewModel.class);
        isFromGroup = viewModel.isFromGroup();
        // Starts loading the room data. The loading dialog shown at the end of this method is
        // dismissed by the getZwaveInfoDoneEvent observer, or stays up if only a failure event
        // arrives.
        viewModel.getAllRoomData();
        setupCustomTextFont(binding.relayout);
        if(isFromGroup){
            groupInfo = viewModel.getSelectGroup();
        }else {
            roomInfo = viewModel.getSelectRoom();
        }
        binding.roomName.setText(getRoomOrGroupName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.list.setLayoutManager(linearLayoutManager);

        // Same flow as onBackPressed, including the keyboard hide and the save prompt, but it does
        // not call the superclass handler.
        binding.zwaveBack.setOnClickListener(v -> {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getView();
            IBinder windowToken = view.getRootView().getWindowToken();
            inputManager.hideSoftInputFromWindow(windowToken, 0);
            if(binding.zwaveOkSettings.getVisibility() == View.VISIBLE){
                AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity());
                alertCustomDialog.setMessage(R.string.do_you_want_save)
                        .setPositiveButton(R.string.yes, ((dialog, which) -> {
                            binding.zwaveOkSettings.performClick();
                        }))
                        .setNegativeButton(R.string.no, ((dialog, which) -> {
                            viewModel.deSelectRoomOrGroup();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }))
                        .setCancelable(false)
                        .create()
                        .show();

            }else {
                viewModel.deSelectRoomOrGroup();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        binding.zwaveOkSettings.setOnClickListener(v -> {
            // Saves the name held in viewModel.roomName rather than reading a text view. The
            // length limit is measured on the encoded bytes.
            String new_room_name = viewModel.roomName;
            int len = StringUtils.encodeNamebyGSSc(new_room_name).length;
            Log.i(TAG, "new_room_name = " + new_room_name + " len = " + len);
            // A name that collides with another room or group name is rejected with a dialog whose
            // text depends on isFromGroup. Nothing is saved in that case.
            if(viewModel.checkRoomNameGroupNameSame(new_room_name, getRoomOrGroupName())){
                new AlertCustomDialog(getActivity()).setMessage(isFromGroup ? R.string.group_name_can_not_be_the_same : R.string.room_name_can_not_be_the_same)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .setCancelButtonGone()
                .create()
                .show();
            }else if( (1 == len) || new_room_name.equalsIgnoreCase("") || (new_room_name.trim().equalsIgnoreCase("")) ){
                // Reached for an empty name, a whitespace-only name, or a name whose encoded
                // length is exactly 1. The dialog only informs the user and does not reopen an
                // editor.
                new AlertCustomDialog(getActivity()).setTitle(R.string.setting_sensor_value_not_null_for_zwave_name)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .setCancelButtonGone()
                        .create()
                        .show();
            }else{
                // Only names whose encoded length is under 24 are saved; a longer name makes this
                // click do nothing. A group is saved with editGroupName, and a room through
                // updateRoomData, which also triggers doUpdateRoomDoneEvent.
                if (ROOM_NAME_MAX_LENGTH > len) {
                    if(isFromGroup){
                        viewModel.editGroupName(getRoomOrGroupID(), viewModel.roomName);
                    }else {
                        viewModel.updateRoomData(getRoomOrGroupID());
                    }
                    showLoadingDialog();
                }
            }
        });
        subscribeObservers();
        showLoadingDialog();
        binding.getRoot().setClickable(true);         // Lock all UI touch event
        return binding.getRoot();
    }

    private void subscribeObservers() {
        // Opens the schedule page in the right-hand frame; the observer ignores the event's
        // payload.
        viewModel.doClickScheduleButtonEvent.observe(getViewLifecycleOwner(), roomInfo -> {
            startFragment(R.id.rightFrameLayout, new RoomSchedulePage());
        });

        viewModel.doClickTempButtonEvent.observe(getViewLifecycleOwner(), roomInfo -> {
            // Picks the first sensor the room has, checking temperature, then humidity, then
            // luminance, and falls back to power. For example, a room with only a humidity node id
            // greater than 0 charts HUMIDITY.
            if(viewModel.showUiRoomInfo.getTemp_node_id() > 0 ){
                getChartData(GetZwaveHistoryRecordTask.SensorType.TEMPERATURE);
            }else if(viewModel.showUiRoomInfo.getHumi_node_id() > 0 ){
                getChartData(GetZwaveHistoryRecordTask.SensorType.HUMIDITY);
            }else if(viewModel.showUiRoomInfo.getLux_node_id() > 0 ){
                getChartData(GetZwaveHistoryRecordTask.SensorType.LUMINANCE);
            }else{
                getChartData(GetZwaveHistoryRecordTask.SensorType.POWER);
            }
        });

        // After a wrong-password error, OK opens NewHomeControlInfo with the current camera data
        // so the user can correct the credentials. Cancel only closes the dialog.
        viewModel.doClickPWButtonEvent.observe(getViewLifecycleOwner(), roomInfo -> {
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.zwavedevice_connection_fail_with_wrong_password)
                    .setPositiveButton(R.string.ok, ((dialog, which) -> {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putSerializable("CameraData", viewModel.getCurrentCameraDataFromRealm());
                        intent.putExtras(b);
                        intent.setClass(getActivity(), NewHomeControlInfo.class);
                        startActivity(intent);
                    }))
                    .setNegativeButton(R.string.cancel, ((dialog, which) -> {
                    }))
                    .create()
                    .show();
        });

        // Any edit reported by the view model reveals the OK button, which also arms the save
        // prompt in the back handlers.
        viewModel.showUpdateEvent.observe(getViewLifecycleOwner(), (o) -> {
            binding.zwaveOkSettings.setVisibility(View.VISIBLE);
        });
        // Marks the save as finished and reloads. The resulting getZwaveInfoDoneEvent then sees
        // the flag and closes the page with RESULT_OK.
        viewModel.doUpdateRoomDoneEvent.observe(getViewLifecycleOwner(), result -> {
            is_save_change_finish = true;
            viewModel.getAllRoomData();
        });
        viewModel.doRoomEditBtEvent.observe(getViewLifecycleOwner(), roomInfo -> {
            showEditRoomDialog();
        });
        // Opens the remove-mode ReplaceOrRemoveDeviceDialog for that node. On success it shows the
        // loading dialog and reloads all room data, and a failure leaves the page unchanged.
        viewModel.onCallForceDeviceEvent.observe(getViewLifecycleOwner(), deviceInfo -> {
            new ReplaceOrRemoveDeviceDialog(getActivity(), deviceInfo.getNode_id(), viewModel.getCurrentCameraDataFromRealm().camId, ReplaceOrRemoveDeviceDialog.CREATE_MODE.REMOVE, new ReplaceOrRemoveDeviceDialog.Callback() {
                @Override
                public void onSuccess(ReplaceOrRemoveDeviceDialog.MODE mode) {
                    showLoadingDialog();
                    viewModel.getAllRoomData();
                }
                @Override
                public void onFail() {

                }
            });
        });
        // Fired when a rename or a device add, remove or move completes. It hides the keyboard,
        // clears every loading dialog and closes the page with RESULT_OK.
        viewModel.updateFinish.observe(getViewLifecycleOwner(), o -> {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = binding.getRoot();
            IBinder windowToken = view.getWindowToken();
            inputManager.hideSoftInputFromWindow(windowToken, 0);
            dismissAllLoadingDialog();
            setResult(Activity.RESULT_OK);
            finish();
        });
        viewModel.getZwaveInfoFailEvent.observe(getViewLifecycleOwner(), data -> {
            // Uses the converted fail code as the message when the reply carries one; otherwise it
            // shows a generic "get settings failed" text.
            if(data.hasFailCode){
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.warning)
                        .setMessage(FailCodeConverter.toString(getActivity().getResources(), data.failReason))
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create()
                        .show();
            }else{
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.warning)
                        .setMessage(R.string.get_settings_failed)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create()
                        .show();
            }
        });
        viewModel.getZwaveInfoOnErrorEvent.observe(getViewLifecycleOwner(), error -> {
            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.get_settings_failed)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelButtonGone()
                    .create()
                    .show();
        });
        // After a save the page just closes. Otherwise room data is rebuilt for rooms only,
        // because groups do not use initShowRoomData, and the list is refreshed.
        viewModel.getZwaveInfoDoneEvent.observe(getViewLifecycleOwner(), (result) -> {
            if(is_save_change_finish){
                viewModel.deSelectRoomOrGroup();
                setResult(Activity.RESULT_OK);
                finish();
            }else{
                if(!isFromGroup){
                    viewModel.initShowRoomData();
                }
                if(!initUI){
                    Log.e("william", "initUI initShowRoomData");
                    initUI = true;
                    // The adapter is attached once, 300 ms after the first successful load. Later
                    // loads only notify the existing adapter.
                    new Handler().postDelayed(() -> {
                        binding.list.setAdapter(new RoomSettingsListAdapter(viewModel));
                    }, 300);
                }
                dismissAllLoadingDialog();
                // On the first load the adapter is not attached yet because of the 300 ms delay,
                // so this null check skips the refresh.
                if(binding.list.getAdapter() != null){
                    binding.list.getAdapter().notifyDataSetChanged();
                }

            }
        });

        // SEND and WAITING both block touches with the invisible loading dialog. DONE removes it
        // and redraws the list, which assumes the adapter is already attached.
        viewModel.sendStatus.observe(getViewLifecycleOwner(), sendCmdStatus -> {
            Log.e(TAG, "status:" + sendCmdStatus.toString());
            if(sendCmdStatus == ZwaveRoomSettingsPageViewModel.SendCmdStatus.SEND){
                showInvisibleLoadingDialog();
            }else if(sendCmdStatus == ZwaveRoomSettingsPageViewModel.SendCmdStatus.WAITING){
                showInvisibleLoadingDialog();
            }else if(sendCmdStatus == ZwaveRoomSettingsPageViewModel.SendCmdStatus.DONE){
                dismissAllLoadingDialog();
                binding.list.getAdapter().notifyDataSetChanged();
            }
        });
        // Routes each device tap by its ControlEvent to a dedicated dialog or page. Any event not
        // handled by a branch falls through to a raw command send built from the package.
        viewModel.onCallSendPackage.observe(getViewLifecycleOwner(), deviceSendPackage -> {
            currectDevicePackage = deviceSendPackage;
            if(deviceSendPackage.getControlEvent()== ControlEvent.AIRCON_ON){
                // Looks the device up by node_id with findFirst. The converted ZwaveAllInfoData
                // then decides which air-conditioner panel opens: DARKIN_AC, FERMAX_DARKIN_AC or
                // the generic panel.
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                ZwaveAllInfoData zwaveData = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                if (zwaveData.device_type == AnotherGatewayType.DARKIN_AC) {
                    AirControllPanel newP = new AirControllPanel(getActivity(), viewModel.getCurrentCameraDataFromRealm(), R.style.CustomProgressDialog_abus);
                    // For DARKIN_AC devices, the ZXT600 mode is enabled only when DeviceUtil
                    // recognises the manufacturer id.
                    if (DeviceUtil.isZXT600(zwaveData.manufacturerId))
                        newP.enableZXT600();
                    newP.setData(zwaveData);
                    newP.setCancelable(false);
                    newP.show();
                }else if(zwaveData.device_type == AnotherGatewayType.FERMAX_DARKIN_AC){
                    FermaxDarkinAirControlPanel newP = new FermaxDarkinAirControlPanel(getActivity(), viewModel.getCurrentCameraDataFromRealm(), R.style.CustomProgressDialog_abus);
                    newP.setData(zwaveData);
                    newP.setCancelable(false);
                    newP.show();
                } else{
                    AirNewControllPanel newP = new AirNewControllPanel(getActivity(), viewModel.getCurrentCameraDataFromRealm(), R.style.CustomProgressDialog_abus);
                    newP.setData(zwaveData);
                    newP.setCancelable(false);
                    newP.show();
                }
            }else if(deviceSendPackage.getControlEvent() == ControlEvent.AVIR_EXTENDER){
                Bundle b2 = new Bundle();
                b2.putSerializable("z_Data", DeviceInfoConverter.SingleDeviceInfoConverter(viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst()));
                startFragment(R.id.rightFrameLayout, AvIrExtenderControl.newInstance(b2));
            }else if(deviceSendPackage.getControlEvent() == ControlEvent.COLOR_ON){
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                ZwaveAllInfoData info2 = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                ColorPickerDialog cpd = new ColorPickerDialog(getActivity(), viewModel.getCurrentCameraDataFromRealm(), info2.node_id, info2, new ColorPickerDialog.CallBack() {
                    @Override
                    public void onReqSuccess() {
                        binding.list.getAdapter().notifyDataSetChanged();
                    }
                    @Override
                    public void onReqFail(int error) {
                    }
                    @Override
                    public void onReqSend() {
                    }
                });
                cpd.createColorPickerDialogWithSingleDevice();
                cpd.show();
            }else if(deviceSendPackage.getControlEvent() == ControlEvent.MULTICHANNEL){
                // Keeps the device data and command status in fields, then builds the multichannel
                // panel from parameters[2] and parameters[3] of the package's command status.
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                currentZwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                cmd_data_for_muti_switch = deviceSendPackage.getCmdStatus();
                MultiChannelPanel mcp = new MultiChannelPanel(currentZwaveAllInfoData.node_id,
                        cmd_data_for_muti_switch.parameters[2],
                        cmd_data_for_muti_switch.parameters[3],
                        getActivity(), R.style.CustomProgressDialog_abus);
                mcp.setZwaveData(currentZwaveAllInfoData);
                // Chooses the on/off view when isMulti is at least isMultiLevel and the level view
                // otherwise. For example, isMulti 2 and isMultiLevel 0 gives the on/off view.
                if(currentZwaveAllInfoData.isMulti >= currentZwaveAllInfoData.isMultiLevel )
                    mcp.setonoff(currentZwaveAllInfoData.multi_status , currentZwaveAllInfoData.isMulti, false, currentZwaveAllInfoData.multi_channel_name);
                else
                    mcp.setLevel(currentZwaveAllInfoData.multi_level_status, currentZwaveAllInfoData.isMultiLevel, false, currentZwaveAllInfoData.multi_channel_name);
                mcp.setHandler(new Handler());
                mcp.show();
            } else if (deviceSendPackage.getControlEvent() == ControlEvent.FAN_CONTROLLER) {
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                currentZwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                cmd_data_for_muti_switch = deviceSendPackage.getCmdStatus();
                // The fan dialog refreshes the list through its callback when the adapter exists.
                // The code makes no show() call on it.
                new FanControllerDialog(getActivity(), viewModel.getSelectCameraInfo().getCamId(), deviceSendPackage.getNodeId(), () -> {
                    if (binding.list.getAdapter() != null) {
                        binding.list.getAdapter().notifyDataSetChanged();
                    }
                });
            } else if(deviceSendPackage.getControlEvent() == ControlEvent.SEEKBAR_ON){
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                currentZwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                SwitchMultiLevelDialog dialog = new SwitchMultiLevelDialog(getActivity(), currentZwaveAllInfoData,  viewModel.getCurrentCameraDataFromRealm());
                dialog.setUIUpdateCallback(() -> {
                    binding.list.getAdapter().notifyDataSetChanged();
                });
                dialog.show();
            } else if(deviceSendPackage.getControlEvent() == ControlEvent.SIREN_ON){
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                currentZwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                cmd_data_for_muti_switch = deviceSendPackage.getCmdStatus();
                createDialog(THERMOSTAT_TEMPERATURE_DIALOG).show();

            } else if(deviceSendPackage.getControlEvent() == ControlEvent.THERMOSTAT_ON){
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", deviceSendPackage.getNodeId()).findFirst();
                currentZwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(info);
                cmd_data_for_muti_switch = deviceSendPackage.getCmdStatus();
                // Stores the device's own setpoint scale for send_zwave_cmd: 0 when scale_str is
                // exactly "°C", otherwise 1.
                if(cmd_data_for_muti_switch.scale_str.equals("°C")){
                    thermostat_scale = 0;
                }else{
                    thermostat_scale = 1;
                }
                createDialog(THERMOSTAT_TEMPERATURE_DIALOG).show();
            } else if(deviceSendPackage.getControlEvent() == ControlEvent.ABUS_GATEWAY_CONTROL){
                // Opens the gateway dialog only when the camera's function bits report support;
                // otherwise the tap does nothing.
                if (CameraUtils.isSupportControlSmartVestStatus(viewModel.getCurrentCameraInfo().getFunction_bits())) {
                    new AbusGatewayControlDialog(getActivity(), viewModel.getCurrentCameraInfo().getCamId(), deviceSendPackage.getNodeId(), () -> {
                        if (binding.list.getAdapter() != null) {
                            binding.list.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            } else if(deviceSendPackage.getControlEvent() == ControlEvent.SOUND_SWITCH){
                new SoundSwitchDialog(getActivity(), viewModel.getCurrentCameraInfo().getCamId(), deviceSendPackage.getNodeId(), () -> {

                });
            }else if (deviceSendPackage.getControlEvent() == ControlEvent.ABUS_HOMETEC_PRO_LOCK) {
                new AbusCFA3010WControlDialog(getActivity(), viewModel.getCurrentCameraInfo().getCamId(), deviceSendPackage.getNodeId());
            } else if (deviceSendPackage.getControlEvent() == ControlEvent.CONFIO_ZMOTE_CONTROL ||
                    deviceSendPackage.getControlEvent() == ControlEvent.WIFI_DEVICE_CONTROL ||
                    deviceSendPackage.getControlEvent() == ControlEvent.ZWAVE_IR_REPEATER_CONTROL) {

            }else{
                // Generic path: the package's command type and parameter array become the shared
                // send fields before the task is started.
                send_zwave_type = deviceSendPackage.getSend_cmd_type();
                send_cmd_data = deviceSendPackage.getParameters();
                new zwave_binery_on_off().execute(viewModel.getCurrentCameraInfo().getCamId());
            }
        });
        viewModel.onCallGotoDeviceDetailPage.observe(getViewLifecycleOwner(), deviceInfo -> {
            showLoadingDialog();
        });
        viewModel.onCallReGetDeviceFailEvent.observe(getViewLifecycleOwner(), error -> {
            dismissAllLoadingDialog();
            createDialog(GETTING_FAILED_DIALOG).show();
        });
        // The node id comes from the last value of onCallGotoDeviceDetailPage, so that event must
        // have been posted before this one. The event list page is opened for a result that
        // onActivityResult handles.
        viewModel.onCallReGetDeviceDoneEvent.observe(getViewLifecycleOwner(), obj -> {
            CameraData currentCamera = viewModel.getCurrentCameraDataFromRealm();
            dismissLoadingDialog();
            AppUtils.getAnotherCommands(currentCamera);
            int nodeId = viewModel.onCallGotoDeviceDetailPage.getValue().getNode_id();
            Bundle b = new Bundle();
            b.putInt("position", 1);
            b.putInt("nodeID", nodeId);
            viewModel.selectDeviceInfo(nodeId);
            b.putSerializable("CameraData", currentCamera);
            startFragmentForResult(R.id.rightFrameLayout,  ZwaveEventListFragment.newInstance(b), ZWAVE_EVENT_LIST_PAGE);
        });
    }

    /**
     * Builds a checklist of the devices in the current room and passes the ticked node ids to
     * choose_move_room. It reads roomInfo directly, so it is only reachable for rooms;
     * showEditRoomDialog hides the move button for groups.
     */
    private void move_zwave_device() {
        ArrayList<DeviceInfo> room_node_id_temp = new ArrayList<>();
        ArrayList<DeviceInfo> choose_room_node_id_temp = new ArrayList<>();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout main_ll = v.findViewById(R.id.scroll_layout);
        for (RoomNodeIdArray node_info : roomInfo.realmGet$room_node_id()) {
            // Node ids with no matching DeviceInfo are skipped, so stale ids in the room never
            // appear as rows.
            DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", node_info.getNode_id()).findFirst();
            if (info != null) {
                room_node_id_temp.add(info);
                CheckboxItemLayoutBinding cb = CheckboxItemLayoutBinding.inflate(LayoutInflater.from(getActivity()));
                main_ll.addView(cb.getRoot());
                cb.nodeName.setText(info.getNode_name());
                cb.nodeName.setOnClickListener(view -> cb.checkBox.performClick());
                // The selection list tracks the checkbox state: ticking adds the device and
                // unticking removes it. Tapping the name forwards to the checkbox.
                cb.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isOn) -> {
                    if (isOn) {
                        choose_room_node_id_temp.add(info);
                    } else {
                        choose_room_node_id_temp.remove(info);
                    }
                });
            }
        }
        // When no listed node resolves to a device, a single message row replaces the empty list.
        if (room_node_id_temp.size() == 0) {
            TextView tv = new TextView(getActivity());
            tv.setText(getResources().getString(isFromGroup ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
            tv.setTextColor(Color.BLACK);
            main_ll.addView(tv);
        }
        new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.setting_the_room_for_move_node))
                .setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // OK with nothing ticked just closes the dialog. Otherwise the ids are copied
                    // into an int array, the selection list is cleared, and the room picker opens.
                    if (choose_room_node_id_temp.size() > 0) {
                        int[] node_id_temp = new int[choose_room_node_id_temp.size()];
                        for (int i = 0; i < node_id_temp.length; i++) {
                            node_id_temp[i] = choose_room_node_id_temp.get(i).getNode_id();
                        }
                        choose_room_node_id_temp.clear();
                        choose_move_room(node_id_temp);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }



    /**
     * Lists every room with a checkbox; the room the user picks receives the node ids through
     * addDeviceIntoRoom.
     */
    private void choose_move_room (int[] node_id_temp) {
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout main_ll = v.findViewById(R.id.scroll_layout);
        RealmList<RoomInfo> all_room_info = viewModel.getAllRoomInfoList();

        for (int i = 0; i < all_room_info.size(); i++) {
            CheckboxItemLayoutBinding cb = CheckboxItemLayoutBinding.inflate(LayoutInflater.from(getActivity()));
            main_ll.addView(cb.getRoot());
            cb.nodeName.setText(all_room_info.get(i).getRoom_name());
            // The current room is pre-checked before its listener is attached, so this setChecked
            // call does not trigger a move.
            if (all_room_info.get(i).getRoom_id() == getRoomOrGroupID()) {
                cb.checkBox.setChecked(true);
            }
            int finalI = i;
            // Any checkbox change, including unticking the pre-checked current room, closes the
            // picker and immediately moves the nodes to that row's room.
            cb.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isOn) -> {
                showLoadingDialog();
                if(dialog != null){
                    dialog.dismiss();
                }
                viewModel.addDeviceIntoRoom(all_room_info.get(finalI).getRoom_id(), node_id_temp);
            });
        }
        dialog.setTitle(getResources().getString(R.string.zwave_room_choose_room));
        dialog.setView(v);
        dialog.setPositiveButton(R.string.cancel, (dialogInterface, which) -> { });
        dialog.create().show();
    }

    /**
     * Builds a checklist of the current room's or group's devices; OK removes the ticked ones
     * through removeDeviceFromRoom with the room or group id.
     */
    private void remove_zwave_device() {
        ArrayList<DeviceInfo> room_node_id_temp = new ArrayList<>();
        ArrayList<DeviceInfo> choose_room_node_id_temp = new ArrayList<>();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout main_ll = v.findViewById(R.id.scroll_layout);
        if(isFromGroup){
            for (byte node_info : groupInfo.getNode_id()) {
                // Group node ids are stored as signed bytes, so they are widened unsigned before
                // the lookup. For example, byte -56 becomes node 200.
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", Byte.toUnsignedInt(node_info)).findFirst();
                if (info != null) {
                    room_node_id_temp.add(info);

                    CheckboxItemLayoutBinding cb =  CheckboxItemLayoutBinding.inflate(LayoutInflater.from(getActivity()));
                    main_ll.addView(cb.getRoot());
                    cb.nodeName.setText(info.getNode_name());
                    cb.nodeName.setOnClickListener(view -> cb.checkBox.performClick());
                    cb.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isOn) -> {
                        if(isOn) {
                            choose_room_node_id_temp.add(info);
                        }
                        else {
                            choose_room_node_id_temp.remove(info);
                        }
                    });
                }
            }
        }else {
            for (RoomNodeIdArray node_info : roomInfo.realmGet$room_node_id()) {
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", node_info.getNode_id()).findFirst();
                if (info != null) {
                    room_node_id_temp.add(info);
                    CheckboxItemLayoutBinding cb =  CheckboxItemLayoutBinding.inflate(LayoutInflater.from(getActivity()));
                    main_ll.addView(cb.getRoot());
                    cb.nodeName.setText(info.getNode_name());
                    cb.nodeName.setOnClickListener(view -> cb.checkBox.performClick());
                    cb.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isOn) -> {
                        if(isOn) {
                            choose_room_node_id_temp.add(info);
                        }
                        else {
                            choose_room_node_id_temp.remove(info);
                        }
                    });
                }
            }
        }

        if (room_node_id_temp.size() == 0) {
            TextView tv = new TextView(getActivity());
            tv.setText(getResources().getString(isFromGroup ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
            tv.setTextColor(Color.BLACK);
            main_ll.addView(tv);
        }

        new AlertCustomDialog(getActivity())
        .setTitle(getResources().getString(R.string.setting_the_room_for_remove_node))
        .setView(v)
        .setPositiveButton(R.string.ok, (dialog, which) -> {
            if (choose_room_node_id_temp.size() > 0) {
                showLoadingDialog();
                int[] node_id_temp = new int[choose_room_node_id_temp.size()];
                for (int i = 0; i < node_id_temp.length; i++) {
                    node_id_temp[i] = choose_room_node_id_temp.get(i).getNode_id();
                }
                // Loading is dismissed by the updateFinish observer once the view model reports
                // the change.
                viewModel.removeDeviceFromRoom(getRoomOrGroupID(), node_id_temp);
                choose_room_node_id_temp.clear();
            }
        })
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show();
    }

    /**
     * Offers devices that can be added. For a group these are all devices not already in it, and
     * for a room they are the devices sitting in room 0.
     */
    private void add_zwave_device() {
        ArrayList<DeviceInfo> room_node_id_temp = new ArrayList<>();
        ArrayList<DeviceInfo> choose_room_node_id_temp = new ArrayList<>();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout main_ll = v.findViewById(R.id.scroll_layout);
        if(isFromGroup){
            // Starts from a copy of every device and strips each one whose node id matches a group
            // member, comparing ids as unsigned bytes.
            ArrayList<DeviceInfo> gg_list = new ArrayList<>(viewModel.getAllDeviceInfoList());
            for (DeviceInfo info : viewModel.getAllDeviceInfoList()) {
                for (byte node_id : viewModel.getSelectGroup().getNode_id()) {
                    if(info.getNode_id() == Byte.toUnsignedInt(node_id)){
                        gg_list.remove(info);
                    }
                }
            }
            for (DeviceInfo info : gg_list) {
                room_node_id_temp.add(info);
                CheckboxItemLayoutBinding cb =  CheckboxItemLayoutBinding.inflate(LayoutInflater.from(getActivity()));
                main_ll.addView(cb.getRoot());
                cb.nodeName.setText(info.getNode_name());
                cb.nodeName.setOnClickListener(view -> cb.checkBox.performClick());
                cb.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isOn) -> {
                    if(isOn) {
                        choose_room_node_id_temp.add(info);
                    }
                    else {
                        choose_room_node_id_temp.remove(info);
                    }
                });
            }

        }else {
            // Room id 0 is the pool of unassigned devices (see getRoomOrGroupName), so only those
            // can be added to another room here.
            for (RoomNodeIdArray node_info : viewModel.getRoomInfoByRoomId(0).realmGet$room_node_id()) {
                DeviceInfo info = viewModel.getAllDeviceInfoList().where().equalTo("node_id", node_info.getNode_id()).findFirst();
                if (info != null) {
                    room_node_id_temp.add(info);
                    CheckboxItemLayoutBinding cb =  CheckboxItemLayoutBinding.inflate(LayoutInflater.from(getActivity()));
                    main_ll.addView(cb.getRoot());
                    cb.nodeName.setText(info.getNode_name());
                    cb.nodeName.setOnClickListener(view -> cb.checkBox.performClick());
                    cb.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isOn) -> {
                        if(isOn) {
                            choose_room_node_id_temp.add(info);
                        }
                        else {
                            choose_room_node_id_temp.remove(info);
                        }
                    });
                }
            }

        }
        // An empty candidate list means every device is already assigned, and this message row is
        // shown instead.
        if (room_node_id_temp.size() == 0) {
            TextView tv = new TextView(getActivity());
            tv.setText(getResources().getString(R.string.zwave_room_all_zwave_device_are_assigned));
            tv.setTextColor(Color.BLACK);
            main_ll.addView(tv);
        }
        new AlertCustomDialog(getActivity())
        .setTitle(getResources().getString(R.string.setting_the_room_for_add_node))
        .setView(v)
        .setPositiveButton(R.string.ok, (dialog, which) -> {
            if (choose_room_node_id_temp.size() > 0) {
                showLoadingDialog();
                int[] node_id_temp = new int[choose_room_node_id_temp.size()];
                for (int i = 0; i < node_id_temp.length; i++) {
                    node_id_temp[i] = choose_room_node_id_temp.get(i).getNode_id();
                }
                // Adds the ticked nodes to this room or group; the shared updateFinish observer
                // closes the page when done.
                viewModel.addDeviceIntoRoom(getRoomOrGroupID(), node_id_temp);
                choose_room_node_id_temp.clear();
            }
        })
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show();
    }

    /**
     * Edits the name in a reused password layout. Clearing the hint and the transformation method
     * shows the text in plain form, prefilled with the current name.
     */
    public void send_room_name() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.video_pw_dialog, null);
        EditText passwordEdit = view.findViewById(R.id.password_edit);
        passwordEdit.setHint("");
        passwordEdit.setTransformationMethod(null);
        passwordEdit.setText(getRoomOrGroupName());
        new AlertCustomDialog(getActivity())
        .setTitle(isFromGroup ? getResources().getString(R.string.rename_group) : getResources().getString(R.string.rename_room))
        .setView(view)
        .setPositiveButton(R.string.ok, (dialog, which) -> {
            String new_room_name = passwordEdit.getText().toString();
            int len = StringUtils.encodeNamebyGSSc(new_room_name).length;
            Log.i(TAG, "new_room_name = " + new_room_name + " len = " + len);
            // Each rejected case reopens this dialog after the user acknowledges it, so the user
            // stays in the rename flow.
            if(viewModel.checkRoomNameGroupNameSame(new_room_name, getRoomOrGroupName())){
                new AlertCustomDialog(getActivity()).setMessage(isFromGroup ? R.string.group_name_can_not_be_the_same : R.string.room_name_can_not_be_the_same)
                        .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                            send_room_name();
                        })
                        .setCancelButtonGone()
                        .create()
                        .show();
            }else if( (1 == len) || new_room_name.equalsIgnoreCase("") || (new_room_name.trim().equalsIgnoreCase("")) ){
                new AlertCustomDialog(getActivity()).setTitle(R.string.setting_sensor_value_not_null_for_zwave_name)
                        .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                            send_room_name();
                        })
                        .setCancelButtonGone()
                        .create()
                        .show();
            }else{
                // Unlike the OK button in onCreateView, a name of encoded length 24 or more
                // silently reopens the dialog here instead of doing nothing.
                if ( ROOM_NAME_MAX_LENGTH <= len) {
                    send_room_name();
                } else {
                    if(isFromGroup){
                        // Rooms are saved through editRoomName here, not updateRoomData as in the
                        // OK button path.
                        viewModel.editGroupName(getRoomOrGroupID(), new_room_name);
                    }else {
                        viewModel.editRoomName(getRoomOrGroupID(), new_room_name);
                    }
                    showLoadingDialog();
                }
            }
        })
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show();
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] msg, ZwaveDeviceUpdateListener.DeviceType type) {
        Log.e(TAG, "Device deviceUpdateStatus:" + state.toString());
        if(state == ZwaveDeviceUpdateListener.UpdateState.UPDATE || state == ZwaveDeviceUpdateListener.UpdateState.FORCE_UPDATE_DEVICE){
            binding.list.postDelayed(() -> {
                if(binding.list.getAdapter() != null){
                    binding.list.getAdapter().notifyDataSetChanged();
                }
            }, 100);
        }else if(state == ZwaveDeviceUpdateListener.UpdateState.RECONNECT){
            connectStart();
        }else  if(state == ZwaveDeviceUpdateListener.UpdateState.VIDEO_PW_ERROR){
            viewModel.setShowPasswordError(true);
            binding.list.postDelayed(() -> {
                if(binding.list.getAdapter() != null){
                    binding.list.getAdapter().notifyDataSetChanged();
                }
            }, 100);
        }
    }

    /**
     * Clears any shown password error before connecting, so a new failure is reported again
     * through deviceUpdateStatus.
     */
    private void connectStart() {
        viewModel.setShowPasswordError(false);
        CamreaConnecttionTask task = new CamreaConnecttionTask();
        task.setAuthority(viewModel.getCurrentAuthority());
        task.execute(viewModel.getCurrentCameraDataFromRealm());
    }

    @Override
    public void onStart() {
        if(binding.list.getAdapter() != null){
            binding.list.getAdapter().notifyDataSetChanged();
        }
        connectStart();
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        super.onStop();
    }

    /**
     * Turns a gateway failure code into a dialog; send_type is only consulted for code 5. For
     * example, code 5 with send type 1 shows REMOVE_FAILED_DIALOG, and code 3 shows the time-out
     * dialog.
     */
    public void selete_show_dialog_type(int send_type, int error) {
        Log.e(TAG, String.format("show error msg -> cmd = %d, fail code = %d", send_type, error));
        // The dialogs below run only when isFinishing() returns false.
        if(isFinishing()){
            return;
        }
        switch (error) {
            case 0:
                createDialog(GETTING_FAILED_DIALOG).show();
                break;
            case 1:
                createDialog(ADD_NODE_MAX_ERROR).show();
                break;
            case 2:
                createDialog(OPERATION_FAILED).show();
                break;
            case 3:
                createDialog(Time_Out).show();
                break;
            case 4:
                createDialog(NODE_NOT_EXIST_ERROR).show();
                break;
            case 5:
                // For code 5, send types 0, 1, 2, 5 and 19 map to specific failure dialogs; every
                // other type gets the busy dialog.
                switch (send_type) {
                    case 0:
                        createDialog(ADD_FAILED_DIALOG).show();
                        break;
                    case 1:
                        createDialog(REMOVE_FAILED_DIALOG).show();
                        break;
                    case 2:
                        createDialog(SETTING_FAILED_DIALOG).show();
                        break;
                    case 5:
                    case 19:
                        createDialog(GETTING_FAILED_DIALOG).show();
                        break;
                    default:
                        createDialog(ZWAVE_DEVICE_BUZY_DIALOG).show();
                        break;
                }
                break;
            case 0x07:
                // Code 0x07 is handled as a queued setpoint: the pending value is written onto the
                // device data and saved through the view model, then reset to -1, before the list
                // redraws and a message is shown.
                binding.list.post(()->{
                    currentZwaveAllInfoData.themostatSetpointTempValue = thermostatSetpointValue;
                    viewModel.updateDelayThermostatValueToRealm(currentZwaveAllInfoData);
                    thermostatSetpointValue = -1;
                    binding.list.getAdapter().notifyDataSetChanged();
                    new MsgDialog(getActivity(),
                            R.string.null_string,
                            R.string.thermostat_queueduntil,
                            false,
                            R.string.ok,
                            (dialog, which) -> {
                            }).Show();
                });
                break;
            // Code 0x17 and any code not listed above fall through to the "get info failed"
            // dialog.
            case 0x17:
            default:
                createDialog(GETTING_FAILED_DIALOG).show();
                break;
        }
    }
    /**
     * Builds, but does not show, the dialog for a type id; callers call show(). Ids with no case
     * return null.
     */
    private AlertCustomDialog createDialog(int dialog_type) {
        switch (dialog_type) {
            case Time_Out:
                return new AlertCustomDialog(getActivity())
                        .setTitle(R.string.zwave_time_out)
                        .setPositiveButton(R.string.ok, (dialog, which) ->{
                        })
                        .setCancelButtonGone()
                        .create();
            // SETTING_FAILED_DIALOG and ZWAVE_DEVICE_BUZY_DIALOG override the custom cancel only
            // to dismiss. The busy dialog reuses the same string as CONFILICTED_PROCESSING.
            case SETTING_FAILED_DIALOG:
                String setting_failed = getResources().getString(R.string.set_zwave_failed);
                return new AlertCustomDialog(getActivity())
                        .setTitle(setting_failed)
                        .setPositiveButton(R.string.ok, (dialog, which) ->{
                        })
                        .overrideCustomCancelListener((dialog) -> {
                                dialog.dismiss();
                        })
                        .setCancelButtonGone()
                        .create();
            case ADD_NODE_MAX_ERROR:
                return new AlertCustomDialog(getActivity())
                        .setTitle(R.string.zwave_exceeded_the_maximum_number_of_node)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .setCancelButtonGone()
                        .create();
            case NODE_NOT_EXIST_ERROR:
                return new AlertCustomDialog(getActivity())
                        .setTitle(R.string.zwave_not_exist)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .setCancelButtonGone()
                        .create();
            case CONFILICTED_PROCESSING:
                return new AlertCustomDialog(getActivity())
                        .setTitle(R.string.zwave_comfilicted_processing)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .setCancelButtonGone()
                        .create();
            case OPERATION_FAILED:
                return new AlertCustomDialog(getActivity())
                        .setTitle(R.string.zwave_operation_failed)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .setCancelButtonGone()
                        .create();
            case ZWAVE_DEVICE_BUZY_DIALOG:
                String title_temp2 = getResources().getString(R.string.zwave_comfilicted_processing);
                return new AlertCustomDialog(getActivity())
                        .setTitle(title_temp2)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .overrideCustomCancelListener((dialog) -> {
                                dialog.dismiss();
                        })
                        .setCancelButtonGone()
                        .create();
            case GETTING_FAILED_DIALOG:
                String setting_temp = getResources().getString(R.string.get_zwave_info_failed);
                return new AlertCustomDialog(getActivity())
                        .setTitle(setting_temp)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            // Closing this dialog also leaves the page through onBackPressed. A
                            // NullPointerException, for example when getView() is null because the
                            // view is gone, is caught and logged.
                            try {
                                onBackPressed();
                            } catch (NullPointerException nullpointer) {
                                nullpointer.printStackTrace();
                            }
                        })
                        .overrideCustomCancelListener((dialog) -> {
                            dialog.dismiss();
                            try {
                                onBackPressed();
                            } catch (NullPointerException nullpointer) {
                                nullpointer.printStackTrace();
                            }
                        })
                        .setCancelButtonGone()
                        .create();
            case THERMOSTAT_TEMPERATURE_DIALOG:
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_thermostat_dialog, null);
                EditText temperature_edit = view.findViewById(R.id.temperature_edit);
                TextView title = view.findViewById(R.id.title_txt);
                TextView message = view.findViewById(R.id.message_txt);
                RelativeLayout seekArcLayout = view.findViewById(R.id.seekArcLayout);
                SeekArc seekArc = view.findViewById(R.id.seekArc);
                TextView progressText = view.findViewById(R.id.progressText);
                TextView leftDegree = view.findViewById(R.id.leftDegree);
                TextView rightDegree = view.findViewById(R.id.rightDegree);
                ImageView thermostatBackground = view.findViewById(R.id.thermostatBackground);
                ImageView thermostat_on = view.findViewById(R.id.thermostat_on);
                // The end labels show the seek arc's range in the camera's display scale: 43 to 82
                // for Fahrenheit and 6 to 28 for Celsius. The same bounds are used in
                // convertThermometerSeekArcProgressByScale.
                String leftDegreeString = viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "43°F"  : "6°C";
                String rightDegreeString = viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "82" : "28";
                leftDegree.setText(leftDegreeString);
                rightDegree.setText(rightDegreeString);
                TextView switchDegree = view.findViewById(R.id.switchDegree);
                switchDegree.setText(viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "°F" : "°C");
                // Toggling the unit flips the camera's stored scale through the view model. The
                // arc position is kept, so the same progress is shown as a value in the other
                // scale; for example, progress 50 reads 63°F or 17°C.
                switchDegree.setOnClickListener(v -> {
                    CameraData data = viewModel.getCurrentCameraDataFromRealm();
                    if(data.temperature_scale_is_Celsius == 0){
                        data.temperature_scale_is_Celsius = 1;
                    }else{
                        data.temperature_scale_is_Celsius = 0;
                    }
                    viewModel.changeCameraInfoTemperatureScale(data);
                    int progress = seekArc.getProgress();
                    int value = convertThermometerSeekArcProgressByScale(progress);
                    String leftDegreeString2 = viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "°F" : "°C";
                    progressText.setText(String.valueOf(value) + leftDegreeString2);
                    String leftDegreeString3 = viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "43°F"  : "6°C";
                    String rightDegreeString3 = viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "82" : "28";
                    leftDegree.setText(leftDegreeString3);
                    rightDegree.setText(rightDegreeString3);
                    switchDegree.setText(viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ? "°F" : "°C");
                });
                // AtomicBoolean and the one-element send_cmd array give the click lambdas a
                // mutable value, since locals captured by lambdas must be effectively final.
                AtomicBoolean isThermostat = new AtomicBoolean(false);
                if(currentZwaveAllInfoData.airStatus == 0) {
                    isThermostat.set(false);
                }else{
                    isThermostat.set(true);
                }
                // send_cmd selects what OK sends: 1 for a siren, 2 or 3 for the two chime
                // variants, and 0 (the default) for the thermostat path.
                final int[] send_cmd = {0};
                if(cmd_data_for_muti_switch != null) {
                    // The branches are checked in order, so a device that matches the first siren
                    // test is never treated as a chime.
                    if (cmd_data_for_muti_switch.support_alarm == 1 &&
                            cmd_data_for_muti_switch.support_buzzer == 1 &&
                            cmd_data_for_muti_switch.support_multilevel_switch == 1) {
                        title.setText(R.string.siren_control);
                        message.setText(R.string.choose_alarm_sound);
                        temperature_edit.setHint("1~6");
                        temperature_edit.setText("");
                        send_cmd[0] = 1;
                    } else if(cmd_data_for_muti_switch.support_access_control == 2 &&
                            cmd_data_for_muti_switch.support_alarm == 1 &&
                            cmd_data_for_muti_switch.support_buzzer == 1){ // philio
                        title.setText(R.string.siren_control);
                        message.setText(R.string.choose_alarm_sound);
                        temperature_edit.setHint("1~6");
                        temperature_edit.setText("");
                        send_cmd[0] = 2;
                    } else if(cmd_data_for_muti_switch.support_access_control == 4 &&
                            cmd_data_for_muti_switch.support_alarm == 1 &&
                            cmd_data_for_muti_switch.support_buzzer == 1) { // door chime
                        title.setText(R.string.abus_doorchime_control);
                        message.setText(R.string.abus_doorchime_choose_sound);
                        temperature_edit.setHint("1~4");
                        temperature_edit.setText("");
                        send_cmd[0] = 3;
                    }else if(cmd_data_for_muti_switch.support_setpoint_thermostat == 1) { // thermostat
                        // The power toggle appears only for setpoint thermostats that support
                        // on/off. When the device is off, it starts with the wheel greyed and the
                        // arc hidden.
                        if(DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(currentZwaveAllInfoData)){
                            thermostat_on.setVisibility(View.VISIBLE);
                            if(isThermostat.get()){
                                thermostat_on.setBackgroundResource(R.drawable.airc_on);
                            }else{
                                thermostat_on.setBackgroundResource(R.drawable.airc_off);
                                thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                                seekArc.setVisibility(View.INVISIBLE);
                            }
                            thermostat_on.setOnClickListener(v->{
                                isThermostat.set(!isThermostat.get());
                                if(isThermostat.get()){
                                    thermostat_on.setBackgroundResource(R.drawable.airc_on);
                                    thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
                                    seekArc.setVisibility(View.VISIBLE);
                                }else{
                                    thermostat_on.setBackgroundResource(R.drawable.airc_off);
                                    thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                                    seekArc.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                        // The thermostat layout replaces the numeric text field with the seek arc,
                        // which is set up from the device's current thermostat temperature.
                        temperature_edit.setVisibility(View.GONE);
                        seekArcLayout.setVisibility(View.VISIBLE);
                        setupSeekArc(seekArc, progressText);
                        send_cmd[0] = 0;
                    }
                }
                return new AlertCustomDialog(getActivity())
                        .setView(view)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            // An empty text field leaves temp at 0, which fails the 1 to 6 range
                            // checks below and shows the range message instead of sending.
                            int temp=0;
                            if(temperature_edit.getText().length() > 0 )
                                temp = Integer.valueOf(temperature_edit.getText().toString());
                            if(send_cmd[0] == 1){  //siren
                                if((temp >= 1) && (temp <= 6)){
                                    // The sound number entered by the user goes into the final
                                    // slot and the node id into index 4. Type 11 is one of the
                                    // success types for which onPostExecute updates the device
                                    // status.
                                    int[] siren_cmd_data = {0, 202, 0, 5, currentZwaveAllInfoData.node_id, 3, 38, 1, temp};
                                    currectDevicePackage.setControlEvent(ControlEvent.NORMAL_ON);
                                    currectDevicePackage.setParameters(siren_cmd_data);
                                    send_cmd_data = siren_cmd_data;
                                    send_zwave_type = 11;
                                    new zwave_binery_on_off().execute();
                                } else {
                                    new MsgDialog(getActivity(),
                                            R.string.error,
                                            R.string.siren_valueRange,
                                            false,
                                            R.string.ok,
                                            (dialog2, which2) -> {
                                            }).Show();
                                }
                            } else if (send_cmd[0] == 2 || send_cmd[0] == 3) {  // philio or door chime
                                if ((temp >= 1) && (temp <= 6)) {
                                    // The chosen sound picks the pair written to indices 12 and
                                    // 13; for example, sound 2 writes 6 and 22. The node id goes
                                    // to index 4, and type 14 lets onPostExecute update the device
                                    // status.
                                    int[] chime_cmd_data = {0, 202, 0, 10, currentZwaveAllInfoData.node_id, 8, 113, 5, 0, 0, 0, 0, 1, 2};
                                    switch (temp) {
                                        case 0:
                                            chime_cmd_data[12] = 0;
                                            chime_cmd_data[13] = 0;
                                            break;
                                        case 1:
                                            chime_cmd_data[12] = 1;
                                            chime_cmd_data[13] = 1;
                                            break;
                                        case 2:
                                            chime_cmd_data[12] = 6;
                                            chime_cmd_data[13] = 22;
                                            break;
                                        case 3:
                                            chime_cmd_data[12] = 7;
                                            chime_cmd_data[13] = 1;
                                            break;
                                        case 4:
                                            chime_cmd_data[12] = 0x0A;
                                            chime_cmd_data[13] = 1;
                                            break;
                                        case 5:
                                            chime_cmd_data[12] = 0x0A;
                                            chime_cmd_data[13] = 2;
                                            break;
                                        case 6:
                                            chime_cmd_data[12] = 0x0A;
                                            chime_cmd_data[13] = 3;
                                            break;
                                        default:
                                            break;
                                    }
                                    currectDevicePackage.setControlEvent(ControlEvent.NORMAL_ON);
                                    currectDevicePackage.setParameters(chime_cmd_data);
                                    send_cmd_data = chime_cmd_data;
                                    send_zwave_type = 14;
                                    new zwave_binery_on_off().execute();
                                } else {
                                    new MsgDialog(getActivity(),
                                            R.string.error,
                                            R.string.philio_siren_valueRange,
                                            false,
                                            R.string.ok,
                                            (dialog2, which2) -> {
                                            }).Show();
                                }
                            } else if (send_cmd[0] ==  0) {
                                // The arc value is read in the camera's display scale. A
                                // Fahrenheit reading is converted to Celsius first, so
                                // thermostatSetpointValue always holds Celsius; for example, 63°F
                                // becomes 17.
                                int target_value = convertThermometerSeekArcProgressByScale(seekArc.getProgress());
                                thermostatSetpointValue = target_value;
                                if(viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0 ){
                                    thermostatSetpointValue = (int) Math.round(new TemperatureConverter(thermostatSetpointValue, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit).toCelsius());
                                }
                                // Thermostats with on/off support get type 996 with the toggle
                                // state. Others get type 995, where the on/off argument is
                                // ignored.
                                if(DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(currentZwaveAllInfoData)){
                                    send_zwave_cmd(996, currentZwaveAllInfoData.node_id, isThermostat.get() ? 1 : 0, thermostat_scale, thermostatSetpointValue);
                                }else{
                                    send_zwave_cmd(995, currentZwaveAllInfoData.node_id, 0, thermostat_scale, thermostatSetpointValue);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            // Cancelling or dismissing resets the send status to DONE, which
                            // clears the invisible loading dialog the dispatch may have left and
                            // redraws the list.
                            viewModel.setSendStatus(ZwaveRoomSettingsPageViewModel.SendCmdStatus.DONE);
                            binding.list.getAdapter().notifyDataSetChanged();
                        })
                        .overrideCustomCancelListener((dialog) -> {
                            dialog.dismiss();
                            viewModel.setSendStatus(ZwaveRoomSettingsPageViewModel.SendCmdStatus.DONE);
                            binding.list.getAdapter().notifyDataSetChanged();
                        })
                        .setCancelable(false)
                        .create();
        }
        return null;
    }

    // Converts seek arc progress (0-100) to a temperature in the current scale, rounded to the nearest degree
    private int convertThermometerSeekArcProgressByScale(int progress){
        int min = 0;
        int delta = 0;
        if(viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0){
            min = 43;
            delta = 82 - min;
        }else if(viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 1){
            min = 6;
            delta =  28  - min;
        }
        // Worked example at progress 50: Fahrenheit gives 43 + round(39 × 0.5) = 63, and Celsius
        // gives 6 + round(22 × 0.5) = 17. A scale flag other than 0 or 1 leaves min and delta at 0
        // and yields 0.
        float offset = progress / 100.0f;
        int offsetInt = Math.round(delta * offset);
        float result = offsetInt + min;
        return (int)result;
    }

    /**
     * temp is always in Celsius. The value is sent as temp × 10, split into a high and a low byte
     * at indices 10 and 11, in the device's own scale; index 4 always carries node_id. The built
     * array becomes send_cmd_data and the task is started.
     */
    public void send_zwave_cmd(int send_type, int node_id, int on_off, int scale, int temp) {
        int[] send_cmd_data_on = {0,202,0x00,8,226, 6,0x43,0x01,0x01,42,0x02,168};
        int[] send_cmd_data_set = {0,202,0,8,226, 6,0x43,0x01,0x01,42,0x02,168,0, 202, 0, 5, 101, 3, 64, 1, 1};
        int[] send_cmd_data_off = {0, 202, 0, 5, 101, 3, 64, 1, 0};
        String tmpHexH = "0";
        String tmpHexL = "0";
        if(send_type == 996){
            if(on_off == 0){
                // send_cmd_data is pointed at the local array before its slots are written; both
                // names refer to the same array, so the later writes reach the array that is sent.
                send_cmd_data = send_cmd_data_off;
                send_cmd_data_off[4] = node_id;
            }else{
                send_cmd_data = send_cmd_data_set;
                send_cmd_data_set[4] =  node_id;
                // For Celsius, index 9 is set to 0x22; for Fahrenheit it keeps its initial 42.
                if(scale == 0){
                    send_cmd_data_set[9] = 0x22;   //C

                    // temp × 10 has three hex digits from 26 upward, since 260 is 0x104 and 250 is
                    // 0xfa. For example, 27 gives 270 = "10e", so high is 1 and low is 0x0e. Below
                    // 26, 22 gives 220 = "dc", so high stays 0 and low is 220.
                    if (temp >= 26) {
                        tmpHexH = Integer.toHexString(temp*10).substring(0, 1);
                        tmpHexL = Integer.toHexString(temp*10).substring(1, 3);
                    } else {
                        tmpHexL = Integer.toHexString(temp*10).substring(0, 2);
                    }
                }else{
                    // Fahrenheit is computed from the Celsius input, then multiplied by 10. For
                    // example, 22 gives round(71.6) = 72, and 720 = "2d0", so high is 2 and low is
                    // 0xd0. Inputs from 6 to 28 give 430 to 820, which always have three hex
                    // digits.
                    int tmpF = (int)Math.round(1.8*temp + 32);
                    tmpHexH = Integer.toHexString(tmpF*10).substring(0, 1);
                    tmpHexL = Integer.toHexString(tmpF*10).substring(1, 3);
                }
                int dataH = Integer.parseInt(tmpHexH, 16);
                int dataL = Integer.parseInt(tmpHexL, 16);
                send_cmd_data[10] = dataH;
                send_cmd_data[11] = dataL;
                // Only the set array has indices 16 and 20. There the node id is repeated for its
                // second part and on_off, which is 1 on this branch, is written.
                send_cmd_data[16] = node_id;
                send_cmd_data[20] = on_off;
            }
        }else if(send_type == 995){
            send_cmd_data = send_cmd_data_on;
            send_cmd_data_on[4] =  node_id;
            if(scale == 0){ //C
                send_cmd_data_on[9] = 0x22;   //C
                if (temp >= 26) {
                    tmpHexH = Integer.toHexString(temp*10).substring(0, 1);
                    tmpHexL = Integer.toHexString(temp*10).substring(1, 3);
                } else {
                    tmpHexL = Integer.toHexString(temp*10).substring(0, 2);
                }
            }else{ //F
                int tmpF = (int)Math.round(1.8*temp + 32);
                tmpHexH = Integer.toHexString(tmpF*10).substring(0, 1);
                tmpHexL = Integer.toHexString(tmpF*10).substring(1, 3);
            }
            int dataH = Integer.parseInt(tmpHexH, 16);
            int dataL = Integer.parseInt(tmpHexL, 16);
            send_cmd_data[10] = dataH;
            send_cmd_data[11] = dataL;
        }
        // The type is recorded for onPostExecute. The invisible loading dialog blocks touches
        // until the task posts DONE.
        send_zwave_type = send_type;
        showInvisibleLoadingDialog();
        new zwave_binery_on_off().execute();
    }
    /**
     * Shows the starting temperature in the camera's display scale and moves the arc to it. Every
     * later arc change relabels the value through convertThermometerSeekArcProgressByScale.
     */
    private void setupSeekArc(SeekArc seekArc, TextView progressText) {
        CameraData data = viewModel.getCurrentCameraDataFromRealm();
        // The result is a temperature, not an arc position; changeThermostatProgress turns it into
        // a position.
        int initProgress = getInitSeekProgress(data, currentZwaveAllInfoData, currentZwaveAllInfoData.temperature_str_Thermostat);
        String str = String.valueOf(initProgress) + (data.temperature_scale_is_Celsius == 0 ? "°F" : "°C" );
        progressText.setText(str);
        changeThermostatProgress(seekArc, initProgress);
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekBar) {
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                int value = convertThermometerSeekArcProgressByScale(seekArc.getProgress());
                String str = String.valueOf(value) + (data.temperature_scale_is_Celsius == 0 ? "°F" : "°C" );
                progressText.setText(str);
            }
        });
    }

    /**
     * Clamps the target temperature to 43 to 82 °F or 6 to 28 °C, then advances the arc one step
     * at a time until its converted value equals the target.
     */
    private void changeThermostatProgress(SeekArc seekArc, int initProgress) {
        if (viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 0) {
            if(initProgress < 43){
                initProgress = 43;
            }else if(initProgress > 82){
                initProgress = 82;
            }
        } else if (viewModel.getCurrentCameraInfo().getTemperature_scale_is_Celsius() == 1) {
            if(initProgress < 6){
                initProgress = 6;
            }else if(initProgress > 28){
                initProgress = 28;
            }
        }
        // The loop only counts upward from the arc's current position. For example, a Celsius
        // target of 17 from progress 0 stops at 48, because 6 + round(22 × 0.48) = 17, while 47
        // still gives 16.
        while(initProgress !=  convertThermometerSeekArcProgressByScale(seekArc.getProgress())){
            seekArc.setProgress(seekArc.getProgress() + 1);
        }
    }

    /**
     * Converts the device reading to the camera's display scale when the two differ and clamps
     * negative results to 0. It also rewrites the device's stored scale label to match, so later
     * calls see the new unit.
     */
    private int getInitSeekProgress(CameraData data, ZwaveAllInfoData zwaveData, double currentValue) {
        if (1 == data.temperature_scale_is_Celsius) {
            if(zwaveData.temperature_scale_Thermostat.contains("F")){
                TemperatureConverter converter = new TemperatureConverter(currentValue, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit);
                int val =  (int)Math.round(converter.toCelsius());
                zwaveData.temperature_scale_Thermostat = "°C";
                return val < 0 ? 0 : val;
            }else{
                return (int)Math.round(currentValue);
            }
        } else {
            if(zwaveData.temperature_scale_Thermostat.contains("C")){
                TemperatureConverter converter = new TemperatureConverter(currentValue, TemperatureConverter.TEMPERATURE_TYPE.Celsius);
                int val = (int) Math.round(converter.toFahrenheit());
                zwaveData.temperature_scale_Thermostat = "°F";
                return (val < 0) ? 0 : val;
            }else{
                return (int) Math.round(currentValue);
            }
        }
    }

    /**
     * One Z-Wave request and one reply per execution. onPreExecute and onPostExecute run on the
     * main thread and doInBackground on a worker thread, so the request bytes are built from the
     * shared fields before the background step starts.
     */
    private class zwave_binery_on_off extends AsyncTask<String, Void, CameraFailReasonParseData> {
        byte[] msg;

        @Override
        protected void onPreExecute() {
            // isDoingControl and the WAITING status mark a command in progress. onPostExecute
            // clears both on every outcome.
            viewModel.isDoingControl.set(true);
            viewModel.setSendStatus(ZwaveRoomSettingsPageViewModel.SendCmdStatus.WAITING);
            // Packs the camera id, the saved account and password, and send_cmd_data into the
            // request bytes. That field must already hold the command when execute() is called.
            msg = ZwaveRequestDataFactory.sendZwaveCmd(viewModel.getCurrentCameraInfo().getCamId(),
                    viewModel.getCurrentCameraInfo().getSave_account(),
                    viewModel.getCurrentCameraInfo().getSave_password(),
                    send_cmd_data);
            super.onPreExecute();
        }

        @Override
        protected CameraFailReasonParseData doInBackground(String... arg) {
            DatagramSocket sock = null;
            try {
                try {
                    sock = new DatagramSocket();
                    // A 30-second receive timeout raises SocketTimeoutException, an
                    // InterruptedIOException. It is logged below and the task returns null, which
                    // shows the OPERATION_FAILED dialog.
                    sock.setSoTimeout(1000 * 30);     //set the timeout in milliseconds
                } catch (SocketException e1) {
                    Log.e(TAG, "SocketException = " + e1.toString());
                    if (sock != null) {
                        sock.close();
                    }
                    return null;
                }
                InetAddress host;
                try {
                    // The request goes to the loopback address on port 6037. Only a single reply
                    // datagram, up to 2048 bytes, is read.
                    host = InetAddress.getByName("127.0.0.1");
                    DatagramPacket pack = new DatagramPacket(msg, msg.length, host, 6037);
                    byte re_buff[] = new byte[2048];
                    DatagramPacket re_pack = new DatagramPacket(re_buff, re_buff.length);

                    try {
                        sock.send(pack);
                        sock.receive(re_pack);
                        sock.close();
                        sock = null;
                        // The reply buffer is parsed as-is; bytes beyond the received length stay
                        // 0.
                        return new CameraFailReasonParseData(re_buff);
                    } catch (InterruptedIOException e2) {
                        Log.i(TAG, "b sock.receive timeout!!!");
                    } catch (IOException ie) {
                        Log.e(TAG, "IOException, ie = " + ie.toString());
                    }
                } catch (UnknownHostException uhe) {
                    Log.e(TAG, "UnknownHostException, uhe = " + uhe.toString());
                }
                if (sock != null) {
                    sock.close();
                }
                return null;
            } finally {
                if (sock != null) {
                    sock.close();
                }
            }
        }

        @Override
        protected void onPostExecute(CameraFailReasonParseData result) {
            if (result == null) {
                try {
                    // Showing a dialog after the window is gone can throw; these exceptions are
                    // caught so the status reset at the end still runs.
                    createDialog(OPERATION_FAILED).show();
                } catch (NullPointerException | IllegalArgumentException | WindowManager.BadTokenException e) {
                    Log.i(TAG, e.toString());
                }
            } else {
                if (result.responseCode == 0) {
                    // After a successful reply, only the listed command types update the stored
                    // device state from currectDevicePackage; the thermostat types 995 and 996 do
                    // not.
                    switch (send_zwave_type) {
                        case 4:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 30:
                        case 31:
                        case 32:
                        case 33: {
                            viewModel.setDeviceStatus(currectDevicePackage);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // A reply with a fail code shows its converted text; otherwise the raw
                    // failReason goes through selete_show_dialog_type, for example to handle the
                    // queued-setpoint code 0x07.
                    if(result.hasFailCode){
                        String failed = getResources().getText(R.string.failed).toString();
                        String error = FailCodeConverter.toString(getResources(), result.failReason);
                        new MessageDialog(getActivity(), failed, error)
                                .setCallback(aBoolean -> {
                                }).show();
                    }else{
                        selete_show_dialog_type(send_zwave_type, result.failReason);
                    }
                }
            }
            // Runs after every outcome, including null and error replies, so the control flag and
            // loading state never stay set.
            viewModel.isDoingControl.set(false);
            viewModel.setSendStatus(ZwaveRoomSettingsPageViewModel.SendCmdStatus.DONE);
        }
    }

    /**
     * Returns the group id or the room id according to isFromGroup; the matching field must be
     * non-null.
     */
    private int getRoomOrGroupID(){
        return isFromGroup ?
                groupInfo.getGroup_id()
                : roomInfo.getRoom_id();
    }
    private String getRoomOrGroupName() {
        if(isFromGroup){
            return groupInfo.getRoom_name();
        }
        // Room id 0 is the unassigned pool. Its stored name is shown only if CameraUtils reports
        // that renaming it is supported; otherwise the localized "unassigned" string is used.
        if (roomInfo.getRoom_id() == 0) {
            if (CameraUtils.isSupportRenameUnassigned()) {
                return roomInfo.getRoom_name();
            } else {
                return getActivity().getResources().getString(R.string.unassigned);
            }
        } else {
            return roomInfo.getRoom_name();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ZWAVE_EVENT_LIST_PAGE:
                if(!isFromGroup){
                    viewModel.initShowRoomData();
                }
                if(binding.list.getAdapter() != null){
                    binding.list.getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }

    private void showEditRoomDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit, null);

        Button room_add_bt = view.findViewById(R.id.room_add_bt);
        Button room_remove_bt = view.findViewById(R.id.room_remove_bt);
        Button room_move_bt = view.findViewById(R.id.room_move_bt);

        final AlertCustomDialog alertDialog = new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.zwave_edit_room_name))
                .setView(view)
                .setPositiveButton(R.string.cancel, null)
                .create();

        // Moving devices reads roomInfo, which is null for a group, so the move button is hidden
        // in group mode.
        if(isFromGroup){
            room_move_bt.setVisibility(View.GONE);
        }
        room_add_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes this menu before opening its own dialog, so only one dialog
                // is on screen at a time.
                alertDialog.dismiss();
                add_zwave_device();
            }
        });

        room_remove_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                remove_zwave_device();
            }
        });

        room_move_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                move_zwave_device();
            }
        });

        alertDialog.show();
    }
    private void getChartData(GetZwaveHistoryRecordTask.SensorType sensorType) {
        // Uses roomInfo, so this path is room-only. The request is keyed by the room id, and the
        // converted room data also supplies the sensor node ids passed to the chart page.
        ZwaveRoomInfoData temp_rd = viewModel.convertToRoomData(roomInfo);
        showLoadingDialog();
        new GetZwaveHistoryRecordTask(sensorType, temp_rd.room_id, new GetZwaveHistoryRecordTask.Callback() {
            @Override
            public void onComplete(ZwaveHistoryRecordsData historyRecordsData) {
                dismissLoadingDialog();
                // The records are handed over through the ZwaveShareData singleton, while the
                // bundle carries only the ids, names and camera data. An empty result shows a "no
                // data" dialog instead of opening the chart.
                if(historyRecordsData.dataArrayList.size() > 0){
                    Bundle b = new Bundle();
                    ZwaveShareData.instance().setHistoryRecordData(historyRecordsData);
                    b.putInt("temp_node_id", temp_rd.temp_node_id);
                    b.putInt("humi_node_id", temp_rd.humi_node_id);
                    b.putInt("lux_node_id", temp_rd.lux_node_id);
                    b.putIntArray("room_node_id", temp_rd.room_node_id);
                    b.putInt("RoomID", temp_rd.room_id);
                    b.putString("RoomName", temp_rd.room_name);
                    b.putSerializable("CameraData", viewModel.getCurrentCameraDataFromRealm());
                    startFragment(R.id.rightFrameLayout, RoomSensorChartFragment.newInstance(b));
                } else {
                    AlertCustomDialog l_dialog = new AlertCustomDialog(getActivity());
                    l_dialog.setMessage(R.string.no_data);
                    l_dialog.setCancelable(true);
                    l_dialog.setCancelButtonGone();
                    l_dialog.setPositiveButton(R.string.ok, (dialog, which) -> { } );
                    l_dialog.create().show();
                }
            }
            @Override
            public void onError(int error) {
                // Errors are shown as the same "no data" dialog as an empty result; the error code
                // is not displayed.
                dismissLoadingDialog();
                AlertCustomDialog l_dialog = new AlertCustomDialog(getActivity());
                l_dialog.setMessage(R.string.no_data);
                l_dialog.setCancelable(true);
                l_dialog.setCancelButtonGone();
                l_dialog.setPositiveButton(R.string.ok, (dialog2, which2) -> {
                });
                l_dialog.create().show();
            }
        }).execute(viewModel.getCurrentCameraDataFromRealm());
    }
}
