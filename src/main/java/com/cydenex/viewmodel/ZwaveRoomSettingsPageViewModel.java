/*
 * Backs a room settings screen. It reads the selected camera, its rooms, groups and devices from
 * the default Realm, sends requests over UDP to port 6037 on the local host, parses the TLV
 * replies, writes the results back to Realm, and reports each outcome to the view through
 * SingleLiveEvent fields. Most requests go through an RxJava chain that sends from a fresh
 * DatagramSocket on an io thread and wraps the reply in CameraFailReasonParseData, and the chain
 * continues only on response code 0. During a refresh, the save helpers collect every node, room
 * and group id they see into member lists, and the check helpers then delete Realm records whose
 * ids were not seen. Those lists must therefore be cleared before a refresh and filled before the
 * checks run. The instance Realm opened in the constructor serves calls on the creating thread,
 * while callbacks on worker threads open and close their own default Realm.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.google.common.primitives.Bytes;
import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.ZwaveApi.ZwaveSetpointValueRequestDataFactory;
import com.cydenex.groupApi.GroupRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.ControlEvent;
import com.cydenex.mCamView2.DevicePageUtils.DetailCommandInfo;
import com.cydenex.mCamView2.DevicePageUtils.DeviceDetailIFace;
import com.cydenex.mCamView2.DevicePageUtils.DeviceSendPackage;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.MULTICHANNEL_TYPE;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.SetpointTempData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZwaveRoomSettingsPageViewModel extends ViewModel {

    private final String TAG = "RoomSettingsViewModel";
    /**
     * Set to true when a room or group membership request starts. It is set back to false by
     * updateGroupDevicdId, or when a group request fails or errors.
     */
    public final SingleLiveEvent<Boolean> dialogLoadingStatus = new SingleLiveEvent();
    /**
     * Fired when editGroupName or editRoomName completes normally, whether or not the reply
     * accepted the name. It is not fired when the 20 second timeout or another error ends the
     * stream.
     */
    public final SingleLiveEvent<Void> updateFinish = new SingleLiveEvent<>();

    /**
     * Carries each SetpointTempData that getSetpointStatus(int) decodes, delivered on the main
     * thread.
     */
    public SingleLiveEvent<SetpointTempData> receviceSetpointValueEvent = new SingleLiveEvent<>();

    /**
     * The reGetDeviceByNodeId variants report through these three events. Done follows a response
     * code of 0 and the Realm update, fail carries the parsed non-zero reply, and timeout covers
     * any stream error, including the 40 second timeout.
     */
    public SingleLiveEvent<Void> onCallReGetDeviceDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> onCallReGetDeviceTimeOutEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> onCallReGetDeviceFailEvent = new SingleLiveEvent<>();
    /**
     * getAllRoomData, getSecondDevices and getFirstDeviceSlow post to the getZwaveInfo events on
     * the main looper. Done follows a full refresh, fail carries a non-zero reply, and onError
     * carries the exception.
     */
    public SingleLiveEvent<Void> getZwaveInfoDoneEvent = new SingleLiveEvent<>();
    /**
     * Posted on the main looper only when the batched setpoint request in getSetpointStatus()
     * completes normally, not on error or timeout.
     */
    public SingleLiveEvent<Void> getSetpointFinishDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Throwable> getZwaveInfoOnErrorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> getZwaveInfoFailEvent = new SingleLiveEvent<>();

    public ObservableField<Boolean> isDoingControl = new ObservableField<>(false);
    /**
     * sendPackage only forwards the package here. The observer of this event performs the actual
     * send.
     */
    public SingleLiveEvent<DeviceSendPackage> onCallSendPackage = new SingleLiveEvent<>();
    /**
     * Only SEND is ever set inside this class, in sendPackage. Other states come from callers of
     * setSendStatus.
     */
    public SingleLiveEvent<SendCmdStatus> sendStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<DeviceInfo> onCallGotoDeviceDetailPage = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doUpdateRoomDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> doUpdateRoomFailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doRoomEditBtEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> showUpdateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doClickTempButtonEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doClickPWButtonEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doClickScheduleButtonEvent = new SingleLiveEvent<>();
    /**
     * Accessed only through the synchronized getter and setter below, so a write on one thread is
     * visible to a read on another.
     */
    private boolean showPasswordError = false;
    public synchronized boolean getShowPasswordError() {
        return showPasswordError;
    }
    public synchronized void setShowPasswordError(boolean bb) {
        this.showPasswordError = bb;
    }
    public SingleLiveEvent<DeviceInfo> onCallForceDeviceEvent = new SingleLiveEvent<>();
    /**
     * initShowRoomData rebuilds these three lists. A device is added once for each qualifying cmd
     * status, so it can appear more than once in a list.
     */
    public ArrayList<ZwaveAllInfoData> temperature_position_list = new ArrayList<>();
    public ArrayList<ZwaveAllInfoData> luminance_position_list = new ArrayList<>();
    public ArrayList<ZwaveAllInfoData> humidity_position_list = new ArrayList<>();
    /**
     * User account ids seen during the latest device re-fetch. Each reGetDeviceByNodeId variant
     * clears it, addUserDataToRealm fills it, and checkNotExistMangerment reads it to decide which
     * accounts to delete.
     */
    private ArrayList<Integer> mangermentIds = new ArrayList<>();
    /**
     * Every request in this class is sent to this UDP port on InetAddress.getLocalHost().
     */
    private final int socketPort = 6037;
    /**
     * Holds the subscriptions that onCleared must dispose. The public reGetDeviceByNodeId and the
     * GSScSenderObservable chains are not added to it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Node ids of devices that checkSetPointDeviceInfo selects. getSetpointStatus() sends them in
     * one batched request.
     */
    private ArrayList<Integer> setpointNodeIds = new ArrayList<>();
    /**
     * Node ids recorded by saveDeviceInfoToRealm during a refresh. checkNotExistDevice deletes
     * every stored device whose id is missing from this list.
     */
    private ArrayList<Integer> deviceNodeIds = new ArrayList<>();
    /**
     * Room ids recorded by saveRoomInfoToRealm. checkNotExistRoom reads them to prune rooms.
     */
    private ArrayList<Integer> roomIds = new ArrayList<>();
    private ArrayList<Integer> sceneIds = new ArrayList<>();
    /**
     * Group ids recorded by addGroupToRealm. checkThanDelectNotExistGroup reads them to prune
     * groups.
     */
    private ArrayList<Integer> groupId = new ArrayList<>();
    private Realm mRealm;
    /**
     * Shared socket used by the GSScSenderObservable chains and by getFirstDeviceSlow. It stays
     * null if the constructor fails to create it.
     */
    private DatagramSocket sock;
    public GroupInfo showUiGroupInfo;
    public RoomInfo showUiRoomInfo;
    public ArrayList<ZwaveAllInfoData> showUiZwaveAllInfoDataArray;
    /**
     * Snapshot of the selected camera's credentials and function bits, taken once in the
     * constructor and used by most requests.
     */
    private CameraData cameraData;
    /**
     * Set when the first reply reports more than 30 devices. It tells getAllRoomData to fetch the
     * second device page before pruning.
     */
    boolean needGetSecond = false;
    /**
     * roomName, subCamId, tempNode, humiNode and limiNode are inputs that the view sets before it
     * calls updateRoomData, which sends them unchanged.
     */
    public String roomName;
    public int tempNode;
    public int humiNode;
    public int limiNode;
    public String subCamId = "000000000";
    /**
     * Filled by initShowRoomData with the cameras whose homeId is the selected camera's id.
     */
    public RealmResults<CameraInfo> camList;


    /**
     * The Realm must be open before getCurrentCameraDataFromRealm runs, and that call throws
     * unless exactly one SelectCameraInfo row exists. The view model therefore cannot be built
     * before a camera is selected.
     */
    public ZwaveRoomSettingsPageViewModel() {
        mRealm = Realm.getDefaultInstance();
        //create socket
        try {
            // Binds to any free local port. A SocketException is only logged, so later users of
            // sock find it null.
            sock = new DatagramSocket();
        } catch (SocketException e) {
            Log.e(TAG, "create socket failed");
        }
        cameraData = getCurrentCameraDataFromRealm();
    }

    /**
     * Marks the send status as SEND only for the four on/off events and THERMOSTAT_ON. Other
     * events, such as MULTICHANNEL, are forwarded without changing the status.
     */
    public void sendPackage(DeviceSendPackage dsp){
        if (dsp.getControlEvent()==ControlEvent.NORMAL_ON||
                dsp.getControlEvent()==ControlEvent.NORMAL_OFF||
                dsp.getControlEvent()==ControlEvent.REVERSE_ON||
                dsp.getControlEvent()==ControlEvent.REVERSE_OFF||
                dsp.getControlEvent()==ControlEvent.THERMOSTAT_ON)
            setSendStatus(SendCmdStatus.SEND);
        onCallSendPackage.setValue(dsp);
    }

    public void setSendStatus(SendCmdStatus sendCmdStatus){
        sendStatus.setValue(sendCmdStatus);
    }

    public SingleLiveEvent<SetpointTempData> getReceviceSetpointValueEvent() {
        return receviceSetpointValueEvent;
    }

    /**
     * Only emits the event. No Realm record is removed here.
     */
    public void forceRemoveDevice(DeviceInfo deviceInfo){
        onCallForceDeviceEvent.setValue(deviceInfo);
    }

    /**
     * Rebuilds the display data for the selected room. Room id 0 takes every device of the camera,
     * and any other id takes the devices listed in that room's node ids, using the RoomInfo
     * overload. It then sorts the devices into the three sensor lists and loads the sub camera
     * list.
     */
    public void initShowRoomData(){
        // The lists are cleared first, so calling this again does not add duplicates.
        temperature_position_list.clear();
        luminance_position_list.clear();
        humidity_position_list.clear();
        showUiRoomInfo = getRoomInfoByRoomId(getSelectRoom().getRoom_id());
        if(getSelectRoom().getRoom_id() == 0){
            showUiZwaveAllInfoDataArray = getCurrentDeviceInfoFromRealm();
        }else {
            showUiZwaveAllInfoDataArray = getCurrentDeviceInfoFromRoomByRoomId(showUiRoomInfo);
        }
        for (ZwaveAllInfoData data : showUiZwaveAllInfoDataArray){
            for (ZwaveAllInfoData.CmdStatus cmdStatus : data.cmd_Status_list){
                // Statuses with cmd_class 0x60 are skipped, so a device can only enter a sensor
                // list through one of its other statuses.
                if (cmdStatus.cmd_class == 0x60) {
                    continue;
                }
                // The three checks are independent. For example, one status with both
                // support_temperature and support_humidity equal to 1 adds the device to two
                // lists.
                if (cmdStatus.support_temperature == 1) {
                    temperature_position_list.add(data);
                }
                if (cmdStatus.support_luminance == 1) {
                    luminance_position_list.add(data);
                }
                if (cmdStatus.support_humidity == 1) {
                    humidity_position_list.add(data);
                }
            }
        }
        camList = getSelectCameraInfoSubCameraList();
    }

    /**
     * Disposes pending subscriptions before closing the Realm, and then closes the shared socket.
     */
    @Override
    protected void onCleared() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        mRealm.close();

        sock.close();
        super.onCleared();
    }

    /**
     * Returns true if any group or room, other than one named ignoreRoomName, already uses
     * checkedRoomName. For example, checking "Kitchen" while ignoring "Kitchen" always gives
     * false, and checking "Kitchen" while ignoring "Hall" gives true if a room named Kitchen
     * exists.
     */
    public boolean checkRoomNameGroupNameSame(String checkedRoomName, String ignoreRoomName) {
        RealmResults<GroupInfo> groupInfos = mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$groupInfoList().where()
                .equalTo("room_name", checkedRoomName)
                .notEqualTo("room_name", ignoreRoomName)
                .findAll();
        RealmResults<RoomInfo> roomInfos = mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$roomInfoList().where()
                .equalTo("room_name", checkedRoomName)
                .notEqualTo("room_name", ignoreRoomName)
                .findAll();
        return groupInfos.size()+roomInfos.size()> 0;
    }

    /**
     * Sends the rename over the shared socket and keeps only TLVs of type 0x09. A first byte of 0
     * counts as success, and only then is the group's name changed in Realm, on the main thread.
     */
    public void editGroupName(final int groupId, final String newName){

        GSScSenderObservable.create(sock, socketPort, GroupRequestDataFactory.editGroupName(cameraData.camId, cameraData.save_account, cameraData.save_password, groupId, newName))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(res -> Observable.fromIterable(res.getTlvs()))
                .filter(tlv -> tlv.getType() == 0x09)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    // An empty 0x09 buffer is ignored, so neither success nor failure is recorded.
                    ByteBuffer bb = ByteBuffer.wrap(tlv.getBuffer());
                    if (bb.hasRemaining()) {
                        if (bb.get() == 0x00) {
                            Log.d(TAG, "set name success.");
                            mRealm.executeTransaction(realm -> {
                                RealmResults<GroupInfo> realmResults =  mRealm.where(SelectCameraInfo.class).findFirst().
                                        getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", groupId).findAll();
                                // If no group has this id, nothing is written, but updateFinish
                                // still fires on completion.
                                if (realmResults.size() > 0) {
                                    realmResults.first().setRoom_name(newName);

                                }
                            });
                        }
                    }
                }, e -> Log.e(TAG, e.toString()), () -> {
                    Log.d(TAG, "onComplete");
                    updateFinish.call();
                });
    }

    /**
     * Builds its request with the same GroupRequestDataFactory.editGroupName call, passing roomId
     * as the id. On success it updates the RoomInfo whose room_id matches.
     */
    public void editRoomName(final int roomId, final String newName){
        GSScSenderObservable.create(sock, socketPort, GroupRequestDataFactory.editGroupName(cameraData.camId,
                cameraData.save_account, cameraData.save_password, roomId, newName))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(res -> Observable.fromIterable(res.getTlvs()))
                .filter(tlv -> tlv.getType() == 0x09)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    ByteBuffer bb = ByteBuffer.wrap(tlv.getBuffer());
                    if (bb.hasRemaining()) {
                        if (bb.get() == 0x00) {
                            Log.d(TAG, "set name success.");
                            mRealm.executeTransaction(realm -> {
                                RealmResults<RoomInfo> realmResults = mRealm.where(SelectCameraInfo.class).findFirst().
                                        getCameraInfo().realmGet$roomInfoList().where()
                                        .equalTo("room_id", roomId).findAll();
                                if (realmResults.size() > 0) {
                                    realmResults.first().setRoom_name(newName);

                                }

                            });

                        }
                    }
                }, e -> Log.e(TAG, e.toString()), () -> {
                    Log.d(TAG, "onComplete");
                    updateFinish.call();
                });
    }


    /**
     * Mirrors a membership change that the server already accepted. It adds or removes node ids in
     * the group's byte array and links or unlinks the matching DeviceInfo objects, all in one
     * transaction on mRealm. Adding an id that is already present appends it again and raises
     * num_nodes.
     */
    public void updateGroupDevicdId(final int groupId, final int[] nodeIds, boolean addOrRemove) {
        mRealm.executeTransaction(realm -> {
            RealmResults<GroupInfo> realmResults =mRealm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", groupId).findAll();
            if (realmResults.size() > 0 && realmResults.first() != null) {
                GroupInfo groupInfo = realmResults.first();
                List<Byte> nodeIdList = new ArrayList<>();
                for (byte node_id : groupInfo.getNode_id()) {
                    nodeIdList.add(node_id);
                }
                if (addOrRemove) {//add
                    for (int i = 0; i < nodeIds.length; i++) {
                        // Node ids are stored as bytes, so node 200 is stored as (byte) 200, which
                        // is -56. The removal branch masks with 0xff to compare it as 200 again.
                        nodeIdList.add((byte) nodeIds[i]);
                        RealmResults<DeviceInfo> result1 = realm.where(SelectCameraInfo.class).findFirst()
                                .getCameraInfo()
                                .realmGet$deviceInfoList().where().equalTo("node_id", nodeIds[i]).findAll();
                        // A node id with no DeviceInfo is still added to the byte array, but no
                        // device link is made for it.
                        if (result1.size()>0) {
                            groupInfo.realmGet$devices().add(result1.first());
                        }

                    }

                } else {//remove
                    // Iterates over a copy because nodeIdList is modified inside the loop.
                    ArrayList<Byte> nodeLis_copy = new ArrayList<>(nodeIdList);
                    for (Byte temp_id : nodeLis_copy) {
                        for (int i = 0; i < nodeIds.length; i++) {
                            if ((temp_id & 0xff ) == nodeIds[i]) {
                                // temp_id is a Byte, so List.remove(Object) runs and removes the
                                // first equal value, not the element at an index.
                                nodeIdList.remove(temp_id);
                                RealmResults<DeviceInfo> deviceInfoRealmResults = groupInfo.realmGet$devices().where().equalTo("node_id", nodeIds[i]).findAll();
                                if (deviceInfoRealmResults.size() > 0) {
                                    groupInfo.realmGet$devices().remove(deviceInfoRealmResults.first());
                                }
                            }
                        }
                    }

                }
                // Guava Bytes.toArray turns the list back into the byte[] stored on the group.
                // num_nodes is kept equal to its length.
                groupInfo.setNode_id(Bytes.toArray(nodeIdList));
                groupInfo.setNum_nodes(nodeIdList.size());

            }else{
                // Throwing inside executeTransaction makes Realm cancel the transaction and
                // rethrow. The loading flag below is then not cleared.
                throw new RuntimeException("updateGroupDevicdId null");
            }

        });
        dialogLoadingStatus.setValue(false);
    }


    /**
     * Asks the server to add nodes to a room. The 4096-byte reply is parsed on the main thread,
     * and the room data is then refetched. An error or the 40 second timeout is only logged.
     */
    public void addDeviceIntoRoom(final int roomId, final int[] nodeIds) {
        dialogLoadingStatus.setValue(true);
        mCompositeDisposable.add(Observable.create(emitter -> {
            final byte[] parms = GroupRequestDataFactory.addDeviceIntoGroup(cameraData.camId, cameraData.save_account, cameraData.save_password, roomId, nodeIds);
            // A private socket per request keeps replies apart from other requests in flight. The
            // receive has no socket timeout of its own and relies on the Rx timeout below.
            DatagramSocket sock = new DatagramSocket();
            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[4096];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) timed.value());
                            if (failReasonParseData.responseCode == 0) {
                                Log.d(TAG, "add node(s) to room success.");
                            } else {
                                Log.d(TAG, "add node(s) to room fail.");
                            }
                            // After adding, rooms are refetched whatever the response code.
                            getAllRoomData();
                        }, e -> Log.e(TAG, e.toString()), () -> {
                            Log.d(TAG, "onComplete");

                        }));
    }

    /**
     * Same flow as addDeviceIntoRoom with the remove request. Here an error also triggers a
     * refetch, posted to the main looper because timeout errors arrive on RxJava's timer thread.
     */
    public void removeDeviceFromRoom(final int roomId, final int[] nodeIds) {
        dialogLoadingStatus.setValue(true);
        mCompositeDisposable.add(Observable.create(emitter -> {
            final byte[] parms = GroupRequestDataFactory.removeDeviceIntoGroup(cameraData.camId, cameraData.save_account, cameraData.save_password, roomId, nodeIds);
            DatagramSocket sock = new DatagramSocket();
            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[4096];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) timed.value());
                            if (failReasonParseData.responseCode == 0) {
                                Log.d(TAG, "remove node(s) group success.");
                            } else {
                                Log.d(TAG, "remove node(s) group fail.");
                            }
                            getAllRoomData();
                        }, e -> {
                            Log.e(TAG, e.toString());
                            new Handler(Looper.getMainLooper()).post(() -> getAllRoomData());
                        }, () -> {
                            Log.d(TAG, "onComplete");
                        }));
    }



    /**
     * Requires exactly one SelectCameraInfo row and throws for zero or several. It returns the
     * selected camera converted to CameraData.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> selectedCameraInfo = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectedCameraInfo.isEmpty()) {
            throw new RuntimeException("ZwaveRoomSettingsPageViewModel SelectedCameraInfo size = 0");
        }
        if (selectedCameraInfo.size() > 1) {
            throw new RuntimeException("ZwaveRoomSettingsPageViewModel SelectedCameraInfo size > 1");
        }

        CameraInfo cameraInfo = selectedCameraInfo.first().getCameraInfo();
        return CameraInfoConverter.convertToCameraData(cameraInfo);
    }

    /**
     * Unlike getCurrentCameraDataFromRealm, this does not check the row count and takes the first
     * SelectCameraInfo.
     */
    public CameraInfo getCurrentCameraInfo() {
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    /**
     * Converts every stored room of the selected camera, in list order. It throws if the room list
     * is null.
     */
    public ZwaveRoomInfoData getAllRoomInfo() {
        ZwaveRoomInfoData result = new ZwaveRoomInfoData();

        RealmList<RoomInfo> roomInfoList = mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$roomInfoList();
        if (roomInfoList == null) {
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        for (RoomInfo roomInfo : roomInfoList) {
            result.ZwaveRoomAllInfoDataArray.add(convertToRoomData(roomInfo));
        }
        return result;
    }

    /**
     * Reads the groups inside a write transaction and converts each one with groupToRoomData, so
     * groups come back in the same shape as rooms.
     */
    public ZwaveRoomInfoData getAllGroupInfo() {
        final ZwaveRoomInfoData result = new ZwaveRoomInfoData();

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<GroupInfo> roomInfoList = realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo().realmGet$groupInfoList().where().findAll();
                if (roomInfoList == null) {
                    throw new RuntimeException("RoomInfo data isn't exist");
                }
                for (GroupInfo groupInfo : roomInfoList) {
                    result.ZwaveRoomAllInfoDataArray.add(groupToRoomData(groupInfo));
                }
            }
        });


        return result;
    }

    /**
     * The group id goes into room_id, so code that consumes ZwaveRoomInfoData can treat a group
     * like a room.
     */
    private ZwaveRoomInfoData groupToRoomData(GroupInfo originData) {
        ZwaveRoomInfoData result = new ZwaveRoomInfoData();
        result.room_id = originData.getGroup_id();
        result.room_name = originData.getRoom_name();
        result.cam_id = originData.getCam_id();
        result.temp_node_id = originData.getTemp_node_id();
        result.humi_node_id = originData.getHumi_node_id();
        result.lux_node_id = originData.getLux_node_id();
        result.reserved = originData.getReserved();
        result.num_nodes = originData.getNum_nodes();
        result.room_node_id = realmGroupDevicesConvertToRoomData(originData.getNode_id());
        result.room_count = originData.getRoom_count();
        return result;
    }

    /**
     * Reads each stored byte as unsigned. For example, byte -1 becomes 255 and byte 5 stays 5.
     */
    private int[] realmGroupDevicesConvertToRoomData(byte[] groupDevices) {
        int[] roomNodeId = new int[groupDevices.length];
        for (int i = 0; i < groupDevices.length; i++) {
            roomNodeId[i] = (int) groupDevices[i] & 0xFF;
        }
        return roomNodeId;
    }

    public ZwaveRoomInfoData convertToRoomData(RoomInfo originData) {
        ZwaveRoomInfoData result = new ZwaveRoomInfoData();
        result.room_id = originData.getRoom_id();
        result.room_name = originData.getRoom_name();
        result.cam_id = originData.getCam_id();
        result.temp_node_id = originData.getTemp_node_id();
        result.humi_node_id = originData.getHumi_node_id();
        result.lux_node_id = originData.getLux_node_id();
        result.reserved = originData.getReserved();
        result.num_nodes = originData.getNum_nodes();
        result.room_node_id = realmRoomNodeIdConvertToRoomData(originData.getRoom_node_id());
        result.room_count = originData.getRoom_count();
        return result;
    }

    /**
     * Flattens the RoomNodeIdArray links into plain node ids, keeping their order.
     */
    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> roomNodeIdArray) {
        int[] roomNodeId = new int[roomNodeIdArray.size()];
        for (int i = 0; i < roomNodeIdArray.size(); i++) {
            roomNodeId[i] = roomNodeIdArray.get(i).getNode_id();
        }
        return roomNodeId;
    }

    /**
     * Returns the selected home camera first, followed by every camera whose homeId is that
     * camera's id, excluding the home camera itself. It throws unless exactly one selection row
     * exists.
     */
    public ArrayList<CameraData> getHomeCameraAndSubCamera(){
        ArrayList<CameraData> result = new ArrayList<>();
        RealmResults<SelectCameraInfo> selectedCameraInfo = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectedCameraInfo.size() > 1||selectedCameraInfo.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectedCameraInfo.first();
        result.add(CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo()));
        RealmResults<CameraInfo> subCameraInfos = mRealm.where(CameraInfo.class)
                .equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId())
                .notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId())
                .findAll();
        for(CameraInfo info: subCameraInfos){
            result.add(CameraInfoConverter.convertToCameraData(info));
        }
        return result;
    }

    /**
     * The query already filters on homeId. The loop also drops the home camera itself, whose camId
     * equals homeCamId.
     */
    public ArrayList<CameraData> getSubCameraListByHomeId(String homeCamId) {
        final ArrayList<CameraData> result = new ArrayList<>();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<CameraInfo> subCameraList = realm.where(CameraInfo.class)
                        .equalTo("homeId", homeCamId)
                        .findAll();
                for (CameraInfo cameraInfo : subCameraList) {
                    if(!cameraInfo.getCamId().equals(homeCamId) && cameraInfo.getHomeId().equals(homeCamId)) {
                        result.add(CameraInfoConverter.convertToCameraData(cameraInfo));
                    }
                }
            }
        });
        return result;
    }


    /**
     * Converts every device of the selected camera with DeviceInfoConverter.
     */
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm() {
        RealmList<DeviceInfo> deviceInfos = mRealm.where(SelectCameraInfo.class)
                .findFirst().getCameraInfo().realmGet$deviceInfoList();
        RealmResults<DeviceInfo> deviceInfoRealmResults = deviceInfos.where().findAll();
        return DeviceInfoConverter.deviceInfoConverter(deviceInfoRealmResults);
    }

    /**
     * This overload and the next two take their node ids from different sources: an int array,
     * RoomNodeIdArray links, or group bytes. In each one, node ids with no stored device are
     * skipped.
     */
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRoomByRoomId(ZwaveRoomInfoData roomInfoData) {
        ArrayList<ZwaveAllInfoData> deviceInfoData = new ArrayList<>();
        for (int nodeId : roomInfoData.room_node_id) {
            DeviceInfo deviceInfo = mRealm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", nodeId).findFirst();
            if (deviceInfo != null) {
                deviceInfoData.add(DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo));
            }
        }
        return deviceInfoData;
    }

    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRoomByRoomId(RoomInfo roomInfo) {
        ArrayList<ZwaveAllInfoData> deviceInfoData = new ArrayList<>();
        for (RoomNodeIdArray roomNodeIdArray : roomInfo.realmGet$room_node_id()) {
            DeviceInfo deviceInfo = mRealm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", roomNodeIdArray.getNode_id()).findFirst();
            if (deviceInfo != null) {
                deviceInfoData.add(DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo));
            }
        }
        return deviceInfoData;
    }

    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRoomByRoomId(GroupInfo groupInfo) {
        ArrayList<ZwaveAllInfoData> deviceInfoData = new ArrayList<>();
        // Group node ids are bytes, so they are masked with 0xFF before the lookup. For example,
        // -56 becomes 200.
        for (byte group_node_id : groupInfo.getNode_id()) {
            DeviceInfo deviceInfo = mRealm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", group_node_id & 0xFF).findFirst();
            if (deviceInfo != null) {
                deviceInfoData.add(DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo));
            }
        }
        return deviceInfoData;
    }


    /**
     * Builds the list of detail rows for a room. A device that is special, or has no multichannel
     * type, gets one row with a null command. Other devices get rows from their command list. For
     * 4-channel devices, the first class 37 entry becomes a row if bit 0x80 is set. Class 0x60
     * entries become sub controls if their channel bit is enabled, parameters[3] is 3 and
     * parameters[2] is 0x25 or 0x26. The sub controls are sorted by channel and appended after
     * that device's other rows.
     */
    public ArrayList<DeviceDetailIFace> getCurrentDeviceInfoFromRoomByRoomIdForConfio(ZwaveRoomInfoData roomInfoData) {
        ArrayList<DeviceDetailIFace> deviceDetailIFaces = new ArrayList<>();
        for (int nodeId : roomInfoData.room_node_id) {
            DeviceInfo deviceInfo = mRealm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", nodeId).findFirst();
            if (deviceInfo != null) {
                ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                MULTICHANNEL_TYPE extendChannelType = DeviceUtil.checkMultiChannelType(data);
                if ((data.zwaveDeviceType != SpecialZwaveDeviceType.NORMAL)
                        || extendChannelType ==MULTICHANNEL_TYPE.NONE) {
                    deviceDetailIFaces.add(new DetailCommandInfo(data, null));
                    continue;
                }

                boolean isConfio4Ch = DeviceUtil.isConfio4Channel(data);
                boolean isConfio2Ch = DeviceUtil.isConfio2Channel(data);
                // Bit 0x80 of extensionChannelNumbers controls whether the first class 37 entry of
                // a 4-channel device is shown.
                boolean hasBasicReport = (data.extensionChannelNumbers & 0x80) == 0x80;
                // A value of 0 is treated as 0xFF, which enables channels 1 to 8. For example,
                // 0x05 enables channels 1 and 3 only.
                int channelCountNumber = (data.extensionChannelNumbers == 0x00) ? 0xFF : data.extensionChannelNumbers;
                ArrayList<DeviceDetailIFace> subControlArray = new ArrayList<>();
                for (ZwaveAllInfoData.CmdStatus cmdStatus : data.totalCmdClassList) {
                    // Entries with cmd_class 0x72, 0xFF or 0 never produce a row.
                    if(cmdStatus.cmd_class == 0x72 || cmdStatus.cmd_class == 0xFF || cmdStatus.cmd_class == 0){
                        continue;
                    }



                    if(isConfio4Ch && cmdStatus.cmd_class == 37){
                        if(hasBasicReport) {
                            deviceDetailIFaces.add(new DetailCommandInfo(data, cmdStatus));
                            // Cleared after the first use, so at most one class 37 row is added
                            // per device.
                            hasBasicReport = false;
                        }
                    } else if((isConfio2Ch && cmdStatus.cmd_class == 38)|| (isConfio4Ch && removeUnknowCmd(cmdStatus))){
                        continue;
                    } else {
                        if(cmdStatus.cmd_class == 0x60){
                            int channel = cmdStatus.parameters[0] & 0xFF;
                            // The shift happens before the mask, so this tests bit channel-1. For
                            // example, channel 3 with 0x05 gives (0x05 >> 2) & 1 = 1. A channel of
                            // 0 shifts by -1, which Java treats as 31.
                            int hasControlCmd = channelCountNumber >> (channel - 1) & 0x01;
                            int isDimmerMode = cmdStatus.parameters[2] & 0xFF;
                            if(hasControlCmd > 0 && cmdStatus.parameters[3] ==  3 && (isDimmerMode ==0x25|| isDimmerMode ==0x26)) {
                                subControlArray.add(new DetailCommandInfo(data, cmdStatus));
                            }
                        }
                    }
                }

                // Orders the sub controls by their first parameter. Collections.sort is stable, so
                // entries with equal keys keep their command list order.
                Collections.sort(subControlArray, (o1, o2) -> {
                    if(o1.getParameters()[0] > o2.getParameters()[0]){
                        return 1;
                    }else if(o1.getParameters()[0] < o2.getParameters()[0]) {
                        return -1;
                    }
                    return 0;
                });
                deviceDetailIFaces.addAll(subControlArray);



            }
        }
        return deviceDetailIFaces;
    }

    /**
     * Assumes a SelectedGroupInfo row exists. Use isFromGroup first to check.
     */
    public GroupInfo getSelectGroup() {
        return mRealm.where(SelectedGroupInfo.class).findFirst().getSelectedGroupInfo();
    }



    /**
     * Throws unless exactly one SelectedRoomInfo row exists, whatever the message says.
     */
    public RoomInfo getSelectRoom() {
        RealmResults<SelectedRoomInfo> selectedRoomInfo = mRealm.where(SelectedRoomInfo.class).findAll();
        if (selectedRoomInfo.size() > 1 || selectedRoomInfo.isEmpty()) {
            throw new RuntimeException("getSelectRoomId size > 1");
        }
        return selectedRoomInfo.first().getSelectedRoomInfo();
    }

    public int getSelectRoomId() {
        RealmResults<SelectedRoomInfo> selectedRoomInfo = mRealm.where(SelectedRoomInfo.class).findAll();
        if (selectedRoomInfo.size() > 1 || selectedRoomInfo.isEmpty()) {
            throw new RuntimeException("getSelectRoomId size > 1");
        }
        return selectedRoomInfo.first().getSelectedRoomInfo().getRoom_id();
    }

    /**
     * Returns the node ids of the selected room in stored order, under the same exactly-one-row
     * rule as getSelectRoom.
     */
    public ArrayList<Integer> getCurrentDevicesBySelectRoomInfo() {
        ArrayList<Integer> selectRoomDeviceArray = new ArrayList<>();
        RealmResults<SelectedRoomInfo> selectedRoomInfo = mRealm.where(SelectedRoomInfo.class).findAll();
        if (selectedRoomInfo.size() > 1 || selectedRoomInfo.isEmpty()) {
            throw new RuntimeException("getSelectRoomId size > 1");
        }
        RoomInfo roomInfo = selectedRoomInfo.first().getSelectedRoomInfo();

        for (int i = 0; i < roomInfo.getRoom_node_id().size(); i++) {
            selectRoomDeviceArray.add(roomInfo.getRoom_node_id().get(i).getNode_id());
        }

        return selectRoomDeviceArray;
    }


    /**
     * Replaces any previous device selection, so at most one SelectedDeviceInfo row exists. An
     * unknown node id leaves no selection.
     */
    public void selectDeviceInfo(final int node_id) {

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedDeviceInfo.class);
                DeviceInfo deviceInfoRealmResults = realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo()
                        .realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();
                if (deviceInfoRealmResults != null) {
                    mRealm.createObject(SelectedDeviceInfo.class).setDeviceInfo(deviceInfoRealmResults);
                }

            }
        });
    }

    public void deselectDeviceInfo() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedDeviceInfo.class);
            }
        });
    }


    /**
     * Replaces the room data with the given list in one transaction. It creates or updates each
     * room and its SceneRoomMap, and then removes stored rooms whose ids are not in the list. With
     * an empty list, it only clears the camera's room list, which unlinks the rooms without
     * deleting the RoomInfo objects.
     */
    public void initRoomInfosForRealm(final ArrayList<ZwaveRoomInfoData> ZwaveAllRoomData) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each SceneRoomMap is created with room_id as its primary key, so all old rows
                // must go first. Creating an existing key makes Realm throw, and so does a
                // repeated room id in the input.
                realm.delete(SceneRoomMap.class);
                ArrayList<Integer> roomIds = new ArrayList<Integer>();
                for (ZwaveRoomInfoData roomInfoData : ZwaveAllRoomData) {
                    addRoomInfo(realm, roomInfoData);
                    initSceneRoomMap(realm, roomInfoData);
                    roomIds.add(roomInfoData.room_id);
                }
                if(roomIds.size()==0){
                    RealmList<RoomInfo> roomInfos = realm.where(SelectCameraInfo.class).findFirst()
                            .getCameraInfo().realmGet$roomInfoList();
                    roomInfos.clear();
                }else{
                    RealmList<RoomInfo> roomInfos = realm.where(SelectCameraInfo.class).findFirst()
                            .getCameraInfo().realmGet$roomInfoList();
                    // Iterates over a copy because deleteFromRealm also removes the object from
                    // the live list.
                    ArrayList<RoomInfo> copyRoomInfos = new ArrayList<>(roomInfos);
                    for (RoomInfo check : copyRoomInfos) {
                        boolean needDelete = true;
                        for(Integer roomId :roomIds){
                            if(check.getRoom_id() == roomId){
                                needDelete = false;
                                break;
                            }

                        }
                        if(needDelete){
                            // Deleting the object, not just unlinking it, removes the stale
                            // RoomInfo from Realm entirely.
                            check.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears both the group and room selections, so isFromGroup returns false afterwards.
     */
    public void deSelectRoomOrGroup() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedGroupInfo.class);
                realm.delete(SelectedRoomInfo.class);
            }
        });
    }


    /**
     * Replaces the room selection. An unknown room_id leaves no selection, and getSelectRoom will
     * then throw.
     */
    public void selectRoomInfo(final int room_id){
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedRoomInfo.class);
                RoomInfo roomInfo = realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", room_id).findFirst();
                if (roomInfo!=null) {
                    mRealm.createObject(SelectedRoomInfo.class).setSelectedRoomInfo(roomInfo);
                }

            }
        });
    }

    /**
     * Finds the room by id or creates and links a new one. An existing room's node links are
     * cleared and rebuilt, so the stored node list always matches originData.room_node_id.
     */
    private void addRoomInfo(Realm realm, ZwaveRoomInfoData originData) {
        RoomInfo result = realm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", originData.room_id).findFirst();
        if (result == null) {
            result = realm.createObject(RoomInfo.class);
            result.setRoom_id(originData.room_id);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().add(result);
        } else {
            // clear() only unlinks the old RoomNodeIdArray objects. It does not delete them.
            result.realmGet$room_node_id().clear();
        }
        result.setRoom_name(originData.room_name);
        result.setCam_id(originData.cam_id);
        result.setTemp_node_id(originData.temp_node_id);
        result.setHumi_node_id(originData.humi_node_id);
        result.setLux_node_id(originData.lux_node_id);
        result.setNum_nodes(originData.num_nodes);
        result.setReserved(originData.reserved);
        result.setRoom_count(originData.room_count);
        for (int i = 0, len = originData.room_node_id.length; i < len; i++) {
            result.realmGet$room_node_id().add(generateRoomNodeId(realm, originData.room_node_id[i]));
        }

    }

    private void initSceneRoomMap(Realm realm, ZwaveRoomInfoData originData) {
        SceneRoomMap sceneRoomMap = realm.createObject(SceneRoomMap.class, originData.room_id);
        sceneRoomMap.setRoom_name(originData.room_name);
        sceneRoomMap.setTemperature_nodeId(originData.temp_node_id);
        sceneRoomMap.setHumi_nodeId(originData.humi_node_id);
        sceneRoomMap.setLux_nodeId(originData.lux_node_id);
    }

    /**
     * A new managed RoomNodeIdArray is created for each node id, so two rooms never share a link
     * object.
     */
    private RoomNodeIdArray generateRoomNodeId(Realm realm, int nodeId) {
        RoomNodeIdArray roomNodeIdArray = realm.createObject(RoomNodeIdArray.class);
        roomNodeIdArray.setNode_id(nodeId);
        return roomNodeIdArray;
    }

    /**
     * Looks the camera up by camId rather than by selection. It throws when the node is missing,
     * and the chain fails with a NullPointerException when the camera is missing.
     */
    public DeviceInfo getDeviceInfo(String camId, int node_id) {
        RealmList<DeviceInfo> deviceInfos = mRealm.where(CameraInfo.class)
                .equalTo("camId", camId).findFirst().realmGet$deviceInfoList();
        DeviceInfo deviceInfo = deviceInfos.where().equalTo("node_id", node_id).findFirst();
        if (deviceInfo == null) {
            throw new RuntimeException("getDeviceInfoFromRealm deviceInfo is null");
        }
        return deviceInfo;
    }

    /**
     * Re-fetches one device over a private socket with an 8192-byte reply buffer. The fuller
     * request, which also returns user account records, is used only when the camera supports user
     * code indexes, the login has admin authority and the device has class 0x62. This variant is
     * not added to mCompositeDisposable, so onCleared does not dispose it.
     */
    public void reGetDeviceByNodeId(CameraData
                                            cameraData, final int nodeId) {
        mangermentIds.clear();
        // The authority and the class 0x62 check are read before the stream starts, because Realm
        // objects cannot be used on the io thread the stream runs on.
        final int loginAuthority = getCurrentAuthority();
        final boolean hasDoorLock = checkHasDoorLock(getDeviceInfo(cameraData.camId, nodeId));
        Observable.create(emitter -> {
            DatagramSocket sock = new DatagramSocket();

            byte[] parms = ZwaveRequestDataFactory.getDeviceInfoById(cameraData.camId, cameraData.save_account,
                    cameraData.save_password, nodeId);
            if (CameraUtils.isSupportUserCodeIndex(cameraData.function_bits) &&
                    AuthorityUtils.hasAdminAuthority(loginAuthority) && hasDoorLock) {
                parms = ZwaveRequestDataFactory.getDeviceInfoAndUserMangermentById(cameraData.camId, cameraData.save_account,
                        cameraData.save_password, nodeId);
            }
            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[8192];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);

            } finally {
                sock.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) timed.value());
                            if (failReasonParseData.responseCode == 0) {
                                // TLVs are read from the parsed reply, and only after a
                                // response code of 0. The first 0xF9 container is applied and the
                                // loop then stops.
                                final Iterator<TLV> tlvs = failReasonParseData.GSScMessage.getTlvs().iterator();
                                while (tlvs.hasNext()) {
                                    TLV tlv1 = tlvs.next();
                                    if (tlv1.getType() == 0xF9) {
                                        // The callback runs on an io thread, so it opens its own
                                        // Realm and closes it after the transaction.
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realm1 -> {
                                            boolean hasUserData = false;
                                            CameraInfo cameraInfo = realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                            if (cameraInfo != null && cameraInfo.isValid()) {
                                                Iterator<TLV> tlvs1 = new TLVArray(tlv1.getBuffer(), TLV.VERSION.TWO).iterator();
                                                while (tlvs1.hasNext()) {
                                                    TLV tlv2 = tlvs1.next();
                                                    if (tlv2.getType() == 0xD3) {
                                                        // 0xD3 carries a device record, 0xFE a user account
                                                        // record, and 0x105 a wakeup time.
                                                        saveDeviceInfoToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                    } else if (tlv2.getType() == 0xFE) {
                                                        addUserDataToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                        hasUserData = true;
                                                    } else if (tlv2.getType() == 0x105) {
                                                        ByteBuffer byteBuffer = ByteBuffer.wrap(tlv2.getBuffer());
                                                        // skip the node id field
                                                        byteBuffer.getInt();
                                                        int wakeupTime = byteBuffer.getInt();
                                                        updateWakeupTimeToDeviceInfo(cameraInfo, nodeId, wakeupTime);
                                                    }
                                                }
                                                // Accounts are pruned only when at least one user
                                                // record arrived, so a reply without user data
                                                // leaves stored accounts untouched.
                                                if (hasUserData) {
                                                    checkNotExistMangerment(realm1, cameraInfo);
                                                }
                                            }
                                        });
                                        realm.close();
                                        break;
                                    }

                                }
                                failReasonParseData.cleanData();
                                new Handler(Looper.getMainLooper()).post(() -> {

                                    onCallReGetDeviceDoneEvent.call();

                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(() -> {

                                    onCallReGetDeviceFailEvent.setValue(failReasonParseData);

                                });
                            }
                        }, e -> {
                            new Handler(Looper.getMainLooper()).post(() -> {

                                onCallReGetDeviceTimeOutEvent.call();

                            });
                            // An explicit GC request follows both the error path and the
                            // completion path.
                            Runtime.getRuntime().gc();
                            Log.e("DeviceTest", "reGetDeviceByNodeId:" + e.toString());
                        }, () -> {
                            Runtime.getRuntime().gc();
                            Log.d("DeviceTest", "reGetDeviceByNodeId complete");
                        });
    }

    /**
     * Returns true when the device has any command class entry equal to 0x62.
     */
    private boolean checkHasDoorLock(DeviceInfo deviceInfo) {
        RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where()
                .equalTo("cmd_class", 0x62).findAll();
        return cmdClassInfos.size() > 0 ? true : false;
    }

    /**
     * The node id comes from the caller's request, because the caller skips the node id stored in
     * the TLV. An unknown node is ignored.
     */
    private void updateWakeupTimeToDeviceInfo(CameraInfo cameraInfo, int nodeId, int wakeupTime) {

        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
        if (deviceInfo != null) {
            Log.i("DeviceTest", "updateWakeupTimeToDeviceInfo: nodeId:" + nodeId + ", wakeupTime:" + wakeupTime);
            deviceInfo.setWakeupTime(wakeupTime);
        }
    }

    /**
     * Records every account id in mangermentIds, including accounts with authority 255. Only
     * accounts with another authority are stored: an existing account with the same id is updated
     * field by field, and any other is appended. For authority 255, only the name and password of
     * the parsed, unstored object are blanked.
     */
    private void addUserDataToRealm(CameraInfo cameraInfo, byte[] buffer, Realm realm) {

        if (cameraInfo != null) {
            UserAccountInfo userAccountInfo = new UserAccountInfo(buffer);
            mangermentIds.add(userAccountInfo.getUserAccountId());
            if (userAccountInfo.getAuthority() != 255) {
                RealmResults<UserAccountInfo> result = cameraInfo.realmGet$userAccountList().where()
                        .equalTo("userAccountId", userAccountInfo.getUserAccountId()).findAll();
                if (result.size() > 0) {
                    UserAccountInfo realmUserAccountInfo = result.first();
                    realmUserAccountInfo.setIndex(userAccountInfo.getIndex());
                    realmUserAccountInfo.setUserName(userAccountInfo.getUserName());
                    realmUserAccountInfo.setUserPassword(userAccountInfo.getUserPassword());
                    realmUserAccountInfo.setUserCode(userAccountInfo.getUserCode());
                    realmUserAccountInfo.setAuthority(userAccountInfo.getAuthority());
                    realmUserAccountInfo.setTotalUserCodeNodes(userAccountInfo.getTotalUserCodeNodes());
                    realmUserAccountInfo.setUserCodeNodeId(userAccountInfo.getUserCodeNodeId());
                    realmUserAccountInfo.setUserAccountId(userAccountInfo.getUserAccountId());
                    realmUserAccountInfo.setWeekdayFlag(userAccountInfo.getWeekdayFlag());
                    realmUserAccountInfo.setScheduleMethod(userAccountInfo.getScheduleMethod());
                    realmUserAccountInfo.setStartTime(userAccountInfo.getStartTime());
                    realmUserAccountInfo.setEndTime(userAccountInfo.getEndTime());
                    realmUserAccountInfo.setUserCodeEnable(userAccountInfo.getUserCodeEnable());
                    realmUserAccountInfo.setUser_code_index(userAccountInfo.getUser_code_index());
                    realmUserAccountInfo.setReserved4(userAccountInfo.getReserved4());
                } else {
                    cameraInfo.realmGet$userAccountList().add(userAccountInfo);
                }

            } else {
                userAccountInfo.setUserName("");
                userAccountInfo.setUserPassword("");
            }
        }

    }

    /**
     * Deletes every stored account whose id was not seen in the latest reply. For example, with
     * seen ids [3, 7] and stored accounts 3, 5 and 7, only account 5 is deleted. An empty id list
     * clears the whole account list.
     */
    private void checkNotExistMangerment(Realm realm, CameraInfo cameraInfo) {
        try {

            if (mangermentIds.size() > 0) {
                // A copy is needed because deleteFromRealm shrinks the live list during the loop.
                ArrayList<UserAccountInfo> tempArray = new ArrayList<>(cameraInfo.realmGet$userAccountList());
                for (UserAccountInfo temp : tempArray) {
                    boolean needDelete = true;
                    for (Integer uId : mangermentIds) {
                        if (uId == temp.getUserAccountId()) {
                            needDelete = false;
                            break;

                        }
                    }
                    if (needDelete) {
                        temp.deleteFromRealm();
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
     * Creates or updates every given device, rebuilds SceneNodeMap, and then deletes stored
     * devices that are not in the input. Each deleted device also loses its push entries with
     * pushType 0 and pushId equal to its node id. With empty input, the device list is only
     * cleared, which unlinks the devices.
     */
    public void initDeviceInfosForRealm(final ArrayList<ZwaveAllInfoData> ZwaveAllInfoDataArray) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArrayList<Integer> nodeIds = new ArrayList<>();

                // SceneNodeMap uses node_id as its primary key, so the old rows are deleted before
                // initSceneNodeMap creates new ones.
                realm.delete(SceneNodeMap.class);
                for (ZwaveAllInfoData zwaveAllInfoData : ZwaveAllInfoDataArray) {
                    addDeviceInfo(realm, zwaveAllInfoData);
                    initSceneNodeMap(realm, zwaveAllInfoData);
                    nodeIds.add(zwaveAllInfoData.node_id);
                }

                if(nodeIds.size() ==  0){
                    RealmList<DeviceInfo> deviceInfos = realm.where(SelectCameraInfo.class).findFirst()
                            .getCameraInfo().realmGet$deviceInfoList();
                    deviceInfos.clear();
                }else{
                    RealmList<DeviceInfo> deviceInfos = realm.where(SelectCameraInfo.class).findFirst()
                            .getCameraInfo().realmGet$deviceInfoList();
                    ArrayList<DeviceInfo> copyDeviceInfos = new ArrayList<>(deviceInfos);
                    for (DeviceInfo check : copyDeviceInfos) {
                        boolean needDelete = true;
                        for(Integer nodeId :nodeIds){
                            if(check.getNode_id() == nodeId){
                                needDelete = false;
                                break;
                            }

                        }
                        if(needDelete){
                            // Push entries are deleted before the device, because check cannot be
                            // read after deleteFromRealm.
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                                    .realmGet$zwavePushInfoList().where().equalTo("pushType", 0)
                                    .equalTo("pushId", check.getNode_id()).findAll().deleteAllFromRealm();
                            check.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Updates or adds each device without deleting missing ones, and rebuilds SceneNodeMap. It
     * then recomputes device_on for every group: a group is on if any member device has a class
     * 0x25 or 0x26 entry whose first match has a non-zero status.
     */
    public void updateDeviceInfoAndGroupInfo(ArrayList<ZwaveAllInfoData> ZwaveAllInfoDataArray) {
        mRealm.executeTransaction(realm -> {
            realm.delete(SceneNodeMap.class);
            for (ZwaveAllInfoData zwaveAllInfoData : ZwaveAllInfoDataArray) {
                RealmResults<DeviceInfo> deviceInfoRealmResults = realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo().realmGet$deviceInfoList().where()
                        .equalTo("node_id", zwaveAllInfoData.node_id).findAll();
                if (deviceInfoRealmResults.size() > 0) {
                    updateDeviceInfo(realm, deviceInfoRealmResults.first(), zwaveAllInfoData);
                    initSceneNodeMap(realm, zwaveAllInfoData);
                } else {
                    addDeviceInfo(realm, zwaveAllInfoData);
                    initSceneNodeMap(realm, zwaveAllInfoData);
                }
            }
            RealmResults<GroupInfo> groupInfos = realm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$groupInfoList().where().findAll();

            for (GroupInfo groupInfo : groupInfos) {
                // Each group starts as off, so a group with no members, or only off members, ends
                // up false.
                groupInfo.setDevice_on(false);

                for (DeviceInfo deviceInfo : groupInfo.realmGet$devices()) {
                    RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x25).findAll();
                    if (cmdClassInfos.size() > 0 && !cmdClassInfos.isEmpty()) {
                        if (cmdClassInfos.first().getCmd_on_off_status() > 0) {
                            groupInfo.setDevice_on(true);
                            // One device that is on is enough, so the scan of this group stops
                            // here.
                            break;
                        }
                    }

                    RealmResults<CmdClassInfo> cmdClassInfos2 = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x26).findAll();
                    if (cmdClassInfos2.size() > 0 && !cmdClassInfos2.isEmpty()) {
                        if (cmdClassInfos2.first().getCmd_on_off_status() > 0) {
                            groupInfo.setDevice_on(true);
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Overwrites an existing device's fields and rebuilds its status, command and channel name
     * lists. Unlike addDeviceInfo, it leaves node_id, manufacturerId and the thermostat, fan and
     * air fields unchanged.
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
        // The four child lists are cleared before refilling, so repeated updates do not pile up
        // entries. clear() only unlinks the old child objects.
        deviceInfo.realmGet$multi_status().clear();
        deviceInfo.realmGet$multiLevel_status().clear();
        deviceInfo.realmGet$cmdClassList().clear();
        deviceInfo.realmGet$multiChannelDataMaps().clear();

        // isMulti is used as the channel count, so multi_status must hold at least that many
        // entries. The switch numbers start at 0.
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

    private MultiChannelDataMap generateMultiName(Realm realm, Map.Entry<Integer, String> entry) {
        MultiChannelDataMap result = realm.createObject(MultiChannelDataMap.class);
        result.setKey(entry.getKey());
        result.setValue(entry.getValue());
        return result;
    }


    /**
     * Looks the device up by node id. It reuses and empties an existing record or creates and
     * links a new one, then copies every field and rebuilds the child lists from zwaveAllInfoData.
     */
    private void addDeviceInfo(Realm realm, ZwaveAllInfoData zwaveAllInfoData) {
        DeviceInfo result = realm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$deviceInfoList().where()
                .equalTo("node_id", zwaveAllInfoData.node_id).findFirst();
        if (result == null) {
            result = realm.createObject(DeviceInfo.class);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().add(result);
        } else {
            result.realmGet$multiChannelDataMaps().clear();
            result.realmGet$multi_status().clear();
            result.realmGet$multiLevel_status().clear();
            result.realmGet$cmdClassList().clear();
        }
        result.setCapability(zwaveAllInfoData.capability);
        result.setNumber_of_end_point(zwaveAllInfoData.security);
        result.setInactive_hours(zwaveAllInfoData.inactive_hours);
        result.setBasic(zwaveAllInfoData.basic);
        result.setGeneric(zwaveAllInfoData.generic);
        result.setSpecific(zwaveAllInfoData.specific);
        result.setNode_id(zwaveAllInfoData.node_id);
        result.setNode_name(zwaveAllInfoData.node_name);
        result.setNum_cmds(zwaveAllInfoData.num_cmds);
        result.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
        result.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
        result.setSupport_switch_type(zwaveAllInfoData.support_switch_type);
        result.setSupport_sensor_type(zwaveAllInfoData.support_sensor_type);
        result.setSupport_other_type(zwaveAllInfoData.support_other_type);
        result.setManufacturerId(zwaveAllInfoData.manufacturerId);
        result.setIs_Red(zwaveAllInfoData.is_Red);
        result.setIs_Green(zwaveAllInfoData.is_Green);
        result.setIs_Blue(zwaveAllInfoData.is_Blue);

        result.setIsMulti(zwaveAllInfoData.isMulti);
        result.setIsMultiLevel(zwaveAllInfoData.isMultiLevel);

        for (int i = 0; i < zwaveAllInfoData.isMulti; i++) {
            result.realmGet$multi_status().add(generateSwitchStatus(realm, zwaveAllInfoData.multi_status[i], i));
        }
        for (int i = 0; i < zwaveAllInfoData.isMultiLevel; i++) {
            result.realmGet$multiLevel_status().add(generateLevelStatus(realm, zwaveAllInfoData.multi_level_status[i], i));
        }


        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
            result.realmGet$cmdClassList().add(generateCmdClass(realm, cmdStatus));
        }
        for (Map.Entry<Integer, String> entry : zwaveAllInfoData.multi_channel_name.entrySet()) {
            result.realmGet$multiChannelDataMaps().add(generateMultiName(realm, entry));
        }

        result.setTemperature_str_Thermostat(zwaveAllInfoData.temperature_str_Thermostat);
        result.setTemperature_scale_Thermostat(zwaveAllInfoData.temperature_scale_Thermostat);
        result.setFanPower(zwaveAllInfoData.fanPower);
        result.setAirStatus(zwaveAllInfoData.airStatus);

    }

    /**
     * Switch numbers are the zero-based indices passed by the callers, one record per channel.
     */
    private MultiChannelBinary generateSwitchStatus(Realm realm, boolean status, int switchNo) {
        MultiChannelBinary multiChannelBinary = realm.createObject(MultiChannelBinary.class);
        multiChannelBinary.setSwitchNo(switchNo);
        multiChannelBinary.setStatus(status);
        return multiChannelBinary;
    }

    private MultiChannelLevel generateLevelStatus(Realm realm, int level, int switchNo) {
        MultiChannelLevel multiChannelLevel = realm.createObject(MultiChannelLevel.class);
        multiChannelLevel.setSwitchNo(switchNo);
        multiChannelLevel.setLevel(level);
        return multiChannelLevel;
    }

    /**
     * Copies the parsed command status into a new managed CmdClassInfo, field for field.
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
     * node_id is the primary key, so a repeated node id in one batch makes createObject throw and
     * aborts the whole transaction.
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

    public int getSelectGroupId() {
        return mRealm.where(SelectedGroupInfo.class).findFirst().getSelectedGroupInfo().getGroup_id();
    }

    /**
     * Tells whether the page was opened from a group, by checking for a SelectedGroupInfo row.
     */
    public boolean isFromGroup() {
        if (mRealm.where(SelectedGroupInfo.class).findFirst() == null) {
            return false;
        }
        return true;
    }

    /**
     * Checked version of getCurrentAuthority: it throws unless exactly one selection row exists.
     * getCurrentAuthority just takes the first row.
     */
    public int getUserAuthority() {
        RealmResults<SelectCameraInfo> selectedCameraInfo = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectedCameraInfo.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        if (selectedCameraInfo.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        CameraInfo cameraInfo = selectedCameraInfo.first().getCameraInfo();
        return cameraInfo.getCurrentAuthority();
    }

    public int getCurrentAuthority() {
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCurrentAuthority();
    }

    /**
     * Queries one node's setpoint over the shared socket with no timeout. Every inner TLV of each
     * 0xf9 container is decoded as SetpointTempData, without checking its type, and emitted on the
     * main thread.
     */
    public void getSetpointStatus(int nodeid) {
        int nodeId = nodeid;
        GSScSenderObservable.create(sock, socketPort, ZwaveSetpointValueRequestDataFactory.getSetpointValueReq(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(GSScMessage::new)
                .flatMap(res -> Observable.fromIterable(res.getTlvs()))
                .filter(tlv -> tlv.getType() == 0xf9)
                .map(tlv -> new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(tlvArray -> Observable.fromIterable(tlvArray))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    SetpointTempData receviceData = new SetpointTempData(tlv.getBuffer());
                    Log.i("SetpointDebug", "getSetpointStatus: receviceData node id = "+receviceData.getNodeId());
                    receviceSetpointValueEvent.setValue(receviceData);
                }, e -> {
                    Log.e(TAG, e.toString());
                }, () -> {
                    Log.d(TAG, "getSetpointStatus onComplete");
                });
    }


    /**
     * Writes the thermostat setpoint from the given data to the stored device. It throws inside
     * the transaction if no device has that node id.
     */
    public void updateDelayThermostatValueToRealm(ZwaveAllInfoData zwaveAllInfoData) {
        mRealm.executeTransaction(realm -> {
            DeviceInfo deviceInfoRealmResults = realm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", zwaveAllInfoData.node_id).findFirst();
            deviceInfoRealmResults.setThemostatSetpointTempValue(zwaveAllInfoData.themostatSetpointTempValue);
        });
    }

    /**
     * Deletes the device object, which also removes it from every Realm list holding it. Its
     * SceneNodeMap row and push entries are left as they are.
     */
    public void removeDeviceById(int node_id) {
        mRealm.executeTransaction(realm -> {
            DeviceInfo deviceInfoRealmResults = realm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", node_id).findFirst();

            if (deviceInfoRealmResults != null) {
                if (deviceInfoRealmResults.isValid()) {
                    deviceInfoRealmResults.deleteFromRealm();
                }
            }
        });
    }


    /**
     * Mirrors a control command into the stored command parameters so the display updates before a
     * fresh read. NORMAL events set parameters[0] to 0xFF or 0x00 only for class 0x25. REVERSE
     * events do so for every entry of the package's class. MULTICHANNEL with send_cmd_type 994
     * copies package bytes 8 and 12 into matching entries. Only when no event matches does
     * send_cmd_type 14 set 0x26 entries to 0x63 and 0x25 entries to 0xFF.
     */
    public void setDeviceStatus(DeviceSendPackage dsp) {
        if (dsp != null) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    int send_cmd_type = dsp.getSend_cmd_type();
                    DeviceInfo deviceInfo = realm.where(SelectCameraInfo.class).findFirst()
                            .getCameraInfo().realmGet$deviceInfoList().where()
                            .equalTo("node_id", dsp.getNodeId()).findFirst();
                    if(deviceInfo != null) {
                        // Only entries whose class equals the package's class are visited,
                        // including in the MULTICHANNEL branch below.
                        RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where()
                                .equalTo("cmd_class", dsp.getCmdClass()).findAll();

                        if(dsp.getControlEvent()==ControlEvent.NORMAL_ON) {
                            for (CmdClassInfo info : cmdClassInfos) {
                                if(dsp.getCmdClass()==0x25){
                                    // Each change to the parameters array is written back with
                                    // setParameters, so that Realm stores it.
                                    byte[] loadArray = info.getParameters();
                                    loadArray[0] = (byte) 0xFF;
                                    info.setParameters(loadArray);
                                }else if(dsp.getCmdClass()==0x26){

                                }
                            }
                        }else if(dsp.getControlEvent()==ControlEvent.NORMAL_OFF) {
                            for (CmdClassInfo info : cmdClassInfos) {
                                if(dsp.getCmdClass()==0x25){
                                    byte[] loadArray = info.getParameters();
                                    loadArray[0] = (byte) 0x00;
                                    info.setParameters(loadArray);
                                }else if(dsp.getCmdClass()==0x26){

                                }
                            }
                        }else if (dsp.getControlEvent()==ControlEvent.REVERSE_ON) {
                            for (CmdClassInfo info : cmdClassInfos) {
                                byte[] loadArray = info.getParameters();
                                loadArray[0] = (byte) 0xFF;
                                info.setParameters(loadArray);
                            }
                        }else if (dsp.getControlEvent()==ControlEvent.REVERSE_OFF) {
                            for (CmdClassInfo info : cmdClassInfos) {
                                byte[] loadArray = info.getParameters();
                                loadArray[0] = (byte) 0x00;
                                info.setParameters(loadArray);
                            }
                        } else if(dsp.getControlEvent()==ControlEvent.MULTICHANNEL&&send_cmd_type==994){
                            for(CmdClassInfo info:cmdClassInfos){
                                if(info.getCmd_class()==0x25){
                                    byte[] loadArray = info.getParameters();
                                    loadArray[0] = (byte) dsp.getParameters()[8];
                                    info.setParameters(loadArray);
                                }else if (info.getCmd_class()==0x26){
                                    byte[] loadArray = info.getParameters();
                                    loadArray[0] = (byte) dsp.getParameters()[8];
                                    info.setParameters(loadArray);
                                } else if(info.getCmd_class()==0x60
                                    &&(info.getParameters()[0]==dsp.getParameters()[9])
                                    &&(info.getParameters()[2]==dsp.getParameters()[10])){
                                    int lux_value =dsp.getParameters()[12];
                                    byte[] loadArray = info.getParameters();
                                    loadArray[4] = (byte) lux_value;
                                    info.setParameters(loadArray);
                                }


                            }
                        }else if(send_cmd_type==14) {
                            RealmResults<CmdClassInfo> cmdClassInfosGenIO = deviceInfo.realmGet$cmdClassList().where()
                                    .equalTo("cmd_class", 0x26).findAll();
                            for (CmdClassInfo info : cmdClassInfosGenIO) {
                                byte[] loadArray = info.getParameters();
                                loadArray[0] = (byte) 0x63;
                                info.setParameters(loadArray);
                            }
                            RealmResults<CmdClassInfo> cmdClassInfosSwitchMulti = deviceInfo.realmGet$cmdClassList().where()
                                    .equalTo("cmd_class", 0x25).findAll();
                            for (CmdClassInfo info : cmdClassInfosSwitchMulti) {
                                byte[] loadArray = info.getParameters();
                                loadArray[0] = (byte) 0xFF;
                                info.setParameters(loadArray);
                            }
                        }
                    }


                }
            });
        }
    }

    /**
     * These getters return live Realm data tied to mRealm's thread. Callers must not pass the
     * results to another thread.
     */
    public RealmList<RoomInfo> getAllRoomInfoList(){
        return mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$roomInfoList();
    }

    public RealmResults<DeviceInfo> getAllDeviceInfoList(){
        RealmList<DeviceInfo> deviceInfos = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList();
        return deviceInfos.where().findAll();

    }

    public RoomInfo getRoomInfoByRoomId(int roomId){
        return mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", roomId).findFirst();
    }

    public GroupInfo getGroupInfoByGroupId(int groupId){
        return mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$groupInfoList().where()
                .equalTo("group_id", groupId).findFirst();
    }

    public DeviceInfo getDeviceInfoByNodeId(int nodeId){
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where()
                        .equalTo("node_id", nodeId).findFirst();
    }

    /**
     * Full refresh. It clears the id lists, sends one combined request and waits for a reply of up
     * to 1 MiB on an io thread. Groups, devices and rooms from the reply are saved and pruned in a
     * transaction. It then either fetches the second device page or finishes with device pruning,
     * the setpoint request and the done event. If the reply code is not 0 and the native result is
     * not 99, it falls back to getFirstDeviceSlow(5).
     */
    public void getAllRoomData() {
        setpointNodeIds.clear();
        deviceNodeIds.clear();
        groupId.clear();
        roomIds.clear();
        // Must be reset here, because the previous refresh may have left it true.
        needGetSecond = false;
        mCompositeDisposable.add(Observable.create(emitter -> {
            Log.i(TAG, "getFirstDevices: create RxJava2");
            byte[] roomAllParams = ZwaveRequestDataFactory.getDeviceRoomGroupAllInfoForMainPage(cameraData.camId,
                    cameraData.save_account, cameraData.save_password);
            DatagramSocket sock = new DatagramSocket();
            sock.send(new DatagramPacket(roomAllParams, roomAllParams.length, InetAddress.getLocalHost(), socketPort));
            Log.i(TAG, "getFirstDevices: send socket in RxJava2");
            byte[] header = new byte[1024 * 1024];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            Log.e(TAG, "getFirstDevices camId:" + cameraData.camId);
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) timed.value());
                            Log.e(TAG, "getFirstDevices done !!!!!");
                            if (failReasonParseData.responseCode == 0) {
                                Iterator<TLV> tlvs = failReasonParseData.GSScMessage.getTlvs().iterator();
                                while (tlvs.hasNext()) {
                                    TLV tlv1 = tlvs.next();
                                    if (tlv1.getType() == 0xF9) {
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realm1 -> {
                                            // Decided before any room is saved, so it reflects
                                            // whether the camera had rooms before this reply.
                                            boolean isFirstInitRoom = false;
                                            CameraInfo cameraInfo = realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                            if (cameraInfo != null) {
                                                if (cameraInfo.realmGet$roomInfoList() == null ||
                                                        cameraInfo.realmGet$roomInfoList().size() == 0) {
                                                    isFirstInitRoom = true;
                                                }
                                            }

                                            if (cameraInfo != null && cameraInfo.isValid()) {
                                                Iterator<TLV> tlvs1 = new TLVArray(tlv1.getBuffer(), TLV.VERSION.TWO).iterator();
                                                while (tlvs1.hasNext()) {
                                                    TLV tlv2 = tlvs1.next();
                                                    if (tlv2.getType() == 0xF4) {
                                                        addGroupToRealm(tlv2.getBuffer(), cameraInfo, realm1);
                                                    } else if (tlv2.getType() == 0xCF) {
                                                        saveDeviceInfoToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                    } else if (tlv2.getType() == 0xF0) {
                                                        saveDeviceInfoToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                    } else if (tlv2.getType() == 0xDA) {
                                                        saveRoomInfoToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                    } else if (tlv2.getType() == 0xCD) {
                                                        // A 4-byte 0xCD value is the reported device count.
                                                        // For example, 45 sets needGetSecond and 30 does
                                                        // not.
                                                        if (tlv2.getLength() == 4) {
                                                            ByteBuffer byteBuffer = ByteBuffer.wrap(tlv2.getBuffer());
                                                            int deviceSize = byteBuffer.getInt();
                                                            if (deviceSize > 30) {
                                                                needGetSecond = true;
                                                            }
                                                        }
                                                    }
                                                }
                                                try{
                                                    if (isFirstInitRoom && cameraInfo.realmGet$roomInfoList().size() > 1) {  //如果是 第一次 進入
                                                        RoomInfo origin = cameraInfo.realmGet$roomInfoList().remove(0);
                                                        cameraInfo.realmGet$roomInfoList().add(origin);  // move the first room to the end
                                                    }
                                                }catch (NullPointerException exception){
                                                    Log.e(TAG, "isFirstInitRoom NullPointerException:"+exception.getMessage());
                                                }

                                                // Room and group pruning run in the same
                                                // transaction, after every record of this container
                                                // is saved, because they need roomIds and groupId
                                                // fully filled by this pass.
                                                checkNotExistRoom(realm1);
                                                checkThanDelectNotExistGroup(realm1);
                                            }

                                        });
                                        realm.close();
                                    }else if(tlv1.getType() == 0xDD){
                                        if(tlv1.getLength() >= 4) {
                                            // A 0xDD TLV of at least 4 bytes is handed to
                                            // PhoneIPInfo as the public IP.
                                            PhoneIPInfo.getInstance().setPublicIp(tlv1.getBuffer());
                                        }
                                    }
                                }


                                // Device pruning waits until the second page has arrived.
                                // Otherwise deviceNodeIds would lack the second-page devices and
                                // checkNotExistDevice would delete them.
                                if (needGetSecond) {
                                    getSecondDevices();
                                } else {
                                    checkNotExistDevice();
                                    checkSetPointDeviceInfo();
                                    if(CameraUtils.isSupportThermostatSchedule(cameraData.function_bits)){
                                        if(setpointNodeIds.size()>0){
                                            // The batched setpoint request is sent only when the
                                            // camera supports thermostat schedules and at least
                                            // one setpoint device was found.
                                            getSetpointStatus();
                                        }
                                    }
                                    // The subscriber runs on an io thread, so the event is posted
                                    // to the main looper.
                                    new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoDoneEvent.call());

                                }

                            } else {
                                if(NativeGSSc.native_collect_packets_result() != 99){
                                    // A native result of 99 means the fail event is raised
                                    // directly. Any other value means the data is requested again,
                                    // one part at a time.
                                    getFirstDeviceSlow(5);
                                }else {
                                    new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoFailEvent.setValue(failReasonParseData));
                                }
                            }

                        }, e -> {
                            new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoOnErrorEvent.setValue(e));
                            Log.e(TAG, "getFirstDevices:" + e.toString());

                        }, () -> {
                            Log.d(TAG, "getFirstDevices complete");

                        }));

    }

    /**
     * Collects into setpointNodeIds the node ids of devices that match the query on
     * cmdClassList.cmd_class: 0x43 included, and 0x40 and 0x44 excluded, as Realm evaluates these
     * conditions over the list. It opens its own Realm because it runs on worker threads.
     */
    private void checkSetPointDeviceInfo(){
        Realm thermostatRealm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = thermostatRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        if(cameraInfo!=null){

            RealmResults<DeviceInfo> realmResults = cameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("cmdClassList.cmd_class", 0x43).and()
                    .notEqualTo("cmdClassList.cmd_class", 0x40).and()
                    .notEqualTo("cmdClassList.cmd_class", 0x44)
                    .findAll();

            for(DeviceInfo info:realmResults){
                setpointNodeIds.add(info.getNode_id());
            }

        }
        thermostatRealm.close();

    }

    /**
     * Deletes every stored device whose node id was not recorded during this refresh. For example,
     * with recorded ids [2, 5] and stored nodes 2, 3 and 5, only node 3 is deleted. With no
     * recorded ids, the device list is cleared, which unlinks all devices.
     */
    private void checkNotExistDevice() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            try {
                Log.i("DeviceTest", "checkNotExistDevice: size = " + deviceNodeIds.size());
                if (deviceNodeIds.size() > 0) {
                    ArrayList<DeviceInfo> tempDeviceInfos = new ArrayList<>(
                            realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());
                    for (DeviceInfo temp : tempDeviceInfos) {
                        boolean needDelete = true;
                        for (Integer nodeID : deviceNodeIds) {
                            if (nodeID == temp.getNode_id()) {
                                needDelete = false;
                                break;

                            }
                        }
                        if (needDelete) {
                            temp.deleteFromRealm();
                        }
                    }
                } else {
                    realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        realm.close();
    }

    /**
     * Deletes stored groups whose id was not recorded by addGroupToRealm in this refresh. With no
     * recorded ids, the group list is cleared.
     */
    private void checkThanDelectNotExistGroup(Realm realm) {
        try {
            if (groupId.size() > 0) {
                ArrayList<GroupInfo> tempRoomInfos = new ArrayList<>(realm.where(SelectCameraInfo.class)
                        .findFirst()
                        .getCameraInfo()
                        .realmGet$groupInfoList());

                for (GroupInfo temp : tempRoomInfos) {
                    boolean needDelete = true;
                    for (Integer groupID : groupId) {
                        if (groupID == temp.getGroup_id()) {
                            needDelete = false;
                            break;
                        }
                    }
                    if (needDelete) {
                        temp.deleteFromRealm();
                    }
                }
            } else {
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().clear();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pruning for rooms, based on roomIds. A missing selection or camera is logged and
     * otherwise ignored.
     */
    private void checkNotExistRoom(Realm realm) {
        try {
            if (roomIds.size() > 0) {
                ArrayList<RoomInfo> tempRoomInfos = new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList());
                for (RoomInfo temp : tempRoomInfos) {
                    boolean needDelete = true;
                    for (Integer roomID : roomIds) {
                        if (roomID == temp.getRoom_id()) {
                            needDelete = false;
                            break;

                        }
                    }
                    if (needDelete) {
                        temp.deleteFromRealm();
                    }
                }
            } else {
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().clear();
            }
        } catch (NullPointerException e) {
            Log.e("DeviceTest", "checkNotExistRoom NullPointerException:" + e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Parses one room record and records its id. An existing room is updated field by field and
     * gets fresh node links, and an unknown room is appended as parsed.
     */
    private void saveRoomInfoToRealm(CameraInfo cameraInfo, byte[] roomInfoByteArray, Realm realm) {
        if (cameraInfo != null) {
            RoomInfo tempRoomInfo = new RoomInfo(roomInfoByteArray);
            roomIds.add(tempRoomInfo.getRoom_id());
            RoomInfo result = cameraInfo.realmGet$roomInfoList().where()
                    .equalTo("room_id", tempRoomInfo.getRoom_id()).findFirst();
            if (result != null) {
                if (result.getCam_id() == null || !result.getCam_id().equals(tempRoomInfo.getCam_id())) {
                    result.setCam_id(tempRoomInfo.getCam_id());
                }
                if (result.getTemp_node_id() != tempRoomInfo.getTemp_node_id()) {
                    result.setTemp_node_id(tempRoomInfo.getTemp_node_id());
                }
                if (result.getHumi_node_id() != tempRoomInfo.getHumi_node_id()) {
                    result.setHumi_node_id(tempRoomInfo.getHumi_node_id());
                }
                if (result.getLux_node_id() != tempRoomInfo.getLux_node_id()) {
                    result.setLux_node_id(tempRoomInfo.getLux_node_id());
                }
                if (result.getNum_nodes() != tempRoomInfo.getNum_nodes()) {
                    result.setNum_nodes(tempRoomInfo.getNum_nodes());
                }
                if (result.getReserved() != tempRoomInfo.getReserved()) {
                    result.setReserved(tempRoomInfo.getReserved());
                }
                if (result.getRoom_name() == null || !result.getRoom_name().equals(tempRoomInfo.getRoom_name())) {
                    result.setRoom_name(tempRoomInfo.getRoom_name());
                }
                if (result.getRoom_count() != tempRoomInfo.getRoom_count()) {
                    result.setRoom_count(tempRoomInfo.getRoom_count());
                }
                if (result.realmGet$room_node_id() == null) {
                    result.realmSet$room_node_id(new RealmList<>());
                } else {
                    // deleteAllFromRealm removes the old RoomNodeIdArray objects from Realm, so
                    // they do not remain as orphans. The following clear() then empties the list
                    // itself.
                    result.realmGet$room_node_id().deleteAllFromRealm();
                    result.realmGet$room_node_id().clear();
                }
                result.realmGet$room_node_id().addAll(tempRoomInfo.realmGet$room_node_id());

            } else {
                cameraInfo.realmGet$roomInfoList().add(tempRoomInfo);
            }


        }
    }

    /**
     * Parses one group record and records its id. A new group is stored with an empty devices
     * list. For an existing group, only the changed scalar fields, the node id bytes and the name
     * are updated, and its device links are left as they are.
     */
    private void addGroupToRealm(byte[] groupInfoByteArray, CameraInfo cameraInfo, Realm realm) {
        if (cameraInfo != null) {
            GroupInfo tempGroupInfo = new GroupInfo(groupInfoByteArray);
            // A new group therefore starts with no device links. updateGroupDevicdId adds the
            // links later.
            tempGroupInfo.realmSet$devices(new RealmList<>());

            groupId.add(tempGroupInfo.getGroup_id());

            GroupInfo groupInfo = cameraInfo.realmGet$groupInfoList().where()
                    .equalTo("group_id", tempGroupInfo.getGroup_id()).findFirst();
            if (groupInfo == null) {
                cameraInfo.realmGet$groupInfoList().add(tempGroupInfo);
            } else {
                if (groupInfo.getHumi_node_id() != tempGroupInfo.getHumi_node_id()) {
                    groupInfo.setHumi_node_id(tempGroupInfo.getHumi_node_id());
                }
                if (groupInfo.getIndex() != tempGroupInfo.getIndex()) {
                    groupInfo.setIndex(tempGroupInfo.getIndex());
                }
                if (groupInfo.getLux_node_id() != tempGroupInfo.getLux_node_id()) {
                    groupInfo.setLux_node_id(tempGroupInfo.getLux_node_id());
                }
                if (groupInfo.getTemp_node_id() != tempGroupInfo.getTemp_node_id()) {
                    groupInfo.setTemp_node_id(tempGroupInfo.getTemp_node_id());
                }

                if (!Arrays.equals(groupInfo.getNode_id(), tempGroupInfo.getNode_id())) {
                    groupInfo.setNode_id(tempGroupInfo.getNode_id());
                }
                if (groupInfo.getNum_nodes() != tempGroupInfo.getNum_nodes()) {
                    groupInfo.setNum_nodes(tempGroupInfo.getNum_nodes());
                }
                if (groupInfo.getReserved() != tempGroupInfo.getReserved()) {
                    groupInfo.setReserved(tempGroupInfo.getReserved());
                }
                if (groupInfo.getRoom_count() != tempGroupInfo.getRoom_count()) {
                    groupInfo.setRoom_count(tempGroupInfo.getRoom_count());
                }
                if (!groupInfo.getRoom_name().equals(tempGroupInfo.getRoom_name())) {
                    groupInfo.setRoom_name(tempGroupInfo.getRoom_name());
                }

            }
        }
    }

    /**
     * Fetches the second device page on a plain thread, with a 40 second socket timeout. Only 0xF0
     * device records are saved, and device pruning then runs over the ids from both pages. Any
     * exception, including a receive timeout, is posted as getZwaveInfoOnErrorEvent.
     */
    private void getSecondDevices() {
        new Thread(() -> {
            try {
                DatagramSocket sock = new DatagramSocket();
                final byte[] parms = CameraRequestDataFactory.getSecondPackageDeviceAllInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                sock.setSoTimeout(40 * 1000);
                sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
                byte[] header = new byte[1024 * 1024];
                sock.receive(new DatagramPacket(header, header.length));

                CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData(header);
                if (failReasonParseData.responseCode == 0 ) {
                    Iterator<TLV> tlvs = failReasonParseData.GSScMessage.getTlvs().iterator();
                    while (tlvs.hasNext()) {
                        TLV tlv1 = tlvs.next();
                        if (tlv1.getType() == 0xF9) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm1) {
                                    CameraInfo cameraInfo = realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                    if (cameraInfo != null && cameraInfo.isValid()) {
                                        Log.i("DeviceTest", "getSecondDevices: ready to parse second...");
                                        Iterator<TLV> tlvs1 = new TLVArray(tlv1.getBuffer(), TLV.VERSION.TWO).iterator();
                                        while (tlvs1.hasNext()) {
                                            TLV tlv2 = tlvs1.next();
                                            if (tlv2.getType() == 0xF0) {
                                                saveDeviceInfoToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                            }

                                        }
                                    }
                                }
                            });
                            realm.close();
                            break;
                        }
                    }

                    // deviceNodeIds now holds the ids from both pages, so pruning keeps every
                    // current device.
                    checkNotExistDevice();
                    checkSetPointDeviceInfo();

                    if(CameraUtils.isSupportThermostatSchedule(cameraData.function_bits)){
                        if(setpointNodeIds.size()>0){
                            getSetpointStatus();
                        }
                    }


                    new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoDoneEvent.call());

                    Log.d(TAG, "getSecondDevices success.");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoFailEvent.setValue(failReasonParseData));
                }
                sock.close();
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoOnErrorEvent.setValue(e));
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Slow fallback that sends one request at a time over the shared socket and waits for a reply
     * of up to 64 KiB each. A failed reply is retried once after one second, and native result 99
     * stops the loop. Each good reply is saved as it arrives. Pruning, the setpoint request and
     * the done event run only if the last request succeeded. With getSlowCount 5, requests 0 to 4
     * are sent, and the case 5 request is not.
     */
    public void getFirstDeviceSlow(int getSlowCount) {
        AtomicBoolean finish = new AtomicBoolean(false);
        // These holders are AtomicBoolean so the lambdas can change them. isFirstInitRoom keeps
        // the value computed for the most recent 0xF9 container.
        AtomicBoolean isFirstInitRoom = new AtomicBoolean(false);

        setpointNodeIds.clear();
        deviceNodeIds.clear();
        roomIds.clear();
        groupId.clear();
        sceneIds.clear();
        mCompositeDisposable.add(Observable.create(emitter -> {
            byte[] parms = null;
            for(int request = 0; request < getSlowCount; request++) {
                switch (request) {
                    case 0:
                        Log.e("SlowDebug", "gogogo");
                        parms = ZwaveRequestDataFactory.getTotalNodeCount(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        break;
                    case 1:
                        parms = ZwaveRequestDataFactory.getDeviceInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        break;
                    case 2:
                        parms = ZwaveRequestDataFactory.getSecoundDeviceInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        break;
                    case 3:
                        parms = ZwaveRequestDataFactory.getRoomInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        break;
                    case 4:
                        parms = ZwaveRequestDataFactory.getGroupInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        break;
                    case 5:
                        parms = ZwaveRequestDataFactory.getSceneAllInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        break;
                }
                Log.e("SlowDebug", "送 Slow " + request + " 包");
                sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
                byte[] header = new byte[1024 * 64];
                try {
                    sock.receive(new DatagramPacket(header, header.length));
                    CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData(header);
                    if(failReasonParseData.responseCode == 0) {
                        Log.e("SlowDebug", "Slow parse " + request + " done");
                        if (request == getSlowCount - 1) {
                            finish.set(true);
                        }
                        emitter.onNext(failReasonParseData);
                    } else {
                        Log.e("SlowDebug", "native_collect_packets_result = "+NativeGSSc.native_collect_packets_result());

                        if(NativeGSSc.native_collect_packets_result() == 99){
                            // Setting the counter to getSlowCount ends the for loop after this
                            // pass.
                            request = getSlowCount;
                            new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoFailEvent.setValue(failReasonParseData));
                        }else{
                            Log.e("SlowDebug" ,"Slow parse " + request + " fail");
                            Thread.sleep(1000);
                            Log.e("SlowDebug", "Slow re gogogo " + request);
                            // The retry sends the same request bytes again. A second failure ends
                            // the loop and raises the fail event with the first reply.
                            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
                            byte[] reHeader = new byte[1024 * 64];
                            sock.receive(new DatagramPacket(reHeader, reHeader.length));
                            CameraFailReasonParseData reFailReasonParseData = new CameraFailReasonParseData(reHeader);
                            if(reFailReasonParseData.responseCode == 0){
                                Log.e("SlowDebug", "Slow re parse " + request + " done");
                                if (request == getSlowCount - 1) {
                                    finish.set(true);
                                }
                                emitter.onNext(reFailReasonParseData);
                            }else{
                                Log.e("SlowDebug", "Slow re parse " + request + " fail");
                                request = getSlowCount;
                                new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoFailEvent.setValue(failReasonParseData));
                            }                        }
                    }
                } catch (SocketException e) {
                    // Replaces the shared socket so later requests have a working one, then
                    // reports the error downstream.
                    sock = new DatagramSocket();
                    emitter.onError(e);
                }
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            // This chain emits parsed replies, not raw bytes, so the value is cast
                            // directly.
                            CameraFailReasonParseData failReasonParseData = (CameraFailReasonParseData) timed.value();

                            if (failReasonParseData.responseCode == 0) {
                                for (TLV frontTlv : failReasonParseData.GSScMessage.getTlvs()) {
                                    if (frontTlv.getType() == 0xF9) {
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realmInner -> {
                                            CameraInfo cameraInfo = realmInner.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                            isFirstInitRoom.set(cameraInfo.realmGet$roomInfoList() == null ||
                                                    cameraInfo.realmGet$roomInfoList().size() == 0);
                                            if (cameraInfo != null && cameraInfo.isValid()) {
                                                for (TLV backTlv : new TLVArray(frontTlv.getBuffer(), TLV.VERSION.TWO)) {
                                                    if (backTlv.getType() == 0xF4) {
                                                        addGroupToRealm(backTlv.getBuffer(), cameraInfo, realmInner);
                                                    } else if (backTlv.getType() == 0xCF) {
                                                        saveDeviceInfoToRealm(cameraInfo, backTlv.getBuffer(), realmInner);
                                                    } else if (backTlv.getType() == 0xF0) {
                                                        saveDeviceInfoToRealm(cameraInfo, backTlv.getBuffer(), realmInner);
                                                    } else if (backTlv.getType() == 0xDA) {
                                                        saveRoomInfoToRealm(cameraInfo, backTlv.getBuffer(), realmInner);
                                                    } else if (backTlv.getType() == 0xCD) {
                                                        if (backTlv.getLength() == 4) {
                                                            ByteBuffer.wrap(backTlv.getBuffer()).getInt();
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        realm.close();
                                    } else if (frontTlv.getType() == 0xDD) {
                                        if (frontTlv.getLength() >= 4) {
                                            PhoneIPInfo.getInstance().setPublicIp(frontTlv.getBuffer());
                                        }
                                    }
                                }
                            }else {
                                Log.e(TAG, "getFirstDeviceSlow: Fail  ==>  failReasonParseData "+failReasonParseData.responseCode);
                                new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoFailEvent.setValue(failReasonParseData));
                            }

                        }, e -> {
                            new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoOnErrorEvent.setValue(e));
                            Log.e(TAG, "getFirstDeviceSlow:" + e.toString());

                        }, () -> {
                            // finish is true only if the reply to the last request had code 0, so
                            // a stopped or failed sequence never prunes and never raises done.
                            if(finish.get()) {
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realmInner -> {
                                    CameraInfo cameraInfo = realmInner.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                    if (isFirstInitRoom.get()) {
                                        try {
                                            if (cameraInfo.realmGet$roomInfoList().size() > 1) {  //如果是 第一次 進入
                                                RoomInfo origin = cameraInfo.realmGet$roomInfoList().remove(0);
                                                cameraInfo.realmGet$roomInfoList().add(origin);  // move the first room to the end
                                            }
                                        }catch (NullPointerException exception){
                                            Log.e("SlowDebug", "isFirstInitRoom NullPointerException:"+exception.getMessage());
                                        }
                                    }
                                    checkNotExistRoom(realmInner);
                                    checkThanDelectNotExistGroup(realmInner);
                                });
                                realm.close();

                                checkNotExistDevice();
                                checkSetPointDeviceInfo();
                                if(CameraUtils.isSupportThermostatSchedule(cameraData.function_bits)){
                                    if(setpointNodeIds.size()>0){
                                        getSetpointStatus();
                                    }
                                }
                                new Handler(Looper.getMainLooper()).post(() -> getZwaveInfoDoneEvent.call());
                            }
                            Log.d(TAG, "getFirstDeviceSlow complete");
                        }));
    }

    /**
     * Stores one node's setpoint value in its own short-lived Realm, because it is called from an
     * io thread. Unknown or invalid devices are skipped.
     */
    private void updateDelayThermostatValueToRealm(int nodeId, int delay_value) {
        Realm setPointTempRealm = Realm.getDefaultInstance();
        setPointTempRealm.executeTransaction(realm1 -> {
            DeviceInfo deviceInfo = realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", nodeId).findFirst();
            if (deviceInfo != null && deviceInfo.isValid()) {
                deviceInfo.setThemostatSetpointTempValue(delay_value);
            }

        });
        setPointTempRealm.close();
    }

    /**
     * Sends every node in setpointNodeIds in one request and waits 10 seconds for a reply of up to
     * 4098 bytes. Each 0x108 entry of the 0xf9 containers is written to its device.
     */
    private void getSetpointStatus(){
        mCompositeDisposable.add(Observable.create(emitter -> {
            DatagramSocket sock = new DatagramSocket();
            byte[] parms = ZwaveSetpointValueRequestDataFactory.getSetpointArrayReq(cameraData.camId, cameraData.save_account, cameraData.save_password, setpointNodeIds);
            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[4098];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
                e.printStackTrace();
            } finally {
                sock.close();
                // Completion is signalled from the finally block, so the finish event also follows
                // a normal receive.
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS).subscribe(response -> {
                    CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) response);
                    if (failReasonParseData.responseCode == 0) {
                        final Iterator<TLV> tlvs = failReasonParseData.GSScMessage.getTlvs().iterator();
                        while (tlvs.hasNext()) {
                            TLV tlv1 = tlvs.next();
                            if (tlv1.getType() == 0xf9) {
                                final Iterator<TLV> subTlvs = new TLVArray(tlv1.getBuffer(), TLV.VERSION.TWO).iterator();
                                while (subTlvs.hasNext()) {
                                    TLV subTlv = subTlvs.next();
                                    if (subTlv.getType() == 0x108) {
                                        SetpointTempData receviceData = new SetpointTempData(subTlv.getBuffer());
                                        Log.i(TAG, "getSetpointStatus: receviceData node id = " + receviceData.getNodeId());
                                        updateDelayThermostatValueToRealm(receviceData.getNodeId(), receviceData.getTempValue());
                                    }
                                }
                            }
                        }
                    }else {
                        Log.i("SetpointDebug", "getSetpointStatus: fail");
                    }

                }, error -> {
                    Log.e(TAG, error.toString());
                }, () -> {
                    new Handler(Looper.getMainLooper()).post(() -> getSetpointFinishDoneEvent.call());
                    Log.v(TAG, "getSetpointStatus onComplete");

                }));
    }

    /**
     * Parses one device record and records its node id for pruning. An existing device gets only
     * its changed scalar fields and a rebuilt command list, and an unknown device is appended as
     * parsed.
     */
    private void saveDeviceInfoToRealm(CameraInfo cameraInfo, byte[] deviceInfoByteArray, Realm realm) {
        if (cameraInfo != null) {
            DeviceInfo tempDeviceInfo = new DeviceInfo();
            tempDeviceInfo.parseData(deviceInfoByteArray);
            deviceNodeIds.add(tempDeviceInfo.getNode_id());
            DeviceInfo result = cameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("node_id", tempDeviceInfo.getNode_id()).findFirst();
            if (result != null) {
                if(result.getNode_name() == null || !result.getNode_name().equals(tempDeviceInfo.getNode_name())){
                    result.setNode_name(tempDeviceInfo.getNode_name());
                }
                if(result.getInactive_hours()!=tempDeviceInfo.getInactive_hours()){
                    result.setInactive_hours(tempDeviceInfo.getInactive_hours());
                }
                if(result.getBasic()!=tempDeviceInfo.getBasic()){
                    result.setBasic(tempDeviceInfo.getBasic());
                }
                if(result.getCapability()!=tempDeviceInfo.getCapability()){
                    result.setCapability(tempDeviceInfo.getCapability());
                }
                if(result.getGeneric()!=tempDeviceInfo.getGeneric()){
                    result.setGeneric(tempDeviceInfo.getGeneric());
                }
                if(result.getSpecific()!=tempDeviceInfo.getSpecific()){
                    result.setSpecific(tempDeviceInfo.getSpecific());
                }
                if(result.getNum_cmds() != tempDeviceInfo.getNum_cmds()){
                    result.setNum_cmds(tempDeviceInfo.getNum_cmds());
                }
                if(result.getNumber_of_end_point() !=tempDeviceInfo.getNumber_of_end_point()){
                    result.setNumber_of_end_point(tempDeviceInfo.getNumber_of_end_point());
                }
                if(result.getSupport_switch_type()!=tempDeviceInfo.getSupport_switch_type()){
                    result.setSupport_switch_type(tempDeviceInfo.getSupport_switch_type());
                }
                if(result.getSupport_sensor_type()!=tempDeviceInfo.getSupport_sensor_type()){
                    result.setSupport_sensor_type(tempDeviceInfo.getSupport_sensor_type());
                }
                if(result.getSupport_notification_type()!=tempDeviceInfo.getSupport_notification_type()){
                    result.setSupport_notification_type(tempDeviceInfo.getSupport_notification_type());
                }
                if(result.getSupport_routing_sensor_binary()!=tempDeviceInfo.getSupport_routing_sensor_binary()){
                    result.setSupport_routing_sensor_binary(tempDeviceInfo.getSupport_routing_sensor_binary());
                }
                if(result.getSupport_other_type() != tempDeviceInfo.getSupport_other_type()){
                    result.setSupport_other_type(tempDeviceInfo.getSupport_other_type());
                }

                if(result.realmGet$cmdClassList() == null){
                    result.realmSet$cmdClassList(new RealmList<>());
                }else {
                    // The old CmdClassInfo objects are deleted from Realm before the list is
                    // cleared, so they do not remain as orphans.
                    result.realmGet$cmdClassList().deleteAllFromRealm();
                    result.realmGet$cmdClassList().clear();
                }
                result.realmGet$cmdClassList().addAll(tempDeviceInfo.realmGet$cmdClassList());

            } else {
                cameraInfo.realmGet$deviceInfoList().add(tempDeviceInfo);

            }
        }
    }

    /**
     * Copies the temperature scale flag onto the stored camera that has the same camId. An unknown
     * camera is ignored.
     */
    public void changeCameraInfoTemperatureScale(CameraData originCamera) {
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", originCamera.camId).findFirst();
            if (cameraInfo != null) {
                cameraInfo.setTemperature_scale_is_Celsius(originCamera.temperature_scale_is_Celsius);
            }
        });
    }

    /**
     * Opens the detail page first, then starts a device re-fetch whose result arrives through the
     * onCallReGetDevice events.
     */
    public void gotoDeviceDetail(DeviceInfo deviceInfo) {
        onCallGotoDeviceDetailPage.setValue(deviceInfo);
        reGetDeviceByNodeId(deviceInfo);
    }

    /**
     * Like the public variant, but it rebuilds CameraData from Realm, uses a 4 KiB reply buffer
     * and registers the subscription for disposal. The node id, authority and class 0x62 check are
     * read before the stream because the DeviceInfo belongs to this thread.
     */
    private void reGetDeviceByNodeId(DeviceInfo deviceInfo) {
        mangermentIds.clear();
        final CameraData cameraData = CameraInfoConverter.convertToCameraData(getCurrentCameraInfo());
        final int loginAuthority = getCurrentAuthority();
        final int nodeId = deviceInfo.getNode_id();
        final boolean hasDoorLock = checkHasDoorLock(deviceInfo);
        mCompositeDisposable.add(Observable.create(emitter -> {
            DatagramSocket m_Socket = new DatagramSocket();
            byte[] header = ZwaveRequestDataFactory.getDeviceInfoById(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId);
            Log.i(TAG, "reGetDeviceByNodeId nodeId:" + nodeId + ", hasDoorLock:" + hasDoorLock);
            if (CameraUtils.isSupportUserCodeIndex(cameraData.function_bits) &&
                    AuthorityUtils.hasAdminAuthority(loginAuthority) && hasDoorLock) {
                header = ZwaveRequestDataFactory.getDeviceInfoAndUserMangermentById(cameraData.camId, cameraData.save_account, cameraData.save_password, nodeId);
            }
            m_Socket.send(new DatagramPacket(header, header.length, InetAddress.getLocalHost(), socketPort));
            byte[] receiveByte = new byte[1024 * 4];
            try {
                m_Socket.receive(new DatagramPacket(receiveByte, receiveByte.length));
                emitter.onNext(receiveByte);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                m_Socket.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        nodeNu -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) nodeNu.value());
                            if (failReasonParseData.responseCode == 0) {
                                Iterator<TLV> tlvs = failReasonParseData.GSScMessage.getTlvs().iterator();
                                while (tlvs.hasNext()) {
                                    TLV tlv1 = tlvs.next();
                                    if (tlv1.getType() == 0xF9) {
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realm1 -> {
                                            boolean hasUserData = false;
                                            CameraInfo cameraInfo = realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                            if (cameraInfo != null && cameraInfo.isValid()) {
                                                Iterator<TLV> tlvs1 = new TLVArray(tlv1.getBuffer(), TLV.VERSION.TWO).iterator();
                                                while (tlvs1.hasNext()) {
                                                    TLV tlv2 = tlvs1.next();
                                                    if (tlv2.getType() == 0xD3) {
                                                        saveDeviceInfoToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                    } else if (tlv2.getType() == 0xFE) {
                                                        addUserDataToRealm(cameraInfo, tlv2.getBuffer(), realm1);
                                                        hasUserData = true;
                                                    } else if (tlv2.getType() == 0x105) {
                                                        ByteBuffer byteBuffer = ByteBuffer.wrap(tlv2.getBuffer());
                                                        // skip the node id field
                                                        byteBuffer.getInt();
                                                        int wakeupTime = byteBuffer.getInt();
                                                        updateWakeupTimeToDeviceInfo(cameraInfo, nodeId, wakeupTime);
                                                    }
                                                }
                                                if (hasUserData) {
                                                    checkNotExistMangerment(realm1, cameraInfo);
                                                }
                                            }
                                        });
                                        realm.close();
                                        break;
                                    }

                                }
                                failReasonParseData.cleanData();
                                new Handler(Looper.getMainLooper()).post(() -> {

                                    onCallReGetDeviceDoneEvent.call();
                                });

                            } else {
                                new Handler(Looper.getMainLooper()).post(() -> {

                                    onCallReGetDeviceFailEvent.setValue(failReasonParseData);
                                });
                            }

                        }, e -> {
                            Runtime.getRuntime().gc();
                            new Handler(Looper.getMainLooper()).post(() -> {

                                onCallReGetDeviceTimeOutEvent.call();
                            });
                            Log.e("DeviceTest", "reGetDeviceByNodeId:" + e.toString());
                        }, () -> {
                            Runtime.getRuntime().gc();
                            Log.d("DeviceTest", "reGetDeviceByNodeId complete");
                        }));

    }

    /**
     * Returns the name of the first room whose node list contains the node, or an empty string if
     * there is none. Room 0 returns its stored name only when renaming unassigned rooms is
     * supported, and the literal "unassigned" otherwise.
     */
    public String getDeviceAssignedRoomName(int nodeId, String camId) {
        RoomInfo room = getSelectedCameraInfo(camId).realmGet$roomInfoList().where().equalTo("room_node_id.node_id", nodeId).findFirst();
        if (room != null && room.isValid()) {
            if (room.getRoom_id() == 0) {
                if (CameraUtils.isSupportRenameUnassigned()) {
                    return room.getRoom_name();
                } else {
                    return "unassigned";
                }
            } else {
                return room.getRoom_name();
            }
        } else {
            return "";
        }
    }

    public CameraInfo getSelectedCameraInfo(String selectedCamId) {
        return mRealm.where(CameraInfo.class).equalTo("camId", selectedCamId).findFirst();
    }

    /**
     * Sends the room edit using roomName, subCamId and the three sensor node fields, so the view
     * must set them first. The result is delivered on the main thread. A stream error sets
     * doUpdateRoomFailEvent to null, so observers must handle a null value.
     */
    public void updateRoomData(final int room_id) {
        Log.e("SlowDebug", "roomName "+roomName);
        mCompositeDisposable.add(io.reactivex.Observable.create(emitter -> {
            DatagramSocket sock = new DatagramSocket();
            byte[] roomAllParams = ZwaveRequestDataFactory.editRoomNameAndInfo(cameraData.camId, cameraData.save_account, cameraData.save_password, room_id, roomName, subCamId,
                    tempNode, humiNode, limiNode);
            sock.send(new DatagramPacket(roomAllParams, roomAllParams.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[1024 * 4];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        dd -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) dd.value());
                            if (failReasonParseData.responseCode == 0) {
                                doUpdateRoomDoneEvent.call();
                            } else {

                                doUpdateRoomFailEvent.setValue(failReasonParseData);
                            }

                        }, e -> {

                            doUpdateRoomFailEvent.setValue(null);
                            Log.e("DeviceTest", "updateRoomData:" + e.toString());
                        }, () -> {
                        }));
    }

    /**
     * Returns every camera whose homeId is the selected camera's id. Unlike
     * getHomeCameraAndSubCamera, it does not exclude the selected camera itself.
     */
    public RealmResults<CameraInfo> getSelectCameraInfoSubCameraList() {
        String cam_id = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCamId();
        return mRealm.where(CameraInfo.class).equalTo("homeId", cam_id).findAll();
    }

    public CameraInfo getSelectCameraInfo() {
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    /**
     * Asks the server to add nodes to a group. On code 0 the local group is updated by
     * updateGroupDevicdId, which also clears the loading flag. On failure or error, only the flag
     * is cleared.
     */
    public void addDeviceIntoGroup(final int group_id, final int[] node_ids) {
        dialogLoadingStatus.setValue(true);
        mCompositeDisposable.add(Observable.create(emitter -> {
            final byte[] parms = GroupRequestDataFactory.addDeviceIntoGroup(cameraData.camId, cameraData.save_account, cameraData.save_password, group_id, node_ids);
            DatagramSocket sock = new DatagramSocket();
            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[1024 * 4];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) timed.value());
                            if (failReasonParseData.responseCode == 0) {
                                Log.d(TAG, "add node(s) to group success.");
                                updateGroupDevicdId(group_id, node_ids, true);
                            } else {
                                Log.d(TAG, "add node(s) to group fail.");
                                dialogLoadingStatus.setValue(false);
                            }
                        }, e -> {
                            Log.e(TAG, e.toString());
                            // Errors, such as the timeout, can arrive on RxJava's timer thread, so
                            // the flag change is posted to the main looper.
                            new Handler(Looper.getMainLooper()).post(() -> dialogLoadingStatus.setValue(false));
                        }, () -> {
                            Log.d(TAG, "onComplete");

                        }));
    }

    /**
     * Removal counterpart of addDeviceIntoGroup: on code 0 the nodes are unlinked locally, and
     * otherwise only the loading flag is cleared.
     */
    public void removeDeviceFromGroup(final int group_id, final int[] node_ids) {
        dialogLoadingStatus.setValue(true);
        mCompositeDisposable.add(Observable.create(emitter -> {
            final byte[] parms = GroupRequestDataFactory.removeDeviceIntoGroup(cameraData.camId, cameraData.save_account, cameraData.save_password, group_id, node_ids);
            DatagramSocket sock = new DatagramSocket();
            sock.send(new DatagramPacket(parms, parms.length, InetAddress.getLocalHost(), socketPort));
            byte[] header = new byte[1024 * 4];
            try {
                sock.receive(new DatagramPacket(header, header.length));
                emitter.onNext(header);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe(
                        timed -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) timed.value());
                            if (failReasonParseData.responseCode == 0) {
                                Log.d(TAG, "remove node(s) success.");
                                updateGroupDevicdId(group_id, node_ids, false);
                            } else {
                                Log.d(TAG, "remove node(s) fail.");
                                dialogLoadingStatus.setValue(false);
                            }
                        }, e -> {
                            Log.e(TAG, e.toString());
                            new Handler(Looper.getMainLooper()).post(() -> dialogLoadingStatus.setValue(false));
                        }, () -> {
                            Log.d(TAG, "onComplete");

                        }));
    }

    /**
     * Flags an entry whose third parameter, read as unsigned, equals 0x22. The parameters array
     * must hold at least three bytes.
     */
    private boolean removeUnknowCmd(ZwaveAllInfoData.CmdStatus cmdStatus) {
        final int MULTI_CC_GET_REPORT = 0x22;
        if ((cmdStatus.parameters[2] & 0xFF) == MULTI_CC_GET_REPORT) {
            return true;
        } else {
            return false;
        }
    }

    public enum SendCmdStatus{
        SEND,WAITING,DONE,IDEL
    }
}
