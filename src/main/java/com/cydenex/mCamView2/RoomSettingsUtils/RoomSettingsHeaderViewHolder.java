/*
 * Binds the header row of the room or group settings list. It shows the room or group name in an
 * edit field and wires the edit, schedule, temperature and password-warning buttons to events on
 * the view model. For rooms it also fills four spinners (camera, temperature, humidity and
 * luminance node), and each selection is written back to a view model field. Name edits update
 * viewModel.roomName and post showUpdateEvent. The room bind calls checkUserAuthority last, so a
 * user without modify rights ends with every control disabled even though the earlier setup steps
 * enabled them.
 */
package com.cydenex.mCamView2.RoomSettingsUtils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveRoomSettingsViewFunctionBinding;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.SVTextWatcher;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;

import io.realm.RealmResults;

import java.util.ArrayList;

public class RoomSettingsHeaderViewHolder extends AbstractDraggableItemViewHolder {
    /**
     * Set only by the constructor and shared by every bind; each bind reconfigures its views.
     */
    ZwaveRoomSettingsViewFunctionBinding binding;
    ZwaveRoomSettingsPageViewModel viewModel;
    Context context;
    /**
     * Id of the bound room or group; 0 marks the unassigned room and is read again by the room
     * watcher's afterTextChanged.
     */
    int currentRoomId;
    /**
     * Kept so the next bind can detach the listener it added before attaching a new one.
     */
    TextWatcher roomNameWatcher;
    TextWatcher groupUpdateWatcher;

    public RoomSettingsHeaderViewHolder(ZwaveRoomSettingsViewFunctionBinding binding, ZwaveRoomSettingsPageViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.context = binding.getRoot().getContext();
    }

    /**
     * Group id 0 hides the edit button; any other id makes a click post doRoomEditBtEvent.
     */
    public void bind(GroupInfo groupInfo) {
        // The watchers of the previous bind are removed first, so setText below fires none of them.
        binding.roomNameEt.editText.removeTextChangedListener(roomNameWatcher);
        binding.roomNameEt.editText.removeTextChangedListener(groupUpdateWatcher);
        binding.roomNameEt.setText(groupInfo.getRoom_name());
        binding.relativeLayout3.setVisibility(View.GONE);
        currentRoomId = (groupInfo.getGroup_id());
        if(currentRoomId == 0)
            binding.roomEditBt.setVisibility(View.INVISIBLE);
        else
            binding.roomEditBt.setOnClickListener(view -> viewModel.doRoomEditBtEvent.call());

        // Captured once here and refreshed by the watcher on every text change.
        viewModel.roomName = binding.roomNameEt.getText();
        roomNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.roomName = binding.roomNameEt.getText();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        binding.roomNameEt.editText.addTextChangedListener(roomNameWatcher);
        // Any name change reported through SVTextWatcher's callback posts showUpdateEvent, the
        // same event the spinners post.
        groupUpdateWatcher = new SVTextWatcher((str)->{
            viewModel.showUpdateEvent.call();
        });
        binding.roomNameEt.editText.addTextChangedListener(groupUpdateWatcher);

        checkUserAuthority();
        initPwError();
    }

    /**
     * Unlike the group bind, this fills the camera and sensor spinners and shows or hides the
     * temperature and schedule buttons.
     */
    public void bind(RoomInfo roomInfo) {
        if (roomNameWatcher != null)
            binding.roomNameEt.editText.removeTextChangedListener(roomNameWatcher);
        // For a gateway model, the unassigned room (id 0) gets no camera choice.
        if(CameraUtils.isSupportGateway(viewModel.getCurrentCameraInfo().getModel_id()))
        {
            if (roomInfo.getRoom_id() == 0)
                binding.camNameSpinnerLayout.setVisibility(View.GONE);

        }

        currentRoomId = (roomInfo.getRoom_id());
        // Unassigned room: the edit button is hidden and the name can be changed only when
        // isSupportRenameUnassigned allows it; otherwise the localized unassigned label is shown
        // in a disabled field.
        if(currentRoomId == 0)
        {

            binding.roomEditBt.setVisibility(View.INVISIBLE);
            binding.roomNameEt.setEnabled(false);
            if(CameraUtils.isSupportRenameUnassigned()){
                binding.roomNameEt.setEnabled(true);
                binding.roomNameEt.setText(roomInfo.getRoom_name());
            }
            else binding.roomNameEt.setText(context.getResources().getString(R.string.unassigned));
        }
        else {
            binding.roomEditBt.setOnClickListener(view -> viewModel.doRoomEditBtEvent.call());
            binding.roomNameEt.setEnabled(true);
            binding.roomNameEt.setText(roomInfo.getRoom_name());
        }

        viewModel.roomName = binding.roomNameEt.getText();
        // Each bind replaces the watcher added to the edit text by the previous bind.
        roomNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher is attached only after the name is filled in, so the initial setText
                // posts no update; only later edits do.
                viewModel.showUpdateEvent.call();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.roomName = binding.roomNameEt.getText();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After every edit the enabled state for the unassigned room is applied again,
                // matching the rule used at bind time.
                if(currentRoomId == 0)
                {
                    binding.roomNameEt.setEnabled(false);
                    if(CameraUtils.isSupportRenameUnassigned())
                        binding.roomNameEt.setEnabled(true);
                }
            }
        };
        binding.roomNameEt.editText.addTextChangedListener(roomNameWatcher);

        initOtherInfo();
        initPwError();
        setTempButton();
        checkNeedShowThermostatSchedule(roomInfo);
        checkUserAuthority();
    }


    /**
     * Acts only when the selected camera's function bits support schedules; otherwise the schedule
     * button keeps its current visibility.
     */
    private void checkNeedShowThermostatSchedule(RoomInfo roomInfo){
        boolean hasOneThermostat = false, hasOneThermostatMode = false;
        if(CameraUtils.isSupportThermostatSchedule(viewModel.getSelectCameraInfo().getFunction_bits())){
            if(viewModel.getCurrentDeviceInfoFromRoomByRoomId(roomInfo).size() > 0){
                for(ZwaveAllInfoData zwaveAllInfoData:viewModel.getCurrentDeviceInfoFromRoomByRoomId(roomInfo)) {
                    // Scanning stops at the first command status that supports either a thermostat
                    // setpoint or a thermostat mode, because one match is enough to show the
                    // button.
                    for(ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list){
                        if(cmdStatus.support_setpoint_thermostat == 1) {
                            hasOneThermostat = true;
                            break;
                        }else if(cmdStatus.support_thermostat == 1) {
                            hasOneThermostatMode = true;
                            break;
                        }
                    }
                    if(hasOneThermostat || hasOneThermostatMode)
                        break;
                }
            }
            if(hasOneThermostat || hasOneThermostatMode){
                binding.roomSchedule.setVisibility(View.VISIBLE);
                binding.roomSchedule.setOnClickListener(view -> viewModel.doClickScheduleButtonEvent.call());
            }else binding.roomSchedule.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Shows a clickable warning that posts doClickPWButtonEvent when the view model reports a
     * password error; otherwise the warning takes no space.
     */
    private void initPwError(){

           if(viewModel.getShowPasswordError()) {
               binding.warningPwError.setVisibility(View.VISIBLE);
               binding.warningPwError.setOnClickListener((view)-> viewModel.doClickPWButtonEvent.call());
           }
           else binding.warningPwError.setVisibility(View.GONE);
    }

    /**
     * Reads viewModel.showUiRoomInfo, not the bound room. Any positive node id shows the button;
     * for example, temp 0, humi 5 and lux 0 makes it visible.
     */
    private void setTempButton()
    {
        if(viewModel.showUiRoomInfo.getTemp_node_id() > 0 || viewModel.showUiRoomInfo.getHumi_node_id() > 0 || viewModel.showUiRoomInfo.getLux_node_id() > 0) {
            binding.roomTemp.setVisibility(View.VISIBLE);
            binding.roomTemp.setOnClickListener((view) -> viewModel.doClickTempButtonEvent.call());
        }else {
            binding.roomTemp.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Each id list is built in the same order as its name list, so spinner position p maps to
     * index p of the matching id list.
     */
    private void initOtherInfo() {
        RoomInfo roomInfo = viewModel.showUiRoomInfo;
        ArrayList<String> camIdList = cameraInfosConvertCamIdList(viewModel.camList);
        ArrayList<Integer> tempNodeIdList = zwaveAllInfoDataListConvertNodeIdList(viewModel.temperature_position_list);
        ArrayList<Integer> humiNodeIdList = zwaveAllInfoDataListConvertNodeIdList(viewModel.humidity_position_list);
        ArrayList<Integer> lumiNodeIdList = zwaveAllInfoDataListConvertNodeIdList(viewModel.luminance_position_list);

        // indexOf gives -1 when the room's stored id is not in the list; the selection is then
        // left unchanged.
        int camIdIndex = camIdList.indexOf(roomInfo.getCam_id());
        int tempNodeIdIndex = tempNodeIdList.indexOf(roomInfo.getTemp_node_id());
        int humiNodeIdIndex = humiNodeIdList.indexOf(roomInfo.getHumi_node_id());
        int lumiNodeIdIndex = lumiNodeIdList.indexOf(roomInfo.getLux_node_id());

        ArrayAdapter<String> camName_adapter = new ArrayAdapter<String>(context, R.layout.room_spinner_item, cameraInfosConvertCamNameList(viewModel.getSelectCameraInfo().getCamId(), viewModel.camList));
        ArrayAdapter<String> temp_adapter = new ArrayAdapter<String>(context, R.layout.room_spinner_item, zwaveAllInfoDataListConvertNodeNameList(viewModel.temperature_position_list));
        ArrayAdapter<String> humi_adapter = new ArrayAdapter<String>(context, R.layout.room_spinner_item, zwaveAllInfoDataListConvertNodeNameList(viewModel.humidity_position_list));
        ArrayAdapter<String> lumi_adapter = new ArrayAdapter<String>(context, R.layout.room_spinner_item, zwaveAllInfoDataListConvertNodeNameList(viewModel.luminance_position_list));
        camName_adapter.setDropDownViewResource(R.layout.spinner_layout);
        temp_adapter.setDropDownViewResource(R.layout.spinner_layout);
        humi_adapter.setDropDownViewResource(R.layout.spinner_layout);
        lumi_adapter.setDropDownViewResource(R.layout.spinner_layout);

        binding.camNameSpinner.setAdapter(camName_adapter);
        binding.tempSpinner.setAdapter(temp_adapter);
        binding.humiSpinner.setAdapter(humi_adapter);
        binding.lumiSpinner.setAdapter(lumi_adapter);

        // A spinner with no entries is disabled so nothing can be picked from it.
        if (camIdList.size() > 0) {
            binding.camNameSpinner.setEnabled(true);
        } else {
            binding.camNameSpinner.setEnabled(false);
        }
        if (tempNodeIdList.size() > 0) {
            binding.tempSpinner.setEnabled(true);
        } else {
            binding.tempSpinner.setEnabled(false);
        }
        if (humiNodeIdList.size() > 0) {
            binding.humiSpinner.setEnabled(true);
        } else {
            binding.humiSpinner.setEnabled(false);
        }
        if (lumiNodeIdList.size() > 0) {
            binding.lumiSpinner.setEnabled(true);
        } else {
            binding.lumiSpinner.setEnabled(false);
        }

        if (camIdIndex >= 0)
            binding.camNameSpinner.setSelection(camIdIndex);
        if (tempNodeIdIndex >= 0)
            binding.tempSpinner.setSelection(tempNodeIdIndex);
        if (humiNodeIdIndex >= 0)
            binding.humiSpinner.setSelection(humiNodeIdIndex);
        if (lumiNodeIdIndex >= 0)
            binding.lumiSpinner.setSelection(lumiNodeIdIndex);

        binding.camNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean firstInit = false;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner has its own flag, so only its own initial selection callback is
                // skipped.
                if (firstInit) {
                    viewModel.showUpdateEvent.call();

                }
                firstInit = true;
                // Written even on the first callback, so the view model holds the displayed choice
                // from the start.
                viewModel.subCamId = camIdList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });

        binding.tempSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean firstInit = false;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firstInit) {
                    viewModel.showUpdateEvent.call();
                }
                firstInit = true;
                viewModel.tempNode = tempNodeIdList.get(position);
                Log.e("devtag", "set_temp_node_value = " + viewModel.tempNode);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });

        binding.humiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean firstInit = false;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firstInit) {
                    viewModel.showUpdateEvent.call();

                }
                firstInit = true;
                viewModel.humiNode = humiNodeIdList.get(position);
                Log.e("devtag", "set_humi_node_value = " + viewModel.humiNode);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });

        binding.lumiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean firstInit = false;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firstInit) {
                    viewModel.showUpdateEvent.call();
                }
                firstInit = true;
                viewModel.limiNode = lumiNodeIdList.get(position);
                Log.e("devtag", "set_lumi_node_value = " + viewModel.limiNode);

            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
    }

    /**
     * Applies only when the camera supports user management and the current authority cannot
     * modify. Schedule and edit buttons are hidden, and the name field and all four spinners are
     * disabled.
     */
    private void checkUserAuthority(){
        if(CameraUtils.isSupportUserManagement(viewModel.getCurrentCameraDataFromRealm())) {
            if (!AuthorityUtils.isUserCanModify(viewModel.getUserAuthority())) {
                binding.roomSchedule.setVisibility(View.INVISIBLE);
                binding.roomEditBt.setVisibility(View.INVISIBLE);
                binding.roomNameEt.setEnabled(false);
                binding.camNameSpinner.setEnabled(false);
                binding.tempSpinner.setEnabled(false);
                binding.humiSpinner.setEnabled(false);
                binding.lumiSpinner.setEnabled(false);
            }
        }
    }

    /**
     * One name per node, in input order, matching zwaveAllInfoDataListConvertNodeIdList.
     */
    private ArrayList<String> zwaveAllInfoDataListConvertNodeNameList(ArrayList<ZwaveAllInfoData> zwaveAllInfoDataArrayList) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (ZwaveAllInfoData zwaveAllInfoData : zwaveAllInfoDataArrayList)
            stringArrayList.add(zwaveAllInfoData.node_name);
        return stringArrayList;
    }

    private ArrayList<Integer> zwaveAllInfoDataListConvertNodeIdList(ArrayList<ZwaveAllInfoData> zwaveAllInfoDataArrayList) {
        ArrayList<Integer> IntegerArrayList = new ArrayList<>();
        for (ZwaveAllInfoData zwaveAllInfoData : zwaveAllInfoDataArrayList)
            IntegerArrayList.add(zwaveAllInfoData.node_id);
        return IntegerArrayList;
    }

    /**
     * For a gateway model whose camId equals the selected camera's, the label becomes the
     * network_none string. The id list keeps its camId, so picking that entry still stores it in
     * subCamId.
     */
    private ArrayList<String> cameraInfosConvertCamNameList(String currentUserCamId, RealmResults<CameraInfo> realmResults) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (CameraInfo cameraInfo : realmResults) {
            if(CameraUtils.isSupportGateway(cameraInfo.getModel_id()) && currentUserCamId.equals(cameraInfo.getCamId())) stringArrayList.add(context.getResources().getString(R.string.network_none));
            else stringArrayList.add(cameraInfo.getName());
        }
        return stringArrayList;
    }

    private ArrayList<String> cameraInfosConvertCamIdList(RealmResults<CameraInfo> realmResults) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (CameraInfo cameraInfo : realmResults)
            stringArrayList.add(cameraInfo.getCamId());
        return stringArrayList;
    }
}
