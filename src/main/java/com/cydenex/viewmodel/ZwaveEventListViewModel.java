/*
 * Keeps devices, rooms, user accounts and scene maps in a local Realm store in step with a gateway
 * reached over UDP at port 6037 on the local host, and reports outcomes through SingleLiveEvent
 * fields. Getters use mRealm, which is opened in the constructor and closed in onCleared, so they
 * belong on the constructing thread. Network methods send a datagram from an io thread, parse the
 * GSSc TLV reply, and then either write Realm through a per-call instance or fill in-memory
 * fields. Device and user-account lists are pruned against ids collected while parsing.
 * Association edits need securityData, and configuration writes run one at a time through a deque.
 */
package com.cydenex.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.cydenex.Confio.ZwaveItemData;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.WakeupIntervalRequestDataFactory;
import com.cydenex.ZwaveApi.ZwaveExtGatewayRequestFactory;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.ZwaveApi.ZwaveSetpointValueRequestDataFactory;
import com.cydenex.ZwaveApi.ZwaveThermostatRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.DetailCommandInfo;
import com.cydenex.mCamView2.DevicePageUtils.DeviceDetailIFace;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveAssociation.GroupAssociation;
import com.cydenex.mCamView2.ZwaveAssociation.GroupMultiAssociation;
import com.cydenex.mCamView2.ZwaveAssociation.MultiAssociationData;
import com.cydenex.mCamView2.ZwaveAssociation.ZwaveAssociationData;
import com.cydenex.mCamView2.ZwaveAssociation.ZwaveSecurityData;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;
import com.cydenex.utility.ConfigurationSeries.ConfigurationDataSet;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.SetpointTempData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveTask.SetZwaveConfigurationTask;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.apache.commons.text.WordUtils;

/**
 * Most Realm lookups here call findFirst() on SelectCameraInfo and use the result directly, so
 * they expect one selected camera row. The stricter getters throw RuntimeException when there are
 * none or more than one.
 */
public class ZwaveEventListViewModel extends AndroidViewModel {
    /**
     * Receives one value per nested TLV of the wakeup reply. That value is the interval read from
     * type 261, or -1 for any other nested type, so observers can see -1 arrive beside the real
     * value.
     */
    private SingleLiveEvent<Integer> receiveCurrentWakeupIntervalEvent = new SingleLiveEvent<>();
    /**
     * Set by setWakeupInterval to 0 when the reply's type-9 code is 0, to the type-10 fail-reason
     * byte when the gateway rejects the request, and to -1 when the request errors or times out.
     */
    private SingleLiveEvent<Integer> updateWakeupIntervalEvent = new SingleLiveEvent<>();
    /**
     * Called only from the completion callback of getWakeupInterval; an error or timeout there
     * leaves it unfired.
     */
    private SingleLiveEvent<Void> stopLoadingWheelEvent = new SingleLiveEvent<>();
    /**
     * Fired by getFirstDevices after a reply and after an error alike, so a waiting observer is
     * released either way.
     */
    private SingleLiveEvent<Void> getDevicesDoneEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<CameraFailReasonParseData> refreshDeviceEvent = new SingleLiveEvent<>();
    /**
     * Fired by the error paths of both setRefreshABUSDevice and getABUSAsynStatus.
     */
    private SingleLiveEvent<Void> refreshDeviceErrorEvent = new SingleLiveEvent<>();
    /**
     * Carries abusAsynStatus after each get or set request. This includes the unchanged value when
     * the response code is non-zero or setABUSAsynStatus fails.
     */
    private SingleLiveEvent<Integer> getAbusAsynStatusDoneEvent = new SingleLiveEvent<>();
    /**
     * Fired by getDeviceInfoById after success or error. It is posted to the main looper because
     * that subscriber runs on the io thread.
     */
    private SingleLiveEvent<Void> regetDeviceFinishEvent = new SingleLiveEvent<>();
    /**
     * Set to the parsed rename reply, or to null when the rename request errors or times out.
     */
    private SingleLiveEvent<CameraFailReasonParseData> changeNameEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SetpointTempData> receviceSetpointValueEvent = new SingleLiveEvent<>();
    /**
     * Counterpart of regetDeviceFinishEvent for getDeviceInfoByIdforAbusConfiguration, fired after
     * success and error alike.
     */
    private SingleLiveEvent<Void> regetDeviceforAbusConfigFinishEvent = new SingleLiveEvent<>();
    /**
     * FIFO of pending configuration writes. The head stays in the deque while
     * SetZwaveConfigurationTask sends it and is removed only in onFinish. Socket or parse failures
     * clear every pending entry at once.
     */
    private BlockingDeque<ConfigurationDataSet> configurationDataSetQueue = new LinkedBlockingDeque<>();
    private SingleLiveEvent<CameraFailReasonParseData> setConfigurationParseFailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> setConfigurationScoketFailEvent = new SingleLiveEvent<>();
    /**
     * Fired by checkQueue once the deque is empty after a successful write.
     */
    private SingleLiveEvent<Void> setConfigurationDoneEvent = new SingleLiveEvent<>();
    /**
     * Fired when the two-request exchange of getDeviceAssociationInfos completes;
     * getAssociationErrorEvent fires instead on any error or on the 30-second timeout.
     */
    public SingleLiveEvent<Void> getAssociationDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> getAssociationErrorEvent = new SingleLiveEvent<>();
    /**
     * Fired by sendSelectedNodeIds and sendSelectedMultiChannelEndPoints for a non-zero response
     * code, an error or a timeout.
     */
    public SingleLiveEvent<Void> setAssociationErrorEvent = new SingleLiveEvent<>();
    /**
     * Fired by refreshDeviceAssociationInfos on completion and on error alike.
     */
    public SingleLiveEvent<Void> refreshAssociationDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupAssociation> selectAssociationEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> showLoadingDialog = new SingleLiveEvent<>();

    /**
     * Holds every subscription started here; onCleared clears it, which disposes requests that are
     * still pending.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * User account ids seen in the latest getDeviceInfoById reply, including accounts with
     * authority 255 that are not stored. checkNotExistMangerment deletes stored accounts whose id
     * is absent from it.
     */
    ArrayList<Integer> mangermentIds = new ArrayList();
    /**
     * Last known status from getABUSAsynStatus or setABUSAsynStatus; it stays 0 until one of them
     * gets a zero response code.
     */
    private int abusAsynStatus = 0;

    /**
     * Shared socket for the wakeup and thermostat requests. Each of those calls replaces
     * it, so a later call overwrites the reference held by an earlier call that is still running.
     */
    DatagramSocket sock;

    /**
     * Node ids parsed by saveDeviceInfoToRealm. getFirstDevices clears it before its request, and
     * checkNotExistDevice then deletes stored devices not in it. getDeviceInfoById and its
     * configuration variant add to it without clearing.
     */
    ArrayList<Integer> deviceNodeIds = new ArrayList<>();

    /**
     * Application context, used for string and color resources, so the ViewModel holds no
     * Activity.
     */
    private Context mContext;

    /**
     * Realm instance bound to the thread that constructed the ViewModel. Code running on io
     * threads opens its own instance instead, because a Realm instance cannot be used across
     * threads.
     */
    private Realm mRealm;

    /**
     * Only the setter and getter below touch it.
     */
    ArrayList<ConfigurationData> configurationDataArray = new ArrayList<>();

    /**
     * Returns the live deque, not a copy, so callers see the pending writes and can change them.
     */
    public BlockingDeque<ConfigurationDataSet> getConfigurationDataSetQueue() {
        return configurationDataSetQueue;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getSetConfigurationParseFailEvent() {
        return setConfigurationParseFailEvent;
    }

    public SingleLiveEvent<Void> getSetConfigurationScoketFailEvent() {
        return setConfigurationScoketFailEvent;
    }

    public SingleLiveEvent<Void> getSetConfigurationDoneEvent() {
        return setConfigurationDoneEvent;
    }

    public SingleLiveEvent<Boolean> getShowLoadingDialog() {
        return showLoadingDialog;
    }

    public SingleLiveEvent<SetpointTempData> getReceviceSetpointValueEvent() {
        return receviceSetpointValueEvent;
    }

    public SingleLiveEvent<Void> getStopLoadingWheelEvent() {
        return stopLoadingWheelEvent;
    }

    public SingleLiveEvent<Integer> getReceiveCurrentWakeupIntervalEvent() {
        return receiveCurrentWakeupIntervalEvent;
    }

    public SingleLiveEvent<Integer> getUpdateWakeupIntervalEvent() {
        return updateWakeupIntervalEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getRefreshDeviceEvent() {
        return refreshDeviceEvent;
    }

    public SingleLiveEvent<Void> getRefreshDeviceErrorEvent() {
        return refreshDeviceErrorEvent;
    }

    public SingleLiveEvent<Void> getGetDevicesDoneEvent() {
        return getDevicesDoneEvent;
    }

    public SingleLiveEvent<Void> getRegetDeviceFinishEvent() {
        return regetDeviceFinishEvent;
    }

    public SingleLiveEvent<Void> getRegetDeviceforAbusConfigFinishEvent() {
        return regetDeviceforAbusConfigFinishEvent;
    }

    public SingleLiveEvent<Integer> getGetAbusAsynStatusDoneEvent() {
        return getAbusAsynStatusDoneEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getChangeNameEvent() {
        return changeNameEvent;
    }

    /**
     * Opens mRealm on the constructing thread. Every method that reads through mRealm must run on
     * that thread, and the instance stays open until onCleared.
     */
    public ZwaveEventListViewModel(Application application) {
        super(application);
        mContext = application.getApplicationContext();
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        // Clearing disposes every pending subscription before mRealm is closed below.
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        // After this, managed objects obtained through mRealm, such as those returned by
        // getDeviceInfo or getCameraInfoByCamId, become invalid.
        mRealm.close();
        super.onCleared();
    }

    /**
     * Requires exactly one SelectCameraInfo row, throwing RuntimeException for zero or several,
     * and converts its CameraInfo to a CameraData value. triggerConfigurationData uses this value
     * to address each write.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> selectCameraAllData = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectCameraAllData.isEmpty()) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        }
        if (selectCameraAllData.size() > 1) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraAllData.first();
        return CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo());
    }

    /**
     * Reads every DeviceInfo linked to the selected camera and converts them to ZwaveAllInfoData.
     * Unlike getCurrentCameraDataFromRealm, it does not check how many selection rows exist.
     */
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm() {
        SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = SelectCameraInfo.getCameraInfo();
        return DeviceInfoConverter.deviceInfoConverter(cameraInfo.realmGet$deviceInfoList().where().findAll());
    }

    /**
     * Applies the same one-row rule as getCurrentCameraDataFromRealm to SelectedDeviceInfo and
     * returns the converted selected device.
     */
    public ZwaveAllInfoData getSelectDeviceInfoFromRealm() {
        RealmResults<SelectedDeviceInfo> SelectedDeviceAllData = mRealm.where(SelectedDeviceInfo.class).findAll();
        if (SelectedDeviceAllData.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel getSelectDeviceInfoFromRealm SelectedDeviceInfo size = 0");
        }
        if (SelectedDeviceAllData.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel getSelectDeviceInfoFromRealm SelectedDeviceInfo size > 1");
        }
        SelectedDeviceInfo selectedDeviceInfo = SelectedDeviceAllData.first();
        return DeviceInfoConverter.SingleDeviceInfoConverter(selectedDeviceInfo.getDeviceInfo());
    }

    /**
     * Looks the device up by camera id and node id and throws when the node is not stored; the
     * camera itself is assumed to exist.
     */
    public ZwaveAllInfoData getDeviceInfoFromRealm(String camId, int nodeId) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
        if (deviceInfo == null) {
            throw new RuntimeException("getDeviceInfoFromRealm deviceInfo is null");
        } else {
            return DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
        }
    }

    /**
     * Builds list items for the selected device from its command class 96 entries: at most one
     * master item for the whole device, then one item per enabled channel that passes the type
     * test. Throws when the selection is not exactly one row, and returns an empty list when that
     * row has no DeviceInfo.
     */
    public ArrayList<ZwaveItemData> getCurrentDeviceInfoToZwaveItem() {
        ArrayList<ZwaveItemData> itemList = new ArrayList<>();
        RealmResults<SelectedDeviceInfo> SelectedDeviceAllData = mRealm.where(SelectedDeviceInfo.class).findAll();
        if (SelectedDeviceAllData.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel getCurrentDeviceInfoToZwaveItem SelectedDeviceInfo size = 0");
        }
        if (SelectedDeviceAllData.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel getCurrentDeviceInfoToZwaveItem SelectedDeviceInfo size > 1");
        }
        SelectedDeviceInfo selectedDeviceInfo = SelectedDeviceAllData.first();
        DeviceInfo deviceInfo = selectedDeviceInfo.getDeviceInfo();
        if (deviceInfo != null) {
            deviceInfo.getNumber_of_end_point();
            ZwaveAllInfoData zwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            // Each parameters array supplies a 1-based bit position at index 0 for the channel
            // test, and another command class at index 2 for the master lookup and the type
            // checks.
            RealmResults<CmdClassInfo> multiChannelCmds = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 96).findAll();
            boolean confio4Channel = DeviceUtil.isConfio4Channel(zwaveAllInfoData);
            // with the bridge bit set, one master item is added before the channels
            boolean masterHandled = (zwaveAllInfoData.extensionChannelNumbers >> 7 & 0x01) <= 0;
            for (CmdClassInfo cmdClassInfo : multiChannelCmds) {
                byte[] parameters = cmdClassInfo.getParameters();
                // Entries whose index-2 byte is 50 or 113 never produce an item, neither master
                // nor channel.
                if (parameters[2] == 50 || parameters[2] == 113) {
                    continue;
                }
                // Runs once, on the first entry that survives the filter, for devices
                // DeviceUtil.isConfio4Channel accepts. masterHandled is set even when no matching
                // command class is found, so no later entry retries.
                if (confio4Channel && !masterHandled) {
                    // The master item takes the parameters of the device's own command class named
                    // by the entry's index-2 byte. The & 0xff turns a negative byte such as -1
                    // into 255 before the lookup.
                    CmdClassInfo masterCmd = deviceInfo.realmGet$cmdClassList().where()
                            .equalTo("cmd_class", parameters[2] & 0xff).findFirst();
                    if (masterCmd != null) {
                        itemList.add(new ZwaveItemData(deviceInfo.getNode_id(), zwaveAllInfoData, masterCmd.getParameters(),
                                (parameters[2] & 0xff) == 37 ? ZwaveItemData.masterType.SWITCH : ZwaveItemData.masterType.MULTILEVEL));
                    }
                    masterHandled = true;
                }
                // Example: extensionChannelNumbers 0x05 and parameters[0] = 3 give (5 >> 2) & 1 =
                // 1, so channel 3 is enabled. The entry is then kept if its index-2 byte is 38, or
                // 37 with index-3 byte 3.
                if ((zwaveAllInfoData.extensionChannelNumbers >> (parameters[0] - 1) & 0x01) > 0
                        && ((parameters[3] == 3 && parameters[2] == 37) || parameters[2] == 38)) {
                    itemList.add(new ZwaveItemData(deviceInfo.getNode_id(), zwaveAllInfoData, parameters));
                }
            }
            // Channel items are ordered by the first byte of getMultiChannelStatus(). Whenever the
            // left item carries a master type, the comparator reports it as greater without
            // looking at the right item.
            Collections.sort(itemList, (ZwaveItemData o1, ZwaveItemData o2) -> {
                if (o1.getMasterType() != ZwaveItemData.masterType.NON) {
                    return 1;
                } else if (o1.getMultiChannelStatus()[0] > o2.getMultiChannelStatus()[0]) {
                    return 1;
                } else if (o1.getMultiChannelStatus()[0] < o2.getMultiChannelStatus()[0]) {
                    return -1;
                }
                return 0;
            });
        }
        return itemList;
    }

    /**
     * Converts every RoomInfo of the selected camera. It throws when the room list is null and
     * yields an empty container when the list is empty.
     */
    public ZwaveRoomInfoData getAllRoomInfo() {
        ZwaveRoomInfoData zwaveRoomInfoData = new ZwaveRoomInfoData();
        SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmList<RoomInfo> roomInfos = SelectCameraInfo.getCameraInfo().realmGet$roomInfoList();
        if (roomInfos == null) {
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        for (RoomInfo roomInfo : roomInfos) {
            zwaveRoomInfoData.ZwaveRoomAllInfoDataArray.add(convertToRoomData(roomInfo));
        }
        return zwaveRoomInfoData;
    }

    /**
     * Copies one RoomInfo field by field into a new ZwaveRoomInfoData, so the values no longer
     * depend on the Realm object.
     */
    private ZwaveRoomInfoData convertToRoomData(RoomInfo roomInfo) {
        ZwaveRoomInfoData roomData = new ZwaveRoomInfoData();
        roomData.room_id = roomInfo.getRoom_id();
        roomData.room_name = roomInfo.getRoom_name();
        roomData.cam_id = roomInfo.getCam_id();
        roomData.temp_node_id = roomInfo.getTemp_node_id();
        roomData.humi_node_id = roomInfo.getHumi_node_id();
        roomData.lux_node_id = roomInfo.getLux_node_id();
        roomData.reserved = roomInfo.getReserved();
        roomData.num_nodes = roomInfo.getNum_nodes();
        // Node links become a plain int array in stored order.
        roomData.room_node_id = realmRoomNodeIdConvertToRoomData(roomInfo.getRoom_node_id());
        roomData.room_count = roomInfo.getRoom_count();
        return roomData;
    }

    /**
     * Sets the stored password of the camera with this id inside a transaction; the camera is
     * assumed to exist.
     */
    public void updateVideoPasswordByCamId(String camId, String password) {
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            cameraInfo.setPassword(password);
            realm.copyFromRealm(cameraInfo);
        });
    }

    /**
     * Example: links to nodes 4 and 9 give {4, 9}; an empty list gives a zero-length array.
     */
    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> roomNodeIds) {
        int[] nodeIds = new int[roomNodeIds.size()];
        for (int i = 0; i < roomNodeIds.size(); i++) {
            nodeIds[i] = roomNodeIds.get(i).getNode_id();
        }
        return nodeIds;
    }

    /**
     * Returns the name of the first room, in stored order, whose node links include the selected
     * device's node id, or an empty string when no room lists it. It throws through
     * getSelectDeviceInfoFromRealm when the selection is not one row.
     */
    public String getSelectDeviceRoomName() {
        int nodeId = getSelectDeviceInfoFromRealm().node_id;
        SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        for (RoomInfo roomInfo : SelectCameraInfo.getCameraInfo().realmGet$roomInfoList()) {
            for (RoomNodeIdArray roomNodeId : roomInfo.realmGet$room_node_id()) {
                if (roomNodeId.getNode_id() == nodeId) {
                    return roomInfo.getRoom_name();
                }
            }
        }
        return "";
    }

    /**
     * Replaces the selected camera's rooms with the given list in one transaction. Each entry is
     * inserted or updated, SceneRoomMap is rebuilt from scratch, and stored rooms whose id is not
     * in the list are deleted; an empty list empties the camera's room list.
     */
    public void initRoomInfosForRealm(ArrayList<ZwaveRoomInfoData> ZwaveAllRoomData) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // initSceneRoomMap creates rows with room_id as the primary key, so the old rows
                // must go first. Two input entries with the same room_id make createObject throw,
                // and Realm then cancels the whole transaction.
                realm.delete(SceneRoomMap.class);
                List<Integer> roomIds = new ArrayList<>();
                for (ZwaveRoomInfoData roomData : ZwaveAllRoomData) {
                    addRoomInfo(realm, roomData);
                    initSceneRoomMap(realm, roomData);
                    roomIds.add(roomData.room_id);
                }
                if (roomIds.size() == 0) {
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().clear();
                } else {
                    // The rooms are copied into an ArrayList first, because deleteFromRealm also
                    // removes each object from the managed list being walked.
                    List<RoomInfo> tmplist = new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList());
                    for (RoomInfo roomInfo : tmplist) {
                        boolean isdelete = true;
                        for (Integer roomId : roomIds) {
                            if (roomInfo.getRoom_id() == roomId) {
                                isdelete = false;
                                break;
                            }
                        }
                        if (isdelete) {
                            roomInfo.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the room by room_id within the selected camera's list. A new RoomInfo is created and
     * linked when absent; an existing one has its node links cleared, so the loop below rebuilds
     * them without duplicates.
     */
    private void addRoomInfo(Realm realm, ZwaveRoomInfoData roomData) {
        RoomInfo roomInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList()
                .where().equalTo("room_id", roomData.room_id).findFirst();
        if (roomInfo == null) {
            roomInfo = realm.createObject(RoomInfo.class);
            roomInfo.setRoom_id(roomData.room_id);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().add(roomInfo);
        } else {
            roomInfo.realmGet$room_node_id().clear();
        }
        roomInfo.setRoom_name(roomData.room_name);
        roomInfo.setCam_id(roomData.cam_id);
        roomInfo.setTemp_node_id(roomData.temp_node_id);
        roomInfo.setHumi_node_id(roomData.humi_node_id);
        roomInfo.setLux_node_id(roomData.lux_node_id);
        roomInfo.setNum_nodes(roomData.num_nodes);
        roomInfo.setReserved(roomData.reserved);
        roomInfo.setRoom_count(roomData.room_count);
        for (int i = 0; i < roomData.room_node_id.length; i++) {
            roomInfo.realmGet$room_node_id().add(generateRoomNodeId(realm, roomData.room_node_id[i]));
        }
    }

    /**
     * Creates one SceneRoomMap per room, keyed by room_id, holding the room name and its
     * temperature, humidity and lux node ids.
     */
    private void initSceneRoomMap(Realm realm, ZwaveRoomInfoData roomData) {
        SceneRoomMap sceneRoomMap = realm.createObject(SceneRoomMap.class, roomData.room_id);
        sceneRoomMap.setRoom_name(roomData.room_name);
        sceneRoomMap.setTemperature_nodeId(roomData.temp_node_id);
        sceneRoomMap.setHumi_nodeId(roomData.humi_node_id);
        sceneRoomMap.setLux_nodeId(roomData.lux_node_id);
    }

    /**
     * Each node id gets its own RoomNodeIdArray object, so a room with three nodes creates three.
     */
    private RoomNodeIdArray generateRoomNodeId(Realm realm, int nodeId) {
        RoomNodeIdArray roomNodeId = realm.createObject(RoomNodeIdArray.class);
        roomNodeId.setNode_id(nodeId);
        return roomNodeId;
    }

    /**
     * Upserts each given device in the selected camera and rebuilds SceneNodeMap, using its own
     * Realm instance so it can run on any thread. Unlike initDeviceInfosForRealm, it never deletes
     * devices absent from the list.
     */
    public void updateDeviceInfoAndGroupInfo(ArrayList<ZwaveAllInfoData> zwaveAllInfoDataArray) {
        Realm tmprealm = Realm.getDefaultInstance();
        tmprealm.executeTransaction(realm -> {
            // initSceneNodeMap creates rows keyed by node_id, so the table is emptied first. A
            // node id repeated in the input makes createObject throw, and the transaction is
            // cancelled.
            realm.delete(SceneNodeMap.class);
            for (ZwaveAllInfoData zwaveAllInfoData : zwaveAllInfoDataArray) {
                RealmResults<DeviceInfo> dbDeviceInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$deviceInfoList().where().equalTo("node_id", zwaveAllInfoData.node_id).findAll();
                // Existing devices go through updateDeviceInfo, which leaves manufacturer, wakeup,
                // thermostat and sensor fields as stored. Only new devices get every field, from
                // addDeviceInfo.
                if (dbDeviceInfos.size() > 0) {
                    updateDeviceInfo(realm, dbDeviceInfos.first(), zwaveAllInfoData);
                } else {
                    addDeviceInfo(realm, zwaveAllInfoData);
                }
                initSceneNodeMap(realm, zwaveAllInfoData);
            }
        });
        tmprealm.close();
    }

    /**
     * Overwrites the descriptive fields of a stored device and rebuilds its four child lists from
     * the given data.
     */
    private void updateDeviceInfo(Realm realm, DeviceInfo deviceInfo, ZwaveAllInfoData zwaveAllInfoData) {
        deviceInfo.setCapability(zwaveAllInfoData.capability);
        deviceInfo.setNumber_of_end_point(zwaveAllInfoData.security);
        deviceInfo.setInactive_hours(zwaveAllInfoData.inactive_hours);
        deviceInfo.setBasic(zwaveAllInfoData.basic);
        deviceInfo.setGeneric(zwaveAllInfoData.generic);
        deviceInfo.setSpecific(zwaveAllInfoData.specific);
        deviceInfo.setNode_name(zwaveAllInfoData.node_name);
        deviceInfo.setNum_cmds(zwaveAllInfoData.num_cmds);
        deviceInfo.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
        deviceInfo.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
        deviceInfo.setSupport_switch_type(zwaveAllInfoData.support_switch_type);
        deviceInfo.setSupport_sensor_type(zwaveAllInfoData.support_sensor_type);
        deviceInfo.setSupport_other_type(zwaveAllInfoData.support_other_type);
        deviceInfo.setIs_Red(zwaveAllInfoData.is_Red);
        deviceInfo.setIs_Green(zwaveAllInfoData.is_Green);
        deviceInfo.setIs_Blue(zwaveAllInfoData.is_Blue);
        deviceInfo.setIsMulti(zwaveAllInfoData.isMulti);
        deviceInfo.setIsMultiLevel(zwaveAllInfoData.isMultiLevel);
        // The lists are emptied before refilling, so repeated updates do not accumulate entries.
        deviceInfo.realmGet$multi_status().clear();
        deviceInfo.realmGet$multiLevel_status().clear();
        deviceInfo.realmGet$cmdClassList().clear();
        deviceInfo.realmGet$multiChannelDataMaps().clear();
        // isMulti and isMultiLevel act as entry counts. Example: isMulti 3 adds switch entries
        // numbered 0, 1 and 2 from multi_status[0..2], so those arrays must be at least that long.
        for (int i = 0; i < zwaveAllInfoData.isMulti; i++) {
            deviceInfo.realmGet$multi_status().add(generateSwitchStatus(realm, zwaveAllInfoData.multi_status[i], i));
        }
        for (int i = 0; i < zwaveAllInfoData.isMultiLevel; i++) {
            deviceInfo.realmGet$multiLevel_status().add(generateLevelStatus(realm, zwaveAllInfoData.multi_level_status[i], i));
        }
        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
            deviceInfo.realmGet$cmdClassList().add(generateCmdClass(realm, cmdStatus));
        }
        for (Map.Entry<Integer, String> entry : zwaveAllInfoData.multi_channel_name.entrySet()) {
            deviceInfo.realmGet$multiChannelDataMaps().add(generateMultiName(realm, entry));
        }
    }

    /**
     * Fully replaces the selected camera's devices. Each given device is upserted through
     * addDeviceInfo and SceneNodeMap is rebuilt. Every stored device whose node id is not in the
     * list is deleted with its push entries, and an empty list empties the device list.
     */
    public void initDeviceInfosForRealm(ArrayList<ZwaveAllInfoData> ZwaveAllInfoDataArray) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<Integer> nodeIds = new ArrayList<>();
                realm.delete(SceneNodeMap.class);
                for (ZwaveAllInfoData zwaveAllInfoData : ZwaveAllInfoDataArray) {
                    addDeviceInfo(realm, zwaveAllInfoData);
                    initSceneNodeMap(realm, zwaveAllInfoData);
                    nodeIds.add(zwaveAllInfoData.node_id);
                }
                if (nodeIds.size() == 0) {
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                } else {
                    // Copied into an ArrayList because deleteFromRealm removes each device from
                    // the managed list while it is walked.
                    List<DeviceInfo> tmplist = new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());
                    for (DeviceInfo deviceInfo : tmplist) {
                        boolean isdelete = true;
                        for (Integer nodeId : nodeIds) {
                            if (deviceInfo.getNode_id() == nodeId) {
                                isdelete = false;
                                break;
                            }
                        }
                        if (isdelete) {
                            // Push entries with pushType 0 and pushId equal to the removed node id
                            // are deleted first, while the node id can still be read from the
                            // device object.
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList().where()
                                    .equalTo("pushType", 0)
                                    .equalTo("pushId", deviceInfo.getNode_id())
                                    .findAll().deleteAllFromRealm();
                            deviceInfo.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Upserts by node_id within the selected camera. A device that is not stored is created and
     * linked; a stored one has its child lists emptied. Every field, including wakeup, thermostat
     * and sensor values, is then written from the given data.
     */
    private void addDeviceInfo(Realm realm, ZwaveAllInfoData zwaveAllInfoData) {
        DeviceInfo deviceInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList()
                .where().equalTo("node_id", zwaveAllInfoData.node_id).findFirst();
        if (deviceInfo == null) {
            deviceInfo = realm.createObject(DeviceInfo.class);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().add(deviceInfo);
        } else {
            deviceInfo.realmGet$multiChannelDataMaps().clear();
            deviceInfo.realmGet$multi_status().clear();
            deviceInfo.realmGet$multiLevel_status().clear();
            deviceInfo.realmGet$cmdClassList().clear();
        }
        deviceInfo.setCapability(zwaveAllInfoData.capability);
        deviceInfo.setNumber_of_end_point(zwaveAllInfoData.security);
        deviceInfo.setInactive_hours(zwaveAllInfoData.inactive_hours);
        deviceInfo.setBasic(zwaveAllInfoData.basic);
        deviceInfo.setGeneric(zwaveAllInfoData.generic);
        deviceInfo.setSpecific(zwaveAllInfoData.specific);
        deviceInfo.setNode_id(zwaveAllInfoData.node_id);
        deviceInfo.setNode_name(zwaveAllInfoData.node_name);
        deviceInfo.setNum_cmds(zwaveAllInfoData.num_cmds);
        deviceInfo.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
        deviceInfo.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
        deviceInfo.setSupport_switch_type(zwaveAllInfoData.support_switch_type);
        deviceInfo.setSupport_sensor_type(zwaveAllInfoData.support_sensor_type);
        deviceInfo.setSupport_other_type(zwaveAllInfoData.support_other_type);
        deviceInfo.setIs_Red(zwaveAllInfoData.is_Red);
        deviceInfo.setIs_Green(zwaveAllInfoData.is_Green);
        deviceInfo.setIs_Blue(zwaveAllInfoData.is_Blue);
        deviceInfo.setIsMulti(zwaveAllInfoData.isMulti);
        deviceInfo.setIsMultiLevel(zwaveAllInfoData.isMultiLevel);
        deviceInfo.setManufacturerId(zwaveAllInfoData.manufacturerId);
        deviceInfo.setHasWakeupFunc(zwaveAllInfoData.hasWakeupFunc);
        deviceInfo.setMinWakeupTime(zwaveAllInfoData.minWakeupTime);
        deviceInfo.setMaxWakeupTime(zwaveAllInfoData.maxWakeupTime);
        deviceInfo.setDefWakeupTime(zwaveAllInfoData.defWakeupTime);
        deviceInfo.setStepWakeupTime(zwaveAllInfoData.stepWakeupTime);
        deviceInfo.setThemostatSetpointTempValue(zwaveAllInfoData.themostatSetpointTempValue);
        for (Map.Entry<Integer, String> entry : zwaveAllInfoData.multi_channel_name.entrySet()) {
            deviceInfo.realmGet$multiChannelDataMaps().add(generateMultiName(realm, entry));
        }
        for (int i = 0; i < zwaveAllInfoData.isMulti; i++) {
            deviceInfo.realmGet$multi_status().add(generateSwitchStatus(realm, zwaveAllInfoData.multi_status[i], i));
        }
        for (int i = 0; i < zwaveAllInfoData.isMultiLevel; i++) {
            deviceInfo.realmGet$multiLevel_status().add(generateLevelStatus(realm, zwaveAllInfoData.multi_level_status[i], i));
        }
        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
            deviceInfo.realmGet$cmdClassList().add(generateCmdClass(realm, cmdStatus));
        }
        deviceInfo.setTemperature_str(zwaveAllInfoData.temperature_str);
        deviceInfo.setTemperature_scale(zwaveAllInfoData.temperature_scale);
        deviceInfo.setHumidity_str(zwaveAllInfoData.humidity_str);
        deviceInfo.setHumidity_scale(zwaveAllInfoData.humidity_scale);
        deviceInfo.setLuminance_str(zwaveAllInfoData.luminance_str);
        deviceInfo.setLuminance_scale(zwaveAllInfoData.luminance_scale);
        deviceInfo.setTemperature_str_Thermostat(zwaveAllInfoData.temperature_str_Thermostat);
        deviceInfo.setTemperature_scale_Thermostat(zwaveAllInfoData.temperature_scale_Thermostat);
        deviceInfo.setFanPower(zwaveAllInfoData.fanPower);
        deviceInfo.setAirStatus(zwaveAllInfoData.airStatus);
    }

    /**
     * Stores one entry of multi_channel_name as a key/value object.
     */
    private MultiChannelDataMap generateMultiName(Realm realm, Map.Entry<Integer, String> entry) {
        MultiChannelDataMap dataMap = realm.createObject(MultiChannelDataMap.class);
        dataMap.setKey(entry.getKey());
        dataMap.setValue(entry.getValue());
        return dataMap;
    }

    /**
     * Creates one SceneNodeMap per node, keyed by node_id, holding its name, support types and
     * generic/specific classes.
     */
    private void initSceneNodeMap(Realm realm, ZwaveAllInfoData zwaveAllInfoData) {
        SceneNodeMap sceneNodeMap = realm.createObject(SceneNodeMap.class, zwaveAllInfoData.node_id);
        sceneNodeMap.setNode_name(zwaveAllInfoData.node_name);
        sceneNodeMap.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
        sceneNodeMap.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
        sceneNodeMap.setSupport_other_type(zwaveAllInfoData.support_other_type);
        sceneNodeMap.setGeneric(zwaveAllInfoData.generic);
        sceneNodeMap.setSpecific(zwaveAllInfoData.specific);
    }

    /**
     * switchNo is the position in the source array, starting at 0; generateSwitchStatus numbers
     * entries the same way.
     */
    private MultiChannelLevel generateLevelStatus(Realm realm, int level, int switchNo) {
        MultiChannelLevel channelLevel = realm.createObject(MultiChannelLevel.class);
        channelLevel.setSwitchNo(switchNo);
        channelLevel.setLevel(level);
        return channelLevel;
    }

    private MultiChannelBinary generateSwitchStatus(Realm realm, boolean status, int switchNo) {
        MultiChannelBinary channelBinary = realm.createObject(MultiChannelBinary.class);
        channelBinary.setSwitchNo(switchNo);
        channelBinary.setStatus(status);
        return channelBinary;
    }

    /**
     * Copies one CmdStatus, including its parameters array, into a new managed CmdClassInfo.
     */
    private CmdClassInfo generateCmdClass(Realm realm, ZwaveAllInfoData.CmdStatus cmdStatus) {
        CmdClassInfo cmdClassInfo = realm.createObject(CmdClassInfo.class);
        cmdClassInfo.setCmdLen(cmdStatus.cmdLen);
        cmdClassInfo.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        cmdClassInfo.setCmd_class(cmdStatus.cmd_class);
        cmdClassInfo.setCmd(cmdStatus.cmd);
        cmdClassInfo.setParameters(cmdStatus.parameters);
        cmdClassInfo.setGeneric(cmdStatus.generic);
        cmdClassInfo.setSpecific(cmdStatus.specific);
        cmdClassInfo.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
        cmdClassInfo.setCmd_on_off_status(cmdStatus.cmd_on_off_status);
        cmdClassInfo.setDevice_support_type(cmdStatus.device_support_type);
        return cmdClassInfo;
    }

    /**
     * Uses the same field set as updateDeviceInfo, but writes through mRealm for the node id
     * carried in the argument. The device must already be stored in the selected camera.
     */
    public void updateSelectDeviceInfo(ZwaveAllInfoData zwaveAllInfoData) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DeviceInfo deviceInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList()
                        .where().equalTo("node_id", zwaveAllInfoData.node_id).findFirst();
                deviceInfo.setCapability(zwaveAllInfoData.capability);
                deviceInfo.setNumber_of_end_point(zwaveAllInfoData.security);
                deviceInfo.setInactive_hours(zwaveAllInfoData.inactive_hours);
                deviceInfo.setBasic(zwaveAllInfoData.basic);
                deviceInfo.setGeneric(zwaveAllInfoData.generic);
                deviceInfo.setSpecific(zwaveAllInfoData.specific);
                deviceInfo.setNode_name(zwaveAllInfoData.node_name);
                deviceInfo.setNum_cmds(zwaveAllInfoData.num_cmds);
                deviceInfo.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
                deviceInfo.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
                deviceInfo.setSupport_switch_type(zwaveAllInfoData.support_switch_type);
                deviceInfo.setSupport_sensor_type(zwaveAllInfoData.support_sensor_type);
                deviceInfo.setSupport_other_type(zwaveAllInfoData.support_other_type);
                deviceInfo.setIs_Red(zwaveAllInfoData.is_Red);
                deviceInfo.setIs_Green(zwaveAllInfoData.is_Green);
                deviceInfo.setIs_Blue(zwaveAllInfoData.is_Blue);
                deviceInfo.setIsMulti(zwaveAllInfoData.isMulti);
                deviceInfo.setIsMultiLevel(zwaveAllInfoData.isMultiLevel);
                deviceInfo.realmGet$multi_status().clear();
                deviceInfo.realmGet$multiLevel_status().clear();
                deviceInfo.realmGet$cmdClassList().clear();
                deviceInfo.realmGet$multiChannelDataMaps().clear();
                for (int i = 0; i < zwaveAllInfoData.isMulti; i++) {
                    deviceInfo.realmGet$multi_status().add(generateSwitchStatus(realm, zwaveAllInfoData.multi_status[i], i));
                }
                for (int i = 0; i < zwaveAllInfoData.isMultiLevel; i++) {
                    deviceInfo.realmGet$multiLevel_status().add(generateLevelStatus(realm, zwaveAllInfoData.multi_level_status[i], i));
                }
                for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
                    deviceInfo.realmGet$cmdClassList().add(generateCmdClass(realm, cmdStatus));
                }
                for (Map.Entry<Integer, String> entry : zwaveAllInfoData.multi_channel_name.entrySet()) {
                    deviceInfo.realmGet$multiChannelDataMaps().add(generateMultiName(realm, entry));
                }
            }
        });
    }

    /**
     * Returns the room id of the current room selection, or -1 when nothing is selected or the
     * selected room link is null.
     */
    public int getSelectRoomId() {
        RealmResults<SelectedRoomInfo> selectedRoomAllData = mRealm.where(SelectedRoomInfo.class).findAll();
        if (!selectedRoomAllData.isEmpty() && selectedRoomAllData.first().getSelectedRoomInfo() != null) {
            return selectedRoomAllData.first().getSelectedRoomInfo().getRoom_id();
        }
        return -1;
    }

    /**
     * Replaces any room selection. An id that matches no room of the selected camera leaves no
     * selection, so getSelectRoomId then returns -1.
     */
    public void selectRoomInfo(int roomId) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedRoomInfo.class);
                RoomInfo roomInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList()
                        .where().equalTo("room_id", roomId).findFirst();
                if (roomInfo != null) {
                    mRealm.createObject(SelectedRoomInfo.class).setSelectedRoomInfo(roomInfo);
                }
            }
        });
    }

    /**
     * Applies the same one-row rule as getCurrentCameraDataFromRealm. getDeviceInfoById reads it
     * before subscribing, to choose which request to send.
     */
    public int getUserAuthority() {
        RealmResults<SelectCameraInfo> selectCameraAllData = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectCameraAllData.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        if (selectCameraAllData.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraAllData.first();
        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
        return cameraInfo.getCurrentAuthority();
    }

    /**
     * Gives the same result as getUserAuthority without checking how many selection rows exist.
     */
    public int getCurrentAuthority() {
        SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = SelectCameraInfo.getCameraInfo();
        return cameraInfo.getCurrentAuthority();
    }

    /**
     * Asks the gateway for one node's wakeup interval through the shared sock field, with a
     * 20-second timeout.
     */
    public void getWakeupInterval(CameraData cameraData, int deviceNodeId) {
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            Log.i("ZwaveDebug", "getWakeupInterval: create socket failed");
        }
        // Pipeline: reply bytes become a GSScMessage, its TLVs are filtered to type 249, each is
        // parsed as a version-two TLVArray, and every nested TLV is emitted separately on the main
        // thread.
        mCompositeDisposable.add(GSScSenderObservable.create(sock, 6037, WakeupIntervalRequestDataFactory.getWakeupIntervalReq(cameraData.camId, cameraData.save_account, cameraData.save_password,
                deviceNodeId))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map((byte[] bytes) -> {
                    return new GSScMessage(bytes);
                })
                .flatMap((GSScMessage gssMmsg) -> {
                    return Observable.fromIterable(gssMmsg.getTlvs());
                })
                .filter((TLV tlv) -> {
                    return tlv.getType() == 249;
                })
                .map((TLV tlv) -> {
                    return new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                })
                .flatMap((TLVArray tlvs) -> Observable.fromIterable(tlvs))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resTlv -> {
                    Log.i("ZwaveDebug", "getWakeupInterval: parsing tlv");
                    int wakeupInterval = -1;
                    if (resTlv.getType() == 261) {
                        ByteBuffer buffer = ByteBuffer.wrap(resTlv.getBuffer());
                        // skip the manufacturer id
                        buffer.getInt();
                        // ByteBuffer reads big-endian unless told otherwise, so the bytes 00 00 0E
                        // 10 after the skipped int give 3600.
                        wakeupInterval = buffer.getInt();
                        Log.i("ZwaveDebug", "getWakeupInterval: wakeupSec: " + wakeupInterval);
                    }
                    // observeOn moved this callback to the main thread, so the event is set
                    // directly.
                    receiveCurrentWakeupIntervalEvent.setValue(wakeupInterval);
                }, error -> {
                    Log.i("ZwaveDebug", "getWakeupInterval: " + error.toString());
                }, () -> {
                    // Completion follows the last nested TLV, so the wheel stops after all values
                    // are posted. An error or timeout skips this call.
                    stopLoadingWheelEvent.call();
                    Log.i("ZwaveDebug", "getWakeupInterval: complete");
                }));
    }

    /**
     * Sends a new interval for one node through the shared sock and reads every TLV of the single
     * reply; updateWakeupIntervalEvent describes the posted values. sock is closed in the
     * completion callback.
     */
    public void setWakeupInterval(CameraData cameraData, int deviceNodeId, int wakeupInterval) {
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            Log.i("ZwaveDebug", "getWakeupInterval: create socket failed");
        }
        mCompositeDisposable.add(GSScSenderObservable.create(sock, 6037, WakeupIntervalRequestDataFactory.setWakeupIntervalReq(cameraData.camId, cameraData.save_account, cameraData.save_password,
                deviceNodeId, wakeupInterval))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    GSScMessage receiveZwaveInfo = new GSScMessage(response);
                    for (TLV tlv : receiveZwaveInfo.getTlvs()) {
                        ByteBuffer buffer = ByteBuffer.wrap(tlv.getBuffer());
                        switch (tlv.getType()) {
                            case 10:
                                if (buffer.hasRemaining()) {
                                    // buffer.get() returns a signed byte, so a fail-reason byte
                                    // 0xFF is posted as -1.
                                    int failReason = buffer.get();
                                    updateWakeupIntervalEvent.setValue(failReason);
                                    Log.i("ZwaveDebug", "setWakeupInterval: failReason = " + failReason);
                                }
                                break;
                            case 9:
                                if (buffer.hasRemaining()) {
                                    int responseCode = buffer.get();
                                    Log.i("ZwaveDebug", "setWakeupInterval: responseCode = " + responseCode);
                                    // A non-zero code in a type-9 TLV posts nothing; a failure
                                    // value reaches the event only through a type-10 TLV.
                                    if (responseCode == 0) {
                                        updateWakeupIntervalEvent.setValue(0);
                                    }
                                }
                                break;
                            default:
                                Log.e("ZwaveDebug", "unknow type:" + tlv.getType());
                                break;
                        }
                    }
                }, error -> {
                    // Errors include the 20-second timeout, and each one posts -1.
                    updateWakeupIntervalEvent.setValue(-1);
                    Log.i("ZwaveDebug", "setWakeupInterval: " + error.toString());
                }, () -> {
                    Log.i("ZwaveDebug", "setWakeupInterval: complete");
                    sock.close();
                }));
    }

    /**
     * Sends a thermostat close request for one node with a 5-second timeout. The reply content is
     * only logged, and sock is closed on completion.
     */
    public void setThermostatClose(CameraData cameraData, int deviceNodeId) {
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            Log.i("ZwaveDebug", "setThermostatClose: create socket failed");
        }
        mCompositeDisposable.add(GSScSenderObservable.create(sock, 6037, ZwaveThermostatRequestDataFactory.getThermostatCloseReq(cameraData.camId, cameraData.save_account, cameraData.save_password,
                deviceNodeId))
                .subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.i("ZwaveDebug", "setThermostatClose: get recevice");
                }, error -> {
                    Log.i("ZwaveDebug", "setThermostatClose: " + error.toString());
                }, () -> {
                    Log.i("ZwaveDebug", "setThermostatClose: complete");
                    sock.close();
                }));
    }

    /**
     * Uses its own socket, which is closed when the request ends, with a 20-second timeout. Each
     * nested TLV is posted as its own SetpointTempData event.
     */
    public void getSetpointStatus(CameraData cameraData, int deviceNodeId) {
        DatagramSocket setpointSock;
        try {
            setpointSock = new DatagramSocket();
        } catch (SocketException e) {
            Log.i("ZwaveDebug", "getSetpointStatus: create socket failed");
            return;
        }
        mCompositeDisposable.add(GSScSenderObservable.create(setpointSock, 6037, ZwaveSetpointValueRequestDataFactory.getSetpointValueReq(cameraData.camId, cameraData.save_account, cameraData.save_password,
                deviceNodeId))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map((byte[] bytes) -> {
                    return new GSScMessage(bytes);
                })
                .flatMap((GSScMessage gssMmsg) -> {
                    return Observable.fromIterable(gssMmsg.getTlvs());
                })
                .filter((TLV tlv) -> {
                    return tlv.getType() == 249;
                })
                .map((TLV tlv) -> {
                    return new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                })
                .flatMap((TLVArray tlvs) -> Observable.fromIterable(tlvs))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TLV tlv) -> {
                    // Each nested TLV buffer is parsed as SetpointTempData whatever its type,
                    // since no type filter follows the 249 filter.
                    SetpointTempData receviceData = new SetpointTempData(tlv.getBuffer());
                    Log.i("ZwaveDebug", "getSetpointStatus: receviceData node id = " + receviceData.getNodeId());
                    receviceSetpointValueEvent.setValue(receviceData);
                }, (Throwable e) -> {
                    Log.e("ZwaveDebug", e.toString());
                    setpointSock.close();
                }, () -> {
                    Log.d("ZwaveDebug", "getSetpointStatus onComplete");
                    setpointSock.close();
                }));
    }


    /**
     * Sends the request built by setAbusUpdateDeviceData and waits up to 20 seconds for one reply.
     * The reply is posted parsed as CameraFailReasonParseData, set directly because observeOn
     * delivers on the main thread.
     */
    public void setRefreshABUSDevice(CameraData cameraData) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<byte[]>() {

            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                byte[] sendData = ZwaveExtGatewayRequestFactory.setAbusUpdateDeviceData(cameraData.camId, cameraData.save_account, cameraData.save_password);

                // Pattern shared by the request methods below: a fresh socket per call, one
                // request datagram to port 6037 on InetAddress.getLocalHost(), one blocking
                // receive into a fixed buffer, and the socket closed in finally.
                DatagramSocket sock = new DatagramSocket();
                DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                sock.send(outpack);

                // The whole 4096-byte array is emitted, not just the received length, so bytes
                // past the datagram stay zero.
                byte[] result = new byte[4096];
                try {
                    DatagramPacket recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    // Only SocketException is caught here. Any other exception thrown by subscribe
                    // is routed to onError by Observable.create, and an onComplete after onError
                    // is ignored because the emitter is already disposed.
                    emitter.onNext(result);
                } catch (SocketException e) {
                    emitter.onError(e);
                } finally {
                    sock.close();
                }
                // With no socket timeout set, the wait for a reply is bounded only by the
                // 20-second Rx timeout below. That timeout ends the subscription with a
                // TimeoutException.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((byte[] data) -> {
                    CameraFailReasonParseData recevicedata = new CameraFailReasonParseData(data);
                    refreshDeviceEvent.setValue(recevicedata);
                    Log.w("DeviceDebug", "response:" + recevicedata.responseCode + ",failReason:" + recevicedata.failReason);
                }, (Throwable e) -> {
                    refreshDeviceErrorEvent.call();
                    Log.i("DeviceDebug", "setRefreshABUSDevice: " + e.toString());
                }, () -> {
                    Log.i("DeviceDebug", "setRefreshABUSDevice: complete");
                }));
    }

    /**
     * Returns the cached status without a request; it reflects the last get or set reply.
     */
    public int getAbusAsynStatus() {
        return abusAsynStatus;
    }

    /**
     * On a zero response code, reads the status from the nested type-269 TLV inside the first
     * type-249 TLV and posts it. A non-zero code posts the cached value unchanged, and an error
     * fires refreshDeviceErrorEvent instead.
     */
    public void getABUSAsynStatus(CameraData cameraData) {
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            byte[] sendData = ZwaveExtGatewayRequestFactory.getAbusAsynStatus(cameraData.camId, cameraData.save_account, cameraData.save_password);

            DatagramSocket sock = new DatagramSocket();
            DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            sock.send(outpack);

            byte[] result = new byte[4096];
            try {
                DatagramPacket recvpack = new DatagramPacket(result, result.length);
                sock.receive(recvpack);
                emitter.onNext(result);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((byte[] data) -> {
                    CameraFailReasonParseData recevicedata = new CameraFailReasonParseData(data);
                    if (recevicedata.responseCode == 0) {
                        for (TLV tlv : new GSScMessage(data).getTlvs()) {
                            if (tlv.getType() == 249) {
                                TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                for (TLV tlv1 : tlvs) {
                                    // Only the first type-269 entry counts: the inner break stops
                                    // at it. The outer break stops after the first type-249 TLV
                                    // even when it holds no 269 entry.
                                    if (tlv1.getType() == 269) {
                                        ByteBuffer buffer = ByteBuffer.wrap(tlv1.getBuffer());
                                        if (buffer.hasRemaining()) {
                                            // getInt reads four big-endian bytes, so 00 00 00 01
                                            // gives 1.
                                            abusAsynStatus = buffer.getInt();
                                        }
                                        Log.i("DeviceTest", "getABUSAsynStatus: status = " + abusAsynStatus);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        getAbusAsynStatusDoneEvent.setValue(abusAsynStatus);
                    } else {
                        getAbusAsynStatusDoneEvent.setValue(abusAsynStatus);
                    }
                    Log.w("DeviceTest", "getABUSAsynStatus response:" + recevicedata.responseCode + ",failReason:" + recevicedata.failReason);
                }, (Throwable e) -> {
                    refreshDeviceErrorEvent.call();
                    Log.i("DeviceTest", "getABUSAsynStatus: " + e.toString());
                }, () -> {
                    Log.i("DeviceTest", "getABUSAsynStatus: complete");
                }));
    }

    /**
     * Sends the requested on/off status. On a zero response code, the cache and the event both
     * take the requested value as 1 or 0; otherwise, and on error, they report the previous cache.
     */
    public void setABUSAsynStatus(CameraData cameraData, boolean status) {
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            byte[] sendData = ZwaveExtGatewayRequestFactory.setAbusAsynStatus(cameraData.camId, cameraData.save_account, cameraData.save_password, status);

            DatagramSocket sock = new DatagramSocket();
            DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            sock.send(outpack);

            byte[] result = new byte[4096];
            try {
                DatagramPacket recvpack = new DatagramPacket(result, result.length);
                sock.receive(recvpack);
                emitter.onNext(result);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((byte[] data) -> {
                    CameraFailReasonParseData recevicedata = new CameraFailReasonParseData(data);
                    if (recevicedata.responseCode == 0) {
                        for (TLV tlv : new GSScMessage(data).getTlvs()) {
                            if (tlv.getType() == 249) {
                                TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                for (TLV tlv1 : tlvs) {
                                    if (tlv1.getType() == 269) {
                                        ByteBuffer buffer = ByteBuffer.wrap(tlv1.getBuffer());
                                        if (buffer.hasRemaining()) {
                                            abusAsynStatus = buffer.getInt();
                                        }
                                        Log.i("DeviceTest", "setABUSAsynStatus: status = " + abusAsynStatus);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        // This assignment replaces whatever the loop above read from type 269:
                        // true stores 1 and false stores 0.
                        abusAsynStatus = status ? 1 : 0;
                        getAbusAsynStatusDoneEvent.setValue(status ? 1 : 0);
                    } else {
                        getAbusAsynStatusDoneEvent.setValue(abusAsynStatus);
                    }
                    Log.w("DeviceTest", "setABUSAsynStatus response:" + recevicedata.responseCode + ",failReason:" + recevicedata.failReason);
                }, (Throwable e) -> {
                    // On error the previous cached status is posted.
                    getAbusAsynStatusDoneEvent.setValue(abusAsynStatus);
                    Log.i("DeviceTest", "setABUSAsynStatus: " + e.toString());
                }, () -> {
                    Log.i("DeviceTest", "setABUSAsynStatus: complete");
                }));
    }

    /**
     * Fetches all devices and rooms of the selected camera in one reply, with a 40-second timeout.
     * It stores every type-207 and type-240 device record and deletes stored devices the reply no
     * longer lists. getDevicesDoneEvent fires at the end either way.
     */
    public void getFirstDevices(CameraData cameraData) {
        // Cleared before the request, so checkNotExistDevice compares against this reply's node
        // ids only.
        deviceNodeIds.clear();
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<byte[]>() {

            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                DatagramSocket sock = new DatagramSocket();
                byte[] sendData;
                sendData = ZwaveRequestDataFactory.getDeviceAndRoomInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                sock.send(outpack);
                // The receive buffer is 1,048,576 bytes, larger than the 65,507-byte limit of an
                // IPv4 UDP payload.
                int lenth = 1024 * 1024;
                byte[] result = new byte[lenth];
                try {
                    DatagramPacket recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);
                } catch (SocketException e) {
                    emitter.onError(e);
                } finally {
                    sock.close();
                }
                emitter.onComplete();
            }
        }).timeInterval().subscribeOn(Schedulers.io()).timeout(40, TimeUnit.SECONDS).subscribe(data -> {
            // timeInterval wraps each reply in a Timed value, so value() unwraps the bytes. There
            // is no observeOn, so this callback runs on the io thread.
            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData(data.value());
            if (cameraFRData.responseCode == 0) {
                GSScMessage gSScdata = new GSScMessage(data.value());
                for (TLV tlv : gSScdata.getTlvs()) {
                    if (tlv.getType() == 249) {
                        TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                        // A separate Realm instance is opened and closed here, because mRealm
                        // belongs to the constructing thread.
                        Realm realmdata = Realm.getDefaultInstance();
                        realmdata.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                // isValid() skips a camera object that has been deleted from the
                                // database.
                                if (cameraInfo != null && cameraInfo.isValid()) {
                                    for (TLV tlv1 : tlvs) {
                                        if (tlv1.getType() == 207) {
                                            saveDeviceInfoToRealm(cameraInfo, tlv1.getBuffer(), realm);
                                        } else if (tlv1.getType() == 240) {
                                            saveDeviceInfoToRealm(cameraInfo, tlv1.getBuffer(), realm);
                                        } else if (tlv1.getType() == 218) {
                                            // A type-218 entry ends the walk, so later device
                                            // records in the same array are not stored.
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                        realmdata.close();
                        // Only the first type-249 TLV is processed; TLVs after it, including a
                        // later type 221, are not read.
                        break;
                    } else if (tlv.getType() == 221) {
                        if (tlv.getLength() >= 4) {
                            PhoneIPInfo.getInstance().setPublicIp(tlv.getBuffer());
                        }
                    }
                }
                // Runs only for a zero response code. If the reply held no device records,
                // deviceNodeIds is empty and the selected camera's whole device list is emptied.
                checkNotExistDevice();

            }

            // Posted to the main looper because this callback runs on the io thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                getDevicesDoneEvent.call();
            });

        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                getDevicesDoneEvent.call();
            });
            Log.e("DeviceDebug", "getFirstDevices:" + e.toString());
        }, () -> {
            Log.d("DeviceDebug", "getFirstDevices complete");
        }));
    }

    /**
     * Deletes every stored device of the selected camera whose node id is not in deviceNodeIds, in
     * its own transaction on the calling thread. A NullPointerException, such as from an absent
     * selection row, is printed and the transaction still commits.
     */
    private void checkNotExistDevice() {
        Realm tmprealm = Realm.getDefaultInstance();
        tmprealm.executeTransaction(realm -> {
            try {
                if (deviceNodeIds.size() > 0) {
                    // Copied into an ArrayList because deleteFromRealm removes each device from
                    // the managed list while it is walked.
                    List<DeviceInfo> tmplist = new ArrayList(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());
                    for (DeviceInfo deviceInfo : tmplist) {
                        boolean isdelete = true;
                        for (Integer index : deviceNodeIds) {
                            if (index == deviceInfo.getNode_id()) {
                                isdelete = false;
                                break;
                            }
                        }
                        if (isdelete) {
                            deviceInfo.deleteFromRealm();
                        }
                    }
                } else {
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        tmprealm.close();
    }

    /**
     * Parses one device record into a detached DeviceInfo and records its node id. A stored device
     * with that id has its changed fields and command classes replaced. Otherwise the parsed
     * object is added to the camera's list, which copies it into Realm.
     */
    private void saveDeviceInfoToRealm(CameraInfo cameraInfo, byte[] value, Realm realm) {
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(value);
            deviceNodeIds.add(deviceInfo.getNode_id());
            DeviceInfo dbDeviceInfo = cameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("node_id", deviceInfo.getNode_id()).findFirst();
            // For a stored device only the fields compared below and the command classes change;
            // channel statuses, channel names, wakeup and sensor values keep their stored values.
            if (dbDeviceInfo != null) {
                if (dbDeviceInfo.getNode_name() == null ||
                        !dbDeviceInfo.getNode_name().equals(deviceInfo.getNode_name())) {
                    dbDeviceInfo.setNode_name(deviceInfo.getNode_name());
                }
                if (dbDeviceInfo.getInactive_hours() != deviceInfo.getInactive_hours()) {
                    dbDeviceInfo.setInactive_hours(deviceInfo.getInactive_hours());
                }
                if (dbDeviceInfo.getBasic() != deviceInfo.getBasic()) {
                    dbDeviceInfo.setBasic(deviceInfo.getBasic());
                }
                if (dbDeviceInfo.getCapability() != deviceInfo.getCapability()) {
                    dbDeviceInfo.setCapability(deviceInfo.getCapability());
                }
                if (dbDeviceInfo.getGeneric() != deviceInfo.getGeneric()) {
                    dbDeviceInfo.setGeneric(deviceInfo.getGeneric());
                }
                if (dbDeviceInfo.getSpecific() != deviceInfo.getSpecific()) {
                    dbDeviceInfo.setSpecific(deviceInfo.getSpecific());
                }
                if (dbDeviceInfo.getNum_cmds() != deviceInfo.getNum_cmds()) {
                    dbDeviceInfo.setNum_cmds(deviceInfo.getNum_cmds());
                }
                if (dbDeviceInfo.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point()) {
                    dbDeviceInfo.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
                }

                if (dbDeviceInfo.getSupport_switch_type() != deviceInfo.getSupport_switch_type()) {
                    dbDeviceInfo.setSupport_switch_type(deviceInfo.getSupport_switch_type());
                }
                if (dbDeviceInfo.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type()) {
                    dbDeviceInfo.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
                }
                if (dbDeviceInfo.getSupport_notification_type() != deviceInfo.getSupport_notification_type()) {
                    dbDeviceInfo.setSupport_notification_type(deviceInfo.getSupport_notification_type());
                }
                if (dbDeviceInfo.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary()) {
                    dbDeviceInfo.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                }
                if (dbDeviceInfo.getSupport_other_type() != deviceInfo.getSupport_other_type()) {
                    dbDeviceInfo.setSupport_other_type(deviceInfo.getSupport_other_type());
                }

                // A null list gets an empty one. Otherwise the stored CmdClassInfo objects are
                // deleted from the database, not just unlinked, before copies of the parsed ones
                // are added.
                if (dbDeviceInfo.realmGet$cmdClassList() == null) {
                    dbDeviceInfo.realmSet$cmdClassList(new RealmList<>());
                } else {
                    dbDeviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                    dbDeviceInfo.realmGet$cmdClassList().clear();
                }
                dbDeviceInfo.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
            } else {
                cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
            }
        }
    }

    /**
     * Re-reads one node with a 40-second timeout. Before subscribing it reads authority and the
     * stored device through mRealm on the calling thread; getDeviceInfo throws when the node is
     * not stored, so nothing is sent then.
     */
    public void getDeviceInfoById(CameraData cameraData, int nodeId) {
        // Cleared so the account prune compares against this reply's accounts only.
        mangermentIds.clear();
        int authority = getUserAuthority();
        // hasDoorLock is true when the stored device has any command class 98 entry.
        boolean hasDoorLock = checkHasDoorLock(getDeviceInfo(cameraData.camId, nodeId));
        Log.i("DeviceTest", "reGetDeviceByNodeId nodeId:" + nodeId + ", hasDoorLock:" + hasDoorLock);
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            DatagramSocket sock = new DatagramSocket();
            byte[] sendData = ZwaveRequestDataFactory.getDeviceInfoById(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId);
            // The variant that also asks for user accounts is sent only when all three hold: the
            // camera's function bits support user code indexes, the authority passes
            // hasAdminAuthority, and the node has a command class 98 entry.
            if (CameraUtils.isSupportUserCodeIndex(cameraData.function_bits) && AuthorityUtils.hasAdminAuthority(authority) && hasDoorLock) {
                sendData = ZwaveRequestDataFactory.getDeviceInfoAndUserMangermentById(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId);
            }
            DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            sock.send(outpack);

            byte[] result = new byte[4096];
            try {
                DatagramPacket recvpack = new DatagramPacket(result, result.length);
                sock.receive(recvpack);
                emitter.onNext(result);
            } catch (SocketException ex) {
                emitter.onError(ex);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).timeInterval().subscribeOn(Schedulers.io()).timeout(40, TimeUnit.SECONDS).subscribe(data -> {
            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData(data.value());
            if (cameraFRData.responseCode == 0) {
                // Unlike getFirstDevices, this loop processes every type-249 TLV, and a type-221
                // TLV anywhere updates the public IP.
                for (TLV tlv : cameraFRData.GSScMessage.getTlvs()) {
                    if (tlv.getType() == 249) {
                        TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                        Realm realmdata = Realm.getDefaultInstance();
                        realmdata.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                if (cameraInfo != null && cameraInfo.isValid()) {
                                    boolean hasUserData = false;
                                    for (TLV tlv1 : tlvs) {
                                        // Type 211 entries go to saveDeviceInfoToRealm and type
                                        // 254 entries to addUserDataToRealm. The account prune
                                        // runs only if at least one type-254 entry arrived, so a
                                        // reply without accounts leaves stored accounts untouched.
                                        if (tlv1.getType() == 211) {
                                            saveDeviceInfoToRealm(cameraInfo, tlv1.getBuffer(), realm);
                                        } else if (tlv1.getType() == 254) {
                                            addUserDataToRealm(cameraInfo, tlv1.getBuffer(), realm);
                                            hasUserData = true;
                                        }
                                    }
                                    if (hasUserData) {
                                        checkNotExistMangerment(realm, cameraInfo);
                                    }
                                }
                            }
                        });
                        realmdata.close();
                    } else if (tlv.getType() == 221) {
                        if (tlv.getLength() >= 4) {
                            PhoneIPInfo.getInstance().setPublicIp(tlv.getBuffer());
                        }
                    }
                }
            }

            cameraFRData.cleanData();
            new Handler(Looper.getMainLooper()).post(() -> {
                regetDeviceFinishEvent.call();
            });
        }, e -> {
            Runtime.getRuntime().gc();
            new Handler(Looper.getMainLooper()).post(() -> {
                regetDeviceFinishEvent.call();
            });
            Log.e("DeviceTest", "getDeviceInfoById:" + e.toString());
        }, () -> {
            Runtime.getRuntime().gc();
            Log.d("DeviceTest", "getDeviceInfoById complete");
        }));
    }

    /**
     * Returns true when the stored device has at least one command class 98 entry; a null device
     * gives false.
     */
    private boolean checkHasDoorLock(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            RealmResults<CmdClassInfo> cmdInfoList = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 98).findAll();
            return cmdInfoList.size() > 0;
        } else {
            return false;
        }
    }

    /**
     * Sends a new node name, encoded by StringUtils.encodeNamebyGSSc, and posts the parsed reply
     * to changeNameEvent, or null on failure. Realm is not written here; updateDeviceNameByNodeId
     * does that.
     */
    public void changeNodeNameByNodeId(CameraData cameraData, int nodeId, String changeName) {
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            DatagramSocket sock = new DatagramSocket();
            byte[] sendData = ZwaveRequestDataFactory.setDeviceInfoNameById(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId, StringUtils.encodeNamebyGSSc(changeName));
            DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            sock.send(outpack);

            byte[] result = new byte[4096];
            try {
                // The socket timeout matches the 20-second Rx timeout. When it expires, the
                // receive throws SocketTimeoutException, which is not a SocketException, so it is
                // caught beside it.
                sock.setSoTimeout(20 * 1000);
                DatagramPacket recvpack = new DatagramPacket(result, result.length);
                sock.receive(recvpack);
                emitter.onNext(result);
            } catch (SocketException | SocketTimeoutException ex) {
                // tryOnError delivers the error only while the subscription is live. After the Rx
                // timeout has disposed it, the error is dropped instead of going to the global
                // RxJava error handler.
                emitter.tryOnError(ex);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).timeInterval().subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).subscribe(data -> {
            CameraFailReasonParseData resultdata = new CameraFailReasonParseData(data.value());
            // Posted to the main looper because this subscriber has no observeOn and runs on the
            // io thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                changeNameEvent.setValue(resultdata);
            });
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                changeNameEvent.setValue(null);
            });
            Log.e("DeviceDebug", "changeNodeNameByNodeId:" + e.toString());
        }, () -> {
            Log.d("DeviceDebug", "changeNodeNameByNodeId complete");
        }));

    }

    /**
     * Stores only the thermostat setpoint value of the node in the selected camera; the node must
     * already be stored.
     */
    public void updateDelayThermostatValueToRealm(ZwaveAllInfoData zwaveAllInfoData) {
        mRealm.executeTransaction(realm -> {
            CameraInfo dbCameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
            DeviceInfo dbDeviceInfo = dbCameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("node_id", zwaveAllInfoData.node_id).findFirst();
            dbDeviceInfo.setThemostatSetpointTempValue(zwaveAllInfoData.themostatSetpointTempValue);
        });
    }

    /**
     * Writes the new name locally for the node in the selected camera, while
     * changeNodeNameByNodeId only sends it to the gateway.
     */
    public void updateDeviceNameByNodeId(ZwaveAllInfoData deviceInfo, String changeName) {
        mRealm.executeTransaction(realm -> {

            CameraInfo dbCameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
            DeviceInfo dbDeviceInfo = dbCameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("node_id", deviceInfo.node_id).findFirst();
            dbDeviceInfo.setNode_name(changeName);

        });

    }

    /**
     * Copies the Celsius flag only when the selected camera has the same id as cameraData;
     * otherwise nothing changes.
     */
    public void changeTemperatureScale(CameraData cameraData) {
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
            if (cameraInfo != null && cameraInfo.getCamId().equals(cameraData.camId)) {
                cameraInfo.setTemperature_scale_is_Celsius(cameraData.temperature_scale_is_Celsius);
            }
        });

    }

    /**
     * Returns a managed object bound to mRealm's thread, or null when no camera has that id.
     */
    public CameraInfo getCameraInfoByCamId(String camId) {
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    /**
     * Parses one account record and records its id. Accounts whose authority is not 255 are
     * upserted by userAccountId. For authority 255 nothing is stored, and the name and password
     * are blanked only on the parsed, unsaved object.
     */
    private void addUserDataToRealm(CameraInfo cameraInfo, byte[] buffer, Realm realm) {
        if (cameraInfo != null) {
            UserAccountInfo accountInfo = new UserAccountInfo(buffer);
            // The id is recorded even for authority 255, so a stored account with that id survives
            // checkNotExistMangerment.
            mangermentIds.add(accountInfo.getUserAccountId());
            if (accountInfo.getAuthority() != 255) {
                RealmResults<UserAccountInfo> userAccountInfos = cameraInfo.realmGet$userAccountList().where().equalTo("userAccountId", accountInfo.getUserAccountId()).findAll();
                if (userAccountInfos.size() > 0) {
                    UserAccountInfo dbAccountInfo = userAccountInfos.first();
                    dbAccountInfo.setIndex(accountInfo.getIndex());
                    dbAccountInfo.setUserName(accountInfo.getUserName());
                    dbAccountInfo.setUserPassword(accountInfo.getUserPassword());
                    dbAccountInfo.setUserCode(accountInfo.getUserCode());
                    dbAccountInfo.setAuthority(accountInfo.getAuthority());
                    dbAccountInfo.setTotalUserCodeNodes(accountInfo.getTotalUserCodeNodes());
                    dbAccountInfo.setUserCodeNodeId(accountInfo.getUserCodeNodeId());
                    dbAccountInfo.setUserAccountId(accountInfo.getUserAccountId());
                    dbAccountInfo.setWeekdayFlag(accountInfo.getWeekdayFlag());
                    dbAccountInfo.setScheduleMethod(accountInfo.getScheduleMethod());
                    dbAccountInfo.setStartTime(accountInfo.getStartTime());
                    dbAccountInfo.setEndTime(accountInfo.getEndTime());
                    dbAccountInfo.setUserCodeEnable(accountInfo.getUserCodeEnable());
                    dbAccountInfo.setUser_code_index(accountInfo.getUser_code_index());
                    dbAccountInfo.setReserved4(accountInfo.getReserved4());
                } else {
                    cameraInfo.realmGet$userAccountList().add(accountInfo);
                }
            } else {
                accountInfo.setUserName("");
                accountInfo.setUserPassword("");
            }
        }
    }

    /**
     * for device user management
     */
    private void checkNotExistMangerment(Realm realm, CameraInfo cameraInfo) {
        try {
            // Deletes each stored account of this camera whose id is not in mangermentIds; an
            // empty id list empties the selected camera's account list instead.
            if (mangermentIds.size() > 0) {
                // Copied into an ArrayList because deleteFromRealm removes each account from the
                // managed list while it is walked.
                List<UserAccountInfo> tmplist = new ArrayList(cameraInfo.realmGet$userAccountList());
                for (UserAccountInfo userAccountInfo : tmplist) {
                    boolean isdelete = true;
                    for (Integer index : mangermentIds) {
                        if (index == userAccountInfo.getUserAccountId()) {
                            isdelete = false;
                            break;
                        }
                    }
                    if (isdelete) {
                        userAccountInfo.deleteFromRealm();
                    }
                }
            } else {

                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$userAccountList().clear();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the node's command class 114 record, or null when the node is not stored or has
     * none; the camera must exist.
     */
    public CmdClassInfo getDeviceInfoManufacturerIdFromRealm(String camId, int node_id){
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        // The query already requires a 114 entry, so the second lookup below finds one whenever
        // the device matched.
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList()
                .where().equalTo("node_id", node_id).equalTo("cmdClassList.cmd_class", 114).findFirst();
        if (deviceInfo == null) {
            return null;
        } else {
            CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 114).findFirst();
            return cmdClassInfo == null ? null : cmdClassInfo;
        }
    }

    public void setConfigurationDataArray(ArrayList<ConfigurationData> configurationData) {
        this.configurationDataArray = configurationData;
    }

    public ArrayList<ConfigurationData> getConfigurationDataArray() {
        return configurationDataArray;
    }

    /**
     * Applies the one-row rule and returns the selected device's node id, which addresses each
     * configuration write.
     */
    public int getSelectDeviceNodeId() {
        RealmResults<SelectedDeviceInfo> SelectedDeviceAllData = mRealm.where(SelectedDeviceInfo.class).findAll();
        if (SelectedDeviceAllData.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel getSelectDeviceNodeId SelectedDeviceInfo size = 0");
        }
        if (SelectedDeviceAllData.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel getSelectDeviceNodeId SelectedDeviceInfo size > 1");
        }
        SelectedDeviceInfo selectedDeviceInfo = SelectedDeviceAllData.first();

        return selectedDeviceInfo.getDeviceInfo().getNode_id();
    }

    /**
     * An empty deque means nothing is in flight, so the write becomes the head and starts now;
     * otherwise it waits behind the current head. Example: A is sent and B and C queue; when A
     * finishes, onFinish removes A and checkQueue starts B.
     */
    public void doSendConfigurationDataSet(ConfigurationDataSet dataSet) {
        if (configurationDataSetQueue.size() == 0) {
            configurationDataSetQueue.offer(dataSet);
            triggerConfigurationData(dataSet);
        } else {
            enqueueConfigurationData(dataSet);
        }
    }

    /**
     * A pending entry for the same parameter gets the new value instead of a second entry, so only
     * the latest value is written. The head entry is excluded from this check, because it is
     * already being sent; a new value for it is queued behind it.
     */
    public void enqueueConfigurationData(ConfigurationDataSet dataSet) {
        Log.e("config", " 排隊 -> enqueueConfigurationData ");
        int size = configurationDataSetQueue.size();
        boolean sameItemExistInQueue = false;
        if (size > 0) {
            for (ConfigurationDataSet ds : configurationDataSetQueue) {
                // The != compares references, so exactly the head object is skipped. Example: the
                // head writes parameter 5 = 1 and a new 5 = 2 queues behind it; a later 5 = 3
                // changes that queued entry to 3 instead of adding another.
                if (ds != configurationDataSetQueue.peekFirst()
                        && ds.getConfigurationData().getParameter() == dataSet.getConfigurationData().getParameter()) {
                    ds.setSetValue(dataSet.getSetValue());
                    sameItemExistInQueue = true;
                }
            }
        }
        if (!sameItemExistInQueue) {
            Log.e("config", "排隊-成功");
            configurationDataSetQueue.offer(dataSet);
        } else {
            Log.e("config", "免排-改值即可");
        }
    }

    /**
     * Starts the task for one entry, addressed by the selected camera and device, which it reads
     * through mRealm each time it runs.
     */
    private void triggerConfigurationData(ConfigurationDataSet dataSet) {
        Log.e("config", " 開送 -> triggerConfigurationData ");
        // The three callbacks below end each write: a socket or parse failure drops the queue, and
        // onFinish advances it.
        new SetZwaveConfigurationTask(getCurrentCameraDataFromRealm(), getSelectDeviceNodeId(), dataSet.getConfigurationData(), dataSet.getSetValue(), new SetZwaveConfigurationTask.Callback() {
            @Override
            public void onSocketFail() {
                // A socket failure drops every pending write, not just the head.
                clearQueue();
                new Handler(Looper.getMainLooper()).post(() -> {
                    setConfigurationScoketFailEvent.call();
                });
            }

            @Override
            public void onParseFail(CameraFailReasonParseData data) {
                clearQueue();
                // A fail reason of 7 still updates the stored current value to the requested one
                // before the failure is reported; other reasons leave it.
                if (data.failReason == 7) {
                    dataSet.getConfigurationData().setCurrentValue(dataSet.getSetValue());
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    setConfigurationParseFailEvent.setValue(data);
                });
            }

            @Override
            public void onFinish() {
                // The finished head is removed only now. While a write is in flight the deque is
                // therefore never empty, and new writes queue behind it.
                configurationDataSetQueue.pollFirst();
                checkQueue();
            }
        });
    }

    public void checkQueue() {
        Log.e("config", "configurationDataSetQueue size = " + configurationDataSetQueue.size());
        if (configurationDataSetQueue.size() > 0) {
            // Posted to the main looper, so triggerConfigurationData and its mRealm reads run on
            // the main thread whatever thread called onFinish.
            new Handler(Looper.getMainLooper()).post(() -> {
                triggerConfigurationData(configurationDataSetQueue.peekFirst());
            });
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                setConfigurationDoneEvent.call();
            });
        }
    }

    /**
     * Empties the deque, head included, so the next doSendConfigurationDataSet starts immediately.
     */
    public void clearQueue() {
        configurationDataSetQueue.clear();
        Log.e("ConfigDebug", "fail -> clearQueue ");
    }

    /**
     * Like getDeviceInfoFromRealm, but returns the managed DeviceInfo bound to mRealm's thread; it
     * throws when the node is not stored.
     */
    public DeviceInfo getDeviceInfo(String camId, int nodeId) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
        if (deviceInfo == null) {
            throw new RuntimeException("getDeviceInfoFromRealm deviceInfo is null");
        } else {
            return deviceInfo;
        }
    }

    /**
     * Boolean form of the same lookup; the camera must exist.
     */
    public boolean checkHasDeviceInfo(String camId, int nodeId) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
        return deviceInfo != null;
    }

    /**
     * Re-reads one node with the plain device request and stores only type-211 device records. It
     * sends no account request, prunes no accounts and always ends with
     * regetDeviceforAbusConfigFinishEvent.
     */
    public void getDeviceInfoByIdforAbusConfiguration(CameraData cameraData, int nodeId) {
        mangermentIds.clear();
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            DatagramSocket sock = new DatagramSocket();
            byte[] sendData = ZwaveRequestDataFactory.getDeviceInfoById(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId);

            DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            sock.send(outpack);

            byte[] result = new byte[4096];
            try {
                DatagramPacket recvpack = new DatagramPacket(result, result.length);
                sock.receive(recvpack);
                emitter.onNext(result);
            } catch (SocketException ex) {
                emitter.onError(ex);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).timeInterval().subscribeOn(Schedulers.io()).timeout(40, TimeUnit.SECONDS).subscribe(data -> {
            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData(data.value());
            if (cameraFRData.responseCode == 0) {
                for (TLV tlv : cameraFRData.GSScMessage.getTlvs()) {
                    if (tlv.getType() == 249) {
                        TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                        Realm realmdata = Realm.getDefaultInstance();
                        realmdata.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                if (cameraInfo != null && cameraInfo.isValid()) {
                                    for (TLV tlv1 : tlvs) {
                                        if (tlv1.getType() == 211) {
                                            saveDeviceInfoToRealm(cameraInfo, tlv1.getBuffer(), realm);
                                        }
                                    }
                                }
                            }
                        });
                        realmdata.close();
                    } else if (tlv.getType() == 221) {
                        if (tlv.getLength() >= 4) {
                            PhoneIPInfo.getInstance().setPublicIp(tlv.getBuffer());
                        }
                    }
                }
            }

            cameraFRData.cleanData();
            new Handler(Looper.getMainLooper()).post(() -> {
                regetDeviceforAbusConfigFinishEvent.call();
            });
        }, e -> {
            Runtime.getRuntime().gc();
            new Handler(Looper.getMainLooper()).post(() -> {
                regetDeviceforAbusConfigFinishEvent.call();
            });
            Log.e("ConfigDebug", "getDeviceInfoById:" + e.toString());
        }, () -> {
            Runtime.getRuntime().gc();
            Log.d("ConfigDebug", "getDeviceInfoById complete");
        }));
    }

    /**
     * Finds the node only if it has a command class 96 entry, then scans all of its command
     * classes for one whose byte 0 equals channelId and byte 2 equals 64, and returns whether byte
     * 4 is non-zero. Example: parameters {2, x, 64, x, 1} with channelId 2 give true; no matching
     * entry gives false.
     */
    public boolean checkAirconStatusByAndChannel(String camId, int node_id, int channelId) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).
                equalTo("cmdClassList.cmd_class", 96).findFirst();
        if (deviceInfo != null) {
            for (CmdClassInfo cmdClassInfo : deviceInfo.realmGet$cmdClassList()) {
                byte[] parameters = cmdClassInfo.getParameters();
                if (parameters != null) {
                    // The & 0xFF makes both comparisons unsigned, so a channelId of 200 matches
                    // the byte 0xC8.
                    if ((parameters[0] & 0xFF) == channelId && (parameters[2] & 0xFF) == 64) {
                        return parameters[4] != 0;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends two requests over one socket, first the same-security list and then the association
     * info. Both replies are parsed the same way into securityData, associationData and
     * multiAssociationData. getAssociationDoneEvent follows completion, and
     * getAssociationErrorEvent follows any error or the 30-second timeout.
     */
    public void getDeviceAssociationInfos(CameraData cameraData, int nodeId) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                DatagramSocket sock = new DatagramSocket();
                byte[] sendData = ZwaveRequestDataFactory.getDeviceSameSecurityList(cameraData, nodeId);
                DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                sock.send(outpack);
                // 4 * 0x400 is 4096 bytes, and the second receive reuses this array. There is no
                // observeOn, so the first reply is parsed synchronously inside onNext before the
                // second request is sent.
                byte[] result = new byte[4 * 0x400];
                try {
                    DatagramPacket recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);
                    sendData = ZwaveRequestDataFactory.getDeviceAssociationInfos(cameraData, nodeId);
                    outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                    sock.send(outpack);

                    recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);
                } catch (SocketException ex) {
                    emitter.onError(ex);
                } finally {
                    sock.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).subscribe((Object o) -> {
            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData((byte[]) o);
            if (cameraFRData.responseCode == 0) {
                for (TLV tlv : cameraFRData.GSScMessage.getTlvs()) {
                    if (tlv.getType() == 249) {
                        TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                        for (TLV tlv1 : tlvs) {
                            // A field is replaced only when its TLV type appears, so values from
                            // an earlier call survive a reply that lacks them.
                            if (tlv1.getType() == 288) {
                                securityData = new ZwaveSecurityData(tlv1.getBuffer());
                                Log.d("DeviceTest", "TYPE_ZWAVE_SAME_SECURITY_LIST: " + securityData.toString());
                            } else if (tlv1.getType() == 289) {
                                associationData = new ZwaveAssociationData(tlv1.getBuffer());
                                Log.d("DeviceTest", "TYPE_ZWAVE_ASSOCIATE_INFO: " + associationData.toString());
                            } else if (tlv1.getType() == 340) {
                                multiAssociationData = new MultiAssociationData(tlv1.getBuffer());
                                Log.d("DeviceTest", "TYPE_ZWAVE_MULTI_ASSOCIATE_INFO: " + multiAssociationData.toString());
                            }
                        }
                        // Only the first type-249 TLV of each reply is read.
                        break;
                    }
                }
            }
            cameraFRData.cleanData();
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                getAssociationErrorEvent.call();
            });
        }, () -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                getAssociationDoneEvent.call();
            });
        }));
    }

    /**
     * Filled on the io thread by getDeviceAssociationInfos and refreshDeviceAssociationInfos and
     * read by the helpers below. Each stays null until a reply carrying its type arrives.
     */
    private ZwaveSecurityData securityData = null;
    private ZwaveAssociationData associationData = null;
    private MultiAssociationData multiAssociationData = null;

    public ZwaveSecurityData getSecurityData() {
        return securityData;
    }

    public ZwaveAssociationData getAssociationData() {
        return associationData;
    }

    public MultiAssociationData getMultiAssociationData() {
        return multiAssociationData;
    }

    /**
     * Returns true when nodeId is in the same-security list, and false when securityData has not
     * been loaded.
     */
    public boolean checkNodeIdHasInSecurityData(int nodeId) {
        if (securityData == null) {
            return false;
        }
        for (Integer secId : securityData.getArrayNodeId()) {
            if (secId == nodeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the member text of one group. Node 1 becomes the gateway string; other nodes add a
     * newline and their name when they are in the same-security list and stored. Example: ids [1,
     * 5] with node 5 named Lamp, plus multi-association endpoint (7, 2) with node 7 named Fan,
     * give the gateway string, then "\nLamp", then "\nFan#2".
     */
    public String getNodeNamesFromNodeIds(GroupAssociation groupAssociation) {
        StringBuilder sb = new StringBuilder();
        for (Integer nodeId : groupAssociation.getNodeIds()) {
            // Node 1 is listed without a leading newline and without the security check.
            if (nodeId == 1) {
                sb.append(mContext.getResources().getString(R.string.gateway));
            } else {
                if (checkNodeIdHasInSecurityData(nodeId)) {
                    SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
                    CameraInfo cameraInfo = SelectCameraInfo.getCameraInfo();
                    DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
                    if (deviceInfo != null) {
                        sb.append("\n").append(deviceInfo.getNode_name());
                    }
                }
            }

        }
        // Endpoints are added only when multi-association is allowed, and only from the first
        // group with a matching id, where the break stops the search.
        if (multiAssociationData != null && multiAssociationData.getAllowMultiAssociation() > 0) {
            for (GroupMultiAssociation multiAssociation : multiAssociationData.getGroupList()) {
                if (multiAssociation.getGroupId() == groupAssociation.getGroupId()) {
                    for (GroupMultiAssociation.GroupNode groupNode : multiAssociation.getGroupNodes()) {
                        if (checkNodeIdHasInSecurityData(groupNode.getNodeId())) {
                            SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
                            CameraInfo cameraInfo = SelectCameraInfo.getCameraInfo();
                            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", groupNode.getNodeId()).findFirst();
                            if (deviceInfo != null) {
                                sb.append("\n").append(deviceInfo.getNode_name())
                                        .append("#").append(groupNode.getEndPointId());
                            }
                        }
                    }
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Example: "SWITCH_BINARY" becomes "Switch Binary", because underscores turn into spaces and
     * capitalizeFully lowercases each word before capitalizing its first letter. Each line gets
     * the zwave_scene_when_text color, and lines are joined with newlines.
     */
    public SpannableStringBuilder getSupportCommands(ArrayList<GroupAssociation.CommandsData> dataList) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        int position = 0;
        for (GroupAssociation.CommandsData commandsData : dataList) {
            if (position > 0) {
                stringBuilder.append("\n");
            }
            String cmdStr = commandsData.getSpecialString().replace("_", " ");
            SpannableString mySpannable = new SpannableString(WordUtils.capitalizeFully(cmdStr));
            mySpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.zwave_scene_when_text)), 0, mySpannable.length(), 0);
            stringBuilder.append(mySpannable);
            position++;
        }
        return stringBuilder;
    }

    /**
     * Returns the stored name of the node in the selected camera, or an empty string when the node
     * is not stored.
     */
    public String getNodeNameFromNodeId(int nodeId) {
        StringBuilder sb = new StringBuilder();

        SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = SelectCameraInfo.getCameraInfo();
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
        if (deviceInfo != null) {
            sb.append(deviceInfo.getNode_name());
        }
        return sb.toString();
    }

    /**
     * Sets the group's members for the node named in securityData, so getDeviceAssociationInfos
     * must have loaded it first. A zero response code triggers refreshDeviceAssociationInfos; any
     * other code, an error or the 30-second timeout fires setAssociationErrorEvent.
     */
    public void sendSelectedNodeIds(CameraData cameraData, ArrayList<Integer> selectedIds, GroupAssociation groupAssociation) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                DatagramSocket sock = new DatagramSocket();
                byte[] sendData = ZwaveRequestDataFactory.setDeviceAssociationInfos(cameraData, securityData.getGetNodeId(), groupAssociation.getGroupId(), selectedIds);
                DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                sock.send(outpack);

                byte[] result = new byte[1024];
                try {
                    DatagramPacket recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);
                } catch (SocketException ex) {
                    emitter.onError(ex);
                } finally {
                    sock.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).subscribe((Object o) -> {
            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData((byte[]) o);
            if (cameraFRData.responseCode == 0) {
                // The refresh reports through refreshAssociationDoneEvent, so a successful set is
                // observed there, not through an event of its own.
                refreshDeviceAssociationInfos(cameraData, securityData.getGetNodeId());
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    setAssociationErrorEvent.call();
                });
            }
            cameraFRData.cleanData();
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                setAssociationErrorEvent.call();
            });
        }, () -> {
        }));
    }

    /**
     * Runs the same two-request exchange and parsing as getDeviceAssociationInfos, but fires
     * refreshAssociationDoneEvent after completion and after error alike.
     */
    public void refreshDeviceAssociationInfos(CameraData cameraData, int nodeId) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                DatagramSocket sock = new DatagramSocket();
                byte[] sendData = ZwaveRequestDataFactory.getDeviceSameSecurityList(cameraData, nodeId);
                DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                sock.send(outpack);

                // The array is reused for the second receive. The subscriber runs synchronously on
                // this io thread, so the first reply is parsed before the second request goes out.
                byte[] result = new byte[4096];
                try {
                    DatagramPacket recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);
                    sendData = ZwaveRequestDataFactory.getDeviceAssociationInfos(cameraData, nodeId);
                    outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                    sock.send(outpack);

                    recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);

                } catch (SocketException ex) {
                    emitter.onError(ex);
                } finally {
                    sock.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).subscribe((Object o) -> {

            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData((byte[]) o);
            if (cameraFRData.responseCode == 0) {
                for (TLV tlv : cameraFRData.GSScMessage.getTlvs()) {
                    if (tlv.getType() == 249) {
                        TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                        for (TLV tlv1 : tlvs) {
                            if (tlv1.getType() == 288) {
                                securityData = new ZwaveSecurityData(tlv1.getBuffer());
                                Log.d("DeviceTest", "TYPE_ZWAVE_SAME_SECURITY_LIST: " + securityData.toString());
                            } else if (tlv1.getType() == 289) {
                                associationData = new ZwaveAssociationData(tlv1.getBuffer());
                                Log.d("DeviceTest", "TYPE_ZWAVE_ASSOCIATE_INFO: " + associationData.toString());
                            } else if (tlv1.getType() == 340) {
                                multiAssociationData = new MultiAssociationData(tlv1.getBuffer());
                                Log.d("DeviceTest", "TYPE_ZWAVE_MULTI_ASSOCIATE_INFO: " + multiAssociationData.toString());
                            }
                        }
                        break;
                    }
                }
            }
            cameraFRData.cleanData();
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                refreshAssociationDoneEvent.call();
            });
        }, () -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                refreshAssociationDoneEvent.call();
            });
        }));
    }

    /**
     * Builds the detail list for the selected device from totalCmdClassList in two parts: commands
     * kept in list order, then channel entries sorted by channel byte. It throws when the
     * selection is not one row and returns an empty list when the row has no device.
     */
    public ArrayList<DeviceDetailIFace> getSplitListForDevice() {
        ArrayList<DeviceDetailIFace> dList = new ArrayList<>();
        RealmResults<SelectedDeviceInfo> SelectedDeviceAllData = mRealm.where(SelectedDeviceInfo.class).findAll();
        if (SelectedDeviceAllData.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel getSplitListForDevice SelectedDeviceInfo size = 0");
        }
        if (SelectedDeviceAllData.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel getSplitListForDevice SelectedDeviceInfo size > 1");
        }
        SelectedDeviceInfo selectedDeviceInfo = SelectedDeviceAllData.first();
        DeviceInfo deviceInfo = selectedDeviceInfo.getDeviceInfo();
        if (deviceInfo != null) {
            ZwaveAllInfoData zwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            boolean confio4Channel = DeviceUtil.isConfio4Channel(zwaveAllInfoData);
            boolean confio2Channel = DeviceUtil.isConfio2Channel(zwaveAllInfoData);
            // Bit 7 of extensionChannelNumbers; it is cleared after the first command class 37
            // entry is added, so later 37 entries are skipped.
            boolean extensionChannelBridge = (zwaveAllInfoData.extensionChannelNumbers & 0x80) == 0x80;
            List<DeviceDetailIFace> extensionChannelListUnsort = new ArrayList<>();
            // Zero means all eight channels are enabled: 0 becomes 0xFF, so bits 0 to 7 pass.
            // Example: 0x06 enables only channels 2 and 3.
            int extensionChannelList = zwaveAllInfoData.extensionChannelNumbers == 0 ? 0xFF : zwaveAllInfoData.extensionChannelNumbers;
            for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.totalCmdClassList) {
                if (cmdStatus.cmd_class == 114 ||
                        cmdStatus.cmd_class == 255 ||
                        cmdStatus.cmd_class == 0) {//exclude manufacturer info, 0xFF and no operation
                    continue;
                } else if (confio4Channel && cmdStatus.cmd_class == 37) {
                    if (extensionChannelBridge) {//if is extension bridge, avoid add switch binary command twice
                        dList.add(new DetailCommandInfo(zwaveAllInfoData, cmdStatus));
                        extensionChannelBridge = false;
                    }
                    continue;
                } else if ((confio2Channel && cmdStatus.cmd_class == 38) || (confio4Channel && removeUnknowCmd(cmdStatus))) {
                    continue;
                } else if (cmdStatus.cmd_class != 96 && zwaveAllInfoData.cmd_Status_list.contains(cmdStatus)) {
                    DetailCommandInfo detailObj = new DetailCommandInfo(zwaveAllInfoData, cmdStatus);
                    dList.add(detailObj);
                } else if (cmdStatus.cmd_class == 96) {
                    if (DeviceUtil.checkChannelIsValid(zwaveAllInfoData, cmdStatus)) {
                        // The & 0xff reads the target command class as unsigned.
                        int targetCmd = cmdStatus.parameters[2] & 0xff;
                        if (targetCmd != 37 && targetCmd != 38 &&
                                (extensionChannelList >> (cmdStatus.parameters[0] - 1) & 0x01) > 0) {
                            DetailCommandInfo detailObj = new DetailCommandInfo(zwaveAllInfoData, cmdStatus);
                            dList.add(detailObj);
                        } else if ((extensionChannelList >> (cmdStatus.parameters[0] - 1) & 0x01) > 0) {
                            if ((cmdStatus.parameters[3] == 3 && cmdStatus.parameters[2] == 37) || cmdStatus.parameters[2] == 38) {
                                DetailCommandInfo detailObj = new DetailCommandInfo(zwaveAllInfoData, cmdStatus);
                                extensionChannelListUnsort.add(detailObj);
                            }
                        }
                    }
                }
            }
            // Sorts by channel byte ascending; Collections.sort is stable, so entries with equal
            // channels keep their order.
            Collections.sort(extensionChannelListUnsort, (DeviceDetailIFace o1, DeviceDetailIFace o2) -> {
                if (o1.getParameters()[0] > o2.getParameters()[0]) {
                    return 1;
                } else if (o1.getParameters()[0] < o2.getParameters()[0]) {
                    return -1;
                }
                return 0;
            });
            // The sorted channel entries always follow every other detail.
            dList.addAll(extensionChannelListUnsort);
        }
        return dList;
    }

    /**
     * Returns true only when byte 2 of the parameters, read unsigned, is 34.
     */
    private boolean removeUnknowCmd(ZwaveAllInfoData.CmdStatus cmdStatus) {
        if ((cmdStatus.parameters[2] & 0xff) == 34) {
            return true;
        }
        return false;
    }

    /**
     * Collects the stored devices of the selected camera that are in the same-security list and
     * have a command class 96 entry, in list order. The result is empty when securityData is not
     * loaded.
     */
    public ArrayList<DeviceInfo> getSameSecurityMultiChannelDevices() {
        ArrayList<DeviceInfo> allDevices = new ArrayList<>();
        if (securityData != null) {
            for (Integer secId : securityData.getArrayNodeId()) {
                SelectCameraInfo SelectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
                CameraInfo cameraInfo = SelectCameraInfo.getCameraInfo();
                DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where()
                        .equalTo("node_id", secId)
                        .equalTo("cmdClassList.cmd_class", 96).findFirst();
                if (deviceInfo != null) {
                    allDevices.add(deviceInfo);
                }
            }
        }
        return allDevices;
    }

    /**
     * Multi-channel counterpart of sendSelectedNodeIds: sends the chosen endpoints for the group,
     * refreshes on a zero response code and fires setAssociationErrorEvent otherwise. securityData
     * must be loaded first.
     */
    public void sendSelectedMultiChannelEndPoints(CameraData cameraData, ArrayList<GroupMultiAssociation.GroupNode> selectedEndPoints, GroupAssociation groupAssociation) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                DatagramSocket sock = new DatagramSocket();
                byte[] sendData = ZwaveRequestDataFactory.setMultiChannelAssociationInfos(cameraData, securityData.getGetNodeId(), groupAssociation.getGroupId(), selectedEndPoints);
                DatagramPacket outpack = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                sock.send(outpack);

                byte[] result = new byte[1024];
                try {
                    DatagramPacket recvpack = new DatagramPacket(result, result.length);
                    sock.receive(recvpack);
                    emitter.onNext(result);
                } catch (SocketException ex) {
                    emitter.onError(ex);
                } finally {
                    sock.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).subscribe((Object o) -> {
            CameraFailReasonParseData cameraFRData = new CameraFailReasonParseData((byte[]) o);
            if (cameraFRData.responseCode == 0) {
                refreshDeviceAssociationInfos(cameraData, securityData.getGetNodeId());
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    setAssociationErrorEvent.call();
                });
            }
            cameraFRData.cleanData();
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                setAssociationErrorEvent.call();
            });
        }, () -> {
        }));
    }
}
