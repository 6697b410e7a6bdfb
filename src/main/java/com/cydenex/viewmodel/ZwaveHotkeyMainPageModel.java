/*
 * Backs the page that shows one hotkey's actions. It reads the selected camera and the selected
 * hotkey from Realm, lists the hotkey's actions, and decides which actions to hide when several
 * belong to one node. It edits or removes actions inside Realm transactions and sends the whole
 * hotkey to the camera over UDP. One Realm instance and one DatagramSocket are opened in the
 * constructor, shared by every method and closed in onCleared; Realm objects are bound to the
 * thread that opened them, so calls that touch Realm belong on that thread. One-shot events tell
 * the view to edit, delete, add an action, refresh the list after each change, or finish after the
 * network exchange.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.hotkeyApi.HotKeyRequestDataFactory;
import com.cydenex.hotkeyApi.HotkeyDialogFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ZwaveHotkeyMainPageModel extends ViewModel {

    private final String TAG = "HotkeyMainPageModel";

    private SingleLiveEvent<HotkeyActionInfo> clickHotkeyEdit = new SingleLiveEvent<>();
    private SingleLiveEvent<HotkeyActionInfo> deleteHotkeyEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> gotoAddActionEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> refreshListEvent = new SingleLiveEvent<>();
    /**
     * Fires when the update exchange ends, on either error or completion, never once per reply
     * TLV.
     */
    private SingleLiveEvent<Void> updateFinish = new SingleLiveEvent<>();

    /**
     * Opened once per ViewModel. Every query and transaction below goes through it, and every
     * RealmResults handed out depends on it staying open.
     */
    private Realm mRealm;
    /**
     * Shared by all hotkey update requests. If the constructor cannot open it, the exception is
     * only printed and the field stays null.
     */
    private DatagramSocket socket;

    public ZwaveHotkeyMainPageModel() {
        mRealm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void setClickHotkeyEdit(HotkeyActionInfo id){
        clickHotkeyEdit.setValue(id);
    }

    public SingleLiveEvent<HotkeyActionInfo> getClickHotkeyEdit() {
        return clickHotkeyEdit;
    }

    public SingleLiveEvent<HotkeyActionInfo> getDeleteHotkeyEvent() {
        return deleteHotkeyEvent;
    }

    public SingleLiveEvent<Void> getGotoAddActionEvent() {
        return gotoAddActionEvent;
    }

    public SingleLiveEvent<Void> getRefreshListEvent() {
        return refreshListEvent;
    }

    public void callAddActionEvent() {
        gotoAddActionEvent.call();
    }

    /**
     * Always returns true after posting the action to the delete event.
     */
    public Boolean setDeleteHotkeyEvent(HotkeyActionInfo hotkeyActionInfo) {
        deleteHotkeyEvent.setValue(hotkeyActionInfo);
        return true;
    }

    /**
     * Closing the Realm here invalidates every RealmResults and managed action this model has
     * returned, so the view must stop using them after the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        mRealm.close();
        socket.close();
        super.onCleared();
    }

    /**
     * Keys are node ids written as decimal strings, so node 5 becomes "5". Each value holds six
     * strings in this order: name, notification type, binary sensor routing, generic, specific,
     * other type. Numbers are turned into text by concatenating them with an empty string. If two
     * rows share a node id, the later row overwrites the earlier one.
     */
    public Map<String, String[]> getDeviceInfoMap() {
        Map<String, String[]> deviceInfoMap = new HashMap<>();
        RealmResults<SceneNodeMap> realmResults = mRealm.where(SceneNodeMap.class).findAll();
        for (SceneNodeMap sceneNodeMap : realmResults) {
            String[] node_name_array = {sceneNodeMap.getNode_name(),
                    sceneNodeMap.getSupport_notification_type()+"",
                    sceneNodeMap.getSupport_routing_sensor_binary()+"",
                    sceneNodeMap.getGeneric()+"",
                    sceneNodeMap.getSpecific()+"",
                    sceneNodeMap.getSupport_other_type()+""};
            deviceInfoMap.put(sceneNodeMap.getNode_id()+"", node_name_array);
        }
        return deviceInfoMap;
    }

    /**
     * Same shape as the device map, keyed by room id as a string. The value holds the room name
     * and then the temperature, humidity and lux node ids as strings.
     */
    public Map<String, String[]> getRoomInfoMap() {
        Map<String, String[]> roomInfoMap = new HashMap<>();
        RealmResults<SceneRoomMap> realmResults = mRealm.where(SceneRoomMap.class).findAll();
        for (SceneRoomMap sceneRoomMap : realmResults) {
            String[] room_name_array = {sceneRoomMap.getRoom_name(),
                    sceneRoomMap.getTemperature_nodeId()+"",
                    sceneRoomMap.getHumi_nodeId()+"",
                    sceneRoomMap.getLux_nodeId()+""};
            roomInfoMap.put(sceneRoomMap.getRoom_id()+"", room_name_array);
        }
        return roomInfoMap;
    }

    /**
     * Requires exactly one SelectCameraInfo row and throws a RuntimeException when there are none
     * or more than one. The first row is then converted into CameraData.
     */
    public CameraData getCurrentCameraDataFromRealm(){
        RealmResults<SelectCameraInfo> selectCameraInforesults = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInforesults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        } else if (selectCameraInforesults.size() > 1) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInforesults.first();
        return CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo());
    }

    /**
     * Has the same exactly-one rule as the camera lookup, applied to SelectedHotkeyInfo. Returns
     * the managed HotkeyInfo, so its action list stays live.
     */
    public HotkeyInfo getSelectHotkeyInfoFromRealm() {
        RealmResults<SelectedHotkeyInfo> selectedHotkeyInfoRealmResults = mRealm.where(SelectedHotkeyInfo.class).findAll();
        if (selectedHotkeyInfoRealmResults.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        } else if (selectedHotkeyInfoRealmResults.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        }
        SelectedHotkeyInfo selectedHotkeyInfo = selectedHotkeyInfoRealmResults.first();
        return selectedHotkeyInfo.getSelectedHotkeyInfo();
    }

    /**
     * Throwing inside executeTransaction cancels the transaction and rethrows, so nothing is
     * written unless exactly one selected camera exists.
     */
    public void setTemperatureScale(final int scale_value) {
        mRealm.executeTransaction(realm -> {
            RealmResults<SelectCameraInfo> results = realm.where(SelectCameraInfo.class).findAll();
            if (results.isEmpty()) {
                throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
            } else if (results.size() > 1) {
                throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
            }
            SelectCameraInfo selectedCameraInfo = results.first();
            selectedCameraInfo.getCameraInfo().setTemperature_scale_is_Celsius(scale_value);
        });
    }

    /**
     * Chooses how much to delete from the form of the action. A room scene (room id set, node 0),
     * a digital-out action (camera value set) or a patrol action (room 0xFF, node 1) removes only
     * that action. Device actions may remove several actions at once. The branches are tested in
     * this order, so room scenes and digital outputs are matched before the patrol test.
     */
    public void removeAction(HotkeyActionInfo hotkeyActionInfo) {
        mRealm.executeTransaction(realm -> {
            RealmResults<SelectedHotkeyInfo> selectedCameraInfoRealmResults = realm.where(SelectedHotkeyInfo.class).findAll();
            if (hotkeyActionInfo.getRoom_id() > 0 && hotkeyActionInfo.getNode_id() == 0) {
                //from SME config
                selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                hotkeyActionInfo.deleteFromRealm();
            } else if (hotkeyActionInfo.getCamera_value() > 0) {
                //from Digital Out
                selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                hotkeyActionInfo.deleteFromRealm();
            } else if (hotkeyActionInfo.getRoom_id() == 0xFF && hotkeyActionInfo.getNode_id() == 1) {
                //from Patrol
                selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                hotkeyActionInfo.deleteFromRealm();
            } else {
                // True when the hotkey's list holds any action with room 0xFF and node 1. In that
                // case a 0x60 action is only unlinked from the list; its object is not deleted.
                boolean isThisHouseMode = selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("room_id", 0xFF).and().equalTo("node_id", 1).findFirst() != null;
                //其他Action
                if (hotkeyActionInfo.getCmd_class() == 0x60) {
                    if (isThisHouseMode) {
                        selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                    } else if (hotkeyActionInfo.getCmd() == 0x99) {
                        selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                    } else {
                        ZwaveAllInfoData zwaveAllInfoData = getDeviceInfo(hotkeyActionInfo.getNode_id());
                        // Masking gives the button id as 0..255. The loop below compares it
                        // against the masked byte of each action as well.
                        int buttomId = hotkeyActionInfo.getParameters()[1] & 0xFF;
                        if (zwaveAllInfoData != null && DeviceUtil.isIRController(zwaveAllInfoData.device_type)) {
                            //IR装置橙色Action只能刪除對應鍵位的action
                            ArrayList<HotkeyActionInfo> hotkeyActionInfos = new ArrayList<>(selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList());
                            for (HotkeyActionInfo actionInfo : hotkeyActionInfos) {
                                if ((actionInfo.getParameters()[1] & 0xFF) == buttomId && actionInfo.getCmd_class() == 0x60) {
                                    selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(actionInfo);
                                    actionInfo.deleteFromRealm();
                                }
                            }
                        } else {
                            // deleteAllFromRealm deletes the matching objects, which also drops
                            // them from the action list.
                            selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("node_id", hotkeyActionInfo.getNode_id()).findAll().deleteAllFromRealm();
                        }
                    }
                } else if (hotkeyActionInfo.getCmd_class() == 0x40 || hotkeyActionInfo.getCmd_class() == 0x44 || hotkeyActionInfo.getCmd_class() == 0x43) {
                    //可能多動作
                    selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("node_id", hotkeyActionInfo.getNode_id()).findAll().deleteAllFromRealm();
                } else {
                    //其他單動作
                    selectedCameraInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                    hotkeyActionInfo.deleteFromRealm();
                }
            }
        });
        // executeTransaction commits synchronously, so observers of this event read the new list.
        // If the transaction throws, this line is never reached.
        refreshListEvent.call();
    }

    /**
     * The camera credentials and the selected hotkey are read from Realm on the calling thread
     * while the request is built. Only sending and receiving run on the io scheduler. If no item
     * arrives within 20 seconds, the timeout raises an error, which still fires updateFinish.
     */
    public void updataHotkeyByHotkeyId() {
        CameraData cameraData = getCurrentCameraDataFromRealm();
        Observable senderObservable = GSScSenderObservable.create(socket, 6037, HotKeyRequestDataFactory.updataHotKey(cameraData.camId, cameraData.save_account, cameraData.save_password, getSelectHotkeyInfoFromRealm()));
        senderObservable.subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(recv -> new GSScMessage((byte[]) recv))
                .flatMap(gsscMessage -> Observable.fromIterable(((GSScMessage) gsscMessage).getTlvs()))
                .filter(tlv -> {
                    return ((TLV) tlv).getType() == 9;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    ByteBuffer buffer = ByteBuffer.wrap(((TLV)tlv).getBuffer());
                    if (buffer.hasRemaining()) {
                        // get() returns a signed byte. Only 0 is logged as success, and any other
                        // value, negative ones included, is logged as a failure. An empty TLV
                        // buffer logs nothing.
                        int result = buffer.get();
                        if (result == 0) {
                            Log.d(TAG, "update hotkey success.");
                        } else {
                            Log.e(TAG, "update hotkey fail.");
                        }
                    }

                }, t -> {
                    updateFinish.call();
                    Log.e(TAG, t.toString());
                }, () -> {
                    updateFinish.call();
                    Log.d(TAG, "onComplete");
                });
    }

    /**
     * Applies the same exactly-one rule, then returns a live query over the selected hotkey's
     * action list. The results stay valid only while mRealm is open.
     */
    public RealmResults<HotkeyActionInfo> getAllAction() {
        RealmResults<SelectedHotkeyInfo> selectedHotkeyInfoRealmResults = mRealm.where(SelectedHotkeyInfo.class).findAll();
        if (selectedHotkeyInfoRealmResults.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        } else if (selectedHotkeyInfoRealmResults.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        }
        RealmList<HotkeyActionInfo> allHotkeyInfoList = selectedHotkeyInfoRealmResults.first().getSelectedHotkeyInfo().realmGet$actionList();
        return allHotkeyInfoList.where().findAll();
    }

    /**
     * Returns true only when more than one action of the selected hotkey shares this action's node
     * id and one of the class rules below matches. A null action, a room scene or a digital-out
     * action always gives false.
     */
    public boolean needFiliterDeviceView(HotkeyActionInfo actionData) {
        if (actionData == null) {
            return false;
        }
        if (actionData.getRoom_id() > 0 && actionData.getNode_id() == 0) {
            //房间里场景
            return false;
        } else if (actionData.getCamera_value() > 0) {
            //DO
            return false;
        }

        RealmResults<HotkeyActionInfo> realmResults = getAllAction().where().equalTo("node_id", actionData.getNode_id()).findAll();
        if (realmResults.size() > 1) {
            // Class 0x60 with any command except 0x99 goes to the button rules. Every other class
            // or command goes to the thermostat and multi-action rules further down.
            if (actionData.getCmd_class() == 0x60 && actionData.getCmd() != 0x99) {
                ZwaveAllInfoData zwaveAllInfoData = getDeviceInfo(actionData.getNode_id());
                int buttomId = actionData.getParameters()[1] & 0xFF;
                if (zwaveAllInfoData != null && DeviceUtil.isIRController(zwaveAllInfoData.device_type)) {
                    // This holds only when the signed byte equals its masked value, that is for
                    // button ids 0 to 127. For example, byte 0x85 is -123 signed but 133 masked,
                    // so the block is skipped and the method returns false.
                    if (buttomId == actionData.getParameters()[1]) {
                        // IR controller: of the sorted actions on the same button only the first one is shown
                        ZwaveSceneAllInfoData sceneAllInfoData = HotkeyDialogFactory.generateSceneDataforMultiAction(realmResults);
                        ArrayList<ZwaveSceneAllInfoData.CmdStatus> sameButtonList = new ArrayList<>();
                        for (int i = 0; i < sceneAllInfoData.action_cmd_Status_list.size(); i++) {
                            ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.action_cmd_Status_list.get(i);
                            // Keeps only statuses on the same button with the same command whose
                            // target class in parameters[2] is 0x44, 0x43 or 0x40.
                            if (buttomId == (cmdStatus.parameters[1] & 0xFF) && actionData.getCmd() == cmdStatus.cmd) {
                                int targetCmdClass = cmdStatus.parameters[2] & 0xFF;
                                if (targetCmdClass == 0x44 || targetCmdClass == 0x43 || targetCmdClass == 0x40) {
                                    sameButtonList.add(cmdStatus);
                                }
                            }
                        }
                        // Sorts ascending by the target class in parameters[2], so 0x44, 0x40,
                        // 0x43 becomes 0x40, 0x43, 0x44. When two statuses share class 0x40, the
                        // left one is ranked first if its parameters[4] is neither 5 nor 0.
                        Collections.sort(sameButtonList, (status, status1) -> {
                            int cmdClass = status.parameters[2] & 0xFF;
                            int cmdClass1 = status1.parameters[2] & 0xFF;
                            if (cmdClass > cmdClass1) {
                                return 1;
                            }
                            if (cmdClass < cmdClass1) {
                                return -1;
                            }
                            if (cmdClass == 0x40 && status.parameters[4] != 5 && status.parameters[4] != 0) {
                                return -1;
                            }
                            return 0;
                        });
                        // The action is found by comparing whole parameter arrays. A match at
                        // index 0 keeps the action shown. No match leaves position at -1, and the
                        // method then falls through to false.
                        if (sameButtonList.size() > 1) {
                            int position = -1;
                            for (int i = 0; i < sameButtonList.size(); i++) {
                                if (Arrays.equals(sameButtonList.get(i).parameters, actionData.getParameters())) {
                                    position = i;
                                    break;
                                }
                            }
                            Log.d("DebugTest", "sameNodeId position:" + position);
                            if (position > 0) {
                                sameButtonList.clear();
                                return true;
                            }
                        }
                        sameButtonList.clear();
                    }
                } else if ((actionData.getParameters()[4] & 0xFF) == 0x00) {
                    return true; //單鍵只需要顯示on按鍵就好
                }
            } else {
                // For a setpoint thermostat that supports on/off, exactly the class 0x40 actions
                // are hidden. For other devices, classes 0x44 and 0x43 are hidden and everything
                // else stays shown.
                if (DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(getDeviceInfo(actionData.getNode_id()))) {
                    //如果有多个多action, 只要列出on就好
                    return actionData.getCmd_class() == 0x40;
                } else {
                    if (actionData.getCmd_class() == 0x44 || actionData.getCmd_class() == 0x43) {
                        //如果有多个多action, 只要列出on就好
                        if (actionData.getCmd_class() == 0x43 && DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(getDeviceInfo(actionData.getNode_id()))) {
                            return false;
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * This uses the first SelectCameraInfo without the uniqueness check. It returns null when the
     * node has no DeviceInfo.
     */
    public ZwaveAllInfoData getDeviceInfo(int node_id) {
        SelectCameraInfo selectedCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        DeviceInfo deviceInfo = selectedCameraInfo.getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();
        return deviceInfo == null ? null : DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
    }

    /**
     * first() throws when the query is empty, so the node must exist in the selected camera's
     * device list.
     */
    public String getDeviceName(int node_id) {
        SelectCameraInfo selectedCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        return selectedCameraInfo.getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", node_id).findAll().first().getNode_name();
    }

    /**
     * A group with the same id overrides a room name because it is checked second. For example, id
     * 3 naming room "A" and group "B" returns "B". An empty string is returned when neither
     * exists.
     */
    public String getRoomName(int room_id) {
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<RoomInfo> roomInfoRealmResults = selectCameraInfo.getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", room_id).findAll();
        String room_name = "";
        if (roomInfoRealmResults.size() > 0) {
            room_name = roomInfoRealmResults.first().getRoom_name();
        }
        RealmResults<GroupInfo> groupInfoRealmResults = selectCameraInfo.getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", room_id).findAll();
        if (groupInfoRealmResults.size() > 0) {
            room_name = groupInfoRealmResults.first().getRoom_name();
        }
        return room_name;
    }

    /**
     * The patrol value is stored in the action's cmdLen field. The action must be a managed object
     * of this Realm so the write can run inside the transaction.
     */
    public void updateHotkeyPatrol(HotkeyActionInfo actionData, int value) {
        mRealm.executeTransaction(realm -> {
            actionData.setCmdLen(value);
        });
    }

    /**
     * The house mode status is stored in the action's cmd field.
     */
    public void updateHouseModeStatus(HotkeyActionInfo actionData, int value) {
        mRealm.executeTransaction(realm -> {
            actionData.setCmd(value);
        });
    }

    /**
     * Overwrites every stored field of the managed action with the edited status, then signals a
     * refresh once the commit is done.
     */
    public void updataSignalActionData(HotkeyActionInfo hotkeyActionInfo, ZwaveSceneAllInfoData.CmdStatus cmdStatus) {
        mRealm.executeTransaction(realm -> {
            hotkeyActionInfo.setCamera_value(cmdStatus.camera_value);
            hotkeyActionInfo.setRoom_id(cmdStatus.room_id);
            hotkeyActionInfo.setNode_id(cmdStatus.node_id);
            hotkeyActionInfo.setRemain_sec(cmdStatus.remain_sec);
            hotkeyActionInfo.setCmd_class(cmdStatus.cmd_class);
            hotkeyActionInfo.setCmd(cmdStatus.cmd);
            hotkeyActionInfo.setCmdLen(cmdStatus.cmdLen);
            hotkeyActionInfo.setParameters(cmdStatus.parameters);
        });
        refreshListEvent.call();
    }

    public SingleLiveEvent<Void> getUpdateFinish() {
        return updateFinish;
    }

    /**
     * Rooms are searched first by room_id, then groups by group_id, using the same id value for
     * both.
     */
    public boolean checkRoomGroupExist(int action_roomId) {
        RealmResults<RoomInfo> result = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", action_roomId).findAll();
        if (result.size() > 0) {
            return true;
        }
        RealmResults<GroupInfo> group_result = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", action_roomId).findAll();
        return group_result.size() > 0;
    }

    /**
     * True when any device of the room, looked up by node id in the camera's device list, or any
     * device of the group with that id lists command class 0x33. Room node ids with no matching
     * device are skipped.
     */
    public boolean checkRoomHaveColorControl(HotkeyActionInfo hotkeyActionInfo) {
        RoomInfo roomInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", hotkeyActionInfo.getRoom_id()).findFirst();
        if (roomInfo != null) {
            for (RoomNodeIdArray node_id_info : roomInfo.getRoom_node_id()) {
                DeviceInfo deviceInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", node_id_info.getNode_id()).findFirst();
                if (deviceInfo != null) {
                    RealmResults<CmdClassInfo> result = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x33).findAll();
                    if (result.size() > 0) {
                        return true;
                    }
                }
            }
        }

        GroupInfo groupInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", hotkeyActionInfo.getRoom_id()).findFirst();
        if (groupInfo != null) {
            for (DeviceInfo deviceInfo : groupInfo.realmGet$devices()) {
                if (deviceInfo != null) {
                    RealmResults<CmdClassInfo> result = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x33).findAll();
                    if (result.size() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Same walk as the color check, but true only when a class 0x33 entry's first parameter byte,
     * read unsigned, is 0 or 1.
     */
    public boolean checkRoomHaveSupportWarmColor(HotkeyActionInfo hotkeyActionInfo) {
        RoomInfo roomInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", hotkeyActionInfo.getRoom_id()).findFirst();
        if (roomInfo != null) {
            for (RoomNodeIdArray node_id_info : roomInfo.getRoom_node_id()) {
                DeviceInfo deviceInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", node_id_info.getNode_id()).findFirst();
                if (deviceInfo != null) {
                    RealmResults<CmdClassInfo> result = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x33).findAll();
                    for (CmdClassInfo cmdClassInfo : result) {
                        if ((cmdClassInfo.getParameters()[0] & 0xFF) == 0 || (cmdClassInfo.getParameters()[0] & 0xFF) == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        GroupInfo groupInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", hotkeyActionInfo.getRoom_id()).findFirst();
        if (groupInfo != null) {
            for (DeviceInfo deviceInfo : groupInfo.realmGet$devices()) {
                if (deviceInfo != null) {
                    RealmResults<CmdClassInfo> result = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x33).findAll();
                    for (CmdClassInfo cmdClassInfo : result) {
                        if ((cmdClassInfo.getParameters()[0] & 0xFF) == 0 || (cmdClassInfo.getParameters()[0] & 0xFF) == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks only at rooms. Unlike checkRoomGroupExist, a group with this id gives false.
     */
    public boolean isFromRoom(HotkeyActionInfo actionData) {
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", actionData.getRoom_id()).findAll().size() > 0;
    }

    public boolean isZXT600(int node_id) {
        ZwaveAllInfoData zwaveAllInfoData = getDeviceInfo(node_id);
        return DeviceUtil.isZXT600(zwaveAllInfoData.manufacturerId);
    }

    /**
     * Returns false for a node with no DeviceInfo. With multilevel switch entries of cmdLen 5 and
     * then 3, the result is false.
     */
    public boolean hasDimmingTime(int node_id) {
        ZwaveAllInfoData zwaveAllInfoData = getDeviceInfo(node_id);
        if (zwaveAllInfoData == null) {
            return false;
        }
        boolean supportDimming = false;
        // the last multilevel switch entry decides
        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
            if (cmdStatus.cmd_class == 0x26) {
                supportDimming = cmdStatus.cmdLen >= 5;
            }
        }
        return supportDimming;
    }

    /**
     * Throws unless exactly one hotkey is selected. The results include actionData itself when it
     * belongs to the list.
     */
    public RealmResults<HotkeyActionInfo> getTheSameNodeId(HotkeyActionInfo actionData) {
        HotkeyInfo hotkeyInfo = getSelectHotkeyInfoFromRealm();
        return hotkeyInfo.realmGet$actionList().where().equalTo("node_id", actionData.getNode_id()).findAll();
    }

    /**
     * Replaces all of a node's actions with the given statuses. The first existing action is
     * reused for status 0 so it keeps its place in the list, later existing actions are deleted,
     * and the remaining statuses are appended. With 3 existing actions and 2 statuses, the first
     * action takes status 0, two are deleted and status 1 is appended, leaving 2 actions. With an
     * empty status list, the first existing action is kept unchanged and the rest are deleted.
     */
    public void updataMultiHotkeyData(ArrayList<ZwaveSceneAllInfoData.CmdStatus> cmdStatus_list, int node_id) {
        mRealm.executeTransaction(realm -> {
            RealmResults<HotkeyActionInfo> hotkeyActionInfos = realm.where(SelectedHotkeyInfo.class).findFirst().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("node_id", node_id).findAll();
            int firstNew = hotkeyActionInfos.size() > 0 ? 1 : 0;
            if (hotkeyActionInfos.size() > 0) {
                int index = 0;
                // Iterates a copy, so deleting actions does not change the collection being
                // walked.
                for (HotkeyActionInfo hotkeyActionInfo : new ArrayList<>(hotkeyActionInfos)) {
                    if (index == 0) {
                        if (cmdStatus_list.size() > 0) {
                            ZwaveSceneAllInfoData.CmdStatus cmdStatus = cmdStatus_list.get(0);
                            hotkeyActionInfo.setCamera_value(cmdStatus.camera_value);
                            hotkeyActionInfo.setRoom_id(cmdStatus.room_id);
                            hotkeyActionInfo.setNode_id(cmdStatus.node_id);
                            hotkeyActionInfo.setRemain_sec(cmdStatus.remain_sec);
                            hotkeyActionInfo.setCmd_class(cmdStatus.cmd_class);
                            hotkeyActionInfo.setCmd(cmdStatus.cmd);
                            hotkeyActionInfo.setCmdLen(cmdStatus.cmdLen);
                            hotkeyActionInfo.setParameters(cmdStatus.parameters);
                        }
                    } else {
                        hotkeyActionInfo.deleteFromRealm();
                    }
                    ++index;
                }
            }

            // This starts at 1 when entry 0 was written into the reused action, and at 0 when
            // there was no existing action.
            for (int i = firstNew; i < cmdStatus_list.size(); ++i) {
                ZwaveSceneAllInfoData.CmdStatus cmdStatus = cmdStatus_list.get(i);
                HotkeyActionInfo hotkeyActionInfo = new HotkeyActionInfo();
                hotkeyActionInfo.setCamera_value(cmdStatus.camera_value);
                hotkeyActionInfo.setRoom_id(cmdStatus.room_id);
                hotkeyActionInfo.setNode_id(cmdStatus.node_id);
                hotkeyActionInfo.setRemain_sec(cmdStatus.remain_sec);
                hotkeyActionInfo.setCmd_class(cmdStatus.cmd_class);
                hotkeyActionInfo.setCmd(cmdStatus.cmd);
                hotkeyActionInfo.setCmdLen(cmdStatus.cmdLen);
                hotkeyActionInfo.setParameters(cmdStatus.parameters);
                // Adding an unmanaged object to a managed RealmList inside a transaction copies it
                // into the Realm and appends it at the end of the hotkey's list.
                realm.where(SelectedHotkeyInfo.class).findFirst().getSelectedHotkeyInfo().realmGet$actionList().add(hotkeyActionInfo);
            }
        });
        refreshListEvent.call();
    }
}
